/*
 * Declares the data-binding contract for activity_withdraw_money: the views of the layout, two
 * bindable variables, and the ways to create an instance. The view fields and the two
 * included-layout bindings are fixed in the constructor. The title text and the balance view model
 * are variables whose setters are left to a subclass, which stores them and schedules a rebind.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's resource ID,
 * and bind ends in ViewDataBinding.bind; the concrete subclass is obtained through the binding
 * component.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import talvivan.viewmodel.BalanceViewModel;

public abstract class ActivityWithdrawMoneyBinding extends ViewDataBinding {
  /**
   * This field and v5CommonHeader are bindings of included layouts rather than views, so values
   * are passed on to them through their own setters.
   */
  @NonNull
  public final LayoutWithdrawBalanceBinding balanceLayout;

  @NonNull
  public final TextView noticeTitleTv;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final CommonHeaderNewBinding v5CommonHeader;

  @NonNull
  public final Button withdrawBtn;

  @NonNull
  public final ConstraintLayout withdrawLayout;

  @NonNull
  public final RecyclerView withdrawMoneyRecyclerView;

  @NonNull
  public final TextView withdrawMoneyTitleTv;

  @NonNull
  public final ConstraintLayout withdrawRoot;

  @NonNull
  public final ScrollView withdrawScrollView;

  /**
   * The getter returns this field as is. It is written only by the subclass setter, so it stays
   * null until setTextTitle is called.
   */
  @Bindable
  protected String mTextTitle;

  /**
   * Null until setBalanceViewModel is called. While it is null, the bound values that come from it
   * are all null.
   */
  @Bindable
  protected BalanceViewModel mBalanceViewModel;

  /**
   * _localFieldCount is how many observable slots the base class keeps for this binding.
   */
  protected ActivityWithdrawMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutWithdrawBalanceBinding balanceLayout, TextView noticeTitleTv, TextView noticeTv,
      CommonHeaderNewBinding v5CommonHeader, Button withdrawBtn, ConstraintLayout withdrawLayout,
      RecyclerView withdrawMoneyRecyclerView, TextView withdrawMoneyTitleTv,
      ConstraintLayout withdrawRoot, ScrollView withdrawScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceLayout = balanceLayout;
    this.noticeTitleTv = noticeTitleTv;
    this.noticeTv = noticeTv;
    this.v5CommonHeader = v5CommonHeader;
    this.withdrawBtn = withdrawBtn;
    this.withdrawLayout = withdrawLayout;
    this.withdrawMoneyRecyclerView = withdrawMoneyRecyclerView;
    this.withdrawMoneyTitleTv = withdrawMoneyTitleTv;
    this.withdrawRoot = withdrawRoot;
    this.withdrawScrollView = withdrawScrollView;
  }

  /**
   * Implementations store the value in mTextTitle and schedule a rebind, so the view updates on
   * the next binding pass, not immediately.
   */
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
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixing null and false here means this overload never attaches the root, whatever component
    // is passed.
    return ViewDataBinding.<ActivityWithdrawMoneyBinding>inflateInternal(inflater, R.layout.activity_withdraw_money, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawMoneyBinding>inflateInternal(inflater, R.layout.activity_withdraw_money, root, attachToRoot, component);
  }

  public static ActivityWithdrawMoneyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithdrawMoneyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type. The cast assumes the view was inflated from
    // activity_withdraw_money, which the layout ID argument refers to.
    return (ActivityWithdrawMoneyBinding)bind(component, view, R.layout.activity_withdraw_money);
  }
}
