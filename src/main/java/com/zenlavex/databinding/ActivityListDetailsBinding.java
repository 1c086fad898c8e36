/*
 * Declares the typed binding for the activity_list_details layout. It exposes its RecyclerView and
 * Toolbar and two bindable variables, a ListDetailsActivity and a ListDetailsViewModel. A subclass
 * supplies the views through the constructor and implements the setters. The static helpers
 * inflate or bind R.layout.activity_list_details through ViewDataBinding and return the resulting
 * binding, and callers set the activity and view model afterwards.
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
import com.zenlavex.modules.listdetails.ListDetailsActivity;
import com.zenlavex.modules.listdetails.ListDetailsViewModel;

public abstract class ActivityListDetailsBinding extends ViewDataBinding {
  /**
   * Backing field for getActivity, written by the subclass's setActivity.
   */
  @Bindable
  public ListDetailsActivity mActivity;

  /**
   * Backing field for getViewModel, also written by a subclass setter.
   */
  @Bindable
  public ListDetailsViewModel mViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views are stored as received; the subclass gets them by id from the inflated layout.
   */
  public ActivityListDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable ListDetailsActivity activity);

  @Nullable
  public ListDetailsActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable ListDetailsViewModel viewModel);

  @Nullable
  public ListDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared DataBindingUtil.getDefaultComponent() component; the deprecated overloads
    // let a caller pass their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_list_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_list_details, null, false, component);
  }

  public static ActivityListDetailsBinding bind(@NonNull View view) {
    // Uses an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the base bind creates, so the cast to this type
    // holds.
    return (ActivityListDetailsBinding)bind(component, view, R.layout.activity_list_details);
  }
}
