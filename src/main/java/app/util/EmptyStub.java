/*
 * Empty class with no fields, methods or behavior of its own.
 */
package app.util;

public class EmptyStub {
}
