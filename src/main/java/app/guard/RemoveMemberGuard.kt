package app.guard

import app.chatroom.room.ChatRoomManager
import cn.velmeria.common.torvedor.base.manager.MasterManager

/**
 * Stops the removal of a member (kick or blacklist) before it is sent: the room owner and the
 * user themselves can't be removed.
 */
object RemoveMemberGuard {

    /** True when the removal of [userId] must not be sent. */
    fun intercept(userId: Int): Boolean =
        userId <= 0 || userId == MasterManager.getMasterId() || ChatRoomManager.isOwnerId(userId)
}
