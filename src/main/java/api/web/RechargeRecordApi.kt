/*
 * Fetches recharge records one page at a time, using a symbol as the cursor. The symbol sent is
 * the previous response's symbol; each successful result carries the next symbol as extra data, an
 * end flag and the parsed record list.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Headers
import org.json.JSONObject
import app.events2.ApiUrls
import wallet.model.RechargeRecordInfo

object RechargeRecordApi {

    private val gson = Gson()

    @JvmStatic
    fun fetchRechargeRecord(symbol: String, listener: ResultCallback) {
        val url = ApiUrls.getBlogUrl() + "/mobile_recharge/recharge_record"
        val result = ApiResult(false)
        val request = HttpRequest(url)
        request.addParam("symbol", symbol)
        request.executeGet(object : JsonCallback() {
            override fun onResponse(json: JSONObject?, headers: Headers?) {
                // Int.MIN_VALUE marks a null body or a missing code, so it never equals 0.
                val code = json?.optInt("code", Int.MIN_VALUE) ?: Int.MIN_VALUE
                if (code == 0) {
                    // getJSONArray, getString and getInt require list, symbol and finish to be
                    // present on a code-0 response.
                    val listStr: String = json!!.getJSONArray("list").toString()
                    val symbol: String = json.getString("symbol")
                    val finished = json.getInt("finish")
                    val rechargeRecordInfo: List<RechargeRecordInfo> = gson.fromJson(listStr, RechargeRecordListType().getType())

                    // The result is marked as the end when finish is 0, and not the end for any
                    // other value.
                    result.setEnd(finished == 0)
                    result.setExtraData(symbol)
                    result.`object` = rechargeRecordInfo
                    result.isSuccess = true

                }
                listener.onCompleted(result)
            }

            override fun onFailure(e: Exception?) {
                listener.onCompleted(result)
            }
        })
    }

    /**
     * The subclass keeps the generic element type, so Gson builds a list of RechargeRecordInfo
     * instead of untyped maps.
     */
    class RechargeRecordListType : TypeToken<List<RechargeRecordInfo>>()
}
