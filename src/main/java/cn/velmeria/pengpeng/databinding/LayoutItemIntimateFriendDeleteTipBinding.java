/*
 * Holds typed references to the two children of the layout_item_intimate_friend_delete_tip layout,
 * a TextView and a LinearLayoutCompat under a ConstraintLayout root. Inflating and binding an
 * existing view both go through bind. bind checks tips_delete_tv first, then tips_ll, and
 * constructs the binding only when both are present.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutItemIntimateFriendDeleteTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tipsDeleteTv;

    @NonNull
    public final LinearLayoutCompat tipsLl;

    private LayoutItemIntimateFriendDeleteTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tipsDeleteTv, @NonNull LinearLayoutCompat tipsLl) {
        this.rootView = rootView;
        this.tipsDeleteTv = tipsDeleteTv;
        this.tipsLl = tipsLl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemIntimateFriendDeleteTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemIntimateFriendDeleteTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout parameters without attaching; the addView below
        // attaches only when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_item_intimate_friend_delete_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemIntimateFriendDeleteTipBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.tips_delete_tv;
            TextView tipsDeleteTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsDeleteTv == null) {
                break missingId;
            }

            // The ID tips_ll is also bound by LayoutItemIntimateFriendLockTipBinding, but each
            // binding searches only under its own root, so the two lookups do not interfere.
            id = R.id.tips_ll;
            LinearLayoutCompat tipsLl = ViewBindings.findChildViewById(rootView, id);
            if (tipsLl == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new LayoutItemIntimateFriendDeleteTipBinding((ConstraintLayout) rootView,
                    tipsDeleteTv, tipsLl);
        }
        // Example: if tips_delete_tv is found but tips_ll is not, id still holds R.id.tips_ll and
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
