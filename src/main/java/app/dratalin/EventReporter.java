package app.dratalin;

import android.content.Context;

import java.util.HashMap;

/**
 * One event: the caller fills params (type and its values), report() adds the device's and posts
 * them all as a form on a thread of its own. A failed post is dropped.
 */
public class EventReporter {
    public HashMap<String, String> params = new HashMap<String, String>();

    // 默认统计地址; the system property "bratelio.report.url" points it elsewhere
    public static String getDefaultUrl() {
        return System.getProperty("bratelio.report.url", "https://sapi.sdkhost.example/tj.php");
    }

    public void report(Context context) {
        report(context, "");
    }

    // url: the tracking address of the ad, gift or setting the event belongs to; empty for the default one
    public void report(Context context, String url) {
        // Device params go in last, so they overwrite any caller value under the same key, such as
        // "p" or "v".
        params.putAll(DeviceInfo.getParams(context));
        final String target = (url == null || url.equals("")) ? getDefaultUrl() : url;
        // One daemon thread per event, so report() never blocks the caller and never keeps the JVM
        // alive.
        Thread thread = new Thread(() -> new HttpRequest().httpPost(target, params));
        thread.setDaemon(true);
        thread.start();
    }
}
