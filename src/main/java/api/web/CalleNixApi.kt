/*
 * Requests the popup activity ad for the master user's registration region and hands an ApiResult
 * to the listener whatever the outcome. The result starts unsuccessful and is marked successful,
 * holding the parsed ActivityWebBean, only when the response code is 0 and Gson returns a bean.
 */
package api.web

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import app.apiurl.GsonUtils
import okhttp3.Headers
import org.json.JSONObject
import callenix.ActivityWebBean
import app.events2.ApiUrls

object CalleNixApi {

    @JvmStatic
    fun fetchCalleNix(listener: ResultCallback) {
        val result = ApiResult()
        val url = ApiUrls.getBlogUrl() + "/popup_activity/ad_info"

        val request = HttpRequest(url)
        request.addParam("region", MasterManager.getMaster().regRegion)
        request.executeGet(object : JsonCallback() {

            override fun onResponse(json: JSONObject?, headers: Headers?) {
                // A null body or a missing code maps to -1, so both count as failure.
                val code = json?.optInt("code", -1) ?: -1
                if (code == 0) {
                    val ad = GsonUtils.gson.fromJson(json.toString(), ActivityWebBean::class.java)
                    if (ad != null) {
                        result.isSuccess = true
                        result.`object` = ad
                    }
                }
                listener.onCompleted(result)
            }

            override fun onFailure(e: Exception?) {
                listener.onCompleted(result)
            }
        })
    }


}
