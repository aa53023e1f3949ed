/*
 * Represents an unlocked seat with state UNLOCK, resource id 0 for no icon, and a matchCondition
 * that always returns false.
 */
package chatroom.core.model.seatlock;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.model.UserCard;

public class NoLockSeat extends ASeatLock{
    @NonNull
    @Override
    public LockState getLockState() {
        return LockState.UNLOCK;
    }

    @Override
    public int getResID() {
        return 0;
    }

    @Override
    public boolean matchCondition(int seatIndex, UserCard userCard) {
        return false;
    }
}
