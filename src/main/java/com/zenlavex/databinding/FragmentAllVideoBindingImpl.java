/*
 * Implements the all-videos fragment binding, which stores the fragment and view model but binds
 * no expression to the views. Its constructor locates the refresh container and list by id and the
 * root FrameLayout in slot 0. invalidateAll then sets bit 0x4, so the binding reads as pending
 * until executeBindings clears it. The two setters only keep references, so executeBindings has
 * nothing to apply and each pass just resets the flags.
 */
package com.zenlavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.R;

public class FragmentAllVideoBindingImpl extends FragmentAllVideoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
        // Slot 1 is the refresh container and slot 2 the list, leaving slot 0 for the root
        // FrameLayout.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }
    /**
     * All bits are set at construction; invalidateAll then narrows this to 0x4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentAllVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAllVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Cleared because the root is the only view not found through sViewsWithIds.
        this.mboundView0.setTag(null);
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

    // variable ids are the generated BR constants
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // A variable of the wrong type throws ClassCastException here; null is stored as is.
            setFragment((com.zenlavex.modules.allvideo.AllVideoFragment) variable);
        }
        else if (7 == variableId) {
            setViewModel((com.zenlavex.modules.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.zenlavex.modules.allvideo.AllVideoFragment Fragment) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable com.zenlavex.modules.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
            // No bound expressions follow, so this snapshot-and-clear is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
