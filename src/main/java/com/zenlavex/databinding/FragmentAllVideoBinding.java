/*
 * Exposes the list and the pull-to-refresh container of the all-videos fragment layout, plus two
 * bindable references (the fragment and a MainViewModel). It builds instances from
 * R.layout.fragment_all_video. Overloads lacking a component fetch DataBindingUtil's default one
 * and forward to the overload that calls inflateInternal with the layout id, and bind casts the
 * binding of an existing view. The two m-prefixed fields are written by the implementation's
 * setters and read back by the getters.
 */
package com.zenlavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlavex.R;
import com.zenlavex.modules.MainViewModel;
import com.zenlavex.modules.allvideo.AllVideoFragment;

public abstract class FragmentAllVideoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read back by getFragment; in the implementation, setting it changes nothing on screen.
     */
    @Bindable
    public AllVideoFragment mFragment;
    @Bindable
    public MainViewModel mViewModel;

    /**
     * The implementation passes slot 2 as recyclerView and slot 1 as swipeRefreshLayout.
     */
    public FragmentAllVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Nullable
    public AllVideoFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable AllVideoFragment fragment);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation only keeps the reference, marking nothing dirty.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @NonNull
    public static FragmentAllVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAllVideoBinding>inflateInternal(inflater, R.layout.fragment_all_video, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAllVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAllVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent and attachToRoot false, so the root comes back detached.
        return ViewDataBinding.<FragmentAllVideoBinding>inflateInternal(inflater, R.layout.fragment_all_video, null, false, component);
    }

    public static FragmentAllVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAllVideoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Assumes the view came from R.layout.fragment_all_video.
        return (FragmentAllVideoBinding)bind(component, view, R.layout.fragment_all_video);
    }
}
