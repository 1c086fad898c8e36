/*
 * Holds the four views of the exit layout (a container, a logo and two texts) and builds instances
 * from R.layout.exit. It declares no bindable values, so a binding only gives typed access to
 * those views. Inflate overloads without a component fetch DataBindingUtil's default one and
 * forward to an inflateInternal call with the layout id, and bind casts the binding for an
 * existing view.
 */
package com.zenlavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.R;

public abstract class ExitBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout exitView;
    @NonNull
    public final ImageView ivExitLogo;
    @NonNull
    public final TextView tvExitBottom;
    @NonNull
    public final TextView tvExitTop;

    /**
     * Field parameters come in alphabetical order; the implementation maps slots 0, 3, 2 and 1
     * onto them.
     */
    public ExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout exitView, ImageView ivExitLogo, TextView tvExitBottom,
            TextView tvExitTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exitView = exitView;
        this.ivExitLogo = ivExitLogo;
        this.tvExitBottom = tvExitBottom;
        this.tvExitTop = tvExitTop;
    }

    @NonNull
    public static ExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExitBinding>inflateInternal(inflater, R.layout.exit, root, attachToRoot, component);
    }

    @NonNull
    public static ExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned root is detached.
        return ViewDataBinding.<ExitBinding>inflateInternal(inflater, R.layout.exit, null, false, component);
    }

    public static ExitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExitBinding bind(@NonNull View view, @Nullable Object component) {
        // Assumes the view was inflated from R.layout.exit.
        return (ExitBinding)bind(component, view, R.layout.exit);
    }
}
