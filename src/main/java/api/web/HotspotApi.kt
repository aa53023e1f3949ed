/*
 * Fetches the hotspot broadcast list for scope 0 or 1 and hands a parsed WeddingHotspotListBean to
 * the caller. Each request makes one ApiResult that starts as failure and passes it to
 * HotspotCallback. That callback fills it in on the response path and completes the listener from
 * both the response and the failure paths.
 */
package api.web

import android.os.Handler
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import app.apiurl.GsonUtils
import okhttp3.Headers
import org.json.JSONObject
import app.events2.ApiUrls
import wedding.model.WeddingHotspotListBean

object HotspotApi {
    @JvmStatic
    fun getHotspotsScope1(completionListener: ResultCallback) {
        hotspots(1, completionListener)
    }

    @JvmStatic
    fun getHotspotsScope0(completionListener: ResultCallback) {
        hotspots(0, completionListener)
    }

    /**
     * scope is sent as the "scope" query parameter, and it is the only difference between the two
     * public entry points.
     */
    private fun hotspots(scope: Int, completionListener: ResultCallback) {
        val apiResult = ApiResult(false)
        val request = HttpRequest(ApiUrls.getBlogUrl() + "/broadcast/hotspot")
        request.addParam("scope", scope)
        request.executeGet(HotspotCallback(completionListener, apiResult, Dispatcher.getMainHandler()), true)
    }

    private class HotspotCallback(var completionListener: ResultCallback,
                                  var apiResult: ApiResult, mainHandler: Handler?) : JsonCallback(mainHandler) {
        override fun onResponse(response: JSONObject, headers: Headers) {
            // A missing code reads as -1, so only an explicit 0 marks success. Any other code
            // still completes the listener with the unchanged failure result.
            if (response.optInt("code", -1) == 0) {
                apiResult.setSuccess(true)
                apiResult.setObject(GsonUtils.getGson().fromJson(response.toString(), WeddingHotspotListBean::class.java))
            }
            completionListener.onCompleted(apiResult)
        }

        override fun onFailure(e: Exception) {
            completionListener.onCompleted(apiResult)
        }
    }
}
