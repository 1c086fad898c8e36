/*
 * Adapts the Google Mobile Ads AdListener to an AdManager native-ad loader listener, passing open
 * and load-failure events straight to the wrapped listener.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.zenlavex.utils.AdManager;

public final class AdListenerWrapper extends AdListener {

    public final AdManager.AdmobNativeAdLoaderListener listener;

    public AdListenerWrapper(AdManager.AdmobNativeAdLoaderListener listener) {

        this.listener = listener;
    }

    @Override
    public void onAdOpened() {
        listener.onAdOpened();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is passed on unchanged; no other AdListener event reaches the listener.
        listener.onAdFailedToLoad(errorCode);
    }

}
