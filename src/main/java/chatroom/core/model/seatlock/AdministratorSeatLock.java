/*
 * Seat lock that lets only room managers take the seat. It reports ONLY_ADMINISTRATOR and shows
 * either the scene-room icon or the normal one.
 */
package chatroom.core.model.seatlock;

import androidx.annotation.NonNull;

import app.chatroom.room.ChatRoomManager;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

public class AdministratorSeatLock extends ASeatLock {

    @NonNull
    @Override
    public LockState getLockState() {
        return LockState.ONLY_ADMINISTRATOR;
    }

    @Override
    public int getResID() {
        return ChatRoomManager.isSceneRoom() ? R.drawable.seat_lock_only_administrator_fun : R.drawable.seat_lock_only_administrator;
    }

    @Override
    public boolean matchCondition(int seatIndex, UserCard userCard) {
        // A null card fails at once; otherwise the card's user id must pass
        // ChatRoomManager.isRoomManager.
        return userCard != null && ChatRoomManager.isRoomManager(userCard.getUserId());
    }


}
