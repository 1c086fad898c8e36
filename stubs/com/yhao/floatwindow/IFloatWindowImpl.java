// Stand-in for the float-window library com.yhao.floatwindow (not served by Maven Central),
// written from this project's callers.
package com.yhao.floatwindow;

import floatwindow.core.FloatWindowBase;

/**
 * One float window: shows and hides the window it wraps, once per change, with the settings in
 * its builder a_4.
 */
public class IFloatWindowImpl {
    public final Builder a_4;
    public final FloatWindowBase window;
    public boolean showing;

    public IFloatWindowImpl(FloatWindowBase window, Builder builder) {
        this.window = window;
        this.a_4 = builder;
    }

    public void show() {
        if (!showing) {
            showing = true;
            window.show();
        }
    }

    public void hide() {
        if (showing) {
            showing = false;
            window.hide();
        }
    }

    /** The window's settings: q keeps it shown on the desktop, s hears its state changes. */
    public static class Builder {
        public boolean q;
        public ViewStateListener s;
    }
}
