/*
 * Asks the server for recommended texts of a given type and label, and reports the outcome through
 * a ResultCallback. A fresh HttpResult that starts as unsuccessful is handed to
 * ExpectRecommendCallback. The callback fills the result only when the body maps onto
 * MeetRecommendBean with code 0. The listener is told once on both the response path and the
 * failure path.
 */
package api.web

import android.os.Handler
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import meet.model.MeetRecommendBean
import okhttp3.Headers
import org.json.JSONObject
import logging.Logger2

/**
 * 推荐文案接口
 */
object ExpectRecommendWebApi {

    /**
     * @param type : 文案类型
     * @param label : 标签
     * @param count : 获取条数
     */
    @JvmStatic
    fun fetchExpectRecommendTexts(
        type: Int,
        label: String?,
        count: Int,
        listener: ResultCallback,
    ) {
        val url = ApiUrls.getRawHost() + "/expect/expect_recommend_text_list"
        val request = HttpRequestBuilder(url).apply {
            addParam("type", type)
            addParam("label", label)
            addParam("count", count)
        }
        // The result starts as false, so every path that misses the code-0 branch below reports
        // failure with no object attached.
        HttpResult(false).also { result ->
            request.getAsyncCall2(
                ExpectRecommendCallback(
                    listener,
                    result,
                    Dispatcher.getMainHandler(),
                )
            )
        }
    }

    private class ExpectRecommendCallback(
        private val listener: ResultCallback,
        private val result: HttpResult,
        handler: Handler,
    ) : JsonCallback(handler) {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.error(
                MonsterApi.tag,
                "expect_recommend_text_list response:$response"
            )
            // A null response becomes the text "null" through Kotlin's nullable toString. The bean
            // may come back null, and that case is handled like a non-zero code.
            val bean = runQuietly {
                GsonUtils.getGson()
                    .fromJson(response.toString(), MeetRecommendBean::class.java)
            }
            if (bean != null && bean.code == 0) {
                result.setObject(bean)
                result.setSuccess(true)
            }
            listener.onCompleted(result)
        }

        /**
         * The listener is notified before logging. The result is still unsuccessful here and
         * carries no object.
         */
        override fun onFailure(e: Exception?) {
            listener.onCompleted(result)
            Logger2.error(MonsterApi.tag, "expect_recommend_text_list error")
        }
    }
}
