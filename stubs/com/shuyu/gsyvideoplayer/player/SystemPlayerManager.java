/*
 * Stand-in for the GSYVideoPlayer library's SystemPlayerManager, written from this project's
 * callers: holds the android.media.MediaPlayer that plays the current video.
 */
package com.shuyu.gsyvideoplayer.player;

import android.media.MediaPlayer;

public class SystemPlayerManager {
    private MediaPlayer mediaPlayer;

    /** The media player of the current video, or null when nothing is loaded. */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Releases the previous media player and makes a new one. */
    public MediaPlayer create() {
        release();
        mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
