/*
 * Keeps each skin's filename and md5 in a two-level concurrent map, keyed first by room type and
 * then by skin id. The map is filled either from the web API through the suspend fetch functions
 * or from the database through loadCachedSkins. Each successful fetch updates memory first and
 * then starts a background IO job to persist the result, so the caller gets the data without
 * waiting for the database write. Clearing can drop memory alone, or memory plus the table.
 */
package app.chatroom.skin

import api.web.chatroom.ChatRoomSkinWebAPI
import app.apiurl.awaitCallback
import app.coroutine.launchOrNull
import chatroom.skin.model.GetRoomSkinListResult
import chatroom.skin.model.Skin
import chatroom.skin.model.SkinBean
import chatroom.skin.model.toSkinBean
import cn.velmeria.common.torvedor.base.db.DbCommon
import cn.velmeria.common.torvedor.db.DatabaseManager
import database.table.function.RoomSkinTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * 聊天室皮肤缓存管理
 *
 * - 内存缓存（skinId → filename/md5）加速查询
 * - 数据库持久化（RoomSkinTable）
 * - 网络加载（ChatRoomSkinWebAPI）— 挂起函数
 */
object SkinCache {
    /**
     * 皮肤列表响应状态流。
     */
    val roomSkinListState = MutableStateFlow(GetRoomSkinListResult())

    /**
     * roomType → (skinId → Pair(filename, md5)) 的内存缓存
     */
    val skinCache = ConcurrentHashMap<Int, MutableMap<Int, Pair<String, String>>>()

    private fun getOrCreateRoomMap(roomType: Int): MutableMap<Int, Pair<String, String>> {
        var map = skinCache[roomType]
        if (map == null) {
            map = ConcurrentHashMap()
            // putIfAbsent returns any map another thread stored first, so concurrent callers for
            // the same roomType share one map instead of one losing its writes.
            map = skinCache.putIfAbsent(roomType, map) ?: map
        }
        return map
    }

    /**
     * A null table makes every caller skip its database step without error.
     */
    private fun getSkinTable(): RoomSkinTable? {
        return DatabaseManager.getDataTable(DbCommon::class.java, RoomSkinTable::class.java)
    }

    /**
     * 异步保存皮肤到数据库（单条）
     */
    private fun saveSkinAsync(bean: SkinBean): Job? {
        // The job is neither awaited nor joined by fetchSkin.
        return GlobalScope.launchOrNull(Dispatchers.IO) {
            getSkinTable()?.saveSkin(bean)
        }
    }

    /**
     * 异步保存皮肤到数据库（批量）
     */
    private fun saveSkinListAsync(list: List<Skin>): Job? {
        return GlobalScope.launchOrNull(Dispatchers.IO) {
            getSkinTable()?.saveSkins(list.map(Skin::toSkinBean).toMutableList())
        }
    }

    // ── 皮肤加载（挂起函数，直接 suspend 返回数据）───────────────────────────

    /**
     * 加载单个皮肤资源。
     */
    suspend fun fetchSkin(roomType: Int, skinId: Int): SkinBean? =
        withContext(Dispatchers.IO) {
            val bean = awaitCallback<SkinBean> { callback ->
                ChatRoomSkinWebAPI.fetchSkinResource(roomType, skinId, callback)
            }
            // A null callback result skips both the cache and the database, and null goes back to
            // the caller.
            if (bean != null) {
                val map = getOrCreateRoomMap(roomType)
                map[skinId] = Pair(bean.filename, bean.md5)
                saveSkinAsync(bean)
            }
            bean
        }

    /**
     * 加载某个房间类型的完整皮肤列表。
     */
    suspend fun fetchSkinList(roomType: Int): List<Skin>? =
        withContext(Dispatchers.IO) {
            val list = awaitCallback<List<Skin>> { callback ->
                ChatRoomSkinWebAPI.fetchSkinList(roomType, callback)
            }
            if (list != null) {
                val map = getOrCreateRoomMap(roomType)
                // A later duplicate skinId overwrites an earlier one, and cached skins missing
                // from the list are kept.
                list.forEach { skin ->
                    map[skin.skinId] = Pair(skin.resFilename, skin.resMd5)
                }
                saveSkinListAsync(list)
            }
            list
        }

    /**
     * 从数据库加载缓存到内存
     */
    fun loadCachedSkins() {
        // Database rows are merged into the existing maps, replacing entries with the same ids.
        getSkinTable()?.getAllSkins()?.forEach { bean ->
            val map = getOrCreateRoomMap(bean.roomType)
            map[bean.skinId] = Pair(bean.filename, bean.md5)
        }
    }

    /**
     * 仅清除内存缓存（不删除数据库数据）
     */
    fun clearSkinCache() {
        skinCache.clear()
    }

    /**
     * 清除所有皮肤缓存（内存 + 数据库）
     */
    fun clearAllSkins() {
        skinCache.clear()
        // truncate runs on the calling thread, unlike the IO-dispatched saves.
        getSkinTable()?.truncate()
    }
}
