/*
 * Holds typed references to the two children of the layout_item_intimate_friend_lock_tip layout, a
 * LinearLayoutCompat and a TextView under a ConstraintLayout root. Both inflate overloads end in
 * bind, which also binds an already inflated root. bind checks tips_ll, then tips_lock_tv, and
 * builds the binding only when both exist.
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

public final class LayoutItemIntimateFriendLockTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayoutCompat tipsLl;

    @NonNull
    public final TextView tipsLockTv;

    private LayoutItemIntimateFriendLockTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayoutCompat tipsLl, @NonNull TextView tipsLockTv) {
        this.rootView = rootView;
        this.tipsLl = tipsLl;
        this.tipsLockTv = tipsLockTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemIntimateFriendLockTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and false, so the returned
        // root is detached and has no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemIntimateFriendLockTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_intimate_friend_lock_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemIntimateFriendLockTipBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Here tips_ll is checked before the text view, the reverse of the delete-tip binding,
            // so with both children absent the message names tips_ll.
            id = R.id.tips_ll;
            LinearLayoutCompat tipsLl = ViewBindings.findChildViewById(rootView, id);
            if (tipsLl == null) {
                break missingId;
            }

            id = R.id.tips_lock_tv;
            TextView tipsLockTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsLockTv == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; a root of any class other than
            // ConstraintLayout throws ClassCastException here.
            return new LayoutItemIntimateFriendLockTipBinding((ConstraintLayout) rootView, tipsLl,
                    tipsLockTv);
        }
        // Example: if tips_ll is present and tips_lock_tv is not, id holds R.id.tips_lock_tv, and
        // getResourceName turns it into the package-qualified name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
