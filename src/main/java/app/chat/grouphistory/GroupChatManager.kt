/*
 * Coordinates group chat messaging in one singleton: per-group GroupHistoryLoader sessions held in
 * reference-counted Reference wrappers, outgoing messages tracked by seqId, and revoke requests.
 * Sending runs sendMessage to launchInScope to sendMessageSuspend, which stamps the message and
 * hands it to ChatMessageDispatcher; its callbacks go through handleSendSuccess, updateSentMessage
 * and onMessageSent, which reconcile sendingMessages, revokeCache, pendingMessages and the session
 * copy. Incoming messages reach onNewMessage through messageListener, which registerListeners must
 * install first; revoke messages are diverted to handleRevoke and applyRevoke. Most session
 * operations do nothing until resetSession has stored a loader, and releaseSession drops it again.
 * Asynchronous work runs as coroutines on Dispatchers.IO.
 */
package app.chat.grouphistory

import pelnefen.LoginManager2
import android.text.TextUtils
import android.util.SparseArray
import api.web.HttpResult
import app.group.callback.GroupManager
import api.web.GroupReportApi
import api.web.MomentApi
import app.context.AppContext
import bubble.BubbleCache
import callback.ChatEventListener
import callback.MessageListener
import callback.SendCallback
import app.chat.message.ChatMessageManager
import app.chat.message.OfficialMessageHelper
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.utils.DataUtils
import cn.velmeria.pengpeng.R
import common.model.Reference
import chat.message.ChatListItem
import app.chat.util.CoupleState
import database.table.function.GroupMessageTable
import app.chat.ChatMessageDispatcher
import envelop.RedEnvelopManager
import group.chat.model.GroupMessage
import group.model.GroupType
import im.api.model.MessageHistoryResult
import im.api.model.MessageSendResult
import app.zalvonor.ZalvonorConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import farm.friend.diff.AppDatabase
import logging.Logger2
import message.model.AltData
import message.model.BubbleData
import message.model.GiftGrabData
import message.model.GiftSpreadData
import message.model.MessageMarkData
import message.model.RevokeData
import message.model.RoomUriData
import message.model.SendCardData
import message.model.ShareLinkData
import message.model.ShareMomentData
import message.model.TextData
import message.model.TipsData
import moment.model.MomentInfo
import app.analytics.BadgeManager
import app.analytics.NotificationHelper
import app.analytics.UserCardManager
import chat.message2.MessageHelper
import chat.message2.QuoteMessageData
import toast.ToastUtils
import java.util.Locale
import kotlin.coroutines.CoroutineContext

object GroupChatManager {

    /**
     * Compared against differences of leaveDT values, which this object sets as epoch seconds: an
     * original at 1000 revoked at 1120 differs by 120 and is accepted, while 1121 is rejected.
     */
    val revokeTimeLimit = 120 // 秒
    /** 待发送消息缓存（按 seqId） */
    private val sendingMessages = SparseArray<GroupMessage>()
    /** 撤回消息发送缓存（按 seqId） */
    private val revokeCache = SparseArray<GroupMessage>()
    /** 待撤回缓存 */
    private val pendingMessages = SparseArray<GroupMessage>()
    /** 群会话加载器缓存 */
    private val groupSessions = SparseArray<Reference<GroupHistoryLoader>>()

    /** 当前活跃礼物消息 sessionId */
    private var giftSessionId: Long? = 0L
    /** 已标记的群ID集合 */
    private val loadedGroupIds = mutableSetOf<Int>()

    /**
     * Called from onNewMessage when a mediaType 13 message arrives, with 0 when it carries no
     * GiftSpreadData.
     */
    fun setGiftSessionId(sessionId: Long) { giftSessionId = sessionId }

    @JvmStatic
    fun isSending(seqId: Int): Boolean {
        // Read under the map's own lock because entries are added and removed from dispatcher
        // callbacks and IO coroutines.
        val tracked = synchronized(sendingMessages) { sendingMessages[seqId] }
        return tracked != null
    }

    fun isCurrentGiftSession(sessionId: Long): Boolean =
        giftSessionId != null && sessionId == giftSessionId

    /**
     * True only after resetSession has stored a Reference whose get() is non-null;
     * getOrCreateSession never creates one.
     */
    @JvmStatic
    fun hasSession(groupId: Int): Boolean = getOrCreateSession(groupId) != null

    /**
     * Reports false when no session is open, which onNewMessage relies on.
     */
    fun hasMoreHistory(groupId: Int): Boolean = getOrCreateSession(groupId)?.hasMore ?: false

    fun setSessionFlag(groupId: Int, flag: Boolean) {
        // No-op when the group has no open session.
        getOrCreateSession(groupId)?.hasMore = flag
    }

    /**
     * Loads the group's messages between start and end from the dispatcher, with kind 2 when flag
     * is set and 1 otherwise. On success, a totalCount above 20 makes the session reload its
     * latest page, and anything else makes it fetch with force; for example 35 calls refreshLatest
     * and 12 calls fetchMessages(true). Both counts are then posted through MessageProxy.
     */
    private fun setMessageStatus(groupId: Int, start: Long, end: Long, flag: Boolean) {
        val dispatcher = ChatMessageDispatcher.create(AppContext.getContext())
        val kinds = if (flag) 2 else 1
        dispatcher.loadMessagesInRange(groupId, start, end, kinds,
            object : SendCallback() {
                override fun onSuccess(data: Any?) {
                    // Any other payload type makes this cast throw inside the callback.
                    data as MessageHistoryResult<*>
                    if (data.totalCount > 20) {
                        val session = getOrCreateSession(groupId)
                        session?.refreshLatest()
                    } else {
                        getOrCreateSession(groupId)?.fetchMessages(true)
                    }
                    val index = data.totalCount
                    val smsIndex = data.firstUnreadMsg
                    MessageProxy.sendMessage(40130017, index, smsIndex)
                }
            })
    }

    /**
     * Returns the loader's own list when a session exists, otherwise a new empty ArrayList.
     */
    fun getMessages(groupId: Int): List<GroupMessage> =
        getOrCreateSession(groupId)?.messages ?: ArrayList()

    /**
     * Reads persisted rows straight from GroupMessageTable, independent of any open session; it is
     * empty when the table is unavailable.
     */
    fun getStoredMessages(groupId: Int): List<GroupMessage> {
        val table = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
        if (table != null) {
            val list = table.getGroupedMessages(groupId)
            return list
        }
        return emptyList()
    }

    fun registerListeners() {
        // Both listeners must be registered before incoming messages or conversation changes reach
        // onNewMessage and the badge logic.
        ChatMessageDispatcher.create(AppContext.getContext()).addListener(conversationListener)
        ChatMessageDispatcher.create(AppContext.getContext()).addMessageObserver(messageListener)
    }

    fun resetSession(groupId: Int) {
        // Clears the unread flag first; this runs through a dispatcher callback, so it may finish
        // after the session is created.
        resetUnreadCount(groupId)
        // A loader is created and retained only once; calling this again while a session exists
        // does not raise the count, so a single releaseSession that returns true removes it.
        if (getOrCreateSession(groupId) == null) {
            val loader = GroupHistoryLoader(groupId)
            val ref = Reference(loader, true)
            ref.retain()
            groupSessions.put(groupId, ref)
        }
    }

    fun releaseSession(groupId: Int) {
        val ref = groupSessions.get(groupId)
        // The entry is removed only when release() reports true; otherwise the loader stays
        // cached.
        if (ref != null && ref.release()) {
            groupSessions.remove(groupId)
        }
        // Runs whether or not a session existed: it posts the group's current index and message
        // and marks the group read, then clears the unread flag.
        refreshGroupSmsStatic(groupId)
        resetUnreadCount(groupId)
    }

    @JvmStatic
    fun setMessageFlag(groupId: Int, seqId: Long, flagged: Boolean) {
        // Forwards to the loader's markGiftGot by seqId; without a session nothing is recorded.
        getOrCreateSession(groupId)?.markGiftGot(seqId, flagged)
    }

    fun deleteMessage(groupId: Int, smsId: Long) {
        // The table is looked up before launching, so a missing table returns at once without
        // starting a coroutine.
        val table = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java) ?: return
        launchInScope {
            val row = table.getMessageBySmsId(groupId, smsId) ?: return@launchInScope
            // Only rows with ioType 1 that are not already in state 4 are touched; the row is then
            // updated by group and seqId, and the session copy is marked as a failed send.
            if (row.ioType != 1 || row.state == 4) return@launchInScope
            table.updateStateBySeq(row.groupId, row.seqId)
            getOrCreateSession(row.groupId)?.markSendFailed(row.seqId)
        }
    }

    @JvmStatic
    fun buildGiftGrabTip(data: GiftGrabData?): CharSequence {
        if (data == null) {
            return ""
        }
        // Each name goes through DataUtils.checkStr with the UserCardManager display name as the
        // second argument.
        val giverName = DataUtils.checkStr(data.giverName, UserCardManager.getDisplayName(data.giverId))
        val receiverName = DataUtils.checkStr(data.receiverName, UserCardManager.getDisplayName(data.receiverId))
        val context = AppContext.getContext()
        if (data.giverId == MasterManager.getMasterId() && data.receiverId == MasterManager.getMasterId()) {
            if (RedEnvelopManager.isRedEnvelopGift(data.giftID)) {
                return AppContext.formatString(R.string.vst_string_chat_room_grab_red_envelope_tip,
                    context.getString(R.string.vst_string_group_invite_you),
                    context.getString(R.string.vst_string_localized_self))
            }
            return context.getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_3)
        }
        if (data.giverId == MasterManager.getMasterId()) {
            if (RedEnvelopManager.isRedEnvelopGift(data.giftID)) {
                return AppContext.formatString(R.string.vst_string_chat_room_grab_red_envelope_tip,
                    UserCardManager.wrapName(receiverName),
                    AppContext.getString(R.string.vst_string_group_invite_you))
            }
            val format = context.getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_2)
            return String.format(format, UserCardManager.wrapName(receiverName))
        }
        if (RedEnvelopManager.isRedEnvelopGift(data.giftID)) {
            return AppContext.formatString(R.string.vst_string_chat_room_grab_red_envelope_tip,
                AppContext.getString(R.string.vst_string_group_invite_you),
                UserCardManager.wrapName(giverName))
        }
        val format = context.getString(R.string.chat_room_daodao_grab_gift_notify_prefix_format_1)
        return String.format(format, UserCardManager.wrapName(giverName))
    }

    fun clearSessionMessages(key: Int) {
        // Only makes the session reload its latest messages; nothing is removed here directly.
        getOrCreateSession(key)?.let { session ->
            session.refreshLatest()
        }
    }

    @JvmStatic
    fun startLoading(): Job = launchInScope {
        ChatMessageDispatcher.create(AppContext.getContext()).loadLatestMessages(object : SendCallback() {
            override fun onSuccess(data: Any?) {
                data as List<Int>
                loadGroupsLatestSms(data)
            }
        })
    }

    fun loadGroupsLatestSms(groupIds: List<Int>) = launchInScope {
        // Builds a log line such as "count: 2 5、9、" for groups 5 and 9.
        val idsContent = StringBuilder()
        idsContent.append("count: ${groupIds.size} ")
        for (id in groupIds) {
            idsContent.append(id.toString() + "、")
        }
        log("loadGroupsLatestSms:$idsContent")
        // Captured once, so a login switch mid-loop stops the remaining groups; the badge is still
        // refreshed before the coroutine returns.
        val masterId = MasterManager.getMasterId()
        groupIds.forEach { groupId ->
            if (masterId != MasterManager.getMasterId()) {
                log("loadGroupsLatestSms masterId already changed")
                BadgeManager.refreshMessageBadge()
                return@launchInScope
            }
            // The value is a message time from the dispatcher, used as the start of the range
            // loaded up to Long.MAX_VALUE.
            val messageTime = fetchUnreadCount(groupId)
            setMessageStatus(groupId, messageTime, Long.MAX_VALUE, true)
            // Pauses 10 ms after each group, so 50 groups take at least half a second.
            delay(10)
        }
        BadgeManager.refreshMessageBadge()
    }

    fun loadHistorySms(groupId: Int, forceRefresh: Boolean = false) = launchInScope {
        log("loadHistorySms $groupId $forceRefresh")
        getOrCreateSession(groupId)?.fetchMessages(forceRefresh)
    }

    fun sendMessage(message: GroupMessage) = launchInScope {
        // A fresh smsId is assigned on every first send; resendMessage keeps the existing ids.
        message.smsId = OfficialMessageHelper.generateSmsId()
        sendMessageSuspend(message, false)
    }

    fun resendMessage(message: GroupMessage) = launchInScope {
        // Drops the stale tracking entry so the save callback can track the message again under
        // the same seqId.
        synchronized(sendingMessages) { sendingMessages.remove(message.seqId) }
        sendMessageSuspend(message, true)
    }

    fun sendMessageToServer(message: GroupMessage) {
        val dispatcher = ChatMessageDispatcher.create(AppContext.getContext())
        // On success the dispatcher's messages are refreshed, the message is taken out of the
        // session by seqId, and quotes of its smsId are set to quote type -2 through
        // markRevokedStatic.
        dispatcher.cacheGroupMessage(message, object : SendCallback() {
            override fun onSuccess(data: Any?) {
                data as Boolean
                launchInScope {
                    ChatMessageDispatcher.create(AppContext.getContext()).refreshMessages()
                    val session = getOrCreateSession(message.groupId)
                    session?.removeMessageBySeqId(message.seqId)
                    markRevokedStatic(message.groupId, message.smsId, -2)
                }
            }
        })
    }

    fun reportMessage(message: GroupMessage) = launchInScope {
        // Sends the group's current member count and name with the message, together with the RSA
        // private key from LoginManager2; the outcome is shown by showAccuseResult.
        val group = GroupManager.fetchGroup(message.groupId)
        val privateKey = LoginManager2.getRsaPrivateKey()
        val curMemberCnt = group.curMemberCnt
        val groupName = group.groupName
        GroupReportApi.reportGroupMessage(privateKey, curMemberCnt, groupName, message) { ret ->
            showAccuseResult(ret)
        }
    }

    @JvmStatic
    fun sendMoment(groupId: Int, moment: MomentInfo?) {
        if (moment == null) return
        val message = GroupMessage(groupId, 0)
        message.mediaType = 16
        message.msgType = 0
        val data = ShareMomentData()
        data.userId = moment.userId
        data.momentId = moment.momentId
        data.type = moment.type
        val momentContent = moment.content
        data.content = truncateText(momentContent, 20)
        val attachList = moment.momentAttach.attachList
        if (attachList != null && attachList.isNotEmpty()) {
            val firstInfo = attachList[0]
            data.image = MomentApi.buildAttachPath(firstInfo)
        } else {
            data.image = ""
        }
        message.addData(data)
        sendMessage(message)
    }

    @JvmStatic
    fun sendShareLink(groupId: Int, shareText: String) {
        val message = GroupMessage(groupId, 0)
        try {
            val regex = Regex("#")
            val array = regex.split(shareText, 0)
            val title = array[1]
            val content = array[2]
            val textBeforeUrl = content.substring(0, content.indexOf("http"))
            val url = content.substring(content.indexOf("http"))
            message.mediaType = 25
            message.msgType = 0
            val data = ShareLinkData()
            data.title = title
            data.content = textBeforeUrl
            data.url = url
            message.addData(data)
        } catch (e: Exception) {
            message.mediaType = 0
            message.msgType = 0
            message.addData(TextData(shareText))
        } finally {
            sendMessage(message)
        }
    }

    @JvmStatic
    fun sendLinkWithImage(groupId: Int, shareText: String, shareImageUrl: String) {
        val message = GroupMessage(groupId, 0)
        try {
            val regex = Regex("#")
            val array = regex.split(shareText, 0)
            val title = array[1]
            val content = array[2]
            val textBeforeUrl = content.substring(0, content.indexOf("http"))
            val url = content.substring(content.indexOf("http"))
            message.mediaType = 25
            message.msgType = 0
            val data = ShareLinkData()
            data.title = title
            data.content = textBeforeUrl
            data.url = url
            data.shareImageUrl = shareImageUrl
            message.addData(data)
        } catch (e: Exception) {
            message.mediaType = 0
            message.msgType = 0
            message.addData(TextData(shareText))
        } finally {
            sendMessage(message)
        }
    }

    fun getMessage(groupId: Int, msgId: Long): GroupMessage? =
        getOrCreateSession(groupId)?.findMediaAfter(msgId)

    @JvmStatic
    fun log(msg: String) {
        Logger2.log("GroupChatManager", msg)
    }

    @JvmStatic
    fun trackLoadedGroup(groupMessage: GroupMessage) {
        // Records the group only when the message is a master alt message.
        val groupId = groupMessage.groupId
        if (groupMessage.isMasterAltMessage() && !this.loadedGroupIds.contains(groupId)) {
            loadedGroupIds.add(groupId)
        }
    }

    fun sendInviteCard(groupId: Int, roomId: Int) {
        // mediaType 36 carries the intro text plus RoomUriData with room type 0.
        // sendMessageSuspend later overwrites userId, ioType, leaveDT and sets state to 3, and
        // updateSentMessage shows the invite toasts for this type.
        val message = GroupMessage(groupId, 0)
        message.mediaType = 36
        message.msgType = 0
        message.userId = MasterManager.getMasterId()
        message.ioType = 0
        message.state = 1
        message.leaveDT = (System.currentTimeMillis() / 1000L).toInt()
        message.addData(TextData(AppContext.getContext().getString(R.string.vst_string_join_room_invite_self_introduce)))
        val roomData = RoomUriData()
        roomData.roomId = roomId
        roomData.roomType = 0
        message.addData(roomData)
        sendMessage(message)
    }

    @JvmStatic
    fun sendCardMessage(groupId: Int, cardId: Int) {
        // mediaType 43 with SendCardData; as with the invite card, sendMessageSuspend restamps the
        // sender fields and state.
        val message = GroupMessage(groupId, 0)
        message.mediaType = 43
        message.msgType = 0
        message.userId = MasterManager.getMasterId()
        message.ioType = 0
        message.state = 1
        message.leaveDT = (System.currentTimeMillis() / 1000L).toInt()
        message.addData(SendCardData(cardId))
        sendMessage(message)
    }

    fun refreshGroupSmsStatic(groupId: Int): Job = launchInScope {
        refreshGroupSms(groupId)
    }

    fun truncateText(input: String, maxLength: Int): String {
        // Counts code points so surrogate pairs are never split: "a😀b" with maxLength 2 has 3 code
        // points, offsetByCodePoints(0, 2) returns 3 chars, and the result is "a😀".
        if (input.codePointCount(0, input.length) <= maxLength) {
            return input
        }
        val endIndex = input.offsetByCodePoints(0, maxLength)
        return input.substring(0, endIndex)
    }

    fun revokeMessage(msg: GroupMessage) {
        // Only messages in state 2 (set by onMessageSent on a successful send) or state 4 (set on
        // received messages) get a revoke message built now.
        if (msg.state == 2 || msg.state == 4) {
            MessageProxy.sendMessage(40070023)
            val revokeMsg = GroupMessage(msg.groupId, msg.ownerId)
            // sendRevokeMessage assigns another smsId before sending; the seqId made here is the
            // key used in revokeCache and sendingMessages.
            revokeMsg.smsId = OfficialMessageHelper.generateSmsId()
            revokeMsg.seqId = OfficialMessageHelper.generateSeqId()
            revokeMsg.userId = msg.userId
            revokeMsg.userName = msg.userName
            revokeMsg.mediaType = 38
            revokeMsg.ioType = 0
            revokeMsg.state = 1
            revokeMsg.leaveDT = (System.currentTimeMillis() / 1000L).toInt()
            // Keeps the original's smsId and leaveDT, and the time limit is later checked against
            // that leaveDT.
            val revokeData = RevokeData(msg.smsId, msg.leaveDT)
            revokeData.revokeDT = revokeMsg.leaveDT
            revokeData.revokeUserId = msg.userId
            // Only text messages (mediaType 0) keep their text and alt data so they can be edited
            // again after the revoke.
            if (msg.mediaType == 0) {
                val textData = msg.getData(TextData::class.java)
                if (textData != null) {
                    revokeData.reeditText = textData.text
                    val altData = msg.getData(AltData::class.java)
                    revokeData.reeditAltData = altData?.buildData()
                }
            }
            revokeMsg.addData(revokeData)
            revokeMsg.addData(TipsData(10))
            sendRevokeMessage(revokeMsg)
        } else if (ChatMessageManager.hasSendingMessage(msg.seqId)) {
            MessageProxy.sendMessage(40070023)
            pendingMessages.put(msg.seqId, msg)
        }
    }

    fun addMessageAsync(groupId: Int, message: GroupMessage?) = launchInScope {
        if (message != null) {
            getOrCreateSession(groupId)?.fetchMessagesAfter(message)
        }
    }

    fun replaceMessage(smsId: Long, newMsg: GroupMessage) {
        if (groupSessions.get(newMsg.groupId) != null) {
            // When no loader is cached, resetSession creates and retains one first, and also
            // clears the unread flag. That loader is released again after the replacement.
            groupSessions.get(newMsg.groupId).get()!!.replaceMessage(smsId, newMsg)
            return
        }
        resetSession(newMsg.groupId)
        val ref = groupSessions.get(newMsg.groupId)
        ref.get()!!.replaceMessage(smsId, newMsg)
        if (ref.release()) groupSessions.remove(newMsg.groupId)
    }

    fun onNewMessage(groupId: Int, message: GroupMessage) {
        if (this.handleRevoke(message)) return
        if (hasSession(groupId)) {
            // With the group's session open, a received message gets state 6 for mediaType 31 and
            // 4 for everything else.
            message.state = if (message.mediaType == 31) 6 else 4
        }
        // Messages are appended only when the session holds the newest page; without a session
        // this is a no-op, but the event is still posted.
        if (!hasMoreHistory(groupId)) {
            saveMessageToSession(groupId, message)
            MessageProxy.sendMessage(40130021, groupId)
        }
        if (message.mediaType == 13) {
            val spreadData = message.getData(GiftSpreadData::class.java)
            val sessionId = spreadData?.giftSessionId ?: 0L
            setGiftSessionId(sessionId)
            val giftId = spreadData?.giftId ?: 0
            MessageProxy.sendMessage(40130056, groupId, giftId, spreadData)
        }
        // Runs for every non-revoke message; notifyGroupMessage decides whether a notification is
        // shown.
        notifyGroupMessage(groupId, message)
    }

    private suspend fun fetchUnreadCount(groupId: Int): Long {
        return withContext(Dispatchers.IO) {
            // Despite the name, this returns the dispatcher's message time for type 2 and this
            // group.
            ChatMessageDispatcher.create(AppContext.getContext()).getMessageTime(2, groupId)
        }
    }

    private suspend fun refreshGroupSms(groupId: Int) {
        withContext(Dispatchers.IO) {
            val dispatcher = ChatMessageDispatcher.create(AppContext.getContext())
            // Posts the group's index and message for type 2, then marks the group read, all on
            // the IO dispatcher.
            MessageProxy.sendMessage(40130017, dispatcher.getMessageIndex(2, groupId), dispatcher.getMessage(2, groupId))
            dispatcher.markMessageRead(groupId, null)
        }
    }

    private suspend fun sendMessageSuspend(message: GroupMessage, emitEvent: Boolean) {
        withContext(Dispatchers.IO) {
            // Every send is restamped as an outgoing message from the current master, with the
            // time in seconds and state 3; onMessageSent also uses 3 for a failed result.
            message.ioType = 0
            message.userId = MasterManager.getMasterId()
            message.userName = MasterManager.getMasterName()
            message.leaveDT = (System.currentTimeMillis() / 1000L).toInt()
            message.state = 3
            // Skipped when a BubbleData is already attached, so a resend does not add a second
            // one.
            if (BubbleCache.getBubbleLevel() != 1 && !message.hasData(BubbleData::class.java)) {
                message.addData(BubbleData(BubbleCache.getBubbleLevel(), true))
            }
            val relation = CoupleState.getCouple()
            // Mark data is attached only when coupleID, zalvonorLevel and cpPrivilegeID are all
            // positive and cpIsShow is 1.
            if (relation != null && relation.coupleID > 0 && relation.cpIsShow == 1
                && relation.zalvonorLevel > 0 && relation.cpPrivilegeID > 0) {
                val markData = MessageMarkData()
                markData.ksl = relation.zalvonorLevel
                markData.ksc = ZalvonorConfigManager.getZalvonorEditHint()
                markData.kspid = relation.peerID
                markData.kspl = relation.cpPrivilegeID
                markData.isNew = true
                message.addData(markData)
            }
            // On resend the old copy is removed from the session (posting an event if it was
            // present); the save callback adds it back.
            if (emitEvent) addMessageToSessionStatic(message.groupId, message)
            val dispatcher = ChatMessageDispatcher.create(AppContext.getContext())
            dispatcher.sendGroupMessageWithFlag(emitEvent, message.groupId, message, object : SendCallback() {
                // onMessageSaved adds the message to the session and to sendingMessages. onSuccess
                // first updates ids and toasts, then finalises the state. A failure changes state
                // only when a result object is supplied.
                override fun onMessageSaved(data: Any?) {
                    data as MessageSendResult<*>
                    onSendSuccess(data)
                }

                override fun onFailure(code: Int, msg: String?, data: Any?) {
                    data as MessageSendResult<*>?
                    onSendFailure(code, msg, data)
                }

                override fun onSuccess(data: Any?) {
                    data as MessageSendResult<*>
                    onMessageSentResult(data)
                }

                fun onSendFailure(code: Int, msg: String?, result: MessageSendResult<*>?) {
                    if (result != null) onMessageSent(result)
                }

                fun onSendSuccess(data: MessageSendResult<*>) {
                    handleSendSuccess(data)
                }

                // updateSentMessage runs first so the tracked instance receives the server smsId
                // before onMessageSent removes it from sendingMessages.
                fun onMessageSentResult(data: MessageSendResult<*>) {
                    val resultMsg = data.data as GroupMessage
                    updateSentMessage(data.resultCode, resultMsg.groupId, resultMsg.seqId, resultMsg.smsId, resultMsg.mediaType, resultMsg.reachDT)
                    onMessageSent(data)
                }
            })
        }
    }

    private fun showAccuseResult(result: HttpResult) {
        // A null result object counts as -1; code -4 takes precedence even over a successful
        // result.
        val code = (result.`object` as Int?) ?: -1
        if (code == -4) {
            ToastUtils.showResourceDefault(R.string.vst_string_accuse_user_feedbacking)
            return
        }
        if (result.isSuccess) {
            ToastUtils.showResourceDefault(R.string.vst_string_accuse_success)
            return
        }
        ToastUtils.showResourceDefault(R.string.vst_string_accuse_failed)
    }

    private fun onMessageSent(data: MessageSendResult<*>) {
        var message = data.data as GroupMessage
        // resultCode 0 gives state 2 and any other code gives state 3.
        val targetState = if (data.resultCode == 0) 2 else 3
        val tracked = synchronized(sendingMessages) { sendingMessages[message.seqId] }
        // Prefers the tracked instance, which is the one placed in the session by
        // handleSendSuccess and carries the server smsId.
        if (tracked != null) message = tracked
        removeSendingMessage(message.seqId)
        message.state = targetState
        getOrCreateSession(message.groupId)?.findBySeqId(message.seqId)?.state = targetState
        MessageProxy.sendMessage(40130012, message.groupId)
        // A revoke parked while sending is always cleared; it is sent only when the send
        // succeeded.
        if (pendingMessages[message.seqId] != null) {
            pendingMessages.remove(message.seqId)
            if (targetState == 2) revokeMessage(message)
        }
    }

    /**
     * Returns true for every mediaType 38 message that carries RevokeData, so even revokes outside
     * the limit are consumed without being stored or notified.
     */
    private fun handleRevoke(message: GroupMessage): Boolean {
        if (message.mediaType == 38 && message.hasData(RevokeData::class.java)) {
            val revokeData = message.getData(RevokeData::class.java)
            // 只在撤回时限内生效
            if (message.leaveDT - revokeData.leaveDT <= revokeTimeLimit) {
                message.state = 4
                applyRevoke(message)
            }
            return true
        }
        return false
    }

    /**
     * Gives the revoke message the original's leaveDT, puts it in place of the original smsId in
     * the session, marks quotes of that smsId with -1 and refreshes the badge.
     */
    private fun applyRevoke(msg: GroupMessage) {
        val revokeData = msg.getData(RevokeData::class.java)
        val revokeId = revokeData.revokeSmsID
        msg.leaveDT = revokeData.leaveDT
        replaceMessage(revokeId, msg)
        markRevokedStatic(msg.groupId, revokeId, -1)
        BadgeManager.refreshMessageBadge()
    }

    /**
     * csid is matched against the quoted message id in each row's QuoteMessageData; callers pass
     * an smsId. Each match is persisted and swapped into the session through replaceMessage, which
     * may briefly create a session. The event is posted only on a match, while the quoted draft is
     * cleared in every case.
     */
    private fun updateRevokedInTable(groupId: Int, csid: Long, quoteType: Int) {
        var found = false
        val table = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
        if (table != null) {
            val list = table.getCsidMessages(groupId)
            if (list != null && list.size > 0) {
                for (item in list) {
                    val quoteData = item.getData(QuoteMessageData::class.java)
                    if (quoteData != null && quoteData.csid == csid) {
                        quoteData.quoteType = quoteType
                        table.updateMessageBySeq(item, item.seqId)
                        replaceMessage(item.smsId, item)
                        found = true
                    }
                }
            }
        }
        if (found) MessageProxy.sendMessage(40070039, groupId)
        MessageHelper.clearQuotedDraft(groupId, csid)
    }

    private val scope: CoroutineScope
        get() = CoroutineScope(Dispatchers.IO)

    /**
     * Runs on Dispatchers.IO unless a context is given.
     */
    private fun launchInScope(context: CoroutineContext = Dispatchers.IO, block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(context) { block() }
    }

    /**
     * Only looks up; it returns null both when no Reference is stored and when the stored
     * Reference yields null.
     */
    fun getOrCreateSession(groupId: Int): GroupHistoryLoader? {
        val getResult = groupSessions.get(groupId)
        if (getResult != null) {
            return getResult.get()
        } else {
            return null
        }
    }

    private fun notifyGroupMessage(groupId: Int, message: GroupMessage) = launchInScope {
        val group = GroupManager.fetchGroup(groupId)
        // The flag is 1 when indisturb is 0, so a notification is considered only for such groups
        // with no open session.
        val doNotDisturb = if (group.indisturb == 0) 1 else 0
        if (!hasSession(groupId) && doNotDisturb != 0) {
            val groupName = group.groupName
            val content: String
            if (TextUtils.isEmpty(groupName)) {
                content = AppContext.getContext().getString(R.string.group_notification_default)
            } else {
                val dispatcher = ChatMessageDispatcher.create(AppContext.getContext())
                val unreadCount = dispatcher.getMessageIndex(2, groupId)
                // A zero unread count suppresses the notification except when groupType is 0.
                if (unreadCount == 0 && group.groupType != 0) return@launchInScope
                // Caps the shown count, so 150 becomes "99+" and 7 stays "7".
                val countStr = if (unreadCount > 99) "99+" else unreadCount.toString()
                val format = AppContext.getContext().getString(R.string.group_new_sms_notification_format)
                content = String.format(Locale.getDefault(), format, groupName, countStr)
            }
            try {
                NotificationHelper.showGroupMessageNotification(groupId, content)
            } catch (e: NullPointerException) {
                Logger2.exception(e, "GroupChatManager", true)
            }
        }
    }

    private fun sendRevokeMessage(message: GroupMessage) = launchInScope {
        message.smsId = OfficialMessageHelper.generateSmsId()
        val group = GroupManager.fetchGroup(message.groupId)
        // The flag is 1 only when the user is a member, sending is not restricted by
        // sendMessageState 1 unless the master is the group's masterID, the network is connected
        // and the user is online.
        val sendingFlag = if (group.isMember == 0) 0
                          else if (group.sendMessageState == 1 && group.masterID != MasterManager.getMasterId()) 0
                          else if (!NetworkHelper.isConnected(AppContext.getContext())) 0
                          else if (!MasterManager.isUserOnline()) 0
                          else 1
        // Always cached, so updateSentMessage takes its revoke branch for this seqId whatever the
        // flag was.
        revokeCache.put(message.seqId, message)
        if (sendingFlag != 0) {
            synchronized(sendingMessages) { sendingMessages.put(message.seqId, message) }
        }
        val dispatcher = ChatMessageDispatcher.create(AppContext.getContext())
        dispatcher.sendGroupMessage(message, object : SendCallback() {
            // This path adds the message to the session on onStart, not on onMessageSaved as a
            // normal send does.
            override fun onStart(data: Any?) {
                data as MessageSendResult<*>
                onSendSuccess(data)
            }

            override fun onFailure(code: Int, msg: String?, data: Any?) {
                data as MessageSendResult<*>?
                onSendFailure(code, msg, data)
            }

            override fun onSuccess(data: Any?) {
                data as MessageSendResult<*>
                onMessageSentResult(data)
            }

            fun onSendFailure(code: Int, msg: String?, result: MessageSendResult<*>?) {
                if (result != null) onMessageSent(result)
            }

            fun onSendSuccess(data: MessageSendResult<*>) {
                handleSendSuccess(data)
            }

            fun onMessageSentResult(data: MessageSendResult<*>) {
                val resultMsg = data.data as GroupMessage
                updateSentMessage(data.resultCode, resultMsg.groupId, resultMsg.seqId, resultMsg.smsId, resultMsg.mediaType, resultMsg.reachDT)
                onMessageSent(data)
            }
        })
    }

    private fun markRevokedStatic(groupId: Int, seqId: Long, isRevoke: Int) {
        // Runs the quote update on the common thread; the values used here are -1 after a revoke
        // and -2 after a cached send.
        Dispatcher.runOnCommonThread { updateRevokedInTable(groupId, seqId, isRevoke) }
    }

    private fun addMessageToSessionStatic(groupId: Int, message: GroupMessage) {
        val session = getOrCreateSession(groupId)
        // Despite the name this removes the message, and posts the event only when the loader
        // reports a removal.
        if (session?.removeMessage(message) ?: false) MessageProxy.sendMessage(40130012, groupId)
    }

    fun updateSentMessage(result: Int, groupId: Int, seqId: Int, smsId: Long, mediaType: Int, reachDT: Int) {
        // Revoke results are handled here and return early, so the share and invite toasts below
        // never apply to them.
        if (revokeCache[seqId] != null) {
            if (result == 0) {
                val msg = revokeCache[seqId]
                val revokeData = msg.getData(RevokeData::class.java)
                // The revoke message's own leaveDT is its send time, while RevokeData holds the
                // original's, e.g. 1100 against 1000 gives 100 and the revoke is applied.
                if (msg.leaveDT - revokeData.leaveDT <= revokeTimeLimit) {
                    msg.smsId = smsId
                    msg.state = 2
                    applyRevoke(msg)
                    MessageProxy.sendMessage(40800001)
                } else {
                    MessageProxy.sendMessage(40800002, R.string.message_revoke_overtime_failed)
                }
            } else {
                MessageProxy.sendMessage(40800002, R.string.vst_string_message_revoke_send_failed)
            }
            revokeCache.remove(seqId)
            return
        }
        if (result == 0) {
            Logger2.log("save Group Message updateSentMessage seqId =" + seqId + ", smsId =" + smsId)
            val tracked = synchronized(sendingMessages) { sendingMessages[seqId] }
            // Copies the server smsId onto the tracked instance so the session copy matches the
            // server.
            if (tracked != null) tracked.smsId = smsId
        }
        if (mediaType == 36) {
            if (result == 0) {
                ToastUtils.showResourceDefault(R.string.vst_string_share_invite_toast_success)
            } else {
                ToastUtils.showResourceDefault(R.string.share_invite_toast_failed)
            }
        }
        // Only mediaType 16 moment shares reach the share toasts.
        if (mediaType != 16) return
        if (result == 0) {
            ToastUtils.showResourceDefault(R.string.vst_string_share_toast_success)
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_share_toast_failed)
        }
    }

    private fun resetUnreadCount(groupId: Int) {
        val dispatcher = ChatMessageDispatcher.create(AppContext.getContext())
        // The dispatcher returns the type 2 list item for the group, whose flagged field is then
        // cleared.
        dispatcher.scrollToMessage(2, groupId, object : SendCallback() {
            override fun onSuccess(data: Any?) {
                data as ChatListItem
                data.flagged = false
            }
        })
    }

    private fun saveMessageToSession(groupId: Int, msg: GroupMessage) {
        // No-op when no session is open.
        getOrCreateSession(groupId)?.addMessage(msg)
    }

    private fun removeSendingMessage(seqId: Int) {
        synchronized(sendingMessages) { sendingMessages.remove(seqId) }
    }

    fun addSendingMessage(msg: GroupMessage) {
        // Keyed by seqId, so a second message with the same seqId replaces the first.
        synchronized(sendingMessages) { sendingMessages.put(msg.seqId, msg) }
    }

    private fun handleSendSuccess(result: MessageSendResult<*>) {
        // Adds the message to the session and tracks it, then posts two events for the group.
        val msg = result.data as GroupMessage
        saveMessageToSession(msg.groupId, msg)
        addSendingMessage(msg)
        MessageProxy.sendMessage(40130019, (result.data as GroupMessage).groupId)
        MessageProxy.sendMessage(40130012, msg.groupId)
    }

    private fun setFamilyMessageType(message: GroupMessage) {
        // Only called from shouldMarkFamily.
        message.msgType = 9899999
    }

    @JvmStatic
    fun updateGroupUnreadFlag(groupId: Int): Job {
        return launchInScope {
            val dispatcher = ChatMessageDispatcher.create(AppContext.getContext())
            // On success the session's messages are cleared, whatever Boolean the dispatcher
            // returns.
            dispatcher.deleteMessage(groupId, object : SendCallback() {
                override fun onSuccess(data: Any?) {
                    data as Boolean
                    onFlagRefreshed(data)
                }

                fun onFlagRefreshed(result: Boolean) {
                    getOrCreateSession(groupId)?.clearMessages()
                }
            })
        }
    }

    /** 家族群中 8/1205 类型的消息改写为特殊 msgType */
    fun shouldMarkFamily(groupMessage: GroupMessage): Boolean {
        // Besides returning true, this rewrites msgType in place; msgType 2000, 1010 and 1011 are
        // left unchanged even in family groups.
        if (groupMessage.mediaType == 8 || groupMessage.mediaType == 1205) {
            val isCustomType = groupMessage.msgType != 2000 && groupMessage.msgType != 1011 && groupMessage.msgType != 1010
            if (isCustomType && GroupManager.getGroupType2(groupMessage.groupId) == GroupType.FAMILY.value) {
                setFamilyMessageType(groupMessage)
                return true
            }
        }
        return false
    }

    /** 群消息收发监听 */
    private val messageListener = object : MessageListener {
        // Received and revoked messages both go to onNewMessage, which recognises revokes by
        // mediaType 38.
        override fun onMessageReceived(message: Any?) {
            val msg = message as GroupMessage
            onNewMessage(msg.groupId, msg)
        }

        override fun onMessageRevoked(message: Any?) {
            val msg = message as GroupMessage
            onNewMessage(msg.groupId, msg)
        }
    }

    /** 会话列表变更监听 */
    private val conversationListener = object : ChatEventListener {
        override fun onConversationAdded(conversation: ChatListItem) {
        }

        override fun onConversationChanged(conversation: ChatListItem) {
            // Only group conversations (type 2) act: with no open session and indisturb 0, the
            // message badge is refreshed.
            if (conversation.getType() == 2) {
                val group = GroupManager.getGroup(conversation.getIndex())
                val isActive = group.indisturb == 0
                if (!hasSession(conversation.getIndex()) && isActive) {
                    BadgeManager.refreshMessageBadge()
                }
            }
        }

        override fun onConversationsCleared() {
        }

        override fun onConversationsReloaded() {
        }
    }

}
