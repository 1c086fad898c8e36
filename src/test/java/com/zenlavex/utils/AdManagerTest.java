package com.zenlavex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.TestAdFill;
import com.zenlavex.HostRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dratalin.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * These are the codes the callback passes to codes.
     */
    static final int CLOSED = AdManager.CODE_AD_CLOSED, NOT_SHOWN = AdManager.CODE_AD_NOT_SHOWED;
    Activity activity;
    final List<Integer> codes = new ArrayList<>();

    @Before
    public void setUp() {
        HostRule.loadNativeRuntime();
        TestAdFill.clearFill();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestAdFill.clearFill();
        AdManager.instance = null; // no loaded ad is left to later tests
    }

    /** Asks for the interstitial; returns whether one came on screen (and closes it). */
    boolean show(boolean force) {
        // closeInterstitial is true only when an ad was on screen, and it closes it.
        AdManager.showAd(activity, force, codes::add);
        return TestAdFill.closeInterstitial();
    }

    static void answer() {
        // Idling the main looper 600 ms lets pending ad loads answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** One ad per interval counted from its close; force skips the interval; the remote interval and switch rule. */
    @Test
    public void showRulesFollowIntervalForceAndRemoteSettings() {
        TestAdFill.setFill("Ad", null, null, null);
        AdManager.init(activity, "unit", 60);
        answer();
        assertTrue(show(false));
        answer();
        // A second ask within the interval counted from the close is refused with NOT_SHOWN, while
        // a forced ask still shows.
        assertFalse(show(false));
        assertTrue(show(true));
        answer();
        // A remote "adinterval" of "0" lets a non-forced ask show right after a close.
        PreferenceHelper.getPreferences(activity).edit().putString("adinterval", "0").commit();
        assertTrue(show(false));
        answer();
        // A remote "admob" of "off" blocks even a forced ask.
        PreferenceHelper.getPreferences(activity).edit().putString("admob", "off").commit();
        assertFalse(show(true));
        // In order, the codes come from the first show, the interval refusal, the forced show, the
        // zero interval, and the switched-off ask.
        assertEquals(List.of(CLOSED, NOT_SHOWN, CLOSED, CLOSED, NOT_SHOWN), codes);
    }

    /** With no fill the answer is "not shown" at once, and each ask loads again, so a later fill shows. */
    @Test
    public void noFillAnswersAtOnceAndLoadsAgain() {
        AdManager.init(activity, "unit", 60);
        answer();
        // With no fill, NOT_SHOWN arrives at once, before any idle.
        assertFalse(show(false));
        assertEquals(List.of(NOT_SHOWN), codes);
        answer();
        TestAdFill.setFill("Ad", null, null, null);
        // The fill comes too late for the current load, so this ask still fails; it starts a new
        // load that the next answer() completes.
        assertFalse(show(false));
        answer();
        assertTrue(show(false));
        assertEquals(List.of(NOT_SHOWN, NOT_SHOWN, CLOSED), codes);
    }
}
