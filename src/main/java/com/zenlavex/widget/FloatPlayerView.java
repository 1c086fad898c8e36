/*
 * Hosts a FloatingVideo that fills the frame and sets it up with a fixed video source and title as
 * soon as the view is built. Pause and resume calls from the host are forwarded to the player's
 * current instance.
 */
package com.zenlavex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class FloatPlayerView extends FrameLayout {
    public FloatingVideo videoPlayer;


    public FloatPlayerView(Context context) {
        super(context);
        init();

    }

    public FloatPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        videoPlayer = new FloatingVideo(getContext());

        LayoutParams layoutParams =new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Each constructor reaches this, so every instance starts with the same source and title.
        addView(videoPlayer, layoutParams);
        videoPlayer.setUp("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4", true, "测试视频");
        videoPlayer.setIsTouchWiget(false);
    }

    public void onPause(){
        // These calls go to the player returned by getCurrentPlayer(), which need not be
        // videoPlayer itself.
        videoPlayer.getCurrentPlayer().onVideoPause();
    }
    public void onResume(){
        videoPlayer.getCurrentPlayer().onVideoResume();
    }

}
