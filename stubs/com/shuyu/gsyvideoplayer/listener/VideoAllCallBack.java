/*
 * Stand-in for the GSYVideoPlayer library's VideoAllCallBack, written from this project's callers:
 * the player events the project listens to. objects[0] is always the video's title.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The player starts preparing url. */
    void onStartPrepared(String url, Object... objects);

    /** url is prepared and playing starts. */
    void onPrepared(String url, Object... objects);

    /** url cannot be opened or played. */
    void onPlayError(String url, Object... objects);
}
