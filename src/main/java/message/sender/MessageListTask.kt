/*
 * Loads one page of a chat's stored messages, sized by option.count and anchored at
 * option.lastMsgSeq, and passes it to the callback. The query runs upstream on Dispatchers.IO
 * through flowOn; the collector that calls onSuccess runs in the caller's coroutine.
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

class MessageListTask(
    private val option: YWMessageListGetOption,
    private val callback: ImCallback
) {
    
    suspend fun run() {
        MessageListFlow(option)
            .createFlow()
            .flowOn(Dispatchers.IO)
            .collect(MessageListCollector(callback))
    }

    private class MessageListFlow(
        private val option: YWMessageListGetOption
    ) {
        fun createFlow() = flow {
            val messageTable = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                GroupMessageTable::class.java
            )
            // option.getType == 2 becomes the true flag for getMessagesPage, and every other value
            // passes false. When the table is null an empty list is emitted, so onSuccess still
            // fires.
            val messageList = messageTable?.getMessagesPage(
                option.chatId,
                option.count,
                option.lastMsgSeq,
                option.getType == 2
            ) ?: ArrayList<Any>()
            
            emit(messageList)
        }
    }

    private class MessageListCollector(
        private val callback: ImCallback
    ) : kotlinx.coroutines.flow.FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            callback.onSuccess(value)
        }
    }
}
