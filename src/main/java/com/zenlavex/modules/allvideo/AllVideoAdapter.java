/*
 * Binds each Video and the adapter-wide hide flags into an item_all_video data-binding row, and
 * registers the more and favorite icons for child-click events.
 */
package com.zenlavex.modules.allvideo;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseBindingViewHolder;
import com.zenlavex.common.BaseDataBindingAdapter;
import com.zenlavex.databinding.ItemAllVideoBinding;

public class AllVideoAdapter extends BaseDataBindingAdapter<Video, ItemAllVideoBinding> {

    public boolean hideFavorite;
    public boolean hideMore;

    public AllVideoAdapter() {
        super(R.layout.item_all_video);
    }

    /**
     * The flags are read only in convert and the setters don't refresh the list, so a change
     * reaches only rows bound after it.
     */
    public void setHideFavorite(boolean hideFavorite) {
        this.hideFavorite = hideFavorite;
    }

    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    @Override
    public void convert(ItemAllVideoBinding dataBinding, Video item) {
        dataBinding.setVideo(item);
        dataBinding.setHideFavorite(hideFavorite);
        dataBinding.setHideMore(hideMore);
    }

    @Override
    public void onBeforeBindItem(BaseBindingViewHolder<ItemAllVideoBinding> helper, Video item) {
        helper.addOnClickListener(R.id.iv_more).addOnClickListener(R.id.iv_favorite);
    }
}
