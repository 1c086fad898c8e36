package com.zenlavex.widget;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The small player of the floating window (FloatPlayerView).
 */
public class FloatingVideo extends StandardGSYVideoPlayer {

    /**
     * There is no (Context, AttributeSet) constructor, so this is built in code, not inflated from
     * XML.
     */
    public FloatingVideo(Context context) {
        super(context);
    }
}
