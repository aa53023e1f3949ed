/*
 * Declares the typed handle for the header_rank_renlalia_with_headwear layout, holding three child
 * item bindings and two background containers as final fields. Callers get an instance through the
 * static inflate or bind methods. Each non-deprecated overload fills in DataBindingUtil's default
 * component and forwards to a deprecated overload, which passes the layout id to the
 * ViewDataBinding base to create the concrete instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

/**
 * Abstract binding for header_rank_renlalia_with_headwear. The three include fields are child
 * bindings of the same item layout. The generated Impl supplies the views.
 */
public abstract class HeaderRankRenlaliaWithHeadwearBinding extends ViewDataBinding {
    @NonNull
    public final HeaderItemRenlaliaWithHeadwearBinding includeFirst;

    @NonNull
    public final HeaderItemRenlaliaWithHeadwearBinding includeSecond;

    @NonNull
    public final HeaderItemRenlaliaWithHeadwearBinding includeThird;

    @NonNull
    public final LinearLayout llRankBg;

    @NonNull
    public final RelativeLayout rlRankBg;

    /**
     * Only subclasses call this constructor. The base keeps the root view, component and local
     * field count, and each view reference is assigned once here, so later code can rely on the
     * fields never changing.
     */
    protected HeaderRankRenlaliaWithHeadwearBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  HeaderItemRenlaliaWithHeadwearBinding includeFirst, HeaderItemRenlaliaWithHeadwearBinding includeSecond,
                                                  HeaderItemRenlaliaWithHeadwearBinding includeThird, LinearLayout llRankBg,
                                                  RelativeLayout rlRankBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeFirst = includeFirst;
        this.includeSecond = includeSecond;
        this.includeThird = includeThird;
        this.llRankBg = llRankBg;
        this.rlRankBg = rlRankBg;
    }

    @NonNull
    public static HeaderRankRenlaliaWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any application-wide DataBindingComponent set
        // through DataBindingUtil applies here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderRankRenlaliaWithHeadwearBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderRankRenlaliaWithHeadwearBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderRankRenlaliaWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the base type for the given layout id, and the cast relies on
        // that id mapping to this class's concrete implementation.
        return (HeaderRankRenlaliaWithHeadwearBinding)inflateInternal(inflater, R.layout.header_rank_renlalia_with_headwear, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HeaderRankRenlaliaWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (HeaderRankRenlaliaWithHeadwearBinding)inflateInternal(inflater, R.layout.header_rank_renlalia_with_headwear, null, false, component);
    }

    @Deprecated
    public static HeaderRankRenlaliaWithHeadwearBinding bind(@NonNull View view, @Nullable Object component) {
        return (HeaderRankRenlaliaWithHeadwearBinding)bind(component, view, R.layout.header_rank_renlalia_with_headwear);
    }
}
