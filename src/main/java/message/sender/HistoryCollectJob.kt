/*
 * Moves one group's messages from GroupMessageTable2 into GroupMessageTable page by page on the IO
 * dispatcher, then hands the outcome to the callback registered in requestCallbacks for that
 * group. Each page of up to 40 rows after the current smsId cursor is copied, excluding media type
 * 38. An empty page triggers quote resolution and deletion of the group's rows from the second
 * table. After emitting, the repository's messages are cleared and each type 38 message is passed
 * to notifyMessageUpdated.
 */
package message.sender

import farm.friend.diff.AppDatabase
import chat.message.ChatRepository
import cn.velmeria.common.torvedor.db.DatabaseManager
import database.table.function.GroupMessageTable
import database.table.function.GroupMessageTable2
import group.chat.model.GroupMessage
import im.api.model.MessageHistoryResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun GroupMessageManager.HistoryCollectJob(groupId: Int) {
    flow {
        val messageSet = DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable::class.java)
        val messageSet2 =  DatabaseManager.getDataTable(AppDatabase::class.java, GroupMessageTable2::class.java)
        var lastMessageID = 0L
        val list = mutableListOf<GroupMessage>();
        val mediaMessageList = mutableListOf<GroupMessage>();
        // Without the second table nothing is emitted, so the group's callback is neither invoked
        // nor removed.
        if(messageSet2 == null) return@flow

        var total = 0
        var message: List<GroupMessage> = messageSet2.getMessagesAfter(groupId, 40, lastMessageID)
        while (true) {
            list.addAll(message)

            // 媒体类型为38的消息在结果发出后再单独通知更新
            mediaMessageList.addAll(message.filter { it.mediaType == 38})
            // Type 38 messages remain in list but are not saved or counted. Only an empty page
            // ends the loop.
            val pageLastID = message.lastOrNull()?.smsId
            // Filtering happens after the cursor is read, so a page made only of type 38 messages
            // still advances the cursor and is not read again.
            message = message.filter { it.mediaType != 38 }
            if(pageLastID != null) {
                // total counts only copied rows, so a page of 40 with 3 type 38 messages adds 37.
                total += message.size
                // The cursor is the last smsId of the page, so a page ending at smsId 44 makes the
                // next query start after 44.
                lastMessageID = pageLastID
                if(message.isNotEmpty()) {
                    messageSet?.saveMessages(message)
                }
            } else {
                // resolveQuotes runs only if at least one row was copied.
                if(total > 0) {
                    messageSet?.resolveQuotes(groupId);
                }
                if(!messageSet2.isDbClose()) {
                    messageSet2.deleteMessages(groupId)
                }
                break
            }

            message = messageSet2.getMessagesAfter(groupId, 40, lastMessageID);
        }

        // list holds every row read, type 38 included, so its size can exceed total.
        val result = MessageHistoryResult(total, messageSet?.getFirstUnread(groupId), list)
        emit(result)

        ChatRepository.getInstance().clearMessages();

        for(msg in mediaMessageList) {
            notifyMessageUpdated(msg)
        }
    }.flowOn(Dispatchers.IO).collect {
        // Collection runs in the caller's context because flowOn moves only the upstream block to
        // IO. The callback is dropped after a single use.
        this.requestCallbacks[groupId]?.onSuccess(it);
        this.requestCallbacks.remove(groupId);
    }
}
