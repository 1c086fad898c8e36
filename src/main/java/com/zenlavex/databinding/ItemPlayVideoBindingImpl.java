/*
 * Renders one video row. The Video supplies the thumbnail, title, duration text and a resolution
 * label, and the playing flag picks the colors of the divider and the three texts. Each setter
 * stores its value, sets its own dirty bit (0x1 for playing, 0x2 for video) and requests a rebind.
 * invalidateAll sets 0x4, which every mask below includes, so a full rebind redoes both groups.
 * executeBindings snapshots the bits and computes only the groups whose mask matches. It then
 * applies text and image under mask 0x6 and colors under mask 0x5.
 */
package com.zenlavex.databinding;

import android.graphics.drawable.ColorDrawable;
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

public class ItemPlayVideoBindingImpl extends ItemPlayVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    // bit 0: playing changed, bit 1: video changed, bit 2: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPlayVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots: 0 is the root ConstraintLayout, 1 the thumbnail, 2 the title, 3 the
        // time, 4 the line and 5 the resolution text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPlayVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.ivThumb.setTag(null);
        this.line.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvResolution.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 9 routes to setPlaying and id 11 to setVideo; a value of the wrong type fails the
        // cast with ClassCastException.
        if (9 == variableId) {
            setPlaying((Boolean) variable);
        }
        else if (11 == variableId) {
            setVideo((Video) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaying(@Nullable Boolean Playing) {
        this.mPlaying = Playing;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setVideo(@Nullable Video Video) {
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setter racing with this pass mark bits for the next
            // pass rather than having them wiped.
            mDirtyFlags = 0;
        }
        boolean playing = false;
        Boolean Playing = mPlaying;
        Video video = mVideo;
        int colorLine = 0;
        int colorTvResolution = 0;
        int colorTvTime = 0;
        int colorTvTitle = 0;
        int videoWidth = 0;
        boolean videoWidthZero = false;
        String videoTitle = null;
        String videoThumbPath = null;
        String videoDurationText = null;
        long videoDuration = 0;

        // Runs when playing changed or on a full rebind; safeUnbox turns a null playing value into
        // false.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read boolean
                    playing = ViewDataBinding.safeUnbox(Playing);
                if((dirtyFlags & 0x5L) != 0) {
                    // These extra bits only record in the local copy which branch was taken; the
                    // colors below are decided by playing itself.
                    if(playing) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }

                // read boolean ? @color/colorPrimary : @color/colorTextGrayLight
                colorLine = playing ? getColorFromResource(line, R.color.colorPrimary) : getColorFromResource(line, R.color.colorTextGrayLight);
                colorTvResolution = playing ? getColorFromResource(tvResolution, R.color.colorPrimary) : getColorFromResource(tvResolution, R.color.colorTextGrayLight);

                // read boolean ? @color/colorPrimary : @android:color/white
                colorTvTitle = playing ? getColorFromResource(tvTitle, R.color.colorPrimary) : getColorFromResource(tvTitle, android.R.color.white);

                // read boolean ? @color/colorPrimary : @color/colorTextGrayLight
                colorTvTime = playing ? getColorFromResource(tvTime, R.color.colorPrimary) : getColorFromResource(tvTime, R.color.colorTextGrayLight);
        }
        // With a null video every field keeps its default: title and thumbnail path null, width
        // and duration 0.
        if ((dirtyFlags & 0x6L) != 0) {


                if (video != null) {
                    // read android.databinding.unwrapped(video).title
                    videoTitle = video.getTitle();
                    // read android.databinding.unwrapped(video).width
                    videoWidth = video.getWidth();
                    // read android.databinding.unwrapped(video).duration
                    videoDuration = video.getDuration();
                    // read android.databinding.unwrapped(video).thumbPath
                    videoThumbPath = video.getThumbPath();
                }


                // read android.databinding.unwrapped(video).width == 0
                videoWidthZero = (videoWidth) == (0);
                // Width 0 is treated as an unknown resolution, which also covers a null video; the
                // duration, 0 when video is null, is still formatted by Utils.formatDuration.
                videoDurationText = Utils.formatDuration(videoDuration);
            if((dirtyFlags & 0x6L) != 0) {
                // Bit 0x20 is set only for a known width and gates building the width*height
                // string below; 0x40 marks the unknown case.
                if(videoWidthZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        String videoResolution = null;
        if ((dirtyFlags & 0x20L) != 0) {
                // Height is read only here, so an unknown-width video never has its height
                // fetched; for width 1920 and height 1080 the label becomes 1920*1080.
                int videoHeight = video != null ? video.getHeight() : 0;
                // read android.databinding.unwrapped(video).width+"*"+android.databinding.unwrapped(video).height
                videoResolution = String.valueOf(videoWidth) + "*" + String.valueOf(videoHeight);
        }

        String videoResolutionText = null;
        if ((dirtyFlags & 0x6L) != 0) {
            // An unknown width shows the unknown string resource instead, even if the height is
            // non-zero.
            if(videoWidthZero) {
                    videoResolutionText = tvResolution.getResources().getString(R.string.unknown);
            }
            else {
                    videoResolutionText = videoResolution;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The thumbnail path goes through the app's DataBindingAdapters.setImageResource,
            // while the texts use the standard TextView adapter.
            DataBindingAdapters.setImageResource(this.ivThumb, videoThumbPath);
            TextViewBindingAdapter.setText(this.tvResolution, videoResolutionText);
            TextViewBindingAdapter.setText(this.tvTime, videoDurationText);
            TextViewBindingAdapter.setText(this.tvTitle, videoTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A new ColorDrawable is created on every color pass to carry the line color as its
            // background.
            this.line.setBackground(new ColorDrawable(colorLine));
            this.tvResolution.setTextColor(colorTvResolution);
            this.tvTime.setTextColor(colorTvTime);
            this.tvTitle.setTextColor(colorTvTitle);
        }
    }
}
