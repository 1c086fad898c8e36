/*
 * Shows favorite videos in a list fed by FavoriteViewModel. onStart asks the view model to load
 * them, and mObservableVideos delivers each result to the adapter. Tapping a row opens playback
 * with the TYPE_FAVORITE type. Tapping a row's favorite icon passes that video's path to
 * updateVideo, which writes on a background executor.
 */
package com.zenlavex.modules.favorite;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseFragment;
import com.zenlavex.databinding.FragmentFavoriteBinding;
import com.zenlavex.modules.allvideo.AllVideoAdapter;
import com.zenlavex.modules.play.PlayActivity;

public class FavoriteFragment extends BaseFragment<FragmentFavoriteBinding, FavoriteViewModel> {
    public AllVideoAdapter videoAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        videoAdapter = new AllVideoAdapter();
        videoAdapter.setHideMore(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setAdapter(videoAdapter);
        // Observed once here while every onStart starts a new load, and each posted list replaces
        // the adapter's data.
        mViewModel.mObservableVideos.observe(this, videoAdapter::setNewData);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Video video = videoAdapter.getItem(position);
            if (video != null) {
                PlayActivity.actionStart(mActivity, PlayActivity.TYPE_FAVORITE, video);
            }
        });
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_favorite:
                    Video video = videoAdapter.getItem(position);
                    // A null item ends the click with no update.
                    if (video == null) return;
                    mViewModel.updateVideo(video.getPath());
                    break;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the screen reloads with the current filter time
        // and size.
        mViewModel.loadVideosByFavorite();
    }

    @Override
    public FavoriteViewModel getViewModel() {
        return getViewModel(FavoriteViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favorite;
    }
}
