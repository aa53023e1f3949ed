/*
 * Binds the dialog_family_box layout, giving direct fields for its close button, box image and
 * container, a RecyclerView, three text views and two background views. Both inflate overloads
 * inflate the layout without attaching and pass the root to bind. bind resolves all nine ids in
 * declaration order and only then calls the private constructor. A binding therefore always has
 * every field set, and the first id that cannot be resolved is reported by name in a
 * NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogFamilyBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ImageView ivBox;

    @NonNull
    public final RelativeLayout rlBox;

    @NonNull
    public final RecyclerView rvFamilyBox;

    @NonNull
    public final TextView tvBoxType;

    @NonNull
    public final TextView tvFamilyBoxOpen;

    @NonNull
    public final TextView tvOtherUserFamilyInfo;

    /**
     * Declared as a plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View vFamilyDialogBoxBg;

    /**
     * Typed as ImageView, unlike vFamilyDialogBoxBg, so image setters are available directly.
     */
    @NonNull
    public final ImageView vFamilyDialogTopBg;

    /**
     * Private: instances come only from bind, after every lookup has returned non-null.
     */
    private DialogFamilyBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
            @NonNull ImageView ivBox, @NonNull RelativeLayout rlBox, @NonNull RecyclerView rvFamilyBox,
            @NonNull TextView tvBoxType, @NonNull TextView tvFamilyBoxOpen, @NonNull TextView tvOtherUserFamilyInfo,
            @NonNull View vFamilyDialogBoxBg, @NonNull ImageView vFamilyDialogTopBg) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.ivBox = ivBox;
        this.rlBox = rlBox;
        this.rvFamilyBox = rvFamilyBox;
        this.tvBoxType = tvBoxType;
        this.tvFamilyBoxOpen = tvFamilyBoxOpen;
        this.tvOtherUserFamilyInfo = tvOtherUserFamilyInfo;
        this.vFamilyDialogBoxBg = vFamilyDialogBoxBg;
        this.vFamilyDialogTopBg = vFamilyDialogTopBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFamilyBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFamilyBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false even when attaching. With true it would return the parent
        // instead of the layout root, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.dialog_family_box, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFamilyBoxBinding bind(@NonNull View rootView) {
        // Holds the id of the view currently being looked up, so the error path after the block
        // can name it.
        int id;
        missingId: {
            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.iv_box;
            ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
            if (ivBox == null) {
                break missingId;
            }

            id = R.id.rl_box;
            RelativeLayout rlBox = ViewBindings.findChildViewById(rootView, id);
            if (rlBox == null) {
                break missingId;
            }

            id = R.id.rv_family_box;
            RecyclerView rvFamilyBox = ViewBindings.findChildViewById(rootView, id);
            if (rvFamilyBox == null) {
                break missingId;
            }

            id = R.id.tv_box_type;
            TextView tvBoxType = ViewBindings.findChildViewById(rootView, id);
            if (tvBoxType == null) {
                break missingId;
            }

            id = R.id.tv_family_box_open;
            TextView tvFamilyBoxOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvFamilyBoxOpen == null) {
                break missingId;
            }

            id = R.id.tv_other_user_family_info;
            TextView tvOtherUserFamilyInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherUserFamilyInfo == null) {
                break missingId;
            }

            id = R.id.v_family_dialog_box_bg;
            // Found as a generic View, so a view of any class carrying this id satisfies the
            // lookup.
            View vFamilyDialogBoxBg = ViewBindings.findChildViewById(rootView, id);
            if (vFamilyDialogBoxBg == null) {
                break missingId;
            }

            id = R.id.v_family_dialog_top_bg;
            ImageView vFamilyDialogTopBg = ViewBindings.findChildViewById(rootView, id);
            if (vFamilyDialogTopBg == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new DialogFamilyBoxBinding((ConstraintLayout) rootView, closeBtn, ivBox, rlBox, rvFamilyBox,
                    tvBoxType, tvFamilyBoxOpen, tvOtherUserFamilyInfo, vFamilyDialogBoxBg, vFamilyDialogTopBg);
        }
        // Example: a root without an rv_family_box child gets past closeBtn, iv_box and rl_box,
        // then breaks with id set to the RecyclerView's id. The message names it as the
        // package-qualified id/rv_family_box resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
