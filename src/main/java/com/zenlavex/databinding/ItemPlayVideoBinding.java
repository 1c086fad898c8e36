/*
 * Declares the binding for the item_play_video layout. It holds five views (a thumbnail, a divider
 * line and three text views) and two bindable values: a nullable Boolean playing state and a
 * Video. Static factories either inflate the layout or wrap an existing view of it, and the
 * overloads without a component fetch the default component and delegate. The setters are abstract
 * and left to the concrete subclass, while the getters return the stored fields.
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

public abstract class ItemPlayVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a boxed Boolean so it can be null; the subclass treats null as not playing.
   */
  @Bindable
  public Boolean mPlaying;

  @Bindable
  public Video mVideo;

  /**
   * Views arrive in this parameter order from the subclass, which pulls them out of its mapped
   * array by index.
   */
  public ItemPlayVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivThumb, View line, TextView tvResolution, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
    this.line = line;
    this.tvResolution = tvResolution;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setPlaying(@Nullable Boolean playing);

  @Nullable
  public Boolean getPlaying() {
    return mPlaying;
  }

  public abstract void setVideo(@Nullable Video video);

  @Nullable
  public Video getVideo() {
    return mVideo;
  }

  @NonNull
  public static ItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlayVideoBinding>inflateInternal(inflater, R.layout.item_play_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPlayVideoBinding>inflateInternal(inflater, R.layout.item_play_video, null, false, component);
  }

  public static ItemPlayVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of item_play_video rather than inflating again.
    return (ItemPlayVideoBinding)bind(component, view, R.layout.item_play_video);
  }
}
