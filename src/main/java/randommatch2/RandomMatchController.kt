/*
 * Drives the random-match flow from the chat side: joining a friend's dice game over HTTP,
 * starting a match invite, and cancelling or clearing matches. The three timer caches are keyed by
 * a user id, and RandomMatchNotifier posts the tip messages. MessageProxy sends the events.
 */
package randommatch2

import api.web.HttpResult
import app.apiurl.requestTransactionWithDefaults
import app.context.AppContext
import app.request.ChatRequests
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import message.c2c.ChatUINew

object RandomMatchController {

    @JvmStatic
    val KEY_JOIN_FRIEND_DICE: String
        get() = "transaction_key_JoinFriendDice"

    @JvmStatic
    fun joinFriendDice(gamePlayMember: Int) {
        joinFriendDiceWithCallback(gamePlayMember)
    }

    /**
     * 加入好友骰子游戏
     * @param gamePlayMember 用户ID
     * @param callback 回调函数，参数为是否成功
     */
    @JvmStatic
    fun joinFriendDiceWithCallback(gamePlayMember: Int, callback: ((Boolean) -> Unit)? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            // A null result from the request helper becomes a failed HttpResult, so the callback
            // always gets a boolean. The callback runs before the game timer is started.
            val response = requestTransactionWithDefaults(KEY_JOIN_FRIEND_DICE) {
                ChatRequests.joinFriendDice(gamePlayMember)
            } ?: HttpResult(false)
            callback?.invoke(response.isSuccess)
            if (response.isSuccess) {
                // 启动计时器（线程安全）
                GameTimerCache.startTimer(gamePlayMember)
            }
        }
    }

    // 清理所有匹配相关的计时器。
    @JvmStatic
    fun clearAllMatches() {
        MatchTimerCache.clearAll()
        GameTimerCache.clearAll()
    }

    @JvmStatic
    fun cancelMatch(playerId: Int) {
        MatchTimerCache.cancelTimer(playerId)
        // Passing true makes GameTimerCache send its cancel event after it drops the timer.
        GameTimerCache.cancelTimer(playerId, true)
    }

    // 启动游戏匹配流程（匹配确认/邀请）
    // @param playerId 玩家ID
    // @param inviterUserId 对方用户ID（playerId 为自己时使用）
    // @param overTimeout 超时时间（秒）
    // @param delay 提示消息时间
    @JvmStatic
    fun startMatchInvite(playerId: Int, inviterUserId: Int, overTimeout: Int, delay: Int) {
        val myId = MasterManager.getMasterId()
        val isInviter = playerId == myId
        // Example: with master id 10, playerId 10 and inviterUserId 20, the caller is the inviter
        // and uid is 20. With playerId 30, the caller is not the inviter and uid is 30.
        val uid = if (isInviter) inviterUserId else playerId

        val last = MatchTimerCache.getTimer(uid)
        // An existing match controller blocks a new invite unless its latest event has state 1. A
        // missing event also returns early.
        if (last != null) {
            val state = last.eventFlow.value.value
            if (state?.state != 1) {
                return
            }
        }

        val top = AppContext.getTopActivity()
        // tp becomes the message state: 4 when ChatUINew is the top activity and 0 otherwise.
        val tp = if (top is ChatUINew) 4 else 0
        if (isInviter) {
            val msg = AppContext.getString(R.string.vst_string_random_match_chat_game_wait_join)
            RandomMatchNotifier.sendTipsMessage(uid, msg, delay, tp)
        } else {
            val msg = AppContext.getString(R.string.vst_string_random_match_chat_game_invite)
            RandomMatchNotifier.sendTipsMessage(uid, msg, delay, tp)
        }
        MessageProxy.sendMessage(40720005, uid)
        GameTimerCache.startTimer(uid)
        // overTimeout is in seconds, so 15 becomes 15000 ms. isInviter is passed as the
        // controller's isMyOpenGame flag.
        MatchTimerCache.startTimer(uid, isInviter, overTimeout * 1000L)
    }
}
