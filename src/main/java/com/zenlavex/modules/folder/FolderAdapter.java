package com.zenlavex.modules.folder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenlavex.R;
import com.zenlavex.bean.PlayList;
import com.zenlavex.common.BaseBindingViewHolder;
import com.zenlavex.modules.allvideo.HomeVideoAdapter;

/**
 * Item type 0 is a folder row with its name and number of videos, and type 1 is the single native
 * ad slot.
 */
public class FolderAdapter extends BaseMultiItemQuickAdapter<PlayList, BaseBindingViewHolder> {

    /**
     * Here it only holds the native ad and binds row type 1.
     */
    public final HomeVideoAdapter adRow = new HomeVideoAdapter();

    public FolderAdapter() {
        // Null starts the adapter with no data; rows come from setNewData.
        super(null);
        addItemType(0, R.layout.item_folder);
        addItemType(1, R.layout.ad_unified_video);
    }

    public UnifiedNativeAd getNativeAd() {
        return adRow.getNativeAd();
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        adRow.setNativeAd(nativeAd);
    }

    @Override
    public void convert(BaseBindingViewHolder helper, PlayList item) {
        // View types other than 0 and 1 are left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                // A folder whose video list is null counts as 0 instead of failing.
                int count = item.getVideos() == null ? 0 : item.getVideos().size();
                helper.setText(R.id.tv_title, item.getName())
                        .setText(R.id.tv_count, helper.itemView.getContext().getString(R.string.folder_video_count, count));
                break;

            case 1:
                // The ad row is bound as the all-videos list binds its own.
                adRow.convert(helper, null);
                break;
        }
    }
}
