/*
 * Fetches the all-time and the monthly hall-of-fame lists, each through its own callback class.
 * Each fetch creates an unsuccessful ApiResult and passes it into its callback, which fills it and
 * always calls the listener once. The all-time list is parsed by hand from the JSON array. The
 * monthly response is deserialized whole with Gson.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import app.apiurl.GsonUtils
import okhttp3.Headers
import org.json.JSONObject
import app.events2.ApiUrls
import renlalia.model.HallOfFame
import renlalia.model.HallOfFameMonthResponse

object HallOfFameApi {
    fun fetchHallOfFame(listener: ResultCallback) {
        val url = ApiUrls.getBlogUrl() + "/rank/hall_of_fame"
        val request = HttpRequest(url)
        val apiResult = ApiResult(false)
        request.executeGet(HallOfFameCallback(listener, apiResult))
    }

    fun fetchHallOfFameMonth(listener: ResultCallback) {
        val url = ApiUrls.getBlogUrl() + "/rank/hall_of_fame_month"
        val request = HttpRequest(url)
        val apiResult = ApiResult(false)
        request.executeGet(HallOfFameMonthCallback(listener, apiResult))
    }

    private class HallOfFameCallback(private val listener: ResultCallback, private val apiResult: ApiResult) : JsonCallback() {
        override fun onResponse(json: JSONObject?, headers: Headers?) {
            val code = json?.optInt("code", -1) ?: -1
            if (code == 0) {
                // The code can only be 0 when json is non-null, so the assertion holds here.
                val jsonArray = json!!.optJSONArray("list")
                val fameList: ArrayList<HallOfFame> = arrayListOf()
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (i in 0 .. jsonArray.length()) {
                        // Entries that are not JSON objects give null and are skipped.
                        val userJson = jsonArray.optJSONObject(i) ?: continue
                        // A missing user_id or rank_date_dt reads as 0, and a missing first_num
                        // reads as 1.
                        fameList.add(HallOfFame(
                                userJson.optInt("user_id"),
                                userJson.optInt("first_num", 1),
                                userJson.optLong("rank_date_dt")))
                    }
                }

                // A code-0 response with no list, or an empty list, still succeeds with an empty
                // list.
                apiResult.`object` = fameList
                apiResult.isSuccess =true
            }
            listener.onCompleted(apiResult)
        }

        override fun onFailure(e: Exception?) {
            listener.onCompleted(apiResult)
        }
    }

    private class HallOfFameMonthCallback(private val listener: ResultCallback, private val apiResult: ApiResult) : JsonCallback() {
        override fun onResponse(json: JSONObject?, headers: Headers?) {
            // The whole body is handed to Gson, so the code and the list are read from the same
            // parsed object.
            val response: HallOfFameMonthResponse? = runQuietly {
                GsonUtils.gson.fromJson<HallOfFameMonthResponse>(
                        json.toString(), HallOfFameMonthResponse::class.java)
            }
            // A null parse result or a non-zero code leaves the result unsuccessful and its object
            // unset.
            if (response != null && response.code == 0) {
                apiResult.`object` = response.list
                apiResult.isSuccess = true
            }

            listener.onCompleted(apiResult)
        }

        override fun onFailure(e: Exception?) {
            listener.onCompleted(apiResult)
        }
    }
}
