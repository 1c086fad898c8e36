/*
 * Declares the typed binding for the activity_encrypt layout. It exposes the layout's RecyclerView
 * and Toolbar and two bindable variables, an EncryptActivity and a MainViewModel. The static
 * inflate and bind helpers all pass R.layout.activity_encrypt to ViewDataBinding, which builds the
 * concrete binding for that layout. Callers then assign the variables through the abstract
 * setters.
 */
package com.zenlavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.R;
import com.zenlavex.modules.MainViewModel;
import com.zenlavex.modules.encrypt.EncryptActivity;

public abstract class ActivityEncryptBinding extends ViewDataBinding {
  /**
   * Returned unchanged by getActivity and assigned by the subclass implementation of setActivity.
   */
  @Bindable
  public EncryptActivity mActivity;

  /**
   * Backing field for getViewModel, written by the subclass setter.
   */
  @Bindable
  public MainViewModel mViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass supplies these views after pulling them out of the inflated layout, and
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ActivityEncryptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable EncryptActivity activity);

  @Nullable
  public EncryptActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is passed as the binding component so all
    // inflations from this class share one component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent ViewGroup, so the root comes back detached and gets no layout params
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_encrypt, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityEncryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_encrypt, null, false, component);
  }

  /**
   * Binds to a view hierarchy that already exists instead of inflating a new one.
   */
  public static ActivityEncryptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEncryptBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is activity_encrypt, and that id decides which
    // binding class the base bind creates.
    return (ActivityEncryptBinding)bind(component, view, R.layout.activity_encrypt);
  }
}
