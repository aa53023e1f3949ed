/*
 * Abstract data-binding holder for the item_moment_hotspot layout. It exposes the gift image, two
 * circular avatars, two name labels, and the content and link text views as final fields, each set
 * once by the protected constructor. Callers get an instance by binding an already inflated view
 * or by inflating the layout. The overloads without a component fetch DataBindingUtil's default
 * component and then delegate to the deprecated overloads that take one, which hand the layout id
 * to the ViewDataBinding base helpers.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

/**
 * 瞬间热点布局控件
 */
public abstract  class ItemMomentHotspotBinding extends  ViewDataBinding {

    @NonNull
    public final WebImageProxyView giftIcon;

    @NonNull
    public final CircleWebImageProxyView ivAvatar1;

    @NonNull
    public final CircleWebImageProxyView ivAvatar2;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final TextView tvName2;

    /**
     * A subclass looks up the views and passes them in, and this constructor stores them
     * unchanged. localFieldCount tells the base class how many observable fields the binding
     * tracks.
     */
    protected ItemMomentHotspotBinding(Object bindingComponent, View root, int localFieldCount, WebImageProxyView giftIcon, CircleWebImageProxyView ivAvatar1, CircleWebImageProxyView ivAvatar2, TextView tvContent, TextView tvLink, TextView tvName1, TextView tvName2) {
        super(bindingComponent, root, localFieldCount);
        this.giftIcon = giftIcon;
        this.ivAvatar1 = ivAvatar1;
        this.ivAvatar2 = ivAvatar2;
        this.tvContent = tvContent;
        this.tvLink = tvLink;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
    }

    /**
     * Same path as the two-argument bind, using the default component. The view is expected to be
     * the root of an item_moment_hotspot layout.
     */
    public static ItemMomentHotspotBinding bind(@NonNull View view) {
        return bind(view,  DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root still supplies layout params for the inflated view, but the
     * caller must add the view to root itself.
     */
    @NonNull
    public static ItemMomentHotspotBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMomentHotspotBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component may be null; the base bind receives it together with the layout id so it
        // can resolve the binding class for that layout.
        return (ItemMomentHotspotBinding)ViewDataBinding.<ItemMomentHotspotBinding>bind(bindingComponent, view, R.layout.item_moment_hotspot);
    }

    @Deprecated
    @NonNull
    public static ItemMomentHotspotBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemMomentHotspotBinding>inflateInternal(layoutInflater, R.layout.item_moment_hotspot, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the inflated root gets no parent-derived layout params until it is
     * added somewhere.
     */
    @NonNull
    public static ItemMomentHotspotBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentHotspotBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable Object bindingComponent) {
        // Equivalent to the four-argument inflate with a null root and attachToRoot false.
        return ViewDataBinding.<ItemMomentHotspotBinding>inflateInternal(layoutInflater, R.layout.item_moment_hotspot, null, false, bindingComponent);
    }

}
