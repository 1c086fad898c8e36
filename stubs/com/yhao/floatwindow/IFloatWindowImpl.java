// Stand-in for the float-window library com.yhao.floatwindow (not served by Maven Central),
// written from this project's callers.
package com.yhao.floatwindow;

import floatwindow.core.FloatWindowBase;
import floatwindow.core.WindowManagerFloatWindow;

/**
 * One float window: shows and hides the window it wraps, once per change, with the settings in
 * its builder a_4. A WindowManagerFloatWindow is in place only once the overlay permission is
 * given: it is asked for once, and a refusal is kept.
 */
public class IFloatWindowImpl {
    public final Builder a_4;
    public final FloatWindowBase window;
    /** Whether the window's view is in place. */
    public boolean added;
    /** Whether the overlay permission was asked for and has not been given (waiting or refused). */
    public boolean asked;

    public IFloatWindowImpl(FloatWindowBase window, Builder builder) {
        this.window = window;
        this.a_4 = builder;
        if (window instanceof WindowManagerFloatWindow) {
            // The window's own listener hears the answer after the view is added; hear it first.
            WindowManagerFloatWindow managed = (WindowManagerFloatWindow) window;
            PermissionListener listener = managed.permissionListener;
            managed.permissionListener = new PermissionListener() {
                @Override
                public void onSuccess() {
                    asked = false;
                    added = true;
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onFail() {
                    if (listener != null) {
                        listener.onFail();
                    }
                }
            };
        }
    }

    public void show() {
        if (!added && !asked) {
            asked = window instanceof WindowManagerFloatWindow;
            added = !asked;
            window.show();
        }
    }

    public void hide() {
        if (added) {
            added = false;
            window.hide();
        }
    }

    /** The window's settings: q keeps it shown on the desktop, s hears its state changes. */
    public static class Builder {
        public boolean q;
        public ViewStateListener s;
    }
}
