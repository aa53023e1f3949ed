package app.message.cache

import farm.friend.diff.AppDatabase
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import database.table.function.MessageExInfoTable
import message.model.MessageExInfo
import java.util.concurrent.ConcurrentHashMap

class MessageExCache {
    /**
     * Keys are "userId_type", so user 42 with type 3 is stored under "42_3".
     */
    private val entries = ConcurrentHashMap<String, MessageExInfo>()

    /**
     * Keys whose insert is still queued on the single DB thread. reload keeps their entries, as
     * the table does not have them yet.
     */
    private val unsaved = ConcurrentHashMap.newKeySet<String>()

    private fun deleteFromDb(table: MessageExInfoTable?, userId: Int, type: Int) {
        table?.deleteByUserAndType(userId, type)
    }

    private fun saveToDb(table: MessageExInfoTable?, info: MessageExInfo) {
        table?.insertIgnore(info)
    }

    fun remove(userId: Int, type: Int) {
        entries.remove("${userId}_${type}")
        val dataTable = DatabaseManager.getDataTable(AppDatabase::class.java, MessageExInfoTable::class.java)
        // Memory is updated at once. The database delete is queued on the single DB thread, so it
        // runs in order with queued inserts.
        Dispatcher.runOnDBSingleThread { deleteFromDb(dataTable, userId, type) }
    }

    fun get(userId: Int, type: Int): MessageExInfo? = entries["${userId}_${type}"]

    /**
     * Runs on the caller's thread. Entries whose insert is still queued are kept; all others are
     * replaced by the table's rows. A missing table gives an empty list.
     */
    fun reload() {
        val dataTable = DatabaseManager.getDataTable(AppDatabase::class.java, MessageExInfoTable::class.java)
        // Taken before the read: a key saved after this is already in the rows read below.
        val keep = HashSet(unsaved)
        val list = dataTable?.queryAll() ?: emptyList()
        entries.keys.retainAll(keep)
        for (info in list) {
            entries["${info.userId}_${info.type}"] = info
        }
    }

    fun put(info: MessageExInfo?) {
        info?.let {
            val key = "${it.userId}_${it.type}"
            // An existing entry is never replaced. A repeat put for the same key changes neither
            // memory nor the database.
            if (!entries.containsKey(key)) {
                unsaved.add(key)
                entries.putIfAbsent(key, it)
                val dataTable = DatabaseManager.getDataTable(AppDatabase::class.java, MessageExInfoTable::class.java)
                Dispatcher.runOnDBSingleThread {
                    saveToDb(dataTable, it)
                    unsaved.remove(key)
                }
            }
        }
    }
}
