/*
 * Gives typed access to the trading-info item layout, with one final field per view that has an id
 * and two bindable variables: a TransItem entity and a TradingDetailsMineViewModel. Instances come
 * only from the static inflate and bind methods, which pass the layout resource to ViewDataBinding
 * and get back the concrete subclass it builds. The abstract setters are left to that subclass,
 * which stores the value and schedules a rebind. The getters return whatever was last set, which
 * may be null.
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

import image.view.WebImageProxyView;

import trading.TradingDetailsMineViewModel;
import trading.model.TransItem;

public abstract class ItemTradingInfoMineBinding extends ViewDataBinding {
  @NonNull
  public final WebImageProxyView productAvatar;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final View span0;

  @NonNull
  public final View span1;

  @NonNull
  public final View span2;

  @NonNull
  public final View span3;

  @NonNull
  public final View span4;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final AppCompatTextView tvTradingDay;

  @NonNull
  public final AppCompatTextView tvTradingPrice;

  @NonNull
  public final AppCompatTextView tvTradingType;

  /**
   * Holds the last value passed to setEntity, and is read by the subclass each time it refreshes
   * views.
   */
  @Bindable
  protected TransItem mEntity;

  @Bindable
  protected TradingDetailsMineViewModel mViewmodel;

  /**
   * The subclass calls this after locating every view; _localFieldCount is the number of
   * observable sources it may register, handed straight to ViewDataBinding.
   */
  protected ItemTradingInfoMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebImageProxyView productAvatar, AppCompatTextView productName, View span0, View span1,
      View span2, View span3, View span4, AppCompatTextView timer, AppCompatTextView tvTradingDay,
      AppCompatTextView tvTradingPrice, AppCompatTextView tvTradingType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productAvatar = productAvatar;
    this.productName = productName;
    this.span0 = span0;
    this.span1 = span1;
    this.span2 = span2;
    this.span3 = span3;
    this.span4 = span4;
    this.timer = timer;
    this.tvTradingDay = tvTradingDay;
    this.tvTradingPrice = tvTradingPrice;
    this.tvTradingType = tvTradingType;
  }

  public abstract void setEntity(@Nullable TransItem entity);

  public abstract void setViewmodel(@Nullable TradingDetailsMineViewModel viewmodel);

  @Nullable
  public TransItem getEntity() {
    return mEntity;
  }

  @Nullable
  public TradingDetailsMineViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Supplies the default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static ItemTradingInfoMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTradingInfoMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTradingInfoMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates item_trading_info_mine and returns the binding for that layout.
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ItemTradingInfoMineBinding>inflateInternal(inflater, R.layout.item_trading_info_mine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTradingInfoMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root is detached and gets no parent layout parameters.
    return ViewDataBinding.<ItemTradingInfoMineBinding>inflateInternal(inflater, R.layout.item_trading_info_mine, null, false, component);
  }

  public static ItemTradingInfoMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTradingInfoMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from item_trading_info_mine.
    return (ItemTradingInfoMineBinding)bind(component, view, R.layout.item_trading_info_mine);
  }
}
