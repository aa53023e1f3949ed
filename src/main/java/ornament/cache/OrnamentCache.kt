/*
 * Maps user ids, as strings, to ornament ids in memory and falls back to OrnamentHomeShowTable on
 * a miss. get answers from the map at once; otherwise it reads the table on the IO dispatcher and
 * delivers on Main, then caches the hit. put treats 0 as removal and can mirror the change to the
 * table. Exceptions in every step are swallowed, so a failing read may never call back.
 */
package ornament.cache

import farm.friend.diff.AppDatabase
import cn.velmeria.common.torvedor.db.DatabaseManager
import database.table.function.OrnamentHomeShowTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

object OrnamentCache {
    private val cache = ConcurrentHashMap<String, Int>()

    fun get(userId: Int, callback: (Int) -> Unit) {
        try {
            val cached = cache[userId.toString()]
            // On a miss the callback runs later on the main thread, not before get returns.
            if (cached == null) fetchFromDatabase(userId) { ornamentId ->
                deliverCached(callback, userId, ornamentId)
            } else callback(cached)
        } catch (e: Exception) { }
    }

    private fun deliverCached(callback: (Int) -> Unit, userId: Int, ornamentId: Int?) {
        if (ornamentId != null) {
            callback(ornamentId)
            // saveToDb is false because the value just came from the database.
            put(userId, ornamentId, false)
        } else {
            // A missing row is reported as 0, the same value put uses for "no ornament".
            callback(0)
        }
    }

    fun put(userId: Int, value: Int, saveToDb: Boolean) {
        try {
            if (value == 0) cache.remove(userId.toString()) else cache[userId.toString()] = value
            if (saveToDb) saveToDatabase(userId, value)
        } catch (e: Exception) { }
    }

    private fun fetchFromDatabase(userId: Int, callback: (Int?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val ornamentId = DatabaseManager.getDataTable(AppDatabase::class.java, OrnamentHomeShowTable::class.java)?.findOrnamentId(userId)
                // Switches back to Main so callers receive the value on the UI thread.
                GlobalScope.launch(Dispatchers.Main) { callback(ornamentId) }
            } catch (e: Exception) { }
        }
    }

    private fun saveToDatabase(userId: Int, ornamentId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val table = DatabaseManager.getDataTable(AppDatabase::class.java, OrnamentHomeShowTable::class.java)
                // Any value of 0 or below deletes the user's row instead of saving it.
                if (ornamentId > 0) table?.save(userId, ornamentId) else table?.deleteByUserId(userId)
            } catch (e: Exception) { }
        }
    }
}
