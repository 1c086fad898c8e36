// Stand-in for the float-window library com.yhao.floatwindow (not served by Maven Central),
// written from this project's callers.
package com.yhao.floatwindow;

/** Told about changes of the float window's state. */
public interface ViewStateListener {
    /**
     * Only this callback is kept; the library's ViewStateListener also has show, hide, dismiss and
     * move callbacks.
     */
    void onBackToDesktop();
}
