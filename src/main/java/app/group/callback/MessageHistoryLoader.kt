/*
 * Queries the group message table on the single database thread and invokes the callback on that
 * same thread. Each call looks up the table afresh. loadMessagesAround first resolves an smsId to
 * its seqId and then pages from there.
 */
package app.group.callback

import farm.friend.diff.AppDatabase
import common.ui.ResultCallback
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import database.table.function.GroupMessageTable
import group.chat.model.GroupMessage

object MessageHistoryLoader {
    fun loadMessages(groupId: Int, seqId: Int, callback: ResultCallback<List<GroupMessage>?>?) {
        Dispatcher.runOnDBSingleThread {
            val dataTable = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                GroupMessageTable::class.java
            )
            // Without a table the callback gets null. Otherwise it gets a page of at most the 50
            // rows the query is asked for, starting at seqId.
            val messages = dataTable?.getMessagesFromSeq(groupId, seqId, 50)
            callback?.onResult(messages)
        }
    }

    fun loadMessagesAround(groupId: Int, smsId: Long, callBack: ResultCallback<List<GroupMessage>>) {
        Dispatcher.runOnDBSingleThread {
            val dataTable = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                GroupMessageTable::class.java
            )
            // A missing table, an unknown smsId or a null page each leave this list empty, so
            // callBack receives a list rather than null in all of those cases.
            val messages = ArrayList<GroupMessage>()
            if (dataTable != null) {
                val message = dataTable.findBySmsId(smsId)
                if (message != null) {
                    val messagesFromSeq = dataTable.getMessagesFromSeq(groupId, message.seqId, 50)
                    if (messagesFromSeq != null) {
                        messages.addAll(messagesFromSeq)
                    }
                }
            }
            callBack.onResult(messages)
        }
    }

    fun loadLatestMessages(groupId: Int, callback: ResultCallback<List<Long>?>?) {
        Dispatcher.runOnDBSingleThread {
            val dataTable = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                GroupMessageTable::class.java
            )
            // The callback gets the Long list from getLeaveTimes, or null when the table is
            // missing.
            val messages = dataTable?.getLeaveTimes(groupId)
            callback?.onResult(messages)
        }
    }

    fun loadMessagesByType(
        groupId: Int,
        messageType: Int,
        ascending: Boolean,
        limit: Int,
        callback: ResultCallback<List<GroupMessage>?>?
    ) {
        Dispatcher.runOnDBSingleThread {
            val dataTable = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                GroupMessageTable::class.java
            )
            // A null table or a null query result becomes an empty ArrayList, so a callback that
            // is present never sees null.
            val messages = dataTable?.loadMessages(groupId, messageType, ascending, limit)
                ?: ArrayList()
            callback?.onResult(messages)
        }
    }

}
