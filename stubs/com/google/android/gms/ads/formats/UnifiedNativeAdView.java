// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), written from this project's callers.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The frame an ad layout holds around the views of a native ad's assets. */
public class UnifiedNativeAdView extends FrameLayout {
    View headlineView, bodyView, callToActionView, iconView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    /** Registers the ad with its views: a tap on the call to action opens the ad (the loader's onAdOpened). */
    public void setNativeAd(UnifiedNativeAd ad) {
        // Here only the call to action takes taps; the SDK tracks every asset view.
        if (callToActionView == null) return;
        callToActionView.setOnClickListener(v -> {
            if (ad.adListener != null) ad.adListener.onAdOpened();
        });
    }
}
