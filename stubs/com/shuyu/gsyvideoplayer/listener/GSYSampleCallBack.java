/*
 * Stand-in for the GSYVideoPlayer library's GSYSampleCallBack, written from this project's callers:
 * a VideoAllCallBack that ignores every event, to be extended for the ones wanted.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onStartPrepared(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }
}
