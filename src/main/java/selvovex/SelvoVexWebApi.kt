/*
 * Fetches horse race data from three gallery endpoints and hands each outcome to a ResultCallback
 * as an ApiResult. Each fetch builds a new ApiResult and a matching JsonCallback. The rank list is
 * parsed field by field from the JSON, while the result list and bet record are parsed with Gson
 * into model classes. On a response, success depends on the server code being 0. On failure, the
 * callback gets the ApiResult unchanged from how the fetch created it.
 */
package selvovex

import api.web.ApiResult
import api.web.HttpRequest
import api.web.ResultCallback
import app.events2.ApiUrls
import chatroom.selvovex.model.HorseHistoryResultData
import chatroom.selvovex.model.HorseMyRecordData
import chatroom.selvovex.model.HorseRankResultData
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import app.apiurl.GsonUtils
import logging.Logger2
import okhttp3.Headers
import org.json.JSONObject

object SelvoVexWebApi {

    class RankListCallback(private val callback: ResultCallback?, private val result: ApiResult) : JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.log("SelvoVexWebApi", "getRankListUrl onResponse:$response")
            val list = mutableListOf<HorseRankResultData>()
            // A missing code reads as -1 and counts as failure. Success comes from the code alone,
            // not from whether any items were parsed, so code 0 with no data array yields success
            // and an empty list.
            val code = response.optInt("code", -1)
            runQuietly {
                if (code == 0) {
                    val jsonArray = response.optJSONArray("data")
                    if (jsonArray != null) {
                        for (index in 0 until jsonArray.length()) {
                            val item = jsonArray.getJSONObject(index)
                            val data = HorseRankResultData(
                                item.optInt("user_id"),
                                item.optInt("order_idx"),
                                item.optInt("rank_value"),
                            )
                            list.add(data)
                        }
                    }
                }
            }
            result.success = code == 0
            // The list is set on failure too, so callers see an empty list rather than a missing
            // object when the code is not 0.
            result.`object` = list
            callback?.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            // The callback fires before the log line, with the ApiResult still as created and no
            // object set.
            callback?.onCompleted(result)
            Logger2.log("SelvoVexWebApi", "getRankListUrl onFailure:${e.message}")
        }

    }

    @JvmStatic
    fun getRankListUrl(): String {
        return ApiUrls.getGalleryUrl() + "/horse_race/rank_list"
    }

    @JvmStatic
    fun getResultListUrl(): String {
        return ApiUrls.getGalleryUrl() + "/horse_race/result_list"
    }

    @JvmStatic
    fun getBetRecordUrl(): String {
        return ApiUrls.getGalleryUrl() + "/horse_race/bet_record"
    }

    @JvmStatic
    fun fetchRankList(callback: ResultCallback?) {
        // A fresh ApiResult per call keeps concurrent requests from sharing state.
        val result = ApiResult(false)
        val url = getRankListUrl()
        HttpRequest(url).executeGet(RankListCallback(callback, result))
    }

    class ResultListCallback(private val callback: ResultCallback?, private val result: ApiResult) : JsonCallback() {
        private fun parseResultList(response: JSONObject, callback: ResultListCallback): HorseHistoryResultData {
            val json = response.toString()
            return GsonUtils.getGson().fromJson(json, HorseHistoryResultData::class.java)
        }

        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.log("SelvoVexWebApi", "getResultListUrl onResponse:$response")
            val list = runQuietly { parseResultList(response, this) }
            // Success needs both a parsed object and code 0; the object is null when the parse
            // result is null.
            result.success = list != null && list.code == 0
            result.`object` = list?.data
            callback?.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            callback?.onCompleted(result)
            Logger2.log("SelvoVexWebApi", "getResultListUrl onFailure:${e.message}")
        }

    }

    fun fetchResultList(gameId: Long, callback: ResultCallback?) {
        val result = ApiResult(false)
        val url = getResultListUrl()
        HttpRequest(url).apply {
            // The game id is sent as a request parameter on the GET.
            addParam("game_id", gameId)
        }.executeGet(ResultListCallback(callback, result))
    }

    class BetRecordCallback(private val callback: ResultCallback?, private val result: ApiResult) : JsonCallback() {
        private fun parseBetRecord(response: JSONObject, callback: BetRecordCallback): HorseMyRecordData {
            val json = response.toString()
            return GsonUtils.getGson().fromJson(json, HorseMyRecordData::class.java)
        }

        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.log("SelvoVexWebApi", "getBetRecordUrl onResponse:$response")
            val record = runQuietly { parseBetRecord(response, this) }
            // The same rule as the result list applies: a record and code 0 are both needed, and
            // the object is the record's data or null.
            result.success = record != null && record.code == 0
            result.`object` = record?.data
            callback?.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            callback?.onCompleted(result)
            Logger2.log("SelvoVexWebApi", "getBetRecordUrl onFailure:${e.message}")
        }

    }

    fun fetchBetRecord(callback: ResultCallback?) {
        val result = ApiResult(false)
        val url = getBetRecordUrl()
        HttpRequest(url).executeGet(BetRecordCallback(callback, result))
    }

}
