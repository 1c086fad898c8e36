package floatwindow.core;

/**
 * A permission request left pending until the user comes back from the settings screen.
 */
public abstract class PermissionRequestBase {
}
