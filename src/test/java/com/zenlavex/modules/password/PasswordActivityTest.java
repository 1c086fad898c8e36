/*
 * Drives PasswordActivity's number pad through its RecyclerView to check the enter-then-confirm
 * flow, the reset button and the handling of a confirmation that differs. tap() finds pad keys by
 * their label text and clicks them, then gives the main looper one turn. filledOvals() counts the
 * four indicator ovals whose background came from the filled drawable, and title() reads the step
 * heading. Every test starts from seed() with no videos, so each one gets a fresh database and
 * reset static state.
 */
package com.zenlavex.modules.password;

import static com.zenlavex.modules.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.R;
import com.zenlavex.utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    private PasswordActivity activity;

    @Before
    public void start() throws Exception {
        // Called with no videos, seed still opens a fresh database and clears the app's static
        // fields before the activity starts.
        seed();
        activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
    }

    /** Taps these keys of the number pad, by their labels. */
    private void tap(String... keys) throws InterruptedException {
        RecyclerView pad = activity.mViewDataBinding.recyclerView;
        for (String key : keys) {
            // The pad is measured and laid out again before each key, at 480 px wide with free
            // height, so every key is a laid-out child that can be searched.
            pad.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            pad.layout(0, 0, 480, pad.getMeasuredHeight());
            for (int i = 0; i < pad.getChildCount(); i++) {
                // Keys are matched by their label, and a label that no child shows is passed over
                // without an error.
                if (key.contentEquals(((TextView) pad.getChildAt(i).findViewById(R.id.tv_key)).getText())) {
                    pad.getChildAt(i).performClick();
                }
            }
        }
        // One 25 ms turn lets the work the taps posted run before the caller checks the ovals or
        // the title.
        settle(1);
    }

    private int filledOvals() {
        int filled = 0;
        for (View oval : new View[]{activity.findViewById(R.id.oval1), activity.findViewById(R.id.oval2),
                activity.findViewById(R.id.oval3), activity.findViewById(R.id.oval4)}) {
            filled += shadowOf(oval.getBackground()).getCreatedFromResId() == R.drawable.oval_password_filled ? 1 : 0;
        }
        return filled;
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_pwd_title)).getText().toString();
    }

    /** Four digits fill the ovals; the same four again store the password and close the screen. */
    @Test
    public void fourDigitsTwiceSetThePassword() throws Exception {
        tap("1", "2", "3");
        assertEquals(3, filledOvals());
        tap("4");
        // After the fourth digit, the screen clears the ovals and asks for confirmation; the title
        // may change on a later looper turn, so the test waits for it.
        waitFor(() -> title().equals(activity.getString(R.string.password_confirm)));
        assertEquals(0, filledOvals());
        tap("1", "2", "3", "4");
        // A matching second entry stores the password and closes the screen.
        waitFor(activity::isFinishing);
        assertEquals("1234", PreferenceManager.getPassword());
        assertEquals(activity.getString(R.string.password_set_success), ShadowToast.getTextOfLatestToast());
    }

    /** Reset clears the digits, and a confirmation that differs starts over. */
    @Test
    public void resetAndMismatch() throws Exception {
        tap("1", "2");
        assertEquals(2, filledOvals());
        activity.findViewById(R.id.tv_reset).performClick();
        assertEquals(0, filledOvals());

        tap("1", "2", "3", "4");
        waitFor(() -> title().equals(activity.getString(R.string.password_confirm)));
        tap("5", "6", "7", "8");
        waitFor(() -> activity.getString(R.string.password_mismatch).equals(ShadowToast.getTextOfLatestToast()));
        // A mismatch goes back to the first entry step, with the set-new title and empty ovals.
        assertEquals(activity.getString(R.string.password_set_new), title());
        assertEquals(0, filledOvals());
        // A mismatch stores nothing.
        assertEquals("", PreferenceManager.getPassword());
        assertFalse(activity.isFinishing());
    }
}
