/*
 * Requests naming-gift record details for a symbol, peer and gift. It converts the JSON reply by
 * hand into a UserNamingGiftRecordResult holding the symbol, a finish value and a list of records.
 * The listener is completed from both callbacks, with success only when the code is 0.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import okhttp3.Headers
import org.json.JSONObject
import profile.gift.model.UserNamingGiftRecordData
import profile.gift.model.UserNamingGiftRecordResult
import app.events2.ApiUrls

object NamingGiftApi {
    @JvmStatic
    fun requestNamingDetails(symbol: String, peerId: Int, giftId: Int, completionListener: ResultCallback) {
        val apiResult = ApiResult(false)
        val url = ApiUrls.getCommentUrl() + "/gift/naming_details"
        val request = HttpRequest(url)
        request.addParam("peer_id", peerId)
        request.addParam("gift_id", giftId)
        request.addParam("symbol", symbol)
        request.getAsync(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, headers: Headers?) {
                if (response != null && response.optInt("code", -1) == 0) {
                    // These locals shadow the method's symbol, peerId and giftId parameters, so
                    // from here on those names refer to values read from the response.
                    val symbol = response.optString("symbol")
                    val finish = response.optInt("finish")
                    val array = response.optJSONArray("list")
                    val dataList: MutableList<UserNamingGiftRecordData> = ArrayList()
                    // A missing "list" still yields success, with an empty record list.
                    if (array != null) {
                        val size = array.length()
                        for (i in 0 until size) {
                            val `object` = array.getJSONObject(i)
                            // Missing fields read as 0 through the opt calls, so a record without
                            // insert_dt gets insertDt 0 rather than being skipped.
                            val insertDt = `object`.optLong("insert_dt")
                            val giftCnt = `object`.optInt("gift_cnt")
                            val peerId = `object`.optInt("peer_id")
                            val userId = `object`.optInt("user_id")
                            val giftId = `object`.optInt("gift_id")
                            // The arguments follow the constructor order insertDt, giftCnt,
                            // peerId, userId, giftId. Swapping two of the Int fields would still
                            // compile.
                            dataList.add(UserNamingGiftRecordData(insertDt, giftCnt, peerId, userId, giftId))
                        }
                    }
                    apiResult.setObject(UserNamingGiftRecordResult(symbol, finish, dataList))
                    apiResult.setSuccess(true)
                }
                completionListener.onCompleted(apiResult)
            }

            override fun onFailure(e: Exception?) {
                apiResult.setSuccess(false)
                completionListener.onCompleted(apiResult)
            }
        })
    }
}
