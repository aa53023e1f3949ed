/*
 * Binds message_layout_danmaku_new, which requires the same nine child ids as the danmaku layout
 * bound by MessageLayoutDanmakuBinding but types its avatar as a RoundImageView. inflate creates
 * the ConstraintLayout root, and bind resolves each child in a fixed order, building the binding
 * only when none is missing. The fields are public and final, so callers use them directly once
 * bind returns.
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

import common.widget.DurationTextView;

import image.view.WebImageProxyView;

import message.widget.ImageBubbleView;
import message.widget.RoundImageView;

/**
 * this class should be used with ViewBinding
 * @see androidx.viewbinding.ViewBinding
 */
public final class MessageLayoutDanmakuNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as RoundImageView. If the layout holds a different view class under danmaku_avatar,
     * assigning the result of the generic lookup fails with a ClassCastException.
     */
    @NonNull
    public final RoundImageView danmakuAvatar;

    /**
     * Found by id like the other children; it is a ConstraintLayout nested under the root, not the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout danmakuBubbleContainer;

    @NonNull
    public final ImageView danmakuGameIcon;

    @NonNull
    public final ImageView danmakuRoomIcon;

    @NonNull
    public final WebImageProxyView messageLayoutGif;

    @NonNull
    public final WebImageProxyView messageLayoutImage;

    @NonNull
    public final ImageBubbleView messageLayoutImageContainer;

    @NonNull
    public final TextView messageLayoutText;

    @NonNull
    public final DurationTextView messageLayoutVoice;

    private MessageLayoutDanmakuNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView danmakuAvatar,
            @NonNull ConstraintLayout danmakuBubbleContainer, @NonNull ImageView danmakuGameIcon,
            @NonNull ImageView danmakuRoomIcon, @NonNull WebImageProxyView messageLayoutGif,
            @NonNull WebImageProxyView messageLayoutImage,
            @NonNull ImageBubbleView messageLayoutImageContainer,
            @NonNull TextView messageLayoutText, @NonNull DurationTextView messageLayoutVoice) {
        this.rootView = rootView;
        this.danmakuAvatar = danmakuAvatar;
        this.danmakuBubbleContainer = danmakuBubbleContainer;
        this.danmakuGameIcon = danmakuGameIcon;
        this.danmakuRoomIcon = danmakuRoomIcon;
        this.messageLayoutGif = messageLayoutGif;
        this.messageLayoutImage = messageLayoutImage;
        this.messageLayoutImageContainer = messageLayoutImageContainer;
        this.messageLayoutText = messageLayoutText;
        this.messageLayoutVoice = messageLayoutVoice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutDanmakuNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to derive layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageLayoutDanmakuNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the inflated root itself for
        // bind. When attachToParent is true the root is added to parent afterwards, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.message_layout_danmaku_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageLayoutDanmakuNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step records the id before searching. A null result breaks out of the block with id
        // still naming that view, and every later lookup is skipped.
        missingId: {
            id = R.id.danmaku_avatar;
            RoundImageView danmakuAvatar = ViewBindings.findChildViewById(rootView, id);
            if (danmakuAvatar == null) {
                break missingId;
            }

            id = R.id.danmaku_bubble_container;
            ConstraintLayout danmakuBubbleContainer = ViewBindings.findChildViewById(rootView, id);
            if (danmakuBubbleContainer == null) {
                break missingId;
            }

            id = R.id.danmaku_game_icon;
            ImageView danmakuGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (danmakuGameIcon == null) {
                break missingId;
            }

            id = R.id.danmaku_room_icon;
            ImageView danmakuRoomIcon = ViewBindings.findChildViewById(rootView, id);
            if (danmakuRoomIcon == null) {
                break missingId;
            }

            id = R.id.message_layout_gif;
            WebImageProxyView messageLayoutGif = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutGif == null) {
                break missingId;
            }

            id = R.id.message_layout_image;
            WebImageProxyView messageLayoutImage = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutImage == null) {
                break missingId;
            }

            id = R.id.message_layout_image_container;
            ImageBubbleView messageLayoutImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutImageContainer == null) {
                break missingId;
            }

            id = R.id.message_layout_text;
            TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutText == null) {
                break missingId;
            }

            id = R.id.message_layout_voice;
            DurationTextView messageLayoutVoice = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutVoice == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned a view. The root is cast to
            // ConstraintLayout, so binding a root of another type throws ClassCastException.
            return new MessageLayoutDanmakuNewBinding((ConstraintLayout) rootView, danmakuAvatar,
                    danmakuBubbleContainer, danmakuGameIcon, danmakuRoomIcon, messageLayoutGif,
                    messageLayoutImage, messageLayoutImageContainer, messageLayoutText,
                    messageLayoutVoice);
        }
        // Reports the first missing view by its resource name in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
