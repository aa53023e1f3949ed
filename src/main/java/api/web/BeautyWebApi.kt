/*
 * Builds and sends the beauty-effect HTTP requests and hands each outcome to a caller's listener
 * as an ApiResult. Every public call starts from a fresh ApiResult(false) and attaches its
 * parameters, which for the config and sticker requests include device parameters. It then sends
 * asynchronously with a private callback class that fills the result in and calls the listener on
 * both success and failure. The config load is the longest path. It picks a token from
 * BeautyManager or the cached config, then waits for the GPU renderer name, which is cached in
 * PrefsStore or read on a temporary GL thread. Only then is the request sent, and its callback may
 * fall back to the cached config.
 */
package api.web

import android.opengl.GLES20
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import app.context.AppContext
import beauty.manager.BeautyManager
import beauty.model.BeautyConfigResult
import beauty.model.BeautyEffectBean
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.FileCallback
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import com.tencent.xmagic.XmagicApi
import beauty.download.BeautyResManager
import app.analytics.CachePaths
import app.apiurl.GsonUtils
import logging.Logger2
import okhttp3.Call
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject
import org.light.gles.SimpleGLThread
import app.prefs.AppCache
import app.prefs.PrefsStore
import transfer.TransferListener
import app.events2.ApiUrls
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 美颜相关请求
 */
object BeautyWebApi {

    /**
     * [callback] 有缓存时直接返回，否则在 GL 线程中异步查询 GPU 型号
     */
    private fun loadGpuName(callback: (String) -> Unit) {
        // A stored non-empty GPU name skips the GL query, and the callback then runs synchronously
        // on the caller's thread, unlike the queried path.
        val phoneGpuStr = PrefsStore.getPhoneGpuStr()
        if (!TextUtils.isEmpty(phoneGpuStr)) {
            callback.invoke(phoneGpuStr!!)
            return
        }
        // A temporary GL thread is needed because glGetString only answers with a current GL
        // context; queryGpuName is posted to it.
        val glThread = SimpleGLThread(null, "GLCapabilities-Init")
        glThread.postJob { queryGpuName(callback, glThread) }
    }

    private fun queryGpuName(callback: (String) -> Unit, glThread: SimpleGLThread) {
        try {
            // Runs on the GL thread; a null or empty renderer becomes "", so the callback always
            // gets a non-null string.
            val renderer = GLES20.glGetString(GLES20.GL_RENDERER)
            val gpuDesc = if (!TextUtils.isEmpty(renderer)) {
                renderer.toString()
            } else {
                ""
            }
            Logger2.log("BeautyWebApi", "getPhoneGPUAsync gpuName:" + gpuDesc)
            // Only a non-empty name is persisted, so an empty result leaves the preference unset
            // and the next loadGpuName call queries again.
            if (!TextUtils.isEmpty(gpuDesc)) {
                PrefsStore.setPhoneGpuStr(gpuDesc)
            }
            // The callback is moved to the UI thread, so on this path the config request is built
            // and sent from the UI thread.
            Dispatcher.runOnUiThread { notifyGpuName(callback, gpuDesc, glThread) }
        } catch (e: Exception) {
            // An exception still answers the callback, with an empty GPU name, so the config
            // request is sent regardless.
            Dispatcher.runOnUiThread { notifyGpuNameUnknown(callback, glThread) }
        } finally {
            // Posted in finally, so a destroy of the GL thread is queued whether the query
            // succeeded or threw.
            Dispatcher.runOnUiThread { releaseGlThread(glThread) }
        }
    }

    private fun notifyGpuName(callback: (String) -> Unit, gpuDesc: String, glThread: SimpleGLThread) {
        callback.invoke(gpuDesc)
        glThread.destroy()
    }

    private fun notifyGpuNameUnknown(callback: (String) -> Unit, glThread: SimpleGLThread) {
        callback.invoke("")
        glThread.destroy()
    }

    private fun releaseGlThread(glThread: SimpleGLThread) {
        glThread.destroy()
    }

    /**
     * Second half of loadBeautyConfig, run once the GPU name is known: the builder already holds
     * the token, and cacheJson is passed on so the callback can fall back to the cached config.
     */
    private fun buildConfigRequest(
        httpBuilder: HttpRequestBuilder,
        requestListener: ResultCallback,
        result: ApiResult,
        cacheJson: Ref.ObjectRef<Any?>,
        gpuName: String
    ) {
        // The renderer string goes in as "model" and may be "" after a failed query; the handset
        // model goes separately as "device_name".
        httpBuilder.addParam("model", gpuName)
        httpBuilder.addParam("device_level", XmagicApi.getDeviceLevel(AppContext.getApplication()).getValue())
        httpBuilder.addParam("device_name", Build.MODEL)
        httpBuilder.addParam("os_version", Build.VERSION.RELEASE)
        Logger2.log("loadBeautyConfig log url=" + httpBuilder.buildUrl(true))
        httpBuilder.getAsync(BeautyConfigCallback(requestListener, result, cacheJson, Dispatcher.getMainHandler()))
    }


    /**
     * 下载美颜资源
     *
     * @param fileNameServer 资源相对路径，为空时下载到默认目录
     * @param fileName       下载地址中的文件名
     * @param listener       [ApiResult.success]     true - 成功
     * [ApiResult.object]      [File] - 下载好的 zip 文件
     */
    fun downloadBeautyResZip(fileNameServer: String?, fileName: String, listener: TransferListener): Call {
        // Starts as failed; only DownloadCallback.onResponse flips it to true.
        val result = ApiResult(false)
        val url = getBeautyResUrl(fileName)
        val httpBuilder = HttpRequestBuilder(url)
        //本地文件路径
        val localPath = if (fileNameServer == null) {
            // The zip goes into the beauty directory under its own name, so parallel downloads
            // of different resources never share a file.
            File(CachePaths.getBeautyDir(), fileName).path
        } else {
            // The file goes to getResourceDir(fileNameServer), the path its readers look up; only
            // its parent directories are created, so no directory takes that path.
            val localFile = File(BeautyResManager.getResourceDir(fileNameServer))
            localFile.parentFile?.mkdirs()
            localFile.path
        }
        Logger2.log("BeautyWebApi", "downloadBeautyResZip log url=$url")
        // Returns the OkHttp Call, which the caller can keep to cancel the download.
        return httpBuilder.getAsyncCall2(DownloadCallback(localPath, fileNameServer, fileName, url, result, listener), false)
    }

    /**
     * For example, fileName "a.zip" gives getUploadUrl() + "/video_effect/1/a.zip"; fileName is
     * appended without encoding.
     */
    fun getBeautyResUrl(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/video_effect/1/" + fileName
    }


    /**
     * 获取用户所在主播专属美颜
     *
     * @param listener [ApiResult.success]    code==0 - true 成功
     * [ApiResult.object]     专属美颜数据
     */
    fun getExclusiveSticker(roomId: Int, listener: ResultCallback) {
        // Stays false unless the response parses with code 0, so a failure or non-zero code
        // reaches the listener as false with no object.
        val result = ApiResult(false)
        val url = ApiUrls.getRawHost() + "/video_effect/exclusive_sticker"
        val httpBuilder = HttpRequestBuilder(url)
        httpBuilder.addParam("room_id", roomId)
        httpBuilder.addParam("device_level", XmagicApi.getDeviceLevel(AppContext.getApplication()).getValue())
        httpBuilder.addParam("device_name", Build.MODEL)
        httpBuilder.addParam("os_version", Build.VERSION.RELEASE)
        httpBuilder.getAsync(ExclusiveStickerCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * 贴纸信息
     *
     * @param product_id 贴纸商品 id
     * @param listener   [ApiResult.success]    code==0 - true 成功
     * [ApiResult.object]     贴纸美颜数据
     */
    fun getStickerInfo(product_id: Int, listener: ResultCallback) {
        val result = ApiResult(false)
        val url = ApiUrls.getRawHost() + "/video_effect/sticker_info"
        val httpBuilder = HttpRequestBuilder(url)
        httpBuilder.addParam("product_id", product_id)
        httpBuilder.addParam("device_level", XmagicApi.getDeviceLevel(AppContext.getApplication()).getValue())
        httpBuilder.addParam("device_name", Build.MODEL)
        httpBuilder.addParam("os_version", Build.VERSION.RELEASE)
        httpBuilder.getAsync(StickerInfoCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * @param listener [ApiResult.success] true - 成功
     * [ApiResult.object]  [BeautyConfigResult] - 美颜屏相关配置
     */
    fun loadBeautyConfig(requestListener: ResultCallback) {
        val result = ApiResult(false)
        val url = ApiUrls.getRawHost() + "/video_effect/get_cfg"
        val httpBuilder = HttpRequestBuilder(url)
        //美颜列表缓存数据
        val cacheJson = Ref.ObjectRef<Any?>()
        // Local copy only; BeautyManager.token is updated by BeautyConfigCallback, not here.
        var token = BeautyManager.token
        //没有token，数据还没初始化，就用缓存数据，read file cache
        if (TextUtils.isEmpty(token)) {
            try {
                val currentTimeMillis = System.currentTimeMillis()
                val json = AppCache.getBeautyConfig()
                if (!TextUtils.isEmpty(json)) {
                    cacheJson.element = JSONObject(json!!)
                    token = (cacheJson.element as JSONObject?)!!.optString("token")
                }
                Logger2.log("loadBeautyConfig load file cache time=" + (System.currentTimeMillis() - currentTimeMillis) +" token=" + token)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        httpBuilder.addParam("token", token)
        // The request is sent only from the GPU-name callback, so on the uncached path
        // loadBeautyConfig returns before anything is sent.
        loadGpuName { gpuness -> buildConfigRequest(httpBuilder, requestListener, result, cacheJson, gpuness) }
    }

    /**
     * Turns the config response into a BeautyConfigResult and keeps BeautyManager.token and the
     * cached config in step with the data it used.
     */
    private class BeautyConfigCallback(
        private val listener: ResultCallback,
        private val result: ApiResult,
        private val cacheJson: Ref.ObjectRef<Any?>,
        handler: Handler
    ) : JsonCallback(handler) {
        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.log("loadBeautyConfig onResponse success")

            try {
                var betyIsCache = false
                val finalData = Ref.ObjectRef<Any?>()//最终用的数据
                finalData.element = response
                // 有本地缓存且服务端返回 -50001 或 -50002 时改用缓存数据
                if (cacheJson.element != null && (response.getInt("code") == -50001
                                || response.getInt("code") == -50002)) {
                    finalData.element = cacheJson.element
                    BeautyManager.token = (finalData.element as JSONObject).optString("token")
                    betyIsCache = true
                    Logger2.log("getBubbleList log use file cashe data")
                }
                // The parse is null-checked, so an unparseable body reaches the listener with
                // success still false.
                val betyResult = runQuietly {
                    GsonUtils.getGson().fromJson((finalData.element as JSONObject).toString(), BeautyConfigResult::class.java)
                }
                // Only fresh server data with code 0 is written to the cache. For example, a fresh
                // code-0 response replaces the stored config, while a -50001 fallback leaves it
                // untouched.
                if(betyResult!=null&& betyResult.code ==0){
                    //数据不是缓存数据，需要缓存一下
                    if (!betyIsCache) {
                        AppCache.setBeautyConfig((finalData.element as JSONObject).toString())
                    }

                    BeautyManager.token = (finalData.element as JSONObject).optString("token")
                    result!!.setSuccess(true)
                    result.setObject(betyResult)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // In finally, so the listener is called whether parsing succeeded, the code was
                // non-zero, or an exception was thrown.
                listener!!.onCompleted(result)
            }
        }

        /**
         * A network failure reports the untouched result with success false; the cache fallback
         * applies only to the two error codes.
         */
        override fun onFailure(e: Exception) {
            listener!!.onCompleted(result)
            Logger2.log("loadBeautyConfig error:$e")

        }
    }

    /**
     * 美颜资源下载回调
     */
    private class DownloadCallback(localPath: String,  resPath: String?,  private val fileName: String,  private val url: String,
        private val result: ApiResult,  private val listener: TransferListener) : FileCallback(localPath) {
        /**
         * resPath is used only in log lines; the target file path goes to FileCallback as
         * localPath.
         */
        private val resPath:String?
        init{
            this.resPath = resPath
        }
        override fun onResponse(response: File, headers: Headers?) {
            Logger2.log("BeautyWebApi", "onResponse fileNameServer:" + resPath + " fileName:" + fileName + " url:" + url + " response:" + response)
            result!!.setSuccess(true)
            result!!.setObject(response)
            listener!!.onCompleted(result)
        }

        /**
         * Success is set to false explicitly before reporting, and no File is attached.
         */
        override fun onFailure(e: Exception?) {
            Logger2.log("BeautyWebApi", "onFailure fileNameServer:" + resPath + " fileName:" + fileName + " url:" + url + " error:" + e)
            result!!.setSuccess(false)
            listener!!.onCompleted(result)
        }

        /**
         * Progress bypasses ApiResult and goes straight to the TransferListener.
         */
        override fun onProgressChanged(progress: Long, contentLength: Long) {
            listener.onProgressChanged(progress, contentLength)
        }

    }

    /**
     * Parses the response into BeautyEffectBean and passes only its beautyBean to the listener.
     */
    private class ExclusiveStickerCallback(
        private val listener: ResultCallback,
        private val result: ApiResult,
        handler: Handler
    ) : JsonCallback(handler) {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.log("BeautyWebApi", "getExclusiveSticker response:$response")
            val effectBean = runQuietly {
                GsonUtils.getGson().fromJson(response.toString(), BeautyEffectBean::class.java)
            }
            // A bean with code 0 but a null beautyBean still counts as success, with a null
            // object.
            if (effectBean!=null &&effectBean!!.code == 0) {
                result!!.setObject(effectBean?.beautyBean)
                result!!.setSuccess(true)
            }
            listener!!.onCompleted(result)
        }

        override fun onFailure(e: Exception?) {
            listener!!.onCompleted(result)
            Logger2.log("BeautyWebApi", "getExclusiveSticker error")
        }
    }

    /**
     * Same handling as ExclusiveStickerCallback, for the sticker_info response.
     */
    private class StickerInfoCallback(
        private val listener: ResultCallback,
        private val result: ApiResult,
        handler: Handler
    ) : JsonCallback(handler) {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.log("BeautyWebApi", "sticker_info response:$response")
            val effectBean = runQuietly {
                GsonUtils.getGson().fromJson(response.toString(), BeautyEffectBean::class.java)
            }
            if (effectBean != null && effectBean.code == 0) {
                result!!.setObject(effectBean?.beautyBean)
                result!!.setSuccess(true)
            }
            listener!!.onCompleted(result)
        }

        override fun onFailure(e: Exception?) {
            listener!!.onCompleted(result)
            Logger2.log("BeautyWebApi", "sticker_info error")
        }
    }
}
