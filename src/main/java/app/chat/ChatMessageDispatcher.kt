/*
 * Declares the abstract API that chat screens use to load, page through, send, revoke, store and
 * observe chat messages, without naming the concrete implementation. The class holds no state or
 * logic: every member except the companion factory is abstract, so ordering rules and storage live
 * in the implementation. Callers obtain an instance through create or getInstance, both of which
 * return ImMessageManager.getInstance(context). Results come back mostly through ImCallback,
 * MessageListener, ConversationListener or ChatEventListener; queryMessageList and the getters
 * answer directly.
 */
package app.chat

import android.content.Context
import callback.ChatEventListener
import callback.ConversationListener
import callback.ImCallback
import callback.MessageListener
import chat.message.ChatListItem
import group.chat.model.GroupMessage
import im.api.model.YWMessageListGetOption
import message.model.DaoDaoMessage
import message.model.Message
import message.model.MessageExInfo
import java.util.Comparator

/**
 * Subclasses must implement all of the abstract methods below, because the class declares no
 * default bodies.
 */
abstract class ChatMessageDispatcher {

    /**
     * The callback is nullable, so a caller may start a sync without waiting for a result.
     */
    abstract fun syncMessages(imCallback: ImCallback?)
    /**
     * The int getters and getMessageTime take a list index together with a seqId, so the message
     * is looked up by both values.
     */
    abstract fun getMessageIndex(index: Int, seqId: Int): Int
    abstract fun getUnreadCount(): Int
    abstract fun getMessageCount(): Int
    abstract fun getMessageType(index: Int, seqId: Int): Int
    abstract fun getMessageTime(index: Int, seqId: Int): Long
    /**
     * The three fetch methods share one option type and require a non-null callback, unlike most
     * mutators here, which accept null.
     */
    abstract fun fetchAroundMessages(options: YWMessageListGetOption, imCallback: ImCallback)
    abstract fun fetchOlderMessages(options: YWMessageListGetOption, imCallback: ImCallback)
    abstract fun fetchNewerMessages(options: YWMessageListGetOption, imCallback: ImCallback)
    /**
     * Null is a declared result, so callers must handle a missing message.
     */
    abstract fun getMessage(index: Int, seqId: Int): Message?
    abstract fun getMessageExInfo(index: Int, seqId: Int): MessageExInfo?
    abstract fun scrollToMessage(smsId: Int, seqId: Int, imCallback: ImCallback)
    /**
     * Looks up the list item by mediaType and seqId rather than by index, and may return null.
     */
    abstract fun getMessageItem(mediaType: Int, seqId: Int): ChatListItem?
    abstract fun sortMessages(imCallback: ImCallback?, comparator: Comparator<ChatListItem>)
    abstract fun cacheGroupMessage(msg: GroupMessage, imCallback: ImCallback?)
    abstract fun recallMessage(msg: ChatListItem, imCallback: ImCallback?)
    abstract fun cacheMessage(msg: Message)
    abstract fun release()
    abstract fun deleteMessage(index: Int, imCallback: ImCallback?)
    abstract fun loadMessagesFrom(index: Int, imCallback: ImCallback?)
    abstract fun loadHistory(imCallback: ImCallback?)
    /**
     * Observer registration is split across add, remove and notify methods, so a listener that is
     * added must be removed separately through this method.
     */
    abstract fun removeMessageObserver(listener: MessageListener)
    abstract fun notifyMessageChanged(index: Int, listener: MessageListener)
    abstract fun addMessageObserver(listener: MessageListener)
    abstract fun setCallback(imCallback: ConversationListener)
    abstract fun addListener(imEventListener: ChatEventListener)
    abstract fun insertGroupMessage(index: Int, msg: GroupMessage, imCallback: ImCallback?)
    abstract fun insertMessageFront(index: Int, msg: Message, imCallback: ImCallback?)
    abstract fun deleteMessageItem(msg: ChatListItem, isDeleted: Boolean, imCallback: ImCallback?)
    abstract fun sendTimedMessage(isDeleted: Boolean, index: Int, msg: Message, imCallback: ImCallback?)
    abstract fun updateMessageState(index: Int, state: Int, msg: Message, imCallback: ImCallback?)
    abstract fun sendGroupMessageWithFlag(isDeleted: Boolean, index: Int, msg: GroupMessage, imCallback: ImCallback?)
    abstract fun sendDaoDaoMessageAlt(msg: DaoDaoMessage, imCallback: ImCallback?)
    abstract fun sendGroupMessage(msg: GroupMessage, imCallback: ImCallback?)
    abstract fun sendMessageWithFlag(flag: Boolean, index: Int, msg: Message, imCallback: ImCallback?)
    /** Revokes a sent chat message (sends its revoke record). */
    abstract fun sendMessage(msg: Message, imCallback: ImCallback?)
    abstract fun sendDaoDaoMessage(msg: DaoDaoMessage, imCallback: ImCallback?)
    abstract fun appendMessage(index: Int, msg: Message, imCallback: ImCallback?)
    abstract fun setMessageListener(imEventListener: ChatEventListener)
    abstract fun refreshMessages()
    abstract fun clearMessages()
    abstract fun markMessageRead(index: Int, imCallback: ImCallback?)
    abstract fun removeMessageAt(index: Int, imCallback: ImCallback?)
    abstract fun insertMessageAt(index: Int, msg: Message, imCallback: ImCallback?)
    abstract fun replaceMessageAt(index: Int, msg: Message, imCallback: ImCallback?)
    abstract fun loadOlderMessages(imCallback: ImCallback?)
    /**
     * This is the only loader that returns its list directly instead of through a callback.
     */
    abstract fun queryMessageList(option: YWMessageListGetOption): List<Message>
    /**
     * Unlike the other loaders, this one takes a position, a long nd value, a long smsId and an
     * explicit limit.
     */
    abstract fun loadMessagesInRange(position: Int, nd: Long, smsId: Long, limit: Int, imCallback: ImCallback?)
    abstract fun loadLatestMessages(imCallback: ImCallback)
    abstract fun loadMessageList(option: YWMessageListGetOption, imCallback: ImCallback)
    /**
     * The factory lives in the companion object, so callers never reference the concrete class.
     */
    companion object {
        // Delegates to ImMessageManager, so callers depend only on this abstract type.
        @JvmStatic
        fun create(context: Context): ChatMessageDispatcher {
            // This compiles only if ImMessageManager.getInstance returns a subtype of this class.
            return ImMessageManager.getInstance(context)
        }

        // This is an alias for create, so both names yield the same object; @JvmStatic lets Java
        // call ChatMessageDispatcher.getInstance(context) without going through Companion.
        @JvmStatic
        fun getInstance(context: Context): ChatMessageDispatcher = create(context)
    }
}
