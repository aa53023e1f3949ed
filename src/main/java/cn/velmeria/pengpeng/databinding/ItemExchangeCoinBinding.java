/*
 * Declares the data-binding contract for the exchange-coin list item: a coin-amount text view, an
 * exchange button, and four bindable variables (a number format, a pay option, a money unit and an
 * exchangeable flag). Callers get an instance only through the static inflate or bind methods,
 * which pass the item_exchange_coin layout resource to the data-binding library. The concrete
 * subclass implements the abstract setters so that each change marks state dirty and schedules a
 * rebind. Getters return the stored reference as last set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import talvivan.model.ExchangeCoinPayOption;

import java.text.DecimalFormat;

public abstract class ItemExchangeCoinBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinAmountTv;

  @NonNull
  public final Button exchangeBtn;

  /**
   * In the shown subclass these are written only by the setters, and each stays null until it is
   * first set.
   */
  @Bindable
  protected DecimalFormat mDecimalFormat;

  @Bindable
  protected Boolean mIsExchangeable;

  @Bindable
  protected String mMoneyUnit;

  @Bindable
  protected ExchangeCoinPayOption mPayOption;

  protected ItemExchangeCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coinAmountTv, Button exchangeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinAmountTv = coinAmountTv;
    this.exchangeBtn = exchangeBtn;
  }

  public abstract void setDecimalFormat(@Nullable DecimalFormat decimalFormat);

  @Nullable
  public DecimalFormat getDecimalFormat() {
    return mDecimalFormat;
  }

  public abstract void setPayOption(@Nullable ExchangeCoinPayOption payOption);

  @Nullable
  public ExchangeCoinPayOption getPayOption() {
    return mPayOption;
  }

  public abstract void setMoneyUnit(@Nullable String moneyUnit);

  @Nullable
  public String getMoneyUnit() {
    return mMoneyUnit;
  }

  public abstract void setIsExchangeable(@Nullable Boolean isExchangeable);

  @Nullable
  public Boolean getIsExchangeable() {
    return mIsExchangeable;
  }

  @NonNull
  public static ItemExchangeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemExchangeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExchangeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_exchange_coin and returns its binding; when attachToRoot is true the view is
    // added to root during inflation.
    return ViewDataBinding.<ItemExchangeCoinBinding>inflateInternal(inflater, R.layout.item_exchange_coin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemExchangeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params declared on the layout's root element are not applied at
    // inflation.
    return ViewDataBinding.<ItemExchangeCoinBinding>inflateInternal(inflater, R.layout.item_exchange_coin, null, false, component);
  }

  public static ItemExchangeCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExchangeCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from item_exchange_coin and casts it to
    // this type.
    return (ItemExchangeCoinBinding)bind(component, view, R.layout.item_exchange_coin);
  }
}
