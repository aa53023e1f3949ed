/*
 * Gives typed, non-null access to eight views below a ConstraintLayout root, so callers never look
 * them up by id. Both inflate methods create the root from the layout resource and pass it to
 * bind, and bind can also take a root inflated elsewhere. bind resolves every required id in a
 * fixed order and only then calls the private constructor. A binding therefore either holds all
 * eight views or is never created, and the first missing id is reported by its resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

import profile.widget.SuperAccountIDView;

public final class ItemHallOfFameMonthUserViewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SuperAccountIDView accountIdView;

    @NonNull
    public final WebImageProxyView avatarView;

    @NonNull
    public final Space infoSpace;

    @NonNull
    public final AppCompatImageView ivAdd;

    @NonNull
    public final AppCompatImageView ivNum1;

    @NonNull
    public final AppCompatImageView ivNum2;

    @NonNull
    public final LinearLayout llLevel;

    @NonNull
    public final NobleIconNameView nobleIconNameView;

    /**
     * Only bind calls this, after every lookup has returned a view, so no argument here can be
     * null.
     */
    private ItemHallOfFameMonthUserViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull SuperAccountIDView accountIdView, @NonNull WebImageProxyView avatarView,
            @NonNull Space infoSpace, @NonNull AppCompatImageView ivAdd,
            @NonNull AppCompatImageView ivNum1, @NonNull AppCompatImageView ivNum2,
            @NonNull LinearLayout llLevel, @NonNull NobleIconNameView nobleIconNameView) {
        this.rootView = rootView;
        this.accountIdView = accountIdView;
        this.avatarView = avatarView;
        this.infoSpace = infoSpace;
        this.ivAdd = ivAdd;
        this.ivNum1 = ivNum1;
        this.ivNum2 = ivNum2;
        this.llLevel = llLevel;
        this.nobleIconNameView = nobleIconNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHallOfFameMonthUserViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the root's XML layout
        // parameters against, so prefer the three-argument form when the eventual parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHallOfFameMonthUserViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here, so the inflater uses parent only for layout parameters.
        // Attaching is done by the addView call below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_hall_of_fame_month_user_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHallOfFameMonthUserViewBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the id that failed. The block is left only by a break or by the return.
        missingId: {
            id = R.id.accountIdView;
            // findChildViewById searches below rootView and returns null when nothing has this id.
            // The assignment casts the result, so a view of an unrelated class under this id
            // throws ClassCastException instead.
            SuperAccountIDView accountIdView = ViewBindings.findChildViewById(rootView, id);
            if (accountIdView == null) {
                break missingId;
            }

            id = R.id.avatarView;
            WebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.infoSpace;
            Space infoSpace = ViewBindings.findChildViewById(rootView, id);
            if (infoSpace == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivNum1;
            AppCompatImageView ivNum1 = ViewBindings.findChildViewById(rootView, id);
            if (ivNum1 == null) {
                break missingId;
            }

            id = R.id.ivNum2;
            AppCompatImageView ivNum2 = ViewBindings.findChildViewById(rootView, id);
            if (ivNum2 == null) {
                break missingId;
            }

            id = R.id.llLevel;
            LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
            if (llLevel == null) {
                break missingId;
            }

            id = R.id.nobleIconNameView;
            NobleIconNameView nobleIconNameView = ViewBindings.findChildViewById(rootView, id);
            if (nobleIconNameView == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a ConstraintLayout. Any other root
            // throws ClassCastException here, after all lookups have succeeded.
            return new ItemHallOfFameMonthUserViewBinding((ConstraintLayout) rootView, accountIdView,
                    avatarView, infoSpace, ivAdd, ivNum1, ivNum2, llLevel, nobleIconNameView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message names the view that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
