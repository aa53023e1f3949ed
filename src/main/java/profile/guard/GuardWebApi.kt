/*
 * Builds guard image URLs and fetches the list of guard type configs. fetchGuardTypeConfigs starts
 * an asynchronous request with a GuardConfigCallback tied to the main handler. It also passes a
 * result that starts as failed. The callback parses the response's list field into GuardConfig
 * objects and marks the result successful only when that list is non-empty. On both response and
 * failure it calls the listener with the shared result.
 */
package profile.guard

import android.os.Handler
import api.web.HttpRequest
import api.web.HttpResult
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import com.google.gson.reflect.TypeToken
import okhttp3.Headers
import org.json.JSONObject
import profile.guard.model.GuardConfig
import logging.Logger2

object GuardWebApi {

    @JvmStatic
    val tag = "GuardWebAPI"

    @JvmStatic
    fun getImageUrl(userId: Int, size: String, version: Long): String {
           // The path is the upload host, then /user_guard/image/1/, the user id, the size, the
           // fixed xxhdpi segment and the version. For example, user 7, size s and version 3 end
           // with /7/s/xxhdpi/3.
           return ApiUrls.getUploadUrl() +
                   "/user_guard/image/1/" +
                   userId + "/" + size + "/xxhdpi/" + version
   }

    @JvmStatic
    fun fetchGuardTypeConfigs(listener: ResultCallback) {
        val result = HttpResult(false)
        val url = "${ApiUrls.getBlogUrl()}/user_guard/guard_type_config_list"
        val req = HttpRequest(url)
        req.getAsyncCall2(GuardConfigCallback(listener, result, Dispatcher.getMainHandler()))
    }

    class GuardConfigCallback(
        private val listener: ResultCallback,
        private val result: HttpResult,
        handler: Handler
    ) : JsonCallback(handler) {
        override fun onResponse(response: JSONObject, headers: Headers) {
            // Any exception while parsing gives null here, which becomes an empty list and so
            // leaves the result failed.
            val configs = runQuietly {
                val json = response.optString("list").toString()
                GsonUtils.gson.fromJson<List<GuardConfig>>(json,
                    object : TypeToken<List<GuardConfig>>() {}.type)
            } ?: emptyList()
            if (configs.isNotEmpty()) {
                result.success = true
                result.`object` = configs
            }
            Logger2.log(tag, "onResponse#list size ${configs.size}")
            listener.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            Logger2.log(tag, "onFailure")
            // The listener still gets the result, which on this path stays failed with no object.
            listener.onCompleted(result)
        }
    }

}
