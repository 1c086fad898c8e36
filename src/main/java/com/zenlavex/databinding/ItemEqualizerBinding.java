/*
 * Declares the binding for the item_equalizer layout. It holds the one text view and the bindable
 * EqualizerBean. Its static factories either inflate that layout or wrap a view already inflated
 * from it. The factories without a component argument fetch the default component and delegate to
 * the overloads that take one, and those pass the layout id to ViewDataBinding. The concrete
 * subclass supplies setEqualizerBean.
 */
package com.zenlavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.R;
import com.zenlavex.bean.EqualizerBean;

public abstract class ItemEqualizerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEqBgSelect;

  /**
   * Written by the subclass setter and read back by getEqualizerBean; null is allowed and leaves
   * the title text null.
   */
  @Bindable
  public EqualizerBean mEqualizerBean;

  public ItemEqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvEqBgSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEqBgSelect = tvEqBgSelect;
  }

  public abstract void setEqualizerBean(@Nullable EqualizerBean equalizerBean);

  @Nullable
  public EqualizerBean getEqualizerBean() {
    return mEqualizerBean;
  }

  @NonNull
  public static ItemEqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemEqualizerBinding>inflateInternal(inflater, R.layout.item_equalizer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemEqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemEqualizerBinding>inflateInternal(inflater, R.layout.item_equalizer, null, false, component);
  }

  public static ItemEqualizerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEqualizerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_equalizer instead of inflating a new one.
    return (ItemEqualizerBinding)bind(component, view, R.layout.item_equalizer);
  }
}
