/*
 * Turns the row's three bound values into view state. Each setter stores its value, sets its own
 * dirty bit, notifies listeners and asks for a rebind. executeBindings then takes the bits under
 * the lock, computes only the values whose inputs changed and writes them to the views, so a flag
 * change leaves the video fields alone. The constructor maps the six views, clears their binding
 * tags and sets the full-rebind bit so the first pass fills everything.
 */
package com.zenlavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenlavex.R;
import com.zenlavex.bean.Video;
import com.zenlavex.common.DataBindingAdapters;
import com.zenlavex.utils.Utils;

/**
 * Fills thumb, title, duration and heart from the video, and hides the heart or the more icon by
 * the two flags.
 */
public class ItemAllVideoBindingImpl extends ItemAllVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds all six views through the binding tags on them in
        // the layout.
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    // bit 0: video changed, bit 1: hideFavorite changed, bit 2: hideMore changed, bit 3: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAllVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped; index 0 is the root and 1 to 5 are the thumb, title, time, heart
        // and more icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAllVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base constructor's order: heart 4, more 5, thumb 1, time 3,
        // title 2, so each cast must keep its slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The tags that located these views are cleared once they are mapped.
        this.ivFavorite.setTag(null);
        this.ivMore.setTag(null);
        this.ivThumb.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone forces the video block (mask 0x9) and both visibility blocks
                // (masks 0xa and 0xc) to run.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is video, 6 hideFavorite and 8 hideMore; other ids return false.
        if (11 == variableId) {
            setVideo((Video) variable);
        }
        else if (6 == variableId) {
            // The value is unboxed from a Boolean, so it must not be null.
            setHideFavorite((boolean) variable);
        }
        else if (8 == variableId) {
            setHideMore((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideo(@Nullable Video Video) {
        // The field is written before the bit, so the pass that the bit triggers reads the new
        // video.
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setHideFavorite(boolean HideFavorite) {
        this.mHideFavorite = HideFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHideMore(boolean HideMore) {
        this.mHideMore = HideMore;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the flags are taken, so a setter called after this point sets its
        // bit again and gets its own pass.
        Video video = mVideo;
        boolean hideFavorite = mHideFavorite;
        boolean hideMore = mHideMore;
        String videoTitle = null;
        String videoPath = null;
        String videoDurationText = null;
        long videoDuration = 0;
        boolean videoFavorite = false;
        int videoFavoriteImage = 0;
        int hideFavoriteVisibility = 0;
        int hideMoreVisibility = 0;

        // Mask 0x9 combines video-changed and full rebind; a null video yields duration 0, no
        // favourite and null strings.
        if ((dirtyFlags & 0x9L) != 0) {

                if (video != null) {
                    // read video.title
                    videoTitle = video.getTitle();
                    // read video.path
                    videoPath = video.getPath();
                    // read video.duration
                    videoDuration = video.getDuration();
                    // read video.favorite
                    videoFavorite = video.isFavorite();
                }
                // read Utils.formatDuration(video.duration)
                videoDurationText = Utils.formatDuration(videoDuration);
                // read video.favorite ? @drawable/ic_play_favorite_pre : @drawable/ic_play_favorite_nor
                videoFavoriteImage = videoFavorite ? R.drawable.ic_play_favorite_pre : R.drawable.ic_play_favorite_nor;
        }
        // Example: setHideFavorite(true) alone leaves flags 0x2; 0x2 & 0x9 is 0, so the video
        // block is skipped, 0x2 & 0xa is non-zero, so the heart gets View.GONE, and 0x2 & 0xc is
        // 0, so the more icon is untouched.
        if ((dirtyFlags & 0xaL) != 0) {
                // read hideFavorite ? View.GONE : View.VISIBLE
                hideFavoriteVisibility = hideFavorite ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // read hideMore ? View.GONE : View.VISIBLE
                hideMoreVisibility = hideMore ? View.GONE : View.VISIBLE;
        }
        // Views are written only after all values are computed, under the same masks, so a view
        // whose input did not change is not touched.
        if ((dirtyFlags & 0x9L) != 0) {

            // The thumbnail is set from the video path through the project's binding adapter, and
            // a null path is passed on as it is.
            DataBindingAdapters.setImageResource(this.ivThumb, videoPath);
            this.ivFavorite.setImageResource(videoFavoriteImage);
            TextViewBindingAdapter.setText(this.tvTime, videoDurationText);
            TextViewBindingAdapter.setText(this.tvTitle, videoTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The heart's visibility and its image come from separate masks, so hiding it keeps
            // whatever image was set last.
            this.ivFavorite.setVisibility(hideFavoriteVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivMore.setVisibility(hideMoreVisibility);
        }
    }
}
