/*
 * Stand-in for the GSYVideoPlayer library's ListGSYVideoPlayer, written from this project's
 * callers: a StandardGSYVideoPlayer over a list of videos that goes on to the next one when a
 * video ends.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.ArrayList;
import java.util.List;

public class ListGSYVideoPlayer extends StandardGSYVideoPlayer {
    protected List<GSYVideoModel> uriList = new ArrayList<>();
    protected int playPosition;
    protected boolean cacheWithPlay;

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the list (not a copy) and sets the video at position; startPlayLogic plays it. */
    public boolean setUp(List<GSYVideoModel> url, boolean cacheWithPlay, int position) {
        uriList = url;
        playPosition = position;
        this.cacheWithPlay = cacheWithPlay;
        GSYVideoModel model = url.get(position);
        return setUp(model.getUrl(), cacheWithPlay, model.getTitle());
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** Plays the next video; false at the end of the list. */
    public boolean playNext() {
        if (playPosition + 1 >= uriList.size())
            return false;
        setUp(uriList, cacheWithPlay, playPosition + 1);
        startPlayLogic();
        return true;
    }

    @Override
    protected void onAutoCompletion() {
        playNext();
    }
}
