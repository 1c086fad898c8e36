package com.zenlavex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.ListGSYVideoPlayer;
import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.image.ImageLoaderManager;
import com.zenlavex.modules.play.PlayVideoAdapter;
import com.zenlavex.utils.PreferenceManager;

import java.util.List;

/**
 * The player screen's list player. Besides playing, it shows the play list (a PlayVideoAdapter
 * whose marked row is the playing video), holds the equalizer panel, has a mute button, and tells
 * a listener when its controls show or hide. The play list and the equalizer panel show while the
 * controls are hidden; showing the controls closes the play list.
 */
public class ListVideoPlayer extends ListGSYVideoPlayer {

    public interface ContainerShowListener {
        void onShow(boolean show);
    }

    public final PlayVideoAdapter playVideoAdapter = new PlayVideoAdapter();
    // Row of the video that plays or is about to play.
    public int playVideoIndex;
    public View eqView;
    public ContainerShowListener containerShowListener;
    public ImageView coverImage;
    public FrameLayout eqContainer;
    public RecyclerView playList;
    public TextView muteButton;
    public TextView listButton;

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's views become children of this player, so the lookups below find them.
        inflate(context, R.layout.list_video_player, this);
        eqContainer = findViewById(R.id.player_eq_container);
        playList = findViewById(R.id.player_play_list);
        muteButton = findViewById(R.id.player_mute);
        listButton = findViewById(R.id.player_list);
        // The buttons go to the end of the top bar, so they show and hide with it.
        View actions = findViewById(R.id.player_actions);
        // A view can have only one parent, so it leaves this player before joining the top bar.
        removeView(actions);
        topBar.addView(actions);

        playList.setLayoutManager(new LinearLayoutManager(context));
        playList.setAdapter(playVideoAdapter);
        muteButton.setOnClickListener(v -> {
            PreferenceManager.setMute(!PreferenceManager.isMute());
            // Runs after the toggle, so the volume and the button text follow the new setting.
            initMute();
        });
        findViewById(R.id.player_eq).setOnClickListener(v -> clickEqView());
        listButton.setOnClickListener(v -> {
            // Hiding the controls first matters: showing them closes the play list again.
            showControls(false);
            playList.setVisibility(VISIBLE);
            playList.scrollToPosition(playVideoIndex);
        });
        initMute();
    }

    public PlayVideoAdapter getPlayVideoAdapter() {
        return playVideoAdapter;
    }

    /** Shows videos in the play list; the list button shows only when there are some. */
    public void setAdapterData(List<Video> videos) {
        playVideoAdapter.setNewData(videos);
        // videos must not be null.
        listButton.setVisibility(videos.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Sets the row to mark, which is also the playing video's place in the list the player holds
     * (a refreshed list may have moved it); rows already shown change on the next notify.
     */
    public void setPlayingIndex(int index) {
        // playPosition is the base player's position, kept equal to the marked row so
        // getPlayingPosition agrees with it.
        playVideoIndex = playPosition = index;
        playVideoAdapter.setPlayingIndex(index);
    }

    public int getPlayVideoIndex() {
        return playVideoIndex;
    }

    /** Position in the play list of the video the player has set up. */
    public int getPlayingPosition() {
        return getPlayPosition();
    }

    /** Points the play list at the video about to play: marks its row and scrolls to it. */
    public void changePlayManager(int index) {
        setPlayingIndex(index);
        // Rows already on screen only show the new mark after this.
        playVideoAdapter.notifyDataSetChanged();
        playList.scrollToPosition(index);
    }

    /** Plays the video of the tapped row and closes the play list. */
    public void clickAdapter(int position) {
        playList.setVisibility(GONE);
        changePlayManager(position);
        // Sets up the player's own list again at the tapped row, so next and previous keep working
        // through it.
        setUp(uriList, cacheWithPlay, position);
        startPlayLogic();
    }

    /** Moves the equalizer panel into the player, over the picture at the end side, hidden. */
    public void setEqView(View eqView) {
        // eqView must already have a parent and layout params. It leaves that parent here, since a
        // view can have only one.
        this.eqView = eqView;
        ((ViewGroup) eqView.getParent()).removeView(eqView);
        eqContainer.addView(eqView, new FrameLayout.LayoutParams(eqView.getLayoutParams().width,
                LayoutParams.MATCH_PARENT, Gravity.END));
        eqView.setVisibility(GONE);
    }

    /** Shows the equalizer panel, hiding the controls, or hides it. */
    public void clickEqView() {
        boolean show = eqView.getVisibility() != VISIBLE;
        eqView.setVisibility(show ? VISIBLE : GONE);
        // Hiding the panel leaves the controls as they are.
        if (show)
            showControls(false);
    }

    public void setContainerShowListener(ContainerShowListener containerShowListener) {
        this.containerShowListener = containerShowListener;
    }

    @Override
    protected void showControls(boolean show) {
        super.showControls(show);
        // Only showing the controls closes the play list; hiding them leaves it as it was.
        if (show)
            playList.setVisibility(GONE);
        // The listener hears both showing and hiding.
        if (containerShowListener != null)
            containerShowListener.onShow(show);
    }

    /** Shows the video's picture, or res while it loads or when it cannot, until playing starts. */
    public void loadCoverImage(String path, int res) {
        // The cover view is made once and reused for every later video.
        if (coverImage == null) {
            coverImage = new ImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            setThumbImageView(coverImage);
        }
        ImageLoaderManager.getImageLoader().loadImageEx(getContext(), path, coverImage, res, res);
    }

    /** Applies the saved mute setting to the playing video and to the mute button. */
    public void initMute() {
        boolean mute = PreferenceManager.isMute();
        // Before playback there is no player to set. The button text still follows the setting.
        if (mediaPlayer != null)
            mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        muteButton.setText(mute ? R.string.player_unmute : R.string.player_mute);
    }
}
