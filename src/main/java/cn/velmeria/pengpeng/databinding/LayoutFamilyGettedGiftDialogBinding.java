/*
 * Holds references to the six required views of the layout_family_getted_gift_dialog layout, under
 * a ConstraintLayout root. inflate creates the view tree and passes it to bind; bind can also be
 * called on a root inflated elsewhere. bind looks up each child id in a fixed order. It stops at
 * the first absent one and throws a NullPointerException naming it, so a returned binding never
 * has a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.GradientTextView;

import image.view.CircleWebImageProxyView;

public final class LayoutFamilyGettedGiftDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final CircleWebImageProxyView ivImage;

    @NonNull
    public final ImageView ivImageBg;

    @NonNull
    public final TextView tvName;

    /**
     * Typed as GradientTextView from common.widget, so callers can use that class's own methods on
     * the title without casting.
     */
    @NonNull
    public final GradientTextView tvTitle;

    /**
     * Typed as plain View, so the layout may use any view class for v_geted_bg; anything beyond
     * View methods needs a cast by the caller.
     */
    @NonNull
    public final View vGetedBg;

    /**
     * Private, so the only way to get an instance is bind, after all six lookups succeeded.
     */
    private LayoutFamilyGettedGiftDialogBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ImageView ivClose,
                                                @NonNull CircleWebImageProxyView ivImage,
                                                @NonNull ImageView ivImageBg,
                                                @NonNull TextView tvName,
                                                @NonNull GradientTextView tvTitle,
                                                @NonNull View vGetedBg) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.ivImageBg = ivImageBg;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.vGetedBg = vGetedBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's XML layout parameters are not applied until it is
     * added to a container.
     */
    @NonNull
    public static LayoutFamilyGettedGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters to the inflater. Attachment is a separate addView
     * call, which throws NullPointerException if attachToParent is true and parent is null.
     */
    @NonNull
    public static LayoutFamilyGettedGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_family_getted_gift_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFamilyGettedGiftDialogBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // Lookups run in the order iv_close, iv_image, iv_image_bg, tv_name, tv_title, v_geted_bg.
        // If only tv_title is missing, the first four succeed, the message names tv_title, and
        // v_geted_bg is never looked up.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_image;
            CircleWebImageProxyView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_image_bg;
            ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
            if (ivImageBg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_geted_bg;
            View vGetedBg = ViewBindings.findChildViewById(rootView, id);
            if (vGetedBg == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; otherwise the cast throws
            // ClassCastException.
            return new LayoutFamilyGettedGiftDialogBinding((ConstraintLayout) rootView, ivClose,
                    ivImage, ivImageBg, tvName, tvTitle, vGetedBg);
        }
        // The message carries the id's full package:type/name resource name, which identifies
        // exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
