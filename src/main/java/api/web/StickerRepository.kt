/*
 * Calls the sticker endpoints and turns their JSON into package beans, per-sticker detail beans
 * and ownership beans. It also builds download URLs for package icons and previews and for single
 * sticker items. Each load method sends an asynchronous GET and fills an ApiResult that starts as
 * failed. It then calls the listener, which may be null, from onFailure or from finally.
 * loadPackageDetail writes into StickerCache and StickerListCache, and the URL builders read
 * timestamps back from those caches. A lookup that finds no bean puts timestamp "0" into the URL.
 */
package api.web

import app.events2.ApiUrls
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.Combo2
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ornament.cache.StickerCache
import ornament.cache.StickerListCache
import ornament.model.GetStickerBean
import ornament.model.StickerBean
import ornament.model.StickerDetailsBean
import ornament.model.beans.PayOption
import java.util.Locale

object StickerRepository {

    /**
     * The same "sticker" array is parsed twice: once into full package beans and once into
     * ownership beans holding use state and remaining time. Both lists come back paired in a
     * Combo2 as apiResult.obj.
     */
    @JvmStatic
    fun loadUserStickers(listener: ResultCallback?) {
        val url = ApiUrls.getBlogUrl() + "/user/sticker"
        val apiResult = ApiResult(false)
        val request = HttpRequest(url)
        request.getAsync(object : JsonCallback() {

            override fun onFailure(e: Exception) {
                listener?.onCompleted(apiResult)
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    // A nonzero code leaves the result failed, but the listener is still called
                    // from finally.
                    if (response.getInt("code") == 0) {
                        val stickerArray = response.getJSONArray("sticker")
                        val stickerList = parseStickerList(stickerArray)
                        val getStickerList = parseUserStickers(stickerArray)
                        apiResult.obj = Combo2(stickerList, getStickerList)
                        apiResult.success = true
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } finally {
                    listener?.onCompleted(apiResult)
                }
            }
        })
    }

    /**
     * The response's code field serves as the selected id: it goes into extraData and into
     * StickerListCache.putSelectedId for this package. The detail beans, the package bean and the
     * raw list bytes are all cached before success is set. A JSONException partway through can
     * therefore leave earlier cache writes in place while reporting failure.
     */
    @JvmStatic
    fun loadPackageDetail(pkgId: Int, listener: ResultCallback?) {
        val apiResult = ApiResult(false)
        val url = ApiUrls.getCommentUrl() + "/sticker/detail"
        val request = HttpRequest(url)
        request.addParam("pkg_id", pkgId)
        request.getAsync(object : JsonCallback() {

            override fun onFailure(e: Exception) {
                listener?.onCompleted(apiResult)
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    val selectedId = response.getInt("code")
                    apiResult.extraData = selectedId
                    val details = arrayListOf<StickerDetailsBean>()
                    val serverArray = response.getJSONArray("list")
                    val len = serverArray.length()
                    for (i in 0..<len) {
                        val stickerJson = serverArray.optJSONObject(i)
                        val bean = StickerDetailsBean()
                        bean.pkgId = stickerJson.optInt("pkg_id")
                        bean.stickerId = stickerJson.optInt("sticker_id")
                        bean.stickerType = stickerJson.optInt("sticker_type")
                        bean.stickerName = stickerJson.optString("sticker_name")
                        bean.staticTimestamp = stickerJson.optString("static_timestamp")
                        bean.dynamicTimestamp = stickerJson.optString("dynamic_timestamp")
                        details.add(bean)
                    }

                    // 解析并保存"套装"信息
                    val stickerJsonObj = response.getJSONObject("pkg")
                    StickerCache.saveSticker(parseSticker(stickerJsonObj))

                    StickerListCache.putDetails(pkgId, details)
                    StickerListCache.putSelectedId(pkgId, selectedId)
                    // The raw list array is also saved to a file as UTF-8 bytes, keyed by pkgId,
                    // next to the in-memory details.
                    val detailsJson = serverArray.toString().toByteArray(Charsets.UTF_8)
                    StickerListCache.saveDetailsFile(pkgId, detailsJson)

                    apiResult.obj = details

                    apiResult.success = true
                } catch (e: JSONException) {
                    e.printStackTrace()
                } finally {
                    listener?.onCompleted(apiResult)
                }
            }
        })
    }

    /**
     * Reads the cached detail synchronously and yields "0" when no detail is cached. Type 0 picks
     * the static timestamp and any other type the dynamic one.
     */
    private fun getTimestamp(pkgId: Int, stickerId: Int, type: Int): String {
        val bean = StickerListCache.getDetail(pkgId, stickerId) ?: return "0"
        return if (type == 0) bean.staticTimestamp!! else bean.dynamicTimestamp!!
    }

    /**
     * Example: upload host H, pkgId 5, stickerId 12, type 1 and dynamic timestamp "t" give
     * "H/sticker/item/2/5/12/dynamic/t". The 2 segment is fixed.
     */
    @JvmStatic
    fun buildItemUrl(pkgId: Int, stickerId: Int, type: Int): String {
        val action = if (type == 0) "static" else "dynamic"
        val timestamp = getTimestamp(pkgId, stickerId, type)
        return String.format(
            Locale.ENGLISH,
            "%1\$s/sticker/item/%2\$d/%3\$d/%4\$d/%5\$s/%6\$s",
            ApiUrls.getUploadUrl(),
            2,
            pkgId,
            stickerId,
            action,
            timestamp
        )
    }

    /**
     * Builds the same URL as buildItemUrl, but the detail lookup goes through getDetailAsync and
     * the URL arrives through callBack. Here a null timestamp on a cached bean is formatted by %s
     * as "null".
     */
    @JvmStatic
    fun fetchItemUrl(pkgId: Int, stickerId: Int, type: Int, callBack: UrlCallback) {
        StickerListCache.getDetailAsync(pkgId, stickerId) { bean ->

            val timestamp: String? = if (bean != null) {
                if (type == 0) {
                    bean.staticTimestamp
                } else {
                    bean.dynamicTimestamp
                }
            } else {
                "0"
            }

            val action = if (type == 0) "static" else "dynamic"

            val url = String.format(
                Locale.ENGLISH,
                "%1\$s/sticker/item/%2\$d/%3\$d/%4\$d/%5\$s/%6\$s",
                ApiUrls.getUploadUrl(),
                2,
                pkgId,
                stickerId,
                action,
                timestamp
            )

            callBack.onUrlReady(url)
        }
    }

    private fun getStickerTimestamp(pkgId: Int, kind: Int, type: Int): String {
        val bean = StickerCache.getSticker(pkgId)
        return getBeanTimestamp(type, kind, bean)
    }

    /**
     * kind 1 selects the logo timestamp whatever the type is. Otherwise type 0 picks the static
     * preview timestamp and any other type the dynamic one. A null bean gives "0".
     */
    @JvmStatic
    fun getBeanTimestamp(type: Int, kind: Int, bean: StickerBean?): String {
        if (bean == null) {
            return "0"
        }
        return if (kind == 1) {
            bean.logoTimestamp
        } else {
            if (type == 0) {
                bean.previewStaticTimestamp!!
            } else {
                bean.previewDynamicTimestamp!!
            }
        }
    }

    /**
     * Only code 0 fills the list. Otherwise the listener still receives the failed result.
     */
    @JvmStatic
    fun loadStickerList(listener: ResultCallback?) {
        val apiResult = ApiResult(false)
        val url = ApiUrls.getCommentUrl() + "/sticker/list"
        val request = HttpRequest(url)
        request.getAsync(object : JsonCallback() {

            override fun onFailure(e: Exception) {
                listener?.onCompleted(apiResult)
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    if (response.getInt("code") == 0) {
                        val serverArray = response.getJSONArray("list")
                        val list = parseStickerList(serverArray)
                        apiResult.obj = list
                        apiResult.success = true
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } finally {
                    listener?.onCompleted(apiResult)
                }
            }
        })
    }

    /**
     * Works like loadStickerList against the recommend_list endpoint and sends showPkgId as
     * show_pkg_id.
     */
    @JvmStatic
    fun loadRecommendList(showPkgId: Int, listener: ResultCallback?) {
        val apiResult = ApiResult(false)
        val url = ApiUrls.getCommentUrl() + "/sticker/recommend_list"
        val request = HttpRequest(url)
        request.addParam("show_pkg_id", showPkgId)
        request.getAsync(object : JsonCallback() {

            override fun onFailure(e: Exception) {
                listener?.onCompleted(apiResult)
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    if (response.getInt("code") == 0) {
                        val serverArray = response.getJSONArray("list")
                        val list = parseStickerList(serverArray)
                        apiResult.obj = list
                        apiResult.success = true
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } finally {
                    listener?.onCompleted(apiResult)
                }
            }
        })
    }

    /**
     * The timestamp comes from StickerCache's package bean, and a null bean there yields "0" in
     * the URL.
     */
    @JvmStatic
    fun buildPackageUrl(pkgId: Int, kind: Int, type: Int): String {
        val timestamp = getStickerTimestamp(pkgId, kind, type)
        return formatPackageUrl(pkgId, kind, type, timestamp)
    }

    /**
     * Example: upload host H, pkgId 7, kind 1, type 0 and timestamp "t" give
     * "H/sticker/package/2/7/icon/static/android/xxhdpi/t". Only kind 1 means icon, and the
     * platform and resolution segments are fixed.
     */
    @JvmStatic
    fun formatPackageUrl(pkgId: Int, kind: Int, type: Int, timestamp: String): String {
        val fileType = if (kind == 1) "icon" else "preview"
        val fileFormat = if (type == 0) "static" else "dynamic"
        val resolution = "xxhdpi"
        return String.format(
            Locale.ENGLISH,
            "%1\$s/sticker/package/%2\$d/%3\$d/%4\$s/%5\$s/%6\$s/%7\$s/%8\$s",
            ApiUrls.getUploadUrl(),
            2,
            pkgId,
            fileType,
            fileFormat,
            "android",
            resolution,
            timestamp
        )
    }

    /**
     * Missing fields fall back to optInt's 0 and optString's empty string.
     */
    private fun parseSticker(serverJsonObj: JSONObject): StickerBean {
        val bean = StickerBean()
        bean.pkgId = serverJsonObj.optInt("pkg_id")
        bean.payType = serverJsonObj.optInt("pay_type")
        bean.payPrice = serverJsonObj.optInt("pay_price")
        bean.payDays = serverJsonObj.optInt("pay_days")
        bean.pkgName = serverJsonObj.optString("pkg_name")
        bean.pkgType = serverJsonObj.optInt("pkg_type")
        // A missing vip_price becomes Int.MIN_VALUE, which keeps it apart from a real price of 0.
        // parseStickerList copies this value into PayOption.vipPrice.
        bean.payVipPrice = serverJsonObj.optInt("vip_price", Int.MIN_VALUE)
        bean.previewStaticTimestamp = serverJsonObj.optString("preview_static_timestamp")
        bean.previewDynamicTimestamp = serverJsonObj.optString("preview_dynamic_timestamp")
        bean.logoTimestamp = serverJsonObj.optString("logo_timestamp")
        return bean
    }

    /**
     * Each package bean gets one PayOption built from its own days, price and VIP price, appended
     * to its options list.
     */
    @JvmStatic
    fun parseStickerList(stickerArray: JSONArray): List<StickerBean> {
        val list = arrayListOf<StickerBean>()
        var serverJsonObj: JSONObject
        val len = stickerArray.length()
        for (i in 0..<len) {
            serverJsonObj = stickerArray.optJSONObject(i)
            val bean = parseSticker(serverJsonObj)
            val option = PayOption()
            option.duration = bean.payDays
            option.goldValue = bean.payPrice
            option.vipPrice = bean.payVipPrice

            bean.options.add(option)
            list.add(bean)
        }
        return list
    }

    /**
     * The package id is stored in GetStickerBean.stickerId, and use_left_dt goes into leftTime as
     * an int.
     */
    fun parseUserStickers(stickerArray: JSONArray): List<GetStickerBean> {
        val list = arrayListOf<GetStickerBean>()
        var serverJsonObj: JSONObject
        val len = stickerArray.length()
        for (i in 0..<len) {
            serverJsonObj = stickerArray.optJSONObject(i)
            val bean = GetStickerBean()
            bean.stickerId = serverJsonObj.optInt("pkg_id")
            bean.state = serverJsonObj.optInt("use_state")
            bean.leftTime = serverJsonObj.optInt("use_left_dt")
            bean.stickerName = serverJsonObj.optString("pkg_name")
            list.add(bean)
        }
        return list
    }

    /**
     * Receives the URL that fetchItemUrl builds once the asynchronous detail lookup has returned.
     */
    interface UrlCallback {
        fun onUrlReady(url: String)
    }
}
