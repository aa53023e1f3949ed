/*
 * Posts two configuration requests for accepting room invitations and reports each outcome through
 * a ResultCallback. Each public method creates an unsuccessful HttpResult, hands it to its own
 * JsonCallback and posts asynchronously. That callback fills in the result only when the parsed
 * body carries a zero code. The listener's onCompleted runs on every response and on failure, so
 * callers always get a result and must check isSuccess before reading obj.
 */
package app.invite

import api.web.HttpRequestBuilder
import api.web.HttpResult
import api.web.ResultCallback
import app.events2.ApiUrls
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import app.apiurl.GsonUtils
import okhttp3.Headers
import org.json.JSONObject
import undertake.model.ValmeRoAcceptRoomConfigResponse
import undertake.model.ValmeRoAcceptRoomPopupResponse

object InviteAcceptApi {
    @JvmStatic
    fun acceptRoomConfig(listener: ResultCallback) {
        // Starts as a failure, and only the success path in the callback changes it, so network
        // errors and bodies that cannot be parsed reach the listener unchanged.
        val result = HttpResult(false)
        val builder = HttpRequestBuilder("${ApiUrls.getRawHost()}/config/accept_room_cfg")
        builder.postAsync(AcceptRoomConfigCallback(listener, result))
    }

    class AcceptRoomConfigCallback(
        private val listener: ResultCallback,
        private val result: HttpResult,
    ) : JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers) {
            runQuietly {
                parseResponse(response, this)
            }?.run {
                // This code is read with the parsed response as the receiver. If runQuietly yields
                // null, this block is skipped and the result stays failed.
                if (code == 0) result.apply {
                    isSuccess = true
                    obj = this@run
                    code = 0
                }
            }
            listener.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            listener.onCompleted(result)
        }

        private fun parseResponse(response: JSONObject, callback: AcceptRoomConfigCallback): ValmeRoAcceptRoomConfigResponse {
            // Turns the JSONObject back into text so Gson can map it onto the response model.
            return GsonUtils.gson.fromJson(
                response.toString(),
                ValmeRoAcceptRoomConfigResponse::class.java
            )
        }
    }

    @JvmStatic
    fun acceptRoomPopup(
        roomId: Long,
        listener: ResultCallback,
    ) {
        val result = HttpResult(false)
        val builder = HttpRequestBuilder("${ApiUrls.getRawHost()}/config/accept_room_popup")
        // This is the only difference from the config request: the room id is sent as the room_id
        // parameter.
        builder.addParam("room_id", roomId)
        builder.postAsync(AcceptRoomPopupCallback(listener, result))
    }

    class AcceptRoomPopupCallback(
        private val listener: ResultCallback,
        private val result: HttpResult,
    ) : JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers) {
            runQuietly {
                parseResponse(response, this)
            }?.run {
                if (code == 0) result.apply {
                    isSuccess = true
                    obj = this@run
                    code = 0
                }
            }
            listener.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            listener.onCompleted(result)
        }

        private fun parseResponse(response: JSONObject, callback: AcceptRoomPopupCallback): ValmeRoAcceptRoomPopupResponse {
            return GsonUtils.gson.fromJson(
                response.toString(),
                ValmeRoAcceptRoomPopupResponse::class.java
            )
        }
    }
}
