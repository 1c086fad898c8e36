/*
 * Handles interstitial ad events for an AdManager: closing an ad requests the next one and then
 * notifies the manager, while a load failure logs the error code and clears the manager's
 * interstitial ad.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.zenlavex.utils.AdManager;

public class InterstitialAdListener extends AdListener {
    public final AdManager manager;

    public InterstitialAdListener(AdManager manager){
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        // The next ad is requested before the close is reported.
        AdManager.loadInterstitialAdFor(manager);
        AdManager.notifyAdClosed(manager);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("adlog","admob failed to load: "+errorCode);
        // Leaves the manager holding no interstitial ad.
        AdManager.setInterstitialAd(manager,null);
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }
}
