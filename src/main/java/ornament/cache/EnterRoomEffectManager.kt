/*
 * Keeps enter-room effect beans in a ModelCache backed by EnterRoomSETable and fills it from
 * RoomEffectWebApi. load and loadInternal answer from the cached models first; they go to the
 * server only when no model matches and refresh is false. A successful fetch is stored through
 * setModels before the caller's callback runs. prefetchEffect warms resources ahead of display: it
 * preloads an image for type 0, or for types 1 to 3 it checks for the resource and downloads it
 * when missing, picking the right or left zip fields by layout direction.
 */
package ornament.cache

import api.web.HttpResult
import api.web.RoomEffectWebApi
import app.cache.ModelCache
import app.chatroom.room.EnterRoomEffectManager as RoomEffectResources
import farm.friend.diff.AppDatabase
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.RtlUtils
import database.table.function.EnterRoomSETable
import ornament.model.EnterRoomSEBean

object EnterRoomEffectManager : ModelCache<EnterRoomSEBean>() {

    fun interface EnterRoomCallback { fun onResult(bean: EnterRoomSEBean?) }

    override fun getTable(): EnterRoomSETable? {
        return DatabaseManager.getDataTable(AppDatabase::class.java, EnterRoomSETable::class.java)
    }

    override fun reload() {
        // Passes 86,400,000 ms (24 hours) to deleteExpired before super.reload, so the reload
        // reads the table after that pruning.
        getTable()?.deleteExpired(24 * 60 * 60 * 1000L)
        super.reload()
    }

    @JvmStatic
    fun loadFromServer(ornamentId: Int) {
        RoomEffectWebApi.fetchEnterEffectItem(ornamentId) { cacheResult(it) }
    }

    private fun loadWithCallback(ornamentId: Int, callback: EnterRoomCallback, showLoading: Boolean) {
        RoomEffectWebApi.fetchEnterEffectItem(ornamentId) { onServerResult(callback, showLoading, it) }
    }

    private fun onServerResult(callback: EnterRoomCallback, showLoading: Boolean, result: HttpResult) {
        // The callback still receives this value when the request failed or carried no object;
        // only a non-null success is cached.
        val item = result.`object` as EnterRoomSEBean?
        if (result.isSuccess && item != null) setModels(listOf(item))
        callback.onResult(item)
        // Runs after the callback, and only for loads that asked to show loading.
        if (showLoading) MessageProxy.sendMessage(40300028)
    }

    private fun cacheResult(result: HttpResult) {
        val item = result.`object` as EnterRoomSEBean?
        if (result.isSuccess && item != null) setModels(listOf(item))
    }

    @JvmStatic
    fun prefetchEffect(bean: EnterRoomSEBean) {
        // Types other than 0 to 3 do nothing.
        if (bean.specialEffectType == 0) ImageLoader2.getLoader().preload(bean, RoomEffectWebApi.LoadType.ImageSmall)
        else if (bean.specialEffectType == 1 || bean.specialEffectType == 2 || bean.specialEffectType == 3) {
            val timestamp = if (RtlUtils.isRTL()) bean.rightZipTimestamp else bean.leftZipTimestamp
            // The check's result arrives as an untyped value and is cast to Boolean before being
            // handed to applyEffect.
            RoomEffectResources.checkResourceExists(bean.ornamentID, timestamp) { applyEffect(bean, it as Boolean) }
        }
    }

    private fun applyEffect(bean: EnterRoomSEBean, needsDownload: Boolean) {
        if (needsDownload) {
            // Uses the same RTL choice as prefetchEffect, so the timestamp that was checked is the
            // one downloaded.
            val timestamp = if (RtlUtils.isRTL()) bean.rightZipTimestamp else bean.leftZipTimestamp
            val md5 = if (RtlUtils.isRTL()) bean.rightZipMd5 else bean.leftZipMd5
            RoomEffectResources.ensureResource(bean.ornamentID, timestamp, md5, null)
        }
    }

    fun load(ornamentId: Int, refresh: Boolean, callback: EnterRoomCallback) {
        loadInternal(ornamentId, refresh, callback, true)
    }

    fun loadInternal(ornamentId: Int, refresh: Boolean, callback: EnterRoomCallback, showLoading: Boolean) {
        var cached: EnterRoomSEBean? = null
        // Walks every cached model; the last one with a matching id wins
        forEach { _, model ->
            if (model.ornamentID == ornamentId) cached = model
        }
        // A cache hit answers synchronously and never touches the network, even when refresh is
        // true.
        if (cached != null) { callback.onResult(cached); return }
        // Reached only on a miss: refresh reports null without fetching, otherwise a server load
        // starts.
        if (refresh) callback.onResult(cached)
        else if (cached == null) loadWithCallback(ornamentId, callback, showLoading)
    }
}
