package app.dratalin;

import android.content.Context;
import android.content.SharedPreferences;

// The remote settings as SdkInitializer stored them, one string per key.
public class PreferenceHelper {
    /**
     * Kept apart from DeviceIdentity's file, so clearing the settings keeps the uid.
     */
    public static final String PREFS_NAME = "BrateLioConfig";

    public static SharedPreferences getPreferences(Context context) {
        return DeviceIdentity.getPrefs(context, PREFS_NAME);
    }
}
