package floatwindow.core;

import android.content.Context;

/**
 * The pending MIUI overlay request. The context is kept so the result can be checked on return.
 */
public class MiuiPermissionRequest extends PermissionRequestBase {
    public final Context context;

    /**
     * The check after the user returns reads the permission through this context.
     */
    public MiuiPermissionRequest(Context context) {
        this.context = context;
    }
}
