/*
 * Wraps the topic endpoints on the notice host: hot, search, followed and recommended lists, level
 * config, follow or unfollow, sign-in and icon setting. It also builds image URLs for topics on
 * the upload host. Each async method makes a fresh HttpResult(false), adds query params to an
 * HttpRequestBuilder and passes a private JsonCallback subclass to getAsyncCall2. That callback is
 * the only writer of the result and hands it to the listener, mostly through
 * Dispatcher.runOnUiThread. The two sync methods call getSync, parse the body on the calling
 * thread and return the filled result.
 */
package api.web

import app.apiurl.GsonUtils
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject
import topic.model.LevelConfigResult
import topic.model.SignTopicResultData
import topic.model.TopicFollowResult
import topic.model.TopicHttpResult
import topic.model.TopicSearchResultData
import logging.Logger2

/**
 * topic相关接口
 */
object TopicWebApi {

    /**
     * 获取热门话题
     */
    fun getHotTopics(symbol: String, userId: Int, listener: ResultCallback?) {
        // The result starts as unsuccessful, and only the callback can set it to true on code 0.
        val success = false
        val result = HttpResult(success)
        val url = "${ApiUrls.getNoticeUrl()}/topic/hot_topics"
        val requestBuilder = HttpRequestBuilder(url).apply {
            addParam("user_id", userId)
            addParam("symbol", symbol)
        }
        // HotTopicsCallback reads "code" and "finish" with optInt, so a body that lacks them
        // counts as a successful list that has ended.
        with(HotTopicsCallback(listener, result)) {
            requestBuilder.getAsyncCall2(this)
        }
    }

    /**
     * 搜索话题
     */
    fun searchTopics(symbol: String, userId: Int, searchString: String, listener: ResultCallback?) {
        val success = false
        val result = HttpResult(success)
        val url = "${ApiUrls.getNoticeUrl()}/topic/search"
        val requestBuilder = HttpRequestBuilder(url)
        requestBuilder.addParam("symbol", symbol)
        requestBuilder.addParam("query", searchString)
        // TopicSearchCallback needs "code" and, on success, "finish". If either key is missing,
        // the listener gets a failed result.
        with(TopicSearchCallback(listener, result)) {
            requestBuilder.getAsyncCall2(this)
        }
    }

    fun getTopicIconUrl(fileName: String): String {
        // The size segment is fixed at xs. For example, fileName "a.png" gives <upload
        // host>/topic_icon/1/xs/a.png.
        return "${ApiUrls.getUploadUrl()}/topic_icon/1/xs/$fileName"
    }

    fun getTopicLevelUrl(fileName: String, level: Int): String {
        // The numeric level becomes a path segment. For example, level 3 with "b.png" gives
        // <upload host>/topic_level/1/3/b.png.
        return "${ApiUrls.getUploadUrl()}/topic_level/1/$level/$fileName"
    }

    fun getTopicLevelIconUrl(themeIcon: String, type: String): String {
        // Same path shape as getTopicLevelUrl, but the segment is a caller-given string instead of
        // a numeric level.
        return "${ApiUrls.getUploadUrl()}/topic_level/1/$type/$themeIcon"
    }

    /**
     * 获取话题等级配置
     * @param listener 请求回调
     */
    fun getLevelConfig(listener: ResultCallback?) {
        val success = false
        val result = HttpResult(success)
        val url = "${ApiUrls.getNoticeUrl()}/topic/level_config"
        val requestBuilder = HttpRequestBuilder(url)
        // LevelConfigCallback takes the result first and the listener second, the reverse order of
        // the other callbacks.
        with(LevelConfigCallback(result, listener)) {
            requestBuilder.getAsyncCall2(this)
        }
    }

    /**
     * 关注/取消关注话题
     *
     * @param themeId 话题id
     * @param type 类型
     * @param listener 请求回调
     */
    fun followTopic(themeId: Int, type: Int, listener: ResultCallback?) {
        val success = false
        val result = HttpResult(success)
        val url = "${ApiUrls.getNoticeUrl()}/topic/follow"
        val requestBuilder = HttpRequestBuilder(url)
        requestBuilder.addParam("theme_id", themeId)
        requestBuilder.addParam("type", type)
        // themeId and type also go to the callback, so it can build TopicFollowResult without
        // reading them back from the response.
        with(FollowTopicCallback(listener, result, themeId, type)) {
            requestBuilder.getAsyncCall2(this)
        }
    }

    /**
     * 获取关注的话题
     *
     * @param listener 请求回调
     */
    fun followTopics(symbol: String, userId: Int, listener: ResultCallback?) {
        val success = false
        val result = HttpResult(success)
        val url = "${ApiUrls.getNoticeUrl()}/topic/follow_topics"
        val requestBuilder = HttpRequestBuilder(url)
        requestBuilder.addParam("user_id", userId)
        requestBuilder.addParam("symbol", symbol)
        with(FollowTopicsCallback(listener, result)) {
            // FollowTopicsCallback reads "code" and "finish" strictly, unlike the hot-topics
            // request, which tolerates their absence.
            requestBuilder.getAsyncCall2(this)
        }
    }

    /**
     * 获取推荐的话题列表
     */
    fun fetchRecommendTopics(symbol: String): HttpResult {
        var success = false
        val result = HttpResult(success)
        val url = "${ApiUrls.getNoticeUrl()}/topic/recommend_topics_list"
        val requestBuilder = HttpRequestBuilder(url)
        requestBuilder.addParam("symbol", symbol)

        val jsonResult: String
        try {
            // getSync returns the body directly, so the calling thread waits until the request
            // completes.
            jsonResult = requestBuilder.getSync()
            val json = JSONObject(jsonResult)

            // optInt returns 0 for a missing key, so a body without "code" counts as success and a
            // body without "finish" marks the list as ended. For example, {"code":0,"finish":1}
            // gives success true and end false.
            success = json.optInt("code") == 0
            result.setSuccess(success)
            val finish = json.optInt("finish") == 0
            result.setEnd(finish)
            // The response's "symbol", when present, is kept as extra data, even when the code is
            // non-zero.
            if (json.has("symbol")) {
                result.setExtraData(json.opt("symbol"))
            }
            if (success) {
                val gson = GsonUtils.getGson()
                // The whole body, not a nested object, is mapped onto TopicHttpResult.
                val topicsResult = gson.fromJson(json.toString(), TopicHttpResult::class.java)
                result.setObject(topicsResult)
            }
        } catch (e: JSONException) {
            // Text that JSONObject cannot parse lands here, and the method returns a failed result
            // with no object.
            e.printStackTrace()
            result.setSuccess(false)
        }
        return result
    }

    /**
     * 同步获取关注的话题
     */
    fun syncFollowTopics(symbol: String, userId: Int): HttpResult {
        var success = false
        val result = HttpResult(success)
        // Same endpoint and params as followTopics, but the body is parsed on the calling thread
        // and returned instead of being delivered through a listener.
        val url = "${ApiUrls.getNoticeUrl()}/topic/follow_topics"
        val requestBuilder = HttpRequestBuilder(url)
        requestBuilder.addParam("user_id", userId)
        requestBuilder.addParam("symbol", symbol)

        val jsonResult: String
        try {
            jsonResult = requestBuilder.getSync()
            val json = JSONObject(jsonResult)

            success = json.optInt("code") == 0
            result.setSuccess(success)
            // As in fetchRecommendTopics, a missing "finish" reads as 0, so the result is marked
            // as ended.
            val finish = json.optInt("finish") == 0
            result.setEnd(finish)
            if (json.has("symbol")) {
                result.setExtraData(json.opt("symbol"))
            }
            if (success) {
                val gson = GsonUtils.getGson()
                val topicsResult = gson.fromJson(json.toString(), TopicHttpResult::class.java)
                result.setObject(topicsResult)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            result.setSuccess(false)
        }
        return result
    }

    /**
     * 话题签到
     */
    fun signTopic(themeId: Int, listener: ResultCallback?) {
        val success = false
        val result = HttpResult(success)
        val url = "${ApiUrls.getNoticeUrl()}/topic/sign_topic"
        val requestBuilder = HttpRequestBuilder(url).apply {
            addParam("theme_id", themeId)
        }
        // SignTopicCallback also stores the server code when the sign-in is refused.
        with(SignTopicCallback(listener, result)) {
            requestBuilder.getAsyncCall2(this)
        }
    }

    /**
     * 设置话题图标
     *
     * @param themeId        话题id
     * @param fileName       文件名
     * @param meetResultListener 请求回调
     */
    fun setTopicIcon(themeId: Int, fileName: String?, meetResultListener: ResultCallback) {
        val success = false
        val result = HttpResult(success)
        val url = "${ApiUrls.getNoticeUrl()}/topic_manager/set_topic_icon"
        val request = HttpRequestBuilder(url)
        request.addParam("theme_id", themeId)
        request.addParam("file_name", fileName)
        // This is the only request in this object that passes a second argument, true, to
        // getAsyncCall2.
        request.getAsyncCall2(
            SetTopicIconCallback(meetResultListener, result),
            true,
        )
    }

    /**
     * 关注/取消关注话题请求
     */
    private class FollowTopicCallback(
        private val listener: ResultCallback?,
        private val result: HttpResult,
        private val themeId: Int,
        private val type: Int
    ) : JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.debug("followTopics response: $response")
            var success = false
            try {
                // getInt throws on a missing "code", which sends control to the catch block and a
                // failed result.
                success = response.getInt("code") == 0
                result.setSuccess(success)

                if (success) {
                    // The message and setObject share one UI-thread block, submitted before the
                    // listener's block below. So a successful result carries a TopicFollowResult
                    // matching the one broadcast.
                    Dispatcher.runOnUiThread {
                        // 通知话题关注结果
                        MessageProxy.sendMessage(
                            48800001,
                            TopicFollowResult(themeId, type),
                        )
                        result.setObject(TopicFollowResult(themeId, type))
                    }
                }

                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            } catch (e: JSONException) {
                // On this path the listener is called directly on the current thread, not through
                // runOnUiThread.
                e.printStackTrace()
                result.setSuccess(false)
                listener?.onCompleted(result)
            }
        }

        override fun onFailure(e: Exception) {
            // This resets success and notifies only when a listener exists. With a null listener,
            // a failure does nothing.
            listener?.run {
                result.setSuccess(false)
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            }
        }
    }


    private class HotTopicsCallback(
        private val listener: ResultCallback?,
        private val result: HttpResult
    ) : JsonCallback() {

        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.debug("followTopics response: $response")
            try {
                // optInt is used here: a missing "code" counts as success and a missing "finish"
                // as the end of the list. A failed code still records end and symbol.
                result.setSuccess(response.optInt("code") == 0)
                result.setEnd(response.optInt("finish") == 0)
                if (response.has("symbol")) {
                    result.setExtraData(response.opt("symbol"))
                }

                // Parsing is skipped on failure, so the caller then gets no object.
                if (result.isSuccess) {
                    val gson = GsonUtils.getGson()
                    val hotTopicsResult =
                        gson.fromJson(response.toString(), TopicHttpResult::class.java)

                    result.setObject(hotTopicsResult)
                }
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            } catch (e: JSONException) {
                e.printStackTrace()
                result.setSuccess(false)
                // This catch can only come from JSON access, and it notifies on the current thread
                // without posting to the UI thread.
                listener?.onCompleted(result)
            }
        }

        override fun onFailure(e: Exception) {
            listener?.apply {
                result.setSuccess(false)
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            }
        }
    }

    private class TopicSearchCallback(
        private val listener: ResultCallback?,
        private val result: HttpResult
    ) : JsonCallback() {

        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.debug("followTopics response: $response")
            try {
                // getInt makes "code" mandatory; without it, the listener gets success false.
                result.setSuccess(response.getInt("code") == 0)
                if (result.isSuccess) {
                    // "finish" is read only after success. A code-0 body without "finish" throws
                    // here, and the catch overwrites the success already set with false.
                    result.setEnd(response.getInt("finish") == 0)
                    val gson = GsonUtils.getGson()
                    val searchResult =
                        gson.fromJson(response.toString(), TopicSearchResultData::class.java)
                    result.setObject(searchResult)
                }
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            } catch (e: JSONException) {
                e.printStackTrace()
                result.setSuccess(false)
                listener?.onCompleted(result)
            }
        }

        override fun onFailure(e: Exception) {
            listener?.apply {
                result.setSuccess(false)
                // Failure yields success false with no object and no end flag.
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            }
        }
    }

    private class LevelConfigCallback(
        private val result: HttpResult,
        private val listener: ResultCallback?
    ) : JsonCallback() {

        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.debug("followTopics response: $response")
            try {
                // optInt is used here, so a body without "code" is still mapped onto
                // LevelConfigResult and reported as success.
                result.setSuccess(response.optInt("code") == 0)
                if (result.isSuccess) {
                    val gson = GsonUtils.getGson()
                    val levelConfigResult =
                        gson.fromJson(response.toString(), LevelConfigResult::class.java)

                    result.setObject(levelConfigResult)
                }
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            } catch (e: JSONException) {
                e.printStackTrace()
                result.setSuccess(false)
                listener?.onCompleted(result)
            }
        }

        override fun onFailure(e: Exception) {
            listener?.apply {
                result.setSuccess(false)
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            }
        }
    }

    private class SignTopicCallback(
        private val listener: ResultCallback?,
        private val result: HttpResult
    ) : JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.debug("followTopics response: $response")
            try {
                // getInt makes "code" mandatory for sign-in responses.
                result.setSuccess(response.getInt("code") == 0)

                if (result.isSuccess) {
                    val gson = GsonUtils.getGson()
                    val signTopicResultData =
                        gson.fromJson(response.toString(), SignTopicResultData::class.java)
                    result.setObject(signTopicResultData)
                } else {
                    // On a non-zero code the code itself is stored. For example, a body with code
                    // 5 gives success false and code 5, which the caller can read back.
                    result.setCode(response.optInt("code"))
                }
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            } catch (e: JSONException) {
                e.printStackTrace()
                result.setSuccess(false)
                // The parse-failure path skips the UI thread, as in the other callbacks.
                listener?.onCompleted(result)
            }
        }

        override fun onFailure(e: Exception) {
            listener?.apply {
                result.setSuccess(false)
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            }
        }
    }

    private class SetTopicIconCallback(
        private val listener: ResultCallback,
        private val result: HttpResult
    ) : JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers) {
            // The default of -1 makes a body without "code" a failure. In both branches the object
            // is the raw code as an Int.
            val code = response.optInt("code", -1)
            result.apply {
                setSuccess(code == 0)
                setObject(code)
            }
            // Unlike the other callbacks, this listener is non-null and is called directly,
            // without runOnUiThread.
            listener.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            // Failure returns the result untouched: success false and no object, not even a code.
            listener.onCompleted(result)
        }
    }

    private class FollowTopicsCallback(
        private val listener: ResultCallback?,
        private val result: HttpResult
    ) : JsonCallback() {

        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.debug("followTopics response: $response")
            try {
                // Both "code" and "finish" use getInt, so a body missing either one goes to the
                // catch block and reports failure, even with code 0.
                result.setSuccess(response.getInt("code") == 0)
                result.setEnd(response.getInt("finish") == 0)
                if (response.has("symbol")) {
                    result.setExtraData(response.opt("symbol"))
                }

                // On success the whole body is mapped onto TopicHttpResult, the same type the hot
                // and recommended lists use.
                if (result.isSuccess) {
                    val gson = GsonUtils.getGson()
                    val hotTopicsResult =
                        gson.fromJson(response.toString(), TopicHttpResult::class.java)
                    result.setObject(hotTopicsResult)
                }
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            } catch (e: JSONException) {
                e.printStackTrace()
                result.setSuccess(false)
                listener?.onCompleted(result)
            }
        }

        override fun onFailure(e: Exception) {
            // As in the other callbacks, a null listener makes this a no-op.
            listener?.apply {
                result.setSuccess(false)
                Dispatcher.runOnUiThread { listener?.onCompleted(result) }
            }
        }
    }
}
