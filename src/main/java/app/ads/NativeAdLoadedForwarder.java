/*
 * Bridges the SDK's unified native-ad loaded callback to an AdManager native-ad loader listener,
 * passing each loaded ad straight through.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenlavex.utils.AdManager;

public final class NativeAdLoadedForwarder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final AdManager.AdmobNativeAdLoaderListener listener;

    public NativeAdLoadedForwarder(AdManager.AdmobNativeAdLoaderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd admobUnifiedNativeAd) {
        listener.onUnifiedAdLoad(admobUnifiedNativeAd);
    }

}
