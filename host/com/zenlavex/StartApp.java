/*
 * Drives one Robolectric run of the app from a plain main method: main runs the single test
 * through JUnitCore, and start lays the files, builds the activities and reads the screen.
 * layVideos has to run before any activity is built. It copies each video and registers its
 * duration and size with the media shadow under the copied file's path. readMp4Header gets those
 * values by walking the MP4 box tree through readBoxes. The recursive first helper finds each view
 * the report prints.
 */
package com.zenlavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenlavex.modules.FirstActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.stream.Stream;

/**
 * The start: Robolectric is this app's Android host. It lays the video files on the host's
 * external storage, starts the app as Android does (the manifest's Application, then the launcher
 * FirstActivity), taps Allow when the app asks for storage, lets the splash hand over to
 * MainActivity, then prints what the screen shows and writes a PNG of it.
 *
 * <p>Run: mvn -q test-compile exec:exec [-Dvideos=/a/folder/of/videos]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The exit status is 0 only when every test passed, so a calling shell can tell a failed run
     * apart; each failure's stack trace goes to stderr first.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Path videos = Path.of(System.getProperty("videos", "stubs/sample-videos"));
        layVideos(videos, Environment.getExternalStorageDirectory().toPath().resolve("Movies"));

        HostRule.loadNativeRuntime();
        // setup() takes the splash through create, start and resume, so a permission request made
        // in those steps is already recorded when the next line answers it.
        Activity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        allowRequestedPermissions(splash);
        Intent next = null;
        // At most 100 passes, each moving the main looper's clock on 100 ms, give the splash up to
        // 10 s of simulated time to start its next activity; the loop ends at the first intent
        // that names a component.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                next = null; // the permission request's own screen, answered above
            }
        }
        if (next == null) {
            throw new AssertionError("the splash did not open the main screen");
        }
        // The class comes from the intent's component name, and the intent is handed on so
        // getIntent() in the new screen returns what the splash sent.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        RecyclerView list = null;
        // Each pass sleeps 50 ms of real time so work on other threads can progress, then runs the
        // main-thread tasks now due; after 100 passes (about 5 s) it goes on even if list is still
        // null or empty.
        for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = first(main.getWindow().getDecorView(), RecyclerView.class);
        }

        View root = main.getWindow().getDecorView();
        Toolbar toolbar = first(root, Toolbar.class);
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Title: " + (toolbar == null ? "" : toolbar.getTitle()));
        TabLayout tabs = first(root, TabLayout.class);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
        }
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            TextView time = row.findViewById(R.id.tv_time);
            // Only visible rows that have a tv_title view are printed; the time column is empty
            // when a row has no tv_time.
            if (title != null && row.getVisibility() == View.VISIBLE) {
                System.out.println("Row " + i + ": " + title.getText() + "  " + (time == null ? "" : time.getText()));
            }
        }
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size; a zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Taps Allow on the app's last permission request. */
    public static void allowRequestedPermissions(Activity activity) {
        var request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        Application app = RuntimeEnvironment.getApplication();
        // Granting comes before the callback so a permission check the activity makes inside
        // onRequestPermissionsResult already sees the grant.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Copies the video files onto the host's storage and tells Robolectric's media shadow what a
     * device's decoder reads from each file's MP4 header (duration, width, height).
     */
    public static void layVideos(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk also yields the root and folders, so only regular files are copied; the
            // cast lets for-each run over the stream's iterator while the try block still closes
            // the stream.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Keeps the path relative to the source folder, e.g. from stubs/v and file
                // stubs/v/a/b.mp4 give to/a/b.mp4.
                Path target = to.resolve(from.relativize(file).toString());
                Files.createDirectories(target.getParent());
                Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                long[] header = readMp4Header(target.toFile());
                String path = target.toString();
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(header[0]));
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(header[1]));
                ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(header[2]));
            }
        }
    }

    /** Duration in ms, width and height from an MP4's moov/mvhd and moov/trak/tkhd; zeros if none. */
    static long[] readMp4Header(File file) throws IOException {
        long[] header = new long[3];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            readBoxes(in, 0, in.length(), header);
        }
        return header;
    }

    /**
     * Walks the boxes lying in [start, end). Each box begins with a 32-bit big-endian size and a
     * four-byte type. The method recurses into moov and trak, reads mvhd and tkhd into header, and
     * steps over every other box by its size.
     */
    static void readBoxes(RandomAccessFile in, long start, long end, long[] header) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            // The mask reads the size as unsigned, so a value of 0x80000000 or more stays
            // positive.
            long size = in.readInt() & 0xffffffffL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
            long body = pos + 8;
            // Size 1 means a 64-bit size follows the type, putting the body 16 bytes in; size 0
            // means the box runs to the end of the enclosing range.
            if (size == 1) {
                size = in.readLong();
                body += 8;
            } else if (size == 0) {
                size = end - pos;
            }
            // A size under 8 cannot hold its own header and would not move pos forward, so the
            // scan of this range stops.
            if (size < 8) {
                return;
            }
            if (type.equals("moov") || type.equals("trak")) {
                readBoxes(in, body, pos + size, header);
            } else if (type.equals("mvhd")) {
                // The top byte of the first word is the version. Version 1 stores creation and
                // modification times in 64 bits each, so 16 bytes are skipped; version 0 uses 32
                // bits each, so 8 bytes.
                boolean v1 = in.readInt() >>> 24 == 1;
                in.skipBytes(v1 ? 16 : 8);
                long timescale = in.readInt() & 0xffffffffL;
                long duration = v1 ? in.readLong() : in.readInt() & 0xffffffffL;
                // Duration counts timescale units per second, e.g. timescale 600 and duration 3000
                // give 3000*1000/600 = 5000 ms; a zero timescale yields 0 instead of dividing by
                // zero.
                header[0] = timescale == 0 ? 0 : duration * 1000 / timescale;
            } else if (type.equals("tkhd") && header[1] == 0) {
                boolean v1 = in.readInt() >>> 24 == 1;
                // Width and height follow the fixed fields and the 36-byte matrix: 76 bytes into a
                // version 0 body, 88 into version 1, where the times and duration take 8 bytes
                // each.
                in.seek(body + (v1 ? 88 : 76));
                // Both are 16.16 fixed point, so the unsigned shift keeps the whole part, e.g.
                // 0x07800000 gives 1920.
                header[1] = in.readInt() >>> 16;
                header[2] = in.readInt() >>> 16;
            }
            pos += size;
        }
    }

    /**
     * Searches depth-first in child order and returns the first view of the type that isShown
     * (itself and all ancestors visible), or null. A hidden match is skipped, but its children are
     * still searched.
     */
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
