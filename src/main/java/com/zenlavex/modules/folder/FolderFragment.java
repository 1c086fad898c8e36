/*
 * Shows the video folders as a list with one native ad slot, refreshed by a swipe and on each
 * start. Data moves in two stages: loadFolderPlayList feeds folder names into mObservableLists,
 * whose observer asks the view model to build a PlayList per folder. The list arriving in
 * mObservablePlayLists then gets an ad placeholder inserted before reaching the adapter. The ad is
 * requested with a FolderNativeAdListener built on this fragment, and the static setNativeAd and
 * getAdapter give outside code access to the fragment's ad and adapter.
 */
package com.zenlavex.modules.folder;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.folder.ads.FolderNativeAdListener;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenlavex.R;
import com.zenlavex.bean.PlayList;
import com.zenlavex.common.BaseFragment;
import com.zenlavex.databinding.FragmentFolderBinding;
import com.zenlavex.modules.listdetails.ListDetailsActivity;
import com.zenlavex.utils.AdManager;

import java.util.ArrayList;

public class FolderFragment extends BaseFragment<FragmentFolderBinding, FolderViewModel> {
    public FolderAdapter folderAdapter;
    public UnifiedNativeAd nativeAd;

    /**
     * Stores the ad on the given fragment and returns the same ad; the observer below passes it to
     * the adapter on the next play-list update.
     */
    public static UnifiedNativeAd setNativeAd(FolderFragment fragment, UnifiedNativeAd nativeAd) {
        fragment.nativeAd = nativeAd;
        return nativeAd;
    }

    public static FolderAdapter getAdapter(FolderFragment fragment) {
        return fragment.folderAdapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner shows until the first play-list update arrives.
        mViewDataBinding.swipeRefreshLayout.setRefreshing(true);
        folderAdapter = new FolderAdapter();
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setAdapter(folderAdapter);
        mViewModel.mObservableLists.observe(this, folders -> mViewModel.loadFolderVideos(folders));
        mViewModel.mObservablePlayLists.observe(this, folders -> {
            // A null or empty list gets no ad slot and reaches the adapter as it is.
            if (folders != null && folders.size() > 0) {
                // A copy, so a list delivered again gets only one ad slot.
                folders = new ArrayList<>(folders);
                // Placeholder entry (item type 1) where the native ad is shown
                PlayList playList = new PlayList();
                playList.setName("");
                playList.setItemType(1);
                // Example: with 5 folders the slot goes to index 2, after the first two; with 3 or
                // fewer it goes last.
                if (folders.size() > 3) {
                    folders.add(2, playList);
                } else {
                    folders.add(playList);
                }
            }
            // Attaches the stored ad only while the adapter has none, so later updates leave its
            // ad unchanged.
            if (nativeAd != null && folderAdapter.getNativeAd() == null) {
                folderAdapter.setNativeAd(nativeAd);
            }
            folderAdapter.setNewData(folders);
            mViewDataBinding.swipeRefreshLayout.setRefreshing(false);
        });
        folderAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlayList playList = folderAdapter.getItem(position);
            // The ad slot (item type 1) is no folder.
            if (playList != null && playList.getItemType() != 1) {
                ListDetailsActivity.actionStart(mActivity, playList.getName());
            }
        });
        // The reload waits 1000 ms, and the spinner stops when the rebuilt list arrives in the
        // observer above.
        mViewDataBinding.swipeRefreshLayout.setOnRefreshListener(() -> mViewDataBinding.swipeRefreshLayout.postDelayed(() -> {
            if (mViewModel != null) {
                mViewModel.loadFolderPlayList();
            }
        }, 1000));
        AdManager.getAdmobNativeAd(mActivity, "", "YOUR_NATIVE_AD_UNIT_ID",
                new FolderNativeAdListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on each start, so filter changes show when the screen returns.
        mViewModel.loadFolderPlayList();
    }

    @Override
    public FolderViewModel getViewModel() {
        return getViewModel(FolderViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_folder;
    }
}
