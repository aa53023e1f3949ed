package app.guard

import app.chatroom.room.ChatRoomManager
import cn.velmeria.common.torvedor.base.manager.MasterManager

/**
 * Stops a kick out of the room before it is sent: nobody can kick the room owner or themselves.
 */
object KickGuard {

    /** True when the kick of [memberId] must not be sent. */
    fun intercept(memberId: Int): Boolean =
        memberId <= 0 || memberId == MasterManager.getMasterId() || ChatRoomManager.isOwnerId(memberId)
}
