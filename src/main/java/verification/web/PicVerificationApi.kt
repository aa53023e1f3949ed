/*
 * Wraps the verification HTTP endpoints on the blog server and builds image URLs for them. Each
 * request method creates an HttpResult that starts with success false and sends its parameters. In
 * each callback it switches to the UI thread before calling the listener. fetchVerificationInfo
 * hands the parsed PicVerificationResult back as object. checkVerification signs its form with the
 * private key from LoginManager2 and reports the server's numeric code, or -1 on failure, as
 * object. buildPicUrl turns a file name into an upload-server URL.
 */
package verification.web

import pelnefen.LoginManager2
import android.text.TextUtils
import api.web.HttpRequestBuilder
import api.web.HttpResult
import api.web.ResultCallback
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import app.apiurl.GsonUtils
import logging.Logger2
import okhttp3.Headers
import org.json.JSONObject
import verifyimage.model.PicVerificationResult
import java.util.Locale

/**
 * 图片审核接口
 */
object PicVerificationApi {

    /**
     * 获取人机验证信息
     * @param type 验证类型
     */
    @JvmStatic
    fun fetchVerificationInfo(type: Int, listener: ResultCallback) {
        // On network failure this result is delivered unchanged, so the listener sees success
        // false and no object.
        val result = HttpResult(false)
        val builder = HttpRequestBuilder("${ApiUrls.getBlogUrl()}/verification/info")
        builder.addParam("type", type)
        builder.postAsync(object : JsonCallback() {
            override fun onFailure(exception: Exception?) {
                Dispatcher.runOnUiThread {
                    listener.onCompleted(result)
                    // A null exception logs an empty message.
                    val msg: String = if (exception == null) "" else (exception.stackTraceToString() ?: "")
                    Logger2.log("PicVerificationWebApi", msg)
                }
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                Dispatcher.runOnUiThread {
                    try {
                        Logger2.log("PicVerificationWebApi", response.toString())
                        // Gson maps the whole JSON body to the model. A body that cannot be mapped
                        // throws here and goes to the catch, which reports success false.
                        val picVerificationResult: PicVerificationResult = GsonUtils.getGson().fromJson(response.toString(), PicVerificationResult::class.java)
                        // success only means the response parsed. Whether verification passed is
                        // in code, taken from the server code.
                        result.success = true
                        result.`object` = picVerificationResult
                        result.code = picVerificationResult.code
                        listener.onCompleted(result)
                    } catch (e: Exception) {
                        val msg = e.stackTraceToString()
                        Logger2.log("PicVerificationWebApi", msg ?: "")
                        listener.onCompleted(result)
                    }
                }
            }
        })
    }

    /**
     * 提交验证 -- 对图片进行验证
     * @param verificationId 验证的id
     * @param idList id列表
     */
    @JvmStatic
    fun checkVerification(verificationId: Int, idList: List<Int?>, listener: ResultCallback) {
        val result = HttpResult(false)
        val builder = HttpRequestBuilder("${ApiUrls.getBlogUrl()}/verification/check")
        builder.addParam("verification_id", verificationId)
        builder.addParam("list", joinIds(idList))
        // The signature is taken from the builder after both params are set, and it is sent as its
        // own form field.
        builder.addFormField("sign", builder.sign(LoginManager2.getRsaPrivateKey()))
        builder.executePost(object : JsonCallback() {
            override fun onFailure(exception: Exception) {
                Dispatcher.runOnUiThread {
                    Logger2.log("PicVerificationWebApi", "/verification/check failed:" + exception)
                    Logger2.exception(exception, "GooglePay", true)
                    // -1 marks a transport failure in object, and success stays false.
                    result.`object` = -1
                    listener.onCompleted(result)
                }
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                Dispatcher.runOnUiThread {
                    try {
                        // A response without a numeric code yields -1, the same value used for
                        // failures.
                        val code: Int = response.optInt("code", -1)
                        Logger2.log("PicVerificationWebApi", response.toString())
                        result.success = true
                        // The server code is reported both as object and as code.
                        result.`object` = code
                        result.code = code
                        listener.onCompleted(result)
                    } catch (e: Exception) {
                        val msg = e.stackTraceToString()
                        Logger2.log("PicVerificationWebApi", msg ?: "")
                        result.`object` = -1
                        listener.onCompleted(result)
                    }
                }
            }
        }, true)
    }

    /**
     * Example: [4, null, 9] becomes "4,null,9", since joinToString prints null elements as "null";
     * an empty list gives an empty string.
     */
    private fun joinIds(list: List<*>): String {
        if (list.isEmpty()) {
            return ""
        }
        return list.joinToString(",")
    }

    @JvmStatic
    fun buildPicUrl(fileName: String): String {
        // An empty file name gives an empty URL rather than a path with no file.
        if (TextUtils.isEmpty(fileName)) {
            return ""
        }
        // Locale.ENGLISH keeps the %d digits ASCII whatever the device locale. For a.png, the
        // result is the upload URL followed by /verification/1/a.png.
        return String.format(Locale.ENGLISH, "%1\$s/verification/%2\$d/%3\$s", ApiUrls.getUploadUrl(), 1, fileName)
    }
}
