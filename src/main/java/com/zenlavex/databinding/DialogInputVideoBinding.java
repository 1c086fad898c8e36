/*
 * Exposes the views and bindable values of the input dialog layout (an edit field, a tip text and
 * two clickable texts) and builds instances from that layout. Each inflate overload without a
 * component argument fetches DataBindingUtil's default component. It then forwards to an overload
 * that passes R.layout.dialog_input_video to inflateInternal, and bind does the same for a view
 * that is already inflated. The three m-prefixed fields are written only by the implementations of
 * the abstract setters, which decide whether a change reaches the views; the getters just read
 * them back.
 */
package com.zenlavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.R;
import com.zenlavex.modules.InputVideoDialog;

public abstract class DialogInputVideoBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTip;
    @Bindable
    public InputVideoDialog mDialog;
    @Bindable
    public int mInputType;
    @Bindable
    public int mMaxLength;

    /**
     * Stores the views located by the subclass; the component and local field count go straight to
     * ViewDataBinding.
     */
    public DialogInputVideoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText etContent, TextView tvCancel, TextView tvOk,
            TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvTip = tvTip;
    }

    @Nullable
    public InputVideoDialog getDialog() {
        return mDialog;
    }

    public abstract void setDialog(@Nullable InputVideoDialog dialog);

    public int getInputType() {
        return mInputType;
    }

    public abstract void setInputType(int inputType);

    public int getMaxLength() {
        return mMaxLength;
    }

    public abstract void setMaxLength(int maxLength);

    @NonNull
    public static DialogInputVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogInputVideoBinding>inflateInternal(inflater, R.layout.dialog_input_video, root, attachToRoot, component);
    }

    @NonNull
    public static DialogInputVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the inflated root comes back
        // unattached.
        return ViewDataBinding.<DialogInputVideoBinding>inflateInternal(inflater, R.layout.dialog_input_video, null, false, component);
    }

    public static DialogInputVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInputVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from dialog_input_video, the layout id handed to
        // ViewDataBinding.bind.
        return (DialogInputVideoBinding)bind(component, view, R.layout.dialog_input_video);
    }
}
