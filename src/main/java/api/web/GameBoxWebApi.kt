/*
 * Sends the game-card and game-box requests and turns each JSON reply into an HttpResult that is
 * passed to a ResultCallback. Each public method builds a URL from an ApiUrls base, creates a new
 * HttpResult(false) and starts an asynchronous GET. A private JsonCallback subclass, or an inline
 * one, then fills isSuccess and obj, and for rankings also isEnd, extraData and attachment.
 * Success means the parsed reply has a code of 0. The callback also runs on failure paths, so
 * callers get a result either way. Card records for the logged-in user are also cached raw in
 * UserSettings.
 */
package api.web

import chatroom.rolldice.model.GameBoxCfg
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.network.http.Http
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import game.model.GameCardOrderResult
import game.model.GameCardResult
import game.model.GameOwnInfo
import game.model.GameRankResult
import logging.Logger2
import okhttp3.Headers
import org.json.JSONException
import org.json.JSONObject
import app.prefs.UserSettings
import app.events2.ApiUrls
import app.apiurl.GsonUtils
import java.net.URLEncoder

object GameBoxWebApi {

    /** 拼接奖杯地址*/
    @JvmStatic
    fun buildTrophyUrl(fileName: String): String {
        // The fixed path segment sits between the avatar base URL and the caller's file name, and
        // fileName is appended as given, with no encoding.
        val url = ApiUrls.getAvatarUrl() + "/block_blast_level_trophy/1/" + fileName
        Logger2.log("buildTrophyUrl: $url")
        return url
    }

    /** 查询游戏牌子*/
    @JvmStatic
    fun getUserCardRecord(peerId: Int, callback: ResultCallback?) {
        // GameCardRecordCallback fills this object in, and if the request fails it is handed back
        // unchanged.
        val result = HttpResult(false)
        val url = ApiUrls.getSearchUrl() + "/user/room_game_user_card_record"
        val request = HttpRequest(url)
        request.addParam("peer_id", peerId)
        // peerId is also given to the callback, so it can tell whether the reply belongs to the
        // logged-in user and must be cached.
        request.executeGet(GameCardRecordCallback(callback, result, peerId))
    }

    /** 查询自己的游戏边框牌子*/
    @JvmStatic
    fun getSelfCardRecord(callback: ResultCallback?) {
        // Uses the peer query with the master id, which makes GameCardRecordCallback store the
        // reply locally.
        getUserCardRecord(MasterManager.getMasterId(), callback)
    }


    /** 获取游戏边框榜单 */
    @JvmStatic
    fun getGameRankList(rankType: Int, gameId: Int, symbol: String?, callback: ResultCallback?) {
        val url = ApiUrls.getSearchUrl() + "/rank/room_game_rank?json="
        val httpResult = HttpResult(false)
        try {
            val jsonObject = CommonWebAPI.buildCommonParams()
            //榜单类型
            jsonObject.put("rank_type", rankType)
            //游戏ID
            jsonObject.put("game_id", gameId)
            jsonObject.put("symbol", symbol)
            jsonObject.put("room_id", MasterManager.getMasterId())
            // The whole parameter object is URL-encoded and appended after the "?json=" at the end
            // of url, so the server receives it as a single query value.
            val urlEncodeJson = URLEncoder.encode(jsonObject.toString(), "UTF-8")
            val jsonUrl = "$url$urlEncodeJson"
            Logger2.log("request url : $jsonUrl?json=$jsonObject")
            Http.getAsync(jsonUrl, object : JsonCallback() {
                override fun onFailure(e: Exception) {
                    callback?.onCompleted(httpResult)
                }

                override fun onResponse(resJson: JSONObject, headers: Headers) {
                    Logger2.log("resJson=$resJson")
                    try {
                        val ranksResult = GsonUtils.gson.fromJson(resJson.toString(), GameRankResult::class.java)
                        // A parsed reply whose code is not 0 ends here with isSuccess false and
                        // none of the data fields set.
                        httpResult.isSuccess = ranksResult.code == 0
                        if (!httpResult.isSuccess) {
                            callback?.onCompleted(httpResult)
                            return
                        }
                        // isEnd becomes true only when the reply's finish field is 0.
                        httpResult.isEnd = ranksResult.finish == 0
                        // The reply's symbol goes into extraData, while the rank list goes into
                        // obj.
                        httpResult.extraData = ranksResult.symbol
                        httpResult.obj = ranksResult.list
                        // When the reply has no own-info block, an empty GameOwnInfo is attached,
                        // so attachment is never null on success.
                        httpResult.attachment = ranksResult.ownInfo?: GameOwnInfo()
                        callback?.onCompleted(httpResult)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Resets isSuccess, because it may already have been set true before the
                        // exception.
                        httpResult.isSuccess = false
                        callback?.onCompleted(httpResult)
                    }
                }
            })
        } catch (e: Exception) {
            callback!!.onCompleted(httpResult)
            Logger2.log("getGameRankList response: Exception")
            e.printStackTrace()
        }
    }
    /** 更新边框位置服务*/
    @JvmStatic
    fun setGameOrderList(gameIds: List<Int>?, callback: ResultCallback?) {
        var url = ApiUrls.getSearchUrl() + "/user/update_room_game_user_card_sort?json="
        val result = HttpResult(false)
        try {
            val jsonObject = CommonWebAPI.buildCommonParams()
            // game_ids is added only for a non-null, non-empty list; otherwise the request still
            // goes out with just the common params.
            gameIds?.takeIf { it.isNotEmpty() }?.let { list ->
                val joinedIds = StringBuilder()
                // Joins the ids with commas and no trailing comma, e.g. [4, 7, 2] becomes "4,7,2".
                list.forEach { gameId ->
                    joinedIds.append(gameId)
                    if (gameId != list[list.size -1]) {
                        joinedIds.append(",")
                    }
                }
                jsonObject.put("game_ids", joinedIds)
            }
            val urlEncode = URLEncoder.encode(jsonObject.toString(), "UTF-8")
            url += urlEncode
            Logger2.log("request url : $url?json=$jsonObject")
        } catch (e: Exception) {
            Logger2.log("setGameOrderList response: Exception")
            e.printStackTrace()
        }
        val request = HttpRequest(url)
        request.executeGet(GameCardOrderCallback(result, callback))
    }


    /** 获取游戏宝箱*/
    fun getConsumeBox(callback: ResultCallback?) {
        val result = HttpResult(false)
        val url = ApiUrls.getGalleryUrl() + "/game/consume_box"
        val request = HttpRequest(url)
        request.executeGet(GameBoxConfigCallback(callback, result))
    }


    /** 游戏宝箱配置响应回调*/
    private class GameBoxConfigCallback(private val callback: ResultCallback?,
                                        private val result: HttpResult) : JsonCallback() {
        /**
         * Parses the whole reply with Gson; only a non-null GameBoxCfg with code 0 is stored in
         * obj and marks success, and any other code leaves result as constructed.
         */
        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.log("managed_wallet response: $response")
            try {
                val cardResult = GsonUtils.gson.fromJson(response.toString(), GameBoxCfg::class.java)
                cardResult?.takeIf { it.code == 0 }?.let {
                    result.obj = it
                    result.isSuccess = true
                }
                callback?.onCompleted(result)
            } catch (e: Exception) {
                e.printStackTrace()
                result.isSuccess = false
                callback?.onCompleted(result)
            }
        }

        override fun onFailure(e: Exception) {
            // With no callback there is nobody to notify, so the result is left untouched.
            if (callback != null) {
                result.isSuccess = false
                callback.onCompleted(result)
            }
        }
    }


    /** 游戏边框排序响应回调*/
    private class GameCardOrderCallback(private val result: HttpResult,
                                        private val callback: ResultCallback?) : JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.log("GameBoxWebAPI", "set_game_order_list onResponse:$response")
            // Parsing runs inside runQuietly; if the block yields null, the check below skips it
            // and result stays as constructed.
            val cardResult = runQuietly {
                val json = response.toString()
                GsonUtils.gson.fromJson(json, GameCardOrderResult::class.java)
            }
            if (cardResult != null) {
                result.isSuccess = cardResult.code == 0
                if (result.isSuccess) {
                    // On success obj holds the game-id list from the server's reply, not the list
                    // that was sent.
                    result.obj = cardResult.gameIds
                }
            }
            callback?.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            Logger2.log("GameBoxWebAPI", "set_game_order_list onFailure:" + e.message)
            result.isSuccess = false
            callback?.onCompleted(result)
        }

    }

    /** 游戏边框卡片响应回调 */
    private class GameCardRecordCallback(private val callback: ResultCallback?,
                                         private val result: HttpResult,
                                         private val peerId: Int) : JsonCallback() {
        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.log("GameBoxWebAPI", "get_game_data_list onResponse:$response")
            val cardResult = runQuietly {
                // The raw JSON is saved before parsing and before the code is checked, so whatever
                // the server returns for the logged-in user is stored.
                val json = response.toString()
                // 自己的牌子记录同时保存到本地
                if (peerId == MasterManager.getMasterId()) {
                    UserSettings.setGameCardOrderList(json)
                }
                GsonUtils.gson.fromJson(json, GameCardResult::class.java)
            }
            // Success needs a parsed reply with code 0, but obj gets the parsed list whenever
            // parsing produced an object, even for a non-zero code.
            result.isSuccess = cardResult != null && cardResult.code == 0
            result.obj = cardResult?.list
            callback?.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            // result is passed on as constructed, so callers see the same state as for an unparsed
            // reply.
            callback?.onCompleted(result)
            Logger2.log("GameBoxWebAPI", "get_game_data_list onFailure:" + e.message)
        }
    }
}
