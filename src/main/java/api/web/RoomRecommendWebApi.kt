/*
 * Fetches room recommendation configuration: the country list from the raw host and the current
 * recommendation for one room from the gallery host. Both methods log the raw JSON, map the entire
 * body with the shared Gson instance inside runQuietly, and report success only when the code is 0
 * and the mapping produced an object; the listener is called once either way.
 */
package api.web

import chatroom.core.model.CurrentRoomRecommendModel
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import app.events2.ApiUrls
import app.apiurl.GsonUtils
import logging.d
import okhttp3.Headers
import org.json.JSONObject
import profile.model.CountryInfosResult

/**
 * 房间推荐接口
 */
object RoomRecommendWebApi {

    @JvmStatic
    fun getCountryInfos(listener: ResultCallback) {
        val result = HttpResult(false)
        val url = ApiUrls.getRawHost() + "/config/country_info"
        HttpRequest(url).executeGet(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers)  {
                d("RoomRecommendWebAPI", "getCountryInfos, response=${response}")
                val countryInfos = runQuietly {
                    val responseString = response.toString()
                    GsonUtils.gson.fromJson(responseString, CountryInfosResult::class.java)
                }
                // optInt defaults to -1, so a body with no code counts as failure even if Gson
                // mapped it.
                if (response.optInt("code", -1) == 0 && countryInfos != null) {
                    result.success = true
                    // The whole parsed CountryInfosResult is handed back, unlike
                    // getRecommendCurrent, which unwraps data.
                    result.`object` = countryInfos
                }
                listener.onCompleted(result)
            }

            override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }
        })
    }

    @JvmStatic
    fun getRecommendCurrent(roomId: Int, listener: ResultCallback) {
        val result = HttpResult(false)
        val url = ApiUrls.getGalleryUrl() + "/room/recommend_current"
        HttpRequest(url).apply {
            addParam("room_id", roomId)
        }.executeGet(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers)  {
                d("RoomRecommendWebAPI", "getRecommendCurrent, response=${response}")
                val currentRoomRecommend = runQuietly {
                    val responseString = response.toString()
                    GsonUtils.gson.fromJson(responseString, CurrentRoomRecommendModel::class.java)
                }
                if (response.optInt("code", -1) == 0 && currentRoomRecommend != null) {
                    result.success = true
                    // Callers receive currentRoomRecommend.data, not the model itself.
                    result.`object` = currentRoomRecommend.data
                }
                listener.onCompleted(result)
            }

            // Transport failures deliver the result still in the state it was created with, false.
            override fun onFailure(e: Exception) {
                listener.onCompleted(result)
            }
        })
    }
}
