/*
 * Uploads a local image as a topic's icon in two steps: run posts the file as multipart form data
 * with the theme id in JSON params, and a reply with code 0 passes the server's file name to
 * TopicWebApi.setTopicIcon. The listener gets onItemComplete only when both steps succeed. It gets
 * onError for a missing file, a nonzero or absent reply code, a transport failure or a failed set
 * call.
 */
package app.avatar2

import android.text.TextUtils
import api.web.HttpRequest
import api.web.TopicWebApi
import cn.velmeria.lmkit.network.http.Http
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import app.events2.ApiUrls
import okhttp3.Headers
import org.json.JSONObject
import app.moment.upload.UploadListener
import java.io.File

/**
 * 话题头像上传后台任务
 *
 * @param themeId 头像对应的主题ID
 * @param filePath 头像本地路径
 */
internal class TopicIconUploadTask(
    val themeId: Int,
    private val filePath: String,
) : Runnable {

    /**
     * 上传结果回调
     */
    var listener: UploadListener? = null

    /**
     * Reports the name the server returned, not the local path.
     */
    private fun uploadIcon(themeId: Int, fileName: String) {
        TopicWebApi.setTopicIcon(themeId, fileName) { result ->
            if (result.isSuccess) {
                listener?.onItemComplete(themeId.toString(), fileName)
            } else {
                listener?.onError(themeId.toString())
            }
        }
    }

    /**
     * 上传图片并设置新头像
     */
    override fun run() {
        // An empty path returns without calling the listener at all.
        if (!TextUtils.isEmpty(filePath)) {
            val waitUploadFile = File(filePath)
            if (!waitUploadFile.exists()) {
                listener?.onError(themeId.toString())
                return
            }

            Http.postMutiFileAsyncWithProgress(
                getUploadUrl(),
                "multipart/form-data",
                waitUploadFile,
                buildParams(themeId),
                createJsonCallback(),
                null
            )
        }
    }

    private fun getUploadUrl(): String {
        return ApiUrls.getBackgroundUrl() + "/upload_topic_icon"
    }
    private fun buildParams(themeId: Int): String {
        val request = HttpRequest("")
        request.addParam("theme_id", themeId)
        return request.toJsonObject().toString()
    }
    private fun createJsonCallback(): JsonCallback {
        return object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                // optInt falls back to -1, so a reply without a code is treated as a failure.
                if (response.optInt("code", -1) == 0) {
                    val uploadFileName = response.optString("file_name")
                    /* 图片上传成功后要设置服务器话题头像 */
                    uploadIcon(themeId, uploadFileName)
                } else {
                    listener?.onError(themeId.toString())
                }
            }

            override fun onFailure(e: Exception) {
                listener?.onError(themeId.toString())
            }
        }
    }
}
