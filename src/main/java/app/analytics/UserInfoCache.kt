/*
 * Keeps, per user id, a freshness deadline for card and honor data, and answers lookups either
 * straight from the card and honor stores or by reloading them on an IO coroutine. refreshExpiry
 * and the two mark methods stamp a ten-minute deadline, and getUserInfo compares it to the current
 * time. The record map stores only ids and deadlines, keeps at most 1000 entries in access order,
 * and is guarded by one lock.
 */
package app.analytics

import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.OrnamentRequests
import chatroom.core.viewmodels.RoomUserMenuViewModel
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ornament.cache.UsableOrnamentCache

/**
 * Lightweight LRU cache that tracks user card/honor fetch results for rank list items.
 * It prefetches user cards and honors asynchronously and notifies the callback once
 * the data is ready.
 */
object UserInfoCache {

    private const val MAX_CACHE_SIZE = 1000
    /**
     * 10 × 60 × 1000 = 600000 ms, which is ten minutes.
     */
    private const val EXPIRY_WINDOW_MILLIS = 10 * 60 * 1000L

    private val lock = Any()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val cache = CacheRecordMap()

    /**
     * Update the expiry timestamp for a user. Non-positive ids are ignored.
     */
    @JvmStatic
    fun refreshExpiry(userId: Int) {
        if (userId <= 0) return
        synchronized(lock) {
            // A missing record is created, and putting it back also makes it the most recently
            // used entry.
            val record = cache[userId] ?: CacheRecord(userId)
            record.expireAt = System.currentTimeMillis() + EXPIRY_WINDOW_MILLIS
            cache[userId] = record
        }
    }

    @JvmStatic
    fun markCardUpdated(card: UserCard?) {
        refreshExpiry(card?.userId ?: 0)
    }

    @JvmStatic
    fun markHonorUpdated(honor: UserHonor?) {
        refreshExpiry(honor?.userId ?: 0)
    }

    /**
     * Fetch the cached user info or schedule async loads when missing/expired.
     */
    @JvmStatic
    fun getUserInfo(userId: Int, callback: RankCallback?) {
        if (userId <= 0) {
            // Ids of zero or below never reach the cache and get an empty snapshot at once.
            callback?.onResult(RankUserInfoSnapshot(null, null))
            return
        }
        val now = System.currentTimeMillis()
        // The lock is held only for the lookup and never across the network loads.
        val needRefresh = synchronized(lock) {
            val record = cache[userId]
            record == null || record.expireAt <= now
        }

        // On a miss or an expired record, the callback runs later on the main thread after the
        // card, honor and ornament loads finish in sequence. On a hit, it runs immediately on the
        // caller's thread. The refresh path itself does not renew the deadline, which only a mark
        // method or refreshExpiry does.
        if (needRefresh) {
            scope.launchOrNull {
                val card = UserCardManager.getCardBlocking(userId, 0)
                val honor = UserHonorCache.fetchHonor(userId, 0)
                fetchUserWithRetry(userId)
                callback?.let {
                    withContext(Dispatchers.Main) {
                        it.onResult(RankUserInfoSnapshot(card, honor))
                    }
                }
            }
            return
        }

        callback?.onResult(
            RankUserInfoSnapshot(
                UserCardManager.getCard(userId),
                UserHonorCache.getHonor(userId)
            )
        )
    }

    private suspend fun fetchUserWithRetry(userId: Int) {
        // The ornament query is passed as the retry action of a transaction keyed by the room user
        // menu key for this user.
        requestTransaction<Any?>(
            key = RoomUserMenuViewModel.buildKey(userId),
            retryAction = { refreshUser(userId) }
        )
        if (UsableOrnamentCache.getStatusInfo(userId).first == -1) {
            UsableOrnamentCache.setStatus(userId, 0, "")
        }
    }

    private fun refreshUser(userId: Int) {
        OrnamentRequests.queryCurOrnament(userId)
    }

    fun interface RankCallback {
        fun onResult(snapshot: RankUserInfoSnapshot)
    }

    /**
     * Combination of the latest known card and honor data for the user.
     */
    data class RankUserInfoSnapshot(
        val userCard: UserCard?,
        val userHonor: UserHonor?
    )

    private data class CacheRecord(val userId: Int, var expireAt: Long = 0L)

    /**
     * With access order set to true, every get also moves an entry to the end. removeEldestEntry
     * then drops the least recently accessed record as soon as a put pushes the size past
     * MAX_CACHE_SIZE.
     */
    private class CacheRecordMap : LinkedHashMap<Int, CacheRecord>(
        MAX_CACHE_SIZE,
        0.75f,
        true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, CacheRecord>): Boolean {
            return size > MAX_CACHE_SIZE
        }
    }
}
