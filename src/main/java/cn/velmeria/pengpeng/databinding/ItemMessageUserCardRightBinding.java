/*
 * Gives typed access to the views of the item_message_user_card_right layout, whose root is a
 * LinearLayout. These are a MessageRightUserCardView, a circular avatar inside a ConstraintLayout,
 * icon and read-state image views, two Space views and a date TextView. The inflate overloads pass
 * the inflated root to bind. bind checks nine ids in a fixed order and builds the holder only when
 * all of them are found. Otherwise it reports the first missing id through a NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.widget.MessageRightUserCardView;

public final class ItemMessageUserCardRightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MessageRightUserCardView itemInviteView;

    @NonNull
    public final CircleWebImageProxyView leftIconAvatar;

    @NonNull
    public final ImageView leftLayoutSuperAccountIcon;

    @NonNull
    public final WebImageProxyView nobleIcon;

    /**
     * nobleIconSpace and saSpace are Space views. They are required by bind just like the visible
     * views, so removing either from the layout makes binding fail.
     */
    @NonNull
    public final Space nobleIconSpace;

    @NonNull
    public final ConstraintLayout relativeLayoutAvatar;

    @NonNull
    public final ImageView rightTextReadState;

    @NonNull
    public final Space saSpace;

    @NonNull
    public final TextView textDate;

    /**
     * Private constructor, called only from bind with the nine looked-up views and the root cast
     * to LinearLayout.
     */
    private ItemMessageUserCardRightBinding(@NonNull LinearLayout rootView,
            @NonNull MessageRightUserCardView itemInviteView,
            @NonNull CircleWebImageProxyView leftIconAvatar,
            @NonNull ImageView leftLayoutSuperAccountIcon, @NonNull WebImageProxyView nobleIcon,
            @NonNull Space nobleIconSpace, @NonNull ConstraintLayout relativeLayoutAvatar,
            @NonNull ImageView rightTextReadState, @NonNull Space saSpace,
            @NonNull TextView textDate) {
        this.rootView = rootView;
        this.itemInviteView = itemInviteView;
        this.leftIconAvatar = leftIconAvatar;
        this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
        this.nobleIcon = nobleIcon;
        this.nobleIconSpace = nobleIconSpace;
        this.relativeLayoutAvatar = relativeLayoutAvatar;
        this.rightTextReadState = rightTextReadState;
        this.saSpace = saSpace;
        this.textDate = textDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageUserCardRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate(inflater, null, false). The root returned is not attached to any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageUserCardRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the item root. If
        // attachToParent is true, the explicit addView attaches it, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_message_user_card_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageUserCardRightBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            // Checks run top to bottom, and the first null result ends the block. With nine
            // lookups, a missing text_date is found only after the eight before it succeed.
            id = R.id.item_invite_view;
            MessageRightUserCardView itemInviteView = ViewBindings.findChildViewById(rootView, id);
            if (itemInviteView == null) {
                break missingId;
            }

            id = R.id.left_icon_avatar;
            CircleWebImageProxyView leftIconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftIconAvatar == null) {
                break missingId;
            }

            id = R.id.left_layout_super_account_icon;
            ImageView leftLayoutSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftLayoutSuperAccountIcon == null) {
                break missingId;
            }

            id = R.id.nobleIcon;
            WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
            if (nobleIcon == null) {
                break missingId;
            }

            id = R.id.nobleIconSpace;
            Space nobleIconSpace = ViewBindings.findChildViewById(rootView, id);
            if (nobleIconSpace == null) {
                break missingId;
            }

            // The id name relativeLayout_avatar differs from the ConstraintLayout type it is read
            // as. The lookup uses the id exactly as it is written in the layout.
            id = R.id.relativeLayout_avatar;
            ConstraintLayout relativeLayoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayoutAvatar == null) {
                break missingId;
            }

            id = R.id.right_text_read_state;
            ImageView rightTextReadState = ViewBindings.findChildViewById(rootView, id);
            if (rightTextReadState == null) {
                break missingId;
            }

            id = R.id.saSpace;
            Space saSpace = ViewBindings.findChildViewById(rootView, id);
            if (saSpace == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            // The root is cast only after every lookup has passed. A root that is not a
            // LinearLayout fails here with ClassCastException.
            return new ItemMessageUserCardRightBinding((LinearLayout) rootView, itemInviteView,
                    leftIconAvatar, leftLayoutSuperAccountIcon, nobleIcon, nobleIconSpace,
                    relativeLayoutAvatar, rightTextReadState, saSpace, textDate);
        }
        // id names the lookup that returned null. For example, a missing saSpace makes the message
        // end in the package:id/saSpace resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
