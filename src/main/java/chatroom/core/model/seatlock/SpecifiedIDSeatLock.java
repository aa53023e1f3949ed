/*
 * Seat lock for SPECIFIED_ID that stores one permitted user id as Integer extra data and admits
 * only the card with that id.
 */
package chatroom.core.model.seatlock;

import androidx.annotation.NonNull;

import app.chatroom.room.ChatRoomManager;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

public class SpecifiedIDSeatLock extends ASeatLock<Integer> {


    /**
     * @param userId -1 表示未指定用户，否则为指定的userId
     */
    public SpecifiedIDSeatLock(int userId) {
        // For example, new SpecifiedIDSeatLock(-1) stores null and admits nobody, while new
        // SpecifiedIDSeatLock(1005) admits only a card whose id is 1005.
        setExtraData(userId == -1 ? null : userId);
    }


    @NonNull
    @Override
    public LockState getLockState() {
        return LockState.SPECIFIED_ID;
    }

    @Override
    public int getResID() {
        return ChatRoomManager.isSceneRoom() ? R.drawable.room_skin_icon_seat_limit_password_fun : R.drawable.room_skin_icon_seat_limit_password;
    }

    @Override
    public boolean matchCondition(int seatIndex, UserCard userCard) {
        return getExtraData() != null && userCard.getUserId() == getExtraData();
    }

}
