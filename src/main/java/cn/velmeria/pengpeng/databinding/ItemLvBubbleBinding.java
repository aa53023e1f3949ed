/*
 * Abstract data binding for item_lv_bubble that adds nothing to ViewDataBinding but static inflate
 * and bind overloads. Each overload reaches ViewDataBinding with R.layout.item_lv_bubble, using
 * DataBindingUtil's default component unless the caller passes one, and casts the result to this
 * type.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

/**
 * Data-binding base for R.layout.item_lv_bubble. The layout declares no variables and no view of
 * it is reached through the binding.
 */
public abstract class ItemLvBubbleBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding.
   */
  protected ItemLvBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLvBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component with the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLvBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLvBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding made for it.
    return ViewDataBinding.<ItemLvBubbleBinding>inflateInternal(inflater, R.layout.item_lv_bubble, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLvBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the root comes back on its own.
    return ViewDataBinding.<ItemLvBubbleBinding>inflateInternal(inflater, R.layout.item_lv_bubble, null, false, component);
  }

  public static ItemLvBubbleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLvBubbleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root of an item_lv_bubble layout.
    return (ItemLvBubbleBinding)bind(component, view, R.layout.item_lv_bubble);
  }
}
