/*
 * Fetches the room activity configuration from the raw host and passes it to a ResultCallback.
 * Each call makes one ApiResult, which is filled only when the body has code 0 and parses into a
 * RoomEventResult. That same result reaches the listener on both response and failure, so callers
 * must check the success flag rather than assume data.
 */
package api.web.chatroom

import api.web.ApiResult
import api.web.HttpRequest
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import chatroom.core.model.event.RoomEventResult
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import okhttp3.Headers
import org.json.JSONObject

object ChatRoomActivityWebAPI {
    @JvmStatic
    fun fetchRoomActivity(listener: ResultCallback) {
        val result = ApiResult()

        val url = ApiUrls.getRawHost() + "/config/room_activity_info"

        HttpRequest(url).getAsync(object : JsonCallback() {
            override fun onResponse(json: JSONObject?, header: Headers?) {
                if (json != null) {
                    // A missing code defaults to -1, so a body without it is never treated as
                    // success.
                    val errorNo = json.optInt("code", -1)
                    if (errorNo == 0) {
                        // The whole body, not a nested field, is mapped, so RoomEventResult must
                        // match the top-level keys.
                        val res = GsonUtils.gson.fromJson(
                            json.toString(),
                            RoomEventResult::class.java
                        )
                        if (res != null) {
                            result.setSuccess(true)
                            result.setObject(res)
                        }
                    }
                }

                listener.onCompleted(result)
            }

            override fun onFailure(e: Exception?) {
                // On failure the listener gets the same result object, which nothing here has
                // filled.
                listener.onCompleted(result)
            }
        })
    }
}
