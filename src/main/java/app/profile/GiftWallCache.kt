/*
 * Keeps per-user gift-wall data in memory as computed results, update timestamps, gift totals and
 * naming beans, plus a 30-entry access-ordered token map whose accountKey indexes the
 * GiftCountResult objects. loadWallData fetches on the IO dispatcher: it stores the returned
 * timestamp and a gift total, queries the web count and the naming bean, then builds a
 * GiftDataResult and caches it on the main thread before calling back. loadWallDataCached clears
 * the general caches for all users once five minutes have passed, then serves a cached result or
 * falls through to loadWallData. buildWallData and buildIconList derive display rows from
 * GiftManager data and the cached timestamp. Evicting a user from the token map also drops that
 * user's general caches.
 */
package app.profile

import app.apiurl.awaitCallback
import app.apiurl.requestTransactionWithDefaults
import app.context.AppContext
import app.request.GiftRequests
import api.web.ApiResult
import api.web.GiftWebApi
import cn.velmeria.pengpeng.R
import gift.model.Gift
import gift.model.GiftProduct
import gift2.GiftManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import profile.gift.model.UserGiftNamingBean
import profile.model.GiftCountResult
import profile.model.GiftDataResult
import profile.model.GiftWallData
import profile.model.GiftWallIconData
import app.coroutine.launchOrNull
import config.ConfigManager2
import app.gift.notify.GiftNamingUtils as NamingUtils
import app.gift.wall.GiftWallKeys
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.withContext
import logging.Logger2

/**
 * GiftWallCache — 礼物墙统一缓存层
 *
 * 缓存使用原则：
 * 1. 通用缓存：使用 ConcurrentHashMap + userId 作为 key
 * 2. Token 缓存：使用 LinkedHashMap LRU（上限30），token 的 accountKey 映射到查询结果
 */
object GiftWallCache {

    /**
     * Written only by loadWallData on the main thread; getResultCache hands out this live map, so
     * callers can change it directly.
     */
    private val resultCache = ConcurrentHashMap<Int, GiftDataResult>()
    /**
     * Holds the extraData of the user-gift request, which loadWallData and buildIconList pass to
     * getPriceLevel; a missing or negative entry makes loadWallDataCached refetch.
     */
    private val lastUpdateTimes = ConcurrentHashMap<Int, Long>()
    /**
     * Snapshot of countGiftsTotal taken after a fetch that returned a list; loadWallData skips the
     * fetch only while a fresh count still equals it.
     */
    private val totalCounts = ConcurrentHashMap<Int, Int>()

    /** token 缓存（Map），LRU 上限30 */
    private val tokenMap = Collections.synchronizedMap(
        object : LinkedHashMap<Int, TokenInfo>(16, 0.75f, true) {
            // LinkedHashMap calls this after each insertion, and access order means every get also
            // refreshes an entry, so the eldest is the least recently touched user. The token
            // entry goes, but its resultsByToken entry stays.
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, TokenInfo>?): Boolean {
                // Inserting the 31st distinct user makes size 31, so that user's predecessor in
                // access order is evicted.
                if (size > 30) {
                    // 淘汰最旧的用户时，一并清掉该用户的通用缓存
                    eldest?.let { removeUserCaches(it.key) }
                    return true
                }
                return false
            }
        }
    )

    // ---- accountKey → GiftCountResult 映射 ----
    private val resultsByToken = ConcurrentHashMap<String, GiftCountResult>()

    /**
     * Starts at 0, so the first loadWallDataCached call always clears the general caches.
     */
    private var lastClearTime: Long = 0L
    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private const val CACHE_TTL_MS = 5 * 60 * 1000 // 5分钟

    // ---- 礼物昵称表 ----
    private val namingBeans = ConcurrentHashMap<Int, UserGiftNamingBean>()

    // ---- 等级配置节点 ----
    private val levelLimits = ConcurrentHashMap<Int, Int>()

    // ---- 礼物列表 ----
    private val giftList = mutableListOf<GiftProduct>()

    // ==================== 通用缓存读写 ====================

    fun getResultCache(): ConcurrentHashMap<Int, GiftDataResult> = resultCache

    /**
     * Leaves the token map, resultsByToken, levelLimits and giftList untouched.
     */
    @JvmStatic
    fun clearCaches() {
        resultCache.clear()
        lastUpdateTimes.clear()
        totalCounts.clear()
        namingBeans.clear()
    }

    /**
     * Also invoked from removeEldestEntry while the token map is inside its own put.
     */
    @JvmStatic
    fun removeUserCaches(userId: Int) {
        resultCache.remove(userId)
        lastUpdateTimes.remove(userId)
        totalCounts.remove(userId)
        namingBeans.remove(userId)
    }

    @JvmStatic
    fun clearAllCaches() {
        clearCaches()
        // Token 缓存重置为空 Map
        tokenMap.clear()
        resultsByToken.clear()
    }

    @JvmStatic
    fun getLastUpdateTime(userId: Int): Long {
        return lastUpdateTimes[userId] ?: 0L
    }

    fun getLastUpdateTimes(): ConcurrentHashMap<Int, Long> = lastUpdateTimes

    @JvmStatic
    fun putLastUpdateTime(userId: Int, time: Long) {
        synchronized(lastUpdateTimes) {
            lastUpdateTimes[userId] = time
        }
    }

    /**
     * Reading tokenMap here also refreshes the user's position in the LRU order.
     */
    @JvmStatic
    fun getGiftCountResult(userId: Int): GiftCountResult? {
        return resultsByToken[getToken(userId)?.accountKey ?: ""]
    }

    @JvmStatic
    fun getNamingBean(userId: Int): UserGiftNamingBean? {
        return namingBeans[userId]
    }

    @JvmStatic
    fun putNamingBean(userId: Int, bean: UserGiftNamingBean) {
        synchronized(namingBeans) {
            namingBeans[userId] = bean
        }
    }

    // ==================== 礼物列表管理 ====================

    fun setGiftList(gifts: List<GiftProduct>) {
        giftList.clear()
        giftList.addAll(gifts)
    }

    fun getGiftList(): List<GiftProduct> = giftList

    // ==================== 分级逻辑 ====================

    @JvmStatic
    fun getPriceLevel(discount: Long): Int {
        // Ten contiguous ranges give levels 0–9: 5000 falls in 3000..9999 and gives 2, while
        // 10000000 and above give 9. A negative discount matches no range, and indexOfFirst gives
        // -1, which coerceAtMost leaves as -1.
        val ranges = listOf(
            0L to 99L, 100L to 2999L, 3000L to 9999L, 10000L to 49999L,
            50000L to 199999L, 200000L to 999999L, 1000000L to 2999999L,
            3000000L to 5999999L, 6000000L to 9999999L, 10000000L to Long.MAX_VALUE
        )
        val index = ranges.indexOfFirst { discount in it.first..it.second }
        return index.coerceAtMost(9)
    }

    @JvmStatic
    fun getLevelName(level: Int): String {
        // Any level other than 0–8, including negatives, gets the level-9 name.
        return when (level) {
            0 -> AppContext.getString(R.string.vst_string_gift_wall_level_0)
            1 -> AppContext.getString(R.string.vst_string_gift_wall_level_1)
            2 -> AppContext.getString(R.string.vst_string_gift_wall_level_2)
            3 -> AppContext.getString(R.string.vst_string_gift_wall_level_3)
            4 -> AppContext.getString(R.string.vst_string_gift_wall_level_4)
            5 -> AppContext.getString(R.string.vst_string_gift_wall_level_5)
            6 -> AppContext.getString(R.string.vst_string_gift_wall_level_6)
            7 -> AppContext.getString(R.string.vst_string_gift_wall_level_7)
            8 -> AppContext.getString(R.string.vst_string_gift_wall_level_8)
            else -> AppContext.getString(R.string.vst_string_gift_wall_level_9)
        }
    }

    /**
     * 从配置读取送礼等级限制，格式为 "等级-限制,等级-限制"
     */
    fun loadLevelLimits() {
        // The map is cleared first, so a bad number aborts parsing and keeps only the pairs read
        // before it. Example: "1-10,5-50" gives {1:10, 5:50}; a pair without exactly one dash is
        // skipped.
        try {
            levelLimits.clear()
            val limits = ConfigManager2.getString(ConfigManager2.SEND_GIFT_LIMIT_LEVEL, "")!!
            if (limits.isEmpty()) return
            limits.split(",").forEach { pair ->
                val parts = pair.split("-")
                if (parts.size == 2) {
                    levelLimits[parts[0].toInt()] = parts[1].toInt()
                }
            }
        } catch (e: Exception) {
            Logger2.exception(e, "pengpeng", true)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Picks the greatest configured level not above the given one: with {1:10, 5:50}, level 3
     * gives (1,10), level 7 gives (5,50), and level 0 gives (0,0). An empty config makes every
     * call reload it.
     */
    fun findLevelBound(level: Int): Pair<Int, Int> {
        if (levelLimits.isEmpty()) loadLevelLimits()
        val key = levelLimits.keys.filter { it <= level }.maxOrNull()
        return if (key != null) key to (levelLimits[key] ?: 0) else 0 to 0
    }

    /**
     * First value is the number of rare plus owned base gifts; second counts those whose price ×
     * count reaches 99999, e.g. price 1000 × count 100 = 100000 counts.
     */
    @JvmStatic
    fun countGifts(userId: Int): Pair<Int, Int> {
        val rareSet = GiftManager.getUserSortedGiftsWithPrice(userId, true, true)!!
        val base = GiftManager.getGiftsWithDetails(userId, true)!!.filter { it.giftCount > 0 }
        val rareCount = rareSet.count { it.giftPrice * it.giftCount >= 99999 }
        val baseCount = base.count { it.giftPrice * it.giftCount >= 99999 }
        return rareSet.size + base.size to (rareCount + baseCount)
    }

    /**
     * Same total as the first value of countGifts; loadWallData uses it to detect changes since
     * the last fetch.
     */
    @JvmStatic
    fun countGiftsTotal(userId: Int): Int {
        val rareSet = GiftManager.getUserSortedGiftsWithPrice(userId, true, true)
        val base = GiftManager.getGiftsWithDetails(userId, true)!!.filter { it.giftCount > 0 }
        return rareSet.size + base.size
    }

    @JvmStatic
    fun getTotalCount(userId: Int): Int {
        synchronized(totalCounts) {
            return totalCounts[userId] ?: 0
        }
    }

    @JvmStatic
    fun cacheTotalCount(userId: Int) {
        val total = countGiftsTotal(userId)
        synchronized(totalCounts) {
            totalCounts[userId] = total
        }
    }

    // ==================== 核心数据加载 ====================

    @JvmStatic
    fun isRareGift(userId: Int, giftId: Int): Boolean {
        // Rare status comes only from the token-backed GiftCountResult, so a user without a token
        // or result has no rare gifts.
        if (giftId == 0 || userId == 0) return false
        val result = getGiftCountResult(userId) ?: return false
        return result.rareGiftProductList?.any { it.giftId == giftId } ?: false
    }

    @JvmStatic
    fun loadWallData(userId: Int, useCache: Boolean = false, callback: (GiftDataResult) -> Unit) {
        // A zero userId returns without ever invoking the callback.
        if (userId == 0) return
        GlobalScope.launchOrNull(Dispatchers.IO) {
            var timeStamp = 0L
            var skipFetch = false
            if (useCache) {
                val cached = lastUpdateTimes[userId]
                // Both a non-negative stored timestamp and an unchanged gift total are needed; any
                // change in owned gifts forces a refetch.
                if (cached != null && cached >= 0 && getTotalCount(userId) == countGiftsTotal(userId)) {
                    timeStamp = cached
                    skipFetch = true
                }
            }
            if (!skipFetch) {
                val result = requestTransactionWithDefaults(GiftWallKeys.getUserGiftKey(userId)) {
                    GiftRequests.queryUserGift(userId)
                } ?: ApiResult(false)
                // A non-Long extraData is stored as 0; with no extraData, timeStamp stays 0 and
                // the level becomes 0.
                result.extraData?.let { extra ->
                    val cur = extra as? Long ?: 0L
                    timeStamp = cur
                    putLastUpdateTime(userId, cur)
                }
                if ((result.obj as List<*>?) != null) cacheTotalCount(userId)
            }
            // When the web callback yields null, the result already cached for the user's token is
            // used.
            val webResult = awaitCallback<GiftCountResult?> { GiftWebApi.queryGiftProductCount(userId, it) }
                ?: getGiftCountResult(userId)
            val namingKey = NamingUtils.getUserGiftNamingKey(userId)
            val namingRes = requestTransactionWithDefaults(namingKey) {
                GiftRequests.queryUserGiftNamings(userId)
            } ?: ApiResult(false)
            (namingRes.obj as UserGiftNamingBean?)?.let { putNamingBean(userId, it) }
            val (total, unlocked) = countGifts(userId)
            // getPriceLevel grades the stored timestamp value, not a price summed here.
            val level = getPriceLevel(timeStamp)
            // Cache write and callback run on the main thread, so callers may touch UI directly.
            withContext(Dispatchers.Main) {
                val resObj = GiftDataResult(level, total, webResult?.giftCountTotal ?: 0, unlocked)
                resultCache[userId] = resObj
                callback(resObj)
            }
        }
    }

    fun loadWallDataCached(userId: Int, useCache: Boolean, callback: (GiftDataResult) -> Unit) {
        // The TTL clears the general caches of all users, not only this one, and lastClearTime is
        // a plain unsynchronized field.
        if (System.currentTimeMillis() - lastClearTime >= CACHE_TTL_MS) {
            clearCaches()
            lastClearTime = System.currentTimeMillis()
        }
        val cached = resultCache[userId]
        val time = lastUpdateTimes[userId]
        // Both a result and a non-negative time are needed; after a TTL clear both are gone, so
        // the next call fetches.
        if (cached != null && time != null && time >= 0) {
            callback(cached)
        } else {
            loadWallData(userId, useCache, callback)
        }
    }

    @JvmStatic
    fun buildWallData(userId: Int): List<GiftWallData> {
        val rareGifts = GiftManager.getUserSortedGiftsWithPrice(userId, true, true)!!
        val allGifts = GiftManager.getGiftsWithDetails(userId, true)!!
        val baseGifts = allGifts.filter { it.giftCount > 0 }
        // Sorting happens after baseGifts was filtered, so baseGifts keeps GiftManager's order; a
        // comparator that breaks its contract is logged and left unsorted.
        try {
            Collections.sort(allGifts, Gift.sAscComparator)
        } catch (e: IllegalArgumentException) {
            Logger2.exception(e, "pengpeng", true)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // first holds gifts found in the token's rare list, and second holds the rest. So nonRareGifts is
        // the non-rare gifts and rareProductGifts the rare ones.
        val rarePrice = rareGifts.partition { isRareGift(userId, it.giftId) }
        val nonRareGifts = rarePrice.second
        val rareProductGifts = rarePrice.first
        var lt999 = 0
        var mid = 0
        var ge = 0
        // Buckets the non-rare gifts by unit price: 998 is low, 999 and 9998 are mid, 9999 is
        // high.
        nonRareGifts.forEach { g ->
            when {
                g.giftPrice < 999 -> lt999++
                g.giftPrice <= 9998 -> mid++
                else -> ge++
            }
        }
        // allHit counts every detailed gift, zero-count ones included; those give a product of 0
        // and never reach 99999.
        val rareHit = rareGifts.count { g -> g.giftPrice * g.giftCount >= 99999 }
        val allHit = allGifts.count { g -> g.giftPrice * g.giftCount >= 99999 }
        // Mirrors getPriceLevel's ranges, but the top range ends at 10000000 instead of
        // Long.MAX_VALUE.
        val levelRanges = listOf(
            0 to 99, 100 to 2999, 3000 to 9999, 10000 to 49999,
            50000 to 199999, 200000 to 999999, 1000000 to 2999999,
            3000000 to 5999999, 6000000 to 9999999, 10000000 to 10000000
        )
        // nextThresholds has nine entries, so the tenth level takes r.second, which is 10000000.
        val nextThresholds = listOf(100, 3000, 10000, 50000, 200000, 1000000, 3000000, 6000000, 10000000)
        val total = getGiftCountResult(userId)?.giftCountTotal ?: 0
        // All ten rows share the same counts; only the index, range and next threshold differ.
        return levelRanges.mapIndexed { idx, r ->
            GiftWallData(
                userId, idx, getLastUpdateTime(userId),
                r.first, r.second,
                nextThresholds.getOrElse(idx) { r.second },
                lt999, mid, ge, rareProductGifts.size,
                rareGifts.size + baseGifts.size, total, rareHit + allHit
            )
        }
    }

    @JvmStatic
    fun buildIconList(userId: Int): List<GiftWallIconData> {
        val res = mutableListOf<GiftWallIconData>()
        val timeStamp = getLastUpdateTime(userId)
        val level = getPriceLevel(timeStamp)
        val iconData = GiftWallIconData(0, level)
        // Produces ten entries via copy(x) for x from 0 to 9, all built from the one level derived
        // from the stored timestamp.
        for (x in 0..9) {
            res += iconData.copy(x)
        }
        return res
    }

    // ==================== Token 缓存资源管理（LRU） ====================

    @JvmStatic
    fun getToken(userId: Int): TokenInfo? {
        // An access-ordered get, so each lookup refreshes the user's LRU position.
        return tokenMap[userId]
    }

    @JvmStatic
    fun getTokenResult(userId: Int): Pair<String, GiftCountResult?> {
        // Both a missing token and a token without a stored result give ("", null); in the latter
        // case the dangling token is dropped.
        val token = getToken(userId) ?: return Pair("", null)
        val result = resultsByToken[token.accountKey]
        if (result == null) {
            tokenMap.remove(userId)
            return Pair("", null)
        }
        return Pair(token.rawToken, result)
    }

    @JvmStatic
    fun updateToken(userId: Int, oldToken: String, newToken: String, result: GiftCountResult) {
        val parsed = TokenInfo(newToken)
        // An invalid new token changes nothing, so the old token and its result stay.
        if (!parsed.isValid) return
        // Putting a new user can evict the eldest one, which also clears that user's general
        // caches.
        tokenMap[userId] = parsed
        resultsByToken[parsed.accountKey] = result
        val oldInfo = TokenInfo(oldToken)
        // When both tokens share an accountKey, only this user is updated and the earlier result
        // is overwritten in place.
        if (oldInfo.isValid && oldInfo.accountKey != parsed.accountKey) {
            // 仍指向旧账号的 userId 统一改用新 token（遍历快照，避免访问顺序 Map 在遍历中被修改）
            for (key in synchronized(tokenMap) { tokenMap.keys.toList() }) {
                if (tokenMap[key]?.accountKey == oldInfo.accountKey) {
                    // These keys already exist, so replacing their values does not grow the map
                    // and causes no eviction.
                    tokenMap[key] = parsed
                }
            }
            resultsByToken.remove(oldInfo.accountKey)
        }
    }
}
