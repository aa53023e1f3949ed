/*
 * Shows chat-room messages as danmaku bubbles, adding an optional avatar, a room badge and a game
 * badge to the shared message layout base class. initLayout inflates a layout chosen by API level,
 * so every optional child view is null-checked before use. bindMessage sets avatar visibility from
 * the media type, schedules the avatar load for the next layout pass, delegates to the base bind,
 * and then updates both badges. bindViews chooses the bubble background and text colours from the
 * message's IO type, sender and media type. resetViews hides the badges and clears the avatar so
 * recycled views start blank.
 */
package message.widget;

import app.gift.ImageLoader2;

import app.game.GameRoomManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.velmeria.pengpeng.R;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import app.chatroom.room.ChatRoomManager;

import app.gift.WebImageManager;

import image.view.WebImageProxyView;

import message.model.DaoDaoMessage;
import message.model.Message;

public class MessageDanmakuLayout extends MessageLayout {

    private WebImageProxyView avatarView;

    private ImageView roomIcon;

    private ImageView gameIcon;

    private View bubbleContainer;

    public MessageDanmakuLayout(Context context) {
        super(context);
        setupFrom();
    }

    public MessageDanmakuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFrom();
    }

    private void setupFrom() {
        setFrom(3);
    }

    @Override
    protected void initLayout() {
        // Only the older layout gets the avatar lookup; on API 24 and above avatarView stays null
        // and every avatar step is skipped.
        if (Build.VERSION.SDK_INT >= 24) {
            LayoutInflater.from(getContext()).inflate(R.layout.message_layout_danmaku_new, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.message_layout_danmaku, this);
            avatarView = (WebImageProxyView) findViewById(R.id.danmaku_avatar);
        }

        // These lookups run for both layouts and return null when the inflated layout lacks the
        // id, which the null checks in the update and reset methods tolerate.
        roomIcon = (ImageView) findViewById(R.id.danmaku_room_icon);
        gameIcon = (ImageView) findViewById(R.id.danmaku_game_icon);
        bubbleContainer = findViewById(R.id.danmaku_bubble_container);
    }

    @Override
    public void setBackground(final Drawable background) {
        if(bubbleContainer != null) {
            bubbleContainer.setBackground(background);
        } else {
            super.setBackground(background);
        }
    }

    @Override
    public void setBackgroundResource(final int resid) {
        if(bubbleContainer != null) {
            bubbleContainer.setBackgroundResource(resid);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    @Override
    public boolean bindMessage(Message message) {
        // media types 48, 50 and 47 are shown without an avatar
        if(message.getMediaType() == 48
                || message.getMediaType() == 50
                || message.getMediaType() == 47) {
            if (avatarView != null) {
                avatarView.setVisibility(View.GONE);
            }
        } else {
            if (avatarView != null) {
                avatarView.setVisibility(View.VISIBLE);
                // The load waits for a global layout so the avatar view has its size. The listener
                // removes itself, so it fires once per bind.
                avatarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        avatarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Ids 10000 and 10004 map to bundled drawables; any other id goes through
                        // the avatar loader.
                        if (message.getUserId() == 10000) {
                            WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.torvedor_officer, avatarView);
                        } else if (message.getUserId() == 10004) {
                            WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.ic_room_notice_avatar, avatarView);
                        } else {
                            ImageLoader2.getAvatarLoader().displayAvatar(message.getUserId(), avatarView, "xxs");
                        }
                    }
                });
            }
        }
        message.setShowDanmakuView(true);
        // The badges update only after the base bind, and the base result is returned unchanged.
        boolean status = super.bindMessage(message);
        updateRoomIcon(message);
        updateGameIcon(message);
        return status;
    }

    /**
     * Shows the room badge only for cross-room match messages: the "me" icon when the message's
     * room id equals the current chat room's id, otherwise the "other" icon. Example: with current
     * room 42, a message from room 42 gets the me icon and a message from room 7 gets the other
     * icon.
     */
    private void updateRoomIcon(Message message) {
        if (roomIcon == null) {
            return;
        }
        if(message instanceof DaoDaoMessage && ((DaoDaoMessage) message).isCrossRoomMatchMessage()) {
            long roomId = ChatRoomManager.getRoom().getId();
            int icon = R.drawable.danmaku_room_other_icon;
            if (((DaoDaoMessage) message).getRoomId() == roomId) {
                icon = R.drawable.danmaku_room_me_icon;
            }
            roomIcon.setImageResource(icon);
            roomIcon.setVisibility(View.VISIBLE);
        } else {
            roomIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the game badge only for cross-room match messages whose sender, per GameRoomManager,
     * has an active game room; all other messages hide it.
     */
    private void updateGameIcon(Message message) {
        if (gameIcon == null) {
            return;
        }
        if(message instanceof DaoDaoMessage && ((DaoDaoMessage) message).isCrossRoomMatchMessage()) {
            if (GameRoomManager.isRoomActive(message.getUserId())) {
                gameIcon.setImageResource(R.drawable.danmaku_game_icon);
                gameIcon.setVisibility(View.VISIBLE);
            } else {
                gameIcon.setVisibility(View.GONE);
            }
        } else {
            gameIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetViews() {
        super.resetViews();
        if(avatarView != null) {
            avatarView.getHierarchy().reset();
        }

        // Hiding both badges here keeps a recycled view from showing a stale badge before the next
        // bindMessage decides again.
        if (roomIcon != null)
            roomIcon.setVisibility(View.GONE);

        if (gameIcon != null)
            gameIcon.setVisibility(View.GONE);
    }

    @Override
    protected void bindViews() {
        // IO type 1 splits three ways: sender 10000 gets the official bubble with white text,
        // media types 48, 50 and 47 get the send-style bubble, and everything else gets the
        // receive-style bubble. A null message or any other IO type gets the send-style bubble.
        // Example: IO type 1, sender 20000, media type 1 leads to item_chat_room_danmaku_bg_recv.
        if (message != null && message.getIOType() == 1) {
            if (message.getUserId() == 10000) {
                setBackgroundResource(R.drawable.official_message_bubble_danmaku);
                messageText.setTextColor(getResources().getColor(R.color.white));
                setAltColor(getResources().getColor(R.color.v5_font_level_1_color));

            } else if(message.getMediaType() == 48 || message.getMediaType() == 50 || message.getMediaType() == 47){
                setBackgroundResource(R.drawable.item_chat_room_danmaku_bg_send);
                messageText.setTextColor(Color.parseColor("#4d4d4d"));
                setAltColor(getResources().getColor(R.color.v5_font_level_1_color));

            }else {
                setBackgroundResource(R.drawable.item_chat_room_danmaku_bg_recv);
                messageText.setTextColor(getResources().getColor(R.color.v5_font_level_1_color));
                setAltColor(getResources().getColor(R.color.v5_font_level_1_color));
            }
        } else {
            setBackgroundResource(R.drawable.item_chat_room_danmaku_bg_send);
            messageText.setTextColor(Color.parseColor("#4d4d4d"));
            setAltColor(getResources().getColor(R.color.v5_font_level_1_color));
        }
    }
}
