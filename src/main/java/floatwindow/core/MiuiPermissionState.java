package floatwindow.core;

import com.yhao.floatwindow.PermissionListener;

/**
 * Tells every listener waiting in MiuiPermissionHelper.listeners the result, then drops the list
 * so the next show starts a new request.
 */
public class MiuiPermissionState implements PermissionListener {
    @Override
    public void onSuccess() {
        // A null list means no request is waiting, so a result that comes after the list was
        // dropped is ignored.
        if (MiuiPermissionHelper.listeners != null) {
            for (PermissionListener listener : MiuiPermissionHelper.listeners) {
                listener.onSuccess();
            }
            // Dropped only after every listener has heard, so a show that comes later starts its
            // own request.
            MiuiPermissionHelper.listeners = null;
        }
    }

    @Override
    public void onFail() {
        if (MiuiPermissionHelper.listeners != null) {
            for (PermissionListener listener : MiuiPermissionHelper.listeners) {
                listener.onFail();
            }
            MiuiPermissionHelper.listeners = null;
        }
    }
}
