/*
 * Binds each playlist row's Video and marks as playing the row whose adapter position equals
 * playingIndex. The mark is worked out only when a row is rebound, so a new playingIndex shows
 * after the adapter refreshes those rows.
 */
package com.zenlavex.modules.play;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseBindingViewHolder;
import com.zenlavex.common.BaseDataBindingAdapter;
import com.zenlavex.databinding.ItemPlayVideoBinding;

public class PlayVideoAdapter extends BaseDataBindingAdapter<Video, ItemPlayVideoBinding> {

    /**
     * Adapter position of the playing row; it defaults to 0, so the first row is marked until this
     * is set.
     */
    public int playingIndex;

    public PlayVideoAdapter() {
        super(R.layout.item_play_video);
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    @Override
    public void convert(ItemPlayVideoBinding binding, Video video) {
        binding.setVideo(video);
    }

    @Override
    public void onBeforeBindItem(
            BaseBindingViewHolder<ItemPlayVideoBinding> holder, Video video) {
        ItemPlayVideoBinding binding = holder.getBinding();
        binding.setPlaying(playingIndex == holder.getAdapterPosition());
    }
}
