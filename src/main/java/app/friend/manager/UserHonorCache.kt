/*
 * Serves user honor records from three tiers: an access-ordered in-memory LRU, the local honor
 * table, and a server request. queryHonor checks them in that order on the IO scope, unless
 * fromServer forces the request, and delivers the result on the main thread; database hits are
 * copied into memory on the way. saveHonor writes to both memory and the table, while
 * refreshMasterHonor prunes out-of-date rows and reloads only the master user's record. All cache
 * access takes one lock, because in access-order mode even a read reorders the LinkedHashMap.
 */
package app.friend.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlinx.coroutines.CoroutineScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.UserProfileRequest
import cn.velmeria.common.torvedor.base.db.DbCommon
import cn.velmeria.common.torvedor.base.db.TableUserHonor
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.db.DatabaseManager

object UserHonorCache {
    
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    
    
    // 需要线程安全
    private val lock = Any()
    // Access-ordered LRU capped at 1000 entries
    private val cache = object : LinkedHashMap<Int, UserHonor>(1000, 0.75f, true) {
        // Checked after each insert. Since updateCache adds at most one entry per call, dropping
        // the single eldest entry holds the size at 1000; the 1001st user evicts the one least
        // recently read or written.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, UserHonor>?): Boolean { return size > 1000 }
    }
    
    @JvmStatic
    fun getCachedHonor(userId: Int): UserHonor? = synchronized(lock) { cache[userId] }
    
    @JvmStatic
    fun cacheHonor(honor: UserHonor?) {
        honor?.let { updateCache(it) }
    }
    
    @JvmStatic
    fun queryHonor(userId: Int, callback: HonorCallback?, fromServer: Boolean) {
        // Non-positive IDs get null synchronously on the caller's thread, without touching the
        // cache, the table or the network.
        if (userId <= 0) {
            callback?.onResult(null)
            return
        }
        
        scope.launchOrNull {
            if (fromServer) {
                fetchHonorInfo(userId, callback)
                return@launchOrNull
            }
            
            // A memory hit is returned as is and is never refreshed from the table or the server
            // on this path.
            getCachedHonor(userId)?.let { honor ->
                callback?.let{ withContext(Dispatchers.Main) { callback.onResult(honor) }  }
                return@launchOrNull
            }
            
            queryDatabase(userId)?.let { honor ->
                cacheHonor(honor)
                callback?.let{ withContext(Dispatchers.Main) { callback.onResult(honor) }  }
                return@launchOrNull
            }
            
            fetchHonorInfo(userId, callback)
        }
    }
    
    @JvmStatic
    fun refreshMasterHonor() {
        val table = DatabaseManager.getDataTable(DbCommon::class.java, TableUserHonor::class.java)
        if (table != null) {
            table!!.clearOutOfDateUserHonor()
            val masterId = MasterManager.getMasterId()
            if (masterId > 0) {
                // Only the master's record is reloaded into memory; other users' cached entries
                // stay even if their rows were just cleared.
                table!!.loadUserHonor(masterId)?.let {
                    updateCache(it)
                }
            }
        }
    }
    
    private fun queryDatabase(userId: Int): UserHonor? {
        val table = DatabaseManager.getDataTable(DbCommon::class.java, TableUserHonor::class.java)
        return table?.loadUserHonor(userId)
    }
    
    private suspend fun fetchHonorInfo(userId: Int, callback: HonorCallback?) {
        // Each user's request uses the key from honorQueryKey, and a null result from
        // requestTransaction is treated as a failed HttpResult.
        val result: HttpResult = requestTransaction(
            honorQueryKey(userId),
            retryAction = { UserProfileRequest.queryUserHonorInfo(userId, 0L, 0, 0) }
        ) ?: HttpResult(false)
        
        // Falls back to the cached entry when the request did not succeed
        val honor = if (result.isSuccess) result.`object` as UserHonor? else getCachedHonor(userId)
        // The fetched honor only reaches the callback; this method does not write it to the memory
        // cache or the table.
        callback?.let{ withContext(Dispatchers.Main) { callback.onResult(honor) }  }
    }
    
    @JvmStatic
    fun saveHonor(userHonor: UserHonor) {
        updateCache(userHonor)
        persistHonor(userHonor)
    }
    
    private fun updateCache(honor: UserHonor) {
        synchronized(lock) {
            // Existing entries are updated in place, so objects already handed out by
            // getCachedHonor see the new values. A miss inserts a fresh UserHonor carrying only
            // the userId, which can evict the eldest entry.
            val cached = cache[honor.userId] ?: UserHonor().also {
                it.userId = honor.userId
                cache[honor.userId] = it
            }
            cached.apply {
                wealth = honor.wealth
                onlineMinutes = honor.onlineMinutes
                superAccount = honor.superAccount
                forceShowLiang = honor.forceShowLiang
                setmCharmGift(honor.getmCharmGift())
                charm = honor.charm
                contribute = honor.contribute
                gender = honor.gender
                noble = honor.noble
                nobleExpiredDt = honor.nobleExpiredDt
                colorNameShow = honor.colorNameShow
                // isDirty is cleared on every copy, whether the source was the server, the table
                // or saveHonor.
                isDirty = false
            }
        }
    }
    
    private fun persistHonor(honor: UserHonor) {
        val table = DatabaseManager.getDataTable(DbCommon::class.java, TableUserHonor::class.java)
        table?.saveUserHonor(honor)
    }
    
    @JvmStatic
    fun honorQueryKey(userId: Int) = "queryUserHonorInfo_$userId"
    
    interface HonorCallback {
        fun onResult(honor: UserHonor?)
    }
}
