/*
 * Declares the data-binding API for the exchange-coin screen. It holds final references to a root
 * LinearLayout, a ScrollView, a RecyclerView and two nested bindings, plus two bindable variables:
 * a title string and a BalanceViewModel. Every inflate and bind overload ends in ViewDataBinding
 * with R.layout.activity_exchange_coin. The abstract setters are implemented by
 * ActivityExchangeCoinBindingImpl, which stores the value and schedules a rebind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import talvivan.viewmodel.BalanceViewModel;

public abstract class ActivityExchangeCoinBinding extends ViewDataBinding {
  @NonNull
  public final LayoutWithdrawBalanceBinding balanceLayout;

  @NonNull
  public final RecyclerView exchangeCoinRecyclerView;

  @NonNull
  public final LinearLayout exchangeCoinRoot;

  @NonNull
  public final CommonHeaderNewBinding v5CommonHeader;

  @NonNull
  public final ScrollView withdrawScrollView;

  /**
   * Readable through getTextTitle, but changed only through setTextTitle, so every change also
   * marks the binding dirty.
   */
  @Bindable
  protected String mTextTitle;

  @Bindable
  protected BalanceViewModel mBalanceViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the Impl passes 5.
   */
  protected ActivityExchangeCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutWithdrawBalanceBinding balanceLayout, RecyclerView exchangeCoinRecyclerView,
      LinearLayout exchangeCoinRoot, CommonHeaderNewBinding v5CommonHeader,
      ScrollView withdrawScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceLayout = balanceLayout;
    this.exchangeCoinRecyclerView = exchangeCoinRecyclerView;
    this.exchangeCoinRoot = exchangeCoinRoot;
    this.v5CommonHeader = v5CommonHeader;
    this.withdrawScrollView = withdrawScrollView;
  }

  public abstract void setTextTitle(@Nullable String textTitle);

  @Nullable
  public String getTextTitle() {
    return mTextTitle;
  }

  public abstract void setBalanceViewModel(@Nullable BalanceViewModel balanceViewModel);

  @Nullable
  public BalanceViewModel getBalanceViewModel() {
    return mBalanceViewModel;
  }

  @NonNull
  public static ActivityExchangeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was set on DataBindingUtil, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExchangeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExchangeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExchangeCoinBinding>inflateInternal(inflater, R.layout.activity_exchange_coin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExchangeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached and its layout_ attributes are not
    // turned into layout params.
    return ViewDataBinding.<ActivityExchangeCoinBinding>inflateInternal(inflater, R.layout.activity_exchange_coin, null, false, component);
  }

  public static ActivityExchangeCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExchangeCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id; the cast narrows it to
    // this type.
    return (ActivityExchangeCoinBinding)bind(component, view, R.layout.activity_exchange_coin);
  }
}
