/*
 * Declares the data-bound form of the item_gift_manghe_label layout: two text views plus a
 * BlinkBox variable whose setter is left to a subclass that carries the variable's values into the
 * views. The static inflate and bind methods all funnel into ViewDataBinding, either with the
 * default binding component or with one passed in, and return an instance whose concrete type
 * comes from that call.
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

import chatroom.core.model.BlinkBox;

import cn.velmeria.pengpeng.R;

public abstract class ItemGiftMangheLabelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView manghePanelLabel;

  @NonNull
  public final AppCompatTextView manghePanelLabelTip;

  @Bindable
  protected BlinkBox mBlinkbox;

  protected ItemGiftMangheLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView manghePanelLabel, AppCompatTextView manghePanelLabelTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manghePanelLabel = manghePanelLabel;
    this.manghePanelLabelTip = manghePanelLabelTip;
  }

  public abstract void setBlinkbox(@Nullable BlinkBox blinkbox);

  @Nullable
  public BlinkBox getBlinkbox() {
    return mBlinkbox;
  }

  @NonNull
  public static ItemGiftMangheLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGiftMangheLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGiftMangheLabelBinding>inflateInternal(inflater, R.layout.item_gift_manghe_label, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftMangheLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGiftMangheLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGiftMangheLabelBinding>inflateInternal(inflater, R.layout.item_gift_manghe_label, null, false, component);
  }

  public static ItemGiftMangheLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftMangheLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_gift_manghe_label, using the
    // static ViewDataBinding.bind with this layout id and casting the result to this type.
    return (ItemGiftMangheLabelBinding)bind(component, view, R.layout.item_gift_manghe_label);
  }
}
