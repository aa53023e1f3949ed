/*
 * Wraps the item_withdraw_select_bankl layout by locating its child views once and holding them in
 * final fields. inflate creates the view tree without attaching it and then calls bind. bind
 * checks each required view in turn and either builds the binding or throws, naming the first view
 * it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemWithdrawSelectBanklBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind casts the root itself to fill it.
     */
    @NonNull
    public final ConstraintLayout clZfbParent;

    @NonNull
    public final TextView tvBankName;

    @NonNull
    public final View viewLine;

    private ItemWithdrawSelectBanklBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clZfbParent,
            @NonNull TextView tvBankName, @NonNull View viewLine) {
        this.rootView = rootView;
        this.clZfbParent = clZfbParent;
        this.tvBankName = tvBankName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWithdrawSelectBanklBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWithdrawSelectBanklBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards returns the item root
        // rather than the parent. When attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_withdraw_select_bankl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWithdrawSelectBanklBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id of that view.
        int id;
        missingId: {
            // The root must itself be a ConstraintLayout; any other type fails here with
            // ClassCastException before any child lookup.
            ConstraintLayout clZfbParent = (ConstraintLayout) rootView;

            id = R.id.tv_bank_name;
            TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new ItemWithdrawSelectBanklBinding((ConstraintLayout) rootView, clZfbParent, tvBankName,
                    viewLine);
        }
        // id still holds the last id assigned before the break, so the message names the absent
        // view, for example tv_bank_name when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
