package app.dratalin;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The ids the SDK sends: a uid made once and kept in preferences, and the device's ANDROID_ID
 * (the uid when there is none). SdkInitializer sets them up.
 */
public class DeviceIdentity {
    public static final String LOG_TAG = "BrateLio";
    public static final String PREFS_NAME = "BrateLioIdentity";
    // 应用标识, also the name of the SDK's folder on external storage
    public static String appKey = "";
    public static String uid = "";
    public static String deviceId = "";

    /**
     * The uid is made on the first run and saved, so it stays the same across launches until the
     * app's data is cleared.
     */
    public static void init(Context context) {
        appKey = context.getPackageName();
        uid = getFlag(context, "uid");
        // "" means no uid was ever saved.
        if (uid.equals("")) {
            uid = UUID.randomUUID().toString();
            saveFlag(context, "uid", uid);
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls back to the uid.
        deviceId = (androidId == null || androidId.equals("")) ? uid : androidId;
    }

    public static String getUid() {
        return uid;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getFlag(Context context, String key) {
        return getPrefs(context, PREFS_NAME).getString(key, "");
    }

    public static void saveFlag(Context context, String key, String value) {
        // commit() writes synchronously, so the new uid is on disk before init returns.
        getPrefs(context, PREFS_NAME).edit().putString(key, value).commit();
    }
}
