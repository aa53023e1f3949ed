/*
 * Seat lock for USE_PASSWORD that keeps the password string as its extra data and is shown with
 * the password icon.
 */
package chatroom.core.model.seatlock;

import androidx.annotation.NonNull;

import app.chatroom.room.ChatRoomManager;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

public class PasswordSeatLock extends ASeatLock {

    /**
     * Because the class extends raw ASeatLock, getExtraData() hands the password back as Object,
     * so callers must cast it.
     */
    public PasswordSeatLock(String password) {
        setExtraData(password);
    }

    @NonNull
    @Override
    public LockState getLockState() {
        return LockState.USE_PASSWORD;
    }

    @Override
    public int getResID() {
        return ChatRoomManager.isSceneRoom() ? R.drawable.room_skin_icon_seat_limit_password_fun : R.drawable.room_skin_icon_seat_limit_password;
    }

    @Override
    public boolean matchCondition(int seatIndex, UserCard userCard) {
        //需要输入密码，不能自动匹配
        return false;
    }


}
