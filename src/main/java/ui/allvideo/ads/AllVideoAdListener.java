/*
 * When the ad for AllVideoFragment loads, puts its ad view in the list header and scrolls to the
 * top, but only if no header is set yet and the adapter has more than one item.
 */
package ui.allvideo.ads;

import com.google.android.gms.ads.AdListener;
import com.zenlavex.databinding.FragmentAllVideoBinding;
import com.zenlavex.modules.allvideo.AllVideoFragment;

public class AllVideoAdListener extends AdListener {
    public final AllVideoFragment fragment;

    public AllVideoAdListener(AllVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        // The header check keeps a repeated load from adding the view a second time.
        if (AllVideoFragment.getAdapter(fragment).getHeaderLayoutCount() == 0) {
            // The header is added only when the adapter reports more than one item.
            if (AllVideoFragment.getAdapter(fragment).getItemCount() > 1) {
                AllVideoFragment.getAdapter(fragment).setHeaderView(AllVideoFragment.getAdView(fragment));
                ((FragmentAllVideoBinding) AllVideoFragment.getDataBinding(fragment)).recyclerView.scrollToPosition(0);
            }
        }
    }
}
