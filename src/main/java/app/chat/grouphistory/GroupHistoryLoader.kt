/*
 * Loads and holds one group conversation's message history in an in-memory list, shared between
 * background fetch callbacks and callers, with nearly all list access wrapped in
 * synchronized(messages). fetchMessages runs on an IO scope: a newer page is anchored at the first
 * item and inserted at the head, while an older page is anchored at the last item and appended
 * through insertMessages. Both then read a count from getMessageType on IO and compare it with the
 * list size to set canLoadMore before posting a MessageProxy notice. refreshLatest,
 * fetchMessagesAfter and setSearchResults replace the whole list, and the remaining methods edit
 * or look up single entries.
 */
package app.chat.grouphistory

import app.chat.ChatMessageDispatcher
import app.context.AppContext
import callback.SendCallback
import cn.velmeria.common.torvedor.utils.MessageProxy
import group.chat.model.GroupMessage
import im.api.model.YWMessageListGetOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import message.model.GiftSpreadData

/**
 * 按 conversationId 拉群聊历史消息
 */
class GroupHistoryLoader(val conversationId: Int) {

    /**
     * Background scope used by fetchMessages and refreshLatest, so dispatcher calls do not run on
     * the caller's thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Set to true by OlderPageCallback when a page has at least 20 items; cleared by refreshLatest
     * and by an empty older page.
     */
    var hasMore = false
    /**
     * Otherwise kept true while the list holds fewer messages than the count from getMessageType;
     * setSearchResults and LatestPageCallback also write it.
     */
    private var canLoadMore = true
    /**
     * Stored by setSearchResults as given.
     */
    private var searchIndex = 0

    /**
     * Paged loads keep this sorted by ascending seqId, but addMessage and setSearchResults add
     * items without sorting.
     */
    val messages = mutableListOf<GroupMessage>()
    /**
     * Sorts ascending by seqId: seqId 5 comes before 9 because 5 - 9 is negative.
     */
    val seqIdComparator = Comparator<GroupMessage> { lhs, rhs -> lhs.seqId - rhs.seqId }

    /**
     * Returns at once; the result only arrives later through a MessageProxy notice.
     */
    fun fetchMessages(older: Boolean) {
        scope.launch {
            if (older) {
                fetchOlderMessages()
            } else {
                fetchNewerMessages()
            }
        }
    }

    suspend fun fetchMessagesAfter(msg: GroupMessage) {
        withContext(Dispatchers.IO) {
            // Loads a 20-item page anchored at msg.seqId; OlderPageCallback then replaces the
            // whole list rather than merging into it.
            val option = YWMessageListGetOption(2, 2, conversationId, 20, msg.seqId)
            ChatMessageDispatcher.create(AppContext.getContext())
                .loadMessageList(option, OlderPageCallback())
        }
    }

    private fun fetchNewerMessages() {
        val latest = getFirstMessage()
        // With an empty list, the anchor is Int.MAX_VALUE and no anchor message is passed.
        val option = YWMessageListGetOption(2, 1, conversationId, 20, latest?.seqId ?: Int.MAX_VALUE, latest, 0L)
        val dispatcher = ChatMessageDispatcher.create(AppContext.getContext())
        dispatcher.fetchOlderMessages(option, object : SendCallback() {
            override fun onSuccess(resp: Any) = onMessagesLoaded(resp as List<GroupMessage>)

            private fun onMessagesLoaded(data: List<GroupMessage>) {
                // Sorts a copy, so the response list itself is left unchanged.
                val msgs = ArrayList<GroupMessage>(data)
                msgs.sortWith(seqIdComparator)
                msgs.forEach { normalizeState(it) }
                // The coroutine runs on Main, and flowOn moves only the count lookup to IO, so
                // collect and the notice run on the main thread.
                MainScope().launch(Dispatchers.Main) {
                    flow {
                        val type = ChatMessageDispatcher.create(AppContext.getContext())
                            .getMessageType(2, conversationId)
                        emit(type)
                    }
                        .flowOn(Dispatchers.IO)
                        .collect { type ->
                            synchronized(messages) {
                                // Index 0 places the whole sorted batch ahead of the current
                                // items, keeping the batch's own order.
                                messages.addAll(0, msgs)
                                // For example, a count of 50 and 40 held gives true; 50 held gives
                                // false.
                                canLoadMore = messages.size < type
                            }
                            // 第三个参数：0 插到头部，1 追加到尾部，2 没有更多数据
                            MessageProxy.sendMessage(40130016, conversationId, 0, canLoadMore)
                        }
                }
            }
        })
    }

    private inner class OlderPageCallback : SendCallback() {
        override fun onSuccess(resp: Any) = onMessagesLoaded(resp as List<GroupMessage>)

        private fun onMessagesLoaded(data: List<GroupMessage>) {
            val msgs = ArrayList<GroupMessage>(data)
            // An empty page leaves the list and hasMore as they are and sends no notice.
            if (msgs.isEmpty()) return
            msgs.sortWith(seqIdComparator)
            // A full page of 20 suggests more may exist; 19 items sets it to false.
            hasMore = msgs.size >= 20
            synchronized(messages) {
                messages.clear()
                messages.addAll(msgs)
            }
            MessageProxy.sendMessage(40130031, conversationId, true)
        }
    }

    /**
     * Replaces the list with the results as given, without sorting, and posts the notice while
     * still holding the lock.
     */
    fun setSearchResults(searchList: List<GroupMessage>, canLoadOlder: Boolean, index: Int) {
        synchronized(messages) {
            messages.clear()
            messages.addAll(searchList)
            canLoadMore = canLoadOlder
            searchIndex = index
            MessageProxy.sendMessage(40070044, conversationId)
        }
    }

    fun replaceMessage(tempSmsId: Long, newMsg: GroupMessage) {
        synchronized(messages) {
            // Every entry with the matching smsId is replaced, not just the first; set() is not a
            // structural change, so the iteration stays valid.
            messages.forEachIndexed { idx, m ->
                if (m.smsId == tempSmsId) messages[idx] = newMsg
            }
            MessageProxy.sendMessage(40130012, newMsg.groupId)
        }
    }

    fun addMessage(message: GroupMessage) {
        synchronized(messages) { messages.add(message) }
    }

    /**
     * Linear scan that returns the first match, or null.
     */
    fun findBySeqId(seqId: Int): GroupMessage? = synchronized(messages) {
        messages.firstOrNull { it.seqId == seqId }
    }

    fun markSendFailed(seqId: Int) {
        // When nothing matches, nothing changes and no notice is sent.
        findBySeqId(seqId)?.let {
            it.state = 4
            MessageProxy.sendMessage(40130012, it.groupId)
        }
    }

    fun clearMessages() {
        synchronized(messages) { messages.clear() }
        MessageProxy.sendMessage(40130012, conversationId)
    }

    /**
     * The notice is sent even when no entry matched.
     */
    suspend fun removeMessageBySeqId(seqId: Int) = withContext(Dispatchers.IO) {
        synchronized(messages) {
            messages.removeAll {
                it.seqId == seqId
            }
        }
        MessageProxy.sendMessage(40130012, conversationId)
    }

    /**
     * Scans from the end, so only the last entry with that seqId is removed; no notice is sent.
     */
    fun removeMessage(message: GroupMessage): Boolean {
        synchronized(messages) {
            for (i in messages.indices.reversed()) {
                if (messages[i].seqId == message.seqId) {
                    messages.removeAt(i)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns the first entry in list order with a larger smsId, ioType 1, mediaType 31 and a
     * state other than 4.
     */
    fun findMediaAfter(afterSmsId: Long): GroupMessage? {
        synchronized(messages) {
            for (m in messages) {
                if (m.smsId > afterSmsId && m.ioType == 1
                    && m.mediaType == 31
                    && m.state != 4
                ) return m
            }
        }
        return null
    }

    fun markGiftGot(giftId: Long, got: Boolean) {
        synchronized(messages) {
            for (m in messages) {
                // Only the first message whose gift session matches is updated, because of the
                // break.
                val spread = m.getData(GiftSpreadData::class.java)
                if (spread != null && spread.giftSessionId == giftId) {
                    spread.setIsGot(got)
                    break
                }
            }
        }
    }

    private fun getFirstMessage(): GroupMessage? =
        synchronized(messages) { messages.firstOrNull() }

    private fun getLastMessage(): GroupMessage? =
        synchronized(messages) { messages.lastOrNull() }

    /**
     * Appends the sorted batch at the tail, using the same count rule as the head insert.
     */
    private fun insertMessages(batch: ArrayList<GroupMessage>) {
        batch.sortWith(seqIdComparator)
        batch.forEach { normalizeState(it) }
        MainScope().launch(Dispatchers.Main) {
            flow {
                val dispatcher = ChatMessageDispatcher.create(AppContext.getContext())
                val type = dispatcher.getMessageType(2, conversationId)
                emit(type)
            }
                .flowOn(Dispatchers.IO)
                .collect { type ->
                    synchronized(messages) {
                        messages.addAll(batch)
                        canLoadMore = messages.size < type
                    }
                    MessageProxy.sendMessage(40130016, conversationId, 1, canLoadMore)
                }
        }
    }

    private fun normalizeState(msg: GroupMessage) {
        // A message in state 3 that GroupChatManager still reports as sending is shown as state 1.
        if (msg.state == 3 && GroupChatManager.isSending(msg.seqId)) {
            msg.state = 1
        }
    }

    private fun fetchOlderMessages() {
        val anchor = getLastMessage()
        // With an empty list the anchor is Int.MAX_VALUE, as in fetchNewerMessages.
        val option = YWMessageListGetOption(2, 2, conversationId, 20, anchor?.seqId ?: Int.MAX_VALUE, anchor, 0L)
        ChatMessageDispatcher.create(AppContext.getContext())
            .fetchOlderMessages(option, object : SendCallback() {
                override fun onSuccess(resp: Any) {
                    onMessagesLoaded(resp as List<GroupMessage>)
                }

                private fun onMessagesLoaded(data: List<GroupMessage>) {
                    val msgs = ArrayList<GroupMessage>(data)
                    if (msgs.isEmpty()) {
                        // canLoadMore is left as it is; the listener receives the no-more flag as
                        // 2 and false.
                        hasMore = false
                        MessageProxy.sendMessage(40130016, conversationId, 2, false)
                    } else {
                        insertMessages(msgs)
                    }
                }
            })
    }

    fun refreshLatest() {
        // Cleared before the fetch starts, so it stays false until an older page refills it.
        hasMore = false
        scope.launch {
            // Asks for only the 10 newest messages, anchored at Int.MAX_VALUE with no anchor
            // message.
            val option = YWMessageListGetOption(2, 1, conversationId, 10, Int.MAX_VALUE, null)
            ChatMessageDispatcher.create(AppContext.getContext())
                .fetchOlderMessages(option, LatestPageCallback())
        }
    }

    private inner class LatestPageCallback : SendCallback() {
        override fun onSuccess(resp: Any) = onMessagesLoaded(resp as List<GroupMessage>)

        private fun onMessagesLoaded(data: List<GroupMessage>) {
            val msgs = ArrayList<GroupMessage>(data)
            msgs.sortWith(seqIdComparator)
            msgs.forEach { normalizeState(it) }
            synchronized(messages) {
                messages.clear()
                messages.addAll(msgs)
            }
            // Only ever raises the flag; with fewer than 10 messages it keeps its previous value.
            if (messages.size >= 10) canLoadMore = true
            MessageProxy.sendMessage(40130030, conversationId, canLoadMore)
        }
    }
}
