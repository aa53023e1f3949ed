/*
 * Keeps a persisted room-manager praise flag in UserSettings: checkPrisePower sets it to 1 for the
 * room owner, and hasPowerItems reads it back.
 */
package app.chatroom.room

import app.prefs.UserSettings
import chatroom.core.model.PrisePowerInfo
import cn.velmeria.common.torvedor.base.manager.MasterManager

object PrisePowerKt {

    /**
     * 检查房管点赞标记是否已设置
     * @return 标记值大于0时返回 true
     */
    @JvmStatic
    fun hasPowerItems(): Boolean {
        return UserSettings.getRoomManagerPraise() > 0
    }

    /**
     * 当前用户为房主且 power 为 12 的点赞数达到阈值时设置标记
     */
    @JvmStatic
    fun checkPrisePower(prisePowerInfoList: List<PrisePowerInfo>) {
        if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            return
        }

        if (prisePowerInfoList.isNotEmpty()) {
            for (index in prisePowerInfoList.indices) {
                val prisePowerInfo = prisePowerInfoList[index]

                if (prisePowerInfo.power == 12) {
                    // Reaching the threshold exactly counts; for example, priseCount 5 with
                    // threshold 5 sets the flag. The loop stops at the first match, and nothing
                    // here resets the flag.
                    if (prisePowerInfo.priseCount >= prisePowerInfo.threshold) {
                        UserSettings.setRoomManagerPraise(1)
                        break
                    }
                }
            }
        }
    }
}
