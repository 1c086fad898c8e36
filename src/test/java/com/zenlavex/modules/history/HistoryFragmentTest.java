/*
 * Seeds videos with different last play dates and encrypt flags, then checks the history tab's
 * order, its live update after a write to the table, and the play type 5 sent on a tap.
 */
package com.zenlavex.modules.history;

import static com.zenlavex.modules.Screens.*;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.modules.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    private static Video played(String title, long date, boolean encrypt) {
        Video video = video("Camera", title);
        video.setLastPlayDate(date);
        video.setEncrypt(encrypt);
        return video;
    }

    /** Played, non-private videos newest first; a video just played joins the top; a tap plays type 5. */
    @Test
    public void historyTabListsPlayedVideosNewestFirst() throws Exception {
        // Never has a last play date of 0 and Hidden is encrypted, so neither shows; New (300)
        // sits above Old (100).
        seed(played("Old", 100, false), played("New", 300, false), played("Never", 0, false),
                played("Hidden", 500, true));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, HistoryFragment.class).mViewDataBinding.recyclerView;
        waitForTitles(list, "New", "Old");

        // Sets Never's last play date to 900 on the app's disk executor, off the main thread; 900
        // beats 300, so Never moves to the top.
        App.appExecutors.diskIO().execute(() -> App.getDatabase().videoDao().updateVideo(900L, "/sdcard/Camera/Never.mp4"));
        waitForTitles(list, "Never", "New", "Old");
        row(list, "Old").performClick();
        assertPlays(main, 5, "/sdcard/Camera/Old.mp4");
    }
}
