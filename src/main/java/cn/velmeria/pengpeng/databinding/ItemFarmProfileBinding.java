/*
 * Declares the data-binding holder for the item_farm_profile layout: three public view references,
 * two bindable variables and static factories that inflate or bind that layout. The setters are
 * abstract, so a subclass decides how a new value marks the binding for a rebind, while the
 * getters only read the protected fields. Every factory ends in ViewDataBinding.inflateInternal or
 * bind with the item_farm_profile layout id, and the shorter overloads add the default component.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import farm.model.farm.FarmInfo;

public abstract class ItemFarmProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout level;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Changed only through setInfo. It may be null, and getInfo returns the last value set, or null
   * before any call.
   */
  @Bindable
  protected FarmInfo mInfo;

  @Bindable
  protected int mNameFormatResId;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * three views arrive already looked up by the subclass.
   */
  protected ItemFarmProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, FrameLayout level, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.level = level;
    this.name = name;
  }

  public abstract void setInfo(@Nullable FarmInfo info);

  @Nullable
  public FarmInfo getInfo() {
    return mInfo;
  }

  public abstract void setNameFormatResId(@StringRes int nameFormatResId);

  @StringRes
  public int getNameFormatResId() {
    return mNameFormatResId;
  }

  @NonNull
  public static ItemFarmProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFarmProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFarmProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFarmProfileBinding>inflateInternal(inflater, R.layout.item_farm_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFarmProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root gets no layout params from a parent, and the
    // caller must add it to a container itself.
    return ViewDataBinding.<ItemFarmProfileBinding>inflateInternal(inflater, R.layout.item_farm_profile, null, false, component);
  }

  public static ItemFarmProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFarmProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_farm_profile, because bind picks the
    // binding class by that layout id.
    return (ItemFarmProfileBinding)bind(component, view, R.layout.item_farm_profile);
  }
}
