package app.dratalin;

import android.content.Context;
import android.text.TextUtils;

/**
 * Rate settings: the store link ("pkg1,pkg2|url"), its tracking address and the chance in
 * percent of asking. They come from the remote settings, or from setSettings.
 */
public class RateManager {
    public static RateManager instance = null;
    public String url = "";
    public String trackUrl = "";
    public String percent = "";
    // 本次运行已展示过
    public boolean shown = false;

    public static synchronized RateManager getInstance() {
        if (instance == null) {
            instance = new RateManager();
        }
        return instance;
    }

    /**
     * All three are replaced, empty values too.
     */
    public void setSettings(String url, String trackUrl, String percent) {
        this.url = url;
        this.trackUrl = trackUrl;
        this.percent = percent;
    }

    // A link and a whole-number percent are needed to ask.
    public boolean isAvailable() {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // "30" passes, while "" or "30.5" does not; the range is not checked, so "-5" or "150"
            // also pass.
            Integer.parseInt(percent);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // RateItem.clickRateButton saves the flag
    public boolean hasClicked(Context context) {
        // Only the exact value "yes" counts.
        return DeviceIdentity.getFlag(context, "rate_click").equals("yes");
    }

    public void markShown(Context context) {
        EventReporter reporter = new EventReporter();
        reporter.params.put("type", "showrate");
        // An empty trackUrl posts to the default report address.
        reporter.report(context, trackUrl);
    }
}
