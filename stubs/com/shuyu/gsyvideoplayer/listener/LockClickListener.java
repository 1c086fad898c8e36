/*
 * Stand-in for the GSYVideoPlayer library's LockClickListener, written from this project's callers:
 * told when the user locks or unlocks the player's controls.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
