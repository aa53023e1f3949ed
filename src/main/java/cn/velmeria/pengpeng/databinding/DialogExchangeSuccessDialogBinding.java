/*
 * Binds the dialog_exchange_success_dialog layout. bind fetches the exit button, an included
 * sub-layout, the notice text and the confirm text by id, and wraps the sub-layout in its own
 * ItemFarmDialogMerchantDealBigBinding. The object is built only if every id was found. The root
 * ConstraintLayout is stored twice, as rootView for getRoot and as the public rootContainer field,
 * so both refer to one view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogExchangeSuccessDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnExit;

    /**
     * Not a view but a nested binding for the included layout, so callers reach its children
     * through exchangeSuccess rather than through a second lookup.
     */
    @NonNull
    public final ItemFarmDialogMerchantDealBigBinding exchangeSuccess;

    @NonNull
    public final TextView noticeContent;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final AppCompatTextView tvExchangeSuccessConfirm;

    private DialogExchangeSuccessDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnExit,
            @NonNull ItemFarmDialogMerchantDealBigBinding exchangeSuccess, @NonNull TextView noticeContent,
            @NonNull ConstraintLayout rootContainer, @NonNull AppCompatTextView tvExchangeSuccessConfirm) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.exchangeSuccess = exchangeSuccess;
        this.noticeContent = noticeContent;
        this.rootContainer = rootContainer;
        this.tvExchangeSuccessConfirm = tvExchangeSuccessConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExchangeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExchangeSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so the inflated layout root stays the
        // binding's root. parent only supplies layout params, and attaching happens through
        // addView.
        View root = inflater.inflate(R.layout.dialog_exchange_success_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExchangeSuccessDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_exit;
            ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.exchange_success;
            View exchangeSuccess = ViewBindings.findChildViewById(rootView, id);
            if (exchangeSuccess == null) {
                break missingId;
            }
            // The include's root is handed to the nested binding's bind, which runs its own
            // lookups, and this happens before notice_content is checked.
            ItemFarmDialogMerchantDealBigBinding binding_exchangeSuccess = ItemFarmDialogMerchantDealBigBinding.bind(exchangeSuccess);

            id = R.id.notice_content;
            TextView noticeContent = ViewBindings.findChildViewById(rootView, id);
            if (noticeContent == null) {
                break missingId;
            }

            // rootContainer needs no lookup and no id update because it is the root itself, so it
            // cannot be missing and is the same object getRoot returns.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.tv_exchange_success_confirm;
            AppCompatTextView tvExchangeSuccessConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangeSuccessConfirm == null) {
                break missingId;
            }

            return new DialogExchangeSuccessDialogBinding((ConstraintLayout) rootView, btnExit, binding_exchangeSuccess, noticeContent, rootContainer, tvExchangeSuccessConfirm);
        }
        // Reached only via break. id names the first of btn_exit, exchange_success, notice_content
        // or tv_exchange_success_confirm that could not be found, checked in that order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
