/*
 * Exposes the eight views of the video details layout (an image, a title and three pairs of texts)
 * plus one bindable Video, and builds instances from R.layout.dialog_video_details. Inflate
 * overloads without a component fetch DataBindingUtil's default one and forward to an overload
 * that calls inflateInternal with that layout id. bind does the same for an existing view and
 * casts the result. mVideo is written only by the implementation of setVideo, which also schedules
 * the views to be refreshed from it, and getVideo reads it back.
 */
package com.zenlavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.R;
import com.zenlavex.bean.Video;

public abstract class DialogVideoDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivVideoPic;
    @NonNull
    public final TextView tvPath;
    @NonNull
    public final TextView tvPathOp;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvSizeOp;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeOp;
    @NonNull
    public final TextView tvVideoTitle;
    @Bindable
    public Video mVideo;

    /**
     * Parameters follow the alphabetical order of the fields, not layout order; the subclass maps
     * each binding slot to its position.
     */
    public DialogVideoDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivVideoPic, TextView tvPath, TextView tvPathOp,
            TextView tvSize, TextView tvSizeOp, TextView tvTime, TextView tvTimeOp,
            TextView tvVideoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVideoPic = ivVideoPic;
        this.tvPath = tvPath;
        this.tvPathOp = tvPathOp;
        this.tvSize = tvSize;
        this.tvSizeOp = tvSizeOp;
        this.tvTime = tvTime;
        this.tvTimeOp = tvTimeOp;
        this.tvVideoTitle = tvVideoTitle;
    }

    @Nullable
    public Video getVideo() {
        return mVideo;
    }

    public abstract void setVideo(@Nullable Video video);

    @NonNull
    public static DialogVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogVideoDetailsBinding>inflateInternal(inflater, R.layout.dialog_video_details, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root stands alone until
        // the caller adds it somewhere.
        return ViewDataBinding.<DialogVideoDetailsBinding>inflateInternal(inflater, R.layout.dialog_video_details, null, false, component);
    }

    public static DialogVideoDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVideoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is dialog_video_details, the id passed to
        // ViewDataBinding.bind.
        return (DialogVideoDetailsBinding)bind(component, view, R.layout.dialog_video_details);
    }
}
