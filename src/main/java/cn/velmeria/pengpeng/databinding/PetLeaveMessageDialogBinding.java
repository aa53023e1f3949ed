/*
 * Gives typed access to the pet_leave_message_dialog layout, whose RelativeLayout root holds six
 * bound views: a LinearLayout, an EditText, an ImageView and three TextViews. inflate builds the
 * tree, optionally adds it to a parent, then calls bind. bind looks up the six ids in order and
 * either returns a binding with all of them or throws a NullPointerException naming the first one
 * missing. The fields are final and public, so callers read the views straight from the binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class PetLeaveMessageDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final EditText dialogEditText;

    @NonNull
    public final ImageView dialogExit;

    /**
     * Both dialog buttons are plain TextViews, and the binding sets no listeners on them or on
     * dialogExit.
     */
    @NonNull
    public final TextView dialogNegativeButton;

    @NonNull
    public final TextView dialogPositiveButton;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Private so that only bind creates instances, after it has found every view.
     */
    private PetLeaveMessageDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonLayout,
            @NonNull EditText dialogEditText, @NonNull ImageView dialogExit,
            @NonNull TextView dialogNegativeButton, @NonNull TextView dialogPositiveButton,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.dialogEditText = dialogEditText;
        this.dialogExit = dialogExit;
        this.dialogNegativeButton = dialogNegativeButton;
        this.dialogPositiveButton = dialogPositiveButton;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PetLeaveMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: no parent and no attaching, so the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetLeaveMessageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the dialog's own root as the result, while a non-null parent
        // still supplies its layout params.
        View root = inflater.inflate(R.layout.pet_leave_message_dialog, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing id throws with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static PetLeaveMessageDialogBinding bind(@NonNull View rootView) {
        // On leaving the block early, id holds the first view that was not found.
        int id;
        // Order is button_layout, dialog_edit_text, dialog_exit, dialog_negative_button,
        // dialog_positive_button, dialog_title; a layout lacking both dialog_exit and dialog_title
        // reports dialog_exit.
        missingId: {
            id = R.id.button_layout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.dialog_edit_text;
            EditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
            if (dialogEditText == null) {
                break missingId;
            }

            id = R.id.dialog_exit;
            ImageView dialogExit = ViewBindings.findChildViewById(rootView, id);
            if (dialogExit == null) {
                break missingId;
            }

            id = R.id.dialog_negative_button;
            TextView dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogNegativeButton == null) {
                break missingId;
            }

            id = R.id.dialog_positive_button;
            TextView dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
            if (dialogPositiveButton == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast comes only after all six lookups pass, so a root of another
            // type fails here with ClassCastException.
            return new PetLeaveMessageDialogBinding((RelativeLayout) rootView, buttonLayout, dialogEditText,
                    dialogExit, dialogNegativeButton, dialogPositiveButton, dialogTitle);
        }
        // Resolves id to its resource name for the message, for example one ending in
        // id/dialog_title when only the title is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
