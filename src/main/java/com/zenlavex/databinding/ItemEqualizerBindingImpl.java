/*
 * Binds an EqualizerBean's title into the item's text view and uses a dirty-flag word to defer the
 * work. Setting the bean or invalidating marks bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and writes the title
 * only when a bit is set. The constructor maps the two views, clears their lookup tags, registers
 * the root and ends by invalidating, so the first pass always writes the title.
 */
package com.zenlavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenlavex.bean.EqualizerBean;

public class ItemEqualizerBindingImpl extends ItemEqualizerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final FrameLayout rootLayout;
    // bit 0: equalizerBean changed, bit 1: full rebind
    public long mDirtyFlags = -1L;
    public ItemEqualizerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: index 0 is the root FrameLayout and index 1 the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemEqualizerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEqBgSelect.setTag(null);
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (5 == variableId) {
            setEqualizerBean((EqualizerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEqualizerBean(@Nullable EqualizerBean EqualizerBean) {
        this.mEqualizerBean = EqualizerBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id 5 that setVariable checks is announced to property listeners.
        notifyPropertyChanged(5);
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
            // Copying and zeroing under the lock means a setter that runs after this point marks a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EqualizerBean equalizerBean = mEqualizerBean;
        String equalizerBeanTitle = null;
        // Mask 0x3 covers both a bean change and a full rebind; with a null bean the title stays
        // null and the view text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {


                if (equalizerBean != null) {
                    // read equalizerBean.title
                    equalizerBeanTitle = equalizerBean.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvEqBgSelect, equalizerBeanTitle);
        }
    }
}
