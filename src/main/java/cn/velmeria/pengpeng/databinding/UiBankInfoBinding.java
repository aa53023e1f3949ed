/*
 * Binds the bank-details form, a ScrollView root containing a bank list, three input fields with
 * their titles, a next button and a bank-list toggle, to final typed fields. The inflate overloads
 * inflate R.layout.ui_bank_info, optionally attach it, and pass it to bind. bind searches the
 * eleven children in a fixed order, and the first one absent stops the search and is reported by
 * resource name in a NullPointerException. The ScrollView root is kept separately from rootLayout,
 * a ConstraintLayout found among its descendants.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

import talvivan.widget.BankListView;

public final class UiBankInfoBinding implements ViewBinding {
    /**
     * The ScrollView is the layout's top view and is returned by getRoot; it is different from the
     * rootLayout field below.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * A BankListView looked up by id like the other children; bind fails if it is absent.
     */
    @NonNull
    public final BankListView bankListView;

    @NonNull
    public final TextView btnNext;

    /**
     * btnNext is a TextView while btnShowBankList is an ImageView, so they are typed differently
     * despite both being named as buttons.
     */
    @NonNull
    public final ImageView btnShowBankList;

    /**
     * Typed as plain View, so the binding offers only View methods on it; its id is
     * R.id.clickableViewBankName.
     */
    @NonNull
    public final View clickableViewBankName;

    /**
     * The account name and card id fields are ClearableEditText, while the bank name field below
     * is a plain EditText.
     */
    @NonNull
    public final ClearableEditText editAccountName;

    @NonNull
    public final EditText editBankName;

    @NonNull
    public final ClearableEditText editCardId;

    /**
     * Despite its name, this is a ConstraintLayout found by id inside the ScrollView, not the
     * binding's root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleAccountName;

    @NonNull
    public final TextView titleBankName;

    @NonNull
    public final TextView titleCardId;

    private UiBankInfoBinding(@NonNull ScrollView rootView, @NonNull BankListView bankListView,
            @NonNull TextView btnNext, @NonNull ImageView btnShowBankList,
            @NonNull View clickableViewBankName, @NonNull ClearableEditText editAccountName,
            @NonNull EditText editBankName, @NonNull ClearableEditText editCardId,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView titleAccountName,
            @NonNull TextView titleBankName, @NonNull TextView titleCardId) {
        this.rootView = rootView;
        this.bankListView = bankListView;
        this.btnNext = btnNext;
        this.btnShowBankList = btnShowBankList;
        this.clickableViewBankName = clickableViewBankName;
        this.editAccountName = editAccountName;
        this.editBankName = editBankName;
        this.editCardId = editCardId;
        this.rootLayout = rootLayout;
        this.titleAccountName = titleAccountName;
        this.titleBankName = titleBankName;
        this.titleCardId = titleCardId;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static UiBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the returned ScrollView has no parent layout params until the
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiBankInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.ui_bank_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiBankInfoBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        // id is set before each of the eleven lookups, so a break reports the exact failing id. If
        // editBankName is missing, the exception names editBankName and the four later views are
        // never searched.
        missingId: {
            id = R.id.bankListView;
            BankListView bankListView = ViewBindings.findChildViewById(rootView, id);
            if (bankListView == null) {
                break missingId;
            }

            id = R.id.btnNext;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnShowBankList;
            ImageView btnShowBankList = ViewBindings.findChildViewById(rootView, id);
            if (btnShowBankList == null) {
                break missingId;
            }

            id = R.id.clickableViewBankName;
            View clickableViewBankName = ViewBindings.findChildViewById(rootView, id);
            if (clickableViewBankName == null) {
                break missingId;
            }

            id = R.id.editAccountName;
            ClearableEditText editAccountName = ViewBindings.findChildViewById(rootView, id);
            if (editAccountName == null) {
                break missingId;
            }

            id = R.id.editBankName;
            EditText editBankName = ViewBindings.findChildViewById(rootView, id);
            if (editBankName == null) {
                break missingId;
            }

            id = R.id.editCardId;
            ClearableEditText editCardId = ViewBindings.findChildViewById(rootView, id);
            if (editCardId == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.titleAccountName;
            TextView titleAccountName = ViewBindings.findChildViewById(rootView, id);
            if (titleAccountName == null) {
                break missingId;
            }

            id = R.id.titleBankName;
            TextView titleBankName = ViewBindings.findChildViewById(rootView, id);
            if (titleBankName == null) {
                break missingId;
            }

            id = R.id.titleCardId;
            TextView titleCardId = ViewBindings.findChildViewById(rootView, id);
            if (titleCardId == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast requires the root to be a
            // ScrollView, otherwise ClassCastException.
            return new UiBankInfoBinding((ScrollView) rootView, bankListView, btnNext,
                    btnShowBankList, clickableViewBankName, editAccountName, editBankName,
                    editCardId, rootLayout, titleAccountName, titleBankName, titleCardId);
        }
        // getResourceName turns the integer id into its package:type/entry name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
