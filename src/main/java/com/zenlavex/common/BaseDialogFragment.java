package com.zenlavex.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog over a data binding layout: onCreateView binds getLayoutId() into a dialog without a
 * title, cancelable as getCancelable() says.
 */
public abstract class BaseDialogFragment<B extends ViewDataBinding> extends DialogFragment {

    public Activity mActivity;
    public B mViewDataBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a context that is not an Activity throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The dialog exists here but has no content yet, so a feature can still be requested.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Taken from the subclass every time the view is made, before the view is returned.
        setCancelable(getCancelable());
        // false: the dialog attaches the returned root as its content itself.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mViewDataBinding.getRoot();
    }

    public abstract int getLayoutId();

    public abstract boolean getCancelable();
}
