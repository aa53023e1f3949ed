/*
 * Seat lock that reports USE_PASSWORD and shows the password icon, but never admits anyone,
 * because matchCondition returns false.
 */
package chatroom.core.model.seatlock;

import androidx.annotation.NonNull;

import app.chatroom.room.ChatRoomManager;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

public class AllSeatLock extends ASeatLock {
    @NonNull
    @Override
    public LockState getLockState() {
        return LockState.USE_PASSWORD;
    }

    @Override
    public int getResID() {
        // Uses the same two drawables as PasswordSeatLock, taking the _fun one when isSceneRoom()
        // is true.
        return ChatRoomManager.isSceneRoom() ? R.drawable.room_skin_icon_seat_limit_password_fun : R.drawable.room_skin_icon_seat_limit_password;
    }

    @Override
    public boolean matchCondition(int seatIndex, UserCard userCard) {
        return false;
    }
}
