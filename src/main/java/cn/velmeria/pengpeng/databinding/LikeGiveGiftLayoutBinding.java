/*
 * Binds R.layout.like_give_gift_layout, whose root is a RelativeLayout, to six typed children: a
 * selection container, a RecyclerView, two RTextView tabs, a title text and a plain View. Callers
 * either inflate a fresh copy or hand an existing view to bind, and both paths converge on bind.
 * bind resolves each id in declaration order and builds the instance once all six are present;
 * otherwise it throws with the first missing id's resource name. The fields are final, so a
 * binding never points at a different view after construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class LikeGiveGiftLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlLikeGiveGiftSelect;

    @NonNull
    public final RecyclerView rvLikeGift;

    @NonNull
    public final RTextView tabExclusive;

    @NonNull
    public final RTextView tabNormal;

    @NonNull
    public final TextView topTitle;

    /**
     * Typed only as View, so any view class with id v_click satisfies the lookup, and no cast can
     * fail for it.
     */
    @NonNull
    public final View vClick;

    private LikeGiveGiftLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlLikeGiveGiftSelect, @NonNull RecyclerView rvLikeGift,
            @NonNull RTextView tabExclusive, @NonNull RTextView tabNormal,
            @NonNull TextView topTitle, @NonNull View vClick) {
        this.rootView = rootView;
        this.rlLikeGiveGiftSelect = rlLikeGiveGiftSelect;
        this.rvLikeGift = rvLikeGift;
        this.tabExclusive = tabExclusive;
        this.tabNormal = tabNormal;
        this.topTitle = topTitle;
        this.vClick = vClick;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeGiveGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikeGiveGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached even when attachToParent is true. Layout params come from
        // parent, while the addView below does the attaching.
        View root = inflater.inflate(R.layout.like_give_gift_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikeGiveGiftLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Example: if rl_like_give_gift_select, rv_like_gift and tab_exclusive resolve but
        // tab_normal does not, the block exits with id equal to R.id.tab_normal, and top_title and
        // v_click are never looked up.
        missingId: {
            id = R.id.rl_like_give_gift_select;
            RelativeLayout rlLikeGiveGiftSelect = ViewBindings.findChildViewById(rootView, id);
            if (rlLikeGiveGiftSelect == null) {
                break missingId;
            }

            id = R.id.rv_like_gift;
            RecyclerView rvLikeGift = ViewBindings.findChildViewById(rootView, id);
            if (rvLikeGift == null) {
                break missingId;
            }

            id = R.id.tab_exclusive;
            RTextView tabExclusive = ViewBindings.findChildViewById(rootView, id);
            if (tabExclusive == null) {
                break missingId;
            }

            id = R.id.tab_normal;
            RTextView tabNormal = ViewBindings.findChildViewById(rootView, id);
            if (tabNormal == null) {
                break missingId;
            }

            id = R.id.top_title;
            TextView topTitle = ViewBindings.findChildViewById(rootView, id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.v_click;
            View vClick = ViewBindings.findChildViewById(rootView, id);
            if (vClick == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, and only after
            // all six children were found.
            return new LikeGiveGiftLayoutBinding((RelativeLayout) rootView, rlLikeGiveGiftSelect,
                    rvLikeGift, tabExclusive, tabNormal, topTitle, vClick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
