/*
 * Permission callback that WindowManagerFloatWindow.showWithActivity hands to FloatActivity.a:
 * success adds the owner's view with its layout params and then tells the owner's listener;
 * failure only tells that listener, if one is set.
 */
package floatwindow.core;

import com.yhao.floatwindow.PermissionListener;

public class FloatWindowActivityListener implements PermissionListener {
    public final WindowManagerFloatWindow owner;
    public FloatWindowActivityListener(WindowManagerFloatWindow windowManagerFloatWindow) {
        this.owner = windowManagerFloatWindow;
    }

    public void onSuccess() {
        owner.windowManager.addView(owner.view, owner.layoutParams);
        if (owner.permissionListener != null) {
            owner.permissionListener.onSuccess();
        }
    }

    public void onFail() {
        if (owner.permissionListener != null) {
            owner.permissionListener.onFail();
        }
    }
}
