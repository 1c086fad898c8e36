package app.dratalin;

import com.bratelio.android.core.BratelioInterstitialAd;

/**
 * A daemon thread, so a load still running never keeps the JVM alive.
 */
public class AdLoadThread extends Thread {
    public final BratelioInterstitialAd ad;

    public AdLoadThread(BratelioInterstitialAd ad) {
        this.ad = ad;
        setDaemon(true);
    }

    @Override
    public void run() {
        ad.requestAd(ad.context);
        // Without a parsed item no status change tells the listener, so the failure is sent here.
        if (ad.adItem == null) {
            ad.handler.sendEmptyMessage(BratelioInterstitialAd.INTERSTITIAL_FAILED);
        }
    }
}
