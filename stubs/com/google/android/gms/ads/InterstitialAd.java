// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written from this project's callers.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    AdListener listener;
    String adUnitId;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        }, () -> {
            if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded ad shows once; it stays on screen until TestAdFill.closeInterstitial(). */
    public void show() {
        if (!loaded) return;
        loaded = false;
        TestAdFill.shown = this;
        if (listener != null) listener.onAdOpened();
    }
}
