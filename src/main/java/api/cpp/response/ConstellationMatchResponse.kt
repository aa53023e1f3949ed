/*
 * Turns constellation match replies, each a result code plus a JSON string, into calls on one
 * shared ConstellationMatchListener. A start reply with code 0 is parsed by Gson into a
 * StartConstellationMatchResult. A join reply with code 0 yields only the flow id.
 */
package api.cpp.response

import app.apiurl.GsonUtils

import constellation.ConstellationMatchListener

import org.json.JSONObject

import startmatching.model.StartConstellationMatchResult

/**
 * 星座直播匹配等响应处理类
 */
object ConstellationMatchResponse {

    private val responseImpl = ConstellationMatchListener()

    /**
     * 开始匹配Match
     *
     * @param json  StartConstellationMatchResult
     */
    @JvmStatic
    fun onStartConstellationMatch(code: Int, json: String) {
        // An exception from the Gson parse, or one thrown by the listener itself, is reported as a
        // failure with a null result.
        try {
            if (code == 0) {
                val matchResult = GsonUtils.gson.fromJson(json, StartConstellationMatchResult::class.java)
                responseImpl.onStartResult(true, matchResult)
            } else {
                responseImpl.onStartResult(false, null)
            }
        } catch (ex: Exception) {
            responseImpl.onStartResult(false, null)
            ex.printStackTrace()
        }
    }

    /**
     * 加入匹配结果的完场返回
     */
    @JvmStatic
    fun onJoinConstellationMatch(code: Int, json: String) {
        // A nonzero code makes no listener call at all, unlike the start handler.
        if (code == 0) {
            try {
                val jsonObject = JSONObject(json)
                //星座匹配流程的id
                val flowID = jsonObject.optInt("_constellationID", 0)
                responseImpl.onJoinResult(flowID)
            } catch (ex: Exception) {
                // optInt already yields 0 when the key is missing, so the listener sees the same 0
                // for a missing id as for a malformed body.
                responseImpl.onJoinResult(0)
                ex.printStackTrace()
            }
        }
    }
}
