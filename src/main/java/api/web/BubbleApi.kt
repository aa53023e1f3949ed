/*
 * Builds bubble asset URLs, calls the bubble endpoints and turns their JSON into GoodsItem lists.
 * resolveBubbleUrl picks one of four URL builders by a marker in a file name, and fetchBubbleBytes
 * downloads from that URL. loadBubbleList sends a token from BubbleCache, or from the CacheStore
 * copy when memory has none, and on codes -50001/-50002 may answer from that stored copy.
 * parseBubbleList merges rows that share a bubble_id into one item holding several PayOption
 * entries built from parseBubble output.
 */
package api.web

import android.text.TextUtils
import android.util.SparseArray
import bubble.BubbleCache
import cache.CacheStore
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.network.http.Http
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.Combo2
import app.coroutine.launchOrNull
import download.DownloadListener2
import download.DownloadManager
import download.DownloadTask
import app.context.FileUtils
import jsonutil.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import logging.Logger2
import ornament.model.beans.PayOption
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import okhttp3.Headers
import app.events2.ApiUrls
import shop2.GoodsItem
import app.analytics.CachePaths
import java.util.Locale

object BubbleApi {

    /**
     * The path always uses fixed segment 2 and density xxhdpi.
     */
    private fun danmakuUrl(type: String, fileName: String): String {
        return String.format(
            Locale.ENGLISH,
            "%1\$s/bubble/danmaku/%2\$d/%3\$s/%4\$s/%5\$s/%6\$s",
            ApiUrls.getUploadUrl(), 2, type, "android", "xxhdpi", fileName
        )
    }

    /**
     * For example, type 12 and a.png give <upload>/bubble/chat/2/12/left/android/xxhdpi/a.png.
     */
    private fun chatLeftUrl(type: String, fileName: String): String {
        return String.format(
            Locale.ENGLISH,
            "%1\$s/bubble/chat/%2\$d/%3\$s/%4\$s/%5\$s/%6\$s/%7\$s",
            ApiUrls.getUploadUrl(), 2, type, "left", "android", "xxhdpi", fileName
        )
    }

    private fun chatRightUrl(type: String, fileName: String): String {
        return String.format(
            Locale.ENGLISH,
            "%1\$s/bubble/chat/%2\$d/%3\$s/%4\$s/%5\$s/%6\$s/%7\$s",
            ApiUrls.getUploadUrl(), 2, type, "right", "android", "xxhdpi", fileName
        )
    }

    /**
     * Only the first two parts are kept, so text after a second separator is dropped. Fewer than
     * two parts throws inside try and yields two empty strings.
     */
    private fun splitBubbleKey(raw: String, separator: String): Combo2<String, String> {
        return try {
            val parts = raw.split(separator)
            Combo2(parts[0], parts[1])
        } catch (e: Exception) {
            e.printStackTrace()
            Combo2("", "")
        }
    }

    @JvmStatic
    fun resolveBubbleUrl(fileName: String): String {
        // Markers are tested in the order _d_, _l_, _r_, _p_, so the first matching branch wins.
        // For example, 5_r_x.png splits into 5 and x.png for chatRightUrl. A name with no marker
        // gives an empty string.
        when {
            fileName.contains("_d_") -> splitBubbleKey(fileName, "_d_").let {
                return danmakuUrl(it.v1, it.v2)
            }

            fileName.contains("_l_") -> splitBubbleKey(fileName, "_l_").let {
                return chatLeftUrl(it.v1, it.v2)
            }
            fileName.contains("_r_") -> splitBubbleKey(fileName, "_r_").let {
                return chatRightUrl(it.v1, it.v2)
            }
            fileName.contains("_p_") -> splitBubbleKey(fileName, "_p_").let {
                return bubblePreviewUrl(it.v1, it.v2)
            }
            else -> return ""
        }
    }

    @JvmStatic
    fun fetchBubbleBytes(fileName: String): ByteArray? {
        // Any exception from building the URL or from the download is printed and becomes null.
        try {
            return Http.getBytes(resolveBubbleUrl(fileName))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun loadBubbleList(listener: ResultCallback) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val url = ApiUrls.getCommentUrl() + "/bubble"
            val result = HttpResult(false)
            // This stays null unless the memory token was empty and the disk copy parsed, and only
            // then can a response be swapped for it.
            var cacheJson: JSONObject? = null
            var token = BubbleCache.getToken()
            val request = HttpRequestBuilder(url)
            // With no token in memory, the token saved inside the last stored response is sent
            // instead. A parse error leaves the empty token.
            if (TextUtils.isEmpty(token)) {
                try {
                    val loadTime = System.currentTimeMillis()
                    val cachedText = CacheStore.get("bubble_list_cache_key")
                    if (cachedText != null && !TextUtils.isEmpty(cachedText)) {
                        cacheJson = JSONObject(cachedText)
                        token = cacheJson.optString("token")
                    }
                    Logger2.log("getBubbleList load file cache time=" + (System.currentTimeMillis() - loadTime) + " token=" + token)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // A null token is sent as an empty string.
            request.addParam("token", token ?: "")
            request.getAsyncCall2(object : JsonCallback() {
                override fun onResponse(response: JSONObject, headers: Headers) {
                    try {
                        var response = response
                        var cacheData = false
                        // cacheData marks a response taken from disk, so it is not written back
                        // below.
                        if (cacheJson != null) {
                            // Codes -50001 / -50002: fall back to the cached response
                            if (response.getInt("code") == -50001 || response.getInt("code") == -50002) {
                                response = cacheJson
                                BubbleCache.setToken(response.optString("token"))
                                cacheData = true
                                Logger2.log("getBubbleList log use file cashe data")
                            }
                        }
                        // This branch covers both fresh and swapped-in responses. The raw JSON is
                        // saved only when fresh, and the token from the response used goes into
                        // BubbleCache.
                        if (response.getInt("code") == 0) {
                            val list = mutableListOf<GoodsItem>()
                            val jsonArray = response.optJSONArray("list")
                            if (jsonArray != null) {
                                list.addAll(parseBubbleList(jsonArray))
                            }
                            result.setObject(list)
                            result.setEnd(true)
                            result.setSuccess(true)
                            if (!cacheData) {
                                //把最新的数据保存到文件
                                val data = response.toString()
                                CacheStore.put("bubble_list_cache_key", data)

                            }
                            BubbleCache.setToken(response.optString("token"))
                        } else if (response.getInt("code") == -50001 || response.getInt("code") == -50002) {
                            result.setSuccess(true)
                            result.setEnd(true)
                            Logger2.log("getBubbleList log use mem cache data token=$token")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        listener.onCompleted(result)
                    }
                }

                // A network failure reports the result untouched, with success false.
                override fun onFailure(e: Exception) {
                    listener.onCompleted(result)
                }
            })
        }
    }

    @JvmStatic
    fun loadBubbleItemInfo(masterId: Int, listener: ResultCallback?) {
        val result = HttpResult()
        val url = ApiUrls.getCommentUrl() + "/bubble/item_info"
        val request = HttpRequestBuilder(url)
        // task_id comes from MasterManager, while the masterId argument is sent as bubble_id.
        request.addParam("task_id", MasterManager.getMasterId())
        request.addParam("bubble_id", masterId)
        request.getAsyncCall2(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                listener?.onCompleted(result)
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    // The item gets one PayOption, using the same field mapping as
                    // parseBubbleList.
                    if (response.getInt("code") == 0) {
                        val item = parseBubble(response)
                        val option = PayOption().apply {
                            duration = item.available
                            goldValue = item.goldCount
                            giftValue = item.limit
                            vipPrice = item.soldCount
                        }
                        item.options.add(option)
                        result.setSuccess(true)
                        result.setObject(item)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } finally {
                    // This runs for every parsed response, and on a non-zero code the result holds
                    // no item.
                    listener?.onCompleted(result)
                }
            }
        })
    }

    /**
     * Returns one GoodsItem per distinct bubble_id, in order of first appearance because
     * mutableMapOf keeps insertion order. Null or empty input gives an empty list. When keys is
     * given, every row must carry use_state, or getInt throws JSONException to the caller.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseBubbleList(array: JSONArray?, keys: SparseArray<Int>? = null): MutableList<GoodsItem> {
        val result = mutableListOf<GoodsItem>()
        if (array != null) {
            val items = mutableMapOf<Int, GoodsItem>()
            val length = array.length()
            for (i in 0 until length) {
                val jsonObject = array.getJSONObject(i)
                val item = parseBubble(jsonObject)
                // Only the first row for an id keeps its GoodsItem, and later rows only add a
                // PayOption to it.
                var tempItem = items[item.goodsId]
                if (tempItem == null) {
                    items[item.goodsId] = item
                    tempItem = item
                }
                // If several rows are in use, the last one wins, since put replaces the value at
                // the same key.
                if (keys != null && jsonObject.getInt("use_state") == 1) {
                    //表示气泡目前正在使用状态
                    keys.put(10000, item.goodsId)
                }
                // The mapping is available to duration, goldCount to goldValue, limit to giftValue
                // and soldCount to vipPrice, and the loop below copies the values back.
                val option = PayOption().apply {
                    duration = item.available
                    goldValue = item.goldCount
                    giftValue = item.limit
                    vipPrice = item.soldCount
                }
                tempItem.options.add(option)
            }
            // Every item got at least one option above, so the last index is valid. After sorting
            // by PayOption's own ordering, the last option's values overwrite the item's fields.
            // For example, rows with durations 7 and 30 leave whichever sorts last.
            for (entry in items) {
                val bubble = entry.value
                @Suppress("UNCHECKED_CAST")
                val options = bubble.options as MutableList<PayOption>
                options.sort()
                val option = options[options.size - 1]
                bubble.available = option.duration
                bubble.goldCount = option.goldValue
                bubble.limit = option.giftValue
                bubble.soldCount = option.vipPrice
                result.add(bubble)
            }
        }
        return result
    }

    @JvmStatic
    fun parseBubble(jsonObject: JSONObject): GoodsItem {
        return GoodsItem().apply {
            goodsId = jsonObject.optInt("bubble_id")
            name = jsonObject.optString("bubble_name")
            haveCount = jsonObject.optInt("pay_gift_id")
            limit = jsonObject.optInt("pay_gift_cnt")
            goldCount = jsonObject.optInt("gold_cnt")
            soldCount = jsonObject.optInt("vip_price", Int.MIN_VALUE)
            available = jsonObject.optInt("bubble_available")
            color = jsonObject.optString("bubble_color")
            payType = jsonObject.optInt("bubble_type")
            updateTime = JsonUtils.getLong(jsonObject, "bubble_limit")
            beginTime = jsonObject.optLong("begin_timestamp") * 1000
            endTime = jsonObject.optLong("end_timestamp") * 1000
            insertTimestamp = jsonObject.optLong("insert_timestamp") * 1000
            borderColor = jsonObject.optString("border_color")
            atColor = jsonObject.optString("at_color")
            isNew = jsonObject.optInt("is_new") == 1
            timeLeft = jsonObject.optInt("use_left_dt")
            iconUrl = jsonObject.optString("preview_timestamp")
            pictureUrl = jsonObject.optString("preview_timestamp_webp")
            brand = jsonObject.optString("left_timestamp")
            shopName = jsonObject.optString("right_timestamp")
            barrageTimestamp = jsonObject.optString("barrage_timestamp")
            buyCount = jsonObject.optInt("bubble_show_type")
            description = jsonObject.optString("left_frame_anim_timestamp")
            remark = jsonObject.optString("right_frame_anim_timestamp")
            setUseBeginDt(jsonObject.optInt("use_begin_dt") * 1000L)
            setUseEndDt(jsonObject.optInt("use_end_dt") * 1000L)
        }
    }

    /**
     * This builder is public, with no side or platform segment: host, fixed 2, bubble id, file
     * name.
     */
    fun bubblePreviewUrl(bubbleId: String, fileName: String): String {
        return String.format(
            Locale.ENGLISH,
            "%1\$s/bubble/preview/%2\$d/%3\$s/%4\$s",
            ApiUrls.getUploadUrl(),
            2,
            bubbleId,
            fileName
        )
    }

    @JvmStatic
    fun downloadBubbleAnimation(
        type: Int,
        direction: String,
        fileName: String,
        callback: (DownloadTask?) -> Unit
    ) {
        // This path uses fixed segment 1, not the 2 used by the other bubble URLs.
        val uri = "${ApiUrls.getUploadUrl()}/bubble/frame_anim/1/$type/$direction/android/xxhdpi/$fileName"
        val directory = "${CachePaths.bubbleAnimsDir()}/$type"
        // The type directory is created before downloading, and each type and direction pair
        // always targets the same file, <dir>/<type>/<direction>.zip.
        FileUtils.makeDirs(directory)
        var path = "$directory/"
        path += "$direction.zip"
        DownloadManager.getInstance().download(uri, path, true, object : DownloadListener2() {
            override fun onSuccess(task: DownloadTask) {
                callback(task)
            }

            // A failure is logged with the URL and passed on as a null task.
            override fun onFailed(task: DownloadTask) {
                Logger2.info(
                    "alu-unzip",
                    "downloadAnimationBubble onFailed: $uri"
                )
                callback(null)
            }
        })
    }
}
