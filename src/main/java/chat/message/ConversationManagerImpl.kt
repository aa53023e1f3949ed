package chat.message

import app.message.cache.MessageExCache
import app.message.cache.PlacedTopInfo
import app.prefs.NotifySettings
import app.prefs.UserSettings
import callback.ChatEventListener
import callback.ImCallback
import chat.summary.MessageSummary
import cn.velmeria.common.torvedor.base.db.DbCommon
import cn.velmeria.common.torvedor.db.DatabaseManager
import data.store.InteractionNotifyTable
import database.table.function.GroupMessageTable
import database.table.function.MessageTable
import database.table.function.PlacedTopTable
import draft.DraftBoxManager
import farm.friend.diff.AppDatabase
import group.chat.model.GroupMessage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import message.model.DraftBoxData
import message.model.InteractionNotify
import message.model.Message
import message.model.MessageExInfo

/**
 * The conversation list (the home message tab): one ChatListItem per private chat (type 1), group
 * (type 2), interaction notices (type 4), the official account (type 5, user 10002), the room
 * notices (type 6, user 10001) and the system messages (type 7, user 10000). Items are keyed by
 * type and index (the peer's user id or the group id). It is filled from the message tables when
 * the IM starts and kept up to date by the message managers; observers hear of every change on the
 * main thread.
 */
class ConversationManagerImpl private constructor() : ChatRepository() {

    private val items = ConcurrentHashMap<String, ChatListItem>()
    private val observers = CopyOnWriteArrayList<ChatEventListener>()
    private val extraInfoCache = MessageExCache()

    @Volatile
    private var extraInfoLoaded = false

    private fun keyOf(type: Int, index: Int): String = "${type}_$index"

    private fun keyOf(item: ChatListItem): String = keyOf(item.getType(), item.getIndex())

    /** The conversation type of a chat with this user. */
    private fun typeOfUser(userId: Int): Int = when (userId) {
        10000 -> 7
        10001 -> 6
        10002 -> 5
        else -> 1
    }

    private fun typeOf(message: Message): Int =
        if (message is GroupMessage) 2 else typeOfUser(message.userId)

    private fun indexOf(message: Message): Int =
        if (message is GroupMessage) message.groupId else message.userId

    /** True when [message] is the one the item shows or comes after it. */
    private fun isSameOrNewer(message: Message, current: Message): Boolean {
        if (message.smsId != 0L && message.smsId == current.smsId) return true
        if (message.seqId != 0 && message.seqId == current.seqId) return true
        if (message.leaveDT != current.leaveDT) return message.leaveDT > current.leaveDT
        return message.seqId >= current.seqId
    }

    /** Incoming and not yet read (state 0), as the tables count unread messages. */
    private fun isUnread(message: Message): Boolean = message.ioType == 1 && message.state == 0

    /** A conversation the user hid stays out of the list until something newer arrives. */
    private fun isHidden(item: ChatListItem): Boolean {
        val hiddenDate = UserSettings.getConversationHiddenDate(item.getType(), item.getIndex())
        return hiddenDate > 0 && item.computeLeaveTime() <= hiddenDate
    }

    private fun notifyAdded(item: ChatListItem) {
        MainScope().launch(Dispatchers.Main) {
            observers.forEach { it.onConversationAdded(item) }
        }
    }

    private fun notifyChanged(item: ChatListItem) {
        MainScope().launch(Dispatchers.Main) {
            observers.forEach { it.onConversationChanged(item) }
        }
    }

    private fun notifyReloaded() {
        MainScope().launch(Dispatchers.Main) {
            observers.forEach { it.onConversationsReloaded() }
        }
    }

    private fun notifyCleared() {
        MainScope().launch(Dispatchers.Main) {
            observers.forEach { it.onConversationsCleared() }
        }
    }

    private fun ensureExtraInfo() {
        if (!extraInfoLoaded) {
            extraInfoCache.reload()
            extraInfoLoaded = true
        }
    }

    /**
     * Shows [message] in its conversation (creating the conversation when there is none) and moves
     * the unread count by [unreadDelta] (only an unread incoming message raises it).
     */
    private fun applyMessage(message: Message, unreadDelta: Int) {
        val type = typeOf(message)
        val index = indexOf(message)
        val key = keyOf(type, index)
        var added = false
        val item = synchronized(items) {
            items[key] ?: ChatListItem(type, index).also {
                items[key] = it
                added = true
            }
        }
        val current = item.getMessage()
        if (current == null || isSameOrNewer(message, current)) {
            item.setMessage(message)
        }
        if (unreadDelta < 0 || (unreadDelta > 0 && isUnread(message))) {
            item.setGroupUnreadCount(item.getUnreadCount() + unreadDelta)
        }
        if (added) notifyAdded(item) else notifyChanged(item)
    }

    /** Reads the whole list from the database; observers are told once it is in place. */
    private fun loadFromDatabase() {
        val loaded = HashMap<String, ChatListItem>()
        val messageTable = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
        if (messageTable != null) {
            // Messages come in seq_id order, so the last one of each user is the latest.
            val latest = HashMap<Int, Message>()
            val unread = HashMap<Int, Int>()
            for (message in messageTable.loadAllMessages()) {
                latest[message.userId] = message
                if (isUnread(message)) {
                    unread[message.userId] = (unread[message.userId] ?: 0) + 1
                }
            }
            for ((userId, message) in latest) {
                val item = ChatListItem(typeOfUser(userId), userId)
                item.setMessage(message)
                item.setGroupUnreadCount(unread[userId] ?: 0)
                loaded[keyOf(item)] = item
            }
        }
        val groupTable = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
        if (groupTable != null) {
            val unreadCounts = groupTable.getUnreadCounts()
            for (message in groupTable.getLatestPerGroup()) {
                val item = ChatListItem(2, message.groupId)
                item.setMessage(message)
                item.setGroupUnreadCount(unreadCounts.get(message.groupId, 0))
                loaded[keyOf(item)] = item
            }
        }
        val drafts = DraftBoxManager.getInstance()
        drafts.loadDrafts()
        for (draft in drafts.getDrafts().values) {
            val type = if (draft.draftType == 3) 5 else typeOfUser(draft.peerId)
            val index = if (draft.draftType == 3) 10002 else draft.peerId
            val item = loaded[keyOf(type, index)]
            if (item != null) {
                item.setDraft(draft)
                item.computeLeaveTime()
            } else {
                MessageSummary.createDraftEvent(draft)?.let {
                    // The official account's draft item gets its user id as index.
                    if (it.getType() == 5) it.setIndex(10002)
                    it.setDraft(draft)
                    loaded[keyOf(it)] = it
                }
            }
        }
        if (NotifySettings.isInteractionNotify()) {
            val notifyTable = DatabaseManager.getDataTable(DbCommon::class.java, InteractionNotifyTable::class.java)
            val item = ChatListItem(4, 0)
            item.setNotify(notifyTable?.getLatestNotify())
            item.setGroupUnreadCount(notifyTable?.getUnreadCount() ?: 0)
            loaded[keyOf(item)] = item
        }
        val topTable = DatabaseManager.getDataTable(AppDatabase::class.java, PlacedTopTable::class.java)
        topTable?.queryPlacedTopList()?.forEach { info ->
            // The row keeps the conversation type in its type column and the index in user_id.
            val item = loaded[keyOf(info.pendingCount, info.userId)]
            if (item != null && info.isPlacedTop) {
                item.setTop(true)
                item.setSortTime(info.date)
            }
        }
        synchronized(items) {
            items.clear()
            for ((key, item) in loaded) {
                if (!isHidden(item)) items[key] = item
            }
        }
        extraInfoCache.reload()
        extraInfoLoaded = true
        Logger2.log("ConversationManager", "loaded ${items.size} conversations")
        notifyReloaded()
    }

    /**
     * The conversation with this user, or with this group when no user chat has that id; index 0
     * is the interaction notices.
     */
    override fun getItem(position: Int): ChatListItem? {
        return items[keyOf(typeOfUser(position), position)] ?: items[keyOf(2, position)]
            ?: items[keyOf(4, position)]
    }

    /** Hands the conversation with this peer to the callback (nothing when there is none). */
    override fun setItems(items: Int, type: ImCallback) {
        val item = getItem(items) ?: return
        type.onSuccess(item)
    }

    /** Pins ([type] true) or unpins the conversation; the pin survives restarts. */
    override fun applyItem(items: ChatListItem, type: Boolean, callback: ImCallback?) {
        val now = System.currentTimeMillis() / 1000
        items.setTop(type)
        items.setSortTime(if (type) now else 0)
        val info = PlacedTopInfo()
        info.userId = items.getIndex()
        info.isPlacedTop = type
        info.date = now
        info.pendingCount = items.getType()
        DatabaseManager.getDataTable(AppDatabase::class.java, PlacedTopTable::class.java)?.savePlacedTop(info)
        notifyReloaded()
        MainScope().launch(Dispatchers.Main) {
            callback?.onSuccess(true)
        }
    }

    /** Drops what the conversation keeps besides its messages (its pin and its draft), before it is deleted. */
    override fun updateItem(item: ChatListItem) {
        if (item.isTop()) {
            val info = PlacedTopInfo()
            info.userId = item.getIndex()
            info.isPlacedTop = false
            info.date = 0
            info.pendingCount = item.getType()
            DatabaseManager.getDataTable(AppDatabase::class.java, PlacedTopTable::class.java)?.savePlacedTop(info)
            item.setTop(false)
        }
        if (item.getDraft() != null) {
            DraftBoxManager.getInstance().deleteDraft(item)
        }
    }

    /** The user read the chat with this peer: its unread count goes to 0. */
    override fun removeItemAt(position: Int) {
        val item = getItem(position) ?: return
        if (item.getUnreadCount() != 0) {
            item.setGroupUnreadCount(0)
            notifyReloaded()
        }
    }

    /** Takes the conversation out of the list (its draft, if any, is deleted with it). */
    override fun removeItem(item: ChatListItem) {
        val removed = synchronized(items) { items.remove(keyOf(item)) }
        if (item.getDraft() != null) {
            DraftBoxManager.getInstance().deleteDraft(item)
        }
        if (removed != null) notifyReloaded()
    }

    /** Hands the visible conversations, sorted by [comparator], to the callback on the main thread. */
    override fun sortItems(callback: ImCallback?, comparator: Comparator<ChatListItem>) {
        val list = ArrayList(items.values)
        list.sortWith(comparator)
        MainScope().launch(Dispatchers.Main) {
            callback?.onSuccess(list)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getUnreadTotal(): Int = items.values.sumOf { it.getUnreadCount() }

    /** Every unread message was marked read in the tables: the counts follow. */
    override fun close() {
        items.values.forEach { it.setGroupUnreadCount(0) }
        notifyReloaded()
    }

    /** Reads the list again from the database (e.g. a new friend changes how a chat is shown). */
    override fun reload() {
        loadFromDatabase()
    }

    override fun getExtraInfo(categoryType: Int, recordId: Int): MessageExInfo? {
        ensureExtraInfo()
        return extraInfoCache.get(categoryType, recordId)
    }

    /** Keeps the first extra info of a user and type; later ones are ignored. */
    override fun updateExtraInfo(contactInfo: MessageExInfo?) {
        ensureExtraInfo()
        extraInfoCache.put(contactInfo)
    }

    /** Builds the list from the database when the IM starts. */
    override fun clearUnread() {
        loadFromDatabase()
    }

    /** Marks every message and notice read, in the tables and in the list. */
    override fun markAllRead() {
        DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)?.markStaleSendStates()
        DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)?.updateStates()
        DatabaseManager.getDataTable(DbCommon::class.java, InteractionNotifyTable::class.java)?.markAllBrowsed()
        close()
    }

    override fun saveDraft(data: DraftBoxData?) {
        data ?: return
        DraftBoxManager.getInstance().saveDraftData(data)
    }

    /** Group messages were written to the table in bulk: the group conversations are read again. */
    override fun clearMessages() {
        val groupTable = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java) ?: return
        val unreadCounts = groupTable.getUnreadCounts()
        for (message in groupTable.getLatestPerGroup()) {
            val key = keyOf(2, message.groupId)
            val item = synchronized(items) {
                items[key] ?: ChatListItem(2, message.groupId).also { items[key] = it }
            }
            item.setMessage(message)
            item.setGroupUnreadCount(unreadCounts.get(message.groupId, 0))
        }
        notifyReloaded()
    }

    /**
     * The message was deleted from its table: a conversation that showed it shows the latest
     * message left, or leaves the list when none is left.
     */
    override fun insertMessage(msg: Message?) {
        msg ?: return
        val item = items[keyOf(typeOf(msg), indexOf(msg))] ?: return
        val shown = item.getMessage()
        if (shown != null && shown.smsId != msg.smsId) return
        val latest: Message? = if (msg is GroupMessage) {
            DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
                ?.getLatestMessage(msg.groupId)
        } else {
            DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
                ?.loadMessagesBefore(msg.userId, 0, 0, 1)?.lastOrNull()
        }
        if (latest != null) {
            item.setMessage(latest)
            notifyReloaded()
        } else if (item.getDraft() == null) {
            removeItem(item)
        }
    }

    /**
     * A message of the conversation was stored or changed: the conversation shows it when it is
     * the latest. [newStatus] moves the unread count: 1 for a message received, -1 for a revoked
     * unread one, 0 for a message of the user's own.
     */
    override fun updateMessageStatus(msg: Message, newStatus: Int) {
        applyMessage(msg, newStatus)
    }

    /** A message of the user's own (sending, sent, failed, a call record ...) changed: the conversation shows it. */
    override fun removeMessage(msg: Message) {
        applyMessage(msg, 0)
    }

    /**
     * Hides the conversation (MessageUINew stores the date in UserSettings): its messages up to
     * [newStatus] (seconds) are marked read and it leaves the list until a newer one arrives.
     */
    override fun updateReadState(status: Int, subStatus: Int, newStatus: Long) {
        when (status) {
            2 -> DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
                ?.updateStatesForGroup(subStatus)
            4 -> DatabaseManager.getDataTable(DbCommon::class.java, InteractionNotifyTable::class.java)
                ?.markAllBrowsed()
            else -> DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
                ?.markUserSendStates(subStatus)
        }
        val removed = synchronized(items) { items.remove(keyOf(status, subStatus)) }
        if (removed != null) {
            removed.setGroupUnreadCount(0)
            notifyReloaded()
        }
    }

    /** Puts the conversation in the list (replacing the one with the same type and index). */
    override fun addItem(item: ChatListItem) {
        val previous = synchronized(items) { items.put(keyOf(item), item) }
        if (previous == null) notifyAdded(item) else notifyReloaded()
    }

    /** The user left the group or it was dismissed: its conversation goes. */
    override fun removeGroup(groupId: Int) {
        val removed = synchronized(items) { items.remove(keyOf(2, groupId)) }
        if (removed != null) notifyReloaded()
    }

    /** Something the list shows changed as a whole (e.g. the group names arrived). */
    override fun refresh() {
        notifyReloaded()
    }

    /**
     * A new interaction notice (praise, friend online, pet feeding ...): it is stored, and the
     * notices conversation shows it with the count of unread notices.
     */
    override fun updateNotify(notify: InteractionNotify?) {
        notify ?: return
        val notifyTable = DatabaseManager.getDataTable(DbCommon::class.java, InteractionNotifyTable::class.java)
        notifyTable?.saveNotify(notify)
        NotifySettings.setInteractionNotify(true)
        val key = keyOf(4, 0)
        var added = false
        val item = synchronized(items) {
            items[key] ?: ChatListItem(4, 0).also {
                items[key] = it
                added = true
            }
        }
        item.setNotify(notify)
        item.setGroupUnreadCount(notifyTable?.getUnreadCount() ?: (item.getUnreadCount() + 1))
        if (added) notifyAdded(item) else notifyChanged(item)
    }

    override fun addObserver(callback: ChatEventListener) {
        observers.addIfAbsent(callback)
    }

    override fun removeObserver(callback: ChatEventListener) {
        observers.remove(callback)
    }

    /** The account logs out: the list and the caches are dropped (the tables stay). */
    override fun release() {
        items.clear()
        extraInfoLoaded = false
        notifyCleared()
    }

    /** All chat history is being deleted: the list is emptied. */
    override fun clearAll() {
        items.clear()
        notifyCleared()
    }

    companion object {
        @JvmStatic
        val instance: ConversationManagerImpl by lazy { ConversationManagerImpl() }
    }
}
