/*
 * Binds the message_item_left_invite layout to typed final fields for a divider, an avatar image
 * and three text views. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up five children by id, reuses the root itself as leftInviteRoot, and builds the holder
 * through the private constructor. A missing child makes bind throw with the first absent id;
 * nothing else is stored.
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

public final class MessageItemLeftInviteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View dividerLine;

    /**
     * Same object as the root returned by getRoot, not a separate child; bind fills it by casting
     * the root view.
     */
    @NonNull
    public final LinearLayout leftInviteRoot;

    @NonNull
    public final WebImageProxyView messageInviteAvatar;

    @NonNull
    public final TextView messageInviteDetail;

    @NonNull
    public final TextView messageInviteJoin;

    @NonNull
    public final TextView messageInviteTitle;

    /**
     * Private, so that only bind, after every lookup has succeeded, can create a holder.
     */
    private MessageItemLeftInviteBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
            @NonNull LinearLayout leftInviteRoot, @NonNull WebImageProxyView messageInviteAvatar,
            @NonNull TextView messageInviteDetail, @NonNull TextView messageInviteJoin,
            @NonNull TextView messageInviteTitle) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.leftInviteRoot = leftInviteRoot;
        this.messageInviteAvatar = messageInviteAvatar;
        this.messageInviteDetail = messageInviteDetail;
        this.messageInviteJoin = messageInviteJoin;
        this.messageInviteTitle = messageInviteTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemLeftInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemLeftInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout's root; parent, if
        // given, only shapes the layout params until addView attaches it.
        View root = inflater.inflate(R.layout.message_item_left_invite, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemLeftInviteBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            // No lookup and no change of id here: the root itself is cast, so a root that is not a
            // LinearLayout throws ClassCastException after divider_line has been found, not the
            // missing-view error.
            LinearLayout leftInviteRoot = (LinearLayout) rootView;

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

            // Casting rootView again yields the same instance as leftInviteRoot, so both fields
            // point to one view.
            return new MessageItemLeftInviteBinding((LinearLayout) rootView, dividerLine,
                    leftInviteRoot, messageInviteAvatar, messageInviteDetail, messageInviteJoin,
                    messageInviteTitle);
        }
        // id is the last one assigned before the break; for example, with only message_invite_join
        // absent it names that id, since the three lookups before it succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
