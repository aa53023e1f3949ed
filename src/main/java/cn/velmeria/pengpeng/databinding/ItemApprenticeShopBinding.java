/*
 * Declares the data-binding type for the item_apprentice_shop row: six typed view fields plus
 * static factories, with ItemApprenticeShopBindingImpl as the concrete subclass that fills them.
 * The non-deprecated inflate and bind overloads only add DataBindingUtil's default component. They
 * then forward to the deprecated overloads, which call the library with the item_apprentice_shop
 * layout id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public abstract class ItemApprenticeShopBinding extends ViewDataBinding {
  @NonNull
  public final Button btExchange;

  @NonNull
  public final WebImageProxyView imgOrnament;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvOrnamentName;

  @NonNull
  public final TextView tvOrnamentTag;

  @NonNull
  public final TextView tvOrnamentTime;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view fields are
   * assigned once here and never change.
   */
  protected ItemApprenticeShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btExchange, WebImageProxyView imgOrnament, RelativeLayout rlContainer,
      TextView tvOrnamentName, TextView tvOrnamentTag, TextView tvOrnamentTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btExchange = btExchange;
    this.imgOrnament = imgOrnament;
    this.rlContainer = rlContainer;
    this.tvOrnamentName = tvOrnamentName;
    this.tvOrnamentTag = tvOrnamentTag;
    this.tvOrnamentTime = tvOrnamentTime;
  }

  @NonNull
  public static ItemApprenticeShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies whatever component DataBindingUtil currently holds as its default, so callers need
    // not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemApprenticeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemApprenticeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the row is neither attached nor given LayoutParams from a
    // container.
    return ViewDataBinding.<ItemApprenticeShopBinding>inflateInternal(inflater, R.layout.item_apprentice_shop, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemApprenticeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns its binding; when attachToRoot is true, the
    // row is also added to root.
    return ViewDataBinding.<ItemApprenticeShopBinding>inflateInternal(inflater, R.layout.item_apprentice_shop, root, attachToRoot, bindingComponent);
  }

  public static ItemApprenticeShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemApprenticeShopBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The library's bind looks up the binding registered for this view and layout id, and the cast
    // narrows that result to this type.
    return (ItemApprenticeShopBinding)bind(bindingComponent, view, R.layout.item_apprentice_shop);
  }
}
