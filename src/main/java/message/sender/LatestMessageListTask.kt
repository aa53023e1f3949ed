/*
 * Loads up to 20 stored messages of one chat, starting from the option's last message seq, and
 * hands the list to the callback. The query runs upstream on Dispatchers.IO through flowOn, while
 * the collector, and so the callback, runs in the coroutine that calls run.
 */
package message.sender

import farm.friend.diff.AppDatabase
import cn.velmeria.common.torvedor.db.DatabaseManager
import database.table.function.GroupMessageTable
import im.api.model.YWMessageListGetOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import callback.ImCallback

class LatestMessageListTask(
    private val option: YWMessageListGetOption,
    private val callback: ImCallback
) {
    
    suspend fun run() {
        LatestMessageListFlow(option)
            .createFlow()
            .flowOn(Dispatchers.IO)
            .collect(LatestMessageListCollector(callback))
    }

    private class LatestMessageListFlow(
        private val option: YWMessageListGetOption
    ) {
        fun createFlow() = flow {
            val messageTable = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                GroupMessageTable::class.java
            )
            // A null table yields an empty list rather than no emission, so onSuccess still runs,
            // with an empty list.
            val messageList = messageTable?.getMessagesInSeqRange(
                option.chatId,
                20, // fixed page size
                option.lastMsgSeq
            ) ?: ArrayList<Any>()
            
            emit(messageList)
        }
    }

    private class LatestMessageListCollector(
        private val callback: ImCallback
    ) : kotlinx.coroutines.flow.FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            // The list reaches the callback exactly as the query returned it.
            callback.onSuccess(value)
        }
    }
}
