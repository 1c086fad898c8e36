package com.zenlavex.modules.history;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseFragment;
import com.zenlavex.databinding.FragmentFavoriteBinding;
import com.zenlavex.modules.allvideo.AllVideoAdapter;
import com.zenlavex.modules.play.PlayActivity;

/**
 * Shows the played videos, newest first. It has no view of its own and shows through the
 * favourites layout.
 */
public class HistoryFragment extends BaseFragment<FragmentFavoriteBinding, HistoryViewModel> {
    public AllVideoAdapter videoAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        videoAdapter = new AllVideoAdapter();
        // Rows have neither heart nor more menu here, so only the item click applies.
        videoAdapter.setHideFavorite(true);
        videoAdapter.setHideMore(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Row count changes do not resize the list view itself.
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setAdapter(videoAdapter);
        // Owned by the fragment: updates pause after onStop and the observer is removed on
        // destroy. Each list replaces the adapter's data.
        mViewModel.mObservableVideos.observe(this, videoAdapter::setNewData);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Video video = videoAdapter.getItem(position);
            // getItem gives null for a position outside the data; such a tap does nothing.
            if (video != null) {
                PlayActivity.actionStart(mActivity, PlayActivity.TYPE_HISTORY, video);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so a video just played and filter changes show up.
        mViewModel.loadVideosByPlayDate();
    }

    @Override
    public HistoryViewModel getViewModel() {
        return getViewModel(HistoryViewModel.class);
    }

    @Override
    public int getLayoutId() {
        // The favourites layout is reused, so it must keep a recyclerView for this screen.
        return R.layout.fragment_favorite;
    }
}
