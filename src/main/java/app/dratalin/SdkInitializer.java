package app.dratalin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Starts the SDK: the device ids, the settings kept from the last answer, then the remote
 * settings fetched on a thread of their own. The answer is one JSON object of strings, e.g.
 * {"admob":"on","adinterval":"60","rateurl":"com.android.vending|market://details?id=...",
 * "ratetrack":"...","ratepercent":"30","updateurl":"...","updatetrack":"...","updatetitle":"...",
 * "updatedesc":"...","updatetype":"no"}; every key is kept for BrateLio.getConfig. With no answer
 * the settings stay as they are.
 */
public class SdkInitializer {
    public static SdkInitializer instance = null;

    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    // 设定地址; the system property "bratelio.config.url" points it elsewhere
    public static String getConfigUrl() {
        return System.getProperty("bratelio.config.url", "https://sapi.sdkhost.example/config.php");
    }

    public void init(Context context) {
        // The application context, so the singletons fed from here never hold an activity.
        final Context appContext = context.getApplicationContext();
        DeviceIdentity.init(appContext);
        // Saved settings apply first, so they are in effect before any network answer.
        applySettings(appContext);
        Thread thread = new Thread(() -> requestConfig(appContext));
        thread.setDaemon(true);
        thread.start();
    }

    public final void requestConfig(Context context) {
        String answer = new HttpRequest().httpPost(getConfigUrl(), DeviceInfo.getParams(context));
        if (answer.equals("")) {
            return;
        }
        try {
            JSONObject json = new JSONObject(answer);
            // clear() in the same edit removes keys missing from the new answer; a JSONException
            // comes before commit, so the old settings stay.
            SharedPreferences.Editor editor = PreferenceHelper.getPreferences(context).edit().clear();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                editor.putString(key, json.getString(key));
            }
            editor.commit();
            // Applied again after commit, so the rate and update settings take the new values.
            applySettings(context);
        } catch (JSONException e) {
            Log.e(DeviceIdentity.LOG_TAG, "config:" + e);
        }
    }

    // 将保存的设定交给评分和更新消息
    public final void applySettings(Context context) {
        // A missing key becomes "".
        SharedPreferences prefs = PreferenceHelper.getPreferences(context);
        RateManager.getInstance().setSettings(prefs.getString("rateurl", ""), prefs.getString("ratetrack", ""),
                prefs.getString("ratepercent", ""));
        UpdateMessageManager.getInstance().setSettings(prefs.getString("updateurl", ""),
                prefs.getString("updatetrack", ""), prefs.getString("updatetitle", ""),
                prefs.getString("updatedesc", ""), prefs.getString("updatetype", ""));
    }
}
