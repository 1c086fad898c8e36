/*
 * Empty class; it declares no state and no methods at all.
 */
package app.model;

public class EmptyStubB {
}
