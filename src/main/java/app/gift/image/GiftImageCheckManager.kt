/*
 * Gathers diagnostic logs for one gift's images, but only when the current user is listed in a
 * remote switch config. Each public entry point first calls loadGiftIds, which parses that config
 * into a list of user ids and one gift id and caches them. saveImagePath records the small, medium
 * and large image paths for the matching gift and hashes each file. logSavedImages later re-hashes
 * the recorded paths and dumps the gift's database row. Hashing and database reads run through
 * Dispatcher.runOnCommonThread, and every message goes to one log tag.
 */
package app.gift.image

import android.net.Uri
import android.text.TextUtils
import app.apiurl.GsonUtils
import app.context.AppContext
import app.device.DiskCacheUtil
import logging.Logger2
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.LogIpFilter
import cn.velmeria.lmkit.utils.MD5Util
import config.SwitchKey
import database.DbConfig
import database.table.config.GiftProductConfigTable
import org.json.JSONObject

object GiftImageCheckManager {

    /**
     * Despite its name, this list holds the user ids parsed from the config, and an empty list
     * turns all logging off.
     */
    private var giftIds = mutableListOf<Int>() // 用户id列表，与礼物id同时匹配上时进行log

    private var giftId = 0

    private const val logTag = "CHECK_IMAGE_SHOW_ERROR"

    /**
     * The cache is kept only when both the user list and giftId are set, so an empty or unparsable
     * config is read again on every call.
     */
    private fun loadGiftIds() {
        if (giftIds.size != 0 && giftId != 0) {
            return
        }
        val ids =
            SwitchKey.getStringConfig(SwitchKey.CHECK_GIFT_IMAGE_SHOW_ERROR, "") // userid,userid-giftid
        if (ids.isEmpty()) {
            giftIds.clear()
            giftId = 0
            return
        }
        try {
            // For "12,34-567" this gives userIds [12, 34] and giftId 567, so only users 12 and 34
            // get logs, and only for gift 567.
            val array = ids.trim().split("-")
            val userIds = array[0].trim().split(",")
            giftIds = userIds.map {
                it.trim().toInt()
            }.toMutableList()
            giftId = array[1].trim().toInt()
            log("解析成功 $ids")
        } catch (e: Exception) {
            giftIds.clear()
            giftId = 0
        }
    }

    /**
     * These paths are filled by saveImagePath and read by logSavedImages; an empty path is skipped
     * by checkImageMd5Async.
     */
    private var smallImagePath = ""
    private var mediumImagePath = ""
    private var largeImagePath = ""

    private fun logGiftDbDataAsync() {
        Dispatcher.runOnCommonThread { logGiftDbData() }
    }

    private fun logGiftDbData() {
        log("logGiftDbData")
        val configTable = DatabaseManager.getDataTable(
            DbConfig::class.java, GiftProductConfigTable::class.java
        ) ?: return
        val giftJsonFromDB = configTable.getProduct(giftId)
        giftJsonFromDB?.let {
            log("giftJsonFromDB   ${GsonUtils.instance.gson.toJson(it)}")
        }
    }

    private fun checkImageMd5Async(path: String) {

        if (path.isEmpty()) {
            return
        }

        Dispatcher.runOnCommonThread {
            checkImageMd5(path)
        }
    }

    private fun checkImageMd5(imagePath: String) {

        try {
            log("md5 path:     $imagePath")
            // The path is treated as a Uri and mapped to its disk-cache file; a missing file or an
            // empty hash is logged instead of a value.
            val uri = Uri.parse(imagePath)
            val imageFile = DiskCacheUtil.getCachedFile(AppContext.getApplication(), uri)
            if (imageFile != null && imageFile.exists()) {
                val md5 = MD5Util.getFileMD5String(imageFile)
                if (!md5.isNullOrEmpty()) {
                    log("md5 value = $md5，imagePath = $imagePath")
                } else {
                    log("md5 失败:     $imagePath")
                }
            } else {
                log("md5 文件不存在:     $imagePath")
            }
        } catch (e: Exception) {
            log("md5ImageFile  Error $e  $imagePath")
        }
    }

    fun log(log: String) {
        Logger2.log(logTag, log)
    }

    fun logServerImageData(data: JSONObject?, gift: Int) {
        loadGiftIds()
        if (giftId == gift && giftIds.size != 0) {
            if (giftIds.contains(MasterManager.getMasterId())) {
                data?.let {
                    log("logImageGiftDataFromServer:     $it")
                }
            }
        }
    }

    fun logSavedImages() {
        loadGiftIds()
        // Unlike the other entry points, this does not compare giftId, because the saved paths
        // already belong to the matching gift.
        if (giftIds.size != 0) {
            if (giftIds.contains(MasterManager.getMasterId())) {
                checkImageMd5Async(smallImagePath)
                checkImageMd5Async(mediumImagePath)
                checkImageMd5Async(largeImagePath)
                logGiftDbDataAsync()
            }
        }
    }

    fun saveImagePath(path: String, gift: Int, size: String) {
        loadGiftIds()
        if (giftId == gift && giftIds.size != 0) {
            if (giftIds.contains(MasterManager.getMasterId())) {
                LogIpFilter.openLog()
                log("save path:     $path")
                checkImageMd5Async(path)
                // Only the sizes "l", "m" and "s" store the path; any other size is still logged
                // and hashed but not kept.
                if (TextUtils.equals("l",size)) {
                    largeImagePath = path
                    return
                }
                if (TextUtils.equals("m",size)) {
                    mediumImagePath = path
                    return
                }
                if (TextUtils.equals("s",size)) {
                    smallImagePath = path
                    return
                }
            }
        }
    }
}
