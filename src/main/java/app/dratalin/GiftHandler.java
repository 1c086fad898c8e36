package app.dratalin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bratelio.android.core.BrateLioListener;

/**
 * Passes DrataLin's messages to its GiftAdListener on the main thread; the status is read when
 * the message is handled.
 */
public class GiftHandler extends Handler {
    public final DrataLin cache;

    public GiftHandler(DrataLin cache) {
        super(Looper.getMainLooper());
        this.cache = cache;
    }

    @Override
    public void handleMessage(Message msg) {
        // The listener is read when the message is handled; without one the message is dropped.
        BrateLioListener.GiftAdListener listener = cache.adListener;
        if (listener == null) {
            return;
        }
        if (msg.what == DrataLin.GIFT_CACHE_MSG_STATUS) {
            // The status is read now, so this is the latest value, not the one set when the
            // message was sent.
            listener.onGiftStatus(cache.status);
        } else if (msg.what == DrataLin.GIFT_CACHE_MSG_NEWDATA) {
            listener.onGiftData(cache.gifts);
        }
    }
}
