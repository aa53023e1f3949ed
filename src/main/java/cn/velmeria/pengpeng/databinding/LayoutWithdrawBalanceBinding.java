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

import common.widget.GradientTextView;

import java.text.DecimalFormat;

/**
 * LayoutWithdrawBalanceBinding 布局文件 layout_withdraw_balance.xml 的 ViewDataBinding 封装类，方便与 View 绑定。
 */
public abstract class LayoutWithdrawBalanceBinding extends ViewDataBinding {

    /** 布局子视图 balanceMoneyTv，GradientTextView 类型对象 */
    @NonNull
    public final GradientTextView balanceMoneyTv;

    /** 布局子视图 balanceMoneyUnitTv，GradientTextView 类型对象 */
    @NonNull
    public final GradientTextView balanceMoneyUnitTv;

    /** 布局子视图 view id 名称为 currentBalanceTextTv 的 TextView 类型对象 */
    @NonNull
    public final TextView currentBalanceTextTv;

    /** 布局子视图 view id 名称为 expirationTipsTv 的 TextView 类型对象 */
    @NonNull
    public final TextView expirationTipsTv;

    /** 布局子视图 expirationTomorrowTv，TextView 类型对象 */
    @NonNull
    public final TextView expirationTomorrowTv;

    /** 布局子视图 view id 名称为 whiteLineEnd 的 View 类型对象 */
    @NonNull
    public final View whiteLineEnd;

    /** 布局子视图 view id 名称为 whiteLineStart 的 View 类型对象 */
    @NonNull
    public final View whiteLineStart;

    /** 布局中参数占位符 {@code balanceMoney} 对应的数据 */
    @Bindable protected Double mBalanceMoney;

    /** 布局中参数占位符 {@code balanceMoneyUnit} 对应的数据 */
    @Bindable protected String mBalanceMoneyUnit;

    /** 布局中参数占位符 {@code decimalFormat} 对应的数据 */
    @Bindable protected DecimalFormat mDecimalFormat;

    /** 布局中参数占位符 {@code expiration} 对应的数据 */
    @Bindable protected Integer mExpiration;

    /** 布局中参数占位符 {@code expirationTomorrow} 对应的数据 */
    @Bindable protected Double mExpirationTomorrow;

    /**
     * The implementation class resolves the child views and passes them in; _localFieldCount is
     * the number of observable fields the binding watches.
     */
    protected LayoutWithdrawBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GradientTextView balanceMoneyTv, GradientTextView balanceMoneyUnitTv,
            TextView currentBalanceTextTv, TextView expirationTipsTv,
            TextView expirationTomorrowTv, View whiteLineEnd, View whiteLineStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balanceMoneyTv = balanceMoneyTv;
        this.balanceMoneyUnitTv = balanceMoneyUnitTv;
        this.currentBalanceTextTv = currentBalanceTextTv;
        this.expirationTipsTv = expirationTipsTv;
        this.expirationTomorrowTv = expirationTomorrowTv;
        this.whiteLineEnd = whiteLineEnd;
        this.whiteLineStart = whiteLineStart;
    }

    /** 获取布局参数占位符 {@code balanceMoney} 对应的数据 */
    @Nullable
    public Double getBalanceMoney() {
        // Returns the value last set, which may be null; the view text changes only once the
        // scheduled rebind runs.
        return mBalanceMoney;
    }

    /** 设置布局参数占位符 {@code balanceMoney} 对应的数据 */
    public abstract void setBalanceMoney(@Nullable Double balanceMoney);

    /** 获取布局参数占位符 {@code balanceMoneyUnit} 对应的数据 */
    @Nullable
    public String getBalanceMoneyUnit() {
        // May be null; the unit text is then set to null as well.
        return mBalanceMoneyUnit;
    }

    /** 设置布局参数占位符 {@code balanceMoneyUnit} 对应的数据 */
    public abstract void setBalanceMoneyUnit(@Nullable String balanceMoneyUnit);

    /** 获取布局参数占位符 {@code decimalFormat} 对应的数据 */
    @Nullable
    public DecimalFormat getDecimalFormat() {
        // May be null; with no format the balance text is set to null.
        return mDecimalFormat;
    }

    /** 设置布局参数占位符 {@code decimalFormat} 对应的数据 */
    public abstract void setDecimalFormat(@Nullable DecimalFormat decimalFormat);

    /** 获取布局参数占位符 {@code expiration} 对应的数据 */
    @Nullable
    public Integer getExpiration() {
        return mExpiration;
    }

    /** 设置布局参数占位符 {@code expiration} 对应的数据 */
    public abstract void setExpiration(@Nullable Integer expiration);

    /** 获取布局参数占位符 {@code expirationTomorrow} 对应的数据 */
    @Nullable
    public Double getExpirationTomorrow() {
        // May be null; the implementation then formats it as 0.
        return mExpirationTomorrow;
    }

    /** 设置布局参数占位符 {@code expirationTomorrow} 对应的数据 */
    public abstract void setExpirationTomorrow(@Nullable Double expirationTomorrow);

    /** 通过给定的布局根视图，构建一个对应的 DataBinding 对象 */
    public static LayoutWithdrawBalanceBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent registered through DataBindingUtil, which may be
        // null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /** 通过给定的布局根视图，构建一个对应的 DataBinding 对象 */
    @Deprecated
    public static LayoutWithdrawBalanceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view was inflated from layout_withdraw_balance, because the
        // binding class is chosen by layout id.
        return (LayoutWithdrawBalanceBinding)bind(component, view, R.layout.layout_withdraw_balance);
    }

    /** 构建布局对应 DataBinding 对象 */
    @NonNull
    public static LayoutWithdrawBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the deprecated overload, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /** 构建布局对应 DataBinding 对象 */
    @Deprecated
    @NonNull
    public static LayoutWithdrawBalanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return (LayoutWithdrawBalanceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_withdraw_balance, null, false, component);
    }

    /** 通过给定的布局扩展器构建布局对应 DataBinding 对象，并将其添加到 parent 中 */
    @NonNull
    public static LayoutWithdrawBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true the root is added to parent, so parent must then be non-null.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /** 通过给定的布局扩展器构建布局对应 DataBinding 对象，并将其添加到 parent 中 */
    @Deprecated
    @NonNull
    public static LayoutWithdrawBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object component) {
        // The returned binding is the implementation class registered for layout_withdraw_balance.
        return (LayoutWithdrawBalanceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_withdraw_balance, parent, attachToParent, component);
    }

}
