/*
 * Lists the videos from MainViewModel's observable list in a RecyclerView driven by
 * HomeVideoAdapter, inserting one native-ad row (item type 1) into every non-empty list and
 * requesting a banner and a native ad. Tapping a video row opens PlayActivity. The more icon
 * stores its position in selectedPosition and opens VideoPopup, whose actions (delete, details,
 * rename, share, encrypt) all act on the video at that position. Rename answers come back through
 * onInputContent, which reads the same field, so selectedPosition must be set before the popup
 * opens. The static accessors let the ad listener classes, which receive the fragment, reach its
 * fields.
 */
package com.zenlavex.modules.allvideo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.allvideo.ads.AllVideoAdListener;
import ui.allvideo.ads.AllVideoNativeAdListener;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseFragment;
import com.zenlavex.databinding.FragmentAllVideoBinding;
import com.zenlavex.modules.InputVideoDialog;
import com.zenlavex.modules.MainViewModel;
import com.zenlavex.modules.play.PlayActivity;
import com.zenlavex.utils.AdManager;
import com.zenlavex.utils.Share2;
import com.zenlavex.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class AllVideoFragment extends BaseFragment<FragmentAllVideoBinding, MainViewModel> implements InputVideoDialog.OnInputContentListener {

    public int selectedPosition;
    public VideoPopup videoPopup;
    public PublisherAdView adView;
    public UnifiedNativeAd nativeAd;

    public HomeVideoAdapter adapter;

    public AllVideoFragment() {
    }

    /**
     * Stores the loaded native ad on the fragment and returns it; the list observer passes it on
     * to the adapter if the adapter has none yet.
     */
    public static UnifiedNativeAd setNativeAd(AllVideoFragment fragment, UnifiedNativeAd nativeAd) {
        fragment.nativeAd = nativeAd;
        return nativeAd;
    }

    public static PublisherAdView getAdView(AllVideoFragment fragment) {
        return fragment.adView;
    }

    public static ViewDataBinding getDataBinding(AllVideoFragment fragment) {
        return fragment.mViewDataBinding;
    }

    public static HomeVideoAdapter getAdapter(AllVideoFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setFragment(this);
        // Restored so that a popup action or rename answer arriving after recreation targets the
        // same row.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selectedPosition");
        }

        // The adapter must exist before the observer below is registered, since each delivery
        // calls it.
        adapter = new HomeVideoAdapter();
        mViewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mViewDataBinding.recyclerView.setHasFixedSize(true);
        mViewDataBinding.recyclerView.setAdapter(adapter);

        // The banner is built here, but this code never adds it to the layout; AllVideoAdListener
        // receives the fragment to do that.
        adView = new PublisherAdView(mActivity) ;

        adView.setAdSizes(AdSize.LARGE_BANNER);

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");


        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AllVideoAdListener(AllVideoFragment.this));

        // The placeholder is added to a copy of the observed list, so positions from adapter
        // clicks count it, while a list delivered again gets only one placeholder.
        mViewModel.mObservableVideos.observe(this, (data -> {
            // With more than three videos the ad row goes to index 2, otherwise to the end: five
            // videos give video, video, ad, then three videos; two videos give video, video, ad. A
            // null or empty list is passed on without an ad row.
            if (data != null && data.size() > 0){
                data = new ArrayList<>(data);
                Video video = new Video();
                // Item type 1 selects HomeVideoAdapter's ad layout.
                video.setPath("");
                video.setItemType(1);
                // insert a native ad placeholder item into the list
                if (data.size() > 3){
                    data.add(2,video);
                }else{
                    data.add(video);
                }
            }

            if (nativeAd != null) {
                // The first ad the adapter receives stays; a later one stored on the fragment does
                // not replace it here.
                if (adapter.getNativeAd() == null){
                    adapter.setNativeAd(nativeAd);
                }
            }

            // Clearing the refresh indicator on each delivery ends a pull-to-refresh, whatever
            // triggered the load.
            adapter.setNewData(data);
            mViewDataBinding.swipeRefreshLayout.setRefreshing(false);
        }));
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Video video = adapter.getItem(position);
            // The ad row (item type 1) is no video to play.
            if (video != null && video.getItemType() != 1) {
                PlayActivity.actionStart(mActivity, PlayActivity.TYPE_ALL, video);
            }
        });
        mViewDataBinding.swipeRefreshLayout.setOnRefreshListener(() ->
                mViewDataBinding.swipeRefreshLayout.postDelayed(() -> {
                    if (mViewModel != null) {
                        mViewModel.loadVideos(false);
                    }
                }, 1000));

        // Passing false gives the popup its encrypt label rather than decrypt.
        videoPopup = new VideoPopup(getContext(),false);

        videoPopup.setOnVideoPopupClickListener(v -> {
            // Uses the position stored by the last more-icon tap, because the popup's click
            // carries no row of its own.
            Video video = adapter.getItem(selectedPosition);
            if (video == null) return;

            switch (v.getId()) {
                case R.id.tv_delete:
                    // VideoPopup forwards delete only after its confirmation dialog is accepted.
                    mViewModel.deleteVideo(video, true);
                    break;
                case R.id.tv_video_info:
                    VideoDetailsDialog.newInstance(video).show(getChildFragmentManager(), "videoDetailsDialog");
                    break;
                case R.id.tv_rename:
                    InputVideoDialog inputVideoDialog = InputVideoDialog
                            .newInstance(InputVideoDialog.TYPE_VIDEO_NAME, video.getTitle());
                    inputVideoDialog.show(getChildFragmentManager(), "inputVideoDialog");
                    // The fragment is the dialog's listener, so the new name arrives in
                    // onInputContent.
                    inputVideoDialog.setChoiceClickListener(AllVideoFragment.this);
                    break;
                case R.id.tv_share:
                    new Share2.Builder(mActivity)
                            .setContentType("video/*")
                            .setShareFileUri(Utils.getFileUri(mActivity, "video/*", new File(video.getPath())))
                            .setTitle("Share Video")
                            .build()
                            .shareBySystem();
                    break;
                case R.id.tv_encrypt:
                    mViewModel.updateVideoEncrypt(video.getPath(), video.getDisplayName(),true);
                    break;
                default:
                    break;
            }
            // Closes the popup after any action; for delete, VideoPopup has already dismissed it.
            videoPopup.dismiss();
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_more) {
                // Stored before the popup shows, so its actions and a later rename refer to this
                // row.
                selectedPosition = position;
                videoPopup.showPopupWindow(view);
            }else if (view.getId() == R.id.iv_favorite){
                Video video = adapter.getItem(position);
                if (video == null) return;
                mViewModel.updateVideo(video.getPath());
            }
        });


        // The native ad listener gets the fragment, which is what setNativeAd and the other static
        // accessors exist for.
        AdManager.getAdmobNativeAd(mActivity,"","YOUR_NATIVE_AD_UNIT_ID",new AllVideoNativeAdListener(AllVideoFragment.this));



    }

    // Kept across a recreation (a rotation) for the input dialog's answer, which comes back too.
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedPosition", selectedPosition);
    }

    @Override
    public void onInputContent(String content) {
        // The title is set on the adapter's own item before saving, so the row shows the new name
        // the next time it is bound.
        Video video = adapter.getItem(selectedPosition);
        if (video == null) return;
        video.setTitle(content);
        mViewModel.updateVideo(video.getTitle(), video.getPath(), video.getDisplayName(),true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Videos reload on every start with the current filters.
        mViewModel.loadVideos(false);
    }

    @Override
    public MainViewModel getViewModel() {
        return getViewModel(MainViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_video;
    }

}
