/*
 * Holds typed references to the three children of the layout_intimate_friend_latter layout: a
 * RecyclerView, a TextView and an RView under a ConstraintLayout root. The inflate overloads build
 * the layout and pass it to bind, which also accepts an existing root. bind finds each child by ID
 * and calls the private constructor only once all three are found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RView;

public final class LayoutIntimateFriendLatterBinding implements ViewBinding {
    /**
     * Bound root, cast to ConstraintLayout in bind and returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvLatter;

    @NonNull
    public final TextView tvLatter;

    @NonNull
    public final RView viewHint;

    private LayoutIntimateFriendLatterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvLatter, @NonNull TextView tvLatter, @NonNull RView viewHint) {
        this.rootView = rootView;
        this.rvLatter = rvLatter;
        this.tvLatter = tvLatter;
        this.viewHint = viewHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIntimateFriendLatterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIntimateFriendLatterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters here, but attachment happens only through the
        // explicit addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_intimate_friend_latter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutIntimateFriendLatterBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // IDs are checked in the order rvLatter, tvLatter, viewHint, so if several are absent
            // only the first is named; with only viewHint absent, id is R.id.viewHint when the
            // block is left.
            id = R.id.rvLatter;
            RecyclerView rvLatter = ViewBindings.findChildViewById(rootView, id);
            if (rvLatter == null) {
                break missingId;
            }

            id = R.id.tvLatter;
            TextView tvLatter = ViewBindings.findChildViewById(rootView, id);
            if (tvLatter == null) {
                break missingId;
            }

            id = R.id.viewHint;
            RView viewHint = ViewBindings.findChildViewById(rootView, id);
            if (viewHint == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new LayoutIntimateFriendLatterBinding((ConstraintLayout) rootView, rvLatter,
                    tvLatter, viewHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
