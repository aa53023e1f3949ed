/*
 * Declares the typed binding for the item_trading_info layout. It holds eleven views, four of them
 * plain View objects (span0 to span3), plus two bindable variables: a TransItem entity and a
 * TradingDetailsViewModel. Both setters are abstract and are implemented in
 * ItemTradingInfoBindingImpl, which reads the item's user and product count and takes its click
 * listeners from the view model. The static inflate and bind overloads load
 * R.layout.item_trading_info through ViewDataBinding and cast the result to this type. They use
 * DataBindingUtil's default component unless one is given.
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

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import trading.TradingDetailsViewModel;
import trading.model.TransItem;

public abstract class ItemTradingInfoBinding extends ViewDataBinding {
    @NonNull
    public final CircleWebImageProxyView avatar;

    @NonNull
    public final AppCompatTextView buy;

    @NonNull
    public final AppCompatTextView nickname;

    @NonNull
    public final WebImageProxyView productAvatar;

    @NonNull
    public final AppCompatTextView productName;

    @NonNull
    public final AppCompatTextView productPrice;

    @NonNull
    public final View span0;

    @NonNull
    public final View span1;

    @NonNull
    public final View span2;

    @NonNull
    public final View span3;

    @NonNull
    public final AppCompatTextView tvTradingDay;

    /**
     * Item shown in the row; null until setEntity runs.
     */
    @Bindable
    protected TransItem mEntity;

    /**
     * Source of the buy and avatar click listeners. A row bound without it gets null listeners.
     */
    @Bindable
    protected TradingDetailsViewModel mViewmodel;

    /**
     * The views arrive already located by the subclass from its bindings array; this constructor
     * only stores them.
     */
    protected ItemTradingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleWebImageProxyView avatar, AppCompatTextView buy, AppCompatTextView nickname,
            WebImageProxyView productAvatar, AppCompatTextView productName,
            AppCompatTextView productPrice, View span0, View span1, View span2, View span3,
            AppCompatTextView tvTradingDay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.buy = buy;
        this.nickname = nickname;
        this.productAvatar = productAvatar;
        this.productName = productName;
        this.productPrice = productPrice;
        this.span0 = span0;
        this.span1 = span1;
        this.span2 = span2;
        this.span3 = span3;
        this.tvTradingDay = tvTradingDay;
    }

    public abstract void setEntity(@Nullable TransItem entity);

    @Nullable
    public TransItem getEntity() {
        return mEntity;
    }

    public abstract void setViewmodel(@Nullable TradingDetailsViewModel viewmodel);

    @Nullable
    public TradingDetailsViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static ItemTradingInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTradingInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTradingInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil, so the object returned is the subclass
        // registered for this layout ID.
        return ViewDataBinding.<ItemTradingInfoBinding>inflateInternal(inflater, R.layout.item_trading_info, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemTradingInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemTradingInfoBinding>inflateInternal(inflater, R.layout.item_trading_info, null, false, component);
    }

    public static ItemTradingInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTradingInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from item_trading_info.
        return (ItemTradingInfoBinding)bind(component, view, R.layout.item_trading_info);
    }
}
