/*
 * Stand-in for the GSYVideoPlayer library's StandardGSYVideoPlayer, written from this project's
 * callers: a player view of plain Android views (back, title, lock, play/pause, progress,
 * fullscreen button) that plays one URL at a time through GSYVideoManager's
 * android.media.MediaPlayer and reports start, prepared and error to its VideoAllCallBack as the
 * library's player does. A tap shows or hides the controls; with the touch widget on, a sideways
 * drag seeks. Its layout is layout/gsy_video_player.xml.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.zenlavex.R;

import java.io.IOException;
import java.util.Locale;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_COMPLETE = 6;
    public static final int STATE_ERROR = 7;
    // Controls hide by themselves this long after they show while playing.
    private static final int HIDE_DELAY = 4000;

    protected int currentState = STATE_NORMAL;
    protected String url;
    protected String title;
    protected VideoAllCallBack videoAllCallBack;
    protected LockClickListener lockClickListener;
    protected boolean isTouchWiget = true;
    protected boolean needLockFull;
    protected boolean ifCurrentIsFullscreen;
    protected boolean rotateViewAuto = true;
    protected boolean locked;
    protected boolean controlsShown = true;
    protected int enlargeImageRes = R.drawable.ic_video_enlarge;
    protected int shrinkImageRes = R.drawable.ic_video_shrink;

    protected MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean pauseWhenPrepared;
    private boolean seekBarTracking;
    private int duration;
    private int videoWidth;
    private int videoHeight;
    private float downX;
    private int downPosition;
    private int seekPosition = -1;
    private int touchSlop;

    protected FrameLayout surfaceContainer;
    protected FrameLayout thumbContainer;
    protected View renderView;
    protected ViewGroup topBar;
    protected View bottomBar;
    protected ImageView backButton;
    protected TextView titleTextView;
    protected ImageView lockButton;
    protected ImageView startButton;
    protected TextView currentTimeView;
    protected TextView totalTimeView;
    protected SeekBar progressBar;
    protected ImageView fullscreenButton;

    private final Runnable hideTask = () -> showControls(false);

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || currentState != STATE_PLAYING)
                return;
            showProgress(mediaPlayer.getCurrentPosition());
            postDelayed(this, 500);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init();
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.gsy_video_player, this);
        surfaceContainer = findViewById(R.id.player_surface_container);
        thumbContainer = findViewById(R.id.player_thumb);
        topBar = findViewById(R.id.player_layout_top);
        bottomBar = findViewById(R.id.player_layout_bottom);
        backButton = findViewById(R.id.player_back);
        titleTextView = findViewById(R.id.player_title);
        lockButton = findViewById(R.id.player_lock);
        startButton = findViewById(R.id.player_start);
        currentTimeView = findViewById(R.id.player_current);
        totalTimeView = findViewById(R.id.player_total);
        progressBar = findViewById(R.id.player_progress);
        fullscreenButton = findViewById(R.id.player_fullscreen);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        fullscreenButton.setImageResource(enlargeImageRes);

        startButton.setOnClickListener(v -> clickStart());
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
            showControls(true);
            if (lockClickListener != null)
                lockClickListener.onClick(v, locked);
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser)
                    currentTimeView.setText(formatTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTracking = true;
                removeCallbacks(hideTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTracking = false;
                seekTo(seekBar.getProgress());
                showControls(true);
            }
        });

        renderView = GSYVideoType.sTextureMediaPlay ? newTextureView() : newSurfaceView();
        surfaceContainer.addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceContainer.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> {
            if (r - l != oldR - oldL || b - t != oldB - oldT)
                post(this::fitRenderView);
        });
    }

    /** Sets the video; cacheWithPlay is not used, as the stand-in plays straight from url. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        return true;
    }

    /** Prepares the video set by setUp and plays it once prepared. */
    public void startPlayLogic() {
        currentState = STATE_PREPARING;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        thumbContainer.setVisibility(VISIBLE);
        updateStartButton();
        showProgress(0);
        totalTimeView.setText(formatTime(0));
        if (videoAllCallBack != null)
            videoAllCallBack.onStartPrepared(url, title);
        MediaPlayer player = mediaPlayer = GSYVideoManager.instance().newPlayer(this);
        player.setOnPreparedListener(this::onPrepared);
        player.setOnCompletionListener(this::onCompletion);
        player.setOnErrorListener(this::onError);
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            fitRenderView();
        });
        try {
            player.setDataSource(url);
            if (surface != null)
                player.setSurface(surface);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void onVideoPause() {
        if (currentState == STATE_PREPARING)
            pauseWhenPrepared = true;
        if (currentState != STATE_PLAYING)
            return;
        mediaPlayer.pause();
        currentState = STATE_PAUSE;
        removeCallbacks(progressTask);
        setKeepScreenOn(false);
        updateStartButton();
        showControls(true);
    }

    public void onVideoResume() {
        pauseWhenPrepared = false;
        if (currentState == STATE_PAUSE)
            play();
    }

    /** Called by GSYVideoManager when this view's media player is released. */
    public void onVideoReleased() {
        removeCallbacks(progressTask);
        mediaPlayer = null;
        currentState = STATE_NORMAL;
        setKeepScreenOn(false);
        updateStartButton();
    }

    /** Called when a video plays to its end. */
    protected void onAutoCompletion() {
    }

    /** Shows or hides the controls; while locked only the lock button shows. */
    protected void showControls(boolean show) {
        controlsShown = show;
        topBar.setVisibility(show && !locked ? VISIBLE : GONE);
        bottomBar.setVisibility(show && !locked ? VISIBLE : GONE);
        lockButton.setVisibility(show && needLockFull && ifCurrentIsFullscreen ? VISIBLE : GONE);
        removeCallbacks(hideTask);
        if (show && currentState == STATE_PLAYING)
            postDelayed(hideTask, HIDE_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPosition = mediaPlayer != null && duration > 0 ? mediaPlayer.getCurrentPosition() : -1;
                seekPosition = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // In the library the touch widget also turns vertical drags into volume and
                // brightness changes. This stub only seeks with a sideways drag.
                if (isTouchWiget && !locked && downPosition >= 0 && (seekPosition >= 0 || Math.abs(dx) > touchSlop)) {
                    // A drag across the whole width moves by the whole duration.
                    seekPosition = Math.max(0, Math.min(duration, downPosition + (int) (dx / getWidth() * duration)));
                    showProgress(seekPosition);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (seekPosition >= 0)
                    seekTo(seekPosition);
                else
                    showControls(!controlsShown);
                seekPosition = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onPrepared(MediaPlayer player) {
        if (player != mediaPlayer)
            return;
        duration = Math.max(player.getDuration(), 0);
        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();
        fitRenderView();
        progressBar.setMax(duration);
        totalTimeView.setText(formatTime(duration));
        thumbContainer.setVisibility(GONE);
        if (pauseWhenPrepared) {
            currentState = STATE_PAUSE;
            updateStartButton();
        } else {
            play();
        }
        if (videoAllCallBack != null)
            videoAllCallBack.onPrepared(url, title);
    }

    private void onCompletion(MediaPlayer player) {
        if (player != mediaPlayer)
            return;
        currentState = STATE_COMPLETE;
        removeCallbacks(progressTask);
        showProgress(duration);
        setKeepScreenOn(false);
        updateStartButton();
        showControls(true);
        onAutoCompletion();
    }

    private boolean onError(MediaPlayer player, int what, int extra) {
        if (player != mediaPlayer)
            return true;
        GSYVideoManager.releaseAllVideos();
        currentState = STATE_ERROR;
        thumbContainer.setVisibility(VISIBLE);
        updateStartButton();
        showControls(true);
        if (videoAllCallBack != null)
            videoAllCallBack.onPlayError(url, title);
        return true;
    }

    private void clickStart() {
        if (currentState == STATE_PLAYING)
            onVideoPause();
        else if (currentState == STATE_PAUSE || currentState == STATE_COMPLETE)
            play();
        else if (currentState != STATE_PREPARING)
            startPlayLogic();
    }

    // Starts from the prepared, paused or completed state; a completed video starts over.
    private void play() {
        mediaPlayer.start();
        currentState = STATE_PLAYING;
        setKeepScreenOn(true);
        updateStartButton();
        removeCallbacks(progressTask);
        progressTask.run();
        showControls(controlsShown);
    }

    private void seekTo(int position) {
        if (mediaPlayer != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE
                || currentState == STATE_COMPLETE)) {
            mediaPlayer.seekTo(position);
            showProgress(position);
        }
    }

    private void showProgress(int position) {
        if (seekBarTracking)
            return;
        progressBar.setProgress(position);
        currentTimeView.setText(formatTime(position));
    }

    private void updateStartButton() {
        startButton.setImageResource(currentState == STATE_PLAYING ?
                android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    // Gives the render view the largest size with the video's aspect that fits the container.
    private void fitRenderView() {
        int width = surfaceContainer.getWidth();
        int height = surfaceContainer.getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width == 0 || height == 0)
            return;
        ViewGroup.LayoutParams params = renderView.getLayoutParams();
        boolean wider = (long) width * videoHeight > (long) height * videoWidth;
        int fitWidth = wider ? height * videoWidth / videoHeight : width;
        int fitHeight = wider ? height : width * videoHeight / videoWidth;
        if (params.width != fitWidth || params.height != fitHeight) {
            params.width = fitWidth;
            params.height = fitHeight;
            renderView.setLayoutParams(params);
        }
    }

    private View newSurfaceView() {
        SurfaceView view = new SurfaceView(getContext());
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                setSurface(null);
            }
        });
        return view;
    }

    private View newTextureView() {
        TextureView view = new TextureView(getContext());
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                setSurface(new Surface(texture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                Surface old = surface;
                setSurface(null);
                if (old != null)
                    old.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        return view;
    }

    private void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null)
            mediaPlayer.setSurface(surface);
    }

    private static String formatTime(int milliseconds) {
        int seconds = Math.max(milliseconds, 0) / 1000;
        return seconds >= 3600 ?
                String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60) :
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Shows view over the picture until the video plays. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public int getEnlargeImageRes() {
        return enlargeImageRes;
    }

    /** The fullscreen button's image outside fullscreen. */
    public void setEnlargeImageRes(int enlargeImageRes) {
        this.enlargeImageRes = enlargeImageRes;
        fullscreenButton.setImageResource(enlargeImageRes);
    }

    public int getShrinkImageRes() {
        return shrinkImageRes;
    }

    /** The fullscreen button's image in fullscreen. */
    public void setShrinkImageRes(int shrinkImageRes) {
        this.shrinkImageRes = shrinkImageRes;
    }

    /** Whether a sideways drag seeks. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    /** Whether the lock button shows in fullscreen. */
    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        showControls(controlsShown);
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        this.ifCurrentIsFullscreen = ifCurrentIsFullscreen;
        showControls(controlsShown);
    }

    public boolean isRotateViewAuto() {
        return rotateViewAuto;
    }

    /** Whether OrientationUtils follows the device's turning. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** The player shown now; the stand-in has no separate fullscreen player, so this one. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Duration in ms of the prepared video, 0 before. */
    public int getDuration() {
        return duration;
    }

    public int getCurrentVideoWidth() {
        return videoWidth;
    }

    public int getCurrentVideoHeight() {
        return videoHeight;
    }
}
