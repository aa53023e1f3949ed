package app.chat

import android.content.Context
import app.chat.message.InteractionNotifyHelper
import chat.message.ChatListItem
import chat.message.ChatRepository
import cn.velmeria.common.torvedor.db.DatabaseManager
import farm.friend.diff.AppDatabase
import database.table.function.GroupMessageTable
import database.table.function.MessageTable
import group.chat.model.GroupMessage
import im.api.model.YWImInitResult
import im.api.model.YWMessageListGetOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import callback.ChatEventListener
import callback.ConversationListener
import callback.ImCallback
import callback.MessageListener
import message.model.DaoDaoMessage
import message.model.Message
import message.model.MessageExInfo
import message.sender.GroupMessageManager
import message.sender.MessageManager
import message.sender.MessageSender
import message.sender.MessageSender2

class ImMessageManager private constructor() : ChatMessageDispatcher() {

    companion object {
        /**
         * Lazily built once and shared. Kotlin's default lazy is synchronized, so concurrent first
         * calls still create a single instance.
         */
        private val instance: ChatMessageDispatcher by lazy { ImMessageManager() }

        /**
         * The context is ignored. Every caller gets the same shared instance.
         */
        @JvmStatic
        fun getInstance(context: Context): ChatMessageDispatcher = instance
    }

    override fun syncMessages(callback: ImCallback?) {
        // MainScope is not tied to any lifecycle, so this work keeps running after the caller goes
        // away. flowOn(IO) runs only the flow body on IO, while collect and the callback run on
        // Main. If the body throws, nothing is emitted and the callback is never invoked.
        MainScope().launch(Dispatchers.Main) {
            flow<YWImInitResult> {
                ChatRepository.getInstance().clearUnread()
                emit(YWImInitResult(true))
            }.flowOn(Dispatchers.IO).collect {
                callback?.onSuccess(it)
            }
        }
    }

    private fun initIm() {
        MainScope().launch(Dispatchers.Main) {
            flow<YWImInitResult> {
                ChatRepository.getInstance().clearUnread()
                emit(YWImInitResult(true))
            }.flowOn(Dispatchers.IO).collect {
                // Runs on Main only after clearUnread has finished on IO.
                ChatRepository.getInstance().refresh()
            }
        }
    }

    override fun insertMessageAt(index: Int, message: Message, callback: ImCallback?) {
        MessageManager.getInstance().updateMessageAsync(index, message, callback)
    }

    override fun replaceMessageAt(index: Int, message: Message, callback: ImCallback?) {
        MessageSender2.instance.updateMessage(index, message, callback)
    }

    override fun loadMessageList(opt: YWMessageListGetOption, callback: ImCallback) {
        GroupMessageManager.getInstance().queryMessageList(opt, callback)
    }

    override fun queryMessageList(opt: YWMessageListGetOption): List<Message> {
        return MessageManager.getInstance().getMessageList(opt)
    }

    /**
     * Marks the chat with the user read: clears the user's pending send states and drops the
     * conversation's unread entry.
     */
    override fun removeMessageAt(index: Int, callback: ImCallback?) {
        MessageManager.getInstance().clearChatMessages(index, callback)
        ChatRepository.getInstance().removeItemAt(index)
    }

    override fun markMessageRead(index: Int, callback: ImCallback?) {
        GroupMessageManager.getInstance().queryGroupMessage(index, callback)
        ChatRepository.getInstance().removeItemAt(index)
    }

    override fun clearMessages() {
        ChatRepository.getInstance().markAllRead()
    }

    override fun refreshMessages() {
        ChatRepository.getInstance().clearMessages()
    }

    override fun setMessageListener(listener: ChatEventListener) {
        ChatRepository.getInstance().removeObserver(listener)
    }

    override fun appendMessage(index: Int, message: Message, callback: ImCallback?) {
        MessageManager.getInstance().saveMessageAsync(index, message, callback)
    }

    override fun sendMessage(message: Message, callback: ImCallback?) {
        MessageManager.getInstance().revokeMessage(message, callback)
    }

    override fun sendDaoDaoMessage(message: DaoDaoMessage, callback: ImCallback?) {
        MessageSender.get().sendMessage(message, callback)
    }

    override fun sendGroupMessage(message: GroupMessage, callback: ImCallback?) {
        GroupMessageManager.getInstance().resendMessage(message, callback)
    }

    override fun sendMessageWithFlag(z: Boolean, index: Int, message: Message, callback: ImCallback?) {
        MessageManager.getInstance().sendWhenConnected(z, index, message, callback)
    }

    override fun sendDaoDaoMessageAlt(message: DaoDaoMessage, callback: ImCallback?) {
        MessageSender.get().sendAttachmentMessage(message.roomId, message, callback)
    }

    override fun sendGroupMessageWithFlag(z: Boolean, index: Int, message: GroupMessage, callback: ImCallback?) {
        GroupMessageManager.getInstance().sendMessage(z, index, message, callback)
    }

    override fun updateMessageState(state: Int, id: Int, message: Message, callback: ImCallback?) {
        // Only states 3 and 4 do anything. For any other state the callback is never invoked. Both
        // branches cast, so a message that is not a DaoDaoMessage throws ClassCastException.
        when (state) {
            3 -> MessageSender.get().sendAttachmentMessage(id, message as DaoDaoMessage, callback)
            4 -> MessageSender.get().sendTextMessage(id, message as DaoDaoMessage, callback)
        }
    }

    override fun sendTimedMessage(z: Boolean, index: Int, message: Message, callback: ImCallback?) {
        MessageSender2.instance.resendMessage(z, index, message, callback)
    }

    override fun deleteMessageItem(conversation: ChatListItem, z: Boolean, callback: ImCallback?) {
        ChatRepository.getInstance().applyItem(conversation, z, callback)
    }

    override fun insertMessageFront(index: Int, message: Message, callback: ImCallback?) {
        MessageManager.getInstance().updateMessageData(index, message, callback)
    }

    override fun insertGroupMessage(index: Int, message: GroupMessage, callback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) {
            flow<Boolean> {
                // If the table lookup returns null, the update is skipped but the callback still
                // reports true.
                DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)?.updateData(message)
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                callback?.onSuccess(true)
            }
        }
    }

    override fun addListener(listener: ChatEventListener) {
        ChatRepository.getInstance().addObserver(listener)
    }

    override fun setCallback(listener: ConversationListener) {
        MessageSender.get().addListener(listener)
    }

    override fun addMessageObserver(listener: MessageListener) {
        GroupMessageManager.getInstance().addListener(listener)
    }

    override fun notifyMessageChanged(index: Int, listener: MessageListener) {
        // Only indexes 1 and 3 register the listener, and any other value is silently ignored.
        // Index 3 also requires the listener to implement ConversationListener, otherwise the cast
        // throws.
        when (index) {
            1 -> MessageManager.getInstance().addListener(listener)
            3 -> MessageSender.get().addListener(listener as ConversationListener)
        }
    }

    override fun removeMessageObserver(listener: MessageListener) {
        MessageSender2.instance.addListener(listener)
    }

    override fun loadHistory(callback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) {
            flow<Boolean> {
                ChatRepository.getInstance().clearAll()
                MessageManager.getInstance().clearAllMessages()
                GroupMessageManager.getInstance().clearMessages()
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                // The callback fires before initIm, and only after all three stores have been
                // cleared on IO. initIm then does its own IO pass and refreshes on Main.
                callback?.onSuccess(it)
                initIm()
            }
        }
    }

    override fun loadMessagesFrom(index: Int, callback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) {
            flow<Boolean> {
                // The stored messages are deleted before the repository lookup. When no item
                // exists at this index, only the messages are removed and the callback still
                // receives true.
                MessageManager.getInstance().deleteChatMessages(index)
                val item = ChatRepository.getInstance().getItem(index)
                if (item != null) {
                    ChatRepository.getInstance().removeItem(item)
                }
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                callback?.onSuccess(it)
            }
        }
    }

    override fun release() {
        ChatRepository.getInstance().release()
    }

    override fun deleteMessage(index: Int, callback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) {
            flow<Boolean> {
                // Same sequence as loadMessagesFrom, but applied to group messages.
                GroupMessageManager.getInstance().deleteGroupMessages(index)
                val item = ChatRepository.getInstance().getItem(index)
                if (item != null) {
                    ChatRepository.getInstance().removeItem(item)
                }
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                callback?.onSuccess(it)
            }
        }
    }

    override fun cacheMessage(message: Message) {
        MessageManager.getInstance().deleteMessage(message)
        ChatRepository.getInstance().insertMessage(message)
    }

    override fun recallMessage(conversation: ChatListItem, callback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) {
            flow<Boolean> {
                // Both repository calls run before the stored messages are deleted. The
                // conversation's type then picks which store is cleared for its index.
                ChatRepository.getInstance().updateItem(conversation)
                ChatRepository.getInstance().removeItem(conversation)
                // Type 2 is a group conversation
                if (conversation.getType() == 2) {
                    GroupMessageManager.getInstance().deleteGroupMessages(conversation.getIndex())
                } else {
                    MessageManager.getInstance().deleteChatMessages(conversation.getIndex())
                }
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                callback?.onSuccess(it)
            }
        }
    }

    override fun loadOlderMessages(callback: ImCallback?) {
        MainScope().launch(Dispatchers.Main) {
            flow<Boolean> {
                // Each table step is skipped if its table lookup returns null. The repository is
                // closed on Main only after all three IO steps have finished, and the callback
                // follows it.
                DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)?.markStaleSendStates()
                DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)?.updateStates()
                InteractionNotifyHelper.clearInteractionNotifies()
                emit(true)
            }.flowOn(Dispatchers.IO).collect {
                ChatRepository.getInstance().close()
                callback?.onSuccess(it)
            }
        }
    }

    override fun cacheGroupMessage(message: GroupMessage, callback: ImCallback?) {
        GroupMessageManager.getInstance().sendGroupMessage(message, callback)
    }

    override fun sortMessages(callback: ImCallback?, comparator: Comparator<ChatListItem>) {
        ChatRepository.getInstance().sortItems(callback, comparator)
    }

    /**
     * The first argument is ignored, and the item is looked up by index alone.
     */
    override fun getMessageItem(i1: Int, index: Int): ChatListItem? {
        return ChatRepository.getInstance().getItem(index)
    }

    /**
     * The first argument is ignored.
     */
    override fun scrollToMessage(i1: Int, index: Int, callback: ImCallback) {
        ChatRepository.getInstance().setItems(index, callback)
    }

    override fun getMessageExInfo(i1: Int, i2: Int): MessageExInfo? {
        return ChatRepository.getInstance().getExtraInfo(i1, i2)
    }

    override fun getMessage(i1: Int, index: Int): Message? {
        // Only a type of 2 is looked up. Every other value returns null without a query.
        return if (i1 == 2) {
            GroupMessageManager.getInstance().findMessage(index)
        } else null
    }

    override fun fetchNewerMessages(opt: YWMessageListGetOption, callback: ImCallback) {
        MessageManager.getInstance().getMessageListAsync(opt, callback)
    }

    override fun fetchOlderMessages(opt: YWMessageListGetOption, callback: ImCallback) {
        GroupMessageManager.getInstance().queryMessages(opt, callback)
    }

    override fun fetchAroundMessages(opt: YWMessageListGetOption, callback: ImCallback) {
        MessageSender2.instance.loadMessageList(opt, callback)
    }

    override fun loadLatestMessages(callback: ImCallback) {
        GroupMessageManager.getInstance().registerGroupSyncCallback(callback)
    }

    override fun loadMessagesInRange(kind: Int, start: Long, end: Long, count: Int, callback: ImCallback?) {
        GroupMessageManager.getInstance().fetchHistoryMessages(kind, start, end, count, callback)
    }

    override fun getMessageTime(i1: Int, index: Int): Long {
        // Types other than 2 return 0 without a query.
        return if (i1 == 2) {
            GroupMessageManager.getInstance().getLatestSmsId(index)
        } else 0L
    }

    override fun getMessageType(i1: Int, index: Int): Int {
        // Types other than 2 return 0 without a query.
        return if (i1 == 2) {
            GroupMessageManager.getInstance().getUnreadCount(index)
        } else 0
    }

    override fun getMessageCount(): Int {
        return ChatRepository.getInstance().getItemCount()
    }

    override fun getUnreadCount(): Int {
        return ChatRepository.getInstance().getUnreadTotal()
    }

    override fun getMessageIndex(i1: Int, index: Int): Int {
        // Type 1 reads the send state, type 2 reads the group message count, and any other type
        // returns 0.
        return if (i1 == 1) {
            MessageManager.getInstance().getSendState(index)
        } else if (i1 == 2) {
            GroupMessageManager.getInstance().getMessageCount(index)
        } else 0
    }
}
