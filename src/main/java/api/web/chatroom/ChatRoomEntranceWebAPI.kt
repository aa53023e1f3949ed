/*
 * Requests the room types whose entrances should be shown and passes them to a ResultCallback as a
 * List<Int>. The response handler logs the raw body, reads the "types" array only when code is 0,
 * and always calls the listener. The failure handler logs the exception and explicitly marks the
 * result unsuccessful before calling it.
 */
package api.web.chatroom

import api.web.ApiResult
import api.web.HttpRequest
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import com.google.gson.reflect.TypeToken
import okhttp3.Headers
import org.json.JSONObject
import logging.Logger2

/**
 * api方式更新房间入口配置
 */
object ChatRoomEntranceWebAPI {
    private fun logToAppLog(msg: String) {
        Logger2.debug("ChatRoomEntranceWebAPI", msg)
    }

    fun getChatRoomEntrances(listener: ResultCallback) {
        val url = ApiUrls.getRawHost() + "/config/show_room_type"
        val result = ApiResult()
        HttpRequest(url).getAsync(object : JsonCallback() {

            override fun onResponse(response: JSONObject?, headers: Headers?) {
                logToAppLog("getChatRoomEntrances response=$response")
                // optInt without a default yields 0 for a missing code, so a body lacking code
                // counts as success.
                if (response != null && response.optInt("code") == 0) {
                    // A missing "types" gives null from optJSONArray, whose Kotlin toString is
                    // "null". Gson then returns null, which the next step replaces with an empty
                    // list. For example, {"code":0} yields success with an empty list.
                    val typeList: List<Int>? = GsonUtils.gson.fromJson(
                        response.optJSONArray("types").toString(),
                        object : TypeToken<List<Int>>() {}.type
                    )
                    result.setObject(typeList ?: emptyList<Int>())
                    result.setSuccess(true)
                }
                listener.onCompleted(result)
            }

            override fun onFailure(e: Exception?) {
                logToAppLog("getChatRoomEntrances failure")

                Logger2.exception(e, "ChatRoomEntranceWebAPI", true)
                // This is set explicitly so the listener sees a failure even if the result had
                // been changed earlier.
                result.setSuccess(false)
                listener.onCompleted(result)
            }
        })
    }
}
