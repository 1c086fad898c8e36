package com.zenlavex.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.TestAdFill;
import com.zenlavex.HostRule;
import com.zenlavex.R;
import com.zenlavex.utils.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dratalin.RateManager;
import app.dratalin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class ExitFlowTest extends SdkServer.Served {

    @Before
    public void setUp() {
        HostRule.loadNativeRuntime();
        // No ad fill is carried over from an earlier test.
        TestAdFill.clearFill();
    }

    @After
    public void tearDown() {
        TestAdFill.clearFill();
        AdManager.instance = null; // no loaded ad is left to later tests
    }

    static void idle(long ms) {
        // Advances the main looper's clock and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws the frames of the drawer's slide (the host draws no screen of itself). */
    static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms, about 960 ms, carry the drawer's scroller through the slide.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            idle(16);
        }
    }

    /** Starts the app as Android does, storage allowed: the splash starts the ads and hands over to MainActivity. */
    static MainActivity start() {
        // Granted first, so the splash goes on without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Past the splash's hand-over of about 1 s.
        idle(1100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the intent the splash actually started.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Back twice asks to rate; closing that shows the exit interstitial; once it closes the exit animation runs, then the app finishes. */
    @Test
    public void backTwiceAsksRateThenShowsExitAdThenAnimates() {
        // A fill makes the exit interstitial available.
        TestAdFill.setFill("Ad", null, null, null);
        MainActivity main = start();
        RateManager.getInstance().setSettings(STORE, server.url("/rate"), "100");

        main.onBackPressed();
        assertEquals(main.getString(R.string.click_again), ShadowToast.getTextOfLatestToast());
        main.lastBackPressTime -= 2100; // a second Back 2.1 s later counts as a first one
        main.onBackPressed();
        // A second toast and no dialog show that the late press counted as a first one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        // A third press inside the window asks to rate.
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.ratedialog_btn_close).performClick();
        assertFalse(rate.isShowing());

        View exit = main.mViewDataBinding.includeExit.exitView;
        assertFalse(main.isFinishing());
        assertEquals(View.GONE, exit.getVisibility());
        // Taken before the close, so the exit animation's length can be measured.
        long closed = SystemClock.uptimeMillis();
        // Closing the interstitial shows the exit view, but the app does not finish yet.
        assertTrue(TestAdFill.closeInterstitial());
        assertEquals(View.VISIBLE, exit.getVisibility());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idle(); // the host plays the animations frame by frame
        assertEquals(View.VISIBLE, main.mViewDataBinding.includeExit.ivExitLogo.getVisibility());
        assertEquals(View.GONE, exit.getVisibility());
        assertTrue(main.isFinishing());
        // The exit animation takes at least 3 s of looper time.
        assertTrue(SystemClock.uptimeMillis() - closed >= 3000);
    }

    /** OK opens the store link and records the click; the drawer's exit then neither asks again nor waits for an ad. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void okOpensStoreAndRecordsClickSoExitDoesNotAskAgain() throws Exception {
        MainActivity main = start();
        RateManager.getInstance().setSettings(STORE, server.url("/rate"), "100");
        Intent store = SdkServer.store(main, "market://details?id=com.zenlavex");

        // Two presses with no time shift between them ask to rate at once.
        main.onBackPressed();
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        // The texts come from the zh-rCN qualifier set on this test.
        assertEquals("给我们评分", ((TextView) rate.findViewById(R.id.ratedialog_title)).getText().toString());
        TextView ok = rate.findViewById(R.id.ratedialog_btn_ok);
        assertEquals("好的", ok.getText().toString());
        ok.performClick();
        assertFalse(rate.isShowing());
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
        assertTrue(RateDialog.rateItem.hasClickRate(main));
        // The server received a clickrate event with stars "0".
        assertEquals("0", server.event("/rate", "clickrate").get("stars"));
        assertFalse(main.isFinishing());

        DrawerLayout drawer = main.mViewDataBinding.drawerLayout;
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.mViewDataBinding.navView.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        settle(drawer);
        // Still the same dialog, so the drawer's exit showed no new rating dialog.
        assertEquals(rate, ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
        // With no ad fill in this test, the app finishes without showing the exit view.
        assertEquals(View.GONE, main.mViewDataBinding.includeExit.exitView.getVisibility());
    }

    /** The texts follow language and country, then the language alone, then English; the click path asks even after a rate click. */
    @Test
    public void textsFollowLocale() {
        RateManager.getInstance().setSettings(STORE, server.url("/rate"), "100");
        // nl-rNL has no translation of its own and falls back to English.
        String[][] cases = {{"pt-rBR", "Dê-nos escores"}, {"zh-rTW", "給我們評分"}, {"nl-rNL", "Rate Us"}};
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0]);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // A recorded rate click beforehand shows that this path asks anyway.
            RateDialog.rateItem.clickRateButton(activity, "5");
            RateDialog.showClickRate(activity, null);
            Dialog rate = ShadowDialog.getLatestDialog();
            assertEquals(c[1], ((TextView) rate.findViewById(R.id.ratedialog_title)).getText().toString());
            // Closed, so the next pass reads its own new dialog.
            rate.findViewById(R.id.ratedialog_btn_close).performClick();
        }
    }
}
