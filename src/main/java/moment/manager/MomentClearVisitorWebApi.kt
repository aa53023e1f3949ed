/*
 * Clears the visitor record of a moment by sending a GET with the thread and author ids to the
 * notice service's clear_visitor endpoint. Both network callbacks switch to the UI thread before
 * doing anything, so the listener runs on the main thread. A failure is logged and reports the
 * initial unsuccessful result; a response is parsed with Gson into ClearVisitorResponse and counts
 * as success only when its code is 0. Each path, including a parse error, calls onCompleted
 * exactly once.
 */
package moment.manager

import androidx.annotation.Keep
import api.web.ApiResult
import api.web.HttpRequestBuilder
import api.web.ResultCallback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import com.google.gson.annotations.SerializedName
import app.events2.ApiUrls
import errors.ExceptionFormatter
import app.apiurl.GsonUtils
import logging.Logger2
import okhttp3.Headers
import org.json.JSONObject

/**
 * 清空访客记录
 */
object MomentClearVisitorWebApi {

    /**
     * 清空动态的访客记录，结果在主线程回调
     */
    @JvmStatic
    fun clearVisitor(
        threadId: String,
        authorId: Int,
        listener: ResultCallback
    ) {
        // Starts as unsuccessful, so both the failure path and a failed parse report false without
        // setting anything.
        val result = ApiResult(false)
        val builder = HttpRequestBuilder("${ApiUrls.getNoticeUrl()}/visitor/clear_visitor")
        builder.apply {
            addParam("thread_id", threadId)
            addParam("author_id", authorId)
        }.apply {
            executeGet(object : JsonCallback() {
                override fun onFailure(e: Exception?) {
                    val runnable = Runnable { handleFailure(e, listener, result) }
                    Dispatcher.runOnUiThread(runnable)
                }

                override fun onResponse(response: JSONObject, headers: Headers) {
                    val runnable = Runnable { handleResponse(response, result, listener) }
                    Dispatcher.runOnUiThread(runnable)
                }
            })
        }
    }

    private fun handleFailure(e: Exception?, listener: ResultCallback, result: ApiResult) {
        // A null exception is logged as an empty message.
        val m = e?.let { ExceptionFormatter.format(it) } ?: ""
        Logger2.error("MomentClearVisitorWebApi", m)
        listener.onCompleted(result)
    }


    private fun handleResponse(response: JSONObject, result: ApiResult, listener: ResultCallback) {
        try {
            val data =
                GsonUtils.gson.fromJson(
                    response.toString(),
                    ClearVisitorResponse::class.java
                )
            result.`object` = data
            result.code = data.code
            // For example, code 0 gives success; any other code, including the default -1 when the
            // field is absent, gives failure with that code kept in result.code.
            result.isSuccess = data.code == 0
        } catch (e: Exception) {
            // fromJson throws before any field is assigned, so the result still reads as
            // unsuccessful here.
            Logger2.error("MomentClearVisitorWebApi", ExceptionFormatter.format(e))
        }
        listener.onCompleted(result)
    }

    @Keep
    data class ClearVisitorResponse(
        @SerializedName("browse_num") val browseNum: Int = 0,
        @SerializedName("code") val code: Int = -1,
    )
}
