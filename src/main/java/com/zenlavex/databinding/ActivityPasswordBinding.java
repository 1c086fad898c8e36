/*
 * Declares the typed binding for the activity_password layout. It exposes four plain View fields
 * named oval1 to oval4, a RecyclerView, a Toolbar and two TextViews, plus bindable
 * PasswordActivity and PasswordViewModel variables. A subclass passes in every view through the
 * constructor. The inflate and bind helpers resolve R.layout.activity_password through
 * ViewDataBinding, so the returned object is whatever binding class that layout maps to. Callers
 * supply the activity and view model through the abstract setters after inflating.
 */
package com.zenlavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlavex.R;
import com.zenlavex.modules.password.PasswordActivity;
import com.zenlavex.modules.password.PasswordViewModel;

public abstract class ActivityPasswordBinding extends ViewDataBinding {
  /**
   * Typed as View, so callers get no widget-specific methods from this field without a cast.
   */
  @NonNull
  public final View oval1;

  @NonNull
  public final View oval2;

  @NonNull
  public final View oval3;

  @NonNull
  public final View oval4;

  /**
   * Held as a RecyclerView, so an adapter and layout manager can be set directly on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPwdTitle;

  @NonNull
  public final TextView tvReset;

  /**
   * Backing field for getActivity, which returns it unchanged; assigned by the subclass setter.
   */
  @Bindable
  public PasswordActivity mActivity;

  /**
   * Backing field for getViewModel, assigned by the subclass implementation of setViewModel.
   */
  @Bindable
  public PasswordViewModel mViewModel;

  /**
   * Arguments are stored in the order given; the base class receives only the component, the root
   * and the local field count.
   */
  public ActivityPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View oval1, View oval2, View oval3, View oval4, RecyclerView recyclerView,
      Toolbar toolbar, TextView tvPwdTitle, TextView tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oval1 = oval1;
    this.oval2 = oval2;
    this.oval3 = oval3;
    this.oval4 = oval4;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvPwdTitle = tvPwdTitle;
    this.tvReset = tvReset;
  }

  public abstract void setActivity(@Nullable PasswordActivity activity);

  @Nullable
  public PasswordActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable PasswordViewModel viewModel);

  @Nullable
  public PasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflate and bind helpers use DataBindingUtil.getDefaultComponent() unless a component
    // is supplied through a deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so attaching it is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_password, null, false, component);
  }

  public static ActivityPasswordBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed decides which binding class the base bind builds, which is why the cast
    // to ActivityPasswordBinding holds.
    return (ActivityPasswordBinding)bind(component, view, R.layout.activity_password);
  }
}
