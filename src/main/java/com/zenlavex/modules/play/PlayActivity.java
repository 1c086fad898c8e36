/*
 * Plays either one video or a database-backed playlist in a full-screen player, and hosts an
 * equalizer panel that drives the platform Equalizer, BassBoost and Virtualizer on the player's
 * audio session. onCreate reads the list type and video from the intent and wires views and
 * listeners. It then either starts the single video or observes a LiveData query whose results
 * rebuild the playlist. Equalizer state lives in PreferenceManager: switch, selected preset index,
 * user band gains, bass and virtualizer strengths. applyEqualizerSettings rebuilds the effects
 * from that state, while sliders and preset clicks write it back and push levels to the effects.
 */
package com.zenlavex.modules.play;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.play.listener.BassBoostSeekListener;
import ui.play.listener.PlayerStateCallback;
import ui.play.listener.VirtualizerSeekListener;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.zenlavex.R;
import com.zenlavex.app.App;
import com.zenlavex.bean.EqualizerBean;
import com.zenlavex.bean.Video;
import com.zenlavex.data.AppDatabase;
import com.zenlavex.utils.PreferenceManager;
import com.zenlavex.utils.ToastUtils;
import com.zenlavex.utils.Utils;
import com.zenlavex.widget.EqualizerSeekBar;
import com.zenlavex.widget.ListVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayActivity extends AppCompatActivity {

    /**
     * Values passed under "key_type"; any value other than TYPE_DEFAULT makes onCreate build a
     * playlist, and its switch chooses the DAO query from this value.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALL = 1;
    public static final int TYPE_ENCRYPT = 2;
    public static final int TYPE_LIST_DETAILS = 3;
    public static final int TYPE_FAVORITE = 4;
    public static final int TYPE_HISTORY = 5;

    public ListVideoPlayer videoPlayer;

    public OrientationUtils orientationUtils;
    /**
     * Player models rebuilt from scratch on every LiveData emission, in list order; for
     * TYPE_ENCRYPT they carry the path after Utils.getEncryptString.
     */
    public List<GSYVideoModel> videoModels = new ArrayList<>();
    // 播放类型
    public int listType;

    public final AppDatabase database = App.getDatabase();

    /**
     * Forwards the single DAO query picked in onCreate; it is observed only when listType is not
     * TYPE_DEFAULT.
     */
    public MediatorLiveData<List<Video>> videoLiveData = new MediatorLiveData<>();

    /**
     * Its path is compared against each loaded video to find the playing index, and a playlist
     * item click replaces it.
     */
    public Video currentVideo;

    /**
     * Session the effects attach to in initEqualizer; stays 0 until setAudioSessionId stores a
     * real id, so it has to be set before applyEqualizerSettings runs.
     */
    public int audioSessionId;
    public View equalizerView;
    public EqualizerSeekBar bandSeekBar1;
    public EqualizerSeekBar bandSeekBar2;
    public EqualizerSeekBar bandSeekBar3;
    public EqualizerSeekBar bandSeekBar4;
    public EqualizerSeekBar bandSeekBar5;
    public TextView bandLabel1;
    public TextView bandLabel2;
    public TextView bandLabel3;
    public TextView bandLabel4;
    public TextView bandLabel5;
    public SeekBar bassBoostSeekBar;
    public SeekBar virtualizerSeekBar;
    public SwitchCompat equalizerSwitch;
    public RecyclerView equalizerList;
    public EqualizerAdapter equalizerAdapter;
    /**
     * Position 0 is the user's saved gains and the rest are fixed presets, so the stored default
     * index is a position in this list.
     */
    public ArrayList<EqualizerBean> equalizerPresets = new ArrayList<>();

    public Equalizer equalizerEffect;

    public Virtualizer virtualizer;
    public BassBoost bassBoost;
    /**
     * Device band center frequencies in Hz; its length limits which band indices get written, and
     * it stays null until initEqualizer reaches the band query.
     */
    public int[] centerFrequencies;

    public static void actionStart(Context context, int type, Video video) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_video", video);
        context.startActivity(intent);
    }

    /**
     * These static accessors let code that holds the activity reach its fields.
     */
    public static ListVideoPlayer getVideoPlayer(PlayActivity activity) {
        return activity.videoPlayer;
    }

    public static Video getCurrentVideo(PlayActivity activity) {
        return activity.currentVideo;
    }

    /**
     * Returns the stored value so the call can be used inline.
     */
    public static Video setCurrentVideo(PlayActivity activity, Video currentVideo) {
        activity.currentVideo = currentVideo;
        return currentVideo;
    }

    public static int getAudioSessionId(PlayActivity activity) {
        return activity.audioSessionId;
    }

    public static int setAudioSessionId(PlayActivity activity, int audioSessionId) {
        activity.audioSessionId = audioSessionId;
        return audioSessionId;
    }

    public static int getListType(PlayActivity activity) {
        return activity.listType;
    }

    public static AppDatabase getDatabase(PlayActivity activity) {
        return activity.database;
    }

    /**
     * Each effect is disabled, released and nulled, so later calls to setEqEnabled and the level
     * setters return early, and a second call does nothing.
     */
    public void destroyEqualizer() {
        if (equalizerEffect != null) {
            equalizerEffect.setEnabled(false);
            equalizerEffect.release();
            equalizerEffect = null;
        }
        if (bassBoost != null) {
            bassBoost.setEnabled(false);
            bassBoost.release();
            bassBoost = null;
        }
        if (virtualizer != null) {
            virtualizer.setEnabled(false);
            virtualizer.release();
            virtualizer = null;
        }
    }

    public void initEqualizer(int audioSessionId) {
        // Effects made by an earlier call are released first: applyEqualizerSettings runs again
        // from the switch's listener when it sets the switch, and no effect may be left behind.
        destroyEqualizer();
        try {
            // Integer.MAX_VALUE is the effect priority, asking for control of the session ahead of
            // lower-priority effects on the same audio session.
            equalizerEffect = new Equalizer(Integer.MAX_VALUE, audioSessionId);
            bassBoost = new BassBoost(Integer.MAX_VALUE, audioSessionId);
            virtualizer = new Virtualizer(Integer.MAX_VALUE, audioSessionId);
            // The enabled state follows the switch preference before any band level is written.
            setEqEnabled(PreferenceManager.isEqualizerOpen());
            short minEqualizer = equalizerEffect.getBandLevelRange()[0];
            short maxEqualizer = equalizerEffect.getBandLevelRange()[1];

            centerFrequencies = new int[equalizerEffect.getNumberOfBands()];
            for (short i = 0; i < centerFrequencies.length; i++) {
                // getCenterFreq returns milliHertz; for example, 60000 / 1000 gives 60 Hz for the
                // label.
                centerFrequencies[i] = equalizerEffect.getCenterFreq(i) / 1000;
            }
            updateBandLabels(centerFrequencies);
        } catch (RuntimeException e) {
            // Any runtime failure while building or querying the effects ends here with a toast;
            // effects created before the failure stay assigned.
            Toast.makeText(getApplicationContext(), "The system equalizer is not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // The fullscreen button's listener calls orientationUtils.resolveByClick, so this
            // rotates back instead of finishing the activity.
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Clearing the callback stops PlayerStateCallback from getting player events during
        // teardown.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        Intent intent = getIntent();
        // A missing type falls back to TYPE_DEFAULT, so a single video is played.
        listType = intent.getIntExtra("key_type", TYPE_DEFAULT);
        // Callers must supply "key_video": its path and folder are used below for single play,
        // folder lists and matching the playing index.
        currentVideo = intent.getParcelableExtra("key_video");

        videoPlayer = findViewById(R.id.video_player);

        equalizerView = findViewById(R.id.include_eq);
        // The panel is sized to the full screen width in pixels.
        equalizerView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        // An empty listener makes the panel consume taps, so they do not reach views behind it.
        equalizerView.setOnClickListener(v -> { });
        View includePlayHint = findViewById(R.id.include_first_play);
        // The hint shows until it is tapped once; the tap hides it and stores the flag, so later
        // launches skip it.
        includePlayHint.setVisibility(PreferenceManager.isFirstPlay() ?
                View.VISIBLE : View.GONE);
        includePlayHint.setOnClickListener(v -> {
            includePlayHint.setVisibility(View.GONE);
            PreferenceManager.setFirstPlay(false);
        });
        // Closing goes through the player's clickEqView, so the player's own panel toggle stays in
        // step.
        findViewById(R.id.iv_close_eq).setOnClickListener(v -> videoPlayer.clickEqView());

        bandSeekBar1 = findViewById(R.id.equalizerSeekBar1);
        bandSeekBar2 = findViewById(R.id.equalizerSeekBar2);
        bandSeekBar3 = findViewById(R.id.equalizerSeekBar3);
        bandSeekBar4 = findViewById(R.id.equalizerSeekBar4);
        bandSeekBar5 = findViewById(R.id.equalizerSeekBar5);

        bandLabel1 = findViewById(R.id.tv_bottom_seek_bar1);
        bandLabel2 = findViewById(R.id.tv_bottom_seek_bar2);
        bandLabel3 = findViewById(R.id.tv_bottom_seek_bar3);
        bandLabel4 = findViewById(R.id.tv_bottom_seek_bar4);
        bandLabel5 = findViewById(R.id.tv_bottom_seek_bar5);

        bassBoostSeekBar = findViewById(R.id.seekbar_bass);
        virtualizerSeekBar = findViewById(R.id.seekbar_virtualizer);

        equalizerSwitch = findViewById(R.id.switch_eq);
        equalizerList = findViewById(R.id.recyclerView_eq);

        //初始化旋转方法
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //显示标题
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        ImageView ivBack = videoPlayer.getBackButton();
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_back);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.setEnlargeImageRes(R.drawable.ic_video_enlarge);
        videoPlayer.setShrinkImageRes(R.drawable.ic_video_shrink);
        videoPlayer.getFullscreenButton().setOnClickListener(v ->
                //根据屏幕方向自动进入/退出全屏
                orientationUtils.resolveByClick());
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置锁屏
        videoPlayer.setNeedLockFull(true);
        //设置全屏下判断
        videoPlayer.setIfCurrentIsFullscreen(true);

        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());

        // Locking turns off orientation sensing and auto-rotate; unlocking turns both back on.
        videoPlayer.setLockClickListener((view, lock) -> {
            if (orientationUtils != null) {
                orientationUtils.setEnable(!lock);
                videoPlayer.setRotateViewAuto(!lock);
            }
        });
        //EQ menu
        videoPlayer.setEqView(equalizerView);
        //监听
        videoPlayer.setVideoAllCallBack(new PlayerStateCallback(this));

        videoPlayer.setContainerShowListener(show -> {
            View decorView = getWindow().getDecorView();
            // With the controls shown, only layout flags are set, so the system bars stay visible;
            // when hidden, the immersive flags also hide the status and navigation bars.
            if (show) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        });

        // The user gains are captured once here; applyEqualizerSettings reads the preference
        // directly for index 0, but a click on this row applies the captured values.
        equalizerPresets.add(new EqualizerBean("User", PreferenceManager.getEqualizerState()));

        // Gains are in dB per band in order; they are multiplied by 100 into millibels when
        // written to the effect.
        equalizerPresets.add(new EqualizerBean("Pop",
                presetOf(9, 6, 0, 3, 6)));
        equalizerPresets.add(new EqualizerBean("Rock",
                presetOf(9, 6, -1, 6, 9)));
        equalizerPresets.add(new EqualizerBean("Party",
                presetOf(10, 0, 3, 6, 1)));
        equalizerPresets.add(new EqualizerBean("Class",
                presetOf(8, 7, -3, 6, 6)));
        equalizerPresets.add(new EqualizerBean("Bass",
                presetOf(9, 3, -4, 1, 12)));
        equalizerPresets.add(new EqualizerBean("Live",
                presetOf(-1, 3, 8, 1, -3)));

        equalizerAdapter = new EqualizerAdapter(equalizerPresets);
        equalizerList.setLayoutManager(new LinearLayoutManager(PlayActivity.this,
                LinearLayoutManager.HORIZONTAL, false));
        equalizerList.setHasFixedSize(true);
        equalizerList.setAdapter(equalizerAdapter);

        // Only five sliders exist, mapped to bands 0 to 4; on a device with more bands, the extra
        // bands are never set from here.
        bindBandSeekBar(bandSeekBar1, 0);
        bindBandSeekBar(bandSeekBar2, 1);
        bindBandSeekBar(bandSeekBar3, 2);
        bindBandSeekBar(bandSeekBar4, 3);
        bindBandSeekBar(bandSeekBar5, 4);
        // Stores the flag, rebuilds or releases the effects, then rebinds the preset rows so their
        // highlight matches the switch.
        equalizerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceManager.setEqualizerOpen(isChecked);
            applyEqualizerSettings();
            equalizerAdapter.notifyDataSetChanged();
        });

        equalizerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Preset clicks are ignored while the equalizer is off; otherwise the position is
            // stored, the sliders move, and the levels go to the effect.
            if (!PreferenceManager.isEqualizerOpen())
                return;
            EqualizerBean bean = equalizerAdapter.getItem(position);
            if (bean != null) {
                PreferenceManager.setEqualizerDefault(position);
                setBandDbValues(bean.getEqualizerArray());
                setEqualizerBandLevel(bean.getEqualizerArray());
                equalizerAdapter.notifyDataSetChanged();
            }
        });

        bassBoostSeekBar.setOnSeekBarChangeListener(new BassBoostSeekListener(this));

        virtualizerSeekBar.setOnSeekBarChangeListener(new VirtualizerSeekListener(this));

        if (listType != TYPE_DEFAULT) {
            videoLiveData.observe(this, videoList -> {

                // Only a change in list size restarts playback; a same-size emission, such as an
                // updated record, only rebinds the list shown.
                boolean refreshAdapter = videoModels.size() != videoList.size();
                videoModels.clear();

                for (Video video : videoList) {
                    // The match uses the stored path before any encryption transform below, and it
                    // sets the index of the playing row.
                    if (video.getPath().equals(currentVideo.getPath()))
                        videoPlayer.setPlayingIndex(videoList.indexOf(video));
                    if (listType == TYPE_ENCRYPT)
                        video.setPath(Utils.getEncryptString(video.getPath()));
                    GSYVideoModel videoModel = new GSYVideoModel(video.getPath(), video.getTitle());
                    videoModels.add(videoModel);
                }
                videoPlayer.setAdapterData(videoList);
                //刷新
                if (videoPlayer.getPlayVideoIndex() < videoModels.size() && refreshAdapter) {
                    videoPlayer.changePlayManager(videoPlayer.getPlayVideoIndex());
                    videoPlayer.setUp(videoModels, true, videoPlayer.getPlayVideoIndex());
                    videoPlayer.startPlayLogic();
                }
            });

            // The same time and size filters apply to every query type.
            long filterTime = PreferenceManager.getFilterTime();
            long filterSize = PreferenceManager.getFilterSize();

            LiveData<List<Video>> videos = null;
            switch (listType) {
                case TYPE_ENCRYPT:
                    videos = database.videoDao().loadVideos(true, filterTime, filterSize);
                    break;
                case TYPE_FAVORITE:
                    videos = database.videoDao().loadVideosByFavorite(true, filterTime, filterSize);
                    break;
                case TYPE_HISTORY:
                    videos = database.videoDao().loadVideosByPlayDate(filterTime, filterSize);
                    break;
                case TYPE_LIST_DETAILS:
                    videos = database.videoDao().loadVideosByFolderData(currentVideo.getFolder(), filterTime, filterSize);
                    break;
                case TYPE_ALL:
                    videos = database.videoDao().loadVideos(false, filterTime, filterSize);
                    break;
            }
            // A type not handled by the switch leaves videos null, so nothing is observed and the
            // playlist stays empty.
            if (videos != null)
                videoLiveData.addSource(videos, videoList -> videoLiveData.postValue(videoList));

            videoPlayer.getPlayVideoAdapter().setOnItemClickListener((adapter, view, position) -> {
                // The clicked item becomes currentVideo before the player switches, so the cover
                // and later path checks use it.
                currentVideo = videoPlayer.getPlayVideoAdapter().getItem(position);
                if (currentVideo != null)
                    videoPlayer.loadCoverImage(currentVideo.getPath(), R.mipmap.ic_launcher);
                videoPlayer.clickAdapter(position);
            });
        } else {
            // Single-video path: there is no playlist, and an empty title falls back to the
            // video_play string.
            videoPlayer.loadCoverImage(currentVideo.getPath(), R.mipmap.ic_launcher);
            videoPlayer.setUp(currentVideo.getPath(), true, TextUtils.isEmpty(currentVideo.getTitle()) ?
                    getString(R.string.video_play) : currentVideo.getTitle());
            videoPlayer.startPlayLogic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Players are released before the effects attached to their session.
        GSYVideoManager.releaseAllVideos();
        destroyEqualizer();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    public void setEqEnabled(boolean enabled) {
        // Does nothing unless all three effects exist, so a partly failed initEqualizer changes
        // nothing here.
        if (equalizerEffect == null || bassBoost == null || virtualizer == null) {
            return;
        }

        equalizerEffect.setEnabled(enabled);
        bassBoost.setEnabled(enabled);
        virtualizer.setEnabled(enabled);
    }

    public final void setBandDbValues(int[] eqValues) {
        // eqValues needs at least five entries; only the first five are used, one per slider.
        for (short i = 0; i < 5; i++) {
            int dbValue = eqValues[i];

            if (i == 0) {
                bandSeekBar1.setDBValue(dbValue);
            } else if (i == 1) {
                bandSeekBar2.setDBValue(dbValue);
            } else if (i == 2) {
                bandSeekBar3.setDBValue(dbValue);
            } else if (i == 3) {
                bandSeekBar4.setDBValue(dbValue);
            } else if (i == 4) {
                bandSeekBar5.setDBValue(dbValue);
            }
        }
    }

    public void setEqualizerBandLevel(int equalizerBandIndex, int gain) {
        // Skipped while the effect is missing or disabled, or when the band index is past the
        // device's band count.
        if (equalizerEffect == null || !equalizerEffect.getEnabled() || equalizerBandIndex >= centerFrequencies.length) {
            return;
        }

        // dB to millibels, for example 6 dB becomes 600.
        equalizerEffect.setBandLevel((short) equalizerBandIndex, (short) (gain * 100));
    }

    /**
     * Sets the device bands from eqValues in order; bands past its entries keep their level.
     */
    public void setEqualizerBandLevel(int[] eqValues) {
        if (centerFrequencies == null || eqValues == null) {
            return;
        }

        for (short i = 0; i < centerFrequencies.length && i < eqValues.length; i++) {
            // For example, -3 becomes -300 mB; unlike the single-band overload, this does not
            // check whether the effect is enabled.
            equalizerEffect.setBandLevel(i, (short) (eqValues[i] * 100));
        }
    }

    public void setBassBoost(short strength) {
        // Strength is passed straight to setStrength, whose platform range is 0 to 1000, and only
        // while the effect exists and is enabled.
        if (bassBoost != null && bassBoost.getEnabled()) {
            bassBoost.setStrength(strength);
        }
    }

    public void setVirtualizerStrength(short strength) {
        if (virtualizer != null && virtualizer.getEnabled()) {
            virtualizer.setStrength(strength);
        }
    }

    /**
     * Titles equal to the online_play string are skipped. For local files, existence is checked on
     * the transformed path for encrypted lists; a missing file has its row deleted by its stored
     * path and shows a toast. An existing file gets its row updated with the current time. Both
     * database writes run on the disk executor.
     */
    public static void updateVideoRecord(PlayActivity context, String title, String videoPath) {
        if (!context.getString(R.string.online_play).equals(title)) {
            if (!new File(context.listType == TYPE_ENCRYPT ? Utils.getEncryptString(videoPath) : videoPath).exists()) {
                App.appExecutors.diskIO().execute(() -> {
                    context.database.videoDao().delete(videoPath);
                });
                ToastUtils.showToast(context, context.getString(R.string.video_file_not_exist));
            } else {
                App.appExecutors.diskIO().execute(() -> context.database.videoDao().updateVideo(
                        System.currentTimeMillis(), videoPath
                ));
            }
        }
    }

    public final void bindBandSeekBar(EqualizerSeekBar seekBar, int bandIndex) {
        // Progress is taken as the band gain in dB; it goes to the effect and to the saved user
        // gains.
        seekBar.setOnSeekBarChangeListener((progress, isFromUser, useAnimation, drag) -> {
            if (equalizerEffect == null || !PreferenceManager.isEqualizerOpen())
                return;
            setEqualizerBandLevel(bandIndex, progress);
            PreferenceManager.setEqualizerState(bandIndex, progress);
            // 用户操作滑块时，重置Equalizer Default项
            if (PreferenceManager.getEqualizerDefault() != 0 && isFromUser) {
                PreferenceManager.setEqualizerDefault(0);
                equalizerAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void applyEqualizerSettings() {
        boolean enable = PreferenceManager.isEqualizerOpen();
        if (enable) {
            initEqualizer(audioSessionId);
            // Index 0 uses the saved user gains and other indices use the preset row; for example,
            // a stored 2 gives Rock {9, 6, -1, 6, 9}.
            int defaultPosition = PreferenceManager.getEqualizerDefault();
            int[] equalizerLevels;
            if (defaultPosition == 0) {
                equalizerLevels = PreferenceManager.getEqualizerState();
            } else {
                equalizerLevels = equalizerPresets.get(defaultPosition).getEqualizerArray();
            }
            setBandDbValues(equalizerLevels);
            setEqualizerBandLevel(equalizerLevels);
            setBassBoost((short) PreferenceManager.getBassBoost());
            setVirtualizerStrength((short) PreferenceManager.getVirtualizerStrength());
        } else {
            // Turning off releases the effects entirely rather than just disabling them; the next
            // turn-on builds new ones.
            destroyEqualizer();
        }
        //更新eq ui
        equalizerSwitch.setChecked(enable);
        equalizerList.setEnabled(enable);
        //关闭状态下需要禁止slide touch事件
        bandSeekBar1.setEnable(enable);
        bandSeekBar2.setEnable(enable);
        bandSeekBar3.setEnable(enable);
        bandSeekBar4.setEnable(enable);
        bandSeekBar5.setEnable(enable);
        bandSeekBar1.setEqEnable(enable);
        bandSeekBar2.setEqEnable(enable);
        bandSeekBar3.setEqEnable(enable);
        bandSeekBar4.setEqEnable(enable);
        bandSeekBar5.setEqEnable(enable);

        bassBoostSeekBar.setEnabled(enable);
        virtualizerSeekBar.setEnabled(enable);
        int bassProgress = PreferenceManager.getBassBoost();
        int virtualizerProgress = PreferenceManager.getVirtualizerStrength();
        // The bars show 0 while off, but the saved strengths are only read here, not cleared, so
        // they come back when turned on.
        bassBoostSeekBar.setProgress(enable ? bassProgress : 0);
        virtualizerSeekBar.setProgress(enable ? virtualizerProgress : 0);
    }

    public final int[] presetOf(int b1, int b2, int b3, int b4, int b5) {
        // Gains in dB, in band order from lowest to highest slider.
        return new int[] {b1, b2, b3, b4, b5};
    }

    /**
     * Labels are filled in order and filling stops at the first missing band; with 3 bands, labels
     * 4 and 5 keep their layout text.
     */
    public final void updateBandLabels(int[] bandCenterFrequencies) {
        if (bandCenterFrequencies == null)
            return;
        if (bandCenterFrequencies.length < 1)
            return;
        bandLabel1.setText(formatFrequency(bandCenterFrequencies[0]));
        if (bandCenterFrequencies.length < 2)
            return;
        bandLabel2.setText(formatFrequency(bandCenterFrequencies[1]));
        if (bandCenterFrequencies.length < 3)
            return;
        bandLabel3.setText(formatFrequency(bandCenterFrequencies[2]));
        if (bandCenterFrequencies.length < 4)
            return;
        bandLabel4.setText(formatFrequency(bandCenterFrequencies[3]));
        if (bandCenterFrequencies.length < 5)
            return;
        bandLabel5.setText(formatFrequency(bandCenterFrequencies[4]));
    }

    public final String formatFrequency(int frequency) {
        // Float division keeps one decimal: 60 gives "60", 1000 gives "1.0K", 14000 gives "14.0K".
        return frequency > 999 ? (frequency / 1000f) + "K" : String.valueOf(frequency);
    }
}
