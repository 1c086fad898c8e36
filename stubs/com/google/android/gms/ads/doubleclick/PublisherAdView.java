// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written from this project's callers.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdRequest;

/** A banner: once filled it shows an "Ad" label at the height of the first ad size. */
public final class PublisherAdView extends FrameLayout {
    AdListener listener;
    AdSize[] adSizes;
    String adUnitId;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The listener is read when the answer comes, so one set after loadAd still hears it. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        AdRequest.answer(this::fill, () -> {
            if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }

    void fill() {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("Ad");
        float density = getResources().getDisplayMetrics().density;
        // With no ad sizes this stub falls back to LARGE_BANNER; the SDK requires ad sizes to be
        // set before loadAd is called.
        AdSize size = adSizes != null && adSizes.length > 0 ? adSizes[0] : AdSize.LARGE_BANNER;
        text.setMinHeight((int) (size.height * density));
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (listener != null) listener.onAdLoaded();
    }
}
