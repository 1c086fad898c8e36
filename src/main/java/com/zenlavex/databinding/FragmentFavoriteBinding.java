/*
 * Gives typed access to the favourites screen layout, whose only referenced view is its
 * RecyclerView, and the static ways to obtain that binding. Each overload without a component
 * passes DataBindingUtil's default component to its deprecated twin. That twin has ViewDataBinding
 * inflate R.layout.fragment_favorite and build the concrete binding for it, while bind does the
 * same for a view tree that already exists. The constructor is called by the concrete binding with
 * the view it found.
 */
package com.zenlavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.R;

/**
 * Holds the one view of R.layout.fragment_favorite, the video list. The layout has no variables.
 */
public abstract class FragmentFavoriteBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new layout is added to root; with false, root only supplies
        // layout parameters, and a null root gives none.
        return ViewDataBinding.<FragmentFavoriteBinding>inflateInternal(inflater, R.layout.fragment_favorite, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false leave the returned root detached, so the caller must add it to a
        // container.
        return ViewDataBinding.<FragmentFavoriteBinding>inflateInternal(inflater, R.layout.fragment_favorite, null, false, component);
    }

    public static FragmentFavoriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFavoriteBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from R.layout.fragment_favorite.
        return (FragmentFavoriteBinding)bind(component, view, R.layout.fragment_favorite);
    }
}
