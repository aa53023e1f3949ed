/*
 * Holds a window of one group's messages around a search hit and grows it page by page. The load
 * entry points hand work to Dispatcher.runOnDBSingleThread, or, for loadMore, call
 * MessageHistoryLoader directly. Callback objects write results into messageList, the seq bounds
 * and the two flags, then call checkAndMergeData. Once hasMoreRemote is false, checkAndMergeData
 * compares lastSeqId with the newest stored seqId and hands the list to the group session,
 * appending one stored page first when they differ. Callbacks and local loads share these fields,
 * and reset clears them.
 */
package group.chat.search

import app.chat.grouphistory.GroupChatManager
import app.group.callback.MessageHistoryLoader
import chat.message.ChatRepository
import chat.message2.MessageHelper
import chat.message2.QuoteMessageData
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import farm.friend.diff.AppDatabase
import database.table.function.GroupMessageTable
import group.chat.model.GroupMessage
import logging.Logger2

class GroupMessageSearchPager(internal var groupId: Int) {
    /**
     * Set true when the first load returns messages; LoadMoreCallback reuses it as a "full older
     * page arrived" flag, and its value is passed to setSearchResults.
     */
    var hasLocalData = false
        internal set
    /**
     * While true, checkAndMergeData returns false at once and the session is not given results.
     */
    var hasMoreRemote = false
        internal set
    /**
     * firstSeqId and lastSeqId copy the seqIds at the ends of messageList and anchor older and
     * newer loadMore calls; reset returns both to 0.
     */
    internal var firstSeqId = 0
    internal var lastSeqId = 0

    /**
     * Older pages go in at index 0 and newer ones are appended, so the list's first and last
     * elements match the seq bounds.
     */
    val messageList = ArrayList<GroupMessage>()
    /**
     * A batch of exactly 50 counts as "more may follow"; e.g. 37 messages ends paging in that
     * direction.
     */
    internal val pageSize = 50


    private fun fetchAroundSeq(seqId: Int) {
        val callback = SearchAroundSeqCallback(seqId, this)
        MessageHistoryLoader.loadMessages(groupId, seqId, callback)
    }


    private fun fetchAroundSmsId(smsId: Long) {
        val callback = SearchAroundSmsCallback(smsId, this)
        MessageHistoryLoader.loadMessagesAround(groupId, smsId, callback)
    }

    private fun fetchLocalAroundSmsId(smsId: Long) {
        val table = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
        // The bounds move only when this returns a non-empty list, so an empty result leaves them
        // at their earlier values.
        val messages = table?.getMessagesByDay(groupId, smsId)
        if (messages != null && !messages.isEmpty()) {
            messageList.addAll(messages)
            lastSeqId = messages.last().seqId
            firstSeqId = messages.first().seqId
        }
        // -1 means no table or no stored message, which forces hasMoreRemote true; e.g. latest
        // stored seq 120 with lastSeqId 120 gives false, so the merge below can run.
        val maxSeq = table?.getLatestMessage(groupId)?.seqId?:-1
        hasMoreRemote = maxSeq == -1 || lastSeqId != maxSeq

        hasLocalData = messages != null && !messages.isEmpty()
        MessageProxy.sendMessage(40070042, groupId, messages?.size?:0, true)
        checkAndMergeData()
    }

    fun removeSmsMessage(message: GroupMessage) {
        val table = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
        // Deletes the row first, then rewrites quotes that reference the deleted smsId in any
        // stored message for the group.
        table?.deleteBySmsId(message.smsId)
        val messages = table?.getCsidMessages(message.groupId)
        var modified = false
        if (messages != null && !messages.isEmpty()) {
            for (i in messages) {
                val messageData = i.getData(QuoteMessageData::class.java)
                if (messageData != null) {
                    val csid = messageData.csid
                    // Quotes that point at the deleted message get type -2
                    if (csid == message.smsId) {
                        messageData.quoteType = -2
                        table?.updateData(i)
                        modified = true
                    }
                }
            }
        }

        removeFromMessageList(message)

        ChatRepository.getInstance().insertMessage(message)

        // Sent only when at least one quote was rewritten.
        if (modified) {
            MessageProxy.sendMessage(40070039, message.userId)
        }

        MessageHelper.notifyMessageChanged(message.groupId, message.smsId)
    }

    /**
     * Removes only the first element equal to the message, under the list lock, and sends the
     * list-changed notice even when nothing matched.
     */
    private fun removeFromMessageList(message: GroupMessage) {
        synchronized(messageList) {
            val iterator = messageList.iterator()
            while (iterator.hasNext()) {
                val m = iterator.next()
                if (m == message) {
                    iterator.remove()
                    break
                }
            }
            MessageProxy.sendMessage(40070045, groupId)
        }
    }

    fun loadAroundSeq(seqId: Int) {
        // A seqId of 0, the value reset leaves, starts no load.
        if (seqId != 0) {
            Dispatcher.runOnDBSingleThread { fetchAroundSeq(seqId) }
        }
    }

    fun loadAroundSmsId(smsId: Long) {
        if (smsId != 0L) {
            Dispatcher.runOnDBSingleThread { fetchAroundSmsId(smsId) }
        }
    }

    fun loadLocalAroundSmsId(smsId: Long) {
        Dispatcher.runOnDBSingleThread { fetchLocalAroundSmsId(smsId) }
    }

    /**
     * Returns true only after handing results to the session; false when newer pages may remain or
     * nothing is stored for the group.
     */
    fun checkAndMergeData(): Boolean {
        if (hasMoreRemote) {
            return false
        }
        val table = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
        val lastMessage = table?.getLatestMessage(groupId)
        if (lastMessage != null) {
            val session = GroupChatManager.getOrCreateSession(groupId)

            if (lastMessage.seqId == lastSeqId) {
                session?.setSearchResults(messageList, hasLocalData, firstSeqId);
                Logger2.log("ChatSearch", "checkAndMergeData lastMessage.seqId == lastSeqId")
                return true
            } else {
                // Local data is behind the latest message: load the next page after lastSeqId
                val msgs = table?.loadMessages(groupId, lastSeqId, true, pageSize)
                // Recomputed from this local page: a full 50 keeps it true, so the session is
                // updated now but a later loadMore(true) can fetch more.
                hasMoreRemote = msgs != null && msgs.size == pageSize
                if (msgs != null && !msgs.isEmpty()) {
                    lastSeqId = msgs.last().seqId
                    messageList.addAll(msgs)
                }
                session?.setSearchResults(messageList, hasLocalData, firstSeqId);
                Logger2.log("ChatSearch", "checkAndMergeData load next all message ")
                return true
            }
        }

        return false
    }

    fun deleteMessage(message: GroupMessage?) {
        // Null is ignored; otherwise the delete runs on the DB single thread.
        if (message == null) {
            return
        }
        Dispatcher.runOnDBSingleThread { removeSmsMessage(message) }
    }

    fun loadMore(isLoadNewer: Boolean) {
        // The lock covers only issuing the request; LoadMoreCallback updates the list later,
        // outside this block.
        synchronized(messageList) {
            val callback = LoadMoreCallback(isLoadNewer, this)
            // Newer pages start from lastSeqId and older pages from firstSeqId.
            MessageHistoryLoader.loadMessagesByType(groupId, if (isLoadNewer) lastSeqId else firstSeqId,
                isLoadNewer, pageSize, callback)
        }
    }

    fun reset() {
        hasLocalData = false
        hasMoreRemote = false
        // groupId becomes 0, so later calls target group 0 until it is set again.
        groupId = 0
        messageList.clear()
        firstSeqId = 0
        lastSeqId = 0
    }

}
