/*
 * Implements the main-screen binding around two included layouts. The static tables give a
 * four-slot view array: slot 0 is the root DrawerLayout, slots 1 and 2 are the content_main and
 * exit includes, and slot 3 is navView. Changes arrive as dirty bits: 0x1 and 0x2 from the
 * includes via onFieldChange, 0x4 from setActivity and 0x10 from invalidateAll. executeBindings
 * takes the bits, pushes the activity into the content include when 0x4 or 0x10 is set, then runs
 * both includes' pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * also forward to the two includes.
 */
package com.zenlavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four entries, one per binding slot. Only slot 0, the root, contains includes,
        // and they land at slots 1 and 2 in the order content_main then exit.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"content_main", "exit"},
            new int[] {1, 2},
            new int[] {com.zenlavex.R.layout.content_main,
                com.zenlavex.R.layout.exit});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navView, 3);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x10L.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: onFieldChange maps local field 0 to the exit include and field 1 to
        // the content include.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.zenlavex.databinding.ContentMainBinding) bindings[1]
            , (com.zenlavex.databinding.ExitBinding) bindings[2]
            , (com.google.android.material.navigation.NavigationView) bindings[3]
            );
        // Clears the root's tag before setRootTag stores this binding there.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The includes are invalidated too, so a full rebind also redoes their own bindings, not
        // only the activity hand-off.
        include.invalidateAll();
        includeExit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding, even when its own
        // flags are zero.
        if (include.hasPendingBindings()) {
            return true;
        }
        if (includeExit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 goes to setActivity and id 7 to setViewModel; anything else returns false. A value
        // of the wrong type fails at the cast.
        if (3 == variableId) {
            setActivity((com.zenlavex.modules.MainActivity) variable);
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
    public void setActivity(@Nullable com.zenlavex.modules.MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets 0x4 so the next executeBindings passes the new activity to the content include.
            // notifyPropertyChanged(3) then tells listeners on this binding.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenlavex.modules.MainViewModel ViewModel) {
        // Unlike setActivity, this stores the reference without setting a dirty bit or requesting
        // a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both includes use the same lifecycle owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
        includeExit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludeExitChanged((com.zenlavex.databinding.ExitBinding) object, fieldId);
            case 1 :
                return onIncludeChanged((com.zenlavex.databinding.ContentMainBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onIncludeExitChanged(ExitBinding IncludeExit, int fieldId) {
        // Only field id 0 marks the binding dirty, with bit 0x1, and returns true. Any other id
        // returns false and leaves the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onIncludeChanged(ContentMainBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is outside the 0x14 mask in executeBindings, so a change
                        // reported by the content include does not resend the activity; the
                        // include's own pass still runs.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during this pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlavex.modules.MainActivity activity = mActivity;
        // 0x14 is 0x10 | 0x4. After setActivity alone the flags are 0x4, and 0x4 & 0x14 = 0x4, so
        // the activity is passed on. With only 0x2 set the result is 0, and the call is skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            this.include.setActivity(activity);
        }
        // Runs each include's pending bindings now, within this pass, after the activity has been
        // handed to the content include.
        executeBindingsOn(include);
        executeBindingsOn(includeExit);
    }
}
