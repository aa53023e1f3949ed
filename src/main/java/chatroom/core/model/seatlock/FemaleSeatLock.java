/*
 * Seat lock for ONLY_FEMALE that admits a user only when the card's gender type is 2, choosing the
 * girl icon variant by room type.
 */
package chatroom.core.model.seatlock;

import androidx.annotation.NonNull;

import app.chatroom.room.ChatRoomManager;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

/**
 * 仅女嘉宾
 */

public class FemaleSeatLock extends ASeatLock{

    @NonNull
    @Override
    public LockState getLockState() {
        return LockState.ONLY_FEMALE;
    }

    @Override
    public int getResID() {
        return ChatRoomManager.isSceneRoom() ? R.drawable.room_skin_icon_seat_limit_girl_fun : R.drawable.room_skin_icon_seat_limit_girl;
    }

    /**
     * userCard must be non-null here, since getGenderType() is called on it directly.
     */
    @Override
    public boolean matchCondition(int seatIndex, UserCard userCard) {
        // 2 为女性
        return userCard.getGenderType() == 2;
    }

}
