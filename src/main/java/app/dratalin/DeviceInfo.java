/*
 * Gathers the values the SDK reports about the app and device, each read fresh on every call from
 * the package manager, the default locale or the build. getParams puts them into one new map under
 * short keys, adding the fixed SDK version and DeviceIdentity's uid. That uid stays empty until
 * DeviceIdentity.init has run.
 */
package app.dratalin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Locale;

/**
 * What the SDK tells its servers about the app and the device.
 */
public class DeviceInfo {

    // 渠道: the manifest's meta-data "BRATELIO_CHANNEL", else "default"
    public static String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // String.valueOf turns a non-string meta-data value into text, e.g. an integer 5
            // becomes "5"; a missing key or a failed lookup gives "default".
            if (meta != null && meta.get("BRATELIO_CHANNEL") != null) {
                return String.valueOf(meta.get("BRATELIO_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "default";
    }

    public static String getPlatform(Context context) {
        return "android";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    // versionName, "" when the package has none
    public static String getVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getLanguage(Context context) {
        // Both the language here and the country below come from the default locale at call time,
        // e.g. "en" and "US"; the country is empty for a locale without one.
        return Locale.getDefault().getLanguage();
    }

    public static String getRegion(Context context) {
        return Locale.getDefault().getCountry();
    }

    // 公共参数, sent with the settings request and every event
    public static HashMap<String, String> getParams(Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ch", getChannel(context));
        params.put("p", getPackageName(context));
        params.put("v", getVersion(context));
        params.put("hl", getLanguage(context));
        params.put("re", getRegion(context));
        params.put("sdk", "1.0.6");
        params.put("devid", DeviceIdentity.getUid());
        // osapi is the device's API level as decimal text, e.g. "30".
        params.put("osapi", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }
}
