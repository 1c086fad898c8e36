/*
 * Fills AdManager.nativeAdCache under one key when a native ad loads. If the slot holds a waiting
 * loader listener, that listener gets the ad first; either way the slot then holds the ad itself.
 * Failures are only logged.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenlavex.utils.AdManager;

public final class NativeAdCacheListener implements AdManager.AdmobNativeAdLoaderListener {

    public final String key;

    public NativeAdCacheListener(String key) {
        this.key = key;
    }

    @Override
    public void onUnifiedAdLoad(UnifiedNativeAd admobUnifiedNativeAd) {
        Log.e("onUnifiedAdLoad", "onUnifiedAdLoad");
        // The cache slot holds either a waiting listener or the loaded ad itself
        Object listener = AdManager.nativeAdCache.get(key);
        // instanceof already excludes null; a slot holding anything else, such as an ad from an
        // earlier load, is simply overwritten.
        if (listener != null && listener instanceof AdManager.AdmobNativeAdLoaderListener) {
            ((AdManager.AdmobNativeAdLoaderListener) listener).onUnifiedAdLoad(admobUnifiedNativeAd);
            // The listener is replaced by the ad, so it is told only once; a later load for the
            // same key just replaces the cached ad.
            AdManager.nativeAdCache.put(key,admobUnifiedNativeAd);
        }else {
            AdManager.nativeAdCache.put(key,admobUnifiedNativeAd);
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("onAdFailedToLoad", "onAdFailedToLoad");
    }

}
