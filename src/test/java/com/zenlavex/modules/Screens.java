package com.zenlavex.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.HostRule;
import com.zenlavex.R;
import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.data.AppDatabase;
import com.zenlavex.utils.ToastUtils;
import com.zenlavex.modules.play.PlayActivity;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the screen tests share: seeding the video table, waiting for the app's threads, rows. */
public final class Screens {

    private Screens() {
    }

    /**
     * Opens this test's own database (the app keeps its database and toast in static fields, which
     * outlive a test, as FileProvider keeps the last test's storage folder) and lays the videos in
     * the table.
     */
    public static void seed(Video... videos) throws InterruptedException {
        // Cleared before loading the native runtime, whose database call then creates this test's
        // instance.
        AppDatabase.INSTANCE = null;
        ToastUtils.toast = null;
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        HostRule.loadNativeRuntime();
        // Written off the main thread, where Room rejects writes, and joined so the rows exist
        // before any screen starts.
        Thread writer = new Thread(() -> App.getDatabase().videoDao().insertVideos(Arrays.asList(videos)));
        writer.start();
        writer.join();
    }

    /** A video row: 60 s, 1 MB, in the folder. */
    public static Video video(String folder, String title) {
        Video video = new Video();
        // Paths look like "/sdcard/Camera/Beach.mp4". 60_000 ms and 1 << 20 = 1,048,576 bytes pass
        // the 10 s and 512 KiB filters.
        video.setPath("/sdcard/" + folder + "/" + title + ".mp4");
        video.setTitle(title);
        video.setDisplayName(title + ".mp4");
        video.setFolder(folder);
        video.setDuration(60_000);
        video.setSize(1 << 20);
        return video;
    }

    /** Runs the main looper on, 25 ms a turn, until the condition holds (the disk thread and Room post to it). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 turns of at least 25 ms each give about 5 s before failing.
        for (int i = 0; i < 200; i++) {
            settle(1);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** Lets the main looper and the app's threads run on for this many 25 ms turns. */
    public static void settle(int turns) throws InterruptedException {
        for (int i = 0; i < turns; i++) {
            // The fake clock lets posted main-looper work run, and the real sleep gives the app's
            // threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /** The titles the list's visible video rows show, top to bottom. */
    public static List<String> titles(RecyclerView list) {
        // A fixed 480×1600 layout makes the list create its rows, as the host never lays it out
        // itself.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows without a title view, and hidden rows, are skipped.
            if (title != null && list.getChildAt(i).getVisibility() == View.VISIBLE) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** Waits until the list shows exactly these titles. */
    public static void waitForTitles(RecyclerView list, String... titles) throws InterruptedException {
        List<String> expected = Arrays.asList(titles);
        try {
            waitFor(() -> titles(list).equals(expected));
        } catch (AssertionError e) {
            // On timeout, this fails with a message that shows the titles actually present.
            assertEquals(expected, titles(list));
        }
    }

    /** The row showing this title; taps go to its performClick. */
    public static View row(RecyclerView list, String title) {
        // Called for its layout, so the rows exist before searching.
        titles(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Asserts the activity started the player with this type and video path; returns the video. */
    public static Video assertPlays(Activity activity, int type, String path) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default tells a missing type apart from type 0.
        assertEquals(type, intent.getIntExtra("key_type", -1));
        Video video = intent.getParcelableExtra("key_video");
        assertEquals(path, video.getPath());
        return video;
    }

    /** The tab fragment of this type in the main screen. */
    public static <T> T tab(MainActivity main, Class<T> type) {
        // Throws if the main screen holds no fragment of the type.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .map(type::cast).findFirst().orElseThrow();
    }

    /**
     * Depth-first search that returns the first view of the type, the view itself included, or
     * null if there is none.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
