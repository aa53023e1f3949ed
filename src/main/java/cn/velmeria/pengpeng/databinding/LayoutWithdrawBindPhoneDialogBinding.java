/*
 * Binds the dialog layout R.layout.layout_withdraw_bind_phone_dialog to typed, non-null
 * references: a bind button, a close image, an inner ConstraintLayout and a tip text, with a
 * FrameLayout as root. Both inflate overloads end in bind. bind looks up each required child by id
 * and either builds the instance or throws, naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class LayoutWithdrawBindPhoneDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RTextView btnBind;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ConstraintLayout clDialogRoot;

    @NonNull
    public final TextView tvTip;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private LayoutWithdrawBindPhoneDialogBinding(@NonNull FrameLayout rootView,
            @NonNull RTextView btnBind, @NonNull ImageView btnClose,
            @NonNull ConstraintLayout clDialogRoot, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnBind = btnBind;
        this.btnClose = btnClose;
        this.clDialogRoot = clDialogRoot;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWithdrawBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_ attributes get no layout params from any
        // parent, and the returned root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWithdrawBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent here only supplies layout params.
        // The addView below does the attaching, and it needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_withdraw_bind_phone_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWithdrawBindPhoneDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // For example, if btn_bind is found but btn_close is not, id still holds R.id.btn_close
        // when the break fires, so the exception below names that id.
        missingId: {
            id = R.id.btn_bind;
            RTextView btnBind = ViewBindings.findChildViewById(rootView, id);
            if (btnBind == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.cl_dialog_root;
            ConstraintLayout clDialogRoot = ViewBindings.findChildViewById(rootView, id);
            if (clDialogRoot == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a FrameLayout; any other root type fails
            // here with ClassCastException.
            return new LayoutWithdrawBindPhoneDialogBinding((FrameLayout) rootView, btnBind,
                    btnClose, clDialogRoot, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
