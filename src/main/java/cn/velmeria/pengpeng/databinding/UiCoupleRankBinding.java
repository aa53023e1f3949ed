/*
 * Binds the ui_couple_rank layout: a FrameLayout root holding a RankPageIndicator and a
 * SafeRtlViewPager. inflate creates the tree and defers to bind, which resolves both children by
 * id before casting the root and constructing the binding. If either child is absent, bind throws
 * a NullPointerException naming the first missing id in lookup order.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

import home.widget.RankPageIndicator;

public final class UiCoupleRankBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RankPageIndicator pagerIndicator;

    @NonNull
    public final SafeRtlViewPager viewpager;

    private UiCoupleRankBinding(@NonNull FrameLayout rootView, @NonNull RankPageIndicator pagerIndicator,
            @NonNull SafeRtlViewPager viewpager) {
        this.rootView = rootView;
        this.pagerIndicator = pagerIndicator;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiCoupleRankBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiCoupleRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_couple_rank, parent, false);
        // The inflater was told not to attach, so adding here is the only attachment. A null
        // parent with attachToParent true throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiCoupleRankBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // The indicator is looked up first. If it and the pager are both missing, the message
            // names only pager_indicator, because the block is left at the first null.
            id = R.id.pager_indicator;
            RankPageIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = R.id.viewpager;
            SafeRtlViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Casting after the lookups means a root of another type fails with
            // ClassCastException, not the missing-view message.
            return new UiCoupleRankBinding((FrameLayout) rootView, pagerIndicator, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
