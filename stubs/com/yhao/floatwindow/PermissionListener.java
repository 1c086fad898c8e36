// Stand-in for the float-window library com.yhao.floatwindow (not served by Maven Central),
// written from this project's callers.
package com.yhao.floatwindow;

/** Told once whether the overlay permission was granted. */
public interface PermissionListener {
    void onSuccess();

    void onFail();
}
