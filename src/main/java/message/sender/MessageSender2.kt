/*
 * Sends, revokes, stores and loads chat messages through one shared instance, and routes later
 * server results back to the callbacks that are waiting for them. For an outgoing send or revoke,
 * a (callback, message) pair is stored in pendingSends or pendingRevokes under the seqId string. A
 * transaction with a 10-second timeout is then opened and the message is passed to
 * RandomTextMatchRequest. onSendResult later finds the seqId, checking the revoke map before the
 * send map, updates the stored row and removes the entry when it reports. Incoming messages pass
 * through receiveMessage: revokes are applied to the stored original, and all other messages are
 * saved and announced to the listeners. Database work runs on Dispatchers.IO, and callbacks and
 * listener calls are posted to Dispatchers.Main.
 */
package message.sender

import farm.friend.diff.AppDatabase
import android.content.ContentValues
import android.text.TextUtils
import android.util.Log
import app.analytics.UserCardManager
import app.chat.message.OfficialMessageHelper
import app.context.AppContext
import app.listener.DefaultTaskListener
import app.randommatch.text.RandomMatchMessageManager
import app.request.RandomTextMatchRequest
import cn.velmeria.common.support.transmgr.ClientTransaction
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import database.table.function.MatchMessageTable
import im.api.model.MessageSendResult
import im.api.model.YWMessageListGetOption
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import message.model.AltData
import message.model.AttachmentData
import message.model.ExpectData
import message.model.FromModuleData
import message.model.Message
import message.model.RevokeData
import message.model.TextData
import message.model.TipsData
import message.model.VideoAttachmentData
import message.model.VoiceMp3AttachmentData
import toast.ToastUtils
import upload.UploadManager
import callback.ImCallback
import callback.MessageListener
import callback.SendCallback
import attachment.MessageSender

class MessageSender2 {
    /**
     * Keyed by the listener's hashCode string, so adding the same listener again replaces its
     * entry, and two listeners with equal hash codes would overwrite each other.
     */
    private val listeners = ConcurrentHashMap<String, MessageListener>()
    /**
     * Sends waiting for a server result, keyed by seqId string; an entry leaves only through
     * failSend, completeSendSuccess or the transaction timeout.
     */
    private val pendingSends = ConcurrentHashMap<String, Pair<ImCallback?, Message>>()
    /**
     * Revokes waiting for a server result, keyed by the seqId of the generated revoke message, not
     * of the message being revoked.
     */
    private val pendingRevokes = ConcurrentHashMap<String, Pair<ImCallback?, Message>>()

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first callers all get the same
        // instance.
        val instance: MessageSender2 by lazy { MessageSender2() }
    }

    fun receiveMessage(
        message: Message
    ) {
        // A revoke message stops here even when it arrives too late to apply, so it is never saved
        // by handleIncomingMessage.
        if (handleRevokeMessage(message)) return
        handleIncomingMessage(message)
    }

    fun onSendResult(
        result: Int,
        seqId: Int,
        smsId: Long,
        leaveDT: Int,
        nextSendInterval: Int
    ) {
        // The revoke map is checked first, so a seqId that is present in both maps is treated as a
        // revoke only.
        if (handleRevokeResult(seqId, result, smsId, leaveDT)) return
        handleSendResult(result, seqId, smsId, leaveDT, nextSendInterval)
    }

    fun revokeMessage(
        originMessage: Message,
        callback: ImCallback?,
    ) {
        // Only a message with ioType 0 and state 2 can be revoked; any other message returns
        // silently and the callback is never called.
        if (originMessage.ioType != 0 || originMessage.state != 2) return

        MainScope().launch(Dispatchers.IO) {

            val message = Message()
            message.smsId = OfficialMessageHelper.generateSmsId()
            message.seqId = OfficialMessageHelper.generateSeqId()
            message.userId = originMessage.userId
            message.userName = originMessage.userName
            message.mediaType = 17
            message.ioType = 0
            message.state = 1
            // Seconds since the epoch, truncated to Int; this is the same unit used by the 2 * 60
            // window checks below.
            message.leaveDT = (System.currentTimeMillis() / 1000).toInt()

            // The revoke keeps the original smsId and leaveDT, and revokeDT is set to the second
            // in which this revoke message was built.
            val revokeData = RevokeData(originMessage.smsId, originMessage.leaveDT)
            revokeData.revokeDT = message.leaveDT

            val textData = originMessage.getData(TextData::class.java)
            // Only a type 0 message that carries TextData keeps its text and alt data, so it can
            // be re-edited after the revoke.
            if (originMessage.mediaType == 0 && textData != null) {
                revokeData.reeditText = textData.text
                val altData = originMessage.getData(AltData::class.java)
                revokeData.reeditAltData = altData?.buildData()
            }
            message.addData(revokeData)
            // 显示tips
            val tipsData = TipsData(10)
            message.addData(tipsData)
            // This entry must exist before sendMessage, or handleRevokeResult would not find the
            // result and it would fall through to handleSendResult. Note that onStart runs on the
            // IO thread, not on main.
            pendingRevokes[message.seqId.toString()] = Pair<ImCallback?, Message>(callback, message)
            callback?.onStart(MessageSendResult(message, 0))
            sendMessage(true, message.seqId, message, callback)
        }
    }

    fun resendMessage(
        retry: Boolean,
        seqId: Int,
        originMessage: Message,
        callback: ImCallback?,
    ) {
        MainScope().launch(Dispatchers.IO) {
            // The send counts as connected only when the network is up and MasterManager also
            // reports the user as online.
            val isNetWorkConnect = NetworkHelper.isConnected(AppContext.getApplication()) && MasterManager.isUserOnline()
            if (callback != null) {
                // Without a callback no entry is stored, so handleSendResult returns early for
                // this seqId, and the row keeps the state written below.
                pendingSends[originMessage.seqId.toString()] = Pair(callback, originMessage)
            }

            // A copy is saved with state 3 before the network check. The stored row keeps state 3
            // until a send result rewrites it, while the in-memory original moves on to state 1.
            val tempMessage = Message(originMessage, false)
            tempMessage.state = 3
            DatabaseManager.getDataTable(AppDatabase::class.java, MatchMessageTable::class.java)?.saveMessage(tempMessage)
            if (!isNetWorkConnect) {
                // failSend removes the pending entry and reports the failure on the main thread;
                // no transaction is opened on this path.
                failSend(originMessage, -100009, "net work not connect")
                return@launch
            }
            originMessage.state = 1
            val attachmentData = originMessage.getData(AttachmentData::class.java)
            // A message with an attachment goes through uploadAttachment, which decides whether an
            // upload has to finish before sending.
            if (attachmentData != null) {
                uploadAttachment(retry, attachmentData, originMessage, callback)
            } else {
                sendMessage(false, originMessage.seqId, originMessage, callback)
            }
        }
    }

    fun addListener(listener: MessageListener) {
        listeners[listener.hashCode().toString()] = listener
    }


    fun deleteMessage(message: Message) {
        // Deletes by smsId only; no listener is told and no pending entry is cleared.
        DatabaseManager.getDataTable(AppDatabase::class.java, MatchMessageTable::class.java)?.deleteMessage(message.smsId);
    }

    /**
     * The query runs on IO through flowOn and the callback runs on main; a missing table gives an
     * empty list instead of an error.
     */
    fun loadMessageList(opt: YWMessageListGetOption, callback: ImCallback) {
        MainScope().launch(Dispatchers.Main) {
            flow {
                val messageList = DatabaseManager.getDataTable(AppDatabase::class.java, MatchMessageTable::class.java)?.
                loadMessages(opt.chatId, opt.lastMsgSeq, opt.getBeginTime, opt.count)
                    ?: ArrayList<Message>()
                emit(messageList)
            }.flowOn(Dispatchers.IO).collect { value ->
                    callback.onSuccess(value)
            }
        }
    }

    /**
     * seqId is not read; the whole message is saved and true is reported even when the table could
     * not be obtained.
     */
    fun updateMessage(seqId: Int , message: Message,callback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) {
            flow {
                DatabaseManager.getDataTable(AppDatabase::class.java, MatchMessageTable::class.java)?.saveMessage(message)
                emit(true)
            }.flowOn(Dispatchers.IO).collect { value ->
                callback?.onSuccess(value)
            }
        }
    }

    /**
     * Calls updateMatchStates for the user and refreshes the unread count, both on IO, and then
     * reports true on main.
     */
    fun clearChat(userId: Int , callback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) {
            flow {
                DatabaseManager.getDataTable(AppDatabase::class.java, MatchMessageTable::class.java)?.
                updateMatchStates(userId)
                RandomMatchMessageManager.instance.refreshUnreadCount()
                emit(true)
            }.flowOn(Dispatchers.IO).collect { value ->
                    callback?.onSuccess(value)
            }
        }
    }

    private fun handleRevokeMessage(message: Message): Boolean {
        // Only type 17 messages that carry RevokeData count as revokes; everything else is
        // returned to receiveMessage for normal handling.
        if (message.mediaType != 17 || !message.hasData(RevokeData::class.java)) return false
        val revokeData = message.getData(RevokeData::class.java)
        val overTime = message.leaveDT - revokeData.leaveDT
        // Example: a revoke with leaveDT 1000 for an original at 900 gives 100, which is within
        // 120, so it is applied. An original at 850 gives 150, so it is dropped, and it still
        // returns true.
        if (overTime <= 2 * 60) {
            // applyRevokeLocal replaces this state with the stored state of the original, so the 4
            // lasts only if no row is found.
            message.state = 4
            applyRevokeLocal(message)
        }
        return true
    }

    private fun handleRevokeResult(seqId: Int, result: Int, smsId: Long, leaveDT: Int): Boolean {
        // Returns false when no revoke is pending under this seqId, so onSendResult passes the
        // result on as an ordinary send.
        val pair = pendingRevokes[seqId.toString()] ?: return false
        val originMessage = pair.second

        if (result == 0) {
            val revokeData = originMessage.getData(RevokeData::class.java)
            // Even if the server accepts the revoke, a server leaveDT more than 120 seconds after
            // the original reports -100005 and leaves the original row in place.
            if (leaveDT - revokeData.leaveDT > 2 * 60) {
                handleRevokeFailure(-100005, originMessage)
            } else {
                // The revoke message takes the smsId assigned by the server before it replaces the
                // original row.
                originMessage.smsId = smsId
                originMessage.state = 2
                applyRevoke(originMessage)
            }
        } else {
            handleRevokeFailure(result, originMessage)
        }
        // The transaction is always ended with false here, whether the revoke succeeded or not.
        TransactionManager.endTransaction(OfficialMessageHelper.matchMessageKey(seqId), false)
         return true
    }

    /**
     * The incoming message is saved before listeners hear of it, so a listener that reads the
     * table sees the new row.
     */
    private fun handleIncomingMessage(message: Message) {
        DatabaseManager.getDataTable(AppDatabase::class.java, MatchMessageTable::class.java)?.saveMessage(message)
        if (message.ioType == 1) {
            // For ioType 1 with ExpectData, a generated message is announced first. The generated
            // message is only sent to listeners and is never saved.
            message.getData(ExpectData::class.java)?.let { data ->
                notifyMessageAdded(buildExpectMessage(message.userId, data))
            }
        }
        notifyMessageAdded(message)
    }

    /**
     * Replaces the original row with the revoke message. Giving it the original's leaveDT keeps it
     * at the original's place in time.
     */
    private fun applyRevoke(originMessage: Message) {
        val revokeData = originMessage.getData(RevokeData::class.java)
        val smsId = revokeData.getRevokeSmsID()
        val dataTable = DatabaseManager.getDataTable(AppDatabase::class.java,MatchMessageTable::class.java)
        if (dataTable == null){
            // Without a table nothing is changed and the caller gets -100002.
            handleRevokeFailure(-100002, originMessage)
            return
        }
        dataTable.deleteMessage(smsId)
        originMessage.leaveDT = revokeData.leaveDT
        dataTable.saveMessage(originMessage)
        completeRevokeSuccess(originMessage)
    }

    /**
     * Same replacement as applyRevoke for a revoke received from the other side. It reports to
     * listeners instead of a callback and does nothing when the table is missing.
     */
    private fun applyRevokeLocal(originMessage: Message) {
        val revokeData = originMessage.getData(RevokeData::class.java)
        val smsId = revokeData.getRevokeSmsID()
        val dataTable = DatabaseManager.getDataTable(AppDatabase::class.java,MatchMessageTable::class.java)
        if (dataTable == null)return
        // The state is read before the delete, because after the delete the row is gone.
        val state = dataTable.getMessageState(smsId)
        dataTable.deleteMessage(smsId)
        originMessage.leaveDT = revokeData.leaveDT
        originMessage.state = state
        dataTable.saveMessage(originMessage)
        notifyMessageChanged(originMessage)
    }

    private fun completeRevokeSuccess(message: Message) {
        // The entry is removed on main, so the removal and the callback run together on one
        // thread.
        MainScope().launch(Dispatchers.Main) {
            val pair = pendingRevokes.remove(message.seqId.toString())
            pair?.first?.onSuccess(MessageSendResult(message, 0))
        }
    }

    private fun handleRevokeFailure(code: Int, message: Message) {
        MainScope().launch(Dispatchers.Main) {
            val pair = pendingRevokes.remove(message.seqId.toString())
            pair?.first?.onFailure(code, "revoke failed", MessageSendResult(message, code))
        }
    }

    private fun handleSendResult(result: Int, seqId: Int, smsId: Long, leaveDT: Int, nextSendInterval: Int) {
        // Results for seqIds without a pending entry are ignored, including their database update.
        val pair = pendingSends[seqId.toString()] ?: return
        val originMessage = pair.second
        if (result == 0) {
            // On success the row found by seqId gets the server smsId and leaveDT, and state 2.
            val values = ContentValues()
            values.put("seq_id", seqId)
            values.put("sms_id", smsId)
            values.put("leave_dt", leaveDT)
            values.put("state", 2)
            DatabaseManager.getDataTable(AppDatabase::class.java,MatchMessageTable::class.java)?.let {
                Log.i("TableMatchMessage","update: $values")
                it.updateMessageBySeqId(seqId,values)
            }

            originMessage.smsId = smsId
            originMessage.leaveDT = leaveDT
            originMessage.state = 2
            completeSendSuccess(originMessage)
        }else {
            val values = ContentValues()

            // Some server codes show a toast or insert a tips row as well; any other code only
            // marks the message as failed.
            when (result) {
                1020014 -> {
                    ToastUtils.showResourceIfNotEmpty(R.string.vst_string_today_say_hello_over_limit)
                }
                1020058 -> {
                    ToastUtils.showResourceIfNotEmpty(R.string.vst_string_today_say_hello_over_limit_chat)
                }
                1020063 -> {
                    insertStrangerTips(originMessage)
                }
                1040006 -> {
                    val msg = AppContext.getApplication()
                        .getString(R.string.vst_string_other_side_refused_to_your_message)
                    insertTipsMessage(originMessage, msg)
                }
                1100021 -> {
                    ToastUtils.showResourceIfNotEmpty(R.string.moment_send_fail_forbidden)
                }
            }
            values.put("leave_dt", leaveDT)
            values.put("state", 3)
           DatabaseManager.getDataTable(AppDatabase::class.java,MatchMessageTable::class.java)?.updateMessageBySeqId(seqId,values)
            originMessage.state = 3
            // The caller always receives -100001, whatever the server code was.
            failSend(originMessage, -100001, "send failed")
        }
        // The transaction is ended as successful only when the result is 0.
        TransactionManager.endTransaction(OfficialMessageHelper.matchMessageKey(seqId), result == 0)
    }

    private fun notifyMessageAdded(message: Message) {
        MainScope().launch(Dispatchers.Main) {
            // Iterating the values of a ConcurrentHashMap is weakly consistent, so a listener
            // added during delivery may or may not be called.
            listeners.values.forEach { it.onMessageAdded(message) }
        }
    }

    private fun notifyMessageChanged(message: Message) {
        MainScope().launch(Dispatchers.Main) {
            listeners.values.forEach { it.onMessageChanged(message) }
        }
    }

    /**
     * Builds a type 1204 message for the same user, with fresh ids, state 4, the current time in
     * seconds and the given ExpectData.
     */
    private fun buildExpectMessage(userId: Int, data: ExpectData): Message {
        val message = Message()
        message.smsId = OfficialMessageHelper.generateSmsId()
        message.seqId = OfficialMessageHelper.generateSeqId()
        message.mediaType = 1204
        message.userId = userId
        message.userName = UserCardManager.getCard(userId).userName
        message.ioType = 0
        message.state = 4
        message.leaveDT = (System.currentTimeMillis() / 1000).toInt()
        message.addData(data)
        return message
    }

    private fun sendWithUploadedAttachment(attachType: Int, message: Message) {
        val attachmentData = message.getData(AttachmentData::class.java)
        // Without attachment data the caller gets -100001 and nothing is saved.
        if (attachmentData== null){
            failSend(message, -100001, "attachment is null")
            return
        }
        // The literal string "null" is rejected as well as an empty webPath, and both give
        // -100006.
        if (TextUtils.isEmpty(attachmentData.webPath) || attachmentData.webPath == "null") {
            message.state = 3
            failSend(message, -100006, "upload attachment failed")
            return
        }
        // The row is saved with the state the message has at this point, often the 5 set before
        // the upload, and only then is the state set to 1.
        DatabaseManager.getDataTable(AppDatabase::class.java,MatchMessageTable::class.java)?.saveMessage(message)
        message.state = 1
        // The callback is taken from pendingSends, so a resend without a callback sends with null
        // and cannot report a timeout.
        val pair= pendingSends[message.seqId.toString()]
            sendMessage(false, message.seqId, message, pair?.first)

    }

    private fun uploadAttachment(
        retry: Boolean,
        attachmentData: AttachmentData,
        message: Message,
        callback: ImCallback?
    ) {
        // Used for the audio upload and the type 6 and 9 uploads; an error ends the send with
        // -100006.
        val listener = object : DefaultTaskListener() {
            override fun onSuccess() {
                sendWithUploadedAttachment(attachmentData.attachType, message)
            }

            override fun onError() {
                failSend(message, -100006, "mp3 uploadFailed")
            }
        }
        // A webPath that is already set means nothing needs uploading, and the message is sent at
        // once.
        if (TextUtils.isEmpty(attachmentData.webPath)) {
            if (attachmentData is VideoAttachmentData) {
                // Here webPath is empty, so this test always passes and the video is always
                // uploaded.
                if (TextUtils.isEmpty(attachmentData.webPath)|| TextUtils.isEmpty(attachmentData.videoFileName) || TextUtils .isEmpty(attachmentData.videoWebPath)) {
                    message.state = 5
                    // Success and error both go to sendWithUploadedAttachment, which fails with
                    // -100006 if the upload left webPath empty.
                    UploadManager.startVideoUpload(message.seqId, message, object : DefaultTaskListener() {
                        override fun onError() {
                            sendWithUploadedAttachment(attachmentData.attachType, message)
                        }

                        override fun onSuccess() {
                            sendWithUploadedAttachment(attachmentData.attachType, message)
                        }
                    })
                    return
                }
                sendMessage(false, message.seqId, message, callback)
            } else if (attachmentData is VoiceMp3AttachmentData) {
                if (TextUtils.isEmpty(attachmentData.webPath)) {
                    message.state = 5
                    UploadManager.startAudioUpload(message.seqId, message, listener)

                } else {
                    sendMessage(false, message.seqId, message, callback)
                }
            } else {
                // A first send of attachType 1 returns without uploading, sending or calling the
                // callback; this type is only uploaded when retry is true.
                if (!retry && attachmentData.attachType == 1) {
                    return
                }
                message.state = 5
                // Type 6 and type 9 use the video and audio uploaders; every other type goes
                // through MessageSender.uploadAttachment with 4.
                when (attachmentData.attachType) {
                    6 -> UploadManager.startVideoUpload(message.seqId, message, listener)
                    9 -> UploadManager.startAudioUpload(message.seqId, message, listener)
                    else -> MessageSender.uploadAttachment(message.seqId, message, 4, object : SendCallback() {
                        override fun onSuccess(data: Any?) {
                            // The uploader returns the message as data, and that object is sent
                            // on, with 2 passed as the type.
                            sendWithUploadedAttachment(2, data as Message)
                        }

                        override fun onFailure(code: Int, msg: String?, data: Any?) {
                            val failedMessage = data as? Message
                            // A failure whose data is not a Message is dropped, and its pending
                            // entry stays until some later result or failure removes it.
                            if (failedMessage != null) {
                                failSend(failedMessage, code, msg ?: "")
                            }
                        }
                    })
                }
            }
        } else {
            sendMessage(false, message.seqId, message, callback)
        }
    }

    private fun insertTipsMessage(message: Message, text: String?) {
        val tipsMessage = Message()
        tipsMessage.smsId = OfficialMessageHelper.generateSmsId()
        tipsMessage.seqId = OfficialMessageHelper.generateSeqId()
        tipsMessage.mediaType = 8
        tipsMessage.userId = message.userId
        tipsMessage.ioType = 0
        tipsMessage.state = 3
        // Gives the tip a leaveDT one second after the failed message, so it sits just after it in
        // time.
        tipsMessage.leaveDT = message.leaveDT + 1
        val data = TipsData()
        // Tips type 9 carries the refusal text; the row is saved with state 3 and announced to
        // listeners.
        data.tipsType = 9
        data.text = text
        tipsMessage.addData(data)
        DatabaseManager.getDataTable(AppDatabase::class.java,MatchMessageTable::class.java)?.saveMessage(tipsMessage)
        notifyMessageAdded(tipsMessage)
    }

    private fun insertStrangerTips(originMessage: Message) {
        val tipsMessage = Message()
        tipsMessage.smsId = OfficialMessageHelper.generateSmsId()
        tipsMessage.seqId = OfficialMessageHelper.generateSeqId()
        tipsMessage.description = originMessage.getDescription()
        tipsMessage.mediaType = 8
        tipsMessage.userId = originMessage.userId
        tipsMessage.ioType = 0
        tipsMessage.state = 3
        tipsMessage.leaveDT = originMessage.leaveDT + 1
        // reachDT is shifted by one second as well. The tip copies the description of the original
        // message.
        tipsMessage.reachDT = originMessage.reachDT + 1
        val data = TipsData()
        // Tips type 4 carries a plain text, a highlight text and a highlight colour read from app
        // resources.
        data.tipsType = 4
        data.text = AppContext.getApplication().getString(R.string.message_stranger_msg_new_tip)
        data.highlightText = AppContext.getApplication().getString(R.string.friends_add_friend)
        data.highlightColor = AppContext.getApplication().resources.getColor(R.color.group_tips_name_highlight)
        tipsMessage.addData(data)
        DatabaseManager.getDataTable(AppDatabase::class.java,MatchMessageTable::class.java)?.saveMessage(tipsMessage)
        notifyMessageAdded(tipsMessage)
    }

    private fun failSend(message: Message, code: Int, summary: String) {
        MainScope().launch(Dispatchers.Main) {
        // Removing the entry first means a second failure or a late result for the same seqId
        // finds nothing and does not call back twice.
        val pair = pendingSends.remove(message.seqId.toString())
         pair?.first?.onFailure(code, summary, MessageSendResult(message, code))
        }
    }

    private fun completeSendSuccess(message: Message) {
        MainScope().launch(Dispatchers.Main) {
            // Runs on main, and a missing entry, for example one already removed by a timeout,
            // means no callback.
            val pair = pendingSends.remove(message.seqId.toString())
            pair?.first?.onSuccess(MessageSendResult(message, 0))
        }
    }

    private fun sendMessage(
        isRevoke: Boolean,
        seqId: Int,
        message: Message,
        callback: ImCallback?
    ) {
        // The key is built from message.seqId. The seqId parameter is used only to clear the
        // pending entry after a timeout.
        val transaction = TransactionManager.newTransaction(
            OfficialMessageHelper.matchMessageKey(message.seqId),
            null,
            10000L,
            object : ClientTransaction.SimpleTransactionListener() {
                override fun onTransactionCompleted(key: Any, o: Any?) {
                    // results are delivered through onSendResult
                }

                override fun onTransactionTimeout(key: Any) {
                    // On timeout only the in-memory state becomes 3; the stored row is not updated
                    // here.
                    message.state = 3
                    callback?.let {
                        MainScope().launch(Dispatchers.Main) {

                            it.onFailure(
                                -100005,
                                "send time out",
                                MessageSendResult(message, -100005)
                            )
                            // The pending entry is removed only inside the callback branch, so a
                            // send without a callback keeps its entry after a timeout.
                            if (isRevoke) {
                                pendingRevokes.remove(seqId.toString())
                            } else {
                                pendingSends.remove(seqId.toString())
                            }
                        }
                    }
                }
            })
        // The message is dispatched only when TransactionManager does not mark the new transaction
        // as repeated.
        if (!transaction.isRepeated) {
            dispatchToModule(message.userId, message, message.fromModule)
        }
    }

    private fun dispatchToModule(
        userId: Int,
        message: Message,
        fromModule: Int
    ) {
        // Adds the module id to the message's data before RandomTextMatchRequest sends it.
        message.addData(FromModuleData(fromModule))
        RandomTextMatchRequest.sendMatchMessage(userId, message)
    }

}
