/*
 * Holds public, typed references to the sixteen views of one rank entry in the
 * header_game_rank_item layout. The protected constructor only stores the references that a
 * subclass pulls out of the inflated view tree. The static bind and inflate methods go through
 * ViewDataBinding, which creates the concrete class registered for this layout. Each overload that
 * takes no component fills in DataBindingUtil's default component and hands off to a deprecated
 * overload that takes one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;

import image.view.WebImageProxyView;

/**
 * The view fields are public and final, so callers write content straight into the views; no
 * bindable variables are declared for this layout.
 */
public abstract class HeaderGameRankItemBinding extends ViewDataBinding {

    @NonNull
    public final OrnamentAvatarView header;

    @NonNull
    public final ImageView ivCharm;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivGrade;

    @NonNull
    public final WebImageProxyView ivNoble;

    @NonNull
    public final ImageView ivPlace;

    @NonNull
    public final AppCompatImageView ivRank;

    @NonNull
    public final AppCompatImageView ivRankNum;

    @NonNull
    public final ImageView ivWealth;

    @NonNull
    public final LinearLayout llDataSet;

    @NonNull
    public final LinearLayout llGender;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final TextView tvNoData;

    @NonNull
    public final TextView tvPlace;

    /**
     * _localFieldCount sizes the table of observed fields in the base class; _bindingComponent is
     * typed Object so the deprecated overloads can pass through whatever component they were
     * given.
     */
    protected HeaderGameRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        OrnamentAvatarView header,
                                        ImageView ivCharm,
                                        ImageView ivGender,
                                        ImageView ivGrade,
                                        WebImageProxyView ivNoble,
                                        ImageView ivPlace,
                                        AppCompatImageView ivRank,
                                        AppCompatImageView ivRankNum,
                                        ImageView ivWealth,
                                        LinearLayout llDataSet,
                                        LinearLayout llGender,
                                        TextView tvAge,
                                        TextView tvCount,
                                        AppCompatTextView tvName,
                                        TextView tvNoData,
                                        TextView tvPlace) {
        // The superclass must run first to attach the root and set up the observed-field slots
        // before any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.ivCharm = ivCharm;
        this.ivGender = ivGender;
        this.ivGrade = ivGrade;
        this.ivNoble = ivNoble;
        this.ivPlace = ivPlace;
        this.ivRank = ivRank;
        this.ivRankNum = ivRankNum;
        this.ivWealth = ivWealth;
        this.llDataSet = llDataSet;
        this.llGender = llGender;
        this.tvAge = tvAge;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvNoData = tvNoData;
        this.tvPlace = tvPlace;
    }

    public static HeaderGameRankItemBinding bind(@NonNull View view) {
        // Uses the app-wide default component, which may be null when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderGameRankItemBinding bind(@NonNull View view,
                                                 @Nullable Object component) {
        // ViewDataBinding.bind uses the layout id to find the registered binding class and builds
        // it over the existing view tree; the result is cast to this abstract type.
        return (HeaderGameRankItemBinding)ViewDataBinding.bind(component, view, R.layout.header_game_rank_item);
    }

    @NonNull
    public static HeaderGameRankItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form uses the default component and delegates to the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderGameRankItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HeaderGameRankItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and binds it in one step; when attachToRoot is true
        // the new view is added to root.
        return (HeaderGameRankItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_game_rank_item,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HeaderGameRankItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated without parent layout params and
        // left detached.
        return (HeaderGameRankItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.header_game_rank_item, null, false, component);
    }
}
