/*
 * Requests a random nickname from the blog host for a gender and a previous id, and reports it
 * through an optional ResultCallback. The callback writes a RandNicknameInfo into a shared
 * HttpResult only when the body has code 0. The listener is notified once per request, from the
 * finally block or from onFailure.
 */
package api.web

import app.events2.ApiUrls
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import login.model.RandNicknameInfo
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject
import logging.Logger2

/**
 * 随机昵称接口
 */
abstract class RandNicknameWebApi {
    companion object RandNicknameRequester {

        /**
         * 随机昵称
         */
        @JvmStatic
        fun randNickname(gender: Int, lastId: Int, listener: ResultCallback?) {
            val url = "${ApiUrls.getBlogUrl()}/user/rand_nickname"
            val result = HttpResult(false)
            val requestBuilder = HttpRequestBuilder(url)
            requestBuilder.addParam("gender", gender)
            requestBuilder.addParam("last_id", lastId)
            requestBuilder.getAsyncCall2(RandNicknameCallback(listener, result))
        }

        private class RandNicknameCallback internal constructor(
            private val listener: ResultCallback?,
            private val result: HttpResult
        ) : JsonCallback() {
            override fun onResponse(json: JSONObject?, headers: Headers) {
                try {
                    // The early return still runs the finally block, so the listener gets the
                    // unsuccessful result. A body with no "code" key makes getInt throw
                    // JSONException instead, which is caught below.
                    if (json == null || json.getInt("code") != 0) {
                        Logger2.error("LoginWebAPI", "getRankNickname onResponse response = $json")
                        return
                    }
                    // optInt and optString fall back to defaults instead of throwing, so a code-0
                    // body without these keys still counts as success.
                    val lastId = json.optInt("last_id")
                    val nickname = json.optString("nickname")
                    val randNicknameInfo = RandNicknameInfo(lastId = lastId, nickname = nickname)
                    result.setObject(randNicknameInfo)
                    // Only a successful response marks the result as ended; the failure paths
                    // leave that flag untouched.
                    result.setEnd(true)
                    result.setSuccess(true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger2.error("LoginWebAPI", "getRankNickname onResponse response = $json")
                } finally {
                    // This runs after success, error code and parse error alike, so each response
                    // notifies the listener exactly once.
                    listener?.apply { listener.onCompleted(result) }
                }
            }

            override fun onFailure(e: Exception) {
                Logger2.error("LoginWebAPI", "getRankNickname onFailure e = $e")
                listener?.onCompleted(result)
            }
        }
    }
}
