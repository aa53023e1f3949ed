/*
 * Keeps game room configs keyed by gameId in an in-memory LinkedHashMap, which is filled from a
 * JSON string stored in UserSettings and from GameRoomWebApi, and every access to it locks on that
 * map. Reads look in memory first, then in the stored JSON, and some of them go on to the network.
 * The list paths keep only entries whose onShop is 1, while getConfigAsync and saveGamePacket
 * store whatever they get, and saveGamePacket also rewrites the stored JSON. Network merges and
 * syncUpdateTime post to liveData. syncUpdateTime writes a game's updDt into UserSettings, and
 * needsUpdate compares updDt with a read time taken from UserSettings.
 */
package app.game

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.apiurl.GsonUtils
import app.events2.OnceHolder
import logging.Logger2
import app.prefs.UserSettings
import chatroom.game.model.GameRoomConfigData
import chatroom.game.model.GameRoomConfigDetail
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.runQuietly
import game.web.GameRoomWebApi

object GameRoomConfigCache {

    @JvmStatic
    fun syncUpdateTime(gameId: Int) {
        // When memory misses, the lookup falls back to the stored on-shop list, so this works
        // before any network load; a missing config or an updDt of 0 or less writes nothing and
        // posts nothing.
        val info = getConfigByGameId(gameId)
        val updDt = info?.updDt ?: 0L
        if (updDt <= 0) {
            return
        }
        UserSettings.setGameRoomUpdateReadCache(gameId, updDt)
        postLiveDataUpdate()
    }

    /**
     * Each change posts a new OnceHolder wrapping the current time in milliseconds; postValue may
     * be called from any thread, and several posts made before the main thread runs deliver only
     * the last one.
     */
    @JvmStatic
    val liveData = MutableLiveData<OnceHolder<Long>>()

    private fun postLiveDataUpdate() {
        liveData.postValue(OnceHolder(System.currentTimeMillis()))
    }

    /**
     * Insertion-ordered, so value lists come out in first-insert order and replacing a key keeps
     * its place; every read and write below locks on this map.
     */
    private val configMap = linkedMapOf<Int, GameRoomConfigDetail>()

    private fun clearCache() {
        synchronized(configMap) {
            if (configMap.size > 0) {
                configMap.clear()
            }
        }
    }

    @JvmStatic
    fun saveGamePacket(gameId: Int, gamePacket: String, gamePacketMD5: String) {
        // Only a game already present in the stored JSON is touched, whatever its onShop; the
        // copied entry replaces the memory one and is written back to storage, while a game
        // missing from storage leaves both unchanged. Nothing is posted to liveData.
        runQuietly {
            val configStr = UserSettings.getGameRoomConfigCache()
            if (!TextUtils.isEmpty(configStr)) {
                val data = GsonUtils.getGson().fromJson(configStr, GameRoomConfigData::class.java)
                val configs = data?.list
                if (configs != null) {
                    synchronized(configMap) {
                        val info = configs.find { it.gameId == gameId }
                        if (info != null) {
                            val newInfo = info.copy(
                                gamePacket = gamePacket,
                                gameMd5 = gamePacketMD5,
                            )
                            configMap[info.gameId] = newInfo
                            // Called while the map lock is held, so other cache calls wait until
                            // the stored JSON has been rewritten.
                            notifyConfigChanged(newInfo)
                        }
                    }
                }
            }
            Unit
        }
    }

    private fun notifyConfigChanged(configInfo: GameRoomConfigDetail) {
        // Re-reads and re-parses the stored JSON, swaps in the entry with the same gameId and
        // writes the list back with the original code; if no entry matches, storage is left as it
        // is.
        runQuietly {
            val configStr = UserSettings.getGameRoomConfigCache()
            if (TextUtils.isEmpty(configStr)) {
                return@runQuietly
            }
            val data = GsonUtils.getGson().fromJson(configStr, GameRoomConfigData::class.java)
                ?: return@runQuietly
            val configList = data.list.toMutableList()
            val index = configList.indexOfFirst { config ->
                config.gameId == configInfo.gameId
            }
            if (index >= 0) {
                configList[index] = configInfo

                val newConfigStr = GsonUtils.getGson().toJson(
                    GameRoomConfigData(data.code, configList)
                )
                UserSettings.setGameRoomConfigCache(newConfigStr)
            }
        }
    }

    @JvmStatic
    fun getOnShopConfigs(callback: (List<GameRoomConfigDetail>) -> Unit) {
        // A non-empty map answers at once on the calling thread without a fetch; if it holds only
        // entries whose onShop is not 1, for example one added by saveGamePacket, the callback
        // gets an empty list.
        synchronized(configMap) {
            val list = configMap.values.toList()
            if (list.isNotEmpty()) {
                callback(list.filter { it.onShop == 1 })
                return
            }
        }

        // On a memory miss the list is fetched, and every outcome calls back on the UI thread,
        // with an empty list on failure.
        GameRoomWebApi.getRoomGameConfigList {
            if (it.isSuccess) {
                @Suppress("UNCHECKED_CAST") val data = it.getObject() as List<GameRoomConfigDetail>?
                if (data != null) {
                    // Only on-shop entries are merged, and the callback gets only the on-shop
                    // cached values. If the request succeeds with null data, the callback gets an
                    // empty list.
                    synchronized(configMap) {
                        for (info in data.filter { it.onShop == 1 }) {
                            configMap[info.gameId] = info
                        }
                        // Filters the whole map, so on-shop entries already in memory are returned
                        // along with the fetched ones.
                        val list = configMap.values.filter { it.onShop == 1 }
                        Dispatcher.runOnUiThread {
                            postLiveDataUpdate()
                            callback(list)
                        }
                    }
                } else {
                    Dispatcher.runOnUiThread {
                        callback(arrayListOf())
                    }
                }
            } else {
                Dispatcher.runOnUiThread {
                    callback(arrayListOf())
                    Logger2.error("GameRoomTag", "getAllGameConfigList error")
                }
            }
        }
    }

    /**
     * Memory first, then the stored on-shop entries; a stored hit is not copied into memory, and
     * nothing here goes to the network.
     */
    private fun getConfigByGameId(gameId: Int): GameRoomConfigDetail? {
        synchronized(configMap) {
            val info = configMap[gameId]
            if (info != null) {
                return info
            }
        }

        val configList: List<GameRoomConfigDetail> = loadStoredOnShopConfigs()
        return configList.find {
            it.gameId == gameId
        }
    }

    private fun loadStoredOnShopConfigs(): List<GameRoomConfigDetail> {
        val configStr = UserSettings.getGameRoomConfigCache()
        if (TextUtils.isEmpty(configStr)) {
            return listOf()
        }

        // If parsing gives null, the result is an empty list.
        val data: GameRoomConfigData? = runQuietly {
            GsonUtils.getGson().fromJson(configStr, GameRoomConfigData::class.java)
        }
        if (data == null) {
            return listOf()
        }
        return data.list.filter { it.onShop == 1 }
    }

    @JvmStatic
    fun getConfigAsync(gameId: Int, callback: ((GameRoomConfigDetail?) -> Unit)?) {
        // A memory hit calls back at once on the calling thread; otherwise the single-game request
        // stores its result whatever its onShop and passes it on, or passes null when the request
        // fails or returns no object.
        val cache: GameRoomConfigDetail? = synchronized(configMap) {
            configMap[gameId]
        }
        if (cache != null) {
            callback?.invoke(cache)
            return
        }

        GameRoomWebApi.getRoomGameConfig(gameId) {
            if (it.isSuccess) {
                val info = it.getObject() as GameRoomConfigDetail?
                if (info != null) {
                    synchronized(configMap) {
                        configMap[info.gameId] = info
                    }
                    postLiveDataUpdate()
                }
                callback?.invoke(info)
            } else {
                callback?.invoke(null)
            }
        }
    }

    @JvmStatic
    fun refreshConfigs(clearFirst: Boolean) {
        // Clearing first drops entries added by saveGamePacket or getConfigAsync; stored on-shop
        // entries are then reloaded synchronously, so reads made right after this call already see
        // them, and the later network list overwrites entries with the same gameId.
        if (clearFirst) {
            clearCache()
        }
        runQuietly {
            cacheStoredOnShopConfigs()
        }

        GameRoomWebApi.getRoomGameConfigList {
            if (it.isSuccess) {
                @Suppress("UNCHECKED_CAST") val data = it.getObject() as List<GameRoomConfigDetail>?
                if (data != null) {
                    synchronized(configMap) {
                        for (info in data.filter { it.onShop == 1 }) {
                            configMap[info.gameId] = info
                        }
                    }
                    postLiveDataUpdate()
                }
            } else {
                // On failure, memory keeps the stored entries loaded above and liveData is not
                // posted.
                Logger2.error("GameRoomTag", "get room game config list error")
            }
        }
    }

    /**
     * Parsing exceptions are not caught here; refreshConfigs calls this inside runQuietly.
     */
    private fun cacheStoredOnShopConfigs() {
        val configStr = UserSettings.getGameRoomConfigCache()
        if (!TextUtils.isEmpty(configStr)) {
            val data = GsonUtils.getGson().fromJson(configStr, GameRoomConfigData::class.java)
            val configs = data?.list
            if (configs != null) {
                synchronized(configMap) {
                    for (config in configs.filter { it.onShop == 1 }) {
                        configMap[config.gameId] = config
                    }
                }
            }
        }
    }

    /**
     * 从缓存中获取配置
     */
    @JvmStatic
    fun getCachedConfig(gameId: Int): GameRoomConfigDetail? {
        // Memory only, with no storage or network fallback, so this returns null until
        // refreshConfigs or a fetch has filled the map.
        return synchronized(configMap) {
            configMap[gameId]
        }
    }

    @JvmStatic
    fun getLatestUpdateTime(): Long {
        var configs: List<GameRoomConfigDetail>
        // The snapshot is taken under the lock and filtered outside it.
        synchronized(configMap) {
            if (configMap.isNotEmpty()) {
                configs = configMap.values.toList()
            } else {
                configs = listOf()
            }
        }

        val onShopConfigs: List<GameRoomConfigDetail>
        // Storage is read only when memory is empty, so a memory holding only off-shop entries
        // returns 0. Example: memory {5: onShop 1, updDt 100; 7: onShop 0, updDt 300} returns 100.
        if (configs.isNotEmpty()) {
            onShopConfigs = configs.filter { it.onShop == 1 }
        } else {
            onShopConfigs = loadStoredOnShopConfigs()
        }
        return onShopConfigs.maxOfOrNull { it.updDt } ?: 0
    }

    @JvmStatic
    fun needsUpdate(gameId: Int): Boolean {
        // Example: updDt 500 with a stored read time of 400 returns true, and with 500 it returns
        // false; a non-positive gameId or updDt always returns false.
        if (gameId <= 0) {
            return false
        }
        val info = getConfigByGameId(gameId)
        val updDt = info?.updDt ?: 0L
        if (updDt <= 0) {
            return false
        }
        val readCacheTime = UserSettings.getGameRoomUpdateReadTime(gameId)
        return readCacheTime < updDt
    }
}
