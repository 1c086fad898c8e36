/*
 * Declares the binding for one video row: five typed views and three bindable values, which are
 * the video and two flags that hide the heart and the more icon. The setters are abstract, and the
 * concrete binding stores the value, marks what changed and schedules a rebind, while the getters
 * here only read the stored fields. Static inflate and bind methods pass DataBindingUtil's default
 * component to deprecated twins that build the binding for R.layout.item_all_video.
 */
package com.zenlavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenlavex.R;
import com.zenlavex.bean.Video;

/**
 * Base binding for item_all_video, the video row of the lists built on AllVideoAdapter: thumb,
 * title, duration, the favourite heart and the more icon, plus the video and the two hide flags.
 */
public abstract class ItemAllVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Defaults to false, so the heart is shown until the flag is set.
   */
  @Bindable
  public boolean mHideFavorite;

  @Bindable
  public boolean mHideMore;

  /**
   * Null until setVideo is called; a null video binds a null title and the unfavourited heart
   * image.
   */
  @Bindable
  public Video mVideo;

  public ItemAllVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFavorite, ImageView ivMore, ImageView ivThumb, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavorite = ivFavorite;
    this.ivMore = ivMore;
    this.ivThumb = ivThumb;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the concrete binding, which marks bit 0x2 dirty and rebinds; assigning
   * mHideFavorite directly would not update the view.
   */
  public abstract void setHideFavorite(boolean hideFavorite);

  public boolean getHideFavorite() {
    return mHideFavorite;
  }

  public abstract void setHideMore(boolean hideMore);

  public boolean getHideMore() {
    return mHideMore;
  }

  public abstract void setVideo(@Nullable Video video);

  @Nullable
  public Video getVideo() {
    return mVideo;
  }

  @NonNull
  public static ItemAllVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAllVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, which row views in a list
    // usually need.
    return ViewDataBinding.<ItemAllVideoBinding>inflateInternal(inflater, R.layout.item_all_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAllVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAllVideoBinding>inflateInternal(inflater, R.layout.item_all_video, null, false, component);
  }

  public static ItemAllVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_all_video layout, or the cast to this binding type
    // fails.
    return (ItemAllVideoBinding)bind(component, view, R.layout.item_all_video);
  }
}
