/*
 * Gives typed access to the transform-material item layout through four view fields and two
 * bindable variables: a TransformMaterial entity and a GiftProductTransformViewModel. Instances
 * come only from the static inflate and bind methods, which hand item_transform_thing to
 * ViewDataBinding and return the concrete subclass. The setters are abstract, and the getters
 * return the last value set, which may be null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import farm.magicbox.GiftProductTransformViewModel;
import farm.magicbox.model.TransformMaterial;

import image.view.WebImageProxyView;

public abstract class ItemTransformThingBinding extends ViewDataBinding {
  @NonNull
  public final WebImageProxyView icon;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView num;

  /**
   * Holds the last value passed to setEntity, and is read by the subclass on each refresh.
   */
  @Bindable
  protected TransformMaterial mEntity;

  @Bindable
  protected GiftProductTransformViewModel mViewmodel;

  /**
   * The subclass calls this with the located views; _localFieldCount is the number of observable
   * sources it may register.
   */
  protected ItemTransformThingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebImageProxyView icon, View line, AppCompatTextView name, AppCompatTextView num) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.line = line;
    this.name = name;
    this.num = num;
  }

  public abstract void setEntity(@Nullable TransformMaterial entity);

  public abstract void setViewmodel(@Nullable GiftProductTransformViewModel viewmodel);

  @Nullable
  public TransformMaterial getEntity() {
    return mEntity;
  }

  @Nullable
  public GiftProductTransformViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Supplies the default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static ItemTransformThingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTransformThingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTransformThingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ItemTransformThingBinding>inflateInternal(inflater, R.layout.item_transform_thing, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTransformThingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached.
    return ViewDataBinding.<ItemTransformThingBinding>inflateInternal(inflater, R.layout.item_transform_thing, null, false, component);
  }

  public static ItemTransformThingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransformThingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_transform_thing.
    return (ItemTransformThingBinding)bind(component, view, R.layout.item_transform_thing);
  }
}
