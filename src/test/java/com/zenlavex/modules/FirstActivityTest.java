/*
 * Tests the splash screen's storage-permission step and the startup scan that fills the video
 * table. Refusing any requested permission finishes the splash; granting them, or having them
 * already, starts the scan on the app's disk executor and opens MainActivity after about a second
 * of main-looper time. The tests move the main looper on by hand, so the hand-over is checked
 * before and after that delay, and nextScreen skips started intents that carry no component.
 */
package com.zenlavex.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.zenlavex.HostRule;
import com.zenlavex.StartApp;
import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.data.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    @Before
    public void setUp() {
        AppDatabase.INSTANCE = null; // the sandbox keeps statics: open this test's own database
        HostRule.loadNativeRuntime();
    }

    /** Allow; the sample videos of 10 s or more are stored, and MainActivity opens after about 1 s. */
    @Test
    public void grantedScanStoresVideosAndOpensMain() throws Exception {
        // Sample videos are laid out under external Movies, including one in a Camera subfolder,
        // so the scan has files to find.
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        StartApp.layVideos(Path.of("stubs/sample-videos"), movies.toPath());
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        StartApp.allowRequestedPermissions(splash);
        CountDownLatch scanned = new CountDownLatch(1); // queued after the scan on the one disk thread
        // The latch is counted down only when the disk executor reaches this task, which comes
        // after the scan queued before it.
        App.appExecutors.diskIO().execute(scanned::countDown);
        assertTrue(scanned.await(20, TimeUnit.SECONDS));
        // 900 ms of main-looper time is still short of the delay, so nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(nextScreen(splash));

        // Short Clip is asked for too; it is under 10 s, so only two rows must come back.
        List<String> paths = Arrays.asList(new File(movies, "Beach Walk.mp4").getPath(),
                new File(movies, "Camera/City Night.mp4").getPath(), new File(movies, "Short Clip.mp4").getPath());
        List<Video> stored = CompletableFuture.supplyAsync(() -> App.getDatabase().videoDao().loadVideosByPath(paths)).get();
        // The folder stored is the parent directory of each file, so the Camera clip lands in its
        // own folder. Rows are sorted because the query order is not part of the check.
        assertEquals(Arrays.asList("Beach Walk 95000 1280x720 " + movies, "City Night 42000 1920x1080 " + movies + "/Camera"),
                stored.stream().map(v -> v.getTitle() + " " + v.getDuration() + " " + v.getWidth() + "x" + v.getHeight()
                        + " " + v.getFolder()).sorted().collect(Collectors.toList()));

        // Another 200 ms brings the total to 1100 ms, past the delay, so MainActivity starts and
        // the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The permission stand-in: any refusal closes the app; already granted goes on without asking. */
    @Test
    public void permissionAnswerDecides() {
        FirstActivity refused = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Two permissions were requested; one refusal among them is enough to close the app.
        answer(refused, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertTrue(refused.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirstActivity granted = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // With both permissions already granted, no request is made at all.
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertFalse(granted.isFinishing());
        // After 1100 ms of main-looper time the splash has handed over to MainActivity without
        // waiting for any answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), nextScreen(granted).getComponent().getClassName());
    }

    /**
     * Delivers one result per requested permission, checking the counts match, then runs what the
     * answer posted to the main looper.
     */
    private static void answer(Activity activity, int... results) {
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(results.length, request.requestedPermissions.length);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started, skipping the platform's permission prompt. */
    private static Intent nextScreen(Activity activity) {
        // Started intents without a component, such as the platform's permission prompt, are
        // skipped until a screen intent or null turns up.
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }
}
