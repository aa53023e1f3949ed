/*
 * Declares the data-binding type for popup_daily_sign_in_gift, exposing the golds image view, the
 * text view and a bindable goldText variable. Every inflate and bind overload funnels into
 * ViewDataBinding with this layout id, using either the caller's component or DataBindingUtil's
 * default one. setGoldText is left abstract and is implemented by PopupDailySignInGiftBindingImpl.
 */
package cn.velmeria.pengpeng.databinding;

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

import cn.velmeria.pengpeng.R;

public abstract class PopupDailySignInGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView golds;

  @NonNull
  public final TextView text;

  /**
   * Holds the last value passed to setGoldText; getGoldText reads it back without touching any
   * view.
   */
  @Bindable
  protected String mGoldText;

  protected PopupDailySignInGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView golds, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.golds = golds;
    this.text = text;
  }

  public abstract void setGoldText(@Nullable String goldText);

  @Nullable
  public String getGoldText() {
    return mGoldText;
  }

  @NonNull
  public static PopupDailySignInGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDailySignInGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaching it when attachToRoot is true, and
    // binds the result under this layout id.
    return ViewDataBinding.<PopupDailySignInGiftBinding>inflateInternal(inflater, R.layout.popup_daily_sign_in_gift, root, attachToRoot, component);
  }

  @NonNull
  public static PopupDailySignInGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDailySignInGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupDailySignInGiftBinding>inflateInternal(inflater, R.layout.popup_daily_sign_in_gift, null, false, component);
  }

  /**
   * Binds an existing view tree that was inflated from popup_daily_sign_in_gift, using the default
   * component.
   */
  public static PopupDailySignInGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDailySignInGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for this layout id; the cast assumes
    // the result is this type.
    return (PopupDailySignInGiftBinding)bind(component, view, R.layout.popup_daily_sign_in_gift);
  }
}
