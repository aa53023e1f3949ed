/*
 * Seat lock for ONLY_FAMILY that shows the family icon, using the _fun variant in scene rooms, and
 * admits no one automatically because matchCondition always answers false.
 */
package chatroom.core.model.seatlock;

import androidx.annotation.NonNull;

import app.chatroom.room.ChatRoomManager;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

/**
 * 仅家族
 */

public class FamilySeatLock extends ASeatLock{

    @NonNull
    @Override
    public LockState getLockState() {
        return LockState.ONLY_FAMILY;
    }

    @Override
    public int getResID() {
        return ChatRoomManager.isSceneRoom() ? R.drawable.room_skin_icon_seat_limit_family_fun : R.drawable.room_skin_icon_seat_limit_family;
    }

    @Override
    public boolean matchCondition(int seatIndex, UserCard userCard) {
        return false;
    }
}
