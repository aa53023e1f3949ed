/*
 * Gives typed access to the pager_expression layout, whose RelativeLayout root holds four bound
 * views: a WrapHeightGridView, a StateButton, a TextView and a LinearLayout. The inflate overloads
 * build the tree and pass its root to bind. bind finds the four ids in order and either returns a
 * binding or throws naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StateButton;
import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class PagerExpressionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WrapHeightGridView gridView;

    @NonNull
    public final StateButton morePower;

    @NonNull
    public final TextView morePowerHint;

    @NonNull
    public final LinearLayout morePowerLayout;

    private PagerExpressionBinding(@NonNull RelativeLayout rootView, @NonNull WrapHeightGridView gridView,
            @NonNull StateButton morePower, @NonNull TextView morePowerHint,
            @NonNull LinearLayout morePowerLayout) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.morePower = morePower;
        this.morePowerHint = morePowerHint;
        this.morePowerLayout = morePowerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerExpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns this layout's root, while a non-null parent still supplies
        // layout params for it.
        View root = inflater.inflate(R.layout.pager_expression, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerExpressionBinding bind(@NonNull View rootView) {
        // On leaving the block early, id holds the first view that was not found.
        int id;
        // Lookups run grid_view, more_power, more_power_hint, more_power_layout; the first one
        // that comes back null leaves the block with id set to its id.
        missingId: {
            id = R.id.grid_view;
            WrapHeightGridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.more_power;
            StateButton morePower = ViewBindings.findChildViewById(rootView, id);
            if (morePower == null) {
                break missingId;
            }

            id = R.id.more_power_hint;
            TextView morePowerHint = ViewBindings.findChildViewById(rootView, id);
            if (morePowerHint == null) {
                break missingId;
            }

            id = R.id.more_power_layout;
            LinearLayout morePowerLayout = ViewBindings.findChildViewById(rootView, id);
            if (morePowerLayout == null) {
                break missingId;
            }

            // The RelativeLayout cast comes after all four lookups, so a root of another type
            // fails here with ClassCastException.
            return new PagerExpressionBinding((RelativeLayout) rootView, gridView, morePower, morePowerHint,
                    morePowerLayout);
        }
        // Resolves id to its resource name, so a missing hint is reported with a name ending in
        // id/more_power_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
