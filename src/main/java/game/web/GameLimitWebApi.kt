/*
 * Fetches the limit-activity configuration from the raw host and reports it to a ResultCallback as
 * an HttpResult. On code 0 the raw response JSON is cached in UserSettings and then parsed whole
 * into GameLimitConfigData. Any other code, or a transport failure, reports success false.
 */
package game.web

import api.web.HttpRequestBuilder
import api.web.HttpResult
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import app.prefs.UserSettings
import chatroom.core.model.GameLimitConfigData
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import logging.Logger2
import okhttp3.Headers
import org.json.JSONObject

/**
 * Web API：限制活动配置
 */
object GameLimitWebApi {

    private const val TAG = "GameLimitWebAPI"

    /**
     * 获取限制活动配置信息
     */
    fun fetchLimitActivityConfig(listener: ResultCallback?) {
        // Starts as unsuccessful, so the failure path can pass it on unchanged.
        val result = HttpResult(false)
        val url = ApiUrls.getRawHost() + "/config/limit_activity_info_cfg"


        HttpRequestBuilder(url).getAsyncCall(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                listener?.onCompleted(result)
                Logger2.log(
                    TAG,
                    "limit_activity_info_cfg onFailure:${e.message}"
                )
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.log(TAG, "limit_activity_info_cfg onResponse:$response")
                // A missing code defaults to -1, so it takes the failure branch instead of being
                // read as success.
                val code = response.optInt("code", -1)
                if (code == 0) {
                    // 保存配置到本地缓存
                    UserSettings.setGameLimitConfigCache(response.toString())

                    // 解析配置
                    val data = GsonUtils.instance.gson.fromJson(
                        response.toString(), GameLimitConfigData::class
                            .java
                    )

                    // 结果回调
                    result.success = true
                    result.`object` = data
                    // The cache is written before parsing, so it is updated even if the Gson step
                    // throws.
                    listener?.onCompleted(result)
                } else {
                    result.success = false
                    result.`object` = null
                    listener?.onCompleted(result)
                }
            }
        })
    }
}
