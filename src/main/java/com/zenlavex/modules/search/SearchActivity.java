/*
 * Searches the video list by keyword and lets the user act on each result. The keyword comes from
 * the search field, through clickSearch or onTextChanged, and goes to
 * SearchViewModel.searchVideos. The view model's mObservableVideos then feeds the adapter, which
 * replaces its list on each update. A tap on a row's more icon stores selectedPosition and opens
 * VideoPopup. The popup's actions, and the rename dialog's answer in onInputContent, all read the
 * item at that stored position, while database and file work is left to the view model.
 */
package com.zenlavex.modules.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseActivity;
import com.zenlavex.databinding.ActivitySearchBinding;
import com.zenlavex.modules.InputVideoDialog;
import com.zenlavex.modules.allvideo.AllVideoAdapter;
import com.zenlavex.modules.allvideo.VideoDetailsDialog;
import com.zenlavex.modules.allvideo.VideoPopup;
import com.zenlavex.modules.play.PlayActivity;
import com.zenlavex.utils.Share2;
import com.zenlavex.utils.Utils;

import java.io.File;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> implements InputVideoDialog.OnInputContentListener {

    public AllVideoAdapter videoAdapter;
    public VideoPopup videoPopup;
    public String keyword;
    public int selectedPosition;

    /**
     * Runs a search only for a non-empty keyword that differs from the last one searched, so
     * pressing search twice for "cat" queries once. The empty view is switched on even when no new
     * search starts.
     */
    public void clickSearch(View view) {
        videoAdapter.isUseEmpty(true);
        // 搜索歌曲的操作
        String keyword = mViewDataBinding.etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword) && !keyword.equals(this.keyword)) {
            this.keyword = keyword;
            mViewModel.searchVideos(keyword);
        }
    }

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        initToolbar(mViewDataBinding.toolbar, "");
        //recyclerView
        videoAdapter = new AllVideoAdapter();
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setAdapter(videoAdapter);
        videoAdapter.setEmptyView(R.layout.empty_search, mViewDataBinding.recyclerView);
        // Hidden until a search has run, so the screen does not show the no-results view before
        // the user types.
        videoAdapter.isUseEmpty(false);
        //observe
        mViewModel.mObservableVideos.observe(this, videoAdapter::setNewData);
        //点击监听
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Video video = videoAdapter.getItem(position);
            if (video != null) {
                PlayActivity.actionStart(this, PlayActivity.TYPE_DEFAULT, video);
            }
        });
        //初始化弹窗
        videoPopup = new VideoPopup(this, false);
        videoPopup.setOnVideoPopupClickListener(view -> {
            // Uses the position stored when the more icon was tapped, not the view passed in,
            // since the popup's own views carry only the action.
            Video video = videoAdapter.getItem(selectedPosition);
            if (video == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_delete:
                    // The true flag deletes the file at the plain path rather than under its
                    // encrypted name.
                    mViewModel.deleteVideo(video, true);
                    break;
                case R.id.tv_encrypt:
                    // Marks the video as encrypted and renames its file to the encrypted form of
                    // its display name.
                    mViewModel.updateVideoEncrypt(video.getPath(), video.getDisplayName(), true);
                    break;
                case R.id.tv_rename:
                    InputVideoDialog inputVideoDialog = InputVideoDialog.newInstance(InputVideoDialog.TYPE_VIDEO_NAME, video.getTitle());
                    inputVideoDialog.show(getSupportFragmentManager(), "inputVideoDialog");
                    // The answer returns to onInputContent, which again reads selectedPosition.
                    inputVideoDialog.setChoiceClickListener(this);
                    break;
                case R.id.tv_share:
                    new Share2.Builder(this)
                            .setContentType("video/*")
                            .setShareFileUri(Utils.getFileUri(this, "video/*", new File(video.getPath())))
                            .setTitle("Share Video")
                            .build()
                            .shareBySystem();
                    break;
                case R.id.tv_video_info:
                    VideoDetailsDialog videoDetailsDialog = VideoDetailsDialog.newInstance(video);
                    videoDetailsDialog.show(getSupportFragmentManager(), "videoDetailsDialog");
                    break;
                default:
                    break;
            }
            // Closes the popup after every action, including unmatched ids.
            videoPopup.dismiss();
        });
        //点击事件
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_more) {
                // Stored before the popup opens because its listener reads it later.
                selectedPosition = position;
                videoPopup.showPopupWindow(view);
            } else if (view.getId() == R.id.iv_favorite) {
                Video video = videoAdapter.getItem(position);
                if (video == null) {
                    return;
                }
                // Hands the path to the one-argument updateVideo, which runs the DAO update on the
                // disk IO executor.
                mViewModel.updateVideo(video.getPath());
            }
        });
    }

    // Kept across a recreation (a rotation) for the input dialog's answer, which comes back too.
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedPosition", selectedPosition);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedPosition = savedInstanceState.getInt("selectedPosition");
    }

    @Override
    public void onInputContent(String title) {
        // The in-memory item carries the new title at once. The final true treats the file as a
        // plain one, not an encrypted one.
        Video video = videoAdapter.getItem(selectedPosition);
        if (video == null) {
            return;
        }
        video.setTitle(title);
        mViewModel.updateVideo(video.getTitle(), video.getPath(), video.getDisplayName(), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public SearchViewModel getViewModel() {
        return getViewModel(SearchViewModel.class);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same rule as clickSearch, but the empty view is switched on only when a new search
        // actually starts. Clearing the field leaves the last results in place.
        String keyword = s.toString().trim();
        if (!TextUtils.isEmpty(keyword) && !keyword.equals(this.keyword)) {
            videoAdapter.isUseEmpty(true);
            this.keyword = keyword;
            mViewModel.searchVideos(keyword);
        }
    }
}
