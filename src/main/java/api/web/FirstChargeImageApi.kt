/*
 * Downloads a first-charge image to a local path and reports only a success flag to a listener
 * that it holds weakly.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.FileCallback
import logging.Logger2
import okhttp3.Headers
import app.events2.ApiUrls
import java.io.File
import java.lang.ref.WeakReference

object FirstChargeImageApi {
    @JvmStatic
    fun downloadFirstChargeImage(language: String, picType: String, savePath: String,
                                 completionListener: ResultCallback?) {
        // Holding the listener through a WeakReference means that if nothing else keeps it alive,
        // it can be collected before the download ends, and the outcome is then dropped silently.
        val listener: WeakReference<*> = WeakReference<Any?>(completionListener)
        // For example, language "en" and picType "2" give the API base plus
        // "/first_charge_rule/1/en/2".
        val url = ApiUrls.getApiUrl() + "/first_charge_rule/1/" + language + "/" + picType
        HttpRequest(url).executeGet(object : FileCallback(savePath) {
            override fun onProgressChanged(progress: Long, max: Long) {}
            override fun onResponse(file: File, headers: Headers) {
                Logger2.info("first charge image download done.$savePath")
                // ApiResult(true) carries no file or path, so the caller must read savePath
                // itself.
                val completionListener = listener.get() as ResultCallback?
                completionListener?.onCompleted(ApiResult(true))
            }

            override fun onFailure(e: Exception) {
                e.printStackTrace()
                val completionListener = listener.get() as ResultCallback?
                completionListener?.onCompleted(ApiResult(false))
            }
        }, false)
    }
}
