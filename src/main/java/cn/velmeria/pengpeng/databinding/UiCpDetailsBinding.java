/*
 * Binds the ui_cp_details layout, whose root is a FrameLayout, to thirteen typed child views,
 * several of them in first/second pairs. inflate builds the tree and passes its root to bind,
 * which can also be called directly on a tree inflated elsewhere. bind resolves the children one
 * by one in a fixed order and constructs the binding only after all thirteen are found. The first
 * absent id ends the search and is reported by resource name in a NullPointerException. The fields
 * are final and set once in the private constructor, so a binding keeps referring to the views of
 * the one tree it was bound from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import couple.widget.StokeTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class UiCpDetailsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View borderFirst;

    @NonNull
    public final View borderSecond;

    @NonNull
    public final CircleWebImageProxyView headFirst;

    @NonNull
    public final CircleWebImageProxyView headSecond;

    @NonNull
    public final WebImageProxyView ivCpBg;

    @NonNull
    public final ImageView ivPunch;

    @NonNull
    public final LinearLayout llAccompany;

    @NonNull
    public final LinearLayout llCpBg;

    @NonNull
    public final TextView tvAccompanyValue;

    @NonNull
    public final TextView tvDays;

    @NonNull
    public final TextView tvNameFirst;

    @NonNull
    public final TextView tvNameSecond;

    @NonNull
    public final StokeTextView tvPraise;

    /**
     * Private, so bind is the only path that builds a binding, and every argument has been
     * null-checked there first.
     */
    private UiCpDetailsBinding(@NonNull FrameLayout rootView, @NonNull View borderFirst, @NonNull View borderSecond,
            @NonNull CircleWebImageProxyView headFirst, @NonNull CircleWebImageProxyView headSecond,
            @NonNull WebImageProxyView ivCpBg, @NonNull ImageView ivPunch, @NonNull LinearLayout llAccompany,
            @NonNull LinearLayout llCpBg, @NonNull TextView tvAccompanyValue, @NonNull TextView tvDays,
            @NonNull TextView tvNameFirst, @NonNull TextView tvNameSecond, @NonNull StokeTextView tvPraise) {
        this.rootView = rootView;
        this.borderFirst = borderFirst;
        this.borderSecond = borderSecond;
        this.headFirst = headFirst;
        this.headSecond = headSecond;
        this.ivCpBg = ivCpBg;
        this.ivPunch = ivPunch;
        this.llAccompany = llAccompany;
        this.llCpBg = llCpBg;
        this.tvAccompanyValue = tvAccompanyValue;
        this.tvDays = tvDays;
        this.tvNameFirst = tvNameFirst;
        this.tvNameSecond = tvNameSecond;
        this.tvPraise = tvPraise;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiCpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is not attached and gets no layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiCpDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed to the inflater. When attachToParent is true the root is added to
        // parent afterwards, which throws a NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.ui_cp_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiCpDetailsBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // Lookups follow this order. Because the block is left at the first null, a layout
            // missing both borderFirst and tv_praise is reported as missing borderFirst only.
            id = R.id.borderFirst;
            // findChildViewById searches below the root, not the root itself, so the root's own id
            // never satisfies a lookup.
            View borderFirst = ViewBindings.findChildViewById(rootView, id);
            if (borderFirst == null) {
                break missingId;
            }

            id = R.id.borderSecond;
            View borderSecond = ViewBindings.findChildViewById(rootView, id);
            if (borderSecond == null) {
                break missingId;
            }

            id = R.id.head_first;
            // The generic result is cast to CircleWebImageProxyView on assignment, so a view with
            // this id but of another class throws ClassCastException here rather than being
            // reported as missing.
            CircleWebImageProxyView headFirst = ViewBindings.findChildViewById(rootView, id);
            if (headFirst == null) {
                break missingId;
            }

            id = R.id.head_second;
            CircleWebImageProxyView headSecond = ViewBindings.findChildViewById(rootView, id);
            if (headSecond == null) {
                break missingId;
            }

            id = R.id.iv_cp_bg;
            WebImageProxyView ivCpBg = ViewBindings.findChildViewById(rootView, id);
            if (ivCpBg == null) {
                break missingId;
            }

            id = R.id.iv_punch;
            ImageView ivPunch = ViewBindings.findChildViewById(rootView, id);
            if (ivPunch == null) {
                break missingId;
            }

            id = R.id.ll_accompany;
            LinearLayout llAccompany = ViewBindings.findChildViewById(rootView, id);
            if (llAccompany == null) {
                break missingId;
            }

            id = R.id.ll_cp_bg;
            LinearLayout llCpBg = ViewBindings.findChildViewById(rootView, id);
            if (llCpBg == null) {
                break missingId;
            }

            id = R.id.tv_accompany_value;
            TextView tvAccompanyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAccompanyValue == null) {
                break missingId;
            }

            id = R.id.tv_days;
            TextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tv_name_first;
            TextView tvNameFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvNameFirst == null) {
                break missingId;
            }

            id = R.id.tv_name_second;
            TextView tvNameSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvNameSecond == null) {
                break missingId;
            }

            id = R.id.tv_praise;
            StokeTextView tvPraise = ViewBindings.findChildViewById(rootView, id);
            if (tvPraise == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only once every child has been found, so a wrong
            // root type surfaces as ClassCastException after a successful search.
            return new UiCpDetailsBinding((FrameLayout) rootView, borderFirst, borderSecond, headFirst, headSecond,
                    ivCpBg, ivPunch, llAccompany, llCpBg, tvAccompanyValue, tvDays, tvNameFirst, tvNameSecond, tvPraise);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
