/*
 * Seat lock for ONLY_MALE that admits a user only when the card's gender type is 1, using the boy
 * icon or its scene-room variant.
 */
package chatroom.core.model.seatlock;

import androidx.annotation.NonNull;

import app.chatroom.room.ChatRoomManager;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

/**
 * 仅男嘉宾
 */

public class MaleSeatLock extends ASeatLock {

    @NonNull
    @Override
    public LockState getLockState() {
        return LockState.ONLY_MALE;
    }

    @Override
    public int getResID() {
        return ChatRoomManager.isSceneRoom() ? R.drawable.room_skin_icon_seat_limit_boy_fun : R.drawable.room_skin_icon_seat_limit_boy;
    }

    /**
     * Dereferences userCard directly, so callers must pass a non-null card.
     */
    @Override
    public boolean matchCondition(int seatIndex, UserCard userCard) {
        // 1 为男性
        return userCard.getGenderType() == 1;
    }
}
