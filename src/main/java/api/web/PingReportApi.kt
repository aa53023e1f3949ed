/*
 * Uploads batches of network ping measurements as a JSON array POSTed to the pack server: one
 * method for general pings and one for audio/video pings. Each record becomes one JSON object. The
 * user id, a fixed c_type of 1, the OS release and the device model are repeated in every object
 * next to the record's own fields. The two private callbacks read the reply code, set isSuccess
 * only for code 0, store the code in obj and notify the listener after the reply is handled.
 */
package api.web

import android.os.Build
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import networkquality.model.PingMediaRecord
import networkquality.model.PingRecord
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.events2.ApiUrls

object PingReportApi {

    /** 上报音视频 ping 数据。*/
    fun reportMediaPing(pingRecords: List<PingMediaRecord>, listener: ResultCallback?) {
        val url = ApiUrls.getPackUrl() + "/network_monitor/media_ping"
        val request = HttpRequest(url)
        val result = HttpResult(false)
        // Every record goes into one array sent in a single request, and an empty list posts "[]".
        val array = JSONArray()

        pingRecords.forEach {
            val jsonObject = JSONObject()
            // Read again for each record; if there is no master, org.json's put with a null value
            // removes the user_id key instead of writing null.
            val master = MasterManager.getMaster()
            jsonObject.put("user_id", master?.userId)
            jsonObject.put("c_type", 1)
            jsonObject.put("os_version", Build.VERSION.RELEASE)
            jsonObject.put("phone_model", Build.MODEL)
            jsonObject.put("ping_success", it.status)
            jsonObject.put("network_type", it.networkType)
            jsonObject.put("trigger_reason", it.triggerReason)
            jsonObject.put("host", it.host)
            jsonObject.put("method", it.method)
            // The so_ fields appear only in the media upload, and reportPing sends no such keys.
            jsonObject.put("so_loss_rate", it.libLostRate)
            jsonObject.put("so_test_count", it.libQueryCount)
            jsonObject.put("send_packet", it.sendPacket)
            jsonObject.put("recv_packet", it.recvRacket)
            jsonObject.put("loss_rate", it.lostRate)
            jsonObject.put("min_rtt", it.minRtt)
            jsonObject.put("max_rtt", it.maxRtt)
            jsonObject.put("avg_rtt", it.avgRtt)
            jsonObject.put("ping_dt", it.insertDt)
            jsonObject.put("gk_ip", it.gkIP)
            jsonObject.put("pes_ip", it.pesIP)
            jsonObject.put("mcc", it.mcc)
            jsonObject.put("mnc", it.mnc)
            jsonObject.put("country", it.country)
            jsonObject.put("region", it.region)
            jsonObject.put("version", it.clientVersion)
            array.put(jsonObject)
        }
        // The body is the array's string form, with no wrapping object around it.
        request.postJsonAsync(array.toString(), MediaPingCallback(listener, result))

    }

    /** 上报ping数据*/
    fun reportPing(pingRecords: List<PingRecord>, listener: ResultCallback?) {
        val url = ApiUrls.getPackUrl() + "/network_monitor/ping"
        val request = HttpRequest(url)
        val result = HttpResult(false)
        val array = JSONArray()

        pingRecords.forEach {
            val jsonObject = JSONObject()
            val master = MasterManager.getMaster()
            jsonObject.put("user_id", master?.userId)
            jsonObject.put("c_type", 1)
            jsonObject.put("os_version", Build.VERSION.RELEASE)
            jsonObject.put("phone_model", Build.MODEL)
            jsonObject.put("ping_success", it.status)
            jsonObject.put("network_type", it.networkType)
            jsonObject.put("trigger_reason", it.triggerReason)
            jsonObject.put("host", it.host)
            jsonObject.put("method", it.method)
            jsonObject.put("send_packet", it.sendPacket)
            jsonObject.put("recv_packet", it.recvRacket)
            jsonObject.put("loss_rate", it.lostRate)
            jsonObject.put("min_rtt", it.minRtt)
            jsonObject.put("max_rtt", it.maxRtt)
            jsonObject.put("avg_rtt", it.avgRtt)
            jsonObject.put("ping_dt", it.insertDt)
            jsonObject.put("gk_ip", it.gkIP)
            jsonObject.put("pes_ip", it.pesIP)
            jsonObject.put("mcc", it.mcc)
            jsonObject.put("mnc", it.mnc)
            jsonObject.put("country", it.country)
            jsonObject.put("region", it.region)
            jsonObject.put("version", it.clientVersion)
            array.put(jsonObject)
        }

        request.postJsonAsync(array.toString(), PingCallback(listener, result))
    }

    private class PingCallback(private val listener: ResultCallback?, private val result: HttpResult) : JsonCallback() {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            try {
                // getInt throws JSONException when code is missing or not numeric; that is caught,
                // and finally still notifies the listener with result as constructed.
                val code = response!!.getInt("code")
                if (code == 0) {
                    result.isSuccess = true
                }
                // obj receives non-zero codes too, so callers can inspect the server's error code.
                result.obj = code
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                // Because this runs in finally, the listener fires both after a parsed code and
                // after a JSONException.
                listener?.onCompleted(result)
            }
        }

        override fun onFailure(e: Exception?) {
            // The result is returned as constructed, like a reply with a non-zero code but without
            // obj set.
            listener?.onCompleted(result)
        }
    }


    /*** 音视频 ping 数据上报回调。*/
    private class MediaPingCallback(private val listener: ResultCallback?, private val result: HttpResult) : JsonCallback() {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            try {
                // Same handling as PingCallback: only code 0 marks success, and obj gets any code
                // that was read.
                val code = response!!.getInt("code")
                if (code == 0) {
                    result.isSuccess = true
                }
                result.obj = code
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                listener?.onCompleted(result)
            }
        }

        override fun onFailure(e: Exception?) {
            listener?.onCompleted(result)
        }
    }
}
