/*
 * Reports one video pipeline performance snapshot to the pack host as query parameters of a GET
 * request. It reads four stage summaries from VideoStatisticResult: camera, beauty, yuv and
 * encode. Each stage supplies min, max and avg, and every stage except camera also supplies
 * duration min, max and avg. These are sent together with the device model and capture resolution.
 * The ApiResult built here starts unsuccessful with object -1 and is updated only inside the
 * response handler.
 */
package api.web.chatroom

import android.os.Build
import api.web.ApiResult
import api.web.HttpRequest
import app.events2.ApiUrls
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import statistic.VideoStatisticResult
import okhttp3.Headers
import org.json.JSONObject
import logging.Logger2

/**
 * 视频性能统计上报
 */
object VideoPerformanceStatisticWebAPI {
    fun uploadVideoStatistics(statisticResult: VideoStatisticResult) {
        val url = ApiUrls.getPackUrl() + "/trace/video_stat_Log"
        // Starts as failed with -1, so the object stays -1 if no response arrives.
        val result = ApiResult(false)
        result.setObject(-1)
        val builder = HttpRequest(url)
        // Build.MODEL is the Android framework's device model string.
        builder.addParam("phone_type", Build.MODEL)
        // Resolution comes from the camera stage only; width and height are sent as separate
        // parameters.
        builder.addParam("width", statisticResult.cameraStats().resolution().width)
        builder.addParam("height", statisticResult.cameraStats().resolution().height)
        builder.addParam("camera_min", statisticResult.cameraStats().min())
        builder.addParam("camera_max", statisticResult.cameraStats().max())
        builder.addParam("camera_avg", statisticResult.cameraStats().avg())
        // The beauty, yuv and encode groups follow one pattern: value min, max and avg, then the
        // same three for duration, each under a stage-prefixed name.
        builder.addParam("beauty_min", statisticResult.beautyStats().min())
        builder.addParam("beauty_max", statisticResult.beautyStats().max())
        builder.addParam("beauty_avg", statisticResult.beautyStats().avg())
        builder.addParam("beauty_dur_min", statisticResult.beautyStats().durationMin())
        builder.addParam("beauty_dur_max", statisticResult.beautyStats().durationMax())
        builder.addParam("beauty_dur_avg", statisticResult.beautyStats().durationAvg())
        builder.addParam("yuv_min", statisticResult.yuvStats().min())
        builder.addParam("yuv_max", statisticResult.yuvStats().max())
        builder.addParam("yuv_avg", statisticResult.yuvStats().avg())
        builder.addParam("yuv_dur_min", statisticResult.yuvStats().durationMin())
        builder.addParam("yuv_dur_max", statisticResult.yuvStats().durationMax())
        builder.addParam("yuv_dur_avg", statisticResult.yuvStats().durationAvg())
        builder.addParam("encode_min", statisticResult.encodeStats().min())
        builder.addParam("encode_max", statisticResult.encodeStats().max())
        builder.addParam("encode_avg", statisticResult.encodeStats().avg())
        builder.addParam("encode_dur_min", statisticResult.encodeStats().durationMin())
        builder.addParam("encode_dur_max", statisticResult.encodeStats().durationMax())
        builder.addParam("encode_dur_avg", statisticResult.encodeStats().durationAvg())

        Logger2.debug("VideoPerformanceStatisticWebAPI", statisticResult.toString() + "")
        builder.executeGet(object : JsonCallback() {
            // Unlike the other chat room APIs, this callback takes non-null response and headers.
            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.debug("VideoPerformanceStatisticWebAPI", "trace/video_stat_Log response :$response")
                // Any response counts as success whatever its code. The code itself is stored, so
                // a body with code 3 gives success true and object 3, and a missing code gives -1.
                result.setSuccess(true)
                result.setObject(response.optInt("code", -1))
            }

            // Failures are only logged, leaving the result false with -1.
            override fun onFailure(e: Exception) {
                Logger2.debug("VideoPerformanceStatisticWebAPI", "trace/video_stat_Log response failed:$e")
            }
        }, true)
    }
}
