package com.zenlavex.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment over a data binding layout: onCreateView binds getLayoutId() and gets the view model, so
 * both are ready in onActivityCreated.
 */
public abstract class BaseFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    public Activity mActivity;
    public B mViewDataBinding;
    public VM mViewModel;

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
        // false: the fragment manager adds the root to the container itself.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Fetched with the view, so both are set before any later lifecycle callback, and after
        // rotation the same instance comes back.
        mViewModel = getViewModel();
        return mViewDataBinding.getRoot();
    }

    public abstract int getLayoutId();

    public abstract VM getViewModel();

    /**
     * The view model of this fragment, made on first use and kept across configuration changes.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Scoped to this fragment, not the activity, so sibling fragments never share it; a
        // no-argument constructor is required.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }
}
