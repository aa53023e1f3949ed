/*
 * Looks up match information for one music name, and separately posts a batch of names to the
 * gallery service. The lookup's callback is built without a handler, so it switches to the UI
 * thread itself through Dispatcher before completing the listener. The batch post ignores any
 * reply and only logs failures.
 */
package api.web

import chatroom.musiccomment.model.MusicMatchInfoResult
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import app.apiurl.GsonUtils
import logging.Logger2
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONObject
import app.events2.ApiUrls

object MusicMatchApi {
    @JvmStatic
    fun requestMusicMatchInfo(musicName: String, completionListener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/music/match_info"
        val request = HttpRequest(url)
        request.addParam("musicName", musicName)
        val apiResult = ApiResult(false)
        request.getAsync(object : JsonCallback() {
            // deliverSuccess and deliverFailure have the same body. Whether the result counts as
            // success is carried by apiResult, not by which of the two runs.
            fun deliverSuccess(completionListener: ResultCallback,
                               apiResult: ApiResult) {
                completionListener.onCompleted(apiResult)
            }

            fun deliverFailure(completionListener: ResultCallback,
                               apiResult: ApiResult) {
                completionListener.onCompleted(apiResult)
            }

            override fun onResponse(response: JSONObject, headers: Headers?) {
                // A missing code reads as -1. A parse exception is swallowed and leaves apiResult
                // as failure, yet the listener is still completed through deliverSuccess.
                if (response.optInt("code", -1) == 0) {
                    try {
                        val data = GsonUtils.getGson().fromJson(response.toString(), MusicMatchInfoResult::class.java)
                        apiResult.setObject(data)
                        apiResult.setSuccess(true)
                    } catch (e: Exception) {
                    }
                }
                Dispatcher.runOnUiThread { deliverSuccess(completionListener, apiResult) }
            }

            override fun onFailure(e: Exception?) {
                Dispatcher.runOnUiThread { deliverFailure(completionListener, apiResult) }
            }
        })
    }

    fun sendMatchMusics(musicNames: List<*>) {
        // An empty list sends no request at all.
        if (musicNames.isEmpty()) return
        val url = ApiUrls.getGalleryUrl() + "/music/match_musics"
        val request = HttpRequest(url)
        val jsonArray = JSONArray()
        val size = musicNames.size
        for (i in 0 until size) {
            jsonArray.put(musicNames[i])
        }
        // The names go as one JSON array in the "music_names" form field, in list order; for
        // example, a two-item list gives ["a","b"].
        request.addFormField("music_names", jsonArray)
        request.postAsync(MatchMusicsCallback())
    }

    private class MatchMusicsCallback : JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers?) {}
        override fun onFailure(e: Exception?) {
            Logger2.error("match_musics ", e.toString())
        }
    }
}
