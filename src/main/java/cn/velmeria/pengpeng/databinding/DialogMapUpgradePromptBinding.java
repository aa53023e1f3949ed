/*
 * Binds the upgrade prompt dialog's layout to typed fields. inflate builds the view tree from
 * R.layout.dialog_map_upgrade_prompt and passes its root to bind, which finds two buttons, an
 * image and two text views by ID. A binding is returned only when all five are found; otherwise
 * bind throws, naming the first missing ID. The root view must be a ConstraintLayout for the final
 * cast to succeed.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogMapUpgradePromptBinding implements ViewBinding {
    /**
     * Root of the bound layout, the object getRoot hands back; it is not looked up by ID but taken
     * from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivMapFindPersonDisplay;

    @NonNull
    public final TextView tvMapFindPersonDescription;

    @NonNull
    public final TextView tvTitle;

    private DialogMapUpgradePromptBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnConfirm,
            @NonNull ImageView ivMapFindPersonDisplay,
            @NonNull TextView tvMapFindPersonDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.ivMapFindPersonDisplay = ivMapFindPersonDisplay;
        this.tvMapFindPersonDescription = tvMapFindPersonDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMapUpgradePromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMapUpgradePromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. When a parent is given, the inflater
        // uses it only to create layout params. The root is added by hand below, so the value
        // passed to bind is always the layout root.
        View root = inflater.inflate(R.layout.dialog_map_upgrade_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMapUpgradePromptBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break out of the labeled block it still holds the
        // ID that failed, which the error path turns into a name.
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ivMapFindPersonDisplay;
            ImageView ivMapFindPersonDisplay = ViewBindings.findChildViewById(rootView, id);
            if (ivMapFindPersonDisplay == null) {
                break missingId;
            }

            id = R.id.tvMapFindPersonDescription;
            TextView tvMapFindPersonDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvMapFindPersonDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogMapUpgradePromptBinding((ConstraintLayout) rootView, btnCancel,
                    btnConfirm, ivMapFindPersonDisplay, tvMapFindPersonDescription, tvTitle);
        }
        // Turns the numeric ID into its resource name, such as
        // cn.velmeria.pengpeng:id/btnConfirm, so the failure names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than by returning null, so every field of
        // a binding can be declared non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
