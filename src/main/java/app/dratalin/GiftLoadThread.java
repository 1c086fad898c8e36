package app.dratalin;

import android.content.Context;

import com.bratelio.android.core.BrateLioClass;

/**
 * Loads the gifts: first the list saved from the last answer, then a fresh one; the status
 * becomes the number of gifts not clicked yet.
 */
public class GiftLoadThread extends Thread {
    public final DrataLin cache;
    public final Context context;

    public GiftLoadThread(DrataLin cache, Context context) {
        this.cache = cache;
        this.context = context;
        setDaemon(true);
    }

    @Override
    public void run() {
        // The saved list is parsed first ("" when nothing was saved), so gifts holds it before the
        // fresh request runs.
        cache.parseGifts(context, cache.getPref(context, "giftlist", ""));
        cache.requestGiftList(context);
        int fresh = 0;
        // Counts over whatever gifts holds after both steps.
        for (BrateLioClass.GiftItem item : cache.gifts) {
            if (!cache.isEntryClicked(item.getId())) {
                ++fresh;
            }
        }
        cache.setStatus(fresh);
        // Sent after setStatus, so the listener's data arrives with the new status already set.
        cache.uiHandler.sendEmptyMessage(DrataLin.GIFT_CACHE_MSG_NEWDATA);
    }
}
