/*
 * Routes messages between chat listeners and the network, through a single lazily created shared
 * instance. Incoming tips, room messages, DaoDao messages and open-game events are rebuilt as
 * needed and passed to every registered ConversationListener on the main thread. Outgoing sends go
 * through ChatRoomRequest. Before a send, its callback is parked in pendingSeqCallbacks or
 * pendingCallbacks, keyed by the sequence number as a string. The ack handlers later remove that
 * entry and report success or failure, so an entry must be stored before its ack can arrive.
 */
package message.sender

import android.text.TextUtils
import api.web.MessageWebApi
import app.chat.MessageBuilder
import callback.ConversationListener
import callback.ImCallback
import chatroom.core.model.AllRoomMsg
import chatroom.rolldice.model.MemberOpenGameBox
import im.api.model.MessageSendResult
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import logging.Logger2
import message.model.AttachmentData
import message.model.DaoDaoMessage
import message.model.Message
import message.model.RevokeData
import message.model.TextData
import app.request.ChatRoomRequest
import attachment.MessageSender as AttachmentSender
import callback.SendCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.analytics.CachePaths

class MessageSender {
    /**
     * 会话监听器映射（哈希码 -> 回调）
     */
    private val listeners = ConcurrentHashMap<String, ConversationListener>()
    /**
     * 房间消息发送回调（序列号 -> 消息和回调的键值对）
     */
    private val pendingCallbacks = ConcurrentHashMap<String, Pair<ImCallback?, DaoDaoMessage>>()

    /**
     * 单聊消息发送回调（序列号 -> 消息和回调的键值对）
     */
    private val pendingSeqCallbacks = ConcurrentHashMap<String, Pair<ImCallback?, DaoDaoMessage>>()

    companion object {
        // The private property would get a JVM getter named getInstance, which clashes with the
        // public getInstance() below, so the getter is renamed.
        @get:JvmName("instanceHolder")
        private val instance: MessageSender by lazy { MessageSender() }

        // Kotlin's lazy is synchronized by default, so concurrent first calls still share one
        // instance.
        fun get(): MessageSender = instance

        /** The same instance as get(), under the name the Java callers use. */
        fun getInstance(): MessageSender = instance
    }

    /**
     * Nothing is stored for a null callback, so its ack finds no entry. A repeated seq overwrites
     * the earlier entry.
     */
    private fun storePending(seq: Int, message: DaoDaoMessage, callback: ImCallback?) {
        callback?.let {
            val pair = Pair(it, message)
            pendingCallbacks[seq.toString()] = pair
        }
    }

    /**
     * Resolves both paths canonically and returns dir/fileName only if the result lies strictly
     * inside dir. For example, "/c/pics" with "a.png" gives "/c/pics/a.png", while "../a.png"
     * resolves outside and gives null. An empty dir uses "/" as its base.
     */
    private fun localPathIn(dir: String, fileName: String?): String? {
        val path = dir + "/" + fileName
        return try {
            val base = File(dir.ifEmpty { "/" }).canonicalFile.toPath()
            val target = File(path).canonicalFile.toPath()
            // The inequality rejects names such as "" or "." that resolve to the directory itself.
            if (target != base && target.startsWith(base)) path else null
        } catch (e: IOException) {
            // Paths that cannot be canonicalized count as outside the directory.
            null
        } catch (e: RuntimeException) {
            null
        }
    }

    /**
     * Only attachTypes 2 and 3 are handled: type 2 gets a local path, and type 3 also starts a
     * download. When localPathIn returns null, localPath is left unchanged.
     */
    private fun prepareAttachments(message: Message) {
        Logger2.log("onMemberDaoDaoSMS", "downloadAttachIfNeed")
        message.getDataList(AttachmentData::class.java).forEach { it ->
            when(it.attachType){
                2 -> {
                    localPathIn(CachePaths.daodaoPicsDir(), it.fileName)?.let { path ->
                        it.localPath = path
                    }
                }
                3 -> {
                    localPathIn(CachePaths.daodaoTextDir(), it.fileName)?.let { path ->
                        it.localPath = path
                        MessageWebApi.downloadAttachIfNeed(message.smsId,it)
                    }
                }
            }
        }
    }

    /**
     * Copies the server smsId into the message before reporting. Success carries code 0, and
     * failure reports -100002 both as the code and inside the result.
     */
    private fun notifySendResult(pair: Pair<ImCallback?, DaoDaoMessage>, seq: Int, smsId: Long, success: Boolean) {
        val callback = pair.first
        val message = pair.second
        message.smsId = smsId
        if (callback != null) {
            if (success) {
                callback.onSuccess(MessageSendResult(message, 0))
            } else {
                callback.onFailure(-100002, "revoke failed", MessageSendResult(message, -100002))
            }
        }
    }
    /**
     * 添加会话监听器，未注册的监听器会被加入映射
     * @param listener 会话监听器
     */
    fun addListener(listener: ConversationListener) {
        // Listeners are keyed by hash code, so a second listener with an equal hash code is
        // ignored and the first one stays registered.
        val key = listener.hashCode().toString()
        if (listeners[key] == null) {
            listeners[key] = listener
        }
    }
    /**
     * 广播文本提示
     */
    fun broadcastText(content: String, type: Int, subtype: Int) {
        // Each call creates a new MainScope and returns at once. Building the message and every
        // listener call both happen on the main thread.
        MainScope().launch(Dispatchers.Main) {
            val message = MessageBuilder.buildTipsMessage(content, type, subtype)
            for (listener in listeners.values) {
                listener.onTipsMessage(message)
            }
        }
    }
    /**
     * 广播房间消息
     * @param allRoomMsg 房间消息模型
     */
    fun broadcastRoomMsg(allRoomMsg: AllRoomMsg) {
        MainScope().launch(Dispatchers.Main) {
            val message = MessageBuilder.buildAllRoomMessage(allRoomMsg)
            for (listener in listeners.values) {
                listener.onRoomMessage(message)
            }
        }
    }
    /**
     * 广播单聊消息
     * @param message daodao单聊消息对象
     */
   fun broadcastMessage(message: DaoDaoMessage) {
        // Runs on the caller's thread before dispatch, so listeners already see the updated
        // localPath values.
        prepareAttachments(message)
        MainScope().launch(Dispatchers.Main) {
            // Only mediaType 17 that also carries RevokeData goes to onRevoke. Everything else,
            // including 17 without RevokeData, goes to onMessage.
            if (message.mediaType == 17 && message.hasData(RevokeData::class.java)) {
                for (listener in listeners.values) {
                    listener.onRevoke(message)
                }
            } else {
                for (listener in listeners.values) {
                    listener.onMessage(message)
                }
            }
        }
    }
    /**
     * 广播打开游戏
     *
     * */
    fun broadcastOpenGame(box: MemberOpenGameBox) {
        MainScope().launch(Dispatchers.Main) {
            val message = MessageBuilder.buildOpenGameMessage(box)
            for (listener in listeners.values) {
                listener.onRoomMessage(message)
            }
        }
    }

    /**
     * 房间消息发送收到ack回调
     * @param code ack code
     * @param msg 房间消息模型
     */
    fun onRoomMsgAck(code: Int, msg: AllRoomMsg) {
        // The entry is removed whatever the code is, so a repeated ack for the same seqId does
        // nothing.
        val pair = pendingCallbacks.remove(msg.seqId.toString())
        if (code == 0) {
            pair?.let {
                it.first?.onSuccess(it.second)
            }
        } else {
            pair?.let {
                it.first?.onFailure(code.toInt(), "", it.second)
            }
        }
    }

    /**
     * Looks in the single-chat map first and wraps the message in a MessageSendResult. Otherwise
     * it falls back to pendingCallbacks, which receives the bare message and -100001 on failure.
     */
    fun onSendAck(seq: Int, smsId: Long, success: Boolean) {
        val pair = pendingSeqCallbacks.remove(seq.toString())
        if (pair != null) {
            notifySendResult(pair, seq, smsId, success)
        } else {
            val pair1 = pendingCallbacks.remove(seq.toString())
            if (pair1 != null) {
                val callback = pair1.first
                val message = pair1.second
                message.smsId = smsId
                if (callback != null) {
                    if (success) {
                        callback.onSuccess(message)
                    } else {
                        callback.onFailure(-100001, "send failed", message)
                    }
                }
            }
        }
    }
    /**
     * 发送单聊消息
     * @param message DaoDao单聊消息模型
     * @param callback 单聊消息回调
     */
    fun sendMessage(message: DaoDaoMessage, callback: ImCallback?) {
        // The callback is stored before the request goes out, so a quick ack still finds it.
        if (callback != null) {
            val pair = Pair(callback, message)
            pendingSeqCallbacks[message.seqId.toString()] = pair
        }
        ChatRoomRequest.sendDaoDaoSMS(message)
    }

    /**
     * 发送文本
     * @param seq 序列号
     * @param message DaoDao单聊消息模型
     * @param callback 单聊消息回调
     */
    fun sendTextMessage(seq: Int, message: DaoDaoMessage, callback: ImCallback?) {
        // Stored under the seq argument. If the message has no TextData, nothing is sent and the
        // callback stays pending.
        storePending(seq, message, callback)
        message.getData(TextData::class.java)?.let {
            ChatRoomRequest.sendAllRoomMsgs(it.text, seq)
        }
    }

    fun sendAttachmentMessage(seq: Int, message: DaoDaoMessage, callback: ImCallback?) {
        // Stored under message.seqId rather than the seq argument, so the ack must carry
        // message.seqId.
        storePending(message.seqId, message, callback)
        message.getData(AttachmentData::class.java)?.let {
            // A null or empty webPath is uploaded first and the message sent once it has one. A
            // message without AttachmentData is sent directly.
            if (TextUtils.isEmpty(it.webPath)) {
                AttachmentSender.uploadAttachment(message.seqId, message, 2, object : SendCallback() {
                    override fun onSuccess(data: Any?) {
                        ChatRoomRequest.sendDaoDaoSMS(message)
                    }

                    override fun onFailure(code: Int, msg: String?, data: Any?) {
                        // A failed upload removes the pending entry and reports the uploader's
                        // code straight to the caller.
                        pendingCallbacks.remove(message.seqId.toString())?.first?.onFailure(code, msg, message)
                    }
                })
            } else {
                ChatRoomRequest.sendDaoDaoSMS(message)
            }
        } ?: ChatRoomRequest.sendDaoDaoSMS(message)
    }
}
