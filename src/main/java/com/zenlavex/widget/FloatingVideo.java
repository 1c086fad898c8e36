package com.zenlavex.widget;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The small player of the floating window (FloatPlayerView): play/pause and progress only. A
 * floating window cannot go fullscreen, so its fullscreen button is hidden.
 */
public class FloatingVideo extends StandardGSYVideoPlayer {

    public FloatingVideo(Context context) {
        super(context);
        getFullscreenButton().setVisibility(GONE);
    }
}
