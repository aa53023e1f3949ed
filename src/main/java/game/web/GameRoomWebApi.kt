/*
 * Issues the room-game HTTP requests and keeps a cached copy of the game config list in
 * UserSettings. List and single-config responses are parsed with Gson. A successful list response
 * replaces the cache after on-shop games are counted, while a single config is merged into the
 * cached list by gameId. File downloads are written to a temp zip path and report progress and
 * coded failures through MusicCallback. Every JSON call gives the caller an HttpResult that starts
 * as success false and is filled in by a private or anonymous callback.
 */
package game.web

import android.os.Handler
import android.text.TextUtils
import api.web.HttpRequestBuilder
import api.web.HttpResult
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import app.game.GameResManager
import app.prefs.UserSettings
import chatroom.game.model.GameRoomConfigData
import chatroom.game.model.GameRoomConfigDetail
import chatroom.game.model.GameRoomConfigInfo
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.FileCallback
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import download.MusicCallback
import java.io.File
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import logging.Logger2
import okhttp3.Call
import okhttp3.Headers
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONObject

/**
 * Web API：房间游戏（游戏配置、配置缓存与游戏资源相关请求）。
 */
object GameRoomWebApi {

    private const val TAG = "GameRoomTag"
    /**
     * When true, getCurrentGameInfo answers at once with an unsuccessful result and sends no
     * request.
     */
    private var currentGameCached = false

    /**
     * 确认房间游戏。
     */
    @JvmStatic
    fun confirmRoomGame() {
        val result = HttpResult(false)

        val url = ApiUrls.getBlogUrl() + "/room_game/confirm"
        val request = HttpRequestBuilder(url)
        val handler = Dispatcher.getMainHandler()
        request.getAsyncCall(object : JsonCallback(handler) {
                override fun onResponse(response: JSONObject, headers: Headers) {
                    Logger2.log(TAG, "room_game/confirm onResponse:$response")
                    // optInt returns 0 for a missing code, so a response without a code counts as
                    // success here.
                    result.success = response.optInt("code") == 0
                }

                override fun onFailure(e1: Exception) {
                    Logger2.log(TAG, "room_game/confirm onFailure:${e1.message}")
                }
            }
        )
    }

    /**
     * Each getRoomGameUrlN appends the given name to /room_game/1/N/ under the upload host;
     * getRoomGameUrl3 appends an Int instead of a file name.
     */
    @JvmStatic
    fun getRoomGameUrl4(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/room_game/1/4/" + fileName
    }

    @JvmStatic
    fun getRoomGameUrl6(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/room_game/1/6/" + fileName
    }

    @JvmStatic
    fun getRoomGameUrl5(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/room_game/1/5/" + fileName
    }

    @JvmStatic
    fun getRoomGameUrl8(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/room_game/1/8/" + fileName
    }

    @JvmStatic
    fun getRoomGameUrl2(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/room_game/1/2/" + fileName
    }

    @JvmStatic
    fun getRoomGameUrl7(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/room_game/1/7/" + fileName
    }

    @JvmStatic
    fun getRoomGameUrl9(fileName: String): String {
        return ApiUrls.getUploadUrl() + "/room_game/1/9/" + fileName
    }

    @JvmStatic
    fun getRoomGameUrl3(imgType: Int): String {
        return ApiUrls.getUploadUrl() + "/room_game/1/3/" + imgType
    }

    /**
     * 单条游戏配置。
     */
    @JvmStatic
    fun getRoomGameConfig(gameId: Int, listener: ResultCallback?) {
        val result = HttpResult(false)
        val url = ApiUrls.getBlogUrl() + "/room_game/get_room_game_cfg"
        val request = HttpRequestBuilder(url)
            .apply { addParam("game_id", gameId) }
        val handler = Dispatcher.getMainHandler()
        request.getAsyncCall(GameRoomConfigCallback(listener, result, handler))
    }

    /**
     * 游戏配置列表。
     */
    @JvmStatic
    fun getRoomGameConfigList(listener: ResultCallback?) {
        val result = HttpResult(false)
        val url = ApiUrls.getBlogUrl() + "/room_game/get_room_game_cfg_list"

        HttpRequestBuilder(url).getAsyncCall(object : JsonCallback() {
                override fun onFailure(e1: Exception) {
                    listener?.onCompleted(result)
                    Logger2.log(TAG, "get_room_game_cfg_list onFailure:${e1.message}")
                }

                override fun onResponse(response: JSONObject, headers: Headers) {
                    Logger2.log(TAG, "get_room_game_cfg_list onResponse:$response")
                    try {
                        val responseText = response.toString()
                        val data = GsonUtils.instance.gson.fromJson(
                            responseText,
                            GameRoomConfigData::class.java
                        )
                        // If fromJson throws, the catch leaves the result unsuccessful and the
                        // listener below is still called exactly once. A null data object also
                        // gives success false.
                        result.success = data?.code == 0
                        result.`object` = data?.list
                        if (result.success) {
                            // Only a successful list touches the cache, so a failed or non-zero
                            // response keeps the previously cached list.
                            runApplyShopConfig(responseText)
                        }
                    } catch (e: Exception) {
                        Logger2.log(TAG, "get_room_game_cfg_list parse error: ${e.message}")
                    }
                    listener?.onCompleted(result)
                }
            }
        )
    }

    /**
     * 请求配置列表处理使用
     * 与本地缓存比较上架游戏数量，并更新缓存
     */
    private fun runApplyShopConfig(json: String) {
        runQuietly {
            applyShopConfigOnWorker(json)
        }
    }

    /**
     * Compares how many distinct gameIds have onShop 1 in the cached list with the same count in
     * the new list. Example: cached {3, 5} and new {3, 5, 7} gives 3 > 2, so the first-show flag
     * is set. Cached {3, 5} and new {3, 7} are the same size, so it is not set. With no cache
     * there is nothing to compare, and the new JSON is simply stored.
     */
    private fun applyShopConfigOnWorker(json: String) {
        val configText = UserSettings.getGameRoomConfigCache()
        if (!TextUtils.isEmpty(configText)) {
            val configData = GsonUtils.instance.gson.fromJson(
                configText,
                GameRoomConfigData::class.java
            )
            val newConfigData = GsonUtils.instance.gson.fromJson(
                json,
                GameRoomConfigData::class.java
            )

            val onShopIdSet = configData.list
                .filter { it.onShop == 1 }
                .map { it.gameId }
                .toSet()

            val newOnShopIdSet = newConfigData.list
                .filter { it.onShop == 1 }
                .map { it.gameId }
                .toSet()

            if (newOnShopIdSet.size > onShopIdSet.size) {
                UserSettings.setFirstShowGameState(true)
            }
        }
        // The cache is overwritten in both cases, which makes this response the baseline for the
        // next comparison.
        UserSettings.setGameRoomConfigCache(json)
    }

    /**
     * 获取房间配置处理使用。
     */
    private fun runUpdateRoomConfigDetail(detail: GameRoomConfigDetail) {
        runQuietly {
            updateCachedRoomConfigDetail(detail)
        }
    }

    /**
     * Replaces the cached entry that has the same gameId, or appends the detail if none matches,
     * then writes the list back with the cached code. Nothing is written when the cache is empty
     * or parses to null.
     */
    private fun updateCachedRoomConfigDetail(detail: GameRoomConfigDetail) {
        val configText = UserSettings.getGameRoomConfigCache()
        if (TextUtils.isEmpty(configText)) {
            return
        }

        val configData = GsonUtils.instance.gson.fromJson(
            configText,
            GameRoomConfigData::class.java
        ) ?: return

        val mergedList = configData.list.toMutableList()
        val existingIndex = mergedList.indexOfFirst { it.gameId == detail.gameId }
        if (existingIndex >= 0) {
            mergedList[existingIndex] = detail
        } else {
            mergedList.add(detail)
        }

        val newConfigData = GameRoomConfigData(configData.code, mergedList)
        UserSettings.setGameRoomConfigCache(GsonUtils.instance.gson.toJson(newConfigData))
    }

    /**
     * 下载房间游戏文件。
     */
    fun downloadRoomGameFile(fileName: String, listener: MusicCallback): Call? {
        val result = HttpResult(false)
        // Files come from /room_game/1/1/ and are written to a fresh temp zip path; the Call
        // returned by getAsyncCall2 is handed back to the caller.
        val url = ApiUrls.getUploadUrl() + "/room_game/1/1/" + fileName
        val request = HttpRequestBuilder(url)
        val tempFile = GameResManager.createZipTempPath()
        return request.getAsyncCall2(FileDownloadCallback(tempFile, result, listener), false)
    }

    /**
     * 当前游戏信息。
     */
    fun getCurrentGameInfo(listener: ResultCallback) {
        val result = HttpResult(false)
        if (currentGameCached) {
            listener.onCompleted(result)
            return
        }

        val url = ApiUrls.getBlogUrl() + "/room_game/current_game_info"
        val request = HttpRequestBuilder(url)
        val handler = Dispatcher.getMainHandler()
        request.getAsyncCall(CurrentGameInfoCallback(listener, result, handler))
    }

    /**
     * 游戏配置接口应答使用
     * 按游戏ID进行基础信息缓存
     */
    private class GameRoomConfigCallback(
        private val listener: ResultCallback?,
        private val result: HttpResult,
        handler: Handler
    ) : JsonCallback(handler) {

        private fun parseGameRoomConfigInfo(response: JSONObject): GameRoomConfigInfo? {
            return GsonUtils.instance.gson.fromJson(
                response.toString(),
                GameRoomConfigInfo::class.java
            )
        }

        override fun onFailure(e: Exception) {
            listener?.onCompleted(result)
            Logger2.log(TAG, "get_room_game_cfg onFailure:${e.message}")
        }

        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.log(TAG, "get_room_game_cfg onResponse:$response")
            // configInfo is nullable; when it is null, success is false and object is null. The
            // detail reaches the cache only when code is 0 and info is non-null.
            val configInfo = runQuietly {
                parseGameRoomConfigInfo(response)
            }
            result.success = configInfo != null && configInfo.code == 0
            result.`object` = configInfo?.info
            if (result.success && configInfo != null) {
                configInfo.info?.let { runUpdateRoomConfigDetail(it) }
            }
            listener?.onCompleted(result)
        }
    }

    /**
     * 游戏文件下载使用。
     */
    private class FileDownloadCallback(
        path: String,
        private val result: HttpResult,
        private val listener: MusicCallback
    ) : FileCallback(path) {
        override fun onResponse(response: File, headers: Headers) {
            result.success = true
            result.`object` = response
            listener.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            result.success = false
            // SocketTimeoutException extends InterruptedIOException, so timeouts must be checked
            // first to get -1 rather than -10. Other exceptions leave code unchanged.
            if (e is SocketTimeoutException || e is ConnectTimeoutException) {
                result.code = -1
            } else if (e is InterruptedIOException) {
                result.code = -10
            }
            listener.onCompleted(result)
        }

        override fun onProgressChanged(progress: Long, total: Long) {
            // Progress and total are passed on to the listener unchanged.
            listener.onProgressChanged(progress, total)
        }
    }

    /**
     * 当前游戏信息返回处理。
     */
    private class CurrentGameInfoCallback(
        private val listener: ResultCallback,
        private val result: HttpResult,
        handler: Handler
    ) : JsonCallback(handler) {
        override fun onResponse(response: JSONObject, headers: Headers) {
            Logger2.log(TAG, "current_game_info onResponse:$response")
            // A missing code reads as 0 and counts as success. room_id also reads as 0 when
            // absent, and that Int becomes the result object.
            result.success = response.optInt("code") == 0
            result.`object` = response.optInt("room_id")
            listener.onCompleted(result)
        }

        override fun onFailure(e: Exception) {
            listener.onCompleted(result)
            Logger2.log(TAG, "current_game_info onFailure:${e.message}")
        }
    }
}
