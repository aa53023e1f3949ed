/*
 * Fetches the IDs in the official user configuration as a list of ints. A code-0 response succeeds
 * even with no list, yielding an empty one. A failed request also carries an empty list, marked
 * unsuccessful.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import okhttp3.Headers
import org.json.JSONObject
import app.events2.ApiUrls

object OfficialUserCfgApi {
    @JvmStatic
    fun fetchOfficialUserCfg(listener :ResultCallback){
        val apiResult = ApiResult(false)
        HttpRequest("${ApiUrls.getBlogUrl()}/user/get_official_user_cfg").executeGet(object : JsonCallback(){
            override fun onResponse(json: JSONObject?, headers: Headers?) {
                val code= json?.optInt("code", -1) ?: -1
                if (code == 0) {
                    val jsonArray = json?.optJSONArray("list")
                    val list = mutableListOf<Int>()
                    if (jsonArray != null) {
                        for (i in 0 until jsonArray.length()) {
                            // An entry that is not a number is added as 0.
                            list.add(jsonArray.optInt(i))
                        }
                    }
                    apiResult.`object` = list
                    apiResult.isSuccess = true
                }
                listener.onCompleted(apiResult)
            }

            override fun onFailure(e: Exception?) {
                apiResult.`object` = mutableListOf<Int>()
                apiResult.isSuccess = false
                listener.onCompleted(apiResult)
            }
        })
    }
}
