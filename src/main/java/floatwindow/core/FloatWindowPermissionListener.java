/*
 * Used on the MIUI permission route of WindowManagerFloatWindow, called at once when permission is
 * already held or queued otherwise: success adds the owner's view to the window manager and then
 * tells the owner's listener; failure only notifies it.
 */
package floatwindow.core;

import com.yhao.floatwindow.PermissionListener;

public class FloatWindowPermissionListener implements PermissionListener {
    public final WindowManagerFloatWindow owner;

    public FloatWindowPermissionListener(WindowManagerFloatWindow window) {
        this.owner = window;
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
