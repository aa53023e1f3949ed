/*
 * Requests the sensitive-word list for a symbol and reports the parsed result to a ResultCallback.
 * The GET runs asynchronously. Its callback fills one shared HttpResult that starts unsuccessful,
 * and it passes that result to the listener on success, on a nonzero code, on a JSON error and on
 * a transport failure.
 */
package api.sensitive

import api.web.HttpRequestBuilder
import api.web.HttpResult
import api.web.ResultCallback
import app.apiurl.ApiUrlCache
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import errors.ExceptionFormatter
import im.core.sensitive.model.SensitiveWordsResult
import logging.Logger2
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject
import sensitive.SensitiveWordCache

object SensitiveWordsApi {

    fun fetchSensitiveWords(symbol: String, listener: ResultCallback) {
        val url: String = ApiUrls.getBlogUrl() + "/risk/sensitive_words"
        // Starts as failed, so any path that never sets success reports failure.
        val result = HttpResult(false)
        val requestBuilder = HttpRequestBuilder(url)
        requestBuilder.addParam("symbol", symbol)
        requestBuilder.getAsync(
            SensitiveWordsCallback(
                listener,
                result
            )
        )
    }

    class SensitiveWordsCallback(
        private val listener: ResultCallback,
        private val result: HttpResult
    ) :
        JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers) {
            try {
                val code = response.getInt("code")
                // A nonzero code leaves success false with no object, but the listener is still
                // notified from finally.
                if (code == 0) {
                    result.success = true
                    val gson = GsonUtils.getGson()
                    val sensitiveWordsResult = gson.fromJson(
                        response.toString(),
                        SensitiveWordsResult::class.java
                    )
                    result.setObject(sensitiveWordsResult)
                    // Runs only after a successful parse.
                    ApiUrlCache.markDisabled(SensitiveWordCache.cache.path)
                }
            } catch (e: JSONException) {
                Logger2.log("MessageSensitiveWebApi", ExceptionFormatter.format(e))
                result.success = false
            } finally {
                listener.onCompleted(result)
            }
        }

        /**
         * The exception is dropped, and the listener receives the untouched, unsuccessful result.
         */
        override fun onFailure(e: Exception?) {
            listener.onCompleted(result)
        }
    }

}
