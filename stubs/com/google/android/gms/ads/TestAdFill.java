// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written from this project's callers.
// The test hook of the stand-in: every request answers "no fill" until a test's own call sets a fill here.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public final class TestAdFill {
    static boolean fill;
    static String headline, body, callToAction;
    static Drawable icon;
    /** The interstitial that show() put on screen and that has not been closed yet. */
    static InterstitialAd shown;

    private TestAdFill() {
    }

    /** From now on every request fills with an ad built from these assets (body, call to action and icon may be null). */
    public static void setFill(String headline, String body, String callToAction, Drawable icon) {
        TestAdFill.headline = headline;
        TestAdFill.body = body;
        TestAdFill.callToAction = callToAction;
        TestAdFill.icon = icon;
        fill = true;
    }

    /** Back to "no fill" for every request. */
    public static void clearFill() {
        fill = false;
        headline = body = callToAction = null;
        icon = null;
        shown = null;
    }

    /** The user closes the interstitial on screen; returns false when none is shown. */
    public static boolean closeInterstitial() {
        InterstitialAd ad = shown;
        if (ad == null) return false;
        shown = null;
        if (ad.listener != null) ad.listener.onAdClosed();
        return true;
    }
}
