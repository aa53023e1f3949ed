/*
 * Uploads one user's avatar image as a multipart request, then registers the file name the server
 * returns through AvatarApi, reporting each outcome to the optional UploadListener. run starts the
 * upload. A response with code 0 passes the server's file name to subscribe, which ends with
 * onItemComplete. A rejected response, a network failure, a missing file or a failed submission
 * each end with onError, keyed by the user id as a string.
 */
package avatar

import android.text.TextUtils
import api.web.AvatarApi
import api.web.HttpRequestBuilder
import app.common.util.TimeFormatter
import app.context.AppContext
import app.events2.ApiUrls
import app.moment.upload.UploadListener
import cn.velmeria.lmkit.network.http.Http
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.pengpeng.R
import okhttp3.Headers
import org.json.JSONObject
import toast.ToastUtils
import java.io.File

class AvatarUploadTask(
    val userId: Int,
    private val filePath: String
) : Runnable {

    /**
     * Every report goes through a safe call, so while this is null results are dropped. The
     * callbacks read it when they fire, so it must be set before any response arrives.
     */
    var callback: UploadListener? = null

    /**
     * 任务开始执行时调用
     */
    override fun run() {
        // An empty path returns without telling the listener, while a missing file below does
        // report onError.
        if (TextUtils.isEmpty(filePath)) {
            return
        }

        // 获取指定路径的头像文件
        val avatarFile = File(filePath)
        if (!avatarFile.exists()) {
            callback?.onError(userId.toString())
            return
        }

        // 上传头像
        Http.postMutiFileAsyncWithProgress(
            AvatarUrl(),
            "multipart/form-data",
            avatarFile,
            getUploadAvatarParam(userId),
            object : JsonCallback() {
                override fun onResponse(response: JSONObject, headers: Headers) {
                    // A response without a code reads as -1, so it takes the failure branch.
                    val result = response.optInt("code", -1)
                    // 上传接口返回成功,提交该头像文件名
                    if (result == 0) {
                        val fileName = response.optString("file_name")
                        subscribe(fileName)
                    } else {
                        // 上传接口返回失败
                        callback?.onError(userId.toString())
                    }
                }

                override fun onFailure(e: Exception) {
                    callback?.onError(userId.toString())
                }
            },
            null
        )
    }

    /**
     * 提交上传后的头像文件名
     * @param avatarFileName 用户头像文件名
     */
    private fun subscribe(avatarFileName: String) {
        AvatarApi.setUserAvatar(avatarFileName) { result ->
            if (result.isSuccess) {
                callback?.onItemComplete(userId.toString(), avatarFileName)
            } else {
                // The failure's object field is read as a nullable Int code. When it equals
                // 1100021, the toast shows a duration formatted from result.page; any other code
                // gives the generic failure message.
                val code = result.`object` as Int?
                if (code == 1100021) {
                    val time: String = TimeFormatter.formatDuration(result.page)
                    ToastUtils.showTextDefault(
                        AppContext.getFormatString(
                        R.string.vst_string_edit_room_infomation_forbid, time))
                } else {
                    ToastUtils.showResourceDefault(R.string.profile_upload_avatar_failed)
                }

                // Both toast branches end here, so the listener hears of every rejected submission
                // after the toast is shown.
                callback?.onError(userId.toString())
            }
        }
    }

    /**
     * 获取上传头像请求的参数
     * @param userId 用户id
     */
    private fun getUploadAvatarParam(userId: Int): String {
        // The parameters are serialised to a JSON object string, such as one holding user_id with
        // the given id, and passed as the upload's parameter argument.
        val params = HttpRequestBuilder("")
        params.addParam("user_id", userId)
        return params.toJsonObject().toString()
    }

    /**
     * 头像上传地址
     */
    private fun AvatarUrl(): String {
        return ApiUrls.getBackgroundUrl()+"/user_avatar_upload"
    }

    companion object {
    }

}
