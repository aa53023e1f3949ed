/*
 * Declares the data-binding contract for the item_pay_option layout. It has one TextView plus
 * three bindable variables, a selected flag, a PayOption and a Locale, which together decide what
 * that text view shows. The setters are abstract and implemented by ItemPayOptionBindingImpl,
 * while the getters return the last value set, null until then. Every inflate and bind overload
 * ends in the data binding library, which creates the concrete binding for this layout ID. The
 * overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import java.util.Locale;

import ornament.model.beans.PayOption;

public abstract class ItemPayOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView radioButtonDay;

  /**
   * A Boolean object, so it can be null; the implementation treats null the same as false.
   */
  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected PayOption mPayOption;

  @Bindable
  protected Locale mLocale;

  protected ItemPayOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView radioButtonDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButtonDay = radioButtonDay;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setPayOption(@Nullable PayOption payOption);

  @Nullable
  public PayOption getPayOption() {
    return mPayOption;
  }

  public abstract void setLocale(@Nullable Locale locale);

  @Nullable
  public Locale getLocale() {
    return mLocale;
  }

  @NonNull
  public static ItemPayOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPayOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the root gets no layout parameters from a
    // parent.
    return (ItemPayOptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pay_option,
        null, false, component);
  }

  @NonNull
  public static ItemPayOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPayOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPayOptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_pay_option,
        root, attachToRoot, component);
  }

  public static ItemPayOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout ID so the library can construct the binding for this specific layout
    // around the given view.
    return (ItemPayOptionBinding)bind(component, view, R.layout.item_pay_option);
  }
}
