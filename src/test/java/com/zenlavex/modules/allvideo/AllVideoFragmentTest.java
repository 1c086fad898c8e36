/*
 * Drives the all-videos tab of MainActivity against real files in the external storage "Movies"
 * folder and against this test's own seeded database. file() writes a small file whose bytes are
 * its title and builds a matching row. open() seeds those rows and builds the activity. more()
 * opens a row's popup menu and taps one item, and rows() reads the table from a pool thread
 * through CompletableFuture, away from the test thread, as seed() does with its writer thread. The
 * first test covers playing, favourites and pull-to-refresh. The second covers the details,
 * rename, share, delete and encrypt actions, each checked on screen, on disk and in the table.
 */
package com.zenlavex.modules.allvideo;

import static com.zenlavex.modules.Screens.assertPlays;
import static com.zenlavex.modules.Screens.row;
import static com.zenlavex.modules.Screens.seed;
import static com.zenlavex.modules.Screens.settle;
import static com.zenlavex.modules.Screens.titles;
import static com.zenlavex.modules.Screens.waitFor;
import static com.zenlavex.modules.Screens.waitForTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlavex.R;
import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.modules.InputVideoDialog;
import com.zenlavex.modules.MainActivity;
import com.zenlavex.modules.Screens;
import com.zenlavex.utils.PreferenceManager;
import com.zenlavex.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class AllVideoFragmentTest {

    private final File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
    private MainActivity main;
    private AllVideoFragment fragment;
    private RecyclerView list;

    /** Rows from the table with the ad slot third, tap plays the list (type 1), heart toggles, pull reloads. */
    @Test
    public void listPlaysFavouritesAndRefreshes() throws Exception {
        Video b = file("B", 60_000);
        open(file("A", 60_000), b, file("C", 60_000), file("D", 120_000));
        waitForTitles(list, "A", "B", "C", "D");
        // Four videos give the adapter items A, B, ad, C, D, so the ad slot is item 2 and the
        // titles still read A to D.
        assertEquals(1, fragment.adapter.getItem(2).getItemType());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2).itemView.getVisibility()); // no ad fill
        // Tapping the hidden ad slot must not open the player.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity()); // the ad slot is no video to play

        row(list, "B").performClick();
        // Type 1 is the play type expected from this tab, and the path must be B's own.
        assertPlays(main, 1, b.getPath());

        row(list, "A").findViewById(R.id.iv_favorite).performClick();
        // The heart's write reaches the adapter only after the disk thread and the observers have
        // run, so the test waits instead of checking at once.
        waitFor(() -> fragment.adapter.getItem(0).isFavorite());
        row(list, "A").findViewById(R.id.iv_favorite).performClick();
        waitFor(() -> !fragment.adapter.getItem(0).isFavorite());

        // With a limit of 90, the 60 000 ms videos A, B and C drop out and only D at 120 000 ms
        // stays, as the later waitForTitles(list, "D") shows.
        PreferenceManager.saveFilterTime(90); // the reload reads the filters again
        SwipeRefreshLayout swipe = fragment.mViewDataBinding.swipeRefreshLayout;
        long t = SystemClock.uptimeMillis();
        // A down at y 50, moves to 100 and then 900, and an up at 900 pull 850 px down the list; x
        // stays at 100 throughout.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(swipe.isRefreshing());
        // The reload has not run yet, so the adapter still holds the four videos plus the ad slot.
        assertEquals(5, fragment.adapter.getItemCount());
        // Robolectric runs the spinner's view animation without View.onAnimationEnd, which the spinner
        // waits for before it calls the refresh listener: end it as a drawn frame would.
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        // Picks whichever child of the SwipeRefreshLayout is not the list.
        onAnimationEnd.invoke(swipe.getChildAt(swipe.getChildAt(0) == list ? 1 : 0)); // the spinner
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After the reload, only D passes the filter of 90.
        waitForTitles(list, "D");
        assertFalse(swipe.isRefreshing());

        // From now on only the reload's query feeds the list, and each list it sends gets one ad slot.
        List<List<Video>> sent = new ArrayList<>();
        // observeForever needs no lifecycle owner, so it records every list the view model emits
        // from here on.
        fragment.mViewModel.mObservableVideos.observeForever(sent::add);
        row(list, "D").findViewById(R.id.iv_favorite).performClick();
        waitFor(() -> fragment.adapter.getItem(0).isFavorite());
        // Ten 25 ms turns give any later emissions time to arrive before the recorded lists are
        // checked.
        settle(10);
        // Each emitted list must hold only D, so a query still using the old filters would show up
        // as a longer list.
        sent.forEach(videos -> assertEquals(1, videos.size()));
        // D plus its one ad slot.
        assertEquals(2, fragment.adapter.getItemCount());
    }

    /** Details, rename, share, delete after confirming, and encrypt, each on its row and its file. */
    @Test
    public void moreMenuActsOnRowAndFile() throws Exception {
        Video a = file("A", 60_000), b = file("B", 60_000), c = file("C", 60_000);
        open(a, b, c);
        waitForTitles(list, "A", "B", "C");

        more("A", R.id.tv_video_info);
        VideoDetailsDialog details = (VideoDetailsDialog) fragment.getChildFragmentManager().findFragmentByTag("videoDetailsDialog");
        assertEquals(a.getPath(), details.mViewDataBinding.tvPath.getText().toString());
        // The seeded size of 1 << 20 bytes reads as 1.0 MB, and the duration of 60 000 ms reads as
        // 01:00.
        assertEquals("1.0 MB", details.mViewDataBinding.tvSize.getText().toString());
        assertEquals("01:00", details.mViewDataBinding.tvTime.getText().toString());
        details.dismiss();

        more("A", R.id.tv_rename);
        InputVideoDialog input = (InputVideoDialog) fragment.getChildFragmentManager().findFragmentByTag("inputVideoDialog");
        assertEquals("A", input.mViewDataBinding.etContent.getText().toString());
        // A 60-character name is cut to 50, so the input field caps the length of the name.
        input.mViewDataBinding.etContent.setText("x".repeat(60));
        assertEquals(50, input.mViewDataBinding.etContent.length());
        input.mViewDataBinding.etContent.setText("Sea");
        input.mViewDataBinding.tvOk.performClick();
        // The renamed row keeps its place at the top of the list.
        waitForTitles(list, "Sea", "B", "C");
        File sea = new File(dir, "Sea.mp4");
        // The file on disk is renamed asynchronously, so the test waits for it before checking
        // that the old path is gone.
        waitFor(sea::exists);
        assertFalse(new File(a.getPath()).exists());
        // The table row now found under the new path carries the new display name with its
        // extension.
        assertEquals("Sea.mp4", rows(sea.getPath()).get(0).getDisplayName());

        more("B", R.id.tv_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The shared stream URI is queried through the activity's content resolver, and its size
        // of 1 is the real file's byte count (the title "B"), not the 1 MB stored in the table.
        try (Cursor shared = main.getContentResolver().query(send.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(shared.moveToFirst()); // the provider serves B's file
            assertEquals("B.mp4", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(1, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }

        more("B", R.id.tv_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Only showing the confirmation deletes nothing: all three rows are still there.
        assertEquals(3, titles(list).size());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTitles(list, "Sea", "C");
        waitFor(() -> !new File(b.getPath()).exists());

        more("C", R.id.tv_encrypt);
        waitForTitles(list, "Sea");
        // The encrypted file lives at the path getEncryptString derives from C's path, while C's
        // table row stays under the old path with its encrypt flag set.
        File hidden = new File(Utils.getEncryptString(c.getPath()));
        waitFor(hidden::exists);
        assertFalse(new File(c.getPath()).exists());
        assertTrue(rows(c.getPath()).get(0).isEncrypt());

        // A later full scan does not take the hidden file back, though it reads as a 60 s video.
        ShadowMediaMetadataRetriever.addMetadata(hidden.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        PreferenceManager.setScanDate(0);
        fragment.mViewModel.scanVideos(true);
        // mObservableEnd turning true marks the end of the scan, and waiting for it keeps the
        // checks below from racing the scan.
        waitFor(() -> Boolean.TRUE.equals(fragment.mViewModel.mObservableEnd.getValue()));
        // No row was added under the hidden file's path.
        assertEquals(0, rows(hidden.getPath()).size());
        assertEquals(Collections.singletonList("Sea"), titles(list));
    }

    private Video file(String title, long duration) throws Exception {
        dir.mkdirs();
        File file = new File(dir, title + ".mp4");
        // Each file holds the bytes of its title, so B.mp4 is one byte long, the size the share
        // check reads.
        Files.write(file.toPath(), title.getBytes());
        Video video = Screens.video("Movies", title);
        video.setPath(file.getPath());
        // The folder is the full directory path, not the plain folder name that Screens.video
        // sets.
        video.setFolder(dir.getPath());
        video.setDuration(duration);
        return video;
    }

    private void open(Video... videos) throws Exception {
        seed(videos); // this test's own database
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = Screens.tab(main, AllVideoFragment.class);
        list = fragment.mViewDataBinding.recyclerView;
    }

    /** Taps "more" on the row, then the popup item. */
    private void more(String title, int item) {
        row(list, title).findViewById(R.id.iv_more).performClick();
        // The popup must be open before its items are looked up in its content view.
        assertTrue(fragment.videoPopup.isShowing());
        fragment.videoPopup.getContentView().findViewById(item).performClick();
        // Runs what the tapped item posted to the main looper, so dialogs and started intents
        // exist by the time more() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Video> rows(String path) throws Exception {
        // Goes through a pool thread and blocks on get(), so callers see the table as it stands
        // after earlier writes.
        return CompletableFuture.supplyAsync(() -> App.getDatabase().videoDao()
                .loadVideosByPath(Collections.singletonList(path))).get();
    }
}
