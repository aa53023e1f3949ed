/*
 * Fetches the managed wallet address for a user with a GET carrying user_id and session_id, and
 * reports it through a ResultCallback with the address string in obj.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import logging.Logger2
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject
import app.events2.ApiUrls

object WalletApi {

    /** 获取钱包地址*/
    fun fetchWalletAddress(userId: Int, sessionId: String?, callback: ResultCallback?) {
        val result = HttpResult(false)
        val url = ApiUrls.getBlogUrl() + "/blockchain/managed_wallet"
        val request = HttpRequest(url).apply {
            addParam("user_id", userId)
            addParam("session_id", sessionId)
        }
        request.executeGet(WalletCallback(callback, result))
    }

    private class WalletCallback(private val callback: ResultCallback?, private val result: HttpResult) : JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.log("managed_wallet response: $response")
            try {
                // A non-zero code gives failure without reading the address.
                result.isSuccess = response.getInt("code") == 0

                if (result.isSuccess) {
                    // A success reply without "_address" throws JSONException, which is caught
                    // below and turns the result back into a failure.
                    val address = response.getString("_address")
                    result.obj = address
                }
                callback?.onCompleted(result)
            } catch (e: JSONException) {
                e.printStackTrace()
                result.isSuccess = false
                callback?.onCompleted(result)
            }
        }

        override fun onFailure(e: Exception) {
            // With no callback there is nobody to notify, so nothing is changed.
            if (callback != null) {
                result.isSuccess = false
                callback.onCompleted(result)
            }
        }
    }
}
