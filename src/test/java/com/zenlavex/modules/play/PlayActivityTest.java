/*
 * Drives PlayActivity through real intents under Robolectric and checks what it stores in the
 * database, shows on screen and puts on the audio session's effects. The shadows HostEffect and
 * HostEqualizer record which effects exist and how many bands the equalizer reports. Each test
 * builds videos with video(), stores them with insert() on a background thread, opens the screen
 * with start() or play(), and waits for the prepared player before asserting. setUp resets the
 * static state shared between tests (database, toast, effect list, band count) and installs a
 * media player listener. close() tears down every started controller, both after a test and before
 * each new start.
 */
package com.zenlavex.modules.play;

import static com.zenlavex.modules.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.HostRule;
import com.zenlavex.R;
import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.data.AppDatabase;
import com.zenlavex.utils.PreferenceManager;
import com.zenlavex.utils.ToastUtils;
import com.zenlavex.utils.Utils;
import com.zenlavex.widget.EqualizerSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/**
 * Registering both shadows here routes every AudioEffect and Equalizer built during these tests
 * through them, including the ones the activity makes itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayActivityTest.HostEffect.class, PlayActivityTest.HostEqualizer.class})
public class PlayActivityTest {

    /**
     * The host's audio effects (Robolectric keeps no list of them on this SDK): which were made
     * and not yet released, and whether the host has none.
     */
    @Implements(AudioEffect.class)
    public static class HostEffect extends ShadowAudioEffect {
        /**
         * Static, so it is shared by all effects and outlives a test; setUp clears it. An effect
         * is added when its native setup succeeds and removed on release, so the size counts
         * effects not yet released (3 while the equalizer, bass boost and virtualizer are all
         * live).
         */
        static final List<AudioEffect> live = new ArrayList<>();
        /**
         * When true, native setup reports ERROR_NO_INIT and records nothing, so no effect can be
         * set up on the host.
         */
        static boolean missing;
        /**
         * The AudioEffect this shadow belongs to; it is the object that gets added to and removed
         * from live.
         */
        @RealObject AudioEffect effect;

        /**
         * Only hooked from SDK 35 up, and the parameter list must match the framework's native
         * method for Robolectric to bind it.
         */
        @Implementation(minSdk = 35)
        protected int native_setup(Object self, String type, String uuid, int priority, int session,
                int deviceType, String deviceAddress, int[] id, Object[] desc, Parcel source, boolean probe) {
            if (missing)
                return AudioEffect.ERROR_NO_INIT;
            live.add(effect);
            return AudioEffect.SUCCESS;
        }

        @Override
        @Implementation
        protected void native_release() {
            // Drops this effect from the live list first, then lets the base shadow do its own
            // release.
            live.remove(effect);
            super.native_release();
        }
    }

    /** The host's equalizer: five bands unless a test sets more, no presets of its own. */
    @Implements(Equalizer.class)
    public static class HostEqualizer extends HostEffect {
        /**
         * Static and read by every equalizer; setUp puts it back to 5, and a test may raise it
         * before play.
         */
        static short bands;

        /**
         * The parameter id is the first int of the request, read in native byte order. A band
         * count query gets a two-byte short holding bands, a preset count query gets 0, and every
         * other id gets an empty result. With bands = 6, a PARAM_NUM_BANDS request returns a
         * buffer holding 6.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            int param = parameter.order(ByteOrder.nativeOrder()).getInt(0);
            return param == Equalizer.PARAM_NUM_BANDS || param == Equalizer.PARAM_GET_NUM_OF_PRESETS ? Optional.of(ByteBuffer.allocate(2)
                    .order(ByteOrder.nativeOrder()).putShort(0, (param == Equalizer.PARAM_NUM_BANDS ? bands : 0))) : Optional.empty();
        }
    }

    // Every controller made by start(), in creation order; close() walks it and then empties it.
    private final List<ActivityController<PlayActivity>> started = new ArrayList<>();
    // The latest toast when the player makes its media player, just after the record check.
    private String toastAtCreate;

    @Before
    public void setUp() {
        // A new database and toast for each test, not the last test's.
        if (AppDatabase.INSTANCE != null)
            AppDatabase.INSTANCE.close();
        AppDatabase.INSTANCE = null;
        ToastUtils.toast = null;
        // The static shadow state also carries over between tests, so it is reset here along with
        // the database.
        HostEffect.live.clear();
        HostEffect.missing = false;
        HostEqualizer.bands = 5;
        HostRule.loadNativeRuntime();
        // Runs each time a MediaPlayer is created. It captures the latest toast at that moment
        // because later toasts replace it; missingFileIsRemovedWithToast depends on this to see
        // the toast shown before the player fails.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            toastAtCreate = ShadowToast.getTextOfLatestToast();
            // What a device's decoder reads from the file: the picture size.
            ReflectionHelpers.setField(shadow, "videoWidth", 640);
            ReflectionHelpers.setField(shadow, "videoHeight", 360);
        });
    }

    // Runs after each test and also at the top of start(). The list is cleared, so a second call
    // with nothing new started does nothing; each screen goes through pause, stop and destroy in
    // lifecycle order.
    @After
    public void close() {
        for (ActivityController<PlayActivity> controller : started)
            controller.pause().stop().destroy();
        started.clear();
    }

    // The file is external storage/Movies/<name>.mp4, so a name with a slash such as "Camera/Clip"
    // lands in Movies/Camera, and that becomes the video's folder. mkdirs creates the parent
    // before the 16-byte file is written.
    static Video video(String name, boolean withFile) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + name + ".mp4");
        if (withFile) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[16]);
        }
        Video video = new Video();
        video.setPath(file.getPath());
        video.setTitle(name);
        video.setFolder(file.getParent());
        // The bean's 20 s differs from the 30 s the decoder reports, so a stored 30_000 shows the
        // player wrote back the length it read.
        video.setDuration(20_000);
        // What the host's decoder makes of the file: 30 s, prepared in 100 ms.
        if (withFile)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(30_000, 100));
        return video;
    }

    // Runs work on a new thread and waits up to 5 s for it. If the work is still running at the
    // timeout, the result is read anyway and may be null. An interrupt fails the test through
    // AssertionError.
    static <T> T onDisk(Supplier<T> work) {
        AtomicReference<T> result = new AtomicReference<>();
        Thread thread = new Thread(() -> result.set(work.get()));
        thread.start();
        try {
            thread.join(5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return result.get();
    }

    // All videos are inserted in the given order within one background run.
    static void insert(Video... videos) {
        onDisk(() -> {
            for (Video video : videos)
                App.getDatabase().videoDao().insertVideo(video);
            return null;
        });
    }

    // Looks the path up as a one-item list and returns the first row, or null when there is no
    // row; missingFileIsRemovedWithToast waits for that null.
    static Video stored(String path) {
        return onDisk(() -> App.getDatabase().videoDao().loadVideosByPath(List.of(path)).stream().findFirst().orElse(null));
    }

    /** Leaves the screen played before, as Back does, and starts video on a new one. */
    PlayActivity start(int type, Video video) {
        // Closing first keeps at most one PlayActivity alive. setup() takes the new screen through
        // create, start, resume and visible before it is returned.
        close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("key_type", type).putExtra("key_video", video);
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** start, then waits until the video is prepared. */
    PlayActivity play(int type, Video video) throws InterruptedException {
        PlayActivity activity = start(type, video);
        // A non-zero audio session id is the sign used here that the player has prepared the
        // video.
        waitFor(() -> activity.audioSessionId != 0);
        return activity;
    }

    public static void touch(View view, int action, float x, float y) {
        // One single-pointer event at (x, y), with down time and event time both set to now and no
        // meta state. It goes straight to the view's dispatch, not through the window.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /** A frame: the band sliders read their drags when they draw. */
    public static void draw(View view) {
        // The bitmap matches the view's size, so the view must already be laid out;
        // Bitmap.createBitmap rejects a zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    // A horizontal drag at mid-height from x = 1 to a fraction of the width, with one midway move.
    // For a 400 px bar and 0.8, the moves go to 160 then 320, and the finger lifts at 320.
    static void dragAcross(View bar, float toFraction) {
        float y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, 1, y);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * toFraction / 2, y);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * toFraction, y);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * toFraction, y);
    }

    // Grabs the thumb at its top edge and moves it up by dy. A frame is drawn while the finger is
    // still down so the slider reads the drag, and only then is the finger released.
    static void slideUp(EqualizerSeekBar band, float dy) {
        float x = band.getWidth() / 2f;
        touch(band, MotionEvent.ACTION_DOWN, x, band.thumbRect.top);
        touch(band, MotionEvent.ACTION_MOVE, x, band.thumbRect.top - dy);
        draw(band);
        touch(band, MotionEvent.ACTION_UP, x, band.thumbRect.top);
    }

    @Test
    public void playsOneVideo() throws Exception {
        Video video = video("Beach Walk", true);
        // A zero duration on the bean means the 30_000 checked below can only have come from the
        // player.
        video.setDuration(0);
        insert(video);
        PlayActivity activity = play(PlayActivity.TYPE_DEFAULT, video);

        assertEquals("Beach Walk", activity.videoPlayer.getTitleTextView().getText().toString());
        // The 640 width comes from the create listener's picture size, so waiting for it waits for
        // the player to write the row back.
        waitFor(() -> stored(video.getPath()).getWidth() == 640);
        Video row = stored(video.getPath());
        assertTrue(row.getLastPlayDate() > 0);
        assertEquals(30_000, row.getDuration());
        assertEquals(360, row.getHeight());

        View hint = activity.findViewById(R.id.include_first_play);
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        // The second play opens a fresh screen, so the hidden hint shows that the dismissal
        // outlives the screen it was made on.
        assertEquals(View.GONE, play(PlayActivity.TYPE_DEFAULT, video).findViewById(R.id.include_first_play).getVisibility());
    }

    static RecyclerView openPlayList(PlayActivity activity) {
        // The click's work is posted, so the main looper is run until idle before the list is
        // read.
        activity.findViewById(R.id.player_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.player_play_list);
    }

    static List<String> rows(PlayActivity activity) {
        List<String> titles = new ArrayList<>();
        // Titles are read from the adapter, not from views, so rows that have no view yet count
        // too.
        for (int i = 0; i < activity.videoPlayer.getPlayVideoAdapter().getItemCount(); i++)
            titles.add(activity.videoPlayer.getPlayVideoAdapter().getItem(i).getTitle());
        return titles;
    }

    static boolean marked(RecyclerView list, int position) {
        // The row at position must already have a bound view holder. A row counts as marked when
        // its title is drawn in colorPrimary.
        TextView title = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title);
        return title.getCurrentTextColor() == ContextCompat.getColor(list.getContext(), R.color.colorPrimary);
    }

    @Test
    public void playsListMarkingAndSwitchingRows() throws Exception {
        Video a = video("A", true), b = video("B", true), c = video("C", true);
        Video secret = video("Secret", true);
        secret.setEncrypt(true);
        Video clip = video("Clip", true);
        clip.setDuration(5_000);
        // Five rows are stored, but only A, B and C are expected in the list: the encrypted video
        // and the 5 s clip are left out.
        insert(a, b, c, secret, clip);
        PlayActivity activity = play(PlayActivity.TYPE_ALL, b);

        assertEquals(List.of("A", "B", "C"), rows(activity));
        assertEquals("B", activity.videoPlayer.getTitleTextView().getText().toString());
        RecyclerView list = openPlayList(activity);
        assertTrue(marked(list, 1));
        assertFalse(marked(list, 0));

        // Tapping the third row switches playback to C on the same screen.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Prepared: C's play date and its length are stored.
        waitFor(() -> stored(c.getPath()).getDuration() == 30_000);
        assertTrue(stored(c.getPath()).getLastPlayDate() > 0);
        assertEquals("C", activity.currentVideo.getTitle());
        assertEquals("C", activity.videoPlayer.getTitleTextView().getText().toString());
        list = openPlayList(activity);
        assertTrue(marked(list, 2));
        assertFalse(marked(list, 1));
    }

    @Test
    public void eachListTypeLoadsItsVideos() throws Exception {
        Video recent = video("Recent", true), old = video("Old", true), fav = video("Fav", true);
        // History order starts as Recent (2000) then Old (1000); playing Old gives it a newer play
        // date and puts it first.
        recent.setLastPlayDate(2000);
        old.setLastPlayDate(1000);
        fav.setFavorite(true);
        // Old prepares slowly, so the history list is reordered by its new play date first.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(old.getPath()), new ShadowMediaPlayer.MediaInfo(30_000, 3000));
        Video clip = video("Camera/Clip", true);
        Video secret = video("Secret", false);
        secret.setEncrypt(true);
        // The path of the encrypted copy as the app computes it. It gets the file and the media
        // info, while the plain path has neither.
        String hidden = Utils.getEncryptString(secret.getPath());
        Files.write(new File(hidden).toPath(), new byte[16]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(hidden), new ShadowMediaPlayer.MediaInfo(30_000, 100));
        insert(recent, old, fav, clip, secret);

        PlayActivity history = play(PlayActivity.TYPE_HISTORY, old);
        waitFor(() -> rows(history).get(0).equals("Old"));
        assertEquals(List.of("Old", "Recent"), rows(history));
        assertEquals("Old", history.currentVideo.getTitle());
        // After the reorder, the playing index follows Old to row 0.
        assertEquals(0, history.videoPlayer.getPlayVideoAdapter().getPlayingIndex());

        assertEquals(List.of("Fav"), rows(play(PlayActivity.TYPE_FAVORITE, fav)));
        // Clip sits alone in Movies/Camera, so the folder list holds only it.
        assertEquals(List.of("Camera/Clip"), rows(play(PlayActivity.TYPE_LIST_DETAILS, clip)));
        PlayActivity encrypt = play(PlayActivity.TYPE_ENCRYPT, secret);
        assertEquals(List.of("Secret"), rows(encrypt));
        // For an encrypted video the player is handed the hidden path, not the stored one.
        assertEquals(hidden, encrypt.currentVideo.getPath());
        // The hidden file is there: no "file no longer exists".
        assertNull(toastAtCreate);
    }

    @Test
    public void equalizerControlsStoreAndApply() throws Exception {
        // The stored levels are in dB and the effect works in hundredths of a dB, so 3 becomes 300
        // and -2 becomes -200 below.
        PreferenceManager.setEqualizerState(3, 0, 0, 0, -2);
        PreferenceManager.setBassBoost(500);
        PreferenceManager.setVirtualizerStrength(300);
        HostEqualizer.bands = 6; // one band more than the five stored levels
        PlayActivity activity = play(PlayActivity.TYPE_DEFAULT, video("Beach Walk", true));
        // Prepared: the stored settings are on the session's effects and on the controls.
        assertEquals(3, HostEffect.live.size());
        assertTrue(activity.equalizerEffect.getEnabled());
        assertEquals(300, activity.equalizerEffect.getBandLevel((short) 0));
        assertEquals(-200, activity.equalizerEffect.getBandLevel((short) 4));
        assertEquals(500, activity.bassBoost.getRoundedStrength());
        assertEquals(300, activity.virtualizer.getRoundedStrength());
        assertEquals(3, activity.bandSeekBar1.dbValue);
        assertEquals(500, activity.bassBoostSeekBar.getProgress());

        activity.findViewById(R.id.player_eq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        draw(activity.equalizerView);
        // A preset: stored as the default, put on the sliders and the effect.
        activity.equalizerList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, PreferenceManager.getEqualizerDefault());
        assertEquals(9, activity.bandSeekBar1.dbValue);
        assertEquals(900, activity.equalizerEffect.getBandLevel((short) 0));
        // Dragging a band stores it as the user's levels, back on position 0.
        slideUp(activity.bandSeekBar5, 40);
        int band5 = PreferenceManager.getEqualizerState()[4];
        // Moving 40 px up from its earlier level leaves band 5 above 6 dB; the effect then holds
        // that value times 100.
        assertTrue(band5 > 6);
        assertEquals(band5 * 100, activity.equalizerEffect.getBandLevel((short) 4));
        assertEquals(0, PreferenceManager.getEqualizerDefault());
        // Pulling bass boost to 0.8 of the bar raises it above the stored 500, and pulling the
        // virtualizer to 0.2 lowers it below 300.
        dragAcross(activity.bassBoostSeekBar, 0.8f);
        dragAcross(activity.virtualizerSeekBar, 0.2f);
        int bass = PreferenceManager.getBassBoost(), virtualizer = PreferenceManager.getVirtualizerStrength();
        assertTrue(bass > 500 && virtualizer < 300);
        assertEquals(bass, activity.bassBoostSeekBar.getProgress());
        assertEquals(bass, activity.bassBoost.getRoundedStrength());
        assertEquals(virtualizer, activity.virtualizer.getRoundedStrength());

        // Off: no effect stays on the session, the sliders show 0, presets do nothing.
        activity.equalizerSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceManager.isEqualizerOpen());
        // Switching off releases every effect on the session, so the live list empties.
        assertTrue(HostEffect.live.isEmpty());
        assertEquals(0, activity.bassBoostSeekBar.getProgress());
        activity.equalizerList.findViewHolderForAdapterPosition(2).itemView.performClick();
        // While off, tapping row 2 leaves the default preset at 0.
        assertEquals(0, PreferenceManager.getEqualizerDefault());
        // On again: new effects with the stored values.
        activity.equalizerSwitch.performClick();
        // Switching on again builds three new effects and restores the band 5, bass boost and
        // slider values stored before.
        assertEquals(3, HostEffect.live.size());
        assertEquals(band5 * 100, activity.equalizerEffect.getBandLevel((short) 4));
        assertEquals(bass, activity.bassBoost.getRoundedStrength());
        assertEquals(bass, activity.bassBoostSeekBar.getProgress());
    }

    @Test
    public void equalizerMissingOnHostShowsToast() throws Exception {
        // With every effect failing to set up, the screen still plays and shows the toast instead.
        HostEffect.missing = true;
        PlayActivity activity = play(PlayActivity.TYPE_DEFAULT, video("Beach Walk", true));
        assertEquals("The system equalizer is not available", ShadowToast.getTextOfLatestToast());
        // Off and on again with no effects to release or set.
        activity.equalizerSwitch.performClick();
        activity.equalizerSwitch.performClick();
        // Toggling twice with no effects to release or set leaves the switch on.
        assertTrue(activity.equalizerSwitch.isChecked());
    }

    @Test
    public void missingFileIsRemovedWithToast() throws Exception {
        Video gone = video("Gone", false);
        insert(gone);
        // start rather than play, because a missing file never prepares and the session id would
        // stay 0.
        start(PlayActivity.TYPE_DEFAULT, gone);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_file_not_exist), toastAtCreate);
        // The row for the missing file is deleted in the background, so the test waits until the
        // lookup returns null.
        waitFor(() -> stored(gone.getPath()) == null);
        // The player then fails on it.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.video_cannot_parsed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesFullscreenFirst() throws Exception {
        Video video = video("Beach Walk", true);
        // An empty title makes the player show the video_play text instead.
        video.setTitle("");
        PlayActivity activity = play(PlayActivity.TYPE_DEFAULT, video);
        assertEquals(activity.getString(R.string.video_play), activity.videoPlayer.getTitleTextView().getText().toString());
        activity.videoPlayer.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // While in fullscreen, Back only returns to portrait and leaves the screen open.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        // The player's own back button then finishes the screen.
        activity.videoPlayer.getBackButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
