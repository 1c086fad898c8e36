/*
 * Implements the video details binding. setVideo stores a Video and marks it dirty.
 * executeBindings then reads the video's path, size, title and duration, formats size and duration
 * through Utils, and pushes all five results into the image and text views. Bit 0x1 marks a new
 * video and 0x2 a full invalidation. Mask 0x3 means either bit refreshes every bound view at once,
 * since they all derive from the single Video. The three op texts are located by id but never
 * written here.
 */
package com.zenlavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.R;

public class DialogVideoDetailsBindingImpl extends DialogVideoDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The op texts are found by id into slots 6 to 8; slots 0 to 5 hold the root and the views
        // that receive bound values.
        sViewsWithIds.put(R.id.tv_path_op, 6);
        sViewsWithIds.put(R.id.tv_time_op, 7);
        sViewsWithIds.put(R.id.tv_size_op, 8);
    }
    /**
     * All bits are set at first, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogVideoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slots map to fields as 1 image, 2 title, 3 path, 4 time, 5 size, 6 path op, 7 time op, 8
     * size op, in the order of the super constructor's parameters.
     */
    private DialogVideoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.ivVideoPic.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPath.setTag(null);
        this.tvSize.setTag(null);
        this.tvTime.setTag(null);
        this.tvVideoTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because the mask 0x3 covers it; any earlier bits are simply
                // replaced.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids are the generated BR constants
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            // A variable of another type throws ClassCastException; null is accepted and clears
            // the video.
            setVideo((com.zenlavex.bean.Video) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable com.zenlavex.bean.Video Video) {
        this.mVideo = Video;
        synchronized(this) {
            // Any call, even with the same object, sets 0x1 and refreshes all five views on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setVideo racing with this pass keeps its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoTitle = null;
        java.lang.String videoPath = null;
        com.zenlavex.bean.Video video = mVideo;
        java.lang.String videoSizeText = null;
        java.lang.String videoDurationText = null;
        long videoDuration = 0;
        long videoSize = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null video, path and title stay null and size and duration stay 0, and
                // the Utils calls below still run on those zeros.
                if (video != null) {
                    // read video.path
                    videoPath = video.getPath();
                    // read video.size
                    videoSize = video.getSize();
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.duration
                    videoDuration = video.getDuration();
                }
                // read Utils.readableFileSize(video.size)
                videoSizeText = com.zenlavex.utils.Utils.readableFileSize(videoSize);
                // read Utils.formatDuration(video.duration)
                videoDurationText = com.zenlavex.utils.Utils.formatDuration(videoDuration);
        }
        // Same mask as the block above, so both run together; the image is driven by the path
        // string through DataBindingAdapters.setImageResource.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zenlavex.common.DataBindingAdapters.setImageResource(this.ivVideoPic, videoPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPath, videoPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, videoSizeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, videoDurationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoTitle, videoTitle);
        }
    }
}
