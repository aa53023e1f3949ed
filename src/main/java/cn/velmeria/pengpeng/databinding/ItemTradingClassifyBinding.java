/*
 * Declares the typed binding for the item_trading_classify layout: six named views plus one
 * bindable TransClassifies variable that drives the row's text. The class is abstract, and
 * setEntity is left to ItemTradingClassifyBindingImpl, which stores the value and schedules a
 * rebind. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * this layout's ID. When no component is passed, they fall back to DataBindingUtil's default
 * component.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import trading.model.TransClassifies;

public abstract class ItemTradingClassifyBinding extends ViewDataBinding {
    @NonNull
    public final CardView content;

    @NonNull
    public final WebImageProxyView icon;

    @NonNull
    public final TextView ivSpecialTag;

    @NonNull
    public final TextView ivTradingTag;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final ImageView productPreview;

    /**
     * Written only by the concrete setEntity and read back through getEntity. It is null until the
     * first set.
     */
    @Bindable
    protected TransClassifies mEntity;

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * ItemTradingClassifyBindingImpl passes 0.
     */
    protected ItemTradingClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView content, WebImageProxyView icon, TextView ivSpecialTag, TextView ivTradingTag,
            AppCompatTextView name, ImageView productPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.icon = icon;
        this.ivSpecialTag = ivSpecialTag;
        this.ivTradingTag = ivTradingTag;
        this.name = name;
        this.productPreview = productPreview;
    }

    public abstract void setEntity(@Nullable TransClassifies entity);

    @Nullable
    public TransClassifies getEntity() {
        return mEntity;
    }

    /**
     * Inflates with no parent and the default binding component, by way of the two-argument
     * overload.
     */
    @NonNull
    public static ItemTradingClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTradingClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTradingClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates through DataBindingUtil, so the object returned is the concrete
        // binding registered for this layout ID. The deprecated overloads let a caller supply its
        // own component.
        return ViewDataBinding.<ItemTradingClassifyBinding>inflateInternal(inflater, R.layout.item_trading_classify, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemTradingClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemTradingClassifyBinding>inflateInternal(inflater, R.layout.item_trading_classify, null, false, component);
    }

    public static ItemTradingClassifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTradingClassifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from item_trading_classify, because the
        // binding class is chosen by that layout ID.
        return (ItemTradingClassifyBinding)bind(component, view, R.layout.item_trading_classify);
    }
}
