/*
 * Binds the password screen's views to a PasswordActivity and a PasswordViewModel. The public
 * constructor has mapBindings fill a 9-slot array from the root. The private constructor passes
 * those slots to the superclass as the toolbar, title, four oval views, RecyclerView and reset
 * text. setVariable routes ids to the two setters, which only store the objects, so
 * executeBindings writes nothing into the views and just clears the flags that invalidateAll set.
 */
package com.zenlavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.R;

public class ActivityPasswordBindingImpl extends ActivityPasswordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every child is found by id: the toolbar, the title, the four ovals, the number pad and
        // the reset text take slots 1 to 8, with 0 kept for the root, so 9 slots are needed.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_pwd_title, 2);
        sViewsWithIds.put(R.id.oval1, 3);
        sViewsWithIds.put(R.id.oval2, 4);
        sViewsWithIds.put(R.id.oval3, 5);
        sViewsWithIds.put(R.id.oval4, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.tv_reset, 8);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it, and any nonzero
     * value means a pass is pending.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is one past the highest slot in sViewsWithIds, so bindings[8] exists for the reset
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange can return
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-dirty bit, one past the activity and view-model bits 0x1 and 0x2.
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
        // Id 3 is the activity and 7 the view model; other ids return false, and a value of the
        // wrong type fails the cast with ClassCastException.
        if (3 == variableId) {
            setActivity((com.zenlavex.modules.password.PasswordActivity) variable);
        }
        else if (7 == variableId) {
            setViewModel((com.zenlavex.modules.password.PasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zenlavex.modules.password.PasswordActivity Activity) {
        // Only stored: the activity wires the pad and the reset text itself.
        this.mActivity = Activity;
    }

    @Override
    public void setViewModel(@Nullable com.zenlavex.modules.password.PasswordViewModel ViewModel) {
        // Like setActivity, this sets no dirty bit and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock is the whole pass, after which
        // hasPendingBindings returns false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
