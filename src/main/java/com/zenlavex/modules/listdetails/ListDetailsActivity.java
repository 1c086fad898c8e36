/*
 * Shows the videos of one folder whose name arrives as an intent extra. initView reads the name,
 * puts it in the toolbar and sets up the list with the heart and more icon hidden. It then
 * subscribes the adapter to the view model's list and starts the folder query, and a tapped row
 * opens the player with the list-details type and that video.
 */
package com.zenlavex.modules.listdetails;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseActivity;
import com.zenlavex.databinding.ActivityListDetailsBinding;
import com.zenlavex.modules.allvideo.AllVideoAdapter;
import com.zenlavex.modules.play.PlayActivity;

/**
 * Lists the videos of one folder, named in the toolbar; a tap plays the folder's list.
 */
public class ListDetailsActivity extends BaseActivity<ActivityListDetailsBinding, ListDetailsViewModel> {

    public AllVideoAdapter videoAdapter;

    public static void actionStart(Context context, String folder) {
        Intent intent = new Intent(context, ListDetailsActivity.class);
        // The key must match the one initView reads; a missing extra gives a null folder name.
        intent.putExtra("key_folder", folder);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        String folder = getIntent().getStringExtra("key_folder");
        mViewDataBinding.setActivity(this);
        initToolbar(mViewDataBinding.toolbar, folder);
        videoAdapter = new AllVideoAdapter();
        // Rows have neither heart nor more menu here, so only the item click applies.
        videoAdapter.setHideFavorite(true);
        videoAdapter.setHideMore(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setAdapter(videoAdapter);
        // Bound to this activity's lifecycle, so each list the query emits replaces the adapter's
        // data while the activity is started.
        mViewModel.mObservableVideos.observe(this, videoAdapter::setNewData);
        mViewModel.loadVideosByFolder(folder);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Video video = videoAdapter.getItem(position);
            // The item is null-checked before use, so a missing row starts nothing.
            if (video != null) {
                PlayActivity.actionStart(this, PlayActivity.TYPE_LIST_DETAILS, video);
            }
        });
    }

    @Override
    public ListDetailsViewModel getViewModel() {
        return getViewModel(ListDetailsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_details;
    }
}
