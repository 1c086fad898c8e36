/*
 * Declares the typed binding for activity_main. It holds a DrawerLayout root, a NavigationView and
 * two nested bindings for included layouts, ContentMainBinding and ExitBinding, plus bindable
 * MainActivity and MainViewModel variables. The constructor links the nested bindings to this one.
 * The static inflate and bind helpers resolve R.layout.activity_main through ViewDataBinding, so
 * they return the class that layout maps to, and variables are then set through the abstract
 * setters.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zenlavex.R;
import com.zenlavex.modules.MainActivity;
import com.zenlavex.modules.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This is the binding of an included layout rather than a view, so the included layout's fields
   * and setters are reached through it.
   */
  @NonNull
  public final ContentMainBinding include;

  @NonNull
  public final ExitBinding includeExit;

  @NonNull
  public final NavigationView navView;

  @Bindable
  public MainActivity mActivity;

  @Bindable
  public MainViewModel mViewModel;

  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, ContentMainBinding include, ExitBinding includeExit,
      NavigationView navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.include = include;
    // Registers the include as contained by this binding, so the include's rebind requests go
    // through this parent instead of being scheduled on their own.
    setContainedBinding(this.include);
    this.includeExit = includeExit;
    // The exit include is registered the same way as the content include.
    setContainedBinding(this.includeExit);
    this.navView = navView;
  }

  public abstract void setActivity(@Nullable MainActivity activity);

  @Nullable
  public MainActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload with the shared
    // DataBindingUtil.getDefaultComponent() component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Attaches to an existing activity_main hierarchy rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing activity_main as the layout id makes the base bind build a binding of this type, so
    // the cast holds.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
