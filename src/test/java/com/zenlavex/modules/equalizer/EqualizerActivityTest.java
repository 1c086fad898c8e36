package com.zenlavex.modules.equalizer;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenlavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {

    @Test
    public void showsTheEqualizerLayout() {
        Activity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        for (int id : new int[] {R.id.switch_eq, R.id.recyclerView_eq, R.id.equalizerSeekBar1, R.id.equalizerSeekBar5,
                R.id.tv_bottom_seek_bar3, R.id.seekbar_bass, R.id.seekbar_virtualizer}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }
}
