/*
 * Declares the data-binding type for a balance detail row: three text views for log time, amount
 * change and reason. It also holds two bindable inputs, a MoneyDetail and a money unit string.
 * Callers create it through inflate or bind, which add the default binding component and forward
 * to the library's inflateInternal and bind for the item_balance_detail layout. The inputs are
 * then set through the abstract setters.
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

import talvivan.model.MoneyDetail;

public abstract class ItemBalanceDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView logTimeTv;

  @NonNull
  public final TextView moneyChangeTv;

  @NonNull
  public final TextView reasonTv;

  /**
   * Protected so the concrete subclass's setter can write it; stays null until setMoneyDetail is
   * called.
   */
  @Bindable
  protected MoneyDetail mMoneyDetail;

  /**
   * Unit text kept separate from the MoneyDetail; stays null until setMoneyUnit runs.
   */
  @Bindable
  protected String mMoneyUnit;

  protected ItemBalanceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView logTimeTv, TextView moneyChangeTv, TextView reasonTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logTimeTv = logTimeTv;
    this.moneyChangeTv = moneyChangeTv;
    this.reasonTv = reasonTv;
  }

  /**
   * Abstract, so the concrete subclass decides how a new value reaches the text views;
   * getMoneyDetail only reads the field back.
   */
  public abstract void setMoneyDetail(@Nullable MoneyDetail moneyDetail);

  @Nullable
  public MoneyDetail getMoneyDetail() {
    return mMoneyDetail;
  }

  public abstract void setMoneyUnit(@Nullable String moneyUnit);

  @Nullable
  public String getMoneyUnit() {
    return mMoneyUnit;
  }

  @NonNull
  public static ItemBalanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false mean the row is created detached, with no LayoutParams from a
    // container.
    return ViewDataBinding.<ItemBalanceDetailBinding>inflateInternal(inflater, R.layout.item_balance_detail, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ItemBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemBalanceDetailBinding>inflateInternal(inflater, R.layout.item_balance_detail, root, attachToRoot, bindingComponent);
  }

  public static ItemBalanceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBalanceDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the binding the library returns for this view and layout id to this type.
    return (ItemBalanceDetailBinding)bind(bindingComponent, view, R.layout.item_balance_detail);
  }
}
