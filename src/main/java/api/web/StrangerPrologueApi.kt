/*
 * Requests the stranger prologue list for a user and hands the listener an HttpResult. The
 * response's list field is read as a JSON string and turned into StrangerPrologue objects through
 * Gson, with StrangerPrologueListType supplying the element type. Exceptions are logged, and the
 * listener is still called.
 */
package api.web

import android.text.TextUtils
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import app.apiurl.GsonUtils
import logging.Logger2
import message.model.StrangerPrologue
import okhttp3.Headers
import org.json.JSONObject
import app.events2.ApiUrls

object StrangerPrologueApi {

    @JvmStatic
    fun loadStrangerPrologueConfig(masterId: Int, listener: ResultCallback?) {
        val result = HttpResult()
        val url = ApiUrls.getRawHost() + "/config/recommend_user_msg"
        val request = HttpRequestBuilder(url)
        request.addParam("user_id", masterId)
        request.getAsyncCall2(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, headers: Headers?) {
                Logger2.log("[getStrangerPrologueConfig] request api success, response = $response")
                try {
                    if (response != null && response.getInt("code") == 0) {
                        result.setSuccess(true)
                        // Gson needs the TypeToken subclass because a List's element type is
                        // erased at runtime.
                        val list = GsonUtils.instance.gson.fromJson<List<StrangerPrologue>>(
                            response.optString("list").toString(),
                            StrangerPrologueListType().type
                        )
                        val tempList = mutableListOf<StrangerPrologue>()
                        // Entries with null or empty content are dropped, and an empty list is
                        // still set if all of them go.
                        for (prologue in list) {
                            if (!TextUtils.isEmpty(prologue.content)) {
                                tempList.add(prologue)
                            }
                        }
                        result.setObject(tempList)
                    }
                } catch (e: Exception) {
                    Logger2.exception(e, true)
                } finally {
                    listener?.onCompleted(result)
                }
            }

            // A network failure reports the result with success never set.
            override fun onFailure(e: Exception?) {
                Logger2.exception(e, true)
                listener?.onCompleted(result)
            }
        })
    }
}
