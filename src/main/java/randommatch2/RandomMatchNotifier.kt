/*
 * Writes random-match chat messages, both tip messages and game messages with media type 45, and
 * hands the match from the match timer to the invite timer when a game starts. Messages are built
 * and sent on the common thread through MessageManager. Dialog dismissal and the delayed game
 * messages run on the UI thread. finishMatch settles the game messages' animation state either
 * through an open chat store or, when none exists, by updating stored rows.
 */
package randommatch2

import app.chat.message.ChatStoreRegistry
import app.chat.message.OfficialMessageHelper
import app.context.AppContext
import farm.friend.diff.AppDatabase
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import database.table.function.MessageTable
import message.c2c.ChatUINew
import message.model.Message
import message.model.RandomMatchGameMessageData
import message.model.TipsData
import message.sender.MessageManager
import randommatch.dialog.RandomMatchQuestionStartDialog

/**
 * 统一聊天“发送/展示”相关逻辑。
 */
object RandomMatchNotifier {

    private fun resetGameAnimStatus(uid: Int) {
        // Nothing happens when there is no message table. Otherwise each message from
        // loadMediaType45List whose data has animStatus 1 is set to 2 and saved, and other
        // statuses are left as they are.
        val table = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java) ?: return
        table.loadMediaType45List(uid).forEach {
            val data = it.getData(RandomMatchGameMessageData::class.java)
            if (data != null && data.animStatus == 1) {
                data.animStatus = 2
                table.saveMessage(it)
            }
        }
    }

    @JvmStatic
    fun startMatchGame(uid: Int, inviteTimeout: Int, inviteCount: Int, timeout: Int) {
        val t = MatchTimerCache.getTimer(uid)
        if (t != null) {
            val event = t.eventFlow.value.value
            // The ready tip goes out only while the match controller reports state 2 for a game
            // the user opened.
            if (event != null && event.state == 2 && event.isMyOpenGame) {
                val top = AppContext.getTopActivity()
                val tp = if (top is ChatUINew) 4 else 0
                val msg = AppContext.getString(R.string.vst_string_random_match_chat_game_ready)
                sendTipsMessage(uid, msg, timeout, tp)
            }
        }
        // The controller is reset but stays in MatchTimerCache, unlike
        // MatchTimerCache.cancelTimer, which also removes it.
        MatchTimerCache.getTimer(uid)?.reset()
        Dispatcher.runOnUiThread {
            dismissStartDialog()
        }
        // The received-direction and sent-direction messages are posted with delays of 100 and
        // 150, after the dialog dismissal has been posted.
        Dispatcher.delayRunOnUiThread({
            sendInviteStatus(uid, inviteCount)
        }, 100)
        Dispatcher.delayRunOnUiThread({
            sendGameEndMessage(uid, inviteTimeout)
        }, 150)
        // Example: inviteTimeout 5 and inviteCount 3 give isMyOpenGame true, and equal values give
        // false. The same two numbers are also the statuses of the two game messages.
        val isMyOpenGame = inviteTimeout > inviteCount
        InviteTimerCache.startTimer(uid, isMyOpenGame, timeout)
    }

    // 关闭随机匹配问答开始弹窗
    private fun dismissStartDialog() {
        val top = AppContext.getTopActivity()
        if (top is ChatUINew) {
            val df = top.supportFragmentManager.findFragmentByTag("RandomMatchQuestionStartDialog")
            if (df is RandomMatchQuestionStartDialog) {
                df.dismissAllowingStateLoss()
            }
        }
    }

    // 发送收到方向的游戏消息
    private fun sendInviteStatus(uid: Int, inviteCount: Int) {
        val top = AppContext.getTopActivity()
        val tp = if (top is ChatUINew) 4 else 0
        sendGameMessage(uid, 1, inviteCount, tp)
    }

    // 发送发出方向的游戏消息并通知计时器事件
    private fun sendGameEndMessage(uid: Int, inviteTimeout: Int) {
        val top = AppContext.getTopActivity()
        val tp = if (top is ChatUINew) 4 else 0
        sendGameMessage(uid, 0, inviteTimeout, tp)
        MessageProxy.sendMessage(40720005, uid)
    }

    // 发送游戏信息
    private fun insertGameMessage(ioType: Int, uid: Int, topFlag: Int, status: Int) {
        val msg = Message().apply {
            smsId = OfficialMessageHelper.generateSmsId()
            seqId = OfficialMessageHelper.generateSeqId()
            this.ioType = ioType
            mediaType = 45
            userId = uid
            leaveDT = DateUtil.getNowTime()
            state = topFlag
            // The data starts with animStatus 1, the value that resetGameAnimStatus later changes
            // to 2.
            addData(RandomMatchGameMessageData(0L, status).apply {
                animStatus = 1
            })
        }
        MessageManager.getInstance().sendMessage(msg)
    }

    // 发送游戏提示语
    @JvmStatic
    fun sendTipsMessage(
        uid: Int, tipText: String, sendTime: Int, topFlag: Int = 4
    ) {
        Dispatcher.runOnCommonThread {
            insertTipsMessage(uid, sendTime, topFlag, tipText)
        }
    }

    // 发送游戏提示语
    private fun insertTipsMessage(uid: Int, sendTime: Int, topFlag: Int, tipText: String) {
        val msg = Message().apply {
            smsId = OfficialMessageHelper.generateSmsId()
            seqId = OfficialMessageHelper.generateSeqId()
            userId = uid
            // Game messages use the current time, but a tip's leaveDT is the caller's sendTime,
            // such as the delay passed to startMatchInvite.
            leaveDT = sendTime
            mediaType = 8
            // state carries topFlag. The callers here set it to 4 when ChatUINew is on top and 0
            // otherwise, and the default is 4.
            state = topFlag
            addData(TipsData().apply {
                text = tipText
            })
        }
        MessageManager.getInstance().sendMessage(msg)
    }

    fun finishMatch(uid: Int) {
        // An open chat store moves its own game messages to the finished animation; otherwise the
        // stored messages are updated in the table.
        if (ChatStoreRegistry.hasStore(uid)) {
            ChatStoreRegistry.getOrCreateStore(uid).updateRandomMatchAnim()
        } else {
            Dispatcher.runOnCommonThread {
                resetGameAnimStatus(uid)
            }
        }
    }

    fun sendGameMessage(uid: Int, ioType: Int, status: Int, topFlag: Int) {
        // The insert is handed to the common thread, so a caller on the UI thread does not build
        // or send the message itself.
        Dispatcher.runOnCommonThread {
            insertGameMessage(ioType, uid, topFlag, status)
        }
    }
}
