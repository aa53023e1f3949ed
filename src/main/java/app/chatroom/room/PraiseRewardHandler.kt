/*
 * Turns room server results into app-side effects. A successful vibes list is cached and, if it is
 * non-empty, announced with a message. Rank reward notices are handed to official-message
 * handling. A result code and list are wrapped in an HttpResult that ends the transaction stored
 * under the scene-list key.
 */
package app.chatroom.room

import api.web.HttpResult
import app.chat.message.OfficialMessageHelper
import chatroom.core.model.NotifyPraiseRankReward
import chatroom.core.model.SeatVibes
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.utils.MessageProxy

/**
 * 点赞/奖励事件处理器。
 *
 * 职责：
 * - 缓存氛围列表并发送更新消息
 * - 处理排行榜奖励通知
 * - 提交事务结果到事务管理器
 */
class PraiseRewardHandler {

    companion object

    /**
     * 处理氛围列表。
     * 成功时缓存列表，列表非空时发送更新消息。
     */
    fun onVibesUpdated(errorCode: Int, sceneId: Int, vibesList: MutableList<SeatVibes>) {
        // On any non-zero errorCode the list is neither cached nor announced.
        if (errorCode == 0) {
            SeatVibesCache.addVibesList(vibesList as ArrayList<SeatVibes>)
            if (vibesList.isNotEmpty()) {
                MessageProxy.sendMessage(40120392)
            }
        }
    }

    /**
     * 处理排行榜奖励通知。
     * 排行榜奖励通知由 [OfficialMessageHelper] 处理。
     */
    fun onPraiseRankReward(errorCode: Int, notifyPraiseRankReward: NotifyPraiseRankReward) {
        OfficialMessageHelper.sendPraiseRankReward(notifyPraiseRankReward)
    }

    /**
     * 提交事务结果到事务管理器。
     */
    fun submitTransaction(result: Int, list: MutableList<*>) {
        // Success means result == 0. For example, result 3 ends the transaction as a failure that
        // still carries the list, with its code set to 3.
        val httpResult = HttpResult(result == 0, list)
        httpResult.setCode(result)
        TransactionManager.endTransaction(
            FunRoomManager.getSceneListKey(),
            httpResult
        )
    }
}
