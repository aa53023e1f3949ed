/*
 * Loads phone recharge options, builds operator file URLs and submits a signed recharge order.
 * Both requests start from an unsuccessful ApiResult and report once to the listener. A missing
 * code field is caught and reported as failure. Recharge info is converted into UI wrapper lists,
 * and a failed conversion turns a code-0 response into a failure.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import app.apiurl.GsonUtils
import logging.Logger2
import pelnefen.LoginManager2
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject
import app.events2.ApiUrls
import wallet.model.PhoneFeeChannelUIInfo
import wallet.model.PhoneFeeInfoResult
import wallet.model.PhoneFeeProductUIInfo
import wallet.model.PhoneWebResult

object PhoneRechargeApi {

    /**
     * Wraps each channel and product in its UI holder and copies invalid areas as they are. Any
     * exception returns null, and the caller then reports the result as a failure.
     */
    private fun toPhoneFeeInfoResult(json: JSONObject): PhoneFeeInfoResult? {
        try {
            val result = GsonUtils.gson.fromJson<PhoneWebResult>(
                    json.toString(), PhoneWebResult::class.java)
            val phoneFeeInfoResult = PhoneFeeInfoResult()

            // Any exception thrown while reading these lists, such as from a null list, is caught
            // below and gives null.
            for (rechargeChannelInfo in result.channelList) {
                val channelInfo = PhoneFeeChannelUIInfo()
                channelInfo.channel = rechargeChannelInfo
                phoneFeeInfoResult.channelList.add(channelInfo)
            }

            for (rechargeProductInfo in result.productList) {
                val productInfo = PhoneFeeProductUIInfo()
                productInfo.product = rechargeProductInfo
                phoneFeeInfoResult.productList.add(productInfo)
            }

            for (areaInfo in result.invalidList) {
                phoneFeeInfoResult.invalidList.add(areaInfo)
            }
            return phoneFeeInfoResult
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    @JvmStatic
    fun fetchRechargeInfo(listener: ResultCallback) {
        // Uses the static base URL, not the blog base that the other endpoints in this package
        // use.
        val url = ApiUrls.getStaticUrl() + "/mobile_recharge/recharge_info"
        val request = HttpRequest(url)
        val result = ApiResult(false)
        request.executeGet(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                if (listener != null) {
                    result.isSuccess = false
                    listener.onCompleted(result)
                }
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.info("fetchRechargeInfo response: $response")
                try {
                    // getInt throws JSONException when code is absent, which the catch turns into
                    // a failure callback.
                    result.isSuccess = response.getInt("code") == 0
                    if (result.isSuccess) {
                        result.`object` = toPhoneFeeInfoResult(response)
                        // Code 0 alone is not enough: a null conversion marks the result as
                        // failed.
                        result.isSuccess = result.`object` != null
                    }
                    listener?.onCompleted(result)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    result.isSuccess = false
                    listener?.onCompleted(result)
                }

            }
        })
    }

    fun getOperatorFileUrl(fileName: String): String {
        // The file name is appended as given, without encoding.
        return ApiUrls.getUploadUrl() + "/mobile_operator/1/" + fileName
    }

    @JvmStatic
    fun rechargePhone(productId: String, channelId: Int, phoneNum: String, listener: ResultCallback) {
        val url = ApiUrls.getStaticUrl() + "/mobile_recharge/recharge"
        val request = HttpRequest(url)
        val result = ApiResult(false)
        request.addParam("product_id", productId)
        request.addParam("channel_id", channelId)
        request.addParam("phone_num", phoneNum)
        // Signing runs after the product, channel and phone parameters are added, so they are
        // already on the request when sign is called.
        request.addFormField("sign", request.sign(LoginManager2.getRsaPrivateKey()))
        request.executePost(object : JsonCallback() {
            override fun onFailure(e: Exception) {
                if (listener != null) {
                    result.isSuccess = false
                    listener.onCompleted(result)
                }
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.info("fetchRechargeInfo response: $response")
                try {
                    result.isSuccess = response.getInt("code") == 0
                    // Stores the raw code so the caller can tell server error codes apart. It is
                    // reached only after getInt has succeeded.
                    result.code = response.optInt("code")
                    listener?.onCompleted(result)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    result.isSuccess = false
                    listener?.onCompleted(result)
                }

            }
        })
    }
}
