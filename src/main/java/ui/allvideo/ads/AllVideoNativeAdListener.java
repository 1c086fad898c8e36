/*
 * Stores each loaded native ad in AllVideoFragment, and hands it to the adapter only while the
 * adapter has none, then redraws the whole list. Later loads update the fragment's ad but leave
 * the adapter's ad as it was. Open and failure events do nothing.
 */
package ui.allvideo.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenlavex.modules.allvideo.AllVideoFragment;
import com.zenlavex.utils.AdManager;

public class AllVideoNativeAdListener implements AdManager.AdmobNativeAdLoaderListener {
    public final AllVideoFragment fragment;

    public AllVideoNativeAdListener(AllVideoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedAdLoad(UnifiedNativeAd ad) {
        AllVideoFragment.setNativeAd(fragment,ad);
        // Only the first ad reaches the adapter, so the list is not redrawn on later loads.
        if (AllVideoFragment.getAdapter(fragment).getNativeAd() == null) {
            AllVideoFragment.getAdapter(fragment).setNativeAd(ad);
            AllVideoFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

}
