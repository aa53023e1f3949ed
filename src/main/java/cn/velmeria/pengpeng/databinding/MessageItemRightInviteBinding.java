/*
 * Binds the message_item_right_invite layout to typed final fields for a divider, an avatar image
 * and three text views, and also exposes the root as rightInviteRoot. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves five children by id in order, then
 * casts the root and builds the holder through the private constructor. If a child is missing,
 * bind throws naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class MessageItemRightInviteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final WebImageProxyView messageInviteAvatar;

    @NonNull
    public final TextView messageInviteDetail;

    @NonNull
    public final TextView messageInviteJoin;

    @NonNull
    public final TextView messageInviteTitle;

    /**
     * The same LinearLayout that getRoot returns, taken from a cast of the root rather than from a
     * lookup.
     */
    @NonNull
    public final LinearLayout rightInviteRoot;

    /**
     * Private, so a holder exists only after bind has found every child.
     */
    private MessageItemRightInviteBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
            @NonNull WebImageProxyView messageInviteAvatar,
            @NonNull TextView messageInviteDetail, @NonNull TextView messageInviteJoin,
            @NonNull TextView messageInviteTitle, @NonNull LinearLayout rightInviteRoot) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.messageInviteAvatar = messageInviteAvatar;
        this.messageInviteDetail = messageInviteDetail;
        this.messageInviteJoin = messageInviteJoin;
        this.messageInviteTitle = messageInviteTitle;
        this.rightInviteRoot = rightInviteRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemRightInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemRightInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself; a given parent only
        // supplies layout params, and addView below does the attaching.
        View root = inflater.inflate(R.layout.message_item_right_invite, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemRightInviteBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.message_invite_avatar;
            WebImageProxyView messageInviteAvatar = ViewBindings.findChildViewById(rootView, id);
            if (messageInviteAvatar == null) {
                break missingId;
            }

            id = R.id.message_invite_detail;
            TextView messageInviteDetail = ViewBindings.findChildViewById(rootView, id);
            if (messageInviteDetail == null) {
                break missingId;
            }

            id = R.id.message_invite_join;
            TextView messageInviteJoin = ViewBindings.findChildViewById(rootView, id);
            if (messageInviteJoin == null) {
                break missingId;
            }

            id = R.id.message_invite_title;
            TextView messageInviteTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageInviteTitle == null) {
                break missingId;
            }

            // Unlike the left-side invite binding, the root cast comes after all five lookups, so
            // a wrong root type surfaces as ClassCastException only when every child was found.
            LinearLayout rightInviteRoot = (LinearLayout) rootView;

            return new MessageItemRightInviteBinding((LinearLayout) rootView, dividerLine,
                    messageInviteAvatar, messageInviteDetail, messageInviteJoin, messageInviteTitle,
                    rightInviteRoot);
        }
        // id keeps the value set before the failed lookup. With only divider_line absent, the
        // message names divider_line and no further ids are tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
