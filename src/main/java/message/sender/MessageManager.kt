/*
 * Keeps the local message table, the chat repository and the registered listeners in step with
 * message traffic. Outgoing messages enter through sendWhenConnected or revokeMessage and are
 * saved. Any attachment is uploaded first. They then reach sendMessageInternal, which opens a
 * transaction keyed by seqId and fetches the current user's honor before the chat request goes
 * out. The server's reply comes back through onSendResult, which matches the seqId against
 * pendingRevokeCallbacks and pendingSendCallbacks, updates the stored row and settles the stored
 * callback. Incoming messages arrive through sendMessage: revoke notices replace their target row,
 * and other messages are stored with any generated tip rows and announced to listeners on the main
 * thread.
 */
package message.sender

import android.content.ContentValues
import android.text.TextUtils
import android.util.Log
import app.analytics.UserCardManager
import app.chat.message.ChatMessageManager
import app.chat.message.ChatSceneManager
import app.chat.message.OfficialMessageHelper
import app.common.util.TimeFormatter
import app.context.AppContext
import app.listener.DefaultTaskListener
import app.request.ChatRequests
import chat.message.ChatRepository
import cn.velmeria.common.support.transmgr.ClientTransaction
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import farm.friend.diff.AppDatabase
import database.table.function.MessageTable
import im.api.model.MessageSendResult
import im.api.model.YWMessageListGetOption
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.transaction.LocationReporter
import logging.Logger2
import callback.ImCallback
import callback.MessageListener
import callback.SendCallback
import message.model.AltData
import message.model.AttachmentData
import message.model.ChatExpectPagerData
import message.model.CommonContentData
import message.model.ExpectData
import message.model.FromMapTipsData
import message.model.FromModuleData
import message.model.Message
import message.model.MessageExInfo
import message.model.RevokeData
import message.model.TextData
import message.model.TipsData
import message.model.VideoAttachmentData
import message.model.VoiceMp3AttachmentData
import attachment.MessageSender
import sensitive.SensitiveWordCache
import toast.ToastUtils
import upload.UploadManager

/**
 * Shared through getInstance. Its maps are its only state, and they are read and written from both
 * IO coroutines and the main thread, which is why they are concurrent maps.
 */
class MessageManager {

    /**
     * 存储消息监听器列表
     */
    private val listeners = ConcurrentHashMap<String, MessageListener>()

    /**
     * 存储消息回调列表（发送）
     */
    private val pendingSendCallbacks = ConcurrentHashMap<String, Pair<ImCallback?, Message>>()

    /**
     * 存储消息回调列表（撤回）
     */
    private val pendingRevokeCallbacks = ConcurrentHashMap<String, Pair<ImCallback?, Message>>()

    val messageCallbacks = ConcurrentHashMap<String, Any>()

    /**
     * 添加消息监听器
     * @param listener 消息监听器
     */
    fun addListener(listener: MessageListener) {
        listeners[listener.hashCode().toString()] = listener
    }

    /**
     * 清空所有消息
     */
    fun clearAllMessages() {
        // Drops every row of the message table. The repository and listeners are not told.
        val tableMessage = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        tableMessage?.clearTable()
    }

    /**
     * 删除聊天消息
     * @param userId 用户ID
     */
    fun deleteChatMessages(userId: Int) {
        val tableMessage = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        tableMessage?.deleteMessagesByUser(userId)
    }

    /**
     * 删除消息
     * @param message 消息
     */
    fun deleteMessage(message: Message) {
        val tableMessage = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        tableMessage?.deleteMessageBySmsId(message.smsId)
    }

    /**
     * 获取消息列表
     * @param opt 批量拉取的一些参数
     * @return [MutableList]<[Message]> 消息列表
     */
    fun getMessageList(opt: YWMessageListGetOption): MutableList<Message> {
        val tableMessage = DatabaseManager.getDataTable(
            AppDatabase::class.java,
            MessageTable::class.java
        )
        // Unlike getMessageListAsync, this reads through loadIncomingMediaMessages on the caller's
        // thread and applies neither the state repair nor the expect-message insertion. A missing
        // table yields an empty list.
        return if (tableMessage != null) {
            tableMessage.loadIncomingMediaMessages(
                opt.chatId, opt.lastMsgSeq, opt.getBeginTime, opt.count
            )
        } else {
            mutableListOf()
        }
    }

    /**
     * 异步获取消息列表
     * @param opt 批量拉取的一些参数
     * @param callback 回调
     */
    fun getMessageListAsync(opt: YWMessageListGetOption, callback: ImCallback) {
        // Database reads run on IO through flowOn while collection, and so the callback, runs on
        // the main thread. If the table or the loaded list is null, the flow ends without emitting
        // and callback is never invoked.
        MainScope().launch(Dispatchers.Main) {
            flow {
                val tableMessage =
                    DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
                        ?: return@flow
                val list = tableMessage.loadMessages(
                    opt.chatId, opt.lastMsgSeq, opt.getBeginTime, opt.count
                ) ?: return@flow
                val result = ArrayList<Message>()
                if (list.size > 0) {
                    for (message in list) {
                        // 失败状态但仍在发送中的消息恢复为发送中
                        if (message.state == 3 && ChatMessageManager.hasSendingMessage(message.seqId)) {
                            message.state = 1
                        }
                        // Each message carrying ExpectData is preceded by a generated expect
                        // message. A page of 3 messages where one has ExpectData therefore comes
                        // back with 4 entries.
                        val expectData = message.getData(ExpectData::class.java)
                        if (expectData != null) {
                            result.add(ChatMessageManager.createExpectMessage(message.userId, expectData))
                        }
                        result.add(message)
                    }
                }
                emit(result)
            }.flowOn(Dispatchers.IO).collect {
                callback.onSuccess(it)
            }
        }
    }

    /**
     * 获取发送状态
     * @param sequenceId 序列id
     * @return [Int] 发送状态
     */
    fun getSendState(sequenceId: Int): Int {
        return 0
    }

    /**
     * 清空聊天消息
     * @param userId 用户id
     * @param imCallback 回调
     */
    fun clearChatMessages(userId: Int, imCallback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) {
            flow {
                val tableMessage =
                    DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
                        ?: return@flow
                // A closed database is reported to the callback as false, while a missing table
                // ends the flow with no callback at all.
                if (tableMessage.isDbClose) {
                    emit(false)
                    return@flow
                }
                tableMessage.markUserSendStates(userId)
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                imCallback?.onSuccess(it)
            }
        }
    }

    /**
     * Entry point for a message arriving from the server. A revoke notice is consumed by
     * tryHandleRevoke and never stored as an ordinary message; anything else goes through
     * storeReceivedMessage. sendCstMessage also feeds its generated message back through here.
     */
    fun sendMessage(message: Message) {
        if (tryHandleRevoke(message)) {
            return
        }
        storeReceivedMessage(message)
    }

    /**
     * Server reply for an outgoing message, identified by seqId. handleSendAck resolves revoke
     * notices found in pendingRevokeCallbacks, then handleSendResult settles any matching entry in
     * pendingSendCallbacks. A seqId in neither map changes nothing.
     */
    fun onSendResult(
        resultCode: Int,
        seqId: Int,
        smsId: Long,
        leaveDT: Int,
        silenceTime: Int
    ) {
        if (handleSendAck(seqId, resultCode, smsId, leaveDT)) {
            return
        }

        handleSendResult(seqId, resultCode, smsId, leaveDT, silenceTime)
    }

    /**
     * 保存消息 异步
     * @param userId 用户id
     * @param message 消息
     * @param imCallback 回调
     */
    fun saveMessageAsync(userId: Int, message: Message, imCallback: ImCallback?) {
        // The callback receives true whether or not a table was available to save into.
        MainScope().launch(Dispatchers.Main) {
            flow {
                val tableMessage =
                    DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
                tableMessage?.saveMessage(message)
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                imCallback?.onSuccess(it)
            }
        }
    }

    /**
     * 更新消息 异步
     * @param seqId 序列id
     * @param message 消息
     * @param imCallback 回调
     */
    fun updateMessageAsync(seqId: Int, message: Message, imCallback: ImCallback?) {
        // Writes through saveMessage just as saveMessageAsync does, and the callback gets true
        // even without a table.
        MainScope().launch(Dispatchers.Main) {
            flow {
                val tableMessage =
                    DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
                tableMessage?.saveMessage(message)
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                imCallback?.onSuccess(it)
            }
        }
    }

    /**
     * 撤回消息
     * @param message 消息
     * @param imCallback 回调
     */
    fun revokeMessage(message: Message, imCallback: ImCallback?) {
        // Only a message with ioType 0 and state 2 can be revoked. For anything else the method
        // returns at once and imCallback is never called. The revoke goes out as a new notice
        // message rather than as an edit of the original.
        if (message.ioType == 0 && message.state == 2) {
            MainScope().launch(Dispatchers.IO) {
                val imm = Message()
                //构建撤回目标消息
                imm.smsId = OfficialMessageHelper.generateSmsId()
                imm.seqId = OfficialMessageHelper.generateSeqId()
                imm.userId = message.userId
                imm.userName = message.userName
                imm.mediaType = 17
                imm.ioType = 0
                imm.state = 1
                // leaveDT values are whole seconds since the epoch, the unit in which the
                // 120-second revoke window of handleSendAck and tryHandleRevoke is measured.
                imm.leaveDT = (System.currentTimeMillis() / 1000).toInt()
                imm.fromModule = 0
                // RevokeData keeps the original smsId and leaveDT. applyRevoke later deletes the
                // original by that smsId and copies that leaveDT onto the notice.
                val rd = RevokeData(message.smsId, message.leaveDT)
                rd.revokeDT = (System.currentTimeMillis() / 1000).toInt()
                val textData = message.getData(TextData::class.java)
                // Only text messages (mediaType 0) keep their text and alt data for re-editing.
                // For other types those RevokeData fields stay unset.
                if (message.mediaType == 0 && textData != null) {
                    rd.reeditText = textData.text
                    val altData = message.getData(AltData::class.java)
                    rd.reeditAltData = altData?.buildData()
                }
                imm.addData(rd)
                imm.addData(TipsData(10))
                // The entry must exist before sending, since handleSendAck only recognises a
                // result whose seqId is already in this map.
                pendingRevokeCallbacks[imm.seqId.toString()] = Pair(imCallback, imm)
                imCallback?.onStart(MessageSendResult(imm, 0))
                // Passing true makes sendMessageInternal use scene type 0 and, on timeout, remove
                // this revoke entry rather than a send entry.
                sendMessageInternal(true, imm.seqId, imm, imCallback)
            }
        }
    }

    /**
     * 检查网络后发送消息
     * @param seqId 序列id
     * @param message 消息
     * @param callback 回调
     */
    fun sendWhenConnected(
        isRevoke: Boolean,
        seqId: Int,
        message: Message,
        callback: ImCallback?
    ) {
        // Counting as connected needs both a network and MasterManager reporting the user online.
        MainScope()
            .launch(Dispatchers.IO) {
                val network =
                    NetworkHelper.isConnected(AppContext.getApplication()) && MasterManager.isUserOnline()
                if (null != callback) {
                    // With a null callback no entry is stored, and handleSendResult only acts on
                    // seqIds it finds in this map.
                    pendingSendCallbacks[message.seqId.toString()] = Pair(callback, message)
                }
                // The message is taken out of the repository and saved before the network check,
                // so an offline attempt still leaves a stored row for the failure to be reported
                // against.
                ChatRepository.getInstance().removeMessage(message)
                DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
                    ?.saveMessage(message)

                if (!network) {
                    failSend(message, -100009, "net work not connect")
                    return@launch
                }
                // State 1 is set only in memory; the row saved above keeps the state the message
                // had at that moment.
                message.state = 1
                // Messages with AttachmentData go through uploadAttachmentAsync, which decides
                // whether an upload must happen before sendMessageInternal. Plain messages are
                // sent at once.
                val attachData = message.getData(AttachmentData::class.java)
                if (attachData != null) {
                    uploadAttachmentAsync(isRevoke, attachData, message, callback)
                } else {
                    sendMessageInternal(false, message.seqId, message, callback)
                }
            }
    }

    /**
     * 更新消息数据
     * @param seqId 序列id
     * @param message 消息
     * @param callback 回调
     */
    fun updateMessageData(
        seqId: Int,
        message: Message,
        callback: ImCallback?
    ) {
        // Only the serialized data column is rewritten, matched by message.seqId, and the other
        // columns keep their stored values.
        MainScope().launch(Dispatchers.Main) {
            flow {
                val tableMessage =
                    DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
                val cv = ContentValues()
                cv.put("data", message.buildDataString())
                tableMessage?.updateBySeqId(message.seqId, cv)
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                callback?.onSuccess(it)
            }
        }
    }

    /**
     * Builds a local tip row for the same user and announces it like a received message. Its
     * leaveDT is one second after the failed message, so its timestamp falls just behind it.
     */
    private fun sendSystemTip(message: Message, s: String) {
        val tipsMessage = Message()
        tipsMessage.smsId = OfficialMessageHelper.generateSmsId()
        tipsMessage.seqId = OfficialMessageHelper.generateSeqId()
        tipsMessage.mediaType = 8
        tipsMessage.userId = message.userId
        tipsMessage.ioType = 0
        tipsMessage.state = 3
        tipsMessage.leaveDT = message.leaveDT + 1
        val tipsData = TipsData()
        tipsData.tipsType = 9
        tipsData.text = s
        tipsMessage.addData(tipsData)
        val tableMessage = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        tableMessage?.saveMessage(tipsMessage)
        notifyMessageReceived(tipsMessage)
    }

    /**
     * Like sendSystemTip, but with tips type 4 and a highlighted add-friend phrase in the common
     * yellow colour. Both leaveDT and reachDT are shifted one second past the failed message.
     */
    private fun sendStrangerTip(message: Message) {
        val tipsMessage = Message()
        tipsMessage.smsId = OfficialMessageHelper.generateSmsId()
        tipsMessage.seqId = OfficialMessageHelper.generateSeqId()
        tipsMessage.description = message.description
        tipsMessage.mediaType = 8
        tipsMessage.userId = message.userId
        tipsMessage.ioType = 0
        tipsMessage.state = 3
        tipsMessage.leaveDT = message.leaveDT + 1
        tipsMessage.reachDT = message.reachDT + 1
        val tipsData = TipsData()
        tipsData.tipsType = 4
        tipsData.text =
            AppContext.getApplication().getString(R.string.message_stranger_msg_new_tip)
        tipsData.highlightText =
            AppContext.getApplication().getString(R.string.friends_add_friend)
        tipsData.highlightColor =
            AppContext.getApplication().resources.getColor(R.color.common_text_yellow)
        tipsMessage.addData(tipsData)
        val tableMessage = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        tableMessage?.saveMessage(tipsMessage)
        notifyMessageReceived(tipsMessage)
    }

    /**
     * Acts only when seqId belongs to a revoke notice. A zero resultCode inside the window applies
     * the revoke; any other outcome reports failure to the revoke callback. Example: an original
     * leaveDT of 1000 and a server leaveDT of 1100 give 100, within 120, so the notice takes the
     * server smsId and state 2. A server leaveDT of 1121 gives 121 and the revoke fails.
     */
    private fun handleSendAck(
        seqId: Int,
        resultCode: Int,
        smsId: Long,
        leaveDT: Int
    ): Boolean {
        val sequenceKey = seqId.toString()
        val revokeCallback = pendingRevokeCallbacks[sequenceKey]
        if (revokeCallback == null) {
            return false
        }
        val targetMessage = revokeCallback.second
        if (resultCode == 0) {
            val revokeData = targetMessage.getData(RevokeData::class.java)
            if (leaveDT - revokeData.leaveDT <= 120) {
                targetMessage.smsId = smsId
                targetMessage.state = 2
                applyRevoke(targetMessage)
            } else {
                notifyRevokeFailed(targetMessage)
            }
        } else {
            notifyRevokeFailed(targetMessage)
        }
        // The transaction is closed with false whatever the outcome of the revoke.
        TransactionManager.endTransaction(
            OfficialMessageHelper.messageKey(seqId),
            false
        )
        return false
    }

    /**
     * Settles an ordinary send. Without a pending entry for seqId it returns before touching the
     * table or the transaction.
     */
    private fun handleSendResult(
        seqId: Int,
        resultCode: Int,
        smsId: Long,
        leaveDT: Int,
        silenceTime: Int
    ) {
        val message = pendingSendCallbacks[seqId.toString()]?.second
        if (message == null) {
            return
        }
        if (resultCode == 0) {
            // On success the stored row gets the server's smsId, leaveDT and state 2. The
            // in-memory message is given the same values before the callback sees it.
            val cv = ContentValues()
            cv.put("seq_id", seqId)
            cv.put("sms_id", smsId)
            cv.put("leave_dt", leaveDT)
            cv.put("state", 2)
            val tableMessage = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                MessageTable::class.java
            )
            if (tableMessage != null) {
                Log.i("TableMessage", "update: $cv")
                tableMessage.updateBySeqId(seqId, cv)
            }
            message.smsId = smsId
            message.leaveDT = leaveDT
            message.state = 2
            completeSend(message)
        } else {
            // These result codes only add user feedback, either a toast or a tip row. Every
            // non-zero code, listed or not, still marks the row with state 3 and fails the
            // callback with -100001.
            when (resultCode) {
                1020061 -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_strange_msg_hour_limit)
                }

                1040006 -> {
                    sendSystemTip(
                        message, AppContext.getApplication()
                            .getString(R.string.vst_string_other_side_refused_to_your_message)
                    )
                }

                1020063 -> {
                    sendStrangerTip(message)
                }

                1100021 -> {
                    val muteTime = AppContext.getString(R.string.vst_string_msg_mute_tips)
                    // silenceTime is formatted as a clock string and placed into the mute-tip
                    // format string.
                    ToastUtils.showCenteredText(muteTime.format(TimeFormatter.formatSecondsAsClock(silenceTime)))
                }

            }
            val cv = ContentValues()
            cv.put("leave_dt", leaveDT)
            cv.put("state", 3)
            val tableMessage = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                MessageTable::class.java
            )
            tableMessage?.updateBySeqId(seqId, cv)
            message.state = 3
            failSend(message, -100001, "send failed")
        }
        // The transaction ends with true only for resultCode 0.
        TransactionManager.endTransaction(
            OfficialMessageHelper.messageKey(seqId),
            resultCode == 0
        )
    }

    /**
     * Returns true for any mediaType 17 message carrying RevokeData, so such messages never reach
     * storeReceivedMessage, even when they arrive too late. Example: a target leaveDT of 500 and a
     * notice leaveDT of 600 give 100, so the notice is recorded with state 4. A notice leaveDT of
     * 700 gives 200, and the notice is dropped.
     */
    private fun tryHandleRevoke(message: Message): Boolean {
        if (message.mediaType != 17 || !message.hasData(RevokeData::class.java)) {
            return false
        }
        val revokeData = message.getData(RevokeData::class.java)
        if (message.leaveDT - revokeData.leaveDT <= 120) {
            message.state = 4
            handleRevokeRecord(message)
        }
        return true
    }

    /**
     * Order matters here. A generated tip or cst row takes the incoming seqId, and the incoming
     * message is saved afterwards under a changed seqId, so the two rows do not share a seqId.
     * Example: incoming seqId 50 with an extra tip stores the tip at 50 and the message at 51.
     */
    private fun storeReceivedMessage(message: Message) {
        val tableMessage = DatabaseManager.getDataTable(
            AppDatabase::class.java,
            MessageTable::class.java
        )
        if (tableMessage != null) {
            // The extra tip takes precedence: when its condition holds, a message that also has
            // cstObj gets no cst message.
            if (shouldSaveExtraTip(tableMessage, message)) {
                sendExtraTip(tableMessage, message)
                message.seqId += 1
            } else if (hasCommonContent(message)) {
                // sendCstMessage already moves message.seqId to a generated value, and the
                // increment below is applied on top of that.
                sendCstMessage(tableMessage, message)
                message.seqId += 1
            }
            val chatExpectPagerData = message.getData(ChatExpectPagerData::class.java)
            // Only a message with ioType 1 and non-local ChatExpectPagerData gets a generated
            // pager row. The message then takes a fresh seqId so it does not collide with that
            // row.
            if (message.ioType == 1 && chatExpectPagerData != null && !chatExpectPagerData.isLocal) {
                tableMessage.saveMessage(
                    ChatMessageManager.createExpectPagerMessage(
                        message.userId,
                        0,
                        chatExpectPagerData.inputContent,
                        chatExpectPagerData.progolueId,
                        false
                    )
                )
                message.seqId = OfficialMessageHelper.generateSeqId()
            }
            tableMessage.saveMessage(message)
        } else {
            Logger2.error("onRecvMsg", "onRecvMessage: TableMessage or DbFunction has not initialized")
        }
        // Everything from here runs even when the table is missing, so listeners still hear about
        // a message that was not stored.
        ensureExtraInfo(message)
        val expectData = message.getData(ExpectData::class.java)
        if (message.ioType == 1 && expectData != null) {
            notifyMessageReceived(createExpectMessage(message.userId, expectData))
        }
        // Repository status 1 is applied before listeners are notified. The sensitive-word check
        // runs last, on IO, and may add its own tip row.
        ChatRepository.getInstance().updateMessageStatus(message, 1)
        notifyMessageReceived(message)
        checkSensitiveWords(message, tableMessage)
    }

    /**
     * Finishes a revoke this client sent, once handleSendAck has accepted it. The target row is
     * looked up by the smsId in RevokeData, and a stored state of 0 sets repository status -1 for
     * the notice. The target is deleted and the notice saved in its place with the target's
     * leaveDT, then the revoke callback succeeds. A missing table reports failure instead.
     */
    private fun applyRevoke(revokeMessage: Message) {
        val revokeData = revokeMessage.getData(RevokeData::class.java)
        val revokeSmsId = revokeData.revokeSmsID
        val tableMessage = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        if (tableMessage == null) {
            notifyRevokeFailed(revokeMessage)
            return
        }
        val state = tableMessage.getStateBySmsId(revokeSmsId)
        if (state == 0) {
            ChatRepository.getInstance().updateMessageStatus(revokeMessage, -1)
        }
        tableMessage.deleteMessageBySmsId(revokeSmsId)
        revokeMessage.leaveDT = revokeData.leaveDT
        tableMessage.saveMessage(revokeMessage)
        ChatRepository.getInstance().removeMessage(revokeMessage)
        completeSendTransaction(revokeMessage)
    }

    /**
     * Applies a revoke received from the server. The target's state is read first, because the
     * target row is deleted just after and replaced by the notice carrying the target's leaveDT.
     */
    private fun handleRevokeRecord(revokeMessage: Message) {
        val revokeData = revokeMessage.getData(RevokeData::class.java)
        val revokeSmsId = revokeData.revokeSmsID
        val tableMessage = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        if (tableMessage == null) {
            return
        }
        val state = tableMessage.getStateBySmsId(revokeSmsId)
        val table1 = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        table1?.let {
            it.deleteMessageBySmsId(revokeSmsId)
            revokeMessage.leaveDT = revokeData.leaveDT
            it.saveMessage(revokeMessage)
        }
        // For a target stored with state 0, the chat item's unread count drops by one, for example
        // from 3 to 2. The notice becomes the item's preview when the item had none or its preview
        // was the revoked message.
        if (state == 0) {
            ChatRepository.getInstance().getItem(revokeMessage.userId)
                ?.let { chatItem ->
                    chatItem.setGroupUnreadCount(chatItem.getUnreadCount() - 1)
                    if (chatItem.getMessage() != null) {
                        if (chatItem.getMessage()?.smsId == revokeSmsId) {
                            chatItem.setMessage(revokeMessage)
                        }
                    } else {
                        chatItem.setMessage(revokeMessage)
                    }
                    ChatRepository.getInstance().addItem(chatItem)
                }
        } else {
            // Otherwise the notice is removed from the repository, unless the chat item's preview
            // is some other message.
            val userId = revokeMessage.userId
            val item = ChatRepository.getInstance().getItem(userId)
            if (item != null) {
                if (item.getMessage() == null) {
                    ChatRepository.getInstance().removeMessage(revokeMessage)
                } else if (item.getMessage()?.smsId == revokeSmsId) {
                    ChatRepository.getInstance().removeMessage(revokeMessage)
                }
            } else {
                ChatRepository.getInstance().removeMessage(revokeMessage)
            }
        }
        notifyMessageUpdated(revokeMessage)
    }

    /**
     * Listener calls are posted to the main thread, so a caller on an IO thread returns before any
     * listener runs.
     */
    private fun notifyMessageReceived(message: Message) {
        MainScope().launch(Dispatchers.Main) {
            listeners.values.forEach {
                it.onMessageReceived(message)
            }
        }
    }

    private fun notifyMessageUpdated(message: Message) {
        MainScope().launch(Dispatchers.Main) {
            listeners.values.forEach {
                it.onMessageUpdated(message)
            }
        }
    }

    /**
     * The entry is removed before onFailure is called, so a later report for the same seqId finds
     * nothing to notify.
     */
    private fun notifyRevokeFailed(revokeMessage: Message) {
        MainScope().launch(Dispatchers.Main) {
            val revokeCallback = pendingRevokeCallbacks.remove(revokeMessage.seqId.toString())
            revokeCallback?.let {
                it.first?.onFailure(
                    -100002,
                    "revoke failed", MessageSendResult(
                        revokeMessage, -100002
                    )
                )
            }
        }
    }

    /**
     * Success counterpart of notifyRevokeFailed. It clears the revoke entry for the notice's seqId
     * and passes result code 0.
     */
    private fun completeSendTransaction(message: Message) {
        MainScope().launch(Dispatchers.Main) {
            val callback = pendingRevokeCallbacks.remove(message.seqId.toString())
            callback?.let {
                it.first?.onSuccess(MessageSendResult(message, 0))
            }
        }
    }

    /**
     * Clears the send entry for the message's seqId and hands the updated message to the caller
     * with result code 0.
     */
    private fun completeSend(message: Message) {
        MainScope().launch(Dispatchers.Main) {
            val callback = pendingSendCallbacks.remove(message.seqId.toString())
            callback?.let {
                it.first?.onSuccess(MessageSendResult(message, 0))
            }
        }
    }

    /**
     * Used both before a request goes out (offline, upload and honor failures) and after a server
     * rejection. The same error code is copied into MessageSendResult.
     */
    private fun failSend(
        message: Message,
        errorCode: Int,
        errorMessage: String
    ) {
        MainScope().launch(Dispatchers.Main) {
            val callback = pendingSendCallbacks.remove(message.seqId.toString())
            callback?.let {
                it.first?.onFailure(errorCode, errorMessage, MessageSendResult(message, errorCode))
            }
        }
    }

    /**
     * Called after an upload task finishes. Types 2 and 9 take webPath from AttachmentData and
     * type 6 reads the video fields. Any other type does nothing, which leaves the message unsent.
     */
    private fun uploadAttachmentByType(attachType: Int, message: Message) {
        when (attachType) {
            2 -> {
                val webPath = message.getData(AttachmentData::class.java)?.webPath ?: ""
                uploadImageAttachment(message, webPath)
            }

            6 -> {
                sendVideoAttachment(message)
            }

            9 -> {
                val webPath = message.getData(AttachmentData::class.java)?.webPath ?: ""
                uploadFileAttachment(message, webPath)
            }
        }
    }

    /**
     * Runs on IO after the message has been announced. A match adds a sensitive-word tip row for
     * the same user, and any exception is logged rather than reaching the caller.
     */
    private fun checkSensitiveWords(message: Message, tableMessage: MessageTable?) {
        MainScope().launch(Dispatchers.IO) {
            try {
                val textData = message.getData(TextData::class.java) ?: return@launch
                val text = textData.text
                if (TextUtils.isEmpty(text)) {
                    return@launch
                }
                // TextUtils.isEmpty above also covers null, so the non-null assertion holds here.
                if (SensitiveWordCache.cache.checkContent(text!!)) {
                    val tipMessage = createSensitiveTipMessage()
                    tipMessage.userId = message.userId
                    tableMessage?.saveMessage(tipMessage)
                    notifyMessageReceived(tipMessage)
                }
            } catch (e: Exception) {
                Logger2.error("checkHasSensitiveWords", e.stackTraceToString())
            }
        }
    }

    /**
     * The expect message gets new ids, the user name from UserCardManager's card for userId, state
     * 4 and the current time in seconds. getMessageListAsync uses ChatMessageManager's variant
     * instead.
     */
    private fun createExpectMessage(userId: Int, expectData: ExpectData): Message {
        val expectMessage = Message()
        expectMessage.smsId = OfficialMessageHelper.generateSmsId()
        expectMessage.seqId = OfficialMessageHelper.generateSeqId()
        expectMessage.mediaType = 1204
        expectMessage.userId = userId
        expectMessage.userName = UserCardManager.getUserCard(userId).userName
        expectMessage.ioType = 0
        expectMessage.state = 4
        expectMessage.leaveDT = (System.currentTimeMillis() / 1000).toInt()
        expectMessage.addData(expectData)
        return expectMessage
    }

    /**
     * The tip has no userId here; checkSensitiveWords assigns it before saving.
     */
    private fun createSensitiveTipMessage(): Message {
        val tipMessage = Message()
        tipMessage.seqId = OfficialMessageHelper.generateSeqId()
        tipMessage.smsId = OfficialMessageHelper.generateSmsId()
        tipMessage.mediaType = 8
        tipMessage.leaveDT = (System.currentTimeMillis() / 1000).toInt()
        val tipsData = TipsData()
        tipsData.text = AppContext.getString(R.string.vst_string_message_sensitive_words_tip)
        tipsData.tipsType = 0
        tipMessage.addData(tipsData)
        return tipMessage
    }

    /**
     * The generated message inherits the incoming seqId, and the incoming message moves to a fresh
     * one. The new message carries the current user's name from MasterManager, ioType 1 and
     * msgType 102. It is saved, then passed to sendMessage, so it is stored and announced like an
     * arriving message.
     */
    private fun sendCstMessage(
        tableMessage: MessageTable,
        message: Message
    ) {
        val commonContentData = message.getData(CommonContentData::class.java)
        if (commonContentData == null || commonContentData.cstObj == null) {
            return
        }
        val cstMessage = Message()
        cstMessage.smsId = OfficialMessageHelper.generateSmsId()
        cstMessage.seqId = message.seqId
        message.seqId = OfficialMessageHelper.generateSeqId()
        cstMessage.mediaType = 39
        cstMessage.userId = message.userId
        cstMessage.userName = MasterManager.getMasterName()
        cstMessage.ioType = 1
        cstMessage.leaveDT = message.leaveDT
        cstMessage.addData(commonContentData.cstObj)
        cstMessage.msgType = 102
        tableMessage.saveMessage(cstMessage)
        sendMessage(cstMessage)
    }

    /**
     * Records origin info once per user. If the repository already has extra info for this user
     * and 0, nothing changes. Otherwise a FromModuleData on the message supplies fromModule, and
     * the message's seqId is stored with it.
     */
    private fun ensureExtraInfo(message: Message) {
        val extraInfo =
            ChatRepository.getInstance().getExtraInfo(
                message.userId,
                0
            )
        if (extraInfo != null) {
            return
        }
        val fromData = message.getData(FromModuleData::class.java)
        if (fromData != null) {
            ChatRepository.getInstance().updateExtraInfo(
                MessageExInfo(
                    message.userId,
                    0,
                    fromData.fromModule,
                    message.seqId.toLong()
                )
            )
        }
    }

    /**
     * Builds a map tip that carries only the distance from extraObj, saves it under the incoming
     * seqId and announces it. storeReceivedMessage then moves the incoming message to the next
     * seqId.
     */
    private fun sendExtraTip(
        tableMessage: MessageTable,
        message: Message
    ) {
        val commonContentData = message.getData(CommonContentData::class.java)
        if (commonContentData == null || commonContentData.extraObj == null) {
            return
        }
        val extraObj = commonContentData.extraObj
        if (extraObj == null) {
            return
        }
        val extraMessage = Message()
        extraMessage.smsId = OfficialMessageHelper.generateSmsId()
        extraMessage.seqId = message.seqId
        extraMessage.mediaType = 37
        extraMessage.userId = message.userId
        extraMessage.userName = message.userName
        extraMessage.ioType = 1
        extraMessage.leaveDT = message.leaveDT
        val mapTipsData = FromMapTipsData()
        mapTipsData.distance = extraObj.distance
        extraMessage.addData(mapTipsData)
        extraMessage.mediaType = 37
        extraMessage.msgType = 102
        tableMessage.saveMessage(extraMessage)
        notifyMessageReceived(extraMessage)
    }

    /**
     * The honor looked up is the current user's (MasterManager.getMasterId()), not the
     * recipient's. Its figures travel with the outgoing request.
     */
    private fun fetchHonorAndSend(
        userId: Int,
        message: Message,
        sceneType: Int,
        fromModule: Int
    ) {
        UserDisplayUtils.queryHonorOnly(
            MasterManager.getMasterId(),
            { card, honor ->
                onHonorLoaded(message, fromModule, userId, sceneType, card, honor)
            }, false
        )
    }

    private fun onHonorLoaded(
        message: Message,
        fromModule: Int,
        userId: Int,
        sceneType: Int,
        card: UserCard?,
        honor: UserHonor?
    ) {
        // Without honor data the send fails with -100008 and no request is made.
        if (honor == null) {
            failSend(message, -100008, "get user honor failed")
            return
        }
        val wealthLevel = honor.wealth
        val onlineTime = honor.onlineMinutes
        val charmLevel = honor.charm
        val gender = honor.gender
        message.addData(FromModuleData(fromModule))
        ensureExtraInfo(message)
        // fromModule 6 goes out as feedback through a separate request that takes only the
        // message.
        if (fromModule == 6) {
            ChatRequests.sendFeedback(message)
            return
        }
        ChatRequests.sendMsg(
            userId, message, sceneType,
            wealthLevel, onlineTime, charmLevel, gender, fromModule
        )
    }

    /**
     * A blank webPath or the literal text "null" counts as a failed upload: state 3, a failure
     * callback, repository status 0 and an ended transaction. Otherwise the path is stored and
     * sending continues on the common thread.
     */
    private fun uploadFileAttachment(message: Message, webPath: String) {
        if (TextUtils.isEmpty(webPath) || webPath == "null") {
            message.state = 3
            failSend(message, -100006, "upload attachment failed")
            ChatRepository.getInstance().updateMessageStatus(message, 0)
            TransactionManager.endTransaction(
                OfficialMessageHelper.groupMessageKey(message.seqId),
                false
            )
            return
        }
        val attachment = message.getData(AttachmentData::class.java)
        attachment?.webPath = webPath
        Dispatcher.runOnCommonThread { onImageUploaded(message) }
    }

    /**
     * Saves the message with its uploaded path before setting state 1 in memory, then sends it
     * with the callback still held in pendingSendCallbacks. The entry stays in the map for
     * handleSendResult.
     */
    private fun onImageUploaded(message: Message) {
        val tableMessage = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        tableMessage?.saveMessage(message)
        message.state = 1
        val seqId = message.seqId
        val callback = pendingSendCallbacks[message.seqId.toString()]
        sendMessageInternal(false, seqId, message, callback?.first)
    }

    /**
     * Same checks as uploadFileAttachment. On success it continues through onFileUploaded, whose
     * body matches onImageUploaded.
     */
    private fun uploadImageAttachment(message: Message, webPath: String) {
        if (TextUtils.isEmpty(webPath) || webPath == "null") {
            message.state = 3
            failSend(message, -100006, "upload attachment failed")
            ChatRepository.getInstance().updateMessageStatus(message, 0)
            TransactionManager.endTransaction(
                OfficialMessageHelper.groupMessageKey(message.seqId),
                false
            )
            return
        }
        val attachment = message.getData(AttachmentData::class.java)
        attachment?.webPath = webPath
        Dispatcher.runOnCommonThread { onFileUploaded(message) }
    }

    private fun onFileUploaded(message: Message) {
        val tableMessage = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        tableMessage?.saveMessage(message)
        message.state = 1
        val seqId = message.seqId
        val callback = pendingSendCallbacks[message.seqId.toString()]
        sendMessageInternal(false, seqId, message, callback?.first)
    }

    /**
     * All three video fields must be present and not "null". If any is missing, the send fails and
     * the message is removed from the repository rather than marked failed there. Otherwise the
     * message is saved and sent with the callback from pendingSendCallbacks.
     */
    private fun sendVideoAttachment(message: Message) {
        val videoAttach = message.getData(VideoAttachmentData::class.java)
        var webPath = videoAttach?.webPath ?: ""
        var videoWebPath = videoAttach?.videoWebPath ?: ""
        var videoFileName = videoAttach?.videoFileName ?: ""
        var uploadProgressState = videoAttach?.uploadProgress ?: 100
        if (TextUtils.isEmpty(webPath) || webPath == "null" || TextUtils.isEmpty(videoWebPath) || videoWebPath == "null" || TextUtils.isEmpty(
                videoFileName
            ) || videoFileName == "null"
        ) {
            videoAttach?.uploadProgress = uploadProgressState
            failSend(message, -100006, "upload attachment failed")
            ChatRepository.getInstance().removeMessage(message)
            TransactionManager.endTransaction(
                OfficialMessageHelper.messageKey(message.seqId),
                false
            )
            return
        }
        videoAttach?.let {
            it.uploadProgress = uploadProgressState
            it.webPath = webPath
            it.videoWebPath = videoWebPath
            it.videoFileName = videoFileName
        }
        val tableMessage = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        tableMessage?.saveMessage(message)
        message.state = 1
        val sequenceId = message.seqId
        val callback = pendingSendCallbacks[message.seqId.toString()]
        sendMessageInternal(false, sequenceId, message, callback?.first)
    }

    private fun hasCommonContent(message: Message): Boolean {
        val commonContentData = message.getData(CommonContentData::class.java)
        return commonContentData != null && commonContentData.cstObj != null
    }

    /**
     * Holds only when extraObj is present, no stored messages exist with this user, and
     * LocationReporter flags 2 and 5 are both clear.
     */
    private fun shouldSaveExtraTip(tableMessage: MessageTable, message: Message): Boolean {
        val commonContentData = message.getData(CommonContentData::class.java) ?: return false
        return commonContentData.extraObj != null && !tableMessage.hasUserMessages(message.userId) &&
            !LocationReporter.isFlagSet(2) && !LocationReporter.isFlagSet(5)
    }

    /**
     * Opens a transaction keyed by messageKey(seqId) with a timeout argument of 10000L, which the
     * result path later ends through endTransaction. A repeated key returns at once, so a second
     * send of the same seqId while one is open makes no request.
     */
    private fun sendMessageInternal(
        isRevoke: Boolean,
        seqId: Int,
        message: Message,
        callback: ImCallback?
    ) {
        // Completion needs no work here, because handleSendAck and handleSendResult do it; only
        // the timeout branch acts.
        val transactionListener = object : ClientTransaction.SimpleTransactionListener() {
            override fun onTransactionCompleted(key: Any, result: Any?) { /* 空函数 */
            }

            // On timeout the message is marked state 3 in memory, and the repository status goes
            // to 0 unless it is a revoke notice. The passed callback then fails with -100005
            // before the matching map entry is dropped.
            override fun onTransactionTimeout(key: Any) {
                message.state = 3
                val revokeData = message.getData(RevokeData::class.java)
                if (revokeData == null) {
                    ChatRepository.getInstance().updateMessageStatus(message, 0)
                }
                callback?.let {
                    MainScope().launch(Dispatchers.Main) {
                        it.onFailure(-100005, "send time out", MessageSendResult(message, -100005))
                        if (isRevoke) {
                            pendingRevokeCallbacks.remove(seqId.toString())
                        } else {
                            pendingSendCallbacks.remove(seqId.toString())
                        }
                    }
                }
            }
        }
        val transaction = TransactionManager.newTransaction(
            OfficialMessageHelper.messageKey(message.seqId),
            null,
            10000L,
            transactionListener
        )
        if (transaction.isRepeated) {
            return
        }
        // Revoke notices always use scene type 0; other sends use the current chat scene.
        val sceneType = if (isRevoke) 0 else ChatSceneManager.getSceneType()
        fetchHonorAndSend(message.userId, message, sceneType, message.fromModule)
    }

    /**
     * Chooses between sending directly and uploading first. The checks run in order: a non-video,
     * non-voice attachment with a webPath is sent at once. Video and voice then check their own
     * upload fields. Other types mark state 5 and start an upload.
     */
    private fun uploadAttachmentAsync(
        isRevoke: Boolean,
        attachment: AttachmentData,
        message: Message,
        callback: ImCallback?
    ) {
        val attachmentListener = object : DefaultTaskListener() {
            override fun onError() {
                failSend(message, -100006, "mp3 uploadFailed")
            }

            override fun onSuccess() {
                uploadAttachmentByType(attachment.attachType, message)
            }
        }
        val webPath = attachment.webPath ?: ""
        // A non-empty webPath means the attachment is already uploaded, so the message is sent
        // directly for attachment types other than video and voice.
        if (!TextUtils.isEmpty(webPath) && attachment !is VideoAttachmentData && attachment !is VoiceMp3AttachmentData) {
            sendMessageInternal(false, message.seqId, message, callback)
            return
        }
        if (attachment is VideoAttachmentData) {
            if (TextUtils.isEmpty(attachment.webPath)
                || TextUtils.isEmpty(attachment.videoFileName)
                || TextUtils.isEmpty(attachment.videoWebPath)
            ) {
                message.state = 5
                // Both outcomes of the video upload go to uploadAttachmentByType, where
                // sendVideoAttachment's field check decides between sending and failing.
                val videoListener = object : DefaultTaskListener() {
                    override fun onError() {
                        uploadAttachmentByType(attachment.attachType, message)
                    }

                    override fun onSuccess() {
                        uploadAttachmentByType(attachment.attachType, message)
                    }
                }
                UploadManager.startVideoUpload(message.seqId, message, videoListener)
            } else {
                sendMessageInternal(false, message.seqId, message, callback)
            }
            return
        }
        if (attachment is VoiceMp3AttachmentData) {
            if (TextUtils.isEmpty(attachment.webPath)) {
                message.state = 5
                // A failed voice upload fails the send with -100006 through attachmentListener,
                // and a successful one continues in uploadAttachmentByType.
                UploadManager.startAudioUpload(message.seqId, message, attachmentListener)
            } else {
                sendMessageInternal(false, message.seqId, message, callback)
            }
            return
        }
        // A non-revoke attachType 1 without a webPath stops here, with no upload and no send.
        if (!isRevoke && attachment.attachType == 1) {
            return
        }
        message.state = 5
        when (attachment.attachType) {
            6 -> {
                UploadManager.startVideoUpload(message.seqId, message, attachmentListener)
            }

            9 -> {
                UploadManager.startAudioUpload(message.seqId, message, attachmentListener)
            }

            else -> {
                // Remaining types upload through MessageSender with argument 4. Success is then
                // handled as type 2 whatever attachType was, and failure fails the send with the
                // uploader's code.
                MessageSender.uploadAttachment(
                    message.seqId,
                    message,
                    4,
                    object : SendCallback() {
                        override fun onFailure(code: Int, desc: String?, data: Any?) {
                            (data as? Message)?.let { failSend(it, code, desc ?: "") }
                        }

                        override fun onSuccess(data: Any?) {
                            uploadAttachmentByType(2, data as Message)
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * by lazy creates the single instance on the first getInstance call, and Kotlin's default
         * lazy mode synchronizes that first creation.
         */
        private val manager by lazy { MessageManager() }

        fun getInstance(): MessageManager = manager
    }
}
