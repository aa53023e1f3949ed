/*
 * Declares the typed text views and four bindable variables of the item_vip_type data binding,
 * plus static entry points that inflate or bind that layout. The setters are abstract, so a
 * concrete subclass stores each value and schedules a rebind. The getters here return whatever
 * that subclass last stored, which is null until a setter runs. Each static method ends in
 * ViewDataBinding's inflateInternal or bind for R.layout.item_vip_type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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

import vip.model.PayOption;
import vip.model.Vip;

public abstract class ItemVipTypeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvMoneyUnit;
    /**
     * The setter accepts null, so this can hold null as well as true or false, and readers must
     * handle all three.
     */
    @Bindable
    protected Boolean mIsSelected;

    @Bindable
    protected PayOption mPayOption;

    @Bindable
    protected Vip mVipBean;

    @Bindable
    protected Locale mLocale;

    protected ItemVipTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDiscount, TextView tvDuration, TextView tvMoney, TextView tvMoneyUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDiscount = tvDiscount;
        this.tvDuration = tvDuration;
        this.tvMoney = tvMoney;
        this.tvMoneyUnit = tvMoneyUnit;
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

    public abstract void setVipBean(@Nullable Vip vipBean);

    @Nullable
    public Vip getVipBean() {
        return mVipBean;
    }

    public abstract void setLocale(@Nullable Locale locale);

    @Nullable
    public Locale getLocale() {
        return mLocale;
    }

    @Deprecated
    public static ItemVipTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast to this type depends on the view coming
        // from item_vip_type, which is the layout ID passed here.
        return (ItemVipTypeBinding) bind(component, view, R.layout.item_vip_type);
    }

    @Deprecated
    @NonNull
    public static ItemVipTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the result.
        return (ItemVipTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_type, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemVipTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed straight through, so when it is true the view is added to group
        // during inflation.
        return (ItemVipTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_vip_type, group, attachToRoot, component);
    }

    public static ItemVipTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVipTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
