/*
 * Wraps three chat room skin endpoints: one skin's resource bundle, a skin's display name, and the
 * skin list for a room type. It also builds resource and thumbnail URLs on the upload host. Each
 * fetch builds an HttpRequest with a fixed xxhdpi scale and a fresh ApiResult, then gives both to
 * a private JsonCallback subclass. That callback fills the result only when code is 0 and the data
 * parses, and reports it to the listener either way. Only the name callback moves its response
 * delivery onto the UI thread.
 */
package api.web.chatroom

import api.web.ApiResult
import api.web.HttpRequest
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import chatroom.skin.model.Skin
import chatroom.skin.model.SkinBean
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import com.google.gson.reflect.TypeToken
import okhttp3.Headers
import org.json.JSONObject
import logging.Logger2

/**
 * api方式获取换肤数据
 */
object ChatRoomSkinWebAPI {
    /**
     * Sends the room type and skin id; the result object, when filled, is a SkinBean parsed from
     * the whole body.
     */
    fun fetchSkinResource(roomType: Int, skinId: Int, listener: ResultCallback) {
        val url = ApiUrls.getRawHost() + "/room_skin/res"
        val result = ApiResult()
        val request = HttpRequest(url)
        request.addParam("room_type", roomType)
        request.addParam("scale", "xxhdpi")
        request.addParam("skin_id", skinId)
        request.getAsync(SkinResCheckCallback(listener, result))
    }

    /**
     * Uses the upload host, not the raw host. For example, skinId 12 and "bg.png" give the upload
     * URL followed by /room_skin/res/1/12/bg.png.
     */
    fun buildSkinResUrl(skinId: Int, resFileName: String): String {
        return ApiUrls.getUploadUrl() + "/room_skin/res/1/" + skinId + "/" + resFileName
    }

    /**
     * Sends no room type, unlike the other two fetches; a successful result holds the name as a
     * String.
     */
    fun fetchSkinName(skinId: Int, listener: ResultCallback) {
        val url = ApiUrls.getRawHost() + "/room_skin/room_skin_name"
        val result = ApiResult()
        val request = HttpRequest(url)
        request.addParam("scale", "xxhdpi")
        request.addParam("skin_id", skinId)
        request.getAsync(SkinNameCallback(listener, result))
    }

    /** Same as [buildSkinThumbUrl] (the name the skin list adapter uses). */
    @JvmStatic
    fun skinThumbnailUrl(skinId: Int, fileName: String): String = buildSkinThumbUrl(skinId, fileName)

    /**
     * Same layout as the resource URL but under /thumb; skinId 7 with "a.png" ends in
     * /room_skin/thumb/1/7/a.png.
     */
    fun buildSkinThumbUrl(skinId: Int, fileName: String): String {
        return ApiUrls.getUploadUrl() + "/room_skin/thumb/1/" + skinId + "/" + fileName
    }

    fun fetchSkinList(type: Int, listener: ResultCallback) {
        val url = ApiUrls.getRawHost() + "/room_skin/list"
        val result = ApiResult()
        val request = HttpRequest(url)
        request.addParam("room_type", type)
        request.addParam("scale", "xxhdpi")
        request.getAsync(SkinListCallback(listener, result))
    }

    /**
     * Keeps the listener and the result to fill; one instance serves a single fetchSkinResource
     * call.
     */
    private class SkinResCheckCallback(
        private val listener: ResultCallback, private val result: ApiResult
    ) : JsonCallback() {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            if (response != null) {
                // Int.MIN_VALUE as the default keeps a missing code from ever matching 0.
                val code = response.optInt("code", Int.MIN_VALUE)
                if (code == 0) {
                    val skinBean = GsonUtils.gson.fromJson(
                        response.toString(), SkinBean::class.java
                    )
                    // If Gson returns null, for example for a "null" body, success stays unset and
                    // the listener still gets the result.
                    if (skinBean != null) {
                        result.setSuccess(true)
                        result.setObject(skinBean)
                    }
                }
            }
            Logger2.debug("ChatRoomSkinWebAPI", "checkNewRes, response: $response")
            listener.onCompleted(result)
        }

        override fun onFailure(e: Exception?) {
            Logger2.exception(e, "ChatRoomSkinWebAPI", true)
            listener.onCompleted(result)
        }
    }

    private class SkinNameCallback(
        private val listener: ResultCallback,
        private val result: ApiResult
    ) : JsonCallback() {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            if (response != null) {
                val code = response.optInt("code", Int.MIN_VALUE)
                if (code == 0) {
                    // optString never returns null, so a successful result always carries a
                    // String, even when skin_name is absent.
                    val name = response.optString("skin_name")
                    result.setObject(name)
                    result.setSuccess(true)
                }
            }
            Logger2.debug("ChatRoomSkinWebAPI", "checkNewRes, response: $response")
            // Only this success path is posted to the UI thread; onFailure below calls the
            // listener directly, so fetchSkinName callers may be invoked on either thread.
            Dispatcher.runOnUiThread { listener.onCompleted(result) }
        }

        override fun onFailure(e: Exception?) {
            Logger2.exception(e, "ChatRoomSkinWebAPI", true)
            listener.onCompleted(result)
        }
    }

    private class SkinListCallback(
        private val listener: ResultCallback,
        private val result: ApiResult
    ) : JsonCallback() {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            if (response != null) {
                val code = response.optInt("code", Int.MIN_VALUE)
                if (code == 0) {
                    // The list is read from the "list" array rather than the whole body. The
                    // TypeToken keeps Skin as the element type so Gson does not produce generic
                    // maps.
                    val skins: List<Skin>? = GsonUtils.gson.fromJson(
                        response.getJSONArray("list").toString(),
                        object : TypeToken<List<Skin>>() {
                        }.type
                    )
                    // An empty array still counts as success, with an empty list as the object.
                    if (skins != null) {
                        result.setSuccess(true)
                        result.setObject(skins)
                    }
                }
            }
            Logger2.debug("ChatRoomSkinWebAPI", "obtainRoomSkins, response: $response")
            listener.onCompleted(result)
        }

        override fun onFailure(e: Exception?) {
            Logger2.exception(e, "ChatRoomSkinWebAPI", true)
            listener.onCompleted(result)
        }
    }
}
