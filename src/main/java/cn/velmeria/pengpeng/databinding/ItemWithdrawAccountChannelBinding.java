/*
 * Binds the withdrawal account channel row. The row contains a btn_change_bind_account text view,
 * two image views, a RelativeLayout, two LinearLayouts, two text views and a plain divider view
 * inside a root ConstraintLayout. inflate builds R.layout.item_withdraw_account_channel and passes
 * its root to bind. bind takes clZfbParent to be the root itself and looks up the other nine views
 * by id in order. It builds the binding only when all nine are found and otherwise throws with the
 * first missing id's name. As a result, getRoot and clZfbParent return the same ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemWithdrawAccountChannelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnChangeBindAccount;
    /**
     * Same object as rootView: bind assigns the root here instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout clZfbParent;
    @NonNull
    public final ImageView ivChannelCheck;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final RelativeLayout layoutAli;
    @NonNull
    public final LinearLayout llAccountRoot;
    @NonNull
    public final LinearLayout llZfbParent;
    @NonNull
    public final TextView tvZfb;
    @NonNull
    public final TextView tvZfbAccount;
    /**
     * Declared as a plain View, so whatever view type the layout uses for this id is accepted.
     */
    @NonNull
    public final View viewLine;

    private ItemWithdrawAccountChannelBinding(@NonNull ConstraintLayout rootView,
            @NonNull  TextView btnChangeBindAccount,
            @NonNull  ConstraintLayout clZfbParent,
            @NonNull  ImageView ivChannelCheck,
            @NonNull  ImageView ivRight,
            @NonNull  RelativeLayout layoutAli,
            @NonNull  LinearLayout llAccountRoot,
            @NonNull  LinearLayout llZfbParent,
            @NonNull  TextView tvZfb,
            @NonNull  TextView tvZfbAccount,
            @NonNull  View viewLine) {
        this.rootView = rootView;
        this.btnChangeBindAccount = btnChangeBindAccount;
        this.clZfbParent = clZfbParent;
        this.ivChannelCheck = ivChannelCheck;
        this.ivRight = ivRight;
        this.layoutAli = layoutAli;
        this.llAccountRoot = llAccountRoot;
        this.llZfbParent = llZfbParent;
        this.tvZfb = tvZfb;
        this.tvZfbAccount = tvZfbAccount;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWithdrawAccountChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWithdrawAccountChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater only borrows layout params from parent. Adding the
        // view by hand below keeps the row root, not the parent, as the value passed to bind.
        View root = inflater.inflate(R.layout.item_withdraw_account_channel, parent, false);
        // A true attachToParent requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWithdrawAccountChannelBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id; it is reported if that view is missing
        int id;
        // id is assigned before each search, so a break leaves it naming the missing view. For
        // example, if tvZfb is absent, six lookups succeed first, id becomes R.id.tvZfb, and the
        // break leads to the exception.
        missingId: {
            id = R.id.btn_change_bind_account;
            TextView btnChangeBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeBindAccount == null) {
                break missingId;
            }

            // the root view itself is clZfbParent
            ConstraintLayout clZfbParent = (ConstraintLayout) rootView;

            // No id is recorded for clZfbParent because no lookup is done for it.
            // findChildViewById searches only below rootView, so it could not find the root's own
            // id.
            id = R.id.ivChannelCheck;
            ImageView ivChannelCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelCheck == null) {
                break missingId;
            }

            id = R.id.ivRight;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.layoutAli;
            RelativeLayout layoutAli = ViewBindings.findChildViewById(rootView, id);
            if (layoutAli == null) {
                break missingId;
            }

            id = R.id.ll_account_root;
            LinearLayout llAccountRoot = ViewBindings.findChildViewById(rootView, id);
            if (llAccountRoot == null) {
                break missingId;
            }

            id = R.id.llZfbParent;
            LinearLayout llZfbParent = ViewBindings.findChildViewById(rootView, id);
            if (llZfbParent == null) {
                break missingId;
            }

            id = R.id.tvZfb;
            TextView tvZfb = ViewBindings.findChildViewById(rootView, id);
            if (tvZfb == null) {
                break missingId;
            }

            id = R.id.tvZfbAccount;
            TextView tvZfbAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvZfbAccount == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Passes rootView twice: once as the private root, and once, through the earlier cast,
            // as clZfbParent.
            return new ItemWithdrawAccountChannelBinding((ConstraintLayout) rootView,
                    btnChangeBindAccount, clZfbParent, ivChannelCheck, ivRight, layoutAli,
                    llAccountRoot, llZfbParent, tvZfb, tvZfbAccount, viewLine);
        }
        // Converts the failing numeric id into its package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind and both inflate methods never return null, which matches their
        // @NonNull return types.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
