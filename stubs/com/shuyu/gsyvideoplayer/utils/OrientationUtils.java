/*
 * Stand-in for the GSYVideoPlayer library's OrientationUtils, written from this project's callers:
 * turns the activity between portrait and landscape (the player's fullscreen) on the fullscreen
 * button, and follows the device's own turning while enabled.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final StandardGSYVideoPlayer videoPlayer;
    private final OrientationEventListener orientationListener;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    // After a click the sensor is ignored until the device is turned the way that was chosen.
    private boolean waitForDevice;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!OrientationUtils.this.videoPlayer.isRotateViewAuto())
                    return;
                boolean land = (rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300);
                boolean portrait = rotation != ORIENTATION_UNKNOWN && (rotation <= 30 || rotation >= 330);
                if (!land && !portrait)
                    return;
                if (waitForDevice) {
                    waitForDevice = land != isLandscape();
                } else if (land != isLandscape()) {
                    setLandscape(land);
                }
            }
        };
        orientationListener.enable();
    }

    public int getScreenType() {
        return screenType;
    }

    /** Switches between portrait and landscape. */
    public void resolveByClick() {
        waitForDevice = true;
        setLandscape(!isLandscape());
    }

    /** Whether turning the device turns the player. */
    public void setEnable(boolean enable) {
        if (enable)
            orientationListener.enable();
        else
            orientationListener.disable();
    }

    public void releaseListener() {
        orientationListener.disable();
    }

    private boolean isLandscape() {
        return screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    private void setLandscape(boolean land) {
        // Both landscape sides request SCREEN_ORIENTATION_LANDSCAPE in this stub; the library
        // turns to reverse landscape for the other side.
        screenType = land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(screenType);
        videoPlayer.getFullscreenButton().setImageResource(land ?
                videoPlayer.getShrinkImageRes() : videoPlayer.getEnlargeImageRes());
    }
}
