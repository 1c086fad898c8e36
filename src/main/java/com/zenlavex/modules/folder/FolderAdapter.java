package com.zenlavex.modules.folder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenlavex.R;
import com.zenlavex.bean.PlayList;
import com.zenlavex.common.BaseBindingViewHolder;

/**
 * Item type 0 is a folder row with its name and number of videos, and type 1 is the single native
 * ad slot.
 */
public class FolderAdapter extends BaseMultiItemQuickAdapter<PlayList, BaseBindingViewHolder> {

    public UnifiedNativeAd nativeAd;

    public FolderAdapter() {
        // Null starts the adapter with no data; rows come from setNewData.
        super(null);
        addItemType(0, R.layout.item_folder);
        addItemType(1, R.layout.ad_unified_video);
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void convert(BaseBindingViewHolder helper, PlayList item) {
        switch (helper.getItemViewType()) {
            case 0:
                int count = item.getVideos() == null ? 0 : item.getVideos().size();
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_count, helper.itemView.getContext().getString(R.string.folder_video_count, count));
                break;

            case 1:
                UnifiedNativeAdView adView = (UnifiedNativeAdView) helper.getView(R.id.adView);
                ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
                if (nativeAd != null) {
                    adView.setVisibility(View.VISIBLE);
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // The asset views are set before setNativeAd, so the SDK can track them.
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    if (nativeAd.getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    }
                    if (nativeAd.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }
                    if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                    adView.setNativeAd(nativeAd);
                } else {
                    // Without an ad, height 0 and GONE collapse the row so no blank gap shows.
                    adView.setVisibility(View.GONE);
                    layoutParams.height = 0;
                }
                break;
        }
    }
}
