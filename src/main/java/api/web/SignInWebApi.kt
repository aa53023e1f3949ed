/*
 * Loads daily sign-in configuration from the raw host: the gold reward for each day and the
 * current sign picture. Each method fills the HttpResult only when the response code is 0 and then
 * calls the listener once; onFailure passes the result on unchanged.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.signin.model.DailySignInGoldValue
import app.events2.ApiUrls
import logging.d
import okhttp3.Headers
import org.json.JSONObject
import share.model.DailySignInfo

/**
 * 签到Web接口
 */
object SignInWebApi {

    @JvmStatic
    fun getDailySignGolds(listener: ResultCallback) {
        val result = HttpResult(false)
        val url = ApiUrls.getRawHost() + "/config/daily_attend"
        HttpRequest(url).executeGet(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                d("SignInWebAPI", "getDailySignGolds, response=${response}")
                if (response.optInt("code", -1) == 0) {
                    // Unlike the optional reads below, getJSONObject requires a data object once
                    // the code is 0.
                    val data = response.getJSONObject("data")
                    // Builds seven values from the keys gold_value_1th through gold_value_7th in
                    // order, so index 0 is day 1; optInt yields 0 for any absent key.
                    val dayGoldValues = (1..7).map { i -> data.optInt("gold_value_${i}th") }
                    val dailyGoldValue = data.optInt("daily_gold_value")
                    val extraGoldValue = data.optInt("extra_gold_value")
                    result.`object` = DailySignInGoldValue(dayGoldValues, dailyGoldValue, extraGoldValue)
                    result.success = true
                }
                listener.onCompleted(result)
            }
        })
    }

    @JvmStatic
    fun getSignPicture(listener: ResultCallback) {
        val result = HttpResult(false)
        val url = ApiUrls.getRawHost() + "/sign/get_gign_picture"
        HttpRequest(url).executeGet(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                if (response.optInt("code", -1) == 0) {
                    result.success = true
                    // These fields are read from the top level, not from data, and this url
                    // shadows the request url; missing fields do not fail the call, so a code of 0
                    // always yields a DailySignInfo.
                    val url = response.optString("url")
                    val sign_id = response.optString("sign_id")
                    val desc = response.optString("desc")
                    val dailySignInfo = DailySignInfo(url, sign_id, desc)
                    result.`object` = dailySignInfo
                }
                listener.onCompleted(result)
            }
        })
    }
}
