/*
 * Shows one video's details in a cancellable data-bound dialog. newInstance stores the video as a
 * Parcelable under "param1"; onCreate reads it back, and onActivityCreated, which runs later,
 * binds it. Because the video lives in the arguments, it also survives a recreation.
 */
package com.zenlavex.modules.allvideo;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseDialogFragment;
import com.zenlavex.databinding.DialogVideoDetailsBinding;

public class VideoDetailsDialog extends BaseDialogFragment<DialogVideoDetailsBinding> {

    public Video video;

    public static VideoDetailsDialog newInstance(Video video) {
        VideoDetailsDialog fragment = new VideoDetailsDialog();
        Bundle args = new Bundle();
        args.putParcelable("param1", video);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewDataBinding.setVideo(video);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, video stays null and the layout is bound with null.
            video = getArguments().getParcelable("param1");
        }
    }

    @Override
    public boolean getCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_details;
    }

}
