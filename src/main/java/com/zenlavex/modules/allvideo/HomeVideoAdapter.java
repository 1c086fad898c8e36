/*
 * Renders two kinds of rows, chosen by each Video's item type: type 0 shows a video's thumbnail,
 * title, duration and favorite state, and type 1 fills a UnifiedNativeAdView from the single ad
 * held in nativeAd. The adapter starts with no data and receives its list later through
 * setNewData; every type-1 row shows the same ad.
 */
package com.zenlavex.modules.allvideo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseBindingViewHolder;
import com.zenlavex.common.image.ImageLoaderManager;
import com.zenlavex.utils.Utils;

public class HomeVideoAdapter extends BaseMultiItemQuickAdapter<Video, BaseBindingViewHolder> {

    public UnifiedNativeAd nativeAd;

    public HomeVideoAdapter() {
        // Passing null starts the adapter with an empty list.
        super(null);
        addItemType(0, R.layout.item_home_video);
        addItemType(1, R.layout.ad_unified_video);

    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void convert(BaseBindingViewHolder helper, Video item) {
        // View types other than 0 and 1 are left unbound.
        switch (helper.getItemViewType()){
            case 0:
                ImageView ivThumb = (ImageView) helper.getView(R.id.iv_thumb);
                // The thumbnail is loaded from the video file's path, with
                // R.drawable.ic_default_video passed as the default image.
                ImageLoaderManager.getImageLoader().loadRoundImageEx(ivThumb.getContext(),item.getPath(),ivThumb,R.drawable.ic_default_video);
                // Registering iv_more and iv_favorite here sends their taps to the item-child
                // click listener instead of the row click.
                helper.setImageResource(R.id.iv_favorite,item.isFavorite() ? R.drawable.ic_play_favorite_pre : R.drawable.ic_play_favorite_nor)
                        .setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_time, Utils.formatDuration(item.getDuration()))
                        .addOnClickListener(R.id.iv_more).addOnClickListener(R.id.iv_favorite);

                break;

            case 1:
                UnifiedNativeAdView adView = (UnifiedNativeAdView) helper.getView(R.id.adView);

                ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();

                // Both branches set visibility and height because rows are recycled: a row
                // collapsed while no ad existed must be reopened once one arrives.
                if (nativeAd != null){


                    adView.setVisibility(View.VISIBLE);
                    // Without an ad, height 0 and GONE collapse the row so no blank gap shows.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    // Asset views are assigned first so that the getters below, and the SDK on
                    // setNativeAd, know which view holds each asset.
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));

                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                    // If there is no body asset, hide the
                    // corresponding UI widget by setting it INVISIBLE.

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

                    // A missing icon uses GONE rather than INVISIBLE, so its space is released as
                    // well.
                    if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(
                                nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }



                    // Register the native ad with its view.
                    adView.setNativeAd(nativeAd);



                } else {
                    adView.setVisibility(View.GONE);
                    layoutParams.height = 0;
                }

                break;
        }
    }

}
