/*
 * Declares the data-binding contract for one withdrawal amount item. It exposes three public text
 * views found in the inflated layout, three bindable values (selected state, first-withdrawal flag
 * and pay option) whose setters a subclass must implement, and static factories. Every inflate
 * overload ends in inflateInternal with the item_withdraw_money_type layout. Both bind overloads
 * end in ViewDataBinding.bind with that same layout id, so the concrete binding comes back from
 * the data binding runtime and is cast to this type.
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

import vip.model.PayOption;

public abstract class ItemWithdrawMoneyTypeBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstWithdrawIndicatorTv;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvMoneyUnit;

    /**
     * These backing values are read by the getters and stay null until a setter runs, so every
     * getter can return null before the first set.
     */
    @Bindable
    protected Boolean mIsSelected;
    @Bindable
    protected Boolean mIsFirstWithDraw;
    @Bindable
    protected PayOption mPayOption;

    protected ItemWithdrawMoneyTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstWithdrawIndicatorTv,
                                           TextView tvMoney, TextView tvMoneyUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstWithdrawIndicatorTv = firstWithdrawIndicatorTv;
        this.tvMoney = tvMoney;
        this.tvMoneyUnit = tvMoneyUnit;
    }

    public abstract void setIsSelected(@Nullable Boolean isSelected);

    @Nullable
    public Boolean getIsSelected() {
        return mIsSelected;
    }

    public abstract void setIsFirstWithDraw(@Nullable Boolean isFirstWithDraw);

    @Nullable
    public Boolean getIsFirstWithDraw() {
        return mIsFirstWithDraw;
    }

    public abstract void setPayOption(@Nullable PayOption payOption);

    @Nullable
    public PayOption getPayOption() {
        return mPayOption;
    }

    @NonNull
    public static ItemWithdrawMoneyTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemWithdrawMoneyTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWithdrawMoneyTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemWithdrawMoneyTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the runtime maps this layout to a subclass of this type. A null
        // root with attachToRoot false returns an unattached view tree.
        return (ItemWithdrawMoneyTypeBinding) inflateInternal(inflater, R.layout.item_withdraw_money_type, root, attachToRoot, component);
    }

    public static ItemWithdrawMoneyTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWithdrawMoneyTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // Unlike inflate, this wraps a view already inflated from item_withdraw_money_type rather
        // than creating one.
        return (ItemWithdrawMoneyTypeBinding) bind(component, view, cn.velmeria.pengpeng.R.layout.item_withdraw_money_type);
    }
}
