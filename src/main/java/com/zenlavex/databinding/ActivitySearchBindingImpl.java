/*
 * Connects the search layout to a SearchActivity by building two small forwarding listeners and
 * installing them on the search field and the button. mapBindings fills a 5-slot array from tagged
 * views and id-listed views. invalidateAll and setActivity set dirty bits and request a rebind,
 * and executeBindings later reads and clears those bits under the object's lock. Each pass that
 * finds a dirty bit points the reused listener objects at the current activity, swaps the text
 * watcher for the one remembered from the last pass and sets the click listener.
 */
package com.zenlavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenlavex.R;
import com.zenlavex.modules.search.SearchActivity;

/**
 * Dirty bits are 0x1 for activity and 0x2 for full invalidation. The search button calls
 * activity.clickSearch and text changes in etSearch call activity.onTextChanged.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 are the tagged search field and button; the toolbar and the list are found
        // by id at slots 3 and 4, so mapBindings needs 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    /**
     * Begins with every bit set and is overwritten by the invalidateAll call in the constructor.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    /**
     * Created on the first pass with a non-null activity and kept for later passes.
     */
    public OnClickListenerImpl mActivityClickSearchListener;
    public OnTextChangedImpl mActivityOnTextChangedListener;
    // The handler set on etSearch by the last pass, so the next pass can replace it.
    public OnTextChangedImpl mOldActivityOnTextChanged;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // etSearch was already assigned by the superclass constructor, so its tag is cleared
        // through the field rather than through bindings[1].
        this.etSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        // Only id 3 is known; other ids return false and leave the binding unchanged.
        if (3 == variableId) {
            setActivity((com.zenlavex.modules.search.SearchActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zenlavex.modules.search.SearchActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The OR keeps any bit already pending, such as 0x2 from invalidateAll, so one pass
            // covers both.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 3 hear of the change before the rebind runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Because the flags are copied and zeroed under the lock, a setActivity during this pass
        // sets a fresh bit and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlavex.modules.search.SearchActivity activity = mActivity;
        OnClickListenerImpl searchListener = null;
        OnTextChangedImpl textChangedListener = null;
        // Listener objects are reused across passes; only the activity they forward to changes.
        if ((dirtyFlags & 0x3L) != 0 && activity != null) {
            if (mActivityClickSearchListener == null) {
                mActivityClickSearchListener = new OnClickListenerImpl();
            }
            searchListener = mActivityClickSearchListener.setValue(activity);
            if (mActivityOnTextChangedListener == null) {
                mActivityOnTextChangedListener = new OnTextChangedImpl();
            }
            textChangedListener = mActivityOnTextChangedListener.setValue(activity);
        }
        // With a null activity both listeners stay null, which removes the earlier handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSearch, mOldActivityOnTextChanged, textChangedListener);
            this.mboundView2.setOnClickListener(searchListener);
        }
        // This is recorded only after the call above, so that call still received the previous
        // handler and not the new one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mOldActivityOnTextChanged = textChangedListener;
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public SearchActivity value;
        public OnClickListenerImpl setValue(SearchActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller set no listener, instead of one
            // whose onClick would throw NullPointerException.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value holds the activity from the latest setValue, so clicks reach the activity of
            // the most recent pass.
            this.value.clickSearch(arg0); 
        }
    }
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        public SearchActivity value;
        public OnTextChangedImpl setValue(SearchActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes all four arguments through unchanged.
            this.value.onTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
}
