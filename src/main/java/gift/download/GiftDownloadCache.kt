/*
 * Keeps a GiftDownloadLog as JSON in its own MMKV instance, with an in-memory copy. recordDownload
 * fills that copy from storage, or creates one for the current master id, then increments peerId
 * and writes it back. All public methods synchronize on the object, so loads, saves and increments
 * do not interleave.
 */
package gift.download

import android.text.TextUtils
import app.apiurl.GsonUtils
import cn.velmeria.common.torvedor.base.manager.MasterManager
import com.tencent.mmkv.MMKV

/**
 * <p>描述：礼物下载日志在MMKV持久化
 */
object GiftDownloadCache {

    private const val MMKV_CACHE_KEY = "YW_KEY_GIFT_DOWNLOAD"
    private const val MMKV_CACHE_ID = "YW_GIFT_DOWNLOAD_MMKV_CACHE"

    @Volatile
    private var cachedLog: GiftDownloadLog? = null

    private val mmkv by lazy {
        MMKV.mmkvWithID(MMKV_CACHE_ID)
    }

    @Synchronized
    fun clear() {
        mmkv.remove(MMKV_CACHE_KEY)
        cachedLog = null
    }

    @Synchronized
    fun loadLog(): GiftDownloadLog? {
        val json = mmkv.decodeString(MMKV_CACHE_KEY)
        // Missing, empty or unparsable JSON yields null and leaves cachedLog unchanged.
        if (TextUtils.isEmpty(json)) return null
        return try {
            GsonUtils.gson.fromJson(json, GiftDownloadLog::class.java).also {
                cachedLog = it
            }
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun saveLog(log: GiftDownloadLog): Boolean =
        try {
            // Returns MMKV's encode result; a serialization exception returns false.
            mmkv.encode(MMKV_CACHE_KEY, GsonUtils.gson.toJson(log))
        } catch (e: Exception) {
            false
        }

    @Synchronized
    fun recordDownload() {
        if (cachedLog == null) {
            cachedLog = loadLog()
        }
        if (cachedLog == null) {
            cachedLog = GiftDownloadLog(MasterManager.getMasterId(), 0, 0)
        }
        cachedLog?.let { log ->
            log.peerId++
            saveLog(log)
        }
    }
}
