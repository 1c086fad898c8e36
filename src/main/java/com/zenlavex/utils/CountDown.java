/*
 * Counts down a number of whole seconds with an Android CountDownTimer created as a
 * CountDownTicker, which receives this object. The ticker ticks once per second and can reach the
 * optional text view and the time-up callback through this object.
 */
package com.zenlavex.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import app.ads.CountDownTicker;

// Count down util to use count down timer
public class CountDown {
    public void setTimeUpListener(TimeUpCallbacks timeUpCallbacks) {
        this.timeUpCallbacks = timeUpCallbacks;
    }

    public TimeUpCallbacks timeUpCallbacks;
    public long elapse;

    public long getElapse() {
        return elapse;
    }

    public TextView textView;
    public CountDownTimer timer;

    public CountDown(long elapse) {
        this(null, elapse);
    }

    public CountDown(TextView textView) {
        this(textView, 5);
    }

    public CountDown(TextView textView, long elapse) {
        this.textView = textView;
        this.elapse = elapse;
        // elapse is in seconds, so the one-text-view constructor's default of 5 gives 5000 ms with
        // a tick every 1000 ms.
        timer = new CountDownTicker(this, elapse * 1000, 1000);
    }

    public void start() {
        timer.start();
    }

    public void reset() {
        // Only cancels; start() afterwards runs the full duration again from the beginning.
        timer.cancel();
    }

    public interface TimeUpCallbacks {
        void onTimeUp();
    }
}
