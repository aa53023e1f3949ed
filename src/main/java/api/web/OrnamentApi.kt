/*
 * Builds ornament asset URLs and fetches ornament data from several HTTP endpoints, turning JSON
 * responses into Ornament, OrnamentType and snapshot objects. Every URL builder joins fixed and
 * caller-supplied segments onto a base URL from ApiUrls. Each fetch method creates a failed
 * ApiResult, fills it in the JSON callback only when the response code is 0, and hands it to the
 * callback exactly once, from onFailure or from a finally block. The list parsers turn each JSON
 * entry into an Ornament through parseOrnament and then merge duplicates into one Ornament with
 * several PayOptions.
 */
package api.web

import app.analytics.UserHonorCache
import android.util.SparseArray
import ornament.cache.OrnamentHelper
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import app.config.NobleLevelManager
import app.configtable.ConfigTableManager
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ornament.model.beans.Ornament
import ornament.model.beans.OrnamentType
import ornament.model.beans.PayOption
import app.events2.ApiUrls

object OrnamentApi {

    /**
     * Uses the avatar base URL rather than the upload base, with fixed type and size segments; for
     * example id 7 and "a.png" give avatar base + "/ornament/2/7/1/image/android/xxhdpi/a.png".
     */
    fun buildPreviewUrl(ornamentId: Int, fileName: String): String =
        ApiUrls.getAvatarUrl() + "/ornament/2/" + ornamentId + "/1/image/android/xxhdpi/" + fileName

    /**
     * Puts 1 in the third path segment and appends size as the last segment, for example having 5,
     * file "x", size "m" gives upload base + "/ornament/2/5/1/svga/android/xxhdpi/x/m".
     */
    @JvmStatic
    fun svgaUrl(having: Int, file: String?, size: String): String = buildFileUrl(having, 1, "svga", file, size)

    /**
     * Goes through buildOrnamentUrl, whose default size is "s", so the result always ends in "/s".
     */
    @JvmStatic
    fun mp4Url(having: Int, file: String?): String =
        buildOrnamentUrl(having, 1, "mp4", file)

    /**
     * Kotlin's Any?.toString() turns null into the text "null", so a null file name appears as a
     * literal "null" segment.
     */
    private fun stringify(value: Any?): CharSequence = value.toString()

    /**
     * Puts 0 in the third segment and adds no size suffix, so the URL ends at the file segment.
     */
    @JvmStatic
    fun rawImageUrl(having: Int, file: String?): String = buildFileUrl(having, 0, "image", file)

    /**
     * The default size is empty, so unless the caller passes one, the URL ends after the file
     * segment; compare buildOrnamentUrl, whose default appends "/s".
     */
    @JvmStatic
    fun buildFileUrl(having: Int, imageSize: Int, fileType: String, file: String?, size: String = ""): String {
        // The leading 2 and the "android"/"xxhdpi" segments are fixed; only having, imageSize,
        // fileType and file vary between callers.
        val path = listOf(
            2,
            having,
            imageSize,
            fileType,
            "android",
            "xxhdpi",
            file
        ).joinToString("/") { stringify(it) }
        val base = ApiUrls.getUploadUrl() + "/ornament/" + path
        // An empty size means no trailing slash, so the URL ends at the file segment.
        if (size.isEmpty()) return base
        return "$base/$size"
    }

    /**
     * Passes an explicit empty size, so zip URLs never get a size suffix.
     */
    @JvmStatic
    fun zipUrl(having: Int, fileName: String): String = buildFileUrl(having, 1, "zip", fileName, "")

    /**
     * The ornament type value fills the third path segment, where other callers pass 0 or 1.
     */
    @JvmStatic
    fun imageUrlByType(having: Int, ornamentType: Int, timestamp: String?): String =
        buildFileUrl(having, ornamentType, "image", timestamp)

    /**
     * The same as svgaUrl but with "image" as the file-type segment.
     */
    @JvmStatic
    fun imageUrlWithSize(having: Int, file: String?, size: String): String = buildFileUrl(having, 1, "image", file, size)

    /**
     * The Int parameter named file is the third path segment, not the file name; timestamp is the
     * last segment.
     */
    @JvmStatic
    fun imageUrl(having: Int, file: Int, timestamp: String?): String = buildFileUrl(having, file, "image", timestamp)

    /**
     * Requests the user's owned ornaments and hands the callback an OrnamentSnapshot whose
     * ornamentsByType is keyed by numeric ornament type.
     */
    @JvmStatic
    fun fetchUserOrnaments(callback: ResultCallback?) {
        val url = ApiUrls.getBlogUrl() + "/user/ornament"
        // Starts as failed, so onFailure, a non-zero code or a parse error all deliver an
        // unsuccessful result.
        val result = ApiResult(false)
        HttpRequest(url).executeGet(object : JsonCallback() {
            override fun onFailure(exception: Exception) {
                callback?.onCompleted(result)
            }

            override fun onResponse(json: JSONObject, response: Headers) {
                try {
                    if (json.getInt("code") == 0) {
                        // One map shared by every category parse, so it ends up holding, for each
                        // ornament type, the id of the entry whose use_state is 1; a later in-use
                        // entry of the same type replaces an earlier one.
                        val bubbles = SparseArray<Int>()
                        val map = SparseArray<Any>()
                        val extraOrnaments = ArrayList<Any>()
                        // head_ware, mount, page_decor and aperture are read with getJSONArray,
                        // which throws JSONException when the key is missing, so the result then
                        // stays failed; the other categories use optJSONArray and are skipped when
                        // absent.
                        json.getJSONArray("head_ware")?.also { map.put(1, parseOrnamentsByKey(it, bubbles)) }
                        json.getJSONArray("mount")?.also { map.put(4, parseOrnamentsByKey(it, bubbles)) }
                        json.optJSONArray("backdrop")?.also { map.put(8, parseOrnamentsByKey(it, bubbles)) }
                        json.getJSONArray("page_decor")?.also { map.put(3, parseOrnamentsByKey(it, bubbles)) }
                        // The aperture list is parsed with the shared map, so an in-use aperture
                        // is still recorded in usingIds even if the noble-level filter below drops
                        // it.
                        json.getJSONArray("aperture")?.also { array ->
                            val parsed = parseOrnamentsByKey(array, bubbles)
                            val table = ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?
                            if (table != null) {
                                // Keep only the apertures that belong to the user's noble level
                                val level = table.getNobleLevel(UserHonorCache.getCurrentHonor().noble)
                                // Each match replaces key 6 with a one-element list, so when
                                // several apertures match only the last one is kept; if none
                                // match, or the config table is null, key 6 is absent.
                                for (ornament in parsed) {
                                    if (level.rippleIds.contains(ornament.ornamentId)) {
                                        map.put(6, listOf(ornament))
                                    }
                                }
                            }
                        }
                        // Bubbles go into their own list rather than the type map, but their
                        // parser also receives the shared map.
                        json.optJSONArray("bubble")?.also {
                            extraOrnaments.addAll(BubbleApi.parseBubbleList(it, bubbles))
                        }
                        json.optJSONArray("room_enter_special_effect")?.also { map.put(7, parseOrnamentsByKey(it, bubbles)) }
                        json.optJSONArray("info_background")?.also { map.put(9, parseOrnamentsByKey(it, bubbles)) }
                        json.optJSONArray("microphone_effect")?.also { map.put(10, parseOrnamentsByKey(it, bubbles)) }
                        json.optJSONArray("red_packet")?.also { map.put(11, parseOrnamentsByKey(it, bubbles)) }
                        json.optJSONArray("theme_skin")?.also { map.put(12, parseOrnamentsByKey(it, bubbles)) }

                        // The snapshot bundles the type map, the bubble list and the in-use map;
                        // it is only built when every required array parsed without error.
                        val snapshot = OrnamentHelper.OrnamentSnapshot()
                        snapshot.ornamentsByType = map
                        snapshot.bubbles = extraOrnaments
                        snapshot.usingIds = bubbles
                        result.setObject(snapshot)
                        result.setSuccess(true)
                    }
                } catch (e: JSONException) {
                    // A JSONException here leaves the result failed; the finally block still
                    // reports it.
                    e.printStackTrace()
                } finally {
                    // Runs after success, a non-zero code or an exception, so the callback fires
                    // once per successful HTTP response.
                    callback?.onCompleted(result)
                }
            }
        })
    }

    /**
     * Identical in path layout to buildFileUrl except that size defaults to "s", so callers that
     * omit it get "/s" appended.
     */
    fun buildOrnamentUrl(
        having: Int,
        imageSize: Int,
        fileType: String,
        timestamp: String?,
        size: String = "s"
    ): String {
        val path = listOf(
            2,
            having,
            imageSize,
            fileType,
            "android",
            "xxhdpi",
            timestamp
        ).joinToString("/") { stringify(it) }
        val base = ApiUrls.getUploadUrl() + "/ornament/" + path
        if (size.isEmpty()) return base
        return "$base/$size"
    }

    /**
     * Sends ornament_id as a query parameter and parses the response root itself as one Ornament,
     * so the item fields are expected at the top level next to code.
     */
    @JvmStatic
    fun fetchOrnamentItem(having: Int, callback: ResultCallback?) {
        val url = ApiUrls.getCommentUrl() + "/ornament/item_info"
        val result = ApiResult(false)
        HttpRequest(url).apply {
            addParam("ornament_id", having)
            executeGet(object : JsonCallback() {
                override fun onFailure(exception: Exception) {
                    callback?.onCompleted(result)
                }

                override fun onResponse(json: JSONObject, response: Headers) {
                    try {
                        if (json.getInt("code") == 0) {
                            // parseOrnament reads every field with opt getters, so missing fields
                            // yield defaults rather than an exception here.
                            result.setObject(parseOrnament(json))
                            result.setSuccess(true)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        callback?.onCompleted(result)
                    }
                }
            })
        }
    }

    /**
     * Fetches the recommendation page: ornament type tabs plus per-type ornament lists, bubbles
     * and stickers, packed into one snapshot.
     */
    @JvmStatic
    fun fetchRecommendList(callback: ResultCallback?) {
        val url = ApiUrls.getCommentUrl() + "/ornament/recom_list"
        val result = ApiResult(false)
        // These collections are created outside the callback and captured by it, so each call of
        // this method gets fresh ones.
        val types = ArrayList<Any>()
        val map = SparseArray<Any>()
        val bubbles = ArrayList<Any>()
        val stickers = ArrayList<Any>()
        HttpRequest(url).apply {
            addParam("op_type", 1241)
            executeGet(object : JsonCallback() {
                override fun onFailure(exception: Exception) {
                    callback?.onCompleted(result)
                }

                override fun onResponse(json: JSONObject, response: Headers) {
                    try {
                        if (json.getInt("code") == 0) {
                            // type_list, head_ware, page_decor and mount are required
                            // (getJSONArray), and a missing one ends parsing with a failed result;
                            // the rest are optional.
                            json.getJSONArray("type_list")?.also { types.addAll(parseTypeArray(it)) }
                            json.getJSONArray("head_ware")?.also { map.put(1, parseOrnamentsById(it)) }
                            json.getJSONArray("page_decor")?.also { map.put(3, parseOrnamentsById(it)) }
                            json.getJSONArray("mount")?.also { map.put(4, parseOrnamentsById(it)) }
                            json.optJSONArray("bubble")?.also { bubbles.addAll(BubbleApi.parseBubbleList(it)) }
                            json.optJSONArray("sticker")?.also { stickers.addAll(StickerRepository.parseStickerList(it)) }
                            json.optJSONArray("room_enter_special_effect")?.also { map.put(7, parseOrnamentsById(it)) }
                            // Key 8 here holds user_card_special_effect, while fetchUserOrnaments
                            // stores backdrop under key 8.
                            json.optJSONArray("user_card_special_effect")?.also { map.put(8, parseOrnamentsById(it)) }

                            val snapshot = OrnamentHelper.OrnamentSnapshot()
                            snapshot.ornamentsByType = map
                            snapshot.ornamentTypes = types
                            snapshot.bubbles = bubbles
                            snapshot.stickers = stickers
                            result.setObject(snapshot)
                            result.setSuccess(true)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        callback?.onCompleted(result)
                    }
                }
            })
        }
    }

    /**
     * Fetches all ornaments of one type; parseOrnamentsById is called without an in-use map, so
     * use_state is not read.
     */
    @JvmStatic
    fun fetchOrnamentsByType(typeId: Int, callback: ResultCallback?) {
        val url = ApiUrls.getCommentUrl() + "/ornament"
        val result = ApiResult(false)
        HttpRequest(url).apply {
            addParam("ornament_type", typeId)
            executeGet(object : JsonCallback() {
                override fun onFailure(exception: Exception) {
                    callback?.onCompleted(result)
                }

                override fun onResponse(json: JSONObject, response: Headers) {
                    try {
                        if (json.getInt("code") == 0) {
                            val list = ArrayList<Ornament>()
                            json.getJSONArray("list")?.also { list.addAll(parseOrnamentsById(it)) }
                            result.setObject(list)
                            // Marks the list as complete; this endpoint returns everything in one
                            // response.
                            result.setEnd(true)
                            result.setSuccess(true)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        callback?.onCompleted(result)
                    }
                }
            })
        }
    }

    /**
     * One request feeds two callbacks: list goes to callback and youth_list to youthCallback, each
     * with its own ApiResult.
     */
    @JvmStatic
    fun fetchExclusiveConfigList(configType: Int, callback: ResultCallback?, youthCallback: ResultCallback?) {
        val url = ApiUrls.getCommentUrl() + "/ornament/exclusive_config_list"
        val result = ApiResult(false)
        val youthResult = ApiResult(false)
        HttpRequest(url).apply {
            addParam("exchg_type", configType)
            executeGet(object : JsonCallback() {
                override fun onFailure(exception: Exception) {
                    callback?.onCompleted(result)
                    youthCallback?.onCompleted(youthResult)
                }

                override fun onResponse(json: JSONObject, response: Headers) {
                    try {
                        if (json.getInt("code") == 0) {
                            // If list parses but youth_list is missing, the main result is already
                            // successful when the exception hits, so callback gets success while
                            // youthCallback gets failure.
                            var list = ArrayList<Ornament>()
                            json.getJSONArray("list")?.also { list.addAll(parseOrnamentsById(it)) }
                            result.setObject(list)
                            result.setEnd(true)
                            result.setSuccess(true)

                            // A new list instance, so the main result's list is not overwritten by
                            // the youth entries.
                            list = ArrayList()
                            json.getJSONArray("youth_list")?.also { list.addAll(parseOrnamentsById(it)) }
                            youthResult.setObject(list)
                            youthResult.setEnd(true)
                            youthResult.setSuccess(true)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        // Both callbacks are called on every outcome, main first.
                        callback?.onCompleted(result)
                        youthCallback?.onCompleted(youthResult)
                    }
                }
            })
        }
    }

    /**
     * Copies a fixed set of JSON fields onto a new Ornament using opt getters, so absent numbers
     * become 0, absent strings become empty, and this method itself never throws for missing keys.
     */
    @JvmStatic
    fun parseOrnament(json: JSONObject): Ornament {
        val ornament = Ornament()
        ornament.setGetType(json.optInt("get_type"))
        ornament.setDuration(json.optInt("duration").toLong())
        ornament.setGetValue(json.optInt("get_value"))
        ornament.setGiftId(json.optInt("pay_gift_id"))
        ornament.setGetText(json.optString("get_text"))
        ornament.setOrnamentId(json.optInt("ornament_id"))
        ornament.setOrnamentKey(json.optLong("ornament_key"))
        ornament.setGiftValue(json.optInt("pay_gift_value"))
        ornament.setGoldValue(json.optInt("pay_gold_value"))
        // Defaults to Int.MIN_VALUE rather than 0, so an absent vip_price is distinguishable from
        // a price of zero.
        ornament.setVipPrice(json.optInt("vip_price", Int.MIN_VALUE))
        ornament.setOrnamentType(json.optInt("ornament_type"))
        ornament.setOrnamentName(json.optString("ornament_name"))
        ornament.setNew(json.optInt("is_new") == 1)
        ornament.setAnimFormat(json.optInt("is_svga"))
        ornament.setLeftTime(json.optInt("use_left_dt"))
        ornament.setPreviewTimestamp(json.optString("preview_timestamp"))
        ornament.setImageTimestamp(json.optString("image_timestamp"))
        ornament.setSvgaTimestamp(json.optString("svga_timestamp"))
        ornament.setMp4Timestamp(json.optString("mp4_ts"))
        ornament.setImageTimestampMedium(json.optString("image_timestamp_m"))
        ornament.setSvgaTimestampMedium(json.optString("svga_timestamp_m"))
        ornament.setBeginDt(json.optLong("use_begin_dt"))
        ornament.setEndDt(json.optLong("use_end_dt"))
        ornament.setLockUserId(json.optLong("lock_user_id"))
        ornament.setLockPeerId(json.optLong("lock_peer_id"))
        ornament.setLockLeftSec(json.optLong("lock_left_sec"))
        // Records the local parse time alongside lock_left_sec, so the remaining lock time can
        // later be measured from this moment.
        ornament.setLockLocalMilliseconds(System.currentTimeMillis())
        ornament.setWeight(json.optInt("ornament_weight"))
        ornament.setSpecialEffectType(json.optInt("special_effect_type", 0))
        ornament.setVideoLeftPreviewTimestamp(json.optString("video_left_preview_timestamp"))
        ornament.setLeftZipTimestamp(json.optString("android_left_zip_timestamp"))
        ornament.setLeftZipMd5(json.optString("android_left_zip_md5"))
        ornament.setVideoRightPreviewTimestamp(json.optString("video_right_preview_timestamp"))
        ornament.setRightZipTimestamp(json.optString("android_right_zip_timestamp"))
        ornament.setRightZipMd5(json.optString("android_right_zip_md5"))
        ornament.setCfgId(json.optInt("cfg_id"))
        ornament.setIsUserLeft(json.optInt("is_user_left"))
        ornament.setRoleA(json.optString("role_a"))
        ornament.setRoleB(json.optString("role_b"))
        // Defaults to 1 when is_active is absent, unlike the other int fields, which default to 0.
        ornament.setIsActive(json.optInt("is_active", 1))
        ornament.setBondCardType(json.optInt("bond_card_type"))
        ornament.setUseLeftDt(json.optInt("use_left_dt"))
        ornament.setUsePeerId(json.optInt("use_peer_id"))
        ornament.setUseUpdLeftDt(json.optInt("use_upd_left_dt"))
        ornament.setCustomText(json.optString("custom_text"))
        ornament.setDescTextColor(json.optString("desc_text_color"))
        ornament.setLeftImageTimestamp(json.optString("android_left_image_timestamp"))
        ornament.setRightImageTimestamp(json.optString("android_right_image_timestamp"))
        ornament.setMediaType(json.optInt("media_type"))
        val bitValue = json.optInt("bit_value")
        // Worked example: bit_value 6 is "110", reversed to "011", so slots 1 and 2 are set and
        // get image_timestamp_2 and image_timestamp_3; slot 0 (bit 1) reuses the main
        // image_timestamp rather than reading a numbered key.
        if (bitValue > 0) {
            // Each set bit, lowest first, marks an image slot with its own timestamp
            val bits = Integer.toBinaryString(bitValue).toCharArray()
            bits.reverse()
            // Index i maps to the JSON key image_timestamp_(i+1), so the highest set bit decides
            // the largest suffix read.
            for (index in bits.indices) {
                if (bits[index].toString() == "1") {
                    ornament.setImageTimestamp(
                        index,
                        if (index == 0) ornament.getImageTimestamp() else json.optString("image_timestamp_${index + 1}")
                    )
                }
            }
        }
        return ornament
    }

    @Throws(JSONException::class)
    private fun parseTypeArray(array: JSONArray): List<OrnamentType> {
        // Keeps the server's order; missing type fields default to 0 or an empty string.
        val result = ArrayList<OrnamentType>(array.length())
        for (i in 0 until array.length()) {
            val typeJson = array.getJSONObject(i)
            val type = OrnamentType()
            type.setTypeValue(typeJson.optInt("ornament_type"))
            type.setTypeName(typeJson.optString("ornament_type_name"))
            type.setWeight(typeJson.optInt("ornament_type_weight"))
            result.add(type)
        }
        return result
    }

    /** Merges entries with the same ornament id, collecting each entry's price as a pay option. */
    @Throws(JSONException::class)
    fun parseOrnamentsById(jsonArray: JSONArray, bubbles: SparseArray<Int>? = null): List<Ornament> {
        // LinkedHashMap keeps the order in which each id first appears, so the output order
        // follows the first occurrence in the JSON.
        val bundle = LinkedHashMap<Int, Ornament>()
        for (i in 0 until jsonArray.length()) {
            val node = jsonArray.getJSONObject(i)
            val ornament = parseOrnament(node)
            // The first entry parsed for an id becomes the representative Ornament; later entries
            // with that id only contribute a PayOption.
            val entry = bundle[ornament.ornamentId] ?: ornament.also {
                bundle[ornament.ornamentId] = it
            }
            // use_state is read with getInt, which throws JSONException when it is missing, but
            // only when an in-use map is passed.
            if (bubbles != null && node.getInt("use_state") == 1) {
                bubbles.put(ornament.ornamentType, ornament.ornamentId)
            }
            // Each entry, including the first, adds one option, so every merged Ornament has at
            // least one option and the index below cannot be negative.
            entry.options.add(PayOption().apply {
                setDuration(ornament.ornamentDuration.toInt())
                setGoldValue(ornament.goldValue)
                setGiftValue(ornament.giftValue)
                setVipPrice(ornament.vipPrice)
            })
        }
        // After sorting the options in PayOption's natural order, the last option's duration, gold
        // and gift values overwrite the representative's; vipPrice keeps the first entry's value.
        val list = ArrayList<Ornament>()
        for (entry in bundle.entries) {
            val ornament = entry.value
            ornament.options.sort()
            // Example: entries for the same id with durations 7 and 30 produce two options;
            // whichever sorts last supplies the displayed duration and prices.
            val last = ornament.options[ornament.options.size - 1]
            ornament.setDuration(last.duration.toLong())
            ornament.setGoldValue(last.goldValue)
            ornament.setGiftValue(last.giftValue)
            list.add(ornament)
        }
        return list
    }

    /** Merges entries with the same ornament key, collecting each entry's price as a pay option. */
    @Throws(JSONException::class)
    fun parseOrnamentsByKey(jsonArray: JSONArray, bubbles: SparseArray<Int>?): List<Ornament> {
        // The same merge as parseOrnamentsById but grouped by ornament_key (a Long), so entries
        // sharing an id but with different keys stay separate.
        val bundle = LinkedHashMap<Long, Ornament>()
        for (i in 0 until jsonArray.length()) {
            val node = jsonArray.getJSONObject(i)
            val ornament = parseOrnament(node)
            // The first entry with a given key is kept as the representative; an absent
            // ornament_key reads as 0, so all such entries merge into one.
            val entry = bundle[ornament.ornamentKey] ?: ornament.also {
                bundle[ornament.getOrnamentKey()] = it
            }
            if (bubbles != null && node.getInt("use_state") == 1) {
                bubbles.put(ornament.ornamentType, ornament.ornamentId)
            }
            entry.options.add(PayOption().apply {
                setDuration(ornament.ornamentDuration.toInt())
                setGoldValue(ornament.goldValue)
                setGiftValue(ornament.giftValue)
                setVipPrice(ornament.vipPrice)
            })
        }
        val list = ArrayList<Ornament>()
        for (entry in bundle.entries) {
            val ornament = entry.value
            ornament.options.sort()
            val last = ornament.options[ornament.options.size - 1]
            ornament.setDuration(last.duration.toLong())
            ornament.setGoldValue(last.goldValue)
            ornament.setGiftValue(last.giftValue)
            list.add(ornament)
        }
        return list
    }
}
