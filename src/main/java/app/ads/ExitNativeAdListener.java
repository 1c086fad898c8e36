/*
 * Handles native-ad loader events for the exit ad: a loaded ad is handed to
 * AdManager.setExitNativeAd for the given manager, and an opened ad is reported to the exit
 * listener as a click.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenlavex.utils.AdManager;

public class ExitNativeAdListener implements AdManager.AdmobNativeAdLoaderListener {
    public final AdManager.ExitNativeAdLoaderListener listener;
    public final AdManager manager;

    public ExitNativeAdListener(AdManager manager, AdManager.ExitNativeAdLoaderListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onUnifiedAdLoad(UnifiedNativeAd ad) {
        AdManager.setExitNativeAd(manager,ad);
    }

    @Override
    public void onAdOpened() {
        // Opening the ad is the only event that reaches the exit listener.
        listener.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

}
