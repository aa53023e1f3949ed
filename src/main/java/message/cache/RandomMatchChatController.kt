/*
 * Handles callbacks for a random text-match chat session and turns each event into updates of the
 * shared RandomMatchTextState object, tips shown through RandomMatchMessageManager, timer starts
 * and stops, and numeric MessageProxy broadcasts. An incoming message first passes a duplicate
 * check, then gets local paths for its attachments, a receive time and a state, and is then handed
 * to MessageSender2 and acknowledged. A game start sends two accept notices on the UI thread, 100
 * ms and 150 ms after the call, so the invited-code notice goes out before the first-code notice.
 */
package message.cache

import api.web.MessageWebApi
import app.analytics.CachePaths
import app.chat.message.ReadMessageCache
import app.context.AppContext
import farm.friend.diff.AppDatabase
import app.events2.OnceHolder
import logging.Logger2
import app.prefs.UserSettings
import app.randommatch.text.RandomMatchMessageManager
import app.randommatch.text.RandomMatchTextManager
import app.randommatch.text.RandomMatchTextState
import app.request.RandomTextMatchRequest
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import database.table.function.MatchMessageTable
import message.model.AttachmentData
import message.model.Message
import message.model.VideoAttachmentData
import message.sender.MessageSender2
import randommatch.RandomMatchChatActivity
import randommatch.countdown.CountdownScheduler
import randommatch.countdown.RandomMatchChatCountdown
import randommatch.countdown.RandomMatchGameTimer
import randommatch.countdown.RandomMatchTimer
import randommatch.dialog.RandomMatchQuestionStartDialog
import randommatch.model.RandomMatchRatingData
import toast.ToastUtils

/**
 * 随机匹配聊天的回调处理
 */
class RandomMatchChatController {

    // 最近收到的消息 smsId，用于去重
    private val recentSmsIds = ArrayList<Long>()

    fun showAddSmileTip() {
        // Shows the tip in the chat with the current partner from RandomMatchTextState.
        RandomMatchMessageManager.showMessageTip(RandomMatchTextState.userId, AppContext.getString(R.string.vst_string_text_match_pair_add_smile_60_add))
    }

    fun onFriendAddResult(code: Int, userId: Long, type: Int) {
        // Code 0 is success. Type 0 marks the state ready. Type 1 ends the match: the status goes
        // to IDLE, the countdown stops and the friend request is sent. Any other type does
        // nothing.
        if (code == 0) {
            when (type) {
                0 -> {
                    RandomMatchTextState.ready = true
                    RandomMatchMessageManager.showMessageTip(RandomMatchTextState.userId, AppContext.getString(R.string.vst_string_random_match_chat_add_friend_notify))
                }

                1 -> {
                    RandomMatchTextManager.getStatusLiveData().postValue(RandomMatchTextManager.MatchStatus.IDLE)
                    CountdownScheduler.instance.stop()
                    RandomMatchMessageManager.requestAddFriend(RandomMatchTextState.userId)
                }

                else -> {
                }
            }
        } else {
            // Only the listed codes show a toast. Every nonzero code, listed or not, then falls
            // through to the reset below.
            when (code) {
                1040006 -> {
                    ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_be_friend_faile_black))
                }

                1040010,
                1040011 -> {
                    ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_be_friend_faile_full))
                }

                else -> {
                }
            }
            // On any failure the match state is reset, the status is set to IDLE and message
            // 40900018 is broadcast.
            RandomMatchTextState.reset()
            RandomMatchTextManager.getStatusLiveData().postValue(RandomMatchTextManager.MatchStatus.IDLE)
            MessageProxy.sendMessage(40900018)
        }
    }

    fun updateMatchPartner(userId: Long, relationType: Int) {
        RandomMatchTextState.postCountdown(userId, relationType)
    }

    /**
     * 设置聊天类型
     *
     * @param chatType 聊天类型
     */
    fun setChatMode(chatType: Int) {
        RandomMatchMessageManager.setChatType(chatType)
    }

    /**
     * 游戏开始通知
     */
    fun onGameStarted(smsId: Long, firstCode: Int, invitedCode: Int) {
        UserSettings.setRandomMatchFirstShowQuestionDialog(true)
        val timer = RandomMatchTimer
        // The timer state is read before RandomMatchTimer.reset() below. Reading it after the
        // reset would lose the state-2 and isMyOpenGame check.
        val timerEvent = timer.getTimerState().value.value
        if (timerEvent?.state == 2 && timerEvent.isMyOpenGame) {
            RandomMatchMessageManager.showMessageTip(RandomMatchTextState.userId, AppContext.getString(R.string.vst_string_random_match_chat_game_ready))
        }
        RandomMatchTimer.reset()
        Dispatcher.runOnUiThread { dismissRandomMatchQuestionDialog() }
        // The two notices are staggered by 50 ms. This keeps the invited-code notice (type 1)
        // ahead of the first-code notice (type 0).
        Dispatcher.delayRunOnUiThread({ sendRoomAcceptNotice(smsId, invitedCode) }, 100L)
        Dispatcher.delayRunOnUiThread({ sendRoomAcceptNoticeAndMessage(smsId, firstCode) }, 150L)
        // Ties go to 0. For example, firstCode 3 and invitedCode 5 give 0, while 7 and 5 give 1.
        // The game timer gets true only when the winner is 1.
        val gameWinner = if (firstCode <= invitedCode) 0 else 1
        RandomMatchTextState.gameWinner = gameWinner
        RandomMatchGameTimer.startGameTimer(gameWinner != 0)
    }

    /**
     * 更新匹配评分数据
     *
     * @param step 当前步骤
     */
    fun onMatchRatingUpdate(rating: Long, killTime: Int, step: Int, duration: Int) {
        val state = RandomMatchTextState
        // Only a step above the stored one shows tips or starts timers. If the stored step is 6
        // and step 6 arrives again, nothing is shown, but ratingData below is still updated.
        if (step > state.step) {
            when (step) {
                2 -> {
                    RandomMatchMessageManager
                        .showMessageTip(state.userId, AppContext.getString(R.string.vst_string_text_match_pair_add_smile_20))
                    MessageProxy.sendMessage(40900017)
                }

                6 -> {
                    RandomMatchMessageManager
                        .showMessageTip(state.userId, AppContext.getString(R.string.vst_string_text_match_pair_add_smile_60))
                    MessageProxy.sendMessage(40900017)
                }

                10 -> {
                    // duration is in seconds. For example, 30 becomes a 30000 ms chat timer.
                    RandomMatchChatCountdown.startChatTimer((duration * 1000L).toLong(), chatMode = true)
                    RandomMatchMessageManager.sendAddFriendTip(state.userId)
                }

                else -> {}
            }
            state.step = step
        }
        // A new OnceHolder is posted on every call, even for a stale step, so observers receive
        // each rating update.
        state.ratingData.value = OnceHolder(RandomMatchRatingData(rating, killTime, step, duration))
    }

    /**
     * 发起或加入游戏通知——邀请
     */
    fun onGameInviteUpdated(userId: Long, overTime: Int, status: Int) {
        val timer = RandomMatchTimer
        val timerEvent = timer.getTimerState().value.value
        // Invite and join events are handled only while the timer state is 1. Otherwise the call
        // is ignored.
        if (timerEvent?.state == 1) {
            val isInRoom = AppContext.getTopActivity() is RandomMatchChatActivity
            // Type 4 is passed when the chat screen is on top. Type 0 is passed otherwise.
            val type = if (isInRoom) {
                4
            } else {
                0
            }
            if (status == 1) { //加入
                RandomMatchMessageManager.showMessageTip(RandomMatchTextState.userId, AppContext.getString(R.string.vst_string_random_match_chat_game_wait_join))
                MessageProxy.sendMessage(40900020, RandomMatchTextState.userId)
            } else { //邀请
                RandomMatchMessageManager.showMessageTip(RandomMatchTextState.userId, AppContext.getString(R.string.vst_string_random_match_chat_game_invite), type)
                if (type == 0) {
                    // Only when the chat screen is not showing is the unread count refreshed, 100
                    // ms later.
                    Dispatcher.delayRunOnUiThread({ clearRoomState() }, 100L)
                }
                MessageProxy.sendMessage(40900020, RandomMatchTextState.userId)
            }
            // overTime is in seconds and is converted to ms. The first argument is true for a join
            // (status 1).
            timer.startTimer(status == 1, (overTime * 1000L).toLong())
        }
    }

    /**
     * 业务端收到文本消息
     *
     * @param message 文本消息
     */
    fun onMessageReceived(message: Message) {
        //去除重复消息
        if (recentSmsIds.isEmpty()) {
            // While the in-memory list is empty, the database is the only duplicate check. Once
            // the list has entries, only the list is checked, and trimming never empties it.
            val matchMessageTable = DatabaseManager.getDataTable(AppDatabase::class.java, MatchMessageTable::class.java)
            if (matchMessageTable != null && matchMessageTable.hasMessage(message)) {
                Logger2.warn("RandomMatchMessageResponse", "onRecvMsg database repeat --> smsId: = " + message.smsId)
                return
            }
        } else {
            // The contains check runs outside the synchronized block. Only the trim and the add
            // below are synchronized.
            if (recentSmsIds.contains(message.smsId)) {
                Logger2.warn("RandomMatchMessageResponse", "onRecvMsg memory repeat --> smsId: = " + message.smsId)
                return
            }
        }
        synchronized(recentSmsIds) {
            //数量上限
            if (recentSmsIds.size > 200) {
                // When the list holds more than 200 ids, the oldest 100 are copied and removed.
                // removeAll drops every occurrence of those ids. For example, size 201 becomes
                // 101, then 102 after the add.
                val subList = ArrayList(recentSmsIds.subList(0, 100))
                recentSmsIds.removeAll(subList)
            }
            recentSmsIds.add(message.smsId)
        }
        //下载附件
        for (attachmentData in message.getDataList(AttachmentData::class.java)) {
            // Types 2 and 6 only get local paths. Types 1, 3 and 9 also start a download. Any
            // other type is left unchanged.
            when (attachmentData.attachType) {
                2 -> attachmentData.apply {
                    localPath = CachePaths.chatPicPath(message.userId, fileName)
                }

                6 -> {
                    // The video paths are set only when the attachment is a VideoAttachmentData.
                    // Other type-6 data is skipped.
                    if (attachmentData is VideoAttachmentData) {
                        attachmentData.apply {
                            localPath = CachePaths.chatVideoThumbFile(message.userId, fileName)
                            videoLocalPath = CachePaths.chatVideoPath(message.userId, fileName)
                        }
                    }
                }

                1 -> attachmentData.apply {
                    localPath = CachePaths.chatVoicePath(message.userId, fileName)
                    MessageWebApi.downloadAttachIfNeed(message.smsId, attachmentData)
                }

                3 -> attachmentData.apply {
                    localPath = CachePaths.chatTextPath(message.userId, fileName)
                    MessageWebApi.downloadAttachIfNeed(message.smsId, attachmentData)
                }

                9 -> attachmentData.apply {
                    localPath = CachePaths.chatVoicePath(message.userId, fileName)
                    MessageWebApi.downloadAttachIfNeed(message.smsId, attachmentData)
                }
            }
        }
        // The receive time is stored as whole seconds since the epoch, truncated to Int.
        message.reachDT = (System.currentTimeMillis() / 1000).toInt()
        if (AppContext.getTopActivity() is RandomMatchChatActivity) {
            // The state is overwritten only while the chat screen is on top: 6 for media types 1
            // and 31, 4 for all others. Otherwise the received state is kept.
            if (message.mediaType == 1 || message.mediaType == 31) {
                message.state = 6
            } else {
                message.state = 4
            }
        }
        RandomMatchMessageManager.resetChatType()
        if (AppContext.getTopActivity() != null) {
            if (AppContext.getTopActivity() is RandomMatchChatActivity) {
                // The read time is marked only when the chat screen is the top activity.
                ReadMessageCache.getInstance().markReadTime(message.userId, 1)
            }
        }
        // The message is delivered first, then the receipt is sent for its smsId, then the unread
        // count is refreshed.
        MessageSender2.instance.receiveMessage(message)
        RandomTextMatchRequest.sendMsgReceipt(message.smsId)
        RandomMatchMessageManager.refreshUnreadCount()
    }

    /**
     * 发送结果回调
     *
     * @param code 错误码
     */
    fun sendMatchMessage(code: Int, type: Int, userId: Long, subCode: Int, dispatchType: Int) {
        // Every result is forwarded to MessageSender2. Only a successful send (code 0) resets
        // gameWinner to 0.
        MessageSender2.instance.onSendResult(code, type, userId, subCode, dispatchType)
        if (code == 0) {
            RandomMatchTextState.gameWinner = 0
        }
    }

    private fun dismissRandomMatchQuestionDialog() {
        val topActivity = AppContext.getTopActivity()
        if (topActivity != null && topActivity is RandomMatchChatActivity) {
            // The dialog is looked up by tag and only on the chat screen. dismissAllowingStateLoss
            // lets the dismiss go through even after the activity state has been saved.
            val dialog = topActivity.supportFragmentManager.findFragmentByTag("RandomMatchQuestionStartDialog")
            if (dialog != null && dialog is RandomMatchQuestionStartDialog) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private fun sendRoomAcceptNotice(smsId: Long, invitedCode: Int) {
            // Sends a game message of kind 1 carrying invitedCode to the current partner.
            RandomMatchMessageManager
                .sendGameMessageAsync(
                    RandomMatchTextState.userId,
                    1,
                    smsId,
                    invitedCode
                )
        }

        private fun sendRoomAcceptNoticeAndMessage(smsId: Long, firstCode: Int) {
            // Sends a game message of kind 0 carrying firstCode, then broadcasts 40900020 for the
            // same partner.
            RandomMatchMessageManager
                .sendGameMessageAsync(
                    RandomMatchTextState.userId,
                    0,
                    smsId,
                    firstCode
                )
            MessageProxy.sendMessage(40900020, RandomMatchTextState.userId)
        }

        /**
         * 刷新未读数
         */
        private fun clearRoomState() {
            // The only action taken is a refresh of the unread count.
            RandomMatchMessageManager.refreshUnreadCount()
        }
    }
}
