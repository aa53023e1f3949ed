/*
 * Declares the data-bound form of the item_gift_manghe_panel layout, which shows one Doll as an
 * image with count, name and tag text views. The Doll variable is held in mDoll and read back by
 * getDoll, while setDoll is abstract, leaving a concrete subclass to decide how the value reaches
 * the views. Every inflate and bind overload ends in a ViewDataBinding method with this layout id,
 * using the default binding component unless one is passed.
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

import chatroom.core.model.Doll;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public abstract class ItemGiftManghePanelBinding extends ViewDataBinding {
  @NonNull
  public final WebImageProxyView manghePanelDoll;

  @NonNull
  public final AppCompatTextView manghePanelDollCount;

  @NonNull
  public final AppCompatTextView manghePanelDollName;

  @NonNull
  public final AppCompatTextView manghePanelDollTag;

  @Bindable
  protected Doll mDoll;

  /**
   * _localFieldCount is handed straight to ViewDataBinding, and the four child views arrive
   * already resolved from the inflated layout, so this constructor only stores them.
   */
  protected ItemGiftManghePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebImageProxyView manghePanelDoll, AppCompatTextView manghePanelDollCount,
      AppCompatTextView manghePanelDollName, AppCompatTextView manghePanelDollTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manghePanelDoll = manghePanelDoll;
    this.manghePanelDollCount = manghePanelDollCount;
    this.manghePanelDollName = manghePanelDollName;
    this.manghePanelDollTag = manghePanelDollTag;
  }

  public abstract void setDoll(@Nullable Doll doll);

  @Nullable
  public Doll getDoll() {
    return mDoll;
  }

  @NonNull
  public static ItemGiftManghePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which the deprecated overload below otherwise takes
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGiftManghePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGiftManghePanelBinding>inflateInternal(inflater, R.layout.item_gift_manghe_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftManghePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGiftManghePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root view gets its layout parameters only from
    // whatever container later adds it.
    return ViewDataBinding.<ItemGiftManghePanelBinding>inflateInternal(inflater, R.layout.item_gift_manghe_panel, null, false, component);
  }

  public static ItemGiftManghePanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftManghePanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGiftManghePanelBinding)bind(component, view, R.layout.item_gift_manghe_panel);
  }
}
