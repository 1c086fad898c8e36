package floatwindow.core;

/**
 * What FloatLifecycleMonitor holds to drive the window. FloatWindowController is the one
 * implementation, and the monitor casts to it.
 */
public interface FloatWindowControl {
}
