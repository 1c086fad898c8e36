package app.dratalin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bratelio.android.core.BrateLioClass;
import com.bratelio.android.core.BrateLioListener;

/**
 * Update message settings: the link ("pkg1,pkg2|url"), its tracking address, and the message the
 * listener gets.
 */
public class UpdateMessageManager {
    public static UpdateMessageManager instance = null;
    public String url = "";
    public String trackUrl = "";
    public BrateLioListener.UpdateMessageListener listener = null;

    public static synchronized UpdateMessageManager getInstance() {
        if (instance == null) {
            instance = new UpdateMessageManager();
        }
        return instance;
    }

    // A message of a type other than "no" goes to the listener on the main thread.
    public void setSettings(String url, String trackUrl, String title, String desc, String type) {
        this.url = url;
        this.trackUrl = trackUrl;
        final BrateLioClass.UpdatemessageItem item = new BrateLioClass().new UpdatemessageItem();
        item.setTitle(title);
        item.setDesc(desc);
        item.setUpdateType(type);
        // Copied, so the posted call goes to the listener set now even if the field changes later.
        final BrateLioListener.UpdateMessageListener current = listener;
        if (current != null && !item.getUpdateType().equals("no")) {
            // Posted rather than called, so it runs later on the main thread even when setSettings
            // already runs there.
            new Handler(Looper.getMainLooper()).post(() -> current.onUpdateMessage(item));
        }
    }

    public void showUpdate(Context context) {
        EventReporter reporter = new EventReporter();
        reporter.params.put("type", "showupdatemsg");
        // An empty trackUrl posts to the default report address.
        reporter.report(context, trackUrl);
    }
}
