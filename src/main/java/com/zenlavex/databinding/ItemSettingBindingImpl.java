/*
 * Copies a SettingData into the row: the title and content texts, and the check box's checked,
 * enabled and visibility state. setSettingData marks bit 0x1 and invalidateAll marks bit 0x2, and
 * each requests a rebind. executeBindings takes and clears the bits under the lock. When either
 * bit is set, it reads all five fields and writes all five view properties together. A null
 * SettingData leaves the defaults, so the box becomes unchecked, disabled and hidden, and both
 * texts are cleared.
 */
package com.zenlavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenlavex.bean.SettingData;

public class ItemSettingBindingImpl extends ItemSettingBinding {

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
    @NonNull
    public final TextView tvContent;

    // bit 0: settingData changed, bit 1: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: 0 is the root ConstraintLayout, 1 the title, 2 the content and 3 the
        // check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (TextView) bindings[1]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The content view is kept here because the base type has no field for it.
        this.tvContent = (TextView) bindings[2];
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is recognized, and setSettingData announces that same id to listeners.
        if (4 == variableId) {
            setSettingData((SettingData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingData(@Nullable SettingData SettingData) {
        this.mSettingData = SettingData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock keeps the bit of any later setter call for the next pass.
            mDirtyFlags = 0;
        }
        SettingData settingData = mSettingData;
        String settingDataContent = null;
        boolean settingDataShowCb = false;
        boolean settingDataEnabled = false;
        boolean settingDataChecked = false;
        String settingDataTitle = null;
        int settingDataShowCbVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                if (settingData != null) {
                    // read settingData.enabled
                    settingDataEnabled = settingData.isEnabled();
                    // read settingData.showCb
                    settingDataShowCb = settingData.isShowCb();
                    // read settingData.content
                    settingDataContent = settingData.getContent();
                    // read settingData.title
                    settingDataTitle = settingData.getTitle();
                    // read settingData.checked
                    settingDataChecked = settingData.isChecked();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 only record the showCb branch in the local copy; visibility is
                // computed from showCb directly below.
                if(settingDataShowCb) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read settingData.showCb ? View.VISIBLE : View.GONE
                settingDataShowCbVisibility = ((settingDataShowCb) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // CompoundButtonBindingAdapter.setChecked compares with the current state first, so
            // rebinding the same value triggers no checked-change callback.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, settingDataChecked);
            this.checkBox.setEnabled(settingDataEnabled);
            this.checkBox.setVisibility(settingDataShowCbVisibility);
            TextViewBindingAdapter.setText(this.tvContent, settingDataContent);
            TextViewBindingAdapter.setText(this.tvTitle, settingDataTitle);
        }
    }
}
