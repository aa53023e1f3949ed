/*
 * Fetches and caches the match description for a pair of constellation ids. A call without force
 * returns the single cached entry when both ids match it. Otherwise it posts the two ids, and on a
 * zero response code it stores the new description as the cache. Every path reports through the
 * optional callback with an HttpResult, except a network failure when no callback is given.
 */
package startmatch.desc

import api.web.HttpRequestBuilder
import api.web.HttpResult
import api.web.ResultCallback
import app.events2.ApiUrls
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import logging.Logger2
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject
import startmatching.model.StartMatchDescCache
import startmatching.model.StartMatchDescResult

object StartMatchDescManager {

    /**
     * This holds at most one entry: the last successful description, together with the male and
     * female ids it belongs to.
     */
    private var cachedDesc: StartMatchDescCache? = null

    @Synchronized
    fun clearCache() {
        // After this the next fetch always goes to the network, even without force.
        cachedDesc = null
    }

    @Synchronized
    fun fetchMatchDesc(
        maleId: Int,
        femaleId: Int,
        force: Boolean,
        callback: ResultCallback?
    ) {
        // A cache hit needs force to be false and both ids to match. The callback then runs
        // synchronously on the calling thread, and no request is sent.
        if (!force) {
            if (cachedDesc != null) {
                if ((cachedDesc!!.maleStarId == maleId)) {
                    if (cachedDesc!!.feMaleStartId == femaleId) {
                        callback?.onCompleted(HttpResult(true, cachedDesc))
                        return
                    }
                }
            }
        }

        // One result object is shared by the response and failure paths. It starts out marked as
        // failed.
        val result: HttpResult = HttpResult(false)
        var url = "${ApiUrls.getRawHost()}/constellation_match/match_info"
        var request = HttpRequestBuilder(url)
        request.addParam("constellation_id_male", maleId)
        request.addParam("constellation_id_female", femaleId)
        request.executePost(object : JsonCallback() {
            override fun onResponse(response: JSONObject, headers: Headers) {
                Logger2.log("StarMatchDescHome response: ${response}")
                try {
                    // Only a code of 0 counts as success. A missing "code" or "match_desc" field
                    // throws a JSONException, which is reported as a failure.
                    result.setSuccess(response.getInt("code").equals(0))
                    if (result.isSuccess) {
                        var desc = response.getString("match_desc")
                        var descResult = StartMatchDescResult(0, desc)
                        // The cache is replaced only on success, so a failed response keeps the
                        // previous entry.
                        cachedDesc = StartMatchDescCache(descResult, maleId, femaleId)
                        result.setObject(cachedDesc)
                    }
                    if (callback != null) {
                        callback.onCompleted(result)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    result.setSuccess(false)
                    callback?.onCompleted(result)
                }
            }

            override fun onFailure(e: Exception) {
                Logger2.log("StarMatchDescHome response failed: ${e.stackTraceToString()}")
                // With no callback a failure is only logged.
                if (callback != null) {
                    result.setSuccess(false)
                    callback.onCompleted(result)
                }
            }
        })
    }
}
