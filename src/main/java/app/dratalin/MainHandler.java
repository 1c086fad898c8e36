/*
 * Receives statuses posted from other threads, with the status as msg.what, and makes the matching
 * listener call on the main looper. The listener is read when each message is handled, so one set
 * or cleared after posting still applies. A status handled while none is set is dropped.
 */
package app.dratalin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bratelio.android.core.BratelioInterstitialAd;

/**
 * Turns the interstitial's status (msg.what) into AdListener calls on the main thread; the
 * in-between states reach no listener.
 */
public class MainHandler extends Handler {
    public final BratelioInterstitialAd ad;

    public MainHandler(BratelioInterstitialAd ad) {
        super(Looper.getMainLooper());
        this.ad = ad;
    }

    @Override
    public void handleMessage(Message msg) {
        BratelioInterstitialAd.AdListener listener = ad.listener;
        if (listener == null) {
            return;
        }
        switch (msg.what) {
        case BratelioInterstitialAd.INTERSTITIAL_READY:
            listener.onAdLoaded();
            break;
        case BratelioInterstitialAd.INTERSTITIAL_FAILED:
            // No error detail travels with the message, so the code passed here is always 0.
            listener.onAdFailedToLoad(0);
            break;
        case BratelioInterstitialAd.INTERSTITIAL_OPENED:
            listener.onAdOpened();
            break;
        case BratelioInterstitialAd.INTERSTITIAL_CLICKED:
            listener.onAdClicked();
            break;
        case BratelioInterstitialAd.INTERSTITIAL_CLOSED:
            listener.onAdClosed();
            break;
        default:
            break;
        }
    }
}
