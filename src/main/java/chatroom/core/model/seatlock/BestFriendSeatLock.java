/*
 * Seat lock for ONLY_BEST_FRIEND whose entry check is a lookup in IntimateModelCache.
 */
package chatroom.core.model.seatlock;

import app.chatroom.room.ChatRoomManager;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

import profile.intimate.IntimateModelCache;

/**
 * 亲友
 */

public class BestFriendSeatLock extends ASeatLock{

    @Override
    public LockState getLockState() {
        return LockState.ONLY_BEST_FRIEND;
    }

    @Override
    public int getResID() {
        return ChatRoomManager.isSceneRoom() ? R.drawable.seat_lock_only_best_freind_fun : R.drawable.seat_lock_only_best_freind;
    }

    @Override
    public boolean matchCondition(int seatIndex, UserCard userCard) {
        // The lookup takes seatIndex and 0 and never reads userCard, so the answer depends only on
        // whether the cache returns a non-null result for that seat.
        return IntimateModelCache.findBestFriendAboveExp(seatIndex, 0)!=null;
    }
}
