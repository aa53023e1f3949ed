package params

import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import database.table.function.MessageTable
import farm.friend.diff.AppDatabase

/**
 * Look-ups over the private-chat message table for the chat screens.
 */
class CommonParams private constructor() {

    companion object {
        @JvmStatic
        val instance: CommonParams by lazy { CommonParams() }
    }

    /**
     * The send times (ms) of every stored message exchanged with [userId], oldest first, for the
     * date search calendar. The callback runs on the database thread and gets null when the table
     * is not open.
     */
    fun loadChatDates(userId: Int, callback: (List<Long>?) -> Unit) {
        Dispatcher.runOnDBSingleThread {
            val table = DatabaseManager.getDataTable(AppDatabase::class.java, MessageTable::class.java)
            val dates = table?.loadMessagesBefore(userId, 0, 0L, Int.MAX_VALUE)
                ?.map { it.leaveDT * 1000L }
                ?.sorted()
            callback(dates)
        }
    }
}
