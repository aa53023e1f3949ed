/*
 * Deletes the locally stored group message identified by the message's group id and seq id, and
 * reports the outcome to an optional callback. run builds a cold flow that does the delete on
 * Dispatchers.IO and collects its single Boolean with a collector that turns it into onSuccess or
 * onFailure.
 */
package message.sender

import farm.friend.diff.AppDatabase
import cn.velmeria.common.torvedor.db.DatabaseManager
import database.table.function.GroupMessageTable
import group.chat.model.GroupMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import callback.ImCallback

class CheckGroupMessageTask(
    private val message: GroupMessage,
    private val callback: ImCallback?
) {
    
    suspend fun run() {
        GroupMessageExistsFlow(message)
            .createFlow()
            .flowOn(Dispatchers.IO)
            .collect(ExistsResultCollector(callback))
    }

    private class GroupMessageExistsFlow(
        private val message: GroupMessage
    ) {
        fun createFlow() = flow {
            val groupMessageTable = DatabaseManager.getDataTable(
                AppDatabase::class.java,
                GroupMessageTable::class.java
            )
                
            // When the table lookup returns null nothing is emitted, so neither callback method
            // runs.
            if (groupMessageTable != null) {
                val deletedCount = groupMessageTable.deleteBySeq(
                    message.groupId,
                    message.seqId
                )
                // True only when at least one row was deleted; a count of zero goes to onFailure.
                emit(deletedCount > 0)
            }
        }
    }

    private class ExistsResultCollector(
        private val callback: ImCallback?
    ) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                callback?.onSuccess(true)
            } else {
                callback?.onFailure(-100007, "delete failed", false)
            }
        }
    }
}
