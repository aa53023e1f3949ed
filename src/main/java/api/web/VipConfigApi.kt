/*
 * Fetches the VIP product configuration from the static service and delivers the "products_info"
 * array as a List<CoinInfo>. Each request's ApiResult starts as failure, and the listener is
 * completed from both callbacks.
 */
package api.web

import logging.Logger2
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Headers
import org.json.JSONObject
import shop.model.CoinInfo
import app.events2.ApiUrls

object VipConfigApi {
    @JvmStatic
    val gson: Gson = Gson()

    @JvmStatic
    fun getVipConfig(completionListener: ResultCallback) {
        val url: String = ApiUrls.getStaticUrl() + "/core/vip_config"
        val apiResult = ApiResult(false)
        HttpRequest(url).getAsync(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, headers: Headers?) {
                // Using Int.MIN_VALUE as the default means a missing code never matches 0.
                if (response != null && response.optInt("code", Int.MIN_VALUE) == 0) {
                    val productsArray = response.getJSONArray("products_info")
                    val data = productsArray.toString()
                    // The TypeToken keeps the element type, so Gson builds CoinInfo objects
                    // instead of generic maps.
                    val productsInfos = gson.fromJson<List<CoinInfo>>(data,
                            object : TypeToken<List<CoinInfo>>() {}.type)
                    if (productsInfos != null) {
                        apiResult.setSuccess(true)
                        apiResult.setObject(productsInfos)
                    }
                }
                completionListener.onCompleted(apiResult)
            }

            override fun onFailure(e: Exception?) {
                Logger2.log("getVipConfig, url=$url, is Fail!")
                completionListener.onCompleted(apiResult)
            }
        })
    }
}
