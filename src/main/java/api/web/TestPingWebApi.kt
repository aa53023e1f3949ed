/*
 * Calls the test_ping endpoint on the blog host and hands the parsed TestPingData to the listener.
 * Success is reported for any JSON response, whatever the parse produced.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import app.apiurl.GsonUtils
import logging.Logger2
import okhttp3.Headers
import org.json.JSONObject
import setting.TestPingData
import app.events2.ApiUrls

object TestPingWebApi {
    fun logMessage(msg: String) {
        Logger2.log("TestPingWebAPI", msg)
    }

    @JvmStatic
    fun ping(requestListener: ResultCallback) {
        val result = ApiResult(false)
        val url = ApiUrls.getBlogUrl() + "/test/test_ping"
        val httpBuilder = HttpRequestBuilder(url)
        logMessage("getTestPingUrl url: $url")
        httpBuilder.getAsync(TestPingCallback(requestListener, result))
    }


    private class TestPingCallback(
        private val listener: ResultCallback,
        private val result: ApiResult
    ) : JsonCallback() {
        /**
         * Success is set as soon as a JSON response arrives, even when parsePingResponse fails
         * inside runQuietly; the object then holds whatever runQuietly returned.
         */
        override fun onResponse(response: JSONObject, headers: Headers) {
            val pingData = runQuietly { parsePingResponse(response) }
            result.setSuccess(true)
            result.setObject(pingData)
            listener.onCompleted(result)
        }

        /**
         * A network failure leaves success false and no object attached.
         */
        override fun onFailure(e: Exception) {
            listener.onCompleted(result)
        }

        private fun parsePingResponse(response: JSONObject): TestPingData {
            return GsonUtils.getGson().fromJson(response.toString(), TestPingData::class.java)
        }
    }
}
