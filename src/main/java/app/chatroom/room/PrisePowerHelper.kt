/*
 * Tracks whether the current user may use room praise. The permission value lives in user
 * settings, and hasPrisePower treats any value above 0 as granted. checkPrisePowerUnlock sets it
 * to 1 for a room owner when an entry with power 11 has reached its threshold.
 */
package app.chatroom.room

import api.web.HttpResult
import api.web.chatroom.RoomRankApi
import app.prefs.UserSettings
import chatroom.core.model.PrisePowerInfo
import cn.velmeria.common.torvedor.base.manager.MasterManager

/**
 * 房间点赞权限单例，管理用户点赞功能的解锁状态。
 */
object PrisePowerHelper {

    /**
     * 请求当前用户的点赞权限信息，回调结果不作处理。
     */
    @JvmStatic
    fun fetchPrisePowerList() {
        RoomRankApi.fetchPraiseInfo(MasterManager.getMasterId()) { onPrisePowerFetched(it) }
    }

    private fun onPrisePowerFetched(result: HttpResult) {
    }

    @JvmStatic
    fun hasPrisePower(): Boolean = UserSettings.getRoomPraisePermission() > 0

    /**
     * 当前用户为房主时检查点赞权限解锁状态，如果达到阈值则更新点赞权限。
     * @param list 点赞权限列表
     */
    @JvmStatic
    fun checkPrisePowerUnlock(list: List<PrisePowerInfo>) {
        if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) return
        if (list.isEmpty()) return

        for (info in list) {
            // For example, priseCount 5 with threshold 5 unlocks. Only the first matching entry
            // matters, because the flag is set and the loop stops.
            if (info.power == 11 && info.priseCount >= info.threshold) {
                UserSettings.setRoomPraisePermission(1)
                break
            }
        }
    }
}
