/*
 * Base binding for R.layout.ui_apprentice_shop that the inflate and bind factories return;
 * UiApprenticeShopBindingImpl in this document is its concrete class. Every overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the ones
 * without a component fill in DataBindingUtil.getDefaultComponent(). The constructor only stores
 * the two views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

/**
 * Data-binding base for R.layout.ui_apprentice_shop: the root clRoot and the shop grid. The layout
 * declares no variables.
 */
public abstract class UiApprenticeShopBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView shopList;

  /**
   * clRoot is the root view itself, because the subclass passes slot 0 for it; the subclass passes
   * 0 for _localFieldCount.
   */
  protected UiApprenticeShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, RecyclerView shopList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.shopList = shopList;
  }

  @NonNull
  public static UiApprenticeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, LayoutInflater ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UiApprenticeShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiApprenticeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiApprenticeShopBinding>inflateInternal(inflater, R.layout.ui_apprentice_shop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UiApprenticeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is never attached and gets no layout params from a parent.
    return ViewDataBinding.<UiApprenticeShopBinding>inflateInternal(inflater, R.layout.ui_apprentice_shop, null, false, component);
  }

  public static UiApprenticeShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiApprenticeShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns to this type.
    return (UiApprenticeShopBinding)bind(component, view, R.layout.ui_apprentice_shop);
  }
}
