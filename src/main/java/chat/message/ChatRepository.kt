/*
 * Declares the contract for a chat list store: positional access to ChatListItem entries, sorting
 * and removal, unread totals, per-record extra info, drafts, message insert and status updates,
 * and registration of ChatEventListener observers. Callers get a concrete instance through the
 * companion's getInstance, so they depend on this type rather than on the implementing class.
 */
package chat.message

import callback.ChatEventListener
import callback.ImCallback
import message.model.DraftBoxData
import message.model.InteractionNotify
import message.model.Message
import message.model.MessageExInfo

//数据读写接口
abstract class ChatRepository {
    /**
     * The return type is nullable, so callers must handle a position that yields no item.
     */
    abstract fun getItem(position: Int): ChatListItem?
    abstract fun setItems(items: Int, type: ImCallback)
    /**
     * The callback is nullable here and in sortItems, unlike setItems, which requires an
     * ImCallback.
     */
    abstract fun applyItem(items: ChatListItem, type: Boolean, callback: ImCallback?)
    abstract fun updateItem(item: ChatListItem)
    abstract fun removeItemAt(position: Int)
    abstract fun removeItem(item: ChatListItem)
    abstract fun sortItems(callback: ImCallback?, comparator: Comparator<ChatListItem>)
    abstract fun getItemCount(): Int
    abstract fun getUnreadTotal(): Int
    abstract fun close()
    abstract fun reload()
    abstract fun getExtraInfo(categoryType: Int, recordId: Int): MessageExInfo?
    abstract fun updateExtraInfo(contactInfo: MessageExInfo?)
    abstract fun clearUnread()
    abstract fun markAllRead()
    abstract fun saveDraft(data: DraftBoxData?)
    abstract fun clearMessages()
    abstract fun insertMessage(msg: Message?)
    abstract fun updateMessageStatus(msg: Message, newStatus: Int)
    abstract fun removeMessage(msg: Message)
    abstract fun updateReadState(status: Int, subStatus: Int, newStatus: Long)
    abstract fun addItem(item: ChatListItem)
    abstract fun removeGroup(groupId: Int)
    abstract fun refresh()
    abstract fun updateNotify(notify: InteractionNotify?)
    abstract fun addObserver(callback: ChatEventListener)
    abstract fun removeObserver(callback: ChatEventListener)
    abstract fun release()
    abstract fun clearAll()

    companion object {
        // 单例
        fun getInstance(): ChatRepository {
            // Delegates to ConversationManagerImpl.instance, so the implementation is chosen
            // there.
            return ConversationManagerImpl.instance
        }
    }
}
