/*
 * Calls updateStatesForGroup on the group message table for one group id on Dispatchers.IO, then
 * reports success to an optional callback. The flow emits one value and the collector ignores it,
 * so the reported outcome never depends on what the table call did.
 */
package message.sender

import farm.friend.diff.AppDatabase
import cn.velmeria.common.torvedor.db.DatabaseManager
import database.table.function.GroupMessageTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import callback.ImCallback

class DeleteGroupMessageTask(
    private val groupId: Int,
    private val callback: ImCallback?
) {
    
    suspend fun run() {
        DeleteGroupMessageFlow(groupId)
            .createFlow()
            .flowOn(Dispatchers.IO)
            .collect(DeleteResultCollector(callback))
    }

    private class DeleteGroupMessageFlow(
        private val groupId: Int
    ) {
        fun createFlow() = flow {
            val groupMessageTable = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                GroupMessageTable::class.java
            )
            
            // A null table skips the update, but the next line still emits, so the callback still
            // gets onSuccess(true).
            groupMessageTable?.updateStatesForGroup(groupId)
            emit(true)
        }
    }

    private class DeleteResultCollector(
        private val callback: ImCallback?
    ) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            callback?.onSuccess(true)
        }
    }
}
