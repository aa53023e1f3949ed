/*
 * Holds typed references to the views of the right-side group chat message base layout. inflate
 * builds the layout from its resource and passes the root to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent, throwing an exception
 * that names that id. When every view is found, bind passes them all to the private constructor,
 * which only stores them. getRoot returns the LinearLayout they were found under.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.UserSelectMarquee;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.widget.MessageQuoteLayout;
import message.widget.bubble.AnimationBubbleLayout;

import msgui.view.MessageContentRootView;

public final class ItemGroupChatMessageRightBaseBinding implements ViewBinding {
    /**
     * Holds the same LinearLayout as llChatMessageParent, because bind passes the root view for
     * both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MessageQuoteLayout flRightQuoteParent;

    @NonNull
    public final ImageView itemChatRightMagicAnimation;

    @NonNull
    public final MessageContentRootView itemChatRightMessageContentRoot;

    @NonNull
    public final CircleWebImageProxyView itemChatRoomGroupChatRightAvatar;

    @NonNull
    public final TextView itemChatRoomGroupChatRightDate;

    /**
     * Not looked up by id; it is the root view itself.
     */
    @NonNull
    public final LinearLayout llChatMessageParent;

    @NonNull
    public final LinearLayout llMsgParent;

    @NonNull
    public final WebImageProxyView nobleIcon;

    @NonNull
    public final AnimationBubbleLayout rightAnimBubble;

    @NonNull
    public final RelativeLayout rightIconAvatar;

    @NonNull
    public final ImageView rightIconSuperAccount;

    @NonNull
    public final ConstraintLayout rightMessageLayoutContainer;

    @NonNull
    public final ProgressBar rightTextProgress;

    @NonNull
    public final ImageView rightTextReadState;

    @NonNull
    public final ImageView rightTextState;

    @NonNull
    public final TextView tvMsgLeft;

    @NonNull
    public final UserSelectMarquee tvMsgRight;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private ItemGroupChatMessageRightBaseBinding(@NonNull LinearLayout rootView,
            @NonNull MessageQuoteLayout flRightQuoteParent,
            @NonNull ImageView itemChatRightMagicAnimation,
            @NonNull MessageContentRootView itemChatRightMessageContentRoot,
            @NonNull CircleWebImageProxyView itemChatRoomGroupChatRightAvatar,
            @NonNull TextView itemChatRoomGroupChatRightDate, @NonNull LinearLayout llChatMessageParent,
            @NonNull LinearLayout llMsgParent, @NonNull WebImageProxyView nobleIcon,
            @NonNull AnimationBubbleLayout rightAnimBubble, @NonNull RelativeLayout rightIconAvatar,
            @NonNull ImageView rightIconSuperAccount, @NonNull ConstraintLayout rightMessageLayoutContainer,
            @NonNull ProgressBar rightTextProgress, @NonNull ImageView rightTextReadState,
            @NonNull ImageView rightTextState, @NonNull TextView tvMsgLeft, @NonNull UserSelectMarquee tvMsgRight) {
        this.rootView = rootView;
        this.flRightQuoteParent = flRightQuoteParent;
        this.itemChatRightMagicAnimation = itemChatRightMagicAnimation;
        this.itemChatRightMessageContentRoot = itemChatRightMessageContentRoot;
        this.itemChatRoomGroupChatRightAvatar = itemChatRoomGroupChatRightAvatar;
        this.itemChatRoomGroupChatRightDate = itemChatRoomGroupChatRightDate;
        this.llChatMessageParent = llChatMessageParent;
        this.llMsgParent = llMsgParent;
        this.nobleIcon = nobleIcon;
        this.rightAnimBubble = rightAnimBubble;
        this.rightIconAvatar = rightIconAvatar;
        this.rightIconSuperAccount = rightIconSuperAccount;
        this.rightMessageLayoutContainer = rightMessageLayoutContainer;
        this.rightTextProgress = rightTextProgress;
        this.rightTextReadState = rightTextReadState;
        this.rightTextState = rightTextState;
        this.tvMsgLeft = tvMsgLeft;
        this.tvMsgRight = tvMsgRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupChatMessageRightBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout params from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupChatMessageRightBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view below when asked. Passing
        // parent still lets the inflater build layout params suited to that container.
        View root = inflater.inflate(R.layout.item_group_chat_message_right_base, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupChatMessageRightBaseBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so after a break it still names the missing view for the
        // message below.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return. The check
        // order decides which id is reported when several are absent: a layout lacking both
        // nobleIcon and tvMsgRight reports nobleIcon.
        missingId: {
            id = R.id.fl_right_quote_parent;
            // Looks the id up among the root's descendants, not on the root itself.
            MessageQuoteLayout flRightQuoteParent = ViewBindings.findChildViewById(rootView, id);
            if (flRightQuoteParent == null) {
                break missingId;
            }

            id = R.id.item_chat_right_magic_animation;
            ImageView itemChatRightMagicAnimation = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRightMagicAnimation == null) {
                break missingId;
            }

            id = R.id.item_chat_right_message_content_root;
            MessageContentRootView itemChatRightMessageContentRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRightMessageContentRoot == null) {
                break missingId;
            }

            id = R.id.item_chat_room_group_chat_right_avatar;
            CircleWebImageProxyView itemChatRoomGroupChatRightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRoomGroupChatRightAvatar == null) {
                break missingId;
            }

            id = R.id.item_chat_room_group_chat_right_date;
            TextView itemChatRoomGroupChatRightDate = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRoomGroupChatRightDate == null) {
                break missingId;
            }

            // The cast throws ClassCastException, not the missing-view exception, if the root is
            // not a LinearLayout.
            LinearLayout llChatMessageParent = (LinearLayout) rootView;

            id = R.id.llMsgParent;
            LinearLayout llMsgParent = ViewBindings.findChildViewById(rootView, id);
            if (llMsgParent == null) {
                break missingId;
            }

            id = R.id.nobleIcon;
            WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
            if (nobleIcon == null) {
                break missingId;
            }

            id = R.id.right_anim_bubble;
            AnimationBubbleLayout rightAnimBubble = ViewBindings.findChildViewById(rootView, id);
            if (rightAnimBubble == null) {
                break missingId;
            }

            id = R.id.right_icon_avatar;
            RelativeLayout rightIconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rightIconAvatar == null) {
                break missingId;
            }

            id = R.id.right_icon_super_account;
            ImageView rightIconSuperAccount = ViewBindings.findChildViewById(rootView, id);
            if (rightIconSuperAccount == null) {
                break missingId;
            }

            id = R.id.right_message_layout_container;
            ConstraintLayout rightMessageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightMessageLayoutContainer == null) {
                break missingId;
            }

            id = R.id.right_text_progress;
            ProgressBar rightTextProgress = ViewBindings.findChildViewById(rootView, id);
            if (rightTextProgress == null) {
                break missingId;
            }

            id = R.id.right_text_read_state;
            ImageView rightTextReadState = ViewBindings.findChildViewById(rootView, id);
            if (rightTextReadState == null) {
                break missingId;
            }

            id = R.id.right_text_state;
            ImageView rightTextState = ViewBindings.findChildViewById(rootView, id);
            if (rightTextState == null) {
                break missingId;
            }

            id = R.id.tvMsgLeft;
            TextView tvMsgLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgLeft == null) {
                break missingId;
            }

            id = R.id.tvMsgRight;
            UserSelectMarquee tvMsgRight = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgRight == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded.
            return new ItemGroupChatMessageRightBaseBinding((LinearLayout) rootView, flRightQuoteParent,
                    itemChatRightMagicAnimation, itemChatRightMessageContentRoot, itemChatRoomGroupChatRightAvatar,
                    itemChatRoomGroupChatRightDate, llChatMessageParent, llMsgParent, nobleIcon, rightAnimBubble,
                    rightIconAvatar, rightIconSuperAccount, rightMessageLayoutContainer, rightTextProgress,
                    rightTextReadState, rightTextState, tvMsgLeft, tvMsgRight);
        }
        // getResourceName gives the full package, type and entry name of the failed id for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller gets either a complete binding or none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
