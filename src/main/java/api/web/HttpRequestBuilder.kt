/*
 * Builds one server request from a base url, a parameter map filled with the master's session and
 * device fields, and optional form fields, then sends it through Http. Callers add params and
 * fields first and then call one send method, because the params are encoded only when the url is
 * built. GET-style urls carry every param as one URL-encoded JSON value. Uploads send the params
 * as JSON next to the file.
 */
package api.web

import app.analytics.VersionUtils
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.network.http.Http
import cn.velmeria.lmkit.network.http.callbacks.FileUploadProgressListener
import cn.velmeria.lmkit.utils.RSASigner
import java.io.File
import java.net.URLEncoder
import java.util.Locale
import logging.report
import logging.v
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

open class HttpRequestBuilder(
    private val baseUrl: String
) {

    companion object {
        @JvmStatic
        fun log(msg: String) {
            v("HttpBuilder", msg)
        }
    }

    private val formBuilder = FormBody.Builder()

    /**
     * The defaults are read once, when the builder is created, so later changes to the master are
     * not seen; addParam with the same name replaces a default.
     */
    private val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>().also {
        val master = MasterManager.getMaster()
        it["user_id"] = master.getUserId()
        it["session_id"] = master.getSessionId()
        it["authen_key"] = master.authKey
        it["c_type"] = 1
        it["ver"] = VersionUtils.getVersionMinor()
        it["lang"] = Locale.getDefault().toLanguageTag()
        it["region"] = master.getRegRegion()
        it["p_type_new"] = 0
        it["country_code"] = master.getRegCountry()
    }

    /**
     * Form fields go only into the body that executePost sends, never into the url or the
     * signature.
     */
    fun addFormField(name: String, value: Any) {
        formBuilder.add(name, value.toString())
    }

    fun addParam(name: String, o: Any?) {
        params.put(name, o)
    }

    fun toJsonObject(): JSONObject = JSONObject(params)

    // Joins the params as key=value pairs separated by '&' and appends them to the base url
    fun getUrlWithParams(): String = baseUrl + params.asSequence().map { "${it.key}=${it.value}" }
        .reduceIndexed { index, acc, s -> if (index == 0) acc + s else "$acc&$s" }

    fun getBaseUrl() = buildUrl()

    /**
     * With isGet the url is the base url plus ?json= and the percent-encoded params object; with
     * false it is the bare base url.
     */
    @JvmOverloads
    fun buildUrl(isGet: Boolean = true): String =
        if (isGet) baseUrl + "?json=" + URLEncoder.encode(toJsonObject().toString(), "UTF-8")
        else baseUrl

    /**
     * Signs the params map only. Any exception is reported, and the literal error_sign is returned
     * in place of a signature, so callers always get a string.
     */
    fun sign(rsaKey: String): String {
        return try {
            RSASigner.rsaSign(params, "RSA2", rsaKey, "UTF-8")
        } catch (e: Exception) {
            e.report("error_sign", true)
            "error_sign"
        }
    }

    private fun buildRequestBody(): RequestBody {
        return formBuilder.build()
    }

    fun getAsync(callback: Callback) {
        executeGet(callback)
    }

    @JvmOverloads
    fun executeGet(callback: Callback, isGet: Boolean = true) {
        val url = buildUrl(isGet)
        log("getAsync $baseUrl")
        Http.getAsync(url, callback)
    }

    /**
     * Unlike getAsync, this returns the Call so the caller can cancel it.
     */
    fun getAsyncCall(callback: Callback): Call = getAsyncCall2(callback, true)

    @JvmOverloads
    fun getAsyncCall2(callback: Callback, isGet: Boolean = true): Call {
        val url = buildUrl(isGet)
        log("getAsync $baseUrl")
        return Http.getAsyncCall(url, callback)
    }

    /**
     * Blocks the calling thread until the response body arrives.
     */
    fun getSync(): String {
        val url = buildUrl()
        log("getAsync $baseUrl")
        return Http.getString(url)
    }

    fun postAsync(callback: Callback) {
        executePost(callback)
    }

    /**
     * By default the params still go in the url as json, while the form fields make up the body.
     */
    @JvmOverloads
    fun executePost(callback: Callback, isGet: Boolean = true) {
        val url = buildUrl(isGet)
        log("postAsync $baseUrl")
        Http.postAsync(url, buildRequestBody(), callback)
    }

    fun uploadFileAsync(file: File, contentType: String, callback: Callback, progressListener: FileUploadProgressListener?) {
        val url = buildUrl(false)
        // The params travel as a JSON string beside the file, because the url here carries none.
        val json = toJsonObject().toString()
        log("postFileAsyncWithProgress url=$url")
        Http.postMutiFileAsyncWithProgress(url, contentType, file, json, callback, progressListener)
    }

    fun uploadFileAsyncCall(file: File, contentType: String, callback: Callback, progressListener: FileUploadProgressListener?): Call {
        val url = buildUrl(false)
        val json = toJsonObject().toString()
        log("postFileAsyncWithProgress url=$url")
        return Http.postMutiFileAsyncWithProgressReturnCall(url, contentType, file, json, callback, progressListener)
    }

    @JvmOverloads
    fun postJsonAsync(json: String, callback: Callback, isGet: Boolean = false) {
        // isGet defaults to false here, so only the caller's json reaches the server unless the
        // caller asks for the params in the url.
        val url = buildUrl(isGet)
        log("postJsonAsync $baseUrl")
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = json.toRequestBody(type)
        Http.postAsync(url, body, callback)
    }
}
