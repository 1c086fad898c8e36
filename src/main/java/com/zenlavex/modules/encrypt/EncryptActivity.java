/*
 * Lists the private videos from the shared MainViewModel, loaded with loadVideos(true), and sends
 * each row tap to playback and each more-menu choice to share, rename, updateVideoEncrypt with
 * false, delete or a details dialog. Tapping a row's more icon stores its index in
 * selectedPosition and opens the popup. The popup handler and the rename dialog's onInputContent
 * both read the video back from that index, so it must be set before either runs. This activity is
 * the rename dialog's listener and saves selectedPosition across recreation.
 */
package com.zenlavex.modules.encrypt;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseActivity;
import com.zenlavex.databinding.ActivityEncryptBinding;
import com.zenlavex.modules.InputVideoDialog;
import com.zenlavex.modules.MainViewModel;
import com.zenlavex.modules.allvideo.AllVideoAdapter;
import com.zenlavex.modules.allvideo.VideoDetailsDialog;
import com.zenlavex.modules.allvideo.VideoPopup;
import com.zenlavex.modules.play.PlayActivity;
import com.zenlavex.utils.Share2;
import com.zenlavex.utils.Utils;

import java.io.File;

public class EncryptActivity extends BaseActivity<ActivityEncryptBinding, MainViewModel>
        implements InputVideoDialog.OnInputContentListener {
    /**
     * Adapter index of the row whose more icon was tapped last; it stays 0 until a more icon is
     * tapped.
     */
    public int selectedPosition;
    public AllVideoAdapter videoAdapter;
    public VideoPopup videoPopup;

    @Override
    public void initView() {
        mViewDataBinding.setActivity(this);
        initToolbar(mViewDataBinding.toolbar, getString(R.string.private_video));
        videoAdapter = new AllVideoAdapter();
        videoAdapter.setHideFavorite(true);
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setAdapter(videoAdapter);
        // Every list posted by the view model replaces the adapter's data, and updates stop once
        // this activity is destroyed.
        mViewModel.mObservableVideos.observe(this, videoAdapter::setNewData);
        // Results of this load reach the adapter only through the observer above.
        mViewModel.loadVideos(true);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Video video = videoAdapter.getItem(position);
            if (video != null) {
                // Opens playback of the tapped video with the TYPE_ENCRYPT type.
                PlayActivity.actionStart(this, PlayActivity.TYPE_ENCRYPT, video);
            }
        });
        // One popup instance is built once and reused for every row.
        videoPopup = new VideoPopup(this, true);
        videoPopup.setOnVideoPopupClickListener(v -> {
            // Reads the row recorded by the more-icon listener below; a null item ends the handler
            // before the popup is dismissed.
            Video video = videoAdapter.getItem(selectedPosition);
            if (video == null) return;
            switch (v.getId()) {
                case R.id.tv_share:
                    // Shares the file at the path returned by Utils.getEncryptString for the
                    // video's path, not the stored path itself, through the system share sheet.
                    new Share2.Builder(this)
                            .setContentType("video/*")
                            .setShareFileUri(Utils.getFileUri(this, "video/*", new File(Utils.getEncryptString(video.getPath()))))
                            .setTitle("Share Video")
                            .build()
                            .shareBySystem();
                    break;

                case R.id.tv_rename:
                    // The dialog opens prefilled with the current title, and the entered name
                    // comes back in onInputContent.
                    InputVideoDialog inputVideoDialog = InputVideoDialog.newInstance(InputVideoDialog.TYPE_VIDEO_NAME, video.getTitle());
                    inputVideoDialog.show(getSupportFragmentManager(), "inputVideoDialog");
                    inputVideoDialog.setChoiceClickListener(this);
                    break;

                case R.id.tv_encrypt:
                    // Passes false as the flag for this video's path and display name.
                    mViewModel.updateVideoEncrypt(video.getPath(), video.getDisplayName(), false);
                    break;

                case R.id.tv_delete:
                    // Deletes through the view model with false as the second argument.
                    mViewModel.deleteVideo(video, false);
                    break;

                case R.id.tv_video_info:
                    VideoDetailsDialog videoDetails = VideoDetailsDialog.newInstance(video);
                    videoDetails.show(getSupportFragmentManager(), "videoDetailsDialog");
                    break;
                default:
            }
            // Closes the popup after any click that found a video, unknown ids included.
            videoPopup.dismiss();
        });
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_more:
                    // Set before the popup opens, since the popup handler and onInputContent look
                    // the video up by this index.
                    selectedPosition = position;
                    videoPopup.showPopupWindow(view);
                    break;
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
        // getInt gives 0 when the key is absent.
        selectedPosition = savedInstanceState.getInt("selectedPosition");
    }

    @Override
    public void onInputContent(String content) {
        // Uses the row chosen before the popup opened; setTitle changes the adapter's item in
        // place before the new title, path and display name go to updateVideo with false.
        Video video = videoAdapter.getItem(selectedPosition);
        if (video == null) return;
        video.setTitle(content);
        mViewModel.updateVideo(video.getTitle(), video.getPath(), video.getDisplayName(), false);
    }

    @Override
    public MainViewModel getViewModel() {
        return getViewModel(MainViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_encrypt;
    }
}
