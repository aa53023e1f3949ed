/*
 * Binds the view_rank_top_three layout, a RelativeLayout root holding three RankTopView children
 * for first, second and third place, to typed fields. Both inflate overloads create the root
 * detached, optionally add it to parent, and pass it to bind. bind finds the three children in
 * that order and throws for the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RankTopView;

/**
 * 前三
 */
public final class ViewRankTopThreeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RankTopView rankTopFirst;

    @NonNull
    public final RankTopView rankTopSecond;

    @NonNull
    public final RankTopView rankTopThird;

    /**
     * Private, so instances come only from bind, which passes every child non-null.
     */
    private ViewRankTopThreeBinding(@NonNull RelativeLayout rootView, @NonNull RankTopView rankTopFirst,
            @NonNull RankTopView rankTopSecond, @NonNull RankTopView rankTopThird) {
        this.rootView = rootView;
        this.rankTopFirst = rankTopFirst;
        this.rankTopSecond = rankTopSecond;
        this.rankTopThird = rankTopThird;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRankTopThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRankTopThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent lends layout params only; attachToParent true needs a non-null parent because
        // addView is called on it.
        View root = inflater.inflate(R.layout.view_rank_top_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRankTopThreeBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. If rank_top_second is absent, the block breaks with id
        // equal to it and rank_top_third is never searched.
        missingId: {
            id = R.id.rank_top_first;
            RankTopView rankTopFirst = ViewBindings.findChildViewById(rootView, id);
            if (rankTopFirst == null) {
                break missingId;
            }

            id = R.id.rank_top_second;
            RankTopView rankTopSecond = ViewBindings.findChildViewById(rootView, id);
            if (rankTopSecond == null) {
                break missingId;
            }

            id = R.id.rank_top_third;
            RankTopView rankTopThird = ViewBindings.findChildViewById(rootView, id);
            if (rankTopThird == null) {
                break missingId;
            }

            return new ViewRankTopThreeBinding((RelativeLayout) rootView, rankTopFirst, rankTopSecond, rankTopThird);
        }
        // The message carries the full resource name, so a failure shows which of the three places
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
