/*
 * Opens EqualizerActivity under Robolectric and checks that its main controls are shown. It then
 * drives one band EqualizerSeekBar with the draw and touch helpers from PlayActivityTest, reading
 * the thumb's position from thumbRect after each draw.
 */
package com.zenlavex.modules.equalizer;

import static com.zenlavex.modules.play.PlayActivityTest.draw;
import static com.zenlavex.modules.play.PlayActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import com.zenlavex.R;
import com.zenlavex.widget.EqualizerSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {

    @Test
    public void showsTheEqualizerLayout() {
        Activity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        // isShown needs the view and every parent to be visible, so a hidden section fails here.
        for (int id : new int[] {R.id.switch_eq, R.id.recyclerView_eq, R.id.equalizerSeekBar1, R.id.equalizerSeekBar5,
                R.id.tv_bottom_seek_bar3, R.id.seekbar_bass, R.id.seekbar_virtualizer}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    /** A band slider as tall as its track image draws; moves before one frame add up, and release adds nothing. */
    @Test
    public void bandSliderFollowsTheFinger() {
        Activity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        EqualizerSeekBar bar = activity.findViewById(R.id.equalizerSeekBar1);
        int image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.seekbar_bg_on).getHeight();
        // The bar's height is its padding plus the decoded track image's height, so the track
        // fills the bar exactly.
        bar.layout(0, 0, bar.getWidth(), bar.getPaddingTop() + image + bar.getPaddingBottom());
        // A first draw places the thumb so that its resting top can be read.
        draw(bar);
        float top = bar.thumbRect.top;
        touch(bar, MotionEvent.ACTION_DOWN, 1, top);
        // Two moves, to 30 and then 40 px above the thumb's top, come before a single draw; the
        // check expects the thumb 40 px up, where the last move left the finger.
        touch(bar, MotionEvent.ACTION_MOVE, 1, top - 30);
        touch(bar, MotionEvent.ACTION_MOVE, 1, top - 40);
        draw(bar);
        // The release at the same spot must not move the thumb any further.
        touch(bar, MotionEvent.ACTION_UP, 1, top - 40);
        draw(bar);
        assertEquals(top - 40, bar.thumbRect.top, 0.01);
    }
}
