/*
 * Reports attribution and payment events for this device to the server as GET requests, each
 * carrying the Adjust id, Google ad id, Android id, user agent and Build.MODEL alongside its own
 * event fields. Every method builds its own HttpResult, fills the query through
 * HttpRequest.addParam, and hands that one result object to the listener once, either from
 * onFailure or from the finally block of onResponse. The methods differ in what counts as success:
 * the day and conversion calls require a code of 0, while the plain event and pay calls accept any
 * response that reaches onResponse.
 */
package api.web

import android.os.Build
import app.analytics.AdjustTracker
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import app.events2.ApiUrls
import errors.ExceptionFormatter
import logging.d
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject

object AdjustWebApi {

    @JvmStatic
    fun sendAdjustDayEvent(userId: Int, registerDT: Long, adjustId: String, googleAdId: String, androidId: String, userAgent: String, listener: ResultCallback) {
        // The host comes from ApiUrls.getEntryUrl(); across these methods only the path after it
        // changes.
        val url = ApiUrls.getEntryUrl() + "/adjust_day/android_day_event"
        val result = HttpResult(false)
        HttpRequest(url).apply {
            addParam("user_id", userId)
            addParam("registerDT", registerDT)
            addParam("adjust_id", adjustId)
            addParam("gps_adid", googleAdId)
            addParam("android_id", androidId)
            addParam("user_agent", userAgent)
            addParam("device_name", Build.MODEL)
        }.executeGet(object : JsonCallback() {

            // Network or parsing failures are logged under the Adjust tag, then the result created
            // with false is delivered untouched.
            override fun onFailure(e: Exception?) {
                d("Adjust", ExceptionFormatter.format(e))
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    if (response.getInt("code") == 0) {
                        // A code of 0 without day1_event_state still succeeds, carrying
                        // AdjustTracker.getDefaultState() as the value instead.
                        result.`object` = response.optInt("day1_event_state", AdjustTracker.getDefaultState())
                        result.success = true
                    } else {
                        d("Adjust", "code:::${response.getInt("code")}")
                    }
                } catch (e: JSONException) {
                    result.success = false
                } finally {
                    listener.onCompleted(result)
                }
            }
        })
    }

    @JvmStatic
    fun sendConversionEvent(userId: Int, adjustId: String, googleAdId: String, androidId: String, userAgent: String, listener: ResultCallback) {
        val url = ApiUrls.getEntryUrl() + "/conversion/android_event"
        val result = HttpResult(false)
        HttpRequest(url).apply {
            addParam("user_id", userId)
            addParam("user_agent", userAgent)
            addParam("device_name", Build.MODEL)
            addParam("adjust_id", adjustId)
            addParam("gps_adid", googleAdId)
            addParam("android_id", androidId)
        }.executeGet(object : JsonCallback() {
            override fun onFailure(e: Exception?) {
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    // Only code 0 marks success, and no payload is attached, so callers can read
                    // only the success flag.
                    if (response.getInt("code") == 0) {
                        result.success = true
                    }
                } catch (e: JSONException) {
                    result.success = false
                } finally {
                    listener.onCompleted(result)
                }
            }
        })
    }

    fun sendAdjustEvent(eventType: Int, adjustId: String, googleAdId: String, androidId: String, userAgent: String, listener: ResultCallback) {
        val url = ApiUrls.getEntryUrl() + "/adjust/android_event"
        val result = HttpResult(false)
        HttpRequest(url).apply {
            addParam("event_type", eventType)
            addParam("adjust_id", adjustId)
            addParam("gps_adid", googleAdId)
            addParam("android_id", androidId)
            addParam("user_agent", userAgent)
            addParam("device_name", Build.MODEL)
        }.executeGet(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    // Any response that reaches onResponse is treated as success; the code field
                    // is never read.
                    result.success = true
                } catch (_: JSONException) {
                    result.success = false
                } finally {
                    listener.onCompleted(result)
                }
            }

            override fun onFailure(e: Exception?) {//异常时 直接返回失败
                listener.onCompleted(result)
            }
        })
    }

    /**
     * currency, orderId and android_id may be null and are passed to addParam as they are; price
     * is sent as a Double.
     */
    fun sendPayEvent(price: Double, currency: String?, orderId: String?, adjustId: String, googleAdId: String, android_id: String?, userAgent: String, listener: ResultCallback) {
        val url = ApiUrls.getEntryUrl() + "/adjust/pay_event"
        val result = HttpResult(false)
        HttpRequest(url).apply {
            addParam("adjust_id", adjustId)
            addParam("price", price)
            addParam("currency", currency)
            addParam("order_id", orderId)
            addParam("gps_adid", googleAdId)
            addParam("android_id", android_id)
            addParam("user_agent", userAgent)
            addParam("device_name", Build.MODEL)
        }.executeGet(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    // As in sendAdjustEvent, the code field is not checked, so success means only
                    // that onResponse was reached.
                    result.success = true
                } catch (_: JSONException) {
                    result.success = false
                } finally {
                    listener.onCompleted(result)
                }
            }

            override fun onFailure(e: Exception?) {//异常时 直接返回失败
                listener.onCompleted(result)
            }
        })
    }
}
