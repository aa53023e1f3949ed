package chatroom.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import app.chatroom.room.RoomUIManager;
import app.gift.ImageLoader2;
import cn.velmeria.pengpeng.databinding.RoomMessageViewBinding;
import message.c2c.ChatUINew;

/**
 * The private-message entry of a room: the avatar of the last user who wrote to the master while
 * in the room, with that user's unread count. The unread counts per user live in RoomUIManager's
 * room state (userId -> count, the latest last); message 40720003 asks the view to refresh.
 * A tap opens the chat with that user and clears the user's entry.
 */
public class RoomMessageView extends FrameLayout {
    private RoomMessageViewBinding binding;
    private int userId;

    public RoomMessageView(Context context) {
        super(context);
        init(context);
    }

    public RoomMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = RoomMessageViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.getRoot().setVisibility(View.GONE);
        binding.getRoot().setOnClickListener(this::onMessageClick);
    }

    /**
     * Refreshes from the room state on the UI thread. The argument is the user whose message
     * arrived (0 when nothing new came); the view always shows the latest entry.
     */
    public void postRefresh(int fromUserId) {
        post(this::refresh);
    }

    private void refresh() {
        Map.Entry entry = RoomUIManager.getRoomStateEntry();
        if (entry == null) {
            userId = 0;
            binding.getRoot().setVisibility(View.GONE);
            return;
        }
        userId = (Integer) entry.getKey();
        ImageLoader2.getAvatarLoader().displayAvatar(userId, binding.chatRoomMessageIcon);
        binding.chatRoomMessageNum.setCount((Integer) entry.getValue());
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Shows a plain count (rooms whose messages are counted elsewhere); 0 or less hides the entry.
     */
    public void setUnreadCount(int count) {
        binding.chatRoomMessageNum.setCount(count);
        binding.getRoot().setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void onMessageClick(View v) {
        if (userId <= 0) {
            return;
        }
        int peer = userId;
        RoomUIManager.removeRoomState(peer);
        refresh();
        ChatUINew.startActivityFromRoom(getContext(), peer, false);
    }
}
