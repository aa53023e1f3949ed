/*
 * Wraps the view tree of the dialog_enter_room_replace layout in one object whose fields point
 * straight at its nine required child views. Both inflate overloads end in bind, which looks up
 * each child by id and stops at the first one that is absent. If all are present, bind hands them
 * and the root to the private constructor, so every field of a binding is non-null and getRoot
 * returns the root that was inflated or passed in.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;

public final class DialogEnterRoomReplaceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView limitDialogAddTv;

    @NonNull
    public final TextView limitDialogChangeTv;

    @NonNull
    public final ImageView limitDialogClose;

    @NonNull
    public final CircleWebImageProxyView limitDialogSelectImage;

    @NonNull
    public final TextView limitDialogSelectTv;

    /**
     * Typed as RTextView, so callers can use it as that class without a cast.
     */
    @NonNull
    public final RTextView limitDialogSubmit;

    @NonNull
    public final LinearLayout llContentParent;

    @NonNull
    public final RelativeLayout rlSelectParent;

    @NonNull
    public final TextView tvLimitDialogTitle;

    private DialogEnterRoomReplaceBinding(@NonNull FrameLayout rootView, @NonNull TextView limitDialogAddTv,
            @NonNull TextView limitDialogChangeTv, @NonNull ImageView limitDialogClose,
            @NonNull CircleWebImageProxyView limitDialogSelectImage, @NonNull TextView limitDialogSelectTv,
            @NonNull RTextView limitDialogSubmit, @NonNull LinearLayout llContentParent,
            @NonNull RelativeLayout rlSelectParent, @NonNull TextView tvLimitDialogTitle) {
        this.rootView = rootView;
        this.limitDialogAddTv = limitDialogAddTv;
        this.limitDialogChangeTv = limitDialogChangeTv;
        this.limitDialogClose = limitDialogClose;
        this.limitDialogSelectImage = limitDialogSelectImage;
        this.limitDialogSelectTv = limitDialogSelectTv;
        this.limitDialogSubmit = limitDialogSubmit;
        this.llContentParent = llContentParent;
        this.rlSelectParent = rlSelectParent;
        this.tvLimitDialogTitle = tvLimitDialogTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no container supplies layout params and the root is
     * left detached.
     */
    @NonNull
    public static DialogEnterRoomReplaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnterRoomReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, because with true it would return parent
        // instead of the layout root. parent is still passed so that the root's layout params are
        // built from it.
        View root = inflater.inflate(R.layout.dialog_enter_room_replace, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnterRoomReplaceBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, when the block is left early, it still holds the id
        // of the view that was not found.
        int id;
        // Breaking out of this labelled block skips the constructor and falls through to the error
        // path. Views are checked in the order written, so only the first absent one is reported.
        missingId: {
            id = R.id.limitDialogAddTv;
            TextView limitDialogAddTv = ViewBindings.findChildViewById(rootView, id);
            if (limitDialogAddTv == null) {
                break missingId;
            }

            id = R.id.limitDialogChangeTv;
            TextView limitDialogChangeTv = ViewBindings.findChildViewById(rootView, id);
            if (limitDialogChangeTv == null) {
                break missingId;
            }

            id = R.id.limitDialogClose;
            ImageView limitDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (limitDialogClose == null) {
                break missingId;
            }

            id = R.id.limitDialogSelectImage;
            // The generic result is assigned as CircleWebImageProxyView, so a view with this id
            // but of another class throws ClassCastException here.
            CircleWebImageProxyView limitDialogSelectImage = ViewBindings.findChildViewById(rootView, id);
            if (limitDialogSelectImage == null) {
                break missingId;
            }

            id = R.id.limitDialogSelectTv;
            TextView limitDialogSelectTv = ViewBindings.findChildViewById(rootView, id);
            if (limitDialogSelectTv == null) {
                break missingId;
            }

            id = R.id.limitDialogSubmit;
            RTextView limitDialogSubmit = ViewBindings.findChildViewById(rootView, id);
            if (limitDialogSubmit == null) {
                break missingId;
            }

            id = R.id.llContentParent;
            LinearLayout llContentParent = ViewBindings.findChildViewById(rootView, id);
            if (llContentParent == null) {
                break missingId;
            }

            id = R.id.rlSelectParent;
            RelativeLayout rlSelectParent = ViewBindings.findChildViewById(rootView, id);
            if (rlSelectParent == null) {
                break missingId;
            }

            id = R.id.tvLimitDialogTitle;
            TextView tvLimitDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitDialogTitle == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a FrameLayout passes every lookup
            // and then fails with ClassCastException.
            return new DialogEnterRoomReplaceBinding((FrameLayout) rootView, limitDialogAddTv, limitDialogChangeTv,
                    limitDialogClose, limitDialogSelectImage, limitDialogSelectTv, limitDialogSubmit,
                    llContentParent, rlSelectParent, tvLimitDialogTitle);
        }
        // Example: if limitDialogAddTv and limitDialogChangeTv resolve but limitDialogClose does
        // not, id still holds the limitDialogClose id and the message ends with its
        // package-qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
