/*
 * Checks how the main screen's video list and folder list lay out their ad slots, first with no ad
 * fill and then with a fill set through TestAdFill. Each test calls open, which seeds four videos
 * in two folders, builds MainActivity, takes the two tab lists and waits until four video rows and
 * two folder rows show. It then gives the ad requests 600 ms of looper time. adRow then looks for
 * the row of view type 1 among the children already laid out. The fill is cleared before and after
 * each test, and the ad manager's static instance is dropped afterwards, so one test's ad state
 * does not reach the next.
 */
package com.zenlavex.modules.allvideo;

import static com.zenlavex.modules.Screens.seed;
import static com.zenlavex.modules.Screens.titles;
import static com.zenlavex.modules.Screens.video;
import static com.zenlavex.modules.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.TestAdFill;
import com.zenlavex.R;
import com.zenlavex.utils.AdManager;
import com.zenlavex.modules.MainActivity;
import com.zenlavex.modules.folder.FolderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    AllVideoFragment all;
    RecyclerView videos, folders;

    @Before
    public void setUp() {
        // Start with no fill, whatever an earlier test left set.
        TestAdFill.clearFill();
    }

    @After
    public void tearDown() {
        TestAdFill.clearFill();
        AdManager.instance = null; // no loaded ad is left to later tests
    }

    /** Opens the main screen over four videos in two folders and lets the ad requests answer. */
    void open() throws InterruptedException {
        seed(video("Camera", "Beach"), video("Camera", "Hill"), video("Movies", "Film"), video("Movies", "Town"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Relies on the fragment manager listing the all-videos tab first and the folder tab
        // second; if the tab order changes, these casts break.
        all = (AllVideoFragment) main.getSupportFragmentManager().getFragments().get(0);
        videos = all.mViewDataBinding.recyclerView;
        folders = ((FolderFragment) main.getSupportFragmentManager().getFragments().get(1)).mViewDataBinding.recyclerView;
        // The video and folder rows must be on screen before the ad rows are looked for, since the
        // ad slot sits among them.
        waitFor(() -> titles(videos).size() == 4 && titles(folders).size() == 2);
        // Moves the main looper's clock on by 600 ms without sleeping, so ad callbacks posted to
        // run within that span are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Lays both lists out again so that rows bound again after the ad answer have their final
        // size and visibility, because adRow reads the children without laying them out.
        titles(videos);
        titles(folders);
    }

    /** The native ad row of a list (item type 1). */
    static View adRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are searched, so the ad row must fall inside the 1600 px tall
            // layout that titles() gives.
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 1) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no ad row");
    }

    /** Without fill: the ad rows take no room and no banner heads the list. */
    @Test
    public void noFillLeavesNoAdGap() throws Exception {
        open();
        // A header count of zero means the banner was never added to the list at all.
        assertEquals(0, all.adapter.getHeaderLayoutCount());
        for (RecyclerView list : new RecyclerView[]{videos, folders}) {
            assertEquals(View.GONE, adRow(list).getVisibility());
            // A height of 0 after layout shows that the GONE row leaves no gap between the video
            // rows.
            assertEquals(0, adRow(list).getHeight());
        }
    }

    /** With fill: the native rows show the ad's headline, body and button; the banner becomes the list header. */
    @Test
    public void fillShowsNativeRowsAndBannerHeader() throws Exception {
        TestAdFill.setFill("Big Sale", "Half price today", "Install", null);
        open();
        for (RecyclerView list : new RecyclerView[]{videos, folders}) {
            View row = adRow(list);
            // isShown also requires every parent to be visible, so this checks the whole path up
            // to the window.
            assertTrue(row.isShown() && row.getHeight() > 0);
            assertEquals("Big Sale", ((TextView) row.findViewById(R.id.ad_headline)).getText().toString());
            assertEquals("Half price today", ((TextView) row.findViewById(R.id.ad_body)).getText().toString());
            assertEquals("Install", ((TextView) row.findViewById(R.id.ad_call_to_action)).getText().toString());
        }
        assertEquals(1, all.adapter.getHeaderLayoutCount());
        // The banner's parent is the list's first child, so the header row sits above every video
        // row.
        assertSame(videos.getChildAt(0), all.adView.getParent());
        assertTrue(all.adView.getHeight() > 0);
    }
}
