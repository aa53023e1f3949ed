/*
 * Coordinates group chat messages: it sends them, uploads their attachments, revokes, receives and
 * stores them, and keeps the local message tables and ChatRepository status in step with server
 * replies. A send or revoke is tracked in pendingSends or pendingRevokes, keyed by seqId as a
 * string. Its server reply reaches handleSendResult, which tries the revoke path first, then
 * updates the row, ends the transaction keyed by groupMessageKey(seqId) and resolves the stored
 * callback on the main thread. An attachment message is uploaded before startSendTransaction and
 * GroupRequests.sendGroupSms run. Incoming messages pass a revoke check before they are stored and
 * handed to the listeners registered through addListener.
 */
package message.sender

import android.content.ContentValues
import android.text.TextUtils
import api.web.MessageWebApi
import app.analytics.CachePaths
import app.chat.grouphistory.GroupChatManager
import app.chat.message.OfficialMessageHelper
import app.context.AppContext
import app.group.callback.GroupManager
import app.listener.DefaultTaskListener
import app.request.GroupRequests
import attachment.MessageSender
import chat.message.ChatRepository
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.pengpeng.R
import database.table.function.BaseTable
import database.table.function.GroupMessageTable
import database.table.function.GroupMessageTable2
import farm.friend.diff.AppDatabase
import group.chat.model.GroupMessage
import im.api.model.MessageSendResult
import im.api.model.YWMessageListGetOption
import callback.ImCallback
import callback.MessageListener
import callback.SendCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import message.model.AttachmentData
import message.model.BubbleData
import message.model.Message
import message.model.MessageMarkData
import message.model.RevokeData
import message.model.TipsData
import message.model.VideoAttachmentData
import message.model.VoiceMp3AttachmentData
import upload.UploadManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The state lives in concurrent collections because the methods launch coroutines on the Main, IO
 * and Default dispatchers, and these read and remove entries in the same maps.
 */
class GroupMessageManager {

    /**
     * Keyed by the listener's hashCode as a string, so adding the same listener again replaces its
     * entry instead of duplicating it.
     */
    private val listenerMap = ConcurrentHashMap<String, MessageListener>()
    /**
     * Maps seqId.toString() to the outgoing message and its optional callback; completeSendSuccess
     * and failSend remove the entry, so a callback fires at most once per seqId.
     */
    internal val pendingSends = ConcurrentHashMap<String, Pair<GroupMessage, ImCallback?>>()
    /**
     * Same shape as pendingSends but for revokes; completeSendAck looks here first, so a seqId
     * found in this map is handled as a revoke and never as a normal send.
     */
    internal val pendingRevokes = ConcurrentHashMap<String, Pair<GroupMessage, ImCallback?>>()
    /**
     * Callbacks waiting for the next group sync; dispatchGroupSyncResult calls each one once and
     * then drops it.
     */
    private val pendingCallbacks = CopyOnWriteArrayList<ImCallback>()
    /**
     * History callbacks keyed by groupId, so a second request for the same group replaces the
     * first callback.
     */
    internal val requestCallbacks = ConcurrentHashMap<Int, ImCallback>()

    // A revoke only takes effect within 120 seconds of the original message.
    private fun handleRevokeMessage(groupMessage: GroupMessage): Boolean {
        // Media type 38 together with RevokeData marks a revoke. It returns true even when the
        // window has passed, so callers still skip normal storing and notifying. Example: revoke
        // leaveDT 1050 and RevokeData leaveDT 1000 give 50, which applies; 1200 against 1000 gives
        // 200, which is dropped silently.
        if (groupMessage.getMediaType() == 38 && groupMessage.hasData(RevokeData::class.java)) {
            val revokeData = groupMessage.getData(RevokeData::class.java)
            val revokeDT = revokeData.leaveDT
            val messageDT = groupMessage.leaveDT
            if (messageDT - revokeDT <= 120) {
                // The state is set before applyRevoke so that the row rewritten there carries
                // state 4.
                groupMessage.state = 4
                applyRevoke(groupMessage)
            }
            return true
        }
        return false
    }

    /**
     * Overwrites the row whose smsId is revokeSmsID with the revoke message, taking leaveDT from
     * RevokeData. It passes status -1 to ChatRepository, then tells listeners through
     * onMessageRevoked instead of onMessageReceived.
     */
    private fun applyRevoke(groupMessage: GroupMessage) {
        val revokeData = groupMessage.getData(RevokeData::class.java)
        val oldSmsId = revokeData.revokeSmsID
        groupMessage.leaveDT = revokeData.leaveDT
        DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
            ?.updateMessageBySmsId(groupMessage, oldSmsId)
        ChatRepository.getInstance().updateMessageStatus(groupMessage, -1)
        notifyListenersRevoked(groupMessage)
    }

    /**
     * Returns false when seqId is not a pending revoke, so handleSendResult goes on with the
     * normal send path. With result 0 and the message within 120 seconds of RevokeData's leaveDT
     * (e.g. 1100 against 1000 gives 100), it takes the server smsId and state 2. Otherwise the
     * revoke callback fails.
     */
    private fun completeSendAck(result: Int, seqId: Int, smsId: Long): Boolean {
        val pending = this.pendingRevokes[seqId.toString()] ?: return false
        val sendMessage = pending.first
        val revokeData = sendMessage.getData(RevokeData::class.java)
        if (result == 0) {
            if (sendMessage.leaveDT - revokeData.leaveDT <= 120) {
                sendMessage.smsId = smsId
                sendMessage.state = 2
                completeRevoke(sendMessage)
            } else {
                failRevoke(sendMessage)
            }
        } else {
            failRevoke(sendMessage)
        }
        // The transaction is closed on every revoke path, with success meaning only that the
        // server result was 0.
        TransactionManager.endTransaction(OfficialMessageHelper.groupMessageKey(seqId), result == 0)
        return true
    }

    /**
     * Each call makes a new MainScope and posts to the main thread, so listeners run after the
     * caller has returned.
     */
    private fun notifyListenersUpdated(groupMessage: GroupMessage) {
        MainScope().launch(Dispatchers.Main) {
            listenerMap.values.forEach { it.onMessageReceived(groupMessage) }
        }
    }

    private fun notifyListenersRevoked(groupMessage: GroupMessage) {
        MainScope().launch(Dispatchers.Main) {
            listenerMap.values.forEach { it.onMessageRevoked(groupMessage) }
        }
    }

    /**
     * Removing the entry before the callback runs means a later result for the same seqId finds
     * nothing to resolve.
     */
    private fun completeSendSuccess(groupMessage: GroupMessage) {
        MainScope().launch(Dispatchers.Main) {
            val pending = pendingSends.remove(groupMessage.getSeqId().toString())
            pending?.second?.onSuccess(MessageSendResult(groupMessage, 0))
        }
    }

    /**
     * If no pending entry exists for the seqId, nothing is reported.
     */
    internal fun failSend(groupMessage: GroupMessage, errorId: Int, errorMsg: String) {
        MainScope().launch(Dispatchers.Main) {
            val pending = pendingSends.remove(groupMessage.getSeqId().toString())
            pending?.second?.onFailure(errorId, errorMsg, MessageSendResult(groupMessage, errorId))
        }
    }

    /**
     * Runs after an upload succeeds. Types 2 and 9 read the web path from their own data class,
     * and an absent data object becomes an empty path, which onAttachmentUploaded treats as a
     * failure. Type 6 goes to the video check. Any other type does nothing, so the message stays
     * in state 5.
     */
    private fun uploadAttachment(attachType: Int, groupMessage: GroupMessage) {
        when (attachType) {
            2 -> {
                val attachView = groupMessage.getData(AttachmentData::class.java)
                onAttachmentUploaded(groupMessage, attachView?.webPath ?: "")
            }
            9 -> {
                val voiceView = groupMessage.getData(VoiceMp3AttachmentData::class.java)
                onAttachmentUploaded(groupMessage, voiceView?.webPath ?: "")
            }
            6 -> {
                uploadVideoAttachment(groupMessage)
            }
        }
    }

    /**
     * Uses error id -100002 for every revoke failure, whether the server rejected it or the
     * 120-second window passed.
     */
    private fun failRevoke(groupMessage: GroupMessage) {
        MainScope().launch(Dispatchers.Main) {
            val pending = pendingRevokes.remove(groupMessage.getSeqId().toString())
            pending?.second?.let {
                it.onFailure(-100002, "revoke failed", MessageSendResult(groupMessage, -100002))
            }
        }
    }

    private fun onAttachmentUploaded(groupMessage: GroupMessage, webPath: String) {
        // Both an empty path and the literal text "null" count as a failed upload.
        if (!TextUtils.isEmpty(webPath) && webPath != "null") {
            val attachData = groupMessage.getData(AttachmentData::class.java)
            attachData?.webPath = webPath
            // The row is updated by seqId because the message has no server smsId until the send
            // is acknowledged.
            DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
                ?.updateMessageBySeq(groupMessage, groupMessage.getSeqId())
            groupMessage.state = 1
            // The transaction is opened before the request goes out and is reused with the
            // callback already held in pendingSends; isRetry is always false here.
            startSendTransaction(false, groupMessage.getSeqId(), groupMessage, pendingSends[groupMessage.getSeqId().toString()]?.second)
            GroupRequests.sendGroupSms(groupMessage)
        } else {
            // On failure the message is marked state 3, its callback gets -100006, the repository
            // gets status 0 and the transaction ends as failed.
            groupMessage.state = 3
            failSend(groupMessage, -100006, "upload attachment failed")
            ChatRepository.getInstance().updateMessageStatus(groupMessage, 0)
            TransactionManager.endTransaction(OfficialMessageHelper.groupMessageKey(groupMessage.getSeqId()), false)
        }
    }

    private suspend fun syncGroupIds(groupIds: Set<Int>) {
        // GroupSmsJsonTask gets this manager so that it can report back, and it runs on the IO
        // dispatcher.
        withContext(Dispatchers.IO) { GroupSmsJsonTask(groupIds, this@GroupMessageManager).run() }
    }

    /**
     * All three values, webPath, videoWebPath and videoFileName, must be non-empty and not the
     * text "null". A missing VideoAttachmentData gives empty strings and therefore fails.
     * uploadProgress falls back to 100 when the data is absent.
     */
    private fun uploadVideoAttachment(groupMessage: GroupMessage) {
        val videoAttach = groupMessage.getData(VideoAttachmentData::class.java)
        val webPath = videoAttach?.webPath ?: ""
        val videoWebPath = videoAttach?.videoWebPath ?: ""
        val videoFileName = videoAttach?.videoFileName ?: ""
        val uploadProgress = videoAttach?.uploadProgress ?: 100
        val attachView = groupMessage.getData(VideoAttachmentData::class.java)
        if (TextUtils.isEmpty(webPath) || webPath == "null" || TextUtils.isEmpty(videoWebPath) || videoWebPath == "null" || TextUtils.isEmpty(videoFileName) || videoFileName == "null") {
            attachView?.uploadProgress = uploadProgress
            groupMessage.state = 3
            failSend(groupMessage, -100006, "upload attachment failed")
            ChatRepository.getInstance().updateMessageStatus(groupMessage, 0)
            TransactionManager.endTransaction(OfficialMessageHelper.groupMessageKey(groupMessage.getSeqId()), false)
        } else {
            attachView?.uploadProgress = uploadProgress
            attachView?.webPath = webPath
            attachView?.videoWebPath = videoWebPath
            attachView?.videoFileName = videoFileName
            DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
                ?.updateMessageBySeq(groupMessage, groupMessage.getSeqId())
            groupMessage.state = 1
            startSendTransaction(false, groupMessage.getSeqId(), groupMessage, pendingSends[groupMessage.getSeqId().toString()]?.second)
            GroupRequests.sendGroupSms(groupMessage)
        }
    }

    /**
     * Inserts the message, then reads it back by smsId so that listeners get the stored form. If
     * the table is unavailable or the lookup returns null, the incoming object itself is used.
     */
    private fun storeIncomingMessage(groupMessage: GroupMessage) {
        val table = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
        table?.insertMessage(groupMessage)
        val smsId = groupMessage.smsId
        val stored = table?.getMessageBySmsId(groupMessage.groupId, smsId) ?: groupMessage

        val bubbleNew = groupMessage.getData(BubbleData::class.java)
        // isNew flags on bubble and mark data are carried over from the incoming message to the
        // stored copy. They are only ever set to true here, never cleared.
        if (bubbleNew != null && bubbleNew.isNew) {
            stored.getData(BubbleData::class.java)?.isNew = true
        }
        val markNew = groupMessage.getData(MessageMarkData::class.java)
        if (markNew != null && markNew.isNew) {
            stored.getData(MessageMarkData::class.java)?.isNew = true
        }

        // Incoming messages go to the repository with status 1, while local tips and finished
        // sends use 0.
        ChatRepository.getInstance().updateMessageStatus(stored, 1)
        resolveLocalPaths(stored)
        notifyListenersUpdated(stored)
    }

    /**
     * Fills localPath for attachment types 2, 6 and 9 from CachePaths. The picture and video paths
     * are scoped by groupId, the voice path only by fileName. Only voice attachments trigger
     * downloadAttachIfNeed, and other types are left unchanged.
     */
    private fun resolveLocalPaths(groupMessage: GroupMessage) {
        val groupId = groupMessage.groupId
        val attachments = groupMessage.getDataList(AttachmentData::class.java)
        attachments.forEach { attachment ->
            when (attachment.attachType) {
                2 -> attachment.localPath = CachePaths.groupPicFile(groupId, attachment.fileName)
                6 -> attachment.localPath = CachePaths.groupVideoPath(groupId, attachment.fileName)
                9 -> {
                    attachment.localPath = CachePaths.groupVoicePath(attachment.fileName)
                    MessageWebApi.downloadAttachIfNeed(groupMessage.smsId, attachment)
                }
            }
        }
    }

    // Stores a local tips message in the group's conversation.
    internal fun saveLocalTips(groupId: Int, content: String, callback: ImCallback?) {
        var message = GroupMessage(groupId, 0)
        message.setMediaType(8)
        message.ownerId = -1000000001
        // leaveDT is in seconds, which matches the 120-second revoke arithmetic above.
        message.leaveDT = (System.currentTimeMillis() / 1000).toInt()
        message.setReachDT(message.leaveDT)
        message.setIOType(0)
        message.state = 4
        val tipsData = TipsData()
        tipsData.setText(content)
        tipsData.setHighlightText("")
        tipsData.setHighlightColor(AppContext.getApplication().resources.getColor(R.color.common_text_yellow))
        message.addData(tipsData)
        // A locally generated smsId lets the row be read back just below with getMessageBySmsId.
        message.smsId = OfficialMessageHelper.generateLocalSmsId()
        val table = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
        if (table != null) {
            table.insertMessage(message)
            val stored = table.getMessageBySmsId(groupId, message.smsId)
            if (stored != null) {
                message = stored
            }
            // Listeners are told only when the table exists, but the repository update below
            // always runs. Media type 8 passes the revoke check in notifyMessageUpdated.
            notifyMessageUpdated(message)
        }
        ChatRepository.getInstance().updateMessageStatus(message, 0)
    }

    /**
     * Opens a transaction with a 10000 ms timeout under groupMessageKey(seqId), the same key every
     * endTransaction call in this class uses. SendTransactionListener gets the message, callback,
     * retry flag, this manager and the seqId.
     */
    internal fun startSendTransaction(isRetry: Boolean, seqId: Int, message: GroupMessage, callback: ImCallback?) {
        TransactionManager.newTransaction(
            OfficialMessageHelper.groupMessageKey(seqId),
            null,
            10000L,
            SendTransactionListener(message, callback, isRetry, this, seqId)
        )
    }

    internal fun sendAttachmentMessage(groupMessage: GroupMessage, attachmentData: AttachmentData) {
        // State 5 marks the message as uploading until uploadAttachment or a failure changes it.
        groupMessage.state = 5
        val uploadListener = object : DefaultTaskListener() {
            override fun onSuccess() {
                uploadAttachment(attachmentData.attachType, groupMessage)
            }

            override fun onError() {
                failSend(groupMessage, -100006, "upload attachment failed")
            }
        }
        // Audio (9) and video (6) go through UploadManager. Every other type goes through
        // MessageSender with argument 3, and its success is handled as type 2 using the object it
        // returns.
        when (attachmentData.attachType) {
            9 -> UploadManager.startAudioUpload(groupMessage.getSeqId(), groupMessage, uploadListener)
            6 -> UploadManager.startVideoUpload(groupMessage.getSeqId(), groupMessage, uploadListener)
            else -> {
                MessageSender.uploadAttachment(groupMessage.getSeqId(), groupMessage, 3, object : SendCallback() {
                    override fun onSuccess(data: Any?) {
                        // data must be a GroupMessage; anything else throws ClassCastException at
                        // this cast.
                        uploadAttachment(2, data as GroupMessage)
                    }

                    override fun onFailure(errorId: Int, msg: String?, sendMessage: Any?) {
                        failSend(groupMessage, errorId, msg ?: "")
                    }
                })
            }
        }
    }

    fun saveGroupMessages(groupId: Int, message: MutableList<GroupMessage>) {
        // Writes to GroupMessageTable2, not to the GroupMessageTable used by the send and receive
        // paths.
        DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable2::class.java)
            ?.saveMessages(groupId, message)
    }

    /**
     * Does the same row rewrite as applyRevoke, but resolves the pending revoke callback instead
     * of notifying listeners.
     */
    private fun completeRevoke(groupMessage: GroupMessage) {
        val revokeData = groupMessage.getData(RevokeData::class.java)
        val oldSmsId = revokeData.revokeSmsID
        groupMessage.leaveDT = revokeData.leaveDT
        DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
            ?.updateMessageBySmsId(groupMessage, oldSmsId)
        ChatRepository.getInstance().updateMessageStatus(groupMessage, -1)
        MainScope().launch(Dispatchers.Main) {
            val pending = pendingRevokes.remove(groupMessage.getSeqId().toString())
            pending?.second?.onSuccess(MessageSendResult(groupMessage, 0))
        }
    }

    fun queryMessageList(opt: YWMessageListGetOption, callback: ImCallback) {
        MainScope().launch(Dispatchers.Main) { LatestMessageListTask(opt, callback).run() }
    }

    /**
     * The callback is queued before the sync starts, so any later successful
     * dispatchGroupSyncResult satisfies it, even one from another caller's sync. The group ids
     * from GroupManager are merged with those that have rows in the table. If the table is
     * unavailable, only GroupManager's ids are synced.
     */
    fun registerGroupSyncCallback(callback: ImCallback) {
        this.pendingCallbacks.add(callback)
        MainScope().launch(Dispatchers.IO) {
            val table = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
            val tableGroupIds = table?.getGroupIds()
            val merged = GroupManager.getGroupIds().toMutableSet()
            if (tableGroupIds != null) {
                GroupChatManager.log("smsGroupIds = " + tableGroupIds.joinToString("\u3001"))
                merged.addAll(tableGroupIds)
            }
            syncGroupIds(merged)
        }
    }

    /**
     * A null callback leaves any callback already registered for the group in place, and
     * HistorySyncTask then runs on the IO dispatcher.
     */
    fun fetchHistoryMessages(groupId: Int, smsId: Long, lastSmsID: Long, startSeq: Int, callback: ImCallback?) {
        if (callback != null) {
            this.requestCallbacks[groupId] = callback
        }
        MainScope().launch(Dispatchers.IO) { HistorySyncTask(groupId, smsId, lastSmsID, startSeq, this@GroupMessageManager).run() }
    }

    fun queryGroupMessage(groupId: Int, callback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) { DeleteGroupMessageTask(groupId, callback).run() }
    }

    fun refreshGroupState(groupId: Int) {
        MainScope().launch(Dispatchers.Default) { HistoryCollectJob(groupId) }
    }

    /**
     * Callbacks run only when errorNo is 0 and at least one group id came back. Otherwise they
     * stay queued for a later result.
     */
    fun dispatchGroupSyncResult(errorNo: Int, groupIds: List<Int>) {
        if (errorNo == 0 && groupIds.isNotEmpty()) {
            MainScope().launch(Dispatchers.Main) {
                // CopyOnWriteArrayList iterates over a snapshot, so removing each callback inside
                // forEach is allowed. A callback added meanwhile waits for the next result.
                pendingCallbacks.forEach {
                    it.onSuccess(groupIds)
                    pendingCallbacks.remove(it)
                }
            }
        }
    }

    /**
     * Unlike receiveMessage, this notifies listeners without writing the message to the table,
     * though revoke messages still go through handleRevokeMessage.
     */
    fun notifyMessageUpdated(message: GroupMessage) {
        if (this.handleRevokeMessage(message)) return
        MainScope().launch(Dispatchers.Main) {
            for (listener in listenerMap.values) {
                listener.onMessageReceived(message)
            }
        }
    }

    /**
     * Revoke messages are applied to the existing row and never inserted as new ones.
     */
    fun receiveMessage(message: GroupMessage) {
        if (this.handleRevokeMessage(message)) return
        storeIncomingMessage(message)
    }

    fun handleSendResult(result: Int, groupId: Int, seqId: Int, smsId: Long, confirmDt: Int, pubDt: Int) {
        if (this.completeSendAck(result, seqId, smsId)) return
        // Looked up without removing it, because completeSendSuccess and failSend remove the entry
        // later on the main thread.
        val sendMessage = pendingSends[seqId.toString()]?.first

        when (result) {
            0 -> {
                // The row matched by seqId gets the server smsId, reach_dt set to pubDt, and state
                // 2.
                val values = ContentValues()
                values.put("sms_id", smsId)
                values.put("reach_dt", pubDt)
                values.put("state", 2)
                Logger2.log("save Group Message updateSentMessage seqId =$seqId, smsId =$smsId")
                DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
                    ?.updateBySeq(values, seqId)
                sendMessage?.let {
                    it.state = 2
                    it.smsId = smsId
                    completeSendSuccess(it)
                }
            }
            // Each of these three server codes adds a local tip with its own text to the group,
            // sets state 3 and fails the send with the server code as error id. Any other non-zero
            // code falls through with no tip and no callback, leaving the pendingSends entry in
            // place.
            1051003 -> {
                val content = AppContext.getApplication().getString(R.string.vst_string_group_send_error_no_group)
                val pending = pendingSends[seqId.toString()]
                saveLocalTips(groupId, content, pending?.second)
                sendMessage?.state = 3
                sendMessage?.let { failSend(it, result, "send suc but code is not ok") }
            }
            1020054 -> {
                val content = AppContext.getApplication().getString(R.string.vst_string_group_send_error_banned)
                val pending = pendingSends[seqId.toString()]
                saveLocalTips(groupId, content, pending?.second)
                sendMessage?.state = 3
                sendMessage?.let { failSend(it, result, "send suc but code is not ok") }
            }
            1100021 -> {
                val content = AppContext.getApplication().getString(R.string.vst_string_you_have_been_banned_by_official)
                val pending = pendingSends[seqId.toString()]
                saveLocalTips(groupId, content, pending?.second)
                sendMessage?.state = 3
                sendMessage?.let { failSend(it, result, "send suc but code is not ok") }
            }
        }

        // Whenever the seqId was pending, the repository gets status 0 on every path, success
        // included.
        sendMessage?.let {
            ChatRepository.getInstance().updateMessageStatus(it, 0)
        }
        // The transaction for this seqId is closed once per call, as successful exactly when
        // result is 0.
        TransactionManager.endTransaction(OfficialMessageHelper.groupMessageKey(seqId), result == 0)
    }

    fun resendMessage(message: GroupMessage, callback: ImCallback?) {
        MainScope().launch(Dispatchers.IO) { GroupMessageSendTask(message, callback) }
    }

    fun sendMessage(isRetry: Boolean, groupId: Int, message: GroupMessage, callback: ImCallback?) {
        MainScope().launch(Dispatchers.IO) { AttachmentSendTask(message, isRetry, callback) }
    }

    fun addListener(listener: MessageListener) {
        listenerMap[listener.hashCode().toString()] = listener
    }

    /**
     * Synchronized on this instance, and getUnreadCount below shares the same lock. It empties
     * both tables.
     */
    @Synchronized
    fun clearMessages() {
        DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)?.deleteAll()
        DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable2::class.java)?.clearMessages()
    }

    fun deleteGroupMessages(groupId: Int) {
        // Clears only GroupMessageTable; rows for the group in GroupMessageTable2 remain.
        DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)?.deleteByGroup(groupId)
    }

    fun sendGroupMessage(message: GroupMessage, callback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) { CheckGroupMessageTask(message, callback).run() }
    }

    fun findMessage(groupId: Int): Message? {
        return DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)?.getFirstUnread(groupId)
    }

    fun queryMessages(opt: YWMessageListGetOption, callback: ImCallback) {
        MainScope().launch(Dispatchers.Main) { MessageListTask(opt, callback).run() }
    }

    /**
     * Returns the larger of the two tables' maximum smsIds for the group, or 0 when neither table
     * is available. Example: 500 in the main table and 620 in GroupMessageTable2 give 620.
     */
    fun getLatestSmsId(groupId: Int): Long {
        val messageTable = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
        var result = messageTable?.getMaxSmsId(groupId) ?: 0L
        DatabaseManager.getDataTable(AppDatabase::class.java, BaseTable::class.java)
        val pkTable = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable2::class.java)
        if (pkTable != null) {
            val tableSmsId = pkTable.getMaxSmsId(groupId)
            if (tableSmsId > result) {
                result = tableSmsId
            }
        }
        return result
    }

    @Synchronized
    fun getUnreadCount(groupId: Int): Int {
        return DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)?.getMessageCount(groupId) ?: 0
    }

    fun getMessageCount(groupId: Int): Int {
        return DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)?.getMessageCount(groupId, true) ?: 0
    }

    companion object {
        /**
         * The lazy delegate defaults to synchronized initialization, so every caller of
         * getInstance gets the same instance, even across threads.
         */
        private val lazyInstance: GroupMessageManager by lazy {
            GroupMessageManager()
        }

        fun getInstance(): GroupMessageManager = lazyInstance
    }
}
