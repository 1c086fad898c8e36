/*
 * Stores each loaded native ad in FolderFragment, and hands it to the adapter only while the
 * adapter has none, then redraws the whole list. Later loads update the fragment's ad but leave
 * the adapter's ad as it was. Open and failure events do nothing.
 */
package ui.folder.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenlavex.modules.folder.FolderFragment;
import com.zenlavex.utils.AdManager;

public class FolderNativeAdListener implements AdManager.AdmobNativeAdLoaderListener {
    public final FolderFragment fragment;

    public FolderNativeAdListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedAdLoad(UnifiedNativeAd ad) {
        FolderFragment.setNativeAd(fragment,ad);
        // Only the first ad reaches the adapter, so the list is not redrawn on later loads.
        if (FolderFragment.getAdapter(fragment).getNativeAd() == null) {
            FolderFragment.getAdapter(fragment).setNativeAd(ad);
            FolderFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

}
