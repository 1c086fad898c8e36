/*
 * Stand-in for the GSYVideoPlayer library's GSYVideoManager, written from this project's callers:
 * the one player shared by all player views, so only one video plays at a time.
 */
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;

    private final SystemPlayerManager player = new SystemPlayerManager();
    // The view that uses the player now.
    private StandardGSYVideoPlayer listener;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null)
            videoManager = new GSYVideoManager();
        return videoManager;
    }

    public SystemPlayerManager getPlayer() {
        return player;
    }

    /** Gives view a new media player; a view that was playing before is stopped. */
    public MediaPlayer newPlayer(StandardGSYVideoPlayer view) {
        if (listener != null && listener != view)
            listener.onVideoReleased();
        listener = view;
        return player.create();
    }

    /** Stops and releases whatever plays. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener != null)
            manager.listener.onVideoReleased();
        manager.listener = null;
        manager.player.release();
    }
}
