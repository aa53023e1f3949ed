/*
 * Requests fun-room gift items, gift lists, theme details and the theme list, and turns each JSON
 * body into model objects. These reach a ResultCallback through an HttpResult that succeeds only
 * when the body in use has code 0. The two list requests share a token and file-cache scheme. The
 * token comes from FunRoomManager, or from JSON saved in CacheStore when that is empty, and a
 * -50001 or -50002 reply while cached JSON is loaded makes the handler parse the cached body
 * instead. Fresh code-0 list bodies are written back to CacheStore, and their token is stored in
 * FunRoomManager.
 */
package api.web

import android.text.TextUtils
import app.chatroom.room.FunRoomManager
import app.events2.ApiUrls
import chatroom.core.model.FunRoomGiftEffectBean
import chatroom.core.model.FunRoomGiftEffectItem
import chatroom.core.model.FunRoomTypeListBean
import chatroom.core.model.FunRoomTypeListResult
import chatroom.core.model.SeatBean
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import gift.model.GiftProduct
import gift2.GiftProductCache
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import logging.Logger2
import cache.CacheStore

object FunRoomWebApi {
     @JvmStatic
     fun getFunRoomGiftItem(themeId: Int, productId: Int, listener: ResultCallback) {
        // Stays a failure with no object unless the reply's code is 0; the failure handler sends
        // it unchanged.
        val result: HttpResult = HttpResult(false)
        val url: String = ApiUrls.getCommentUrl() + "/gift/fun_item"
        val builder: HttpRequestBuilder = HttpRequestBuilder(url)
        builder.addParam("theme_id", themeId)
        builder.addParam("product_id", productId)
        builder.getAsync(object : JsonCallback() {
            public override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }


            public override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.debug("FunRoomWebAPI", "getFunRoomGiftList, response=$response")
                // The -1 default makes a body without "code" count as a failure instead of reading
                // as 0.
                val code: Int = response.optInt("code", -1)
                if (code == 0) {
                    // The product is parsed from "product_info" with the current time as its time
                    // argument, as the gift-list handler does for its batch.
                    val product: GiftProduct? = GiftWebApi.parseGiftProduct(response.optJSONObject("product_info"), System.currentTimeMillis())
                    val effectInfo: JSONObject? = response.optJSONObject("effect_info")
                    // This local productId shadows the parameter and comes only from effect_info.
                    // When effect_info is absent, the item gets productId 0, funType 0 and an
                    // empty effect name, but keeps the parsed product.
                    val productId: Int = if (effectInfo != null) effectInfo.optInt("product_id") else 0
                    val funType: Int = if (effectInfo != null) effectInfo.optInt("fun_type") else 0
                    val effectName: String = effectInfo?.optString("effect_filename") ?: ""
                    // Built even when product is null, so callers may get an item without product
                    // details.
                    val effect: FunRoomGiftEffectItem = FunRoomGiftEffectItem(productId, funType, effectName, product)
                    result.`object` = effect
                    result.success = true
                }
                // Reached after both the success and the non-zero-code branches, so the listener
                // is answered for every body that does not throw.
                listener.onCompleted(result)
            }
        })
    }

     @JvmStatic
     fun getFunRoomGiftList(themeId: Int, listener: ResultCallback) {
        val result: HttpResult = HttpResult(false)
        val url: String = ApiUrls.getCommentUrl() + "/gift/fun_list"
        val builder: HttpRequestBuilder = HttpRequestBuilder(url)
        builder.addParam("theme_id", themeId)
        // Loaded only when no token is held for the theme and the cache has text. The response
        // handler later reads it to choose between the server body and this cached body.
        var fileCache: JSONObject? = null
        try {
            // A token kept in FunRoomManager for this theme takes priority, and then the file
            // cache is not read at all.
            var token: kotlin.String? = FunRoomManager.getRoomTokenByType(themeId)
            if (TextUtils.isEmpty(token)) {
                val start: Long = System.currentTimeMillis()
                val cacheKey: String = CacheStore.cacheKeyForTheme(themeId)
                // The cache key is derived per theme, so each theme id has its own cached gift
                // list.
                val cacheStr: String? = CacheStore.readCache(cacheKey)
                if (!TextUtils.isEmpty(cacheStr)) {
                    // Corrupt cached text throws JSONException here. The catch then skips adding
                    // the token, so the request is sent without one and fileCache stays null.
                    fileCache = JSONObject(cacheStr)
                    token = fileCache.optString("token")
                }
                Logger2.info("getFunRoomGiftList load file cache time=" + (System.currentTimeMillis() - start) + " token=" + token)
            }
            // May add an empty or null token when neither FunRoomManager nor the cache supplies
            // one.
            builder.addParam("token", token)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        builder.getAsync(object : JsonCallback() {
            public override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }


            public override fun onResponse(json: JSONObject, headers: Headers) {
                var isFileCache: Boolean = false
                Logger2.debug("FunRoomWebAPI", "getFunRoomGiftList, response=$json")
                try {
                    val response: JSONObject
                    // Cached data replaces the reply only when cached JSON was loaded and the
                    // server answers -50001 or -50002. Without loaded cache, those codes fall
                    // through as ordinary failures carrying that code.
                    if (fileCache != null && (json.optInt("code") == -50001 || json
                            .optInt("code") == -50002)
                    ) {
                        Logger2.info("getFunRoomGiftList log use file cache data")
                        val token: kotlin.String = json.optString("token")
                        // The reply's token is stored first. Because the cached body is then
                        // parsed, the later token update on the success path replaces it with the
                        // token stored in the cached JSON.
                        FunRoomManager.setRoomTokenForType(themeId, token)
                        response = fileCache
                        isFileCache = true
                    } else {
                        response = json
                    }
                    // From here, code is read from the chosen body, so on the cache path it is the
                    // cached body's code, not -50001 or -50002.
                    val code: Int = response.optInt("code", -1)
                    if (code == 0) {
                        val productArray: JSONArray? = response.optJSONArray("gift_list")
                        val productList: MutableList<GiftProduct> = ArrayList()
                        if (productArray != null && productArray.length() > 0) {
                            // One timestamp is taken for the whole batch, so every product in this
                            // list is parsed with the same time value.
                            val time: Long = System.currentTimeMillis()
                            val count: Int = productArray.length()
                            var i: Int = 0
                            while (i < count) {
                                val productInfo: JSONObject? = productArray.optJSONObject(i)
                                val product: GiftProduct? = GiftWebApi.parseGiftProduct(productInfo, time)
                                // A null product makes the non-null assertion throw, and the outer
                                // catch then reports failure for the whole list.
                                productList.add(product!!)
                                i++
                            }
                        }

                        // The shared product cache is updated on both the fresh and the cached
                        // path, even when the list is empty.
                        GiftProductCache.updateProducts(productList)
                        val effectArray: JSONArray? = response.optJSONArray("effect_list")
                        val effectList: MutableList<FunRoomGiftEffectBean> = ArrayList<FunRoomGiftEffectBean>()
                        if (effectArray != null && effectArray.length() > 0) {
                            val count: Int = effectArray.length()
                            var i: Int = 0
                            while (i < count) {
                                val effect: JSONObject? = effectArray.optJSONObject(i)
                                // Entries that are not JSON objects still add a bean, with zero
                                // ids and an empty file name.
                                effectList.add(toEffectBean(effect))
                                i++
                            }
                        }

                        val listBean: FunRoomTypeListResult = FunRoomTypeListResult(code, productList, effectList)
                        // Only fresh server bodies are written back, so a cached body is never
                        // rewritten with itself. For example, a code-0 reply replaces the theme's
                        // cache entry, while a -50001 reply that fell back to cache leaves it as
                        // it was.
                        if (!isFileCache) {
                            // Cache Fun-Room gift list.
                            val key: String = CacheStore.cacheKeyForTheme(themeId)
                            val value: String = response.toString()
                            CacheStore.writeCache(key, value)
                        }
                        // An absent token field stores an empty string, which on the next call
                        // sends the method back to the file cache.
                        val token: kotlin.String = response.optString("token")
                        FunRoomManager.setRoomTokenForType(themeId, token)
                        result.`object` = listBean
                        result.success = true
                    }
                    // Set on every parsed body, so a caller can tell a -50001 or -50002 reply
                    // without cache apart from other failures.
                    result.code = code
                    listener.onCompleted(result)
                } catch (e: java.lang.Exception) {
                    // Any parse error ends in a single failing callback. The result may already
                    // carry a code or object set before the throw.
                    e.printStackTrace()
                    result.success = false
                    listener.onCompleted(result)
                }
            }
        })
    }

     @JvmStatic
     fun getFunRoomTheme(themeId: Int, listener: ResultCallback) {
        val result: HttpResult = HttpResult(false)
        // This request goes to the blog URL, unlike the gift requests that use the comment URL,
        // and it has no token or cache handling.
        val url: String = ApiUrls.getBlogUrl() + "/fun_room/item_info"
        val builder: HttpRequestBuilder = HttpRequestBuilder(url)
        builder.addParam("theme_id", themeId)
        builder.getAsync(object : JsonCallback() {
            public override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }


            public override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.debug("FunRoomWebAPI", "getFunRoomTheme, response=$response")
                val code: Int = response.optInt("code", -1)
                // A body without "code" defaults to -1, skips the whole block and reports the
                // initial failing result.
                if (code == 0) {
                    val jsonObject: JSONObject? = response.optJSONObject("data")
                    // A code-0 reply without a "data" object is reported as a failure with a null
                    // object.
                    if (jsonObject != null) {
                        val themeIds: Int = jsonObject.optInt("theme_id")
                        val name: kotlin.String = jsonObject.optString("theme_name")
                        val scenePreview: kotlin.String = jsonObject.optString("scene_preview")
                        val roomType: Int = jsonObject.optInt("room_type")
                        val backgroundType: Int = jsonObject.optInt("background_type")
                        val backgroundLeftFilename: kotlin.String = jsonObject
                            .optString("background_left_filename")
                        val backgroundRightFilename: kotlin.String = jsonObject
                            .optString("background_right_filename")
                        val roomEnterLeftFilename: kotlin.String = jsonObject
                            .optString("room_enter_left_filename")
                        val roomEnterRightFilename: kotlin.String = jsonObject
                            .optString("room_enter_right_filename")
                        val roomPreview: kotlin.String = jsonObject.optString("room_preview")
                        val seatPreview: kotlin.String = jsonObject.optString("seat_preview")
                        val giftPreview: kotlin.String = jsonObject.optString("gift_preview")
                        val enterPreview: kotlin.String = jsonObject.optString("enter_preview")
                        val playerBackgroundFileName: kotlin.String = jsonObject
                            .optString("player_background_filename")
                        val buttonBackgroundAndroidFilename: kotlin.String = jsonObject
                            .optString("button_background_android_filename")
                        // Three seat arrays share one entry shape and are each parsed into their
                        // own list. A missing or empty array gives an empty list instead of
                        // failing.
                        val jsonArray: JSONArray? = jsonObject.optJSONArray("seat_list")
                        val smallArray: JSONArray? = jsonObject.optJSONArray("small_seat_list")
                        val bigArray: JSONArray? = jsonObject.optJSONArray("large_seat_list")
                        val seatList: MutableList<SeatBean> = ArrayList<SeatBean>()
                        if (jsonArray != null && jsonArray.length() > 0) {
                            val size: Int = jsonArray.length()
                            var i: Int = 0
                            while (i < size) {
                                // Each seat field falls back to the optX default when absent, 0
                                // for numbers and an empty string for file names.
                                val item: JSONObject = jsonArray.optJSONObject(i)
                                val itemThemeId: Int = item.optInt("theme_id")
                                val seatNumber: Int = item.optInt("seat_number")
                                val xPixel: Int = item.optInt("x_pixel")
                                val yPixel: Int = item.optInt("y_pixel")
                                val seatFilename: kotlin.String = item.optString("seat_filename")
                                val seatBean: SeatBean = SeatBean(itemThemeId, seatNumber, xPixel, yPixel, seatFilename)
                                seatList.add(seatBean)
                                i++
                            }
                        }
                        val smallSeatList: MutableList<SeatBean> = ArrayList<SeatBean>()
                        if (smallArray != null && smallArray.length() > 0) {
                            val size: Int = smallArray.length()
                            var i: Int = 0
                            while (i < size) {
                                val item: JSONObject = smallArray.optJSONObject(i)
                                val itemThemeId: Int = item.optInt("theme_id")
                                val seatNumber: Int = item.optInt("seat_number")
                                val xPixel: Int = item.optInt("x_pixel")
                                val yPixel: Int = item.optInt("y_pixel")
                                val seatFilename: kotlin.String = item.optString("seat_filename")
                                val seatBean: SeatBean = SeatBean(itemThemeId, seatNumber, xPixel, yPixel, seatFilename)
                                smallSeatList.add(seatBean)
                                i++
                            }
                        }
                        val bigSeatList: MutableList<SeatBean> = ArrayList<SeatBean>()
                        if (bigArray != null && bigArray.length() > 0) {
                            val size: Int = bigArray.length()
                            var i: Int = 0
                            while (i < size) {
                                val item: JSONObject = bigArray.optJSONObject(i)
                                val itemThemeId: Int = item.optInt("theme_id")
                                val seatNumber: Int = item.optInt("seat_number")
                                val xPixel: Int = item.optInt("x_pixel")
                                val yPixel: Int = item.optInt("y_pixel")
                                val seatFilename: kotlin.String = item.optString("seat_filename")
                                val seatBean: SeatBean = SeatBean(itemThemeId, seatNumber, xPixel, yPixel, seatFilename)
                                bigSeatList.add(seatBean)
                                i++
                            }
                        }
                        // Arguments are positional and must keep the constructor's order: the
                        // plain fields first, then regular, small and large seat lists.
                        val typeListBean: FunRoomTypeListBean = FunRoomTypeListBean(
                            themeIds,
                            name,
                            scenePreview,
                            roomType,
                            backgroundType,
                            backgroundLeftFilename,
                            backgroundRightFilename,
                            roomEnterLeftFilename,
                            roomEnterRightFilename,
                            roomPreview,
                            seatPreview,
                            giftPreview,
                            enterPreview,
                            playerBackgroundFileName,
                            buttonBackgroundAndroidFilename,
                            seatList,
                            smallSeatList,
                            bigSeatList
                        )
                        result.`object` = typeListBean
                        result.success = true
                    } else {
                        result.`object` = null
                        result.success = false
                    }
                }
                // Called outside the code check, so the listener is answered for success, for a
                // non-zero code and for missing data alike.
                listener.onCompleted(result)
            }
        })
    }

     @JvmStatic
     fun getFunRoomThemeList(listener: ResultCallback) {
        val result: HttpResult = HttpResult(false)
        val url: String = ApiUrls.getBlogUrl() + "/fun_room/config_list"
        val builder: HttpRequestBuilder = HttpRequestBuilder(url)
        // Loaded only when FunRoomManager.currentRoomName is empty and the fixed theme-list cache
        // key holds text. The response handler reads it below.
        var fileCache: JSONObject? = null
        try {
            // currentRoomName serves as the token for this request and is overwritten from every
            // reply that takes the cache or success path.
            var token: kotlin.String? = FunRoomManager.currentRoomName
            if (TextUtils.isEmpty(token)) {
                val start: Long = System.currentTimeMillis()
                // A single fixed key is used because the theme list is not split per theme id.
                val cacheStr: String? = CacheStore.readCache("fun_room_theme_list_cache_key")
                if (!TextUtils.isEmpty(cacheStr)) {
                    fileCache = JSONObject(cacheStr)
                    token = fileCache.optString("token")
                }
                Logger2.info("getFunRoomThemeList load file cache time=" + (System.currentTimeMillis() - start) + " token=" + token)
            }
            // When cached text fails to parse, the catch skips this line, so the request goes out
            // without a token.
            builder.addParam("token", token)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        builder.getAsync(object : JsonCallback() {
            public override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }


            public override fun onResponse(json: JSONObject, headers: Headers) {
                var isFileCache: Boolean = false
                Logger2.debug("FunRoomWebAPI", "getFunRoomThemeList, response=$json")
                try {
                    val response: JSONObject
                    // The same fallback rule as the gift list applies: a -50001 or -50002 reply
                    // uses the cached body only if cached JSON was loaded before the request.
                    if (fileCache != null && (json.optInt("code") == -50001 || json
                            .optInt("code") == -50002)
                    ) {
                        Logger2.info("getFunRoomThemeList log use file cache data")
                        val token: kotlin.String = json.optString("token")
                        // Holds the reply's token until the success path below replaces it with
                        // the cached body's token.
                        FunRoomManager.currentRoomName = token
                        isFileCache = true
                        response = fileCache
                    } else {
                        response = json
                    }
                    // The code of the chosen body decides success, so on the cache path this is
                    // the cached body's code.
                    val code: Int = response.optInt("code", -1)
                    if (code == 0) {
                        // A code-0 body without "data_list" still succeeds, with an empty theme
                        // list.
                        val array: JSONArray? = response.optJSONArray("data_list")
                        val allData: MutableList<FunRoomTypeListBean?> = ArrayList<FunRoomTypeListBean?>()
                        if (array != null && array.length() > 0) {
                            val typeSize: Int = array.length()
                            var typeIndex: Int = 0
                            while (typeIndex < typeSize) {
                                // Each entry is parsed the same way as the single theme in
                                // getFunRoomTheme, field by field, including its three seat lists.
                                val jsonObject: JSONObject = array.optJSONObject(typeIndex)
                                val themeId: Int = jsonObject.optInt("theme_id")
                                val name: kotlin.String = jsonObject.optString("theme_name")
                                val scenePreview: kotlin.String = jsonObject
                                    .optString("scene_preview")
                                val roomType: Int = jsonObject.optInt("room_type")
                                val backgroundType: Int = jsonObject
                                    .optInt("background_type")
                                val backgroundLeftFilename: kotlin.String = jsonObject
                                    .optString("background_left_filename")
                                val backgroundRightFilename: kotlin.String = jsonObject
                                    .optString("background_right_filename")
                                val roomEnterLeftFilename: kotlin.String = jsonObject
                                    .optString("room_enter_left_filename")
                                val roomEnterRightFilename: kotlin.String = jsonObject
                                    .optString("room_enter_right_filename")
                                val roomPreview: kotlin.String = jsonObject.optString("room_preview")
                                val seatPreview: kotlin.String = jsonObject.optString("seat_preview")
                                val giftPreview: kotlin.String = jsonObject.optString("gift_preview")
                                val enterPreview: kotlin.String = jsonObject.optString("enter_preview")
                                val playerBackgroundFileName: kotlin.String = jsonObject
                                    .optString("player_background_filename")
                                val buttonBackgroundAndroidFilename: kotlin.String = jsonObject
                                    .optString("button_background_android_filename")
                                val jsonArray: JSONArray? = jsonObject.optJSONArray("seat_list")
                                val smallArray: JSONArray? = jsonObject.optJSONArray("small_seat_list")
                                val bigArray: JSONArray? = jsonObject.optJSONArray("large_seat_list")
                                val seatList: MutableList<SeatBean> = ArrayList<SeatBean>()
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    val size: Int = jsonArray.length()
                                    var i: Int = 0
                                    while (i < size) {
                                        val item: JSONObject = jsonArray.optJSONObject(i)
                                        val itemThemeId: Int = item.optInt("theme_id")
                                        val seatNumber: Int = item.optInt("seat_number")
                                        val xPixel: Int = item.optInt("x_pixel")
                                        val yPixel: Int = item.optInt("y_pixel")
                                        val seatFilename: kotlin.String = item
                                            .optString("seat_filename")
                                        val seatItem: SeatBean = SeatBean(itemThemeId, seatNumber, xPixel, yPixel, seatFilename)
                                        seatList.add(seatItem)
                                        i++
                                    }
                                }
                                val smallSeatList: MutableList<SeatBean> = ArrayList<SeatBean>()
                                if (smallArray != null && smallArray.length() > 0) {
                                    val size: Int = smallArray.length()
                                    var i: Int = 0
                                    while (i < size) {
                                        val item: JSONObject = smallArray.optJSONObject(i)
                                        val itemThemeId: Int = item.optInt("theme_id")
                                        val seatNumber: Int = item.optInt("seat_number")
                                        val xPixel: Int = item.optInt("x_pixel")
                                        val yPixel: Int = item.optInt("y_pixel")
                                        val seatFilename: kotlin.String = item
                                            .optString("seat_filename")
                                        val seatItem: SeatBean = SeatBean(itemThemeId, seatNumber, xPixel, yPixel, seatFilename)
                                        smallSeatList.add(seatItem)
                                        i++
                                    }
                                }
                                val bigSeatList: MutableList<SeatBean> = ArrayList<SeatBean>()
                                if (bigArray != null && bigArray.length() > 0) {
                                    val size: Int = bigArray.length()
                                    var i: Int = 0
                                    while (i < size) {
                                        val item: JSONObject = bigArray.optJSONObject(i)
                                        val itemThemeId: Int = item.optInt("theme_id")
                                        val seatNumber: Int = item.optInt("seat_number")
                                        val xPixel: Int = item.optInt("x_pixel")
                                        val yPixel: Int = item.optInt("y_pixel")
                                        val seatFilename: kotlin.String = item
                                            .optString("seat_filename")
                                        val seatItem: SeatBean = SeatBean(itemThemeId, seatNumber, xPixel, yPixel, seatFilename)
                                        bigSeatList.add(seatItem)
                                        i++
                                    }
                                }
                                // Built once per data_list entry and appended in array order, so
                                // the result list follows the server's order.
                                val listBean: FunRoomTypeListBean = FunRoomTypeListBean(
                                    themeId,
                                    name,
                                    scenePreview,
                                    roomType,
                                    backgroundType,
                                    backgroundLeftFilename,
                                    backgroundRightFilename,
                                    roomEnterLeftFilename,
                                    roomEnterRightFilename,
                                    roomPreview,
                                    seatPreview,
                                    giftPreview,
                                    enterPreview,
                                    playerBackgroundFileName,
                                    buttonBackgroundAndroidFilename,
                                    seatList,
                                    smallSeatList,
                                    bigSeatList
                                )
                                allData.add(listBean)
                                typeIndex++
                            }
                        }
                        // Skipped on the cache path, so a cached body never overwrites the stored
                        // copy.
                        if (!isFileCache) {
                            // Cache Fun-Room theme list.
                            CacheStore.writeCache("fun_room_theme_list_cache_key", response.toString())
                        }

                        // An absent token stores an empty string, which makes the next call read
                        // the file cache again.
                        FunRoomManager.currentRoomName = response.optString("token")
                        result.`object` = allData
                        result.success = true
                    }
                    // Assigned only when parsing finishes without an exception; otherwise the code
                    // stays as HttpResult was created.
                    result.code = code
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Outside the try, so the listener gets exactly one call per received body,
                // including after a caught exception.
                listener.onCompleted(result)
            }
        })
    }

    /**
     * Turns one effect_list entry into a bean. A null entry gives productId 0, funType 0 and an
     * empty effect file name, so the list keeps one bean per array slot.
     */
    private fun toEffectBean(effectJson: JSONObject?): FunRoomGiftEffectBean {
        val productId: Int = if (effectJson != null) effectJson.optInt("product_id") else 0
        val funType: Int = if (effectJson != null) effectJson.optInt("fun_type") else 0
        val effectName: String = effectJson?.optString("effect_filename") ?:""
        return FunRoomGiftEffectBean(productId, funType, effectName)
    }
}
