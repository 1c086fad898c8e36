/*
 * Implements the input dialog binding with a bit set of dirty flags. Setters record which value
 * changed and request a rebind, and executeBindings later applies only the affected parts to the
 * views. Bit 0x2 marks maxLength, 0x4 marks the dialog and 0x8 marks a full invalidation.
 * executeBindings applies maxLength to the edit field when 0x2 or 0x8 is set, and rewires both
 * click listeners when 0x4 or 0x8 is set. The listeners are two reusable objects that forward OK
 * and cancel clicks to the current dialog's clickOk and clickCancel.
 */
package com.zenlavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.R;
import com.zenlavex.modules.InputVideoDialog;

public class DialogInputVideoBindingImpl extends DialogInputVideoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_tip is found by id, into slot 4 of the five-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.tv_tip, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public OnClickListenerImpl1 mDialogClickOkListener;
    public OnClickListenerImpl mDialogClickCancelListener;
    /**
     * Starts with every bit set, so the binding counts as pending until the first pass; the
     * constructor's invalidateAll narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;

    public DialogInputVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[3] becomes tvCancel and bindings[2] becomes tvOk, so slot order differs from
     * parameter order.
     */
    private DialogInputVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared on each view not found through sViewsWithIds, that is, slots 0 to 3.
        this.etContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvOk.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone already selects both branches in
                // executeBindings, so any other bits add nothing.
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

    // variable ids are the generated BR constants
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            // Unboxes the Object, so a null or non-Integer variable throws here instead of
            // returning false.
            setInputType((int) variable);
        }
        else if (12 == variableId) {
            setMaxLength((int) variable);
        }
        else if (1 == variableId) {
            setDialog((com.zenlavex.modules.InputVideoDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.zenlavex.modules.InputVideoDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setInputType(int InputType) {
        // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads mInputType.
        this.mInputType = InputType;
    }
    @Override
    public void setMaxLength(int MaxLength) {
        // Sets 0x2, which triggers only the maxLength branch: 0x2 & 0xa is 2, while 0x2 & 0xc is
        // 0, so the listeners stay untouched.
        this.mMaxLength = MaxLength;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable fields are registered and
        // there is nothing to react to.
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running meanwhile sets its bit again
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int maxLength = mMaxLength;
        com.zenlavex.modules.InputVideoDialog dialog = mDialog;
        OnClickListenerImpl cancelListener = null;
        OnClickListenerImpl1 okListener = null;
        // With a null dialog both listeners stay null, so the 0xc branch below removes the click
        // handlers of both texts.
        if ((dirtyFlags & 0xcL) != 0 && dialog != null) {
            if (mDialogClickCancelListener == null) {
                mDialogClickCancelListener = new OnClickListenerImpl();
            }
            // The same listener objects are reused across passes; setValue just repoints them at
            // the current dialog.
            cancelListener = mDialogClickCancelListener.setValue(dialog);
            if (mDialogClickOkListener == null) {
                mDialogClickOkListener = new OnClickListenerImpl1();
            }
            okListener = mDialogClickOkListener.setValue(dialog);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etContent, maxLength);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.tvCancel.setOnClickListener(cancelListener);
            this.tvOk.setOnClickListener(okListener);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public InputVideoDialog value;
        public OnClickListenerImpl1 setValue(InputVideoDialog value) {
            this.value = value;
            // Returning null for a null dialog lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickOk(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public InputVideoDialog value;
        public OnClickListenerImpl setValue(InputVideoDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickCancel(arg0); 
        }
    }
}
