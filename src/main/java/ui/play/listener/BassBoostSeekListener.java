/*
 * Applies bass-boost seek bar changes made by the user: the progress is saved through
 * PreferenceManager and then passed to PlayActivity.setBassBoost.
 */
package ui.play.listener;

import android.widget.SeekBar;

import com.zenlavex.modules.play.PlayActivity;
import com.zenlavex.utils.PreferenceManager;

public class BassBoostSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayActivity activity;

    public BassBoostSeekListener(PlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is skipped, so only user drags are saved and applied.
        if (fromUser) {
            PreferenceManager.setBassBoost(progress);
            // The cast to short keeps the value unchanged only up to 32767.
            activity.setBassBoost((short)progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
