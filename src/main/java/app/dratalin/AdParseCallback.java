package app.dratalin;

import com.bratelio.android.core.BratelioInterstitialAd;
import com.bratelio.android.core.InterstitialAdItem;

// Passes each status of the parsed ad item to the ad's main-thread handler.
public class AdParseCallback implements InterstitialAdItem.StatusListener {
    public final BratelioInterstitialAd ad;

    public AdParseCallback(BratelioInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onChange(int status) {
        // The status is the message code MainHandler switches on; codes outside its cases are
        // dropped there.
        ad.handler.sendEmptyMessage(status);
    }
}
