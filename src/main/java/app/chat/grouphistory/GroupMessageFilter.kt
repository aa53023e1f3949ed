/*
 * Decides whether a group message counts as mentioning the master, judging by its direction, its
 * state and its alt data.
 */
package app.chat.grouphistory

import cn.velmeria.common.torvedor.base.manager.MasterManager
import group.chat.model.GroupMessage
import message.model.AltData

/**
 * 是否为@本人或者安全助手的alt消息。
 */
fun GroupMessage.isMasterAltMessage(): Boolean {
    val masterId = MasterManager.getMasterId()
    return if (ioType == 1 && (state != 4
                    && state != 6)
    ) {
        // A message without AltData, or with a null user list, gives false instead of failing.
        getData(AltData::class.java)?.altUsers?.any { user ->
            user.userId == masterId || user.userId == 10004 // 本人or安全助手。
        } ?: false
    } else {
        false
    }
}
