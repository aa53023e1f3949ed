/*
 * Seat lock for ALL_FRIENDS that decides entry from the friend list rather than from the user card
 * being checked.
 */
package chatroom.core.model.seatlock;

import app.chatroom.room.ChatRoomManager;
import app.friend.manager.FriendManager;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

public class FriendSeatLock extends ASeatLock {
    @NonNull
    @Override
    public LockState getLockState() {
        return LockState.ALL_FRIENDS;
    }

    @Override
    public int getResID() {
        return ChatRoomManager.isSceneRoom() ? R.drawable.room_skin_icon_seat_limit_friend_fun : R.drawable.room_skin_icon_seat_limit_friend;
    }

    @Override
    public boolean matchCondition(int seatIndex, UserCard userCard) {
        // Asks FriendManager whether the current room's owner id is a friend. seatIndex and
        // userCard are not read, and getRoom() must return a room.
        return FriendManager.isFriend(ChatRoomManager.getRoom().getOwnerId());
    }


}
