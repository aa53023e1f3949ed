/*
 * Binds R.layout.layout_withdraw_phone_diff_dialog to three typed, non-null children: a bind
 * button, an inner ConstraintLayout and a tip text, with a FrameLayout as root. Inflation runs
 * through the three-argument inflate into bind. bind checks each child in order and throws on the
 * first one that is absent. Unlike the bind-phone dialog, this layout has no close view, so
 * btnBind is the only button field it exposes.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class LayoutWithdrawPhoneDiffDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RTextView btnBind;

    @NonNull
    public final ConstraintLayout clDialogRoot;

    @NonNull
    public final TextView tvTip;

    private LayoutWithdrawPhoneDiffDialogBinding(@NonNull FrameLayout rootView,
            @NonNull RTextView btnBind, @NonNull ConstraintLayout clDialogRoot,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnBind = btnBind;
        this.clDialogRoot = clDialogRoot;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWithdrawPhoneDiffDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWithdrawPhoneDiffDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent reaches parent.addView and throws
        // NullPointerException, so callers passing true must supply a parent.
        View root = inflater.inflate(R.layout.layout_withdraw_phone_diff_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWithdrawPhoneDiffDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Lookups run btn_bind, cl_dialog_root, then tv_tip. Reordering them changes which id is
        // reported when several are missing.
        missingId: {
            id = R.id.btn_bind;
            RTextView btnBind = ViewBindings.findChildViewById(rootView, id);
            if (btnBind == null) {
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

            return new LayoutWithdrawPhoneDiffDialogBinding((FrameLayout) rootView, btnBind,
                    clDialogRoot, tvTip);
        }
        // getResourceName turns the int id into text of the form package:type/entry, such as
        // package:id/tv_tip, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
