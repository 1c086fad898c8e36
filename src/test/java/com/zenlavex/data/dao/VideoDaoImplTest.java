/*
 * Checks the video DAO's queries and writes against a real SQLite database under Robolectric. Each
 * test resets the cached AppDatabase so it opens its own database. Synchronous DAO calls go
 * through onDisk onto a background thread, while LiveData queries are read through live, which
 * observes them from the test thread until a value arrives. Rows are built by video, which sets
 * exactly the fields that the time, size, private, favourite and play-date filters look at.
 */
package com.zenlavex.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zenlavex.HostRule;
import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.data.AppDatabase;
import com.zenlavex.modules.MainViewModel;
import com.zenlavex.modules.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/** VideoDao_Impl against Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class VideoDaoImplTest {

    /**
     * The filters used by most queries: at least 10 000 ms long and at least 512 * 1024 = 524 288
     * bytes in size.
     */
    private static final long MIN_TIME = 10_000, MIN_SIZE = 512 * 1024;
    private VideoDao dao;

    @Before
    public void setUp() {
        AppDatabase.INSTANCE = null; // the sandbox keeps statics: open this test's own database
        HostRule.loadNativeRuntime();
        dao = App.getDatabase().videoDao();
    }

    /** The list queries: private rows, the time and size filters, title search, favourites, history order, folders. */
    @Test
    public void queriesFilterAndOrder() throws Throwable {
        onDisk(() -> {
            dao.insertVideos(Arrays.asList(video("Movies", "Alpha", 60_000, 1 << 20, false, false, 100),
                    video("Clips", "Beta", 5_000, 1 << 20, false, false, 0),
                    video("Camera", "Gamma", 60_000, 1024, false, false, 0),
                    video("Camera", "Delta", 60_000, 1 << 20, true, true, 300),
                    video("Camera", "Epsilon", 60_000, 1 << 20, false, true, 200),
                    video("Camera", "Eta", 60_000, 1 << 20, false, false, 0),
                    video("Hidden", "Zeta", 60_000, 1 << 20, true, false, 0)));
            // In Camera, Gamma is too small (1024 bytes) and Delta is private, leaving Epsilon and
            // Eta. This synchronous query has to run inside onDisk.
            assertEquals("[Epsilon, Eta]", titles(dao.loadVideosByFolder("Camera", MIN_TIME, MIN_SIZE)));
            return null;
        });
        // Non-private rows that pass both filters. Beta is too short at 5 s, Gamma too small, and
        // Delta and Zeta are private.
        assertEquals("[Alpha, Epsilon, Eta]", titles(live(dao.loadVideos(false, MIN_TIME, MIN_SIZE))));
        // Private rows pass the same filters; Zeta's own folder does not keep it out.
        assertEquals("[Delta, Zeta]", titles(live(dao.loadVideos(true, MIN_TIME, MIN_SIZE))));
        // Zero thresholds let the short Beta and the tiny Gamma back in; private rows stay out.
        assertEquals("[Alpha, Beta, Epsilon, Eta, Gamma]", titles(live(dao.loadVideos(false, 0, 0))));
        // The search matches "A" regardless of case: Alpha and Eta match. Beta, Gamma and Delta
        // also contain the letter but fail the filters or are private.
        assertEquals("[Alpha, Eta]", titles(live(dao.loadVideosBySearch("A", MIN_TIME, MIN_SIZE))));
        // Delta is a favourite but private, so only Epsilon is listed.
        assertEquals("[Epsilon]", titles(live(dao.loadVideosByFavorite(true, MIN_TIME, MIN_SIZE))));
        assertEquals("[Epsilon, Eta]", titles(live(dao.loadVideosByFolderData("Camera", MIN_TIME, MIN_SIZE))));
        // Order is not sorted away here, because the query must sort by last play date, newest
        // first, and skip unplayed rows: Epsilon (200) then Alpha (100). Delta (300) is private.
        assertEquals("[Epsilon, Alpha]", live(dao.loadVideosByPlayDate(MIN_TIME, MIN_SIZE)).stream()
                .map(Video::getTitle).collect(Collectors.toList()).toString());
        // The folders are sorted before comparing, so only their set is checked. Clips holds only
        // the short Beta and Hidden only the private Zeta, so neither appears.
        assertEquals("[Camera, Movies]", live(dao.loadSongsFolder(MIN_TIME, MIN_SIZE)).stream().sorted()
                .collect(Collectors.toList()).toString());
    }

    /** A rescan keeps a row's flags, REPLACE overwrites; toggles flip; updates and deletes reach the row by path. */
    @Test
    public void writesKeepToggleMoveAndDelete() throws Throwable {
        onDisk(() -> {
            Video a = video("Movies", "Alpha", 60_000, 1 << 20, false, false, 0);
            Video b = video("Movies", "Beta", 60_000, 1 << 20, false, false, 0);
            dao.insertVideos(Arrays.asList(a, b));
            // This call flips the favourite flag, giving the stored row a state that differs from
            // the in-memory object.
            dao.updateVideo(a.getPath());
            a.setTitle("Rescanned");
            // The batch insert leaves an existing row alone, so the stored favourite flag and the
            // old title survive the rescan.
            dao.insertVideos(Arrays.asList(a));
            Video stored = one(a.getPath());
            assertTrue(stored.isFavorite());
            assertEquals("Alpha", stored.getTitle());
            // The single insert replaces the row with the object's fields, so favourite goes back
            // to false and the new title lands.
            dao.insertVideo(a);
            assertFalse(one(a.getPath()).isFavorite());
            assertEquals("Rescanned", one(a.getPath()).getTitle());

            dao.updateVideoEncrypt(a.getPath());
            assertTrue(one(a.getPath()).isEncrypt());
            dao.updateVideoEncrypt(a.getPath());
            assertFalse(one(a.getPath()).isEncrypt());
            // The two-argument update writes only the last play date of the row at that path.
            dao.updateVideo(1234L, a.getPath());
            assertEquals(1234L, one(a.getPath()).getLastPlayDate());
            // loadVideoByPath answers 1 before the duration and size update, and 0 after it.
            assertEquals(1, dao.loadVideoByPath(a.getPath()));
            dao.updateVideo(90_000L, 640, 360, a.getPath());
            assertEquals(0, dao.loadVideoByPath(a.getPath()));
            assertEquals(90_000L, one(a.getPath()).getDuration());

            // This update changes title, display name and path, so afterwards the row is found
            // only under the new path.
            dao.updateVideo("Sea", "Sea.mp4", "/sdcard/Movies/Sea.mp4", a.getPath());
            assertEquals(0, dao.loadVideosByPath(Arrays.asList(a.getPath())).size());
            // The height of 360 written earlier survives the rename.
            assertEquals("Sea Sea.mp4 360", summary(one("/sdcard/Movies/Sea.mp4")));
            assertEquals(2, dao.loadVideosByPath(Arrays.asList("/sdcard/Movies/Sea.mp4", b.getPath())).size());

            // Deletion by path string, by entity and by list all remove the rows, and
            // loadVideoFirst returns null once the table is empty.
            dao.delete("/sdcard/Movies/Sea.mp4");
            assertEquals("Beta", dao.loadVideoFirst().getTitle());
            dao.delete(b);
            assertNull(dao.loadVideoFirst());
            dao.insertVideos(Arrays.asList(a, b));
            dao.delete(Arrays.asList(a, b));
            assertNull(dao.loadVideoFirst());
            return null;
        });
    }

    /** Play lists through the main view model: observed from the main thread, renamed from the old name to the new. */
    @Test
    public void playListsLoadAndRename() throws Throwable {
        MainViewModel model = new MainViewModel();
        // Without an observer the LiveData never becomes active, and the view model's loads would
        // not publish a value.
        model.mObservablePlayLists.observeForever(lists -> { });
        model.loadPlayLists();
        model.insertPlayList("Old");
        model.updatePlayList("Old", "New");
        // A single list named New shows that the update renamed Old instead of adding a second
        // list.
        Screens.waitFor(() -> model.mObservablePlayLists.getValue() != null
                && model.mObservablePlayLists.getValue().size() == 1
                && "New".equals(model.mObservablePlayLists.getValue().get(0).getName()));
    }

    /**
     * Fails the test unless the path matches exactly one row.
     */
    private Video one(String path) {
        List<Video> rows = dao.loadVideosByPath(Arrays.asList(path));
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static String summary(Video video) {
        return video.getTitle() + " " + video.getDisplayName() + " " + video.getHeight();
    }

    /**
     * Builds on Screens.video for folder and title, then sets every field that the filters and
     * ordering read.
     */
    private static Video video(String folder, String title, long duration, long size, boolean encrypt,
            boolean favorite, long lastPlayDate) {
        Video video = Screens.video(folder, title);
        video.setDuration(duration);
        video.setSize(size);
        video.setEncrypt(encrypt);
        video.setFavorite(favorite);
        video.setLastPlayDate(lastPlayDate);
        return video;
    }

    /**
     * Titles are sorted, so these checks ignore the order a query returns.
     */
    private static String titles(List<Video> videos) {
        return videos.stream().map(Video::getTitle).sorted().collect(Collectors.toList()).toString();
    }

    /** The first value the LiveData computes, observed as a screen would. */
    private static <T> T live(LiveData<T> data) throws InterruptedException {
        // The no-op observer only makes the LiveData active so that its query runs.
        Observer<T> observer = value -> { };
        data.observeForever(observer);
        Screens.waitFor(() -> data.getValue() != null);
        // The observer is removed so later changes in the same test do not keep this query active.
        data.removeObserver(observer);
        return data.getValue();
    }

    /** Runs DAO calls off the main thread, as Room requires, and rethrows what failed there. */
    private static <T> T onDisk(Supplier<T> work) throws Throwable {
        try {
            // supplyAsync runs the work on the common pool, away from the main thread. A failed
            // assertion there comes back wrapped in ExecutionException, and rethrowing its cause
            // lets JUnit report the original error.
            return CompletableFuture.supplyAsync(work).get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
    }
}
