package floatwindow.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.yhao.floatwindow.PermissionListener;

import java.util.List;

/**
 * Overlay permission check and MIUI version for the MIUI flow. A null listener list means no
 * request is running.
 */
public class MiuiPermissionHelper {
    /**
     * Shared by every caller. While a request runs, later callers add to this list instead of
     * starting another request.
     */
    public static List<PermissionListener> listeners;
    public static MiuiPermissionState state;

    /**
     * From Android 6.0 the overlay setting answers. Before it, the system alert app-op (24) does.
     */
    public static boolean hasPermission(Context context) {
        // From Android 6.0 the overlay setting is the only answer needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow with an int op is reached by reflection. Any failure here counts as
            // no permission.
            Object mode = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(manager, 24, Binder.getCallingUid(), context.getPackageName());
            return (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * The "ro.miui.ui.version.name" system property, such as "V8"; empty when it is not set.
     */
    public static String getMiuiVersion() {
        try {
            // SystemProperties is reached by reflection. A missing class or method gives "", the
            // same as an unset property.
            Object version = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return version == null ? "" : (String) version;
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    /** Whether some activity answers the intent. */
    public static boolean isIntentAvailable(Intent intent, Context context) {
        // MATCH_DEFAULT_ONLY counts only activities that a plain startActivity could reach.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static MiuiPermissionState getState() {
        return state;
    }
}
