/*
 * Relays one permission result to every listener in FloatActivity.a, then empties it so each
 * listener hears that result once.
 */
package floatwindow.core;

import com.yhao.floatwindow.FloatActivity;
import com.yhao.floatwindow.PermissionListener;

public final class PermissionResultNotifier implements PermissionListener {
    @Override
    public void onFail() {
        for (PermissionListener listener : FloatActivity.a) {
            listener.onFail();
        }
        FloatActivity.a.clear();
    }

    @Override
    public void onSuccess() {
        for (PermissionListener listener : FloatActivity.a) {
            listener.onSuccess();
        }
        FloatActivity.a.clear();
    }
}
