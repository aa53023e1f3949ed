/*
 * Declares the data-binding holder for the hotspot title layout: a root ConstraintLayout, three
 * image views and a title text view. Every static factory goes through ViewDataBinding.bind or
 * inflateInternal with R.layout.item_wedding_hotspot_title. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). The binding the library builds for that
 * layout is cast back to this type.
 */
package cn.velmeria.pengpeng.databinding;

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

import cn.velmeria.pengpeng.R;

public abstract class ItemWeddingHotspotTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWeddingHotspotTitle;

  @NonNull
  public final ImageView ivWeddingHotspotBanner;

  @NonNull
  public final ImageView ivWeddingHotspotEnd;

  @NonNull
  public final ImageView ivWeddingHotspotStart;

  @NonNull
  public final TextView tvWeddingHotspotTitle;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields it tracks for
   * this binding. The view arguments are stored unchanged.
   */
  protected ItemWeddingHotspotTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWeddingHotspotTitle, ImageView ivWeddingHotspotBanner,
      ImageView ivWeddingHotspotEnd, ImageView ivWeddingHotspotStart, TextView tvWeddingHotspotTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWeddingHotspotTitle = clWeddingHotspotTitle;
    this.ivWeddingHotspotBanner = ivWeddingHotspotBanner;
    this.ivWeddingHotspotEnd = ivWeddingHotspotEnd;
    this.ivWeddingHotspotStart = ivWeddingHotspotStart;
    this.tvWeddingHotspotTitle = tvWeddingHotspotTitle;
  }

  /**
   * Wraps a view that is already inflated. That view must come from the title layout, because the
   * layout id passed along determines which binding is built.
   */
  public static ItemWeddingHotspotTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWeddingHotspotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeddingHotspotTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemWeddingHotspotTitleBinding)bind(bindingComponent, view, R.layout.item_wedding_hotspot_title);
  }

  @Deprecated
  @NonNull
  public static ItemWeddingHotspotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so with true the inflater itself adds the view to
    // root.
    return (ItemWeddingHotspotTitleBinding)inflateInternal(inflater, R.layout.item_wedding_hotspot_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeddingHotspotTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWeddingHotspotTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and no attachment.
    return (ItemWeddingHotspotTitleBinding)inflateInternal(inflater, R.layout.item_wedding_hotspot_title, null, false, component);
  }
}
