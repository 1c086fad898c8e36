/*
 * Drives a CountDown from an Android CountDownTimer: each tick stores the whole seconds left in
 * countDown.elapse and shows them in its TextView, if it has one. At the finish the CountDown is
 * reset before its time-up callback fires.
 */
package app.ads;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.zenlavex.utils.CountDown;

public class CountDownTicker extends CountDownTimer {
    public final CountDown countDown;

    public CountDownTicker(CountDown countDown, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.countDown = countDown;
    }

    @Override
    public void onFinish() {
        countDown.reset();
        CountDown.TimeUpCallbacks callbacks = countDown.timeUpCallbacks;
        if (callbacks != null)
            callbacks.onTimeUp();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left gives an elapse of 2.
        countDown.elapse = millisUntilFinished / 1000;
        TextView textView = countDown.textView;
        if (textView != null)
            textView.setText(String.valueOf(countDown.elapse));
    }
}
