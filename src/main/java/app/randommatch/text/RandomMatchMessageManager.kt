package app.randommatch.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.UserCardManager
import app.chat.message.OfficialMessageHelper
import app.context.AppContext
import callback.ImCallback
import callback.MessageListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import database.table.function.MatchMessageTable
import farm.friend.diff.AppDatabase
import gift.model.GiftNotify
import logging.Logger2
import message.model.GiftChatData
import message.model.Message
import message.model.RandomMatchAddFriendMessageData
import message.model.RandomMatchGameMessageData
import message.model.TipsData
import message.sender.MessageSender2

/**
 * Local side of the random text match chat: writes the chat's own messages (tips, game dice,
 * add-friend card, gifts, report tip) into the match message table through MessageSender2, sends
 * the user's messages over the match channel, and keeps the unread count of the current partner.
 *
 * Message states follow MatchMessageTable: an incoming row (ioType 1) at state 0 counts as
 * unread, state 4 is read.
 */
object RandomMatchMessageManager {
    private const val TAG = "RandomMatchMessageManager"

    /** Tips, gift and report rows use mediaType 8, 18; game dice 45; add-friend card 46. */
    private const val MEDIA_TIPS = 8
    private const val MEDIA_GIFT = 18
    private const val MEDIA_GAME = 45
    private const val MEDIA_ADD_FRIEND = 46

    /** State passed to showMessageTip when the caller lets the manager decide. */
    private const val STATE_AUTO = -1

    @JvmStatic
    val instance: RandomMatchMessageManager
        get() = this

    private val unreadCount = MutableLiveData(0)
    private val nextFreeCount = MutableLiveData(0)

    @Volatile
    private var sessionId: String? = null

    @Volatile
    private var chatType = 0

    @Volatile
    private var listenerRegistered = false

    private fun table(): MatchMessageTable? =
        DatabaseManager.getDataTable(AppDatabase::class.java, MatchMessageTable::class.java)

    private fun nowSeconds(): Int = DateUtil.getNowTime()

    /** Read while the match chat screen is open, otherwise left unread. */
    private fun autoState(): Int = if (RandomMatchTextState.isInChatActivity()) 4 else 0

    private fun newLocalMessage(userId: Int, mediaType: Int, ioType: Int, state: Int): Message {
        val message = Message()
        message.smsId = OfficialMessageHelper.generateSmsId()
        message.seqId = OfficialMessageHelper.generateSeqId()
        message.userId = userId
        message.userName = UserCardManager.getUserName4(userId)
        message.mediaType = mediaType
        message.ioType = ioType
        message.state = state
        message.leaveDT = nowSeconds()
        message.reachDT = message.leaveDT
        return message
    }

    /** Saves the row and tells the chat's listeners, then refreshes the unread badge. */
    private fun insertLocal(message: Message) {
        MessageSender2.instance.receiveMessage(message)
        refreshUnreadCount()
    }

    // ---- listener / counters -------------------------------------------------------------

    /**
     * Registered once after login: every message the match chat stores (received, added or
     * changed) refreshes the unread badge of the current partner.
     */
    @JvmStatic
    fun registerListener() {
        if (listenerRegistered) return
        listenerRegistered = true
        MessageSender2.instance.addListener(object : MessageListener {
            override fun onMessageAdded(message: Any?) {
                refreshUnreadCount()
            }

            override fun onMessageChanged(message: Any?) {
                refreshUnreadCount()
            }
        })
    }

    @JvmStatic
    fun getUnreadCountLiveData(): LiveData<Int> = unreadCount

    @JvmStatic
    fun getNextFreeLiveData(): LiveData<Int> = nextFreeCount

    /** Counts the unread incoming rows of the current partner; 0 when no match is active. */
    @JvmStatic
    fun refreshUnreadCount() {
        Dispatcher.runOnCommonThread {
            val userId = RandomMatchTextState.userId
            val count = if (userId == 0) 0 else table()?.countUnreadMessages(userId) ?: 0
            unreadCount.postValue(count)
        }
    }

    /** Free re-selections left today, as the match state reports it. */
    @JvmStatic
    fun updateNextFree(nextFree: Int) {
        nextFreeCount.postValue(nextFree)
    }

    @JvmStatic
    fun getNextFree(): Int = nextFreeCount.value ?: 0

    @JvmStatic
    fun setSessionId(id: String?) {
        sessionId = id
    }

    @JvmStatic
    fun getSessionId(): String? = sessionId

    @JvmStatic
    fun setChatType(type: Int) {
        chatType = type
    }

    /** Back to the plain text chat (0). */
    @JvmStatic
    fun resetChatType() {
        chatType = 0
    }

    @JvmStatic
    fun getChatType(): Int = chatType

    /**
     * Deletes every stored row of this partner. Runs on the caller's thread, so the window that
     * setup() opens right after finds an empty history.
     */
    @JvmStatic
    fun clearChatHistory(userId: Int) {
        if (userId == 0) return
        val table = table() ?: return
        for (row in table.loadUserMessages(userId)) {
            table.deleteMessage((row as Message).smsId)
        }
        unreadCount.postValue(0)
    }

    // ---- local messages ------------------------------------------------------------------

    /**
     * A grey tip line in the chat with this partner. state 4 = read, 0 = unread; when omitted
     * it is read while the chat screen is open.
     */
    @JvmStatic
    @JvmOverloads
    fun showMessageTip(userId: Int, tip: String?, state: Int = STATE_AUTO) {
        if (userId == 0 || tip.isNullOrEmpty()) return
        val rowState = if (state == STATE_AUTO) autoState() else state
        Dispatcher.runOnCommonThread {
            val message = newLocalMessage(userId, MEDIA_TIPS, 1, rowState)
            message.addData(TipsData().apply { text = tip })
            insertLocal(message)
        }
    }

    /** The "add as friend" card (mediaType 46), waiting for both sides. */
    @JvmStatic
    fun sendAddFriendTip(userId: Int) {
        if (userId == 0) return
        Dispatcher.runOnCommonThread {
            val message = newLocalMessage(userId, MEDIA_ADD_FRIEND, 1, autoState())
            message.addData(RandomMatchAddFriendMessageData(RandomMatchAddFriendMessageData.STATUS_TO_BE_ADDED))
            insertLocal(message)
        }
    }

    /**
     * Both sides agreed: the add-friend cards of this partner are marked finished and a tip says
     * so.
     */
    @JvmStatic
    fun requestAddFriend(userId: Int) {
        if (userId == 0) return
        Dispatcher.runOnCommonThread {
            val table = table() ?: return@runOnCommonThread
            for (row in table.loadUserMessages(userId)) {
                val message = row as Message
                if (message.mediaType != MEDIA_ADD_FRIEND) continue
                val data = message.getData(RandomMatchAddFriendMessageData::class.java) ?: continue
                data.status = RandomMatchAddFriendMessageData.STATUS_FINISH
                table.saveMessage(message)
            }
            val tip = newLocalMessage(userId, MEDIA_TIPS, 1, autoState())
            tip.addData(TipsData().apply {
                text = AppContext.getString2(R.string.vst_string_random_match_chat_add_friend_notify)
            })
            insertLocal(tip)
        }
    }

    /**
     * One dice row of the sieve game. ioType 1 = the partner's throw, 0 = ours; code is the dice
     * value; smsId is the server message the throw belongs to.
     */
    @JvmStatic
    fun sendGameMessageAsync(userId: Int, ioType: Int, smsId: Long, code: Int) {
        if (userId == 0) return
        Dispatcher.runOnCommonThread {
            val message = newLocalMessage(userId, MEDIA_GAME, ioType, autoState())
            message.sendStaID = smsId
            message.addData(RandomMatchGameMessageData(RandomMatchTextState.channelId, code).apply {
                animStatus = RandomMatchGameMessageData.EVENT_STATUS_ANIM
            })
            insertLocal(message)
        }
    }

    /**
     * The report tip after the partner sent something flagged; its link opens the report screen
     * for this user.
     */
    @JvmStatic
    fun sendReportTip(userId: Long, smsId: Long) {
        val uid = userId.toInt()
        if (uid == 0) return
        Dispatcher.runOnCommonThread {
            val message = newLocalMessage(uid, MEDIA_TIPS, 1, 4)
            message.sendStaID = smsId
            val app = AppContext.getApplication()
            message.addData(TipsData(24).apply {
                text = app.getString(R.string.vst_string_msg_report_tips)
                highlightText = app.getString(R.string.vst_string_new_msg_report_tips_keyword)
                highlightColor = app.resources.getColor(R.color.common_text_yellow)
            })
            insertLocal(message)
        }
    }

    /** After a gift to the partner went out, the gift shows in the match chat as our message. */
    @JvmStatic
    fun sendGiftMessage(receiveId: Int, notify: GiftNotify?) {
        if (receiveId == 0 || notify == null) return
        Dispatcher.runOnCommonThread {
            val message = newLocalMessage(receiveId, MEDIA_GIFT, 0, 4)
            val data = GiftChatData()
            data.setReceiverId(receiveId)
            data.setReceiveName(UserCardManager.getUserName4(receiveId))
            data.setGiverId(MasterManager.getMasterId())
            data.setGiverName(MasterManager.getMasterName())
            data.setProductId(notify.productId)
            data.setProductType(notify.productType)
            data.setItemId(notify.itemId)
            data.setItemSubId(notify.itemSubId)
            message.addData(data)
            insertLocal(message)
        }
    }

    // ---- sending ---------------------------------------------------------------------------

    /**
     * Sends a message the input bar built (text, emoji, picture, voice, video) to the partner over
     * the match channel. It is stored first as our own (ioType 0, state 1 = sending); the send
     * result moves it to 2 (sent) or 3 (failed).
     */
    @JvmStatic
    fun sendChatMessage(peerId: Int, message: Message) {
        if (peerId == 0) return
        message.smsId = OfficialMessageHelper.generateSmsId()
        message.seqId = OfficialMessageHelper.generateSeqId()
        message.userId = peerId
        message.userName = UserCardManager.getUserName4(peerId)
        message.ioType = 0
        message.state = 1
        message.leaveDT = nowSeconds()
        message.reachDT = message.leaveDT
        MessageSender2.instance.receiveMessage(message)
        MessageSender2.instance.resendMessage(true, message.seqId, message, object : ImCallback {
            override fun onSuccess(data: Any?) {
                Logger2.log(TAG, "sent seqId=${message.seqId}")
            }

            override fun onFailure(code: Int, msg: String?, data: Any?) {
                Logger2.log(TAG, "send failed seqId=${message.seqId} code=$code $msg")
            }
        })
    }
}
