/*
 * Binds the views of the message_interaction_notify_music_comment_item layout to typed final
 * fields, so callers reach each child without their own lookups. Both inflate overloads inflate
 * that layout and hand its root to bind. bind resolves seven children by id in a fixed order and
 * builds the holder through the private constructor. If a child is absent, bind throws and names
 * the first missing id rather than returning a partly filled holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class MessageInteractionNotifyMusicCommentItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView interactionNotifyArrow;

    @NonNull
    public final CircleWebImageProxyView interactionNotifyAvatar;

    @NonNull
    public final View interactionNotifyRedDot;

    @NonNull
    public final RelativeLayout interactionNotifyUserInfoLayout;

    @NonNull
    public final TextView interactionNotifyUserName;

    @NonNull
    public final RelativeLayout llMusicCommentNotify;

    @NonNull
    public final TextView messageInteractionNotifyDate;

    /**
     * Private, so instances come only from bind, where every argument has already been found and
     * checked for null; the public fields therefore never hold null.
     */
    private MessageInteractionNotifyMusicCommentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView interactionNotifyArrow,
            @NonNull CircleWebImageProxyView interactionNotifyAvatar,
            @NonNull View interactionNotifyRedDot,
            @NonNull RelativeLayout interactionNotifyUserInfoLayout,
            @NonNull TextView interactionNotifyUserName,
            @NonNull RelativeLayout llMusicCommentNotify,
            @NonNull TextView messageInteractionNotifyDate) {
        this.rootView = rootView;
        this.interactionNotifyArrow = interactionNotifyArrow;
        this.interactionNotifyAvatar = interactionNotifyAvatar;
        this.interactionNotifyRedDot = interactionNotifyRedDot;
        this.interactionNotifyUserInfoLayout = interactionNotifyUserInfoLayout;
        this.interactionNotifyUserName = interactionNotifyUserName;
        this.llMusicCommentNotify = llMusicCommentNotify;
        this.messageInteractionNotifyDate = messageInteractionNotifyDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageInteractionNotifyMusicCommentItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent at inflation time and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageInteractionNotifyMusicCommentItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate hands back the layout's own root and not
        // the parent. A non-null parent only supplies layout params, and attaching is left to
        // addView below.
        View root = inflater.inflate(R.layout.message_interaction_notify_music_comment_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent here
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach, so if a required id is missing the exception is thrown while
        // the root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static MessageInteractionNotifyMusicCommentItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // Checks run in this order and stop at the first miss: if both the avatar and the date
            // are absent, the avatar id is the one reported.
            id = R.id.interaction_notify_arrow;
            ImageView interactionNotifyArrow = ViewBindings.findChildViewById(rootView, id);
            if (interactionNotifyArrow == null) {
                break missingId;
            }

            id = R.id.interaction_notify_avatar;
            CircleWebImageProxyView interactionNotifyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (interactionNotifyAvatar == null) {
                break missingId;
            }

            id = R.id.interaction_notify_red_dot;
            View interactionNotifyRedDot = ViewBindings.findChildViewById(rootView, id);
            if (interactionNotifyRedDot == null) {
                break missingId;
            }

            id = R.id.interaction_notify_user_info_layout;
            RelativeLayout interactionNotifyUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (interactionNotifyUserInfoLayout == null) {
                break missingId;
            }

            id = R.id.interaction_notify_user_name;
            TextView interactionNotifyUserName = ViewBindings.findChildViewById(rootView, id);
            if (interactionNotifyUserName == null) {
                break missingId;
            }

            id = R.id.ll_music_comment_notify;
            RelativeLayout llMusicCommentNotify = ViewBindings.findChildViewById(rootView, id);
            if (llMusicCommentNotify == null) {
                break missingId;
            }

            id = R.id.message_interaction_notify_date;
            TextView messageInteractionNotifyDate = ViewBindings.findChildViewById(rootView, id);
            if (messageInteractionNotifyDate == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed, so a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than the missing-id
            // error.
            return new MessageInteractionNotifyMusicCommentItemBinding((ConstraintLayout) rootView, interactionNotifyArrow, interactionNotifyAvatar, interactionNotifyRedDot, interactionNotifyUserInfoLayout, interactionNotifyUserName, llMusicCommentNotify, messageInteractionNotifyDate);
        }
        // id still holds the value assigned just before the failed lookup. With only
        // ll_music_comment_notify absent, the message ends in id/ll_music_comment_notify, in the
        // package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
