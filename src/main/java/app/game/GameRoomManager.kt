/*
 * Tracks the game attached to the current chat room and drives it from server broadcast to a
 * running game. Room updates pass through onRoomUpdate, which stores the room, checks its
 * resources asynchronously, downloads them if needed and then starts the local game server. Shared
 * mutable state (current room, owner id, pending join request, load status, live data maps) is
 * reset together by resetAll. Async callbacks re-check isCurrentRoom so that results for a room
 * that has since been replaced are dropped. Joining is done through a background HTTP request that
 * reports back on the UI thread.
 */
package app.game

import analytics2.StatisticsReporter
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.coroutine.launchOrNull
import app.gameroom.GameRoomServer
import app.prefs.UserSettings
import app.request.GameRequest
import chatroom.core.model.GameStartData
import chatroom.daodao2.DaoDaoManager
import chatroom.game.model.GameRoomBean
import chatroom.game.model.GameRoomSelectBean
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import game.web.GameRoomWebApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.events2.OnceHolder
import logging.Logger2
import message.model.DaoDaoMessage
import message.sender.MessageSender
import toast.ToastUtils

object GameRoomManager {
    @JvmStatic
    var gameMode = 0
    @Volatile
    private var pendingGameId = 0
    @Volatile
    private var mode = 1
    @Volatile
    private var pendingState = 0
    @Volatile
    @JvmStatic
    var ownerId: Long = 0
        set(value) {
            // Negative ids are clamped to 0, and 0 is treated as "no owner" by isOwnerChanged.
            field = if (value > 0) value else 0
        }
    @Volatile
    @JvmStatic
    var loadStatus: Int? = null
    @JvmStatic
    var gameState = 0
    @JvmStatic
    var cachedBase = -1  // -1=未缓存, 0+=有缓存
    @JvmStatic
    val roomLiveData = MutableLiveData<OnceHolder<Map<Int, Int>>?>()
    @JvmStatic
    val errorLiveData = MutableLiveData<OnceHolder<Map<Int, Int>>?>()
    @JvmStatic
    val roomStateLiveData by lazy { createRoomLiveData() }
    /**
     * Assigning through the private setter keeps only a room with a positive gameID, a non-empty
     * packet and a non-empty MD5; anything else stores null.
     */
    @Volatile
    @JvmStatic
    var currentRoom: GameRoomBean? = null
        private set(value) {
            if (value != null && value.gameID > 0 && !TextUtils.isEmpty(value.gamePacket) && !TextUtils.isEmpty(value.gamePacketMD5)) {
                // Downloads are stopped before the new packet is cached, and true is passed only
                // when the local user owns the chat room.
                if (ChatRoomManager.getRoom().getOwnerId() != MasterManager.getMasterId()) {
                    GameResManager.stopAllDownloads()
                } else {
                    GameResManager.stopAllDownloads(true)
                }
                GameRoomConfigCache.saveGamePacket(value.gameID, value.gamePacket, value.gamePacketMD5)
                field = value
            } else {
                field = null
            }
        }
    @Volatile
    @JvmStatic
    var isGameStarted = false
        set(value) {
            // The message is sent only on an actual change, so repeated assignments of the same
            // value stay silent.
            if (field != value) {
                field = value
                MessageProxy.sendEmptyMessage(40120376)
            }
        }
    @JvmStatic
    var isLoading = false
    @JvmStatic
    var isInForeground: Boolean = false
        set(value) {
            field = value
            // Leaving the foreground also clears isLoading.
            if (!value) {
                isLoading = false
            }
        }
    @JvmStatic
    fun mapErrorCode(errorCode: Int): Int {
        // The result is used as a join mode: 1005 and 1006 map to 0, and every other value maps to
        // 1.
        return when (errorCode) {
            1005, 1006 -> 0
            else -> 1
        }
    }
    @JvmStatic
    fun getBaseModelForGame(gameId: Int): Int {
        // Only game 1009 has a base model; every other id returns 0. A non-negative cachedBase
        // takes priority, otherwise the first mahjong model in the cached config is used, falling
        // back to 0.
        if (gameId != 1009) return 0
        if (cachedBase >= 0) return cachedBase
        return GameRoomConfigCache.getCachedConfig(gameId)?.mahjongGameModelList
            ?.firstOrNull()?.baseModel ?: 0
    }
    /**
     * Returns null when there is no holder, the holder is empty, or the key is missing.
     */
    @JvmStatic
    fun getRoomValue(key: Int): Int? = roomLiveData.getValue()?.getValue()?.get(key)
    /**
     * Both ids must be known (positive). For example, 0 → 55 is not a change, but 40 → 55 is.
     */
    @JvmStatic
    fun isOwnerChanged(newOwnerId: Long): Boolean = newOwnerId > 0 && ownerId > 0 && ownerId != newOwnerId
    /**
     * Matches on both gameID and packet, so a new packet for the same game counts as a different
     * room.
     */
    private fun isCurrentRoom(bean: GameRoomBean): Boolean {
        val room = currentRoom ?: return false
        return room.gameID == bean.gameID && room.gamePacket == bean.gamePacket
    }
    private fun isStatusLoaded(): Boolean = loadStatus?.let { it == 1 } ?: false
    @JvmStatic
    fun isSelfInGame(): Boolean = isStatusLoaded() && getRoomValue(MasterManager.getMasterId()) != null
    @JvmStatic
    fun isInGameState(): Boolean = isSelfInGame() && gameState == 2
    @JvmStatic
    fun setPendingGame(gameId: Int, mode: Int, state: Int) {
        pendingGameId = gameId
        this.mode = mode
        pendingState = state
    }
    private fun notifyGameInfo(bean: GameRoomBean) {
        if (bean.gameID != 0) {
            Logger2.log("GameRoomTag", "通知游戏信息到页面")
            GameMatchManager.notifyPageRefresh(bean.gameID, bean.reason)
            MessageProxy.sendEmptyMessage(40124002)
            updateRoomState(bean)
            if (bean.reason == 1) {
                sendGameStartMessage(bean.gameID)
            }
        }
    }
    private fun startGame() {
        GameRoomServer.startServer()
        Logger2.log("GameRoomTag", "通知启动游戏")
        GameMatchManager.onStartGameNotified(getCurrentGameId())
        if (GameMatchManager.hasMatchRequestId()) {
            StatisticsReporter.report(
                3,
                0,
                (System.currentTimeMillis() - GameMatchManager.getMatchRequestId()).toInt()
            )
        }
        MessageProxy.sendEmptyMessage(40124003)
    }
    /**
     * Reason 4 ends the game without replacing currentRoom. For any other reason, the room is
     * stored before notifying, so the later isCurrentRoom checks see the new bean.
     */
    fun onRoomUpdate(bean: GameRoomBean) {
        if (bean.reason == 4) {
            isGameStarted = false
            resetOwnerId()
            DaoDaoManager.clearFailedMessages()
            return
        }
        GameMatchManager.onRoomGameBroadcast(bean)
        currentRoom = bean
        notifyGameInfo(bean)
        handleRoomChange(bean)
    }
    fun reloadResource() {
        Logger2.log("GameRoomTag", "重新下载资源")
        val room = currentRoom ?: return
        Dispatcher.runOnCommonThread(Runnable { reloadResourceTask(room) })
    }

    /**
     * The room is checked again after deleteResource because it runs on a common thread and the
     * room may change meanwhile.
     */
    private fun reloadResourceTask(bean: GameRoomBean) {
        if (isCurrentRoom(bean)) {
            GameMatchManager.logRetryTriggered(bean.gameID)
            GameResManager.deleteResource(bean.gameID, bean.gamePacket)
            if (isCurrentRoom(bean)) {
                updateRoomState(bean)
            }
        }
    }
    fun reloadGame() {
        Logger2.log("GameRoomTag", "重新加载游戏")
        val room = currentRoom ?: return
        Dispatcher.runOnCommonThread(Runnable { reloadGameTask(room) })
    }

    /**
     * If resources are missing, they are deleted and re-checked, which leads back to onRoomResult;
     * otherwise the game starts immediately.
     */
    private fun reloadGameTask(bean: GameRoomBean) {
        if (isCurrentRoom(bean)) {
            if (!GameResManager.isResourceReady(bean.gameID, bean.gamePacket)) {
                GameResManager.deleteResource(bean.gameID, bean.gamePacket)
                updateRoomState(bean)
            } else if (isCurrentRoom(bean)) {
                startGame()
            }
        }
    }
    private fun sendGameStartMessage(gameId: Int) {
        if (gameId <= 0) return
        val message = DaoDaoMessage().apply {
            // The message is addressed to the chat room owner id.
            roomId = ChatRoomManager.getRoom().getOwnerId()
            mediaType = 50
            addData(GameStartData(gameId))
        }
        MessageSender.get().sendMessage(message, null)
    }
    @JvmStatic
    fun isRoomActive(gameId: Int): Boolean = isStatusLoaded() && getRoomValue(gameId) != null
    private fun handleRoomChange(bean: GameRoomBean) {
        // When the owner has a pending join for a different game, that join wins, and the
        // room-clearing branch below is skipped.
        if (ChatRoomManager.getRoom().getOwnerId() == MasterManager.getMasterId()) {
            if (pendingGameId != 0 && pendingGameId != bean.gameID) {
                MessageProxy.sendEmptyMessage(40124002)
                joinGame(pendingGameId, mode, pendingState)
                return
            }
        }
        // A gameID of 0 means the room has no game: everything is reset, and in rooms of type
        // three an owner may auto-join on reason 0.
        if (bean.gameID == 0) {
            if (ChatRoomManager.getRoom().getOwnerId() != MasterManager.getMasterId()) {
                GameResManager.stopAllDownloads()
            } else {
                GameResManager.stopAllDownloads(true)
            }
            resetAll()
            if (bean.reason == 0 && ChatRoomManager.isRoomTypeThree()) {
                joinIfOwner()
            }
            MessageProxy.sendEmptyMessage(40124004)
        }
    }
    private fun joinIfOwner() {
        if (ChatRoomManager.getRoom().getOwnerId() == MasterManager.getMasterId()) {
            val lastGameId = UserSettings.getGameRoomSelectedGame()
            // A pending request takes precedence over the last game saved in user settings. The
            // saved game is joined with mode mapErrorCode(gameId) and state 0.
            if (pendingGameId != 0) {
                joinGame(pendingGameId, mode, pendingState)
                return
            }
            if (lastGameId != null && lastGameId != 0) {
                val gameId = lastGameId!!
                val gameMode = mapErrorCode(gameId)
                joinGame(gameId, gameMode, 0)
            }
        }
    }
    /**
     * The asynchronous resource check reports back through onRoomResult with the same bean, so the
     * result can be matched to the room.
     */
    private fun updateRoomState(bean: GameRoomBean) {
        GameResManager.checkResourceAsync(
            bean.gameID, bean.gamePacket
        ) { onRoomResult(bean, it) }
    }
    @JvmStatic
    private fun createRoomLiveData() = GameResManager.resState.asLiveData()
    @JvmStatic
    fun getCurrentGameId(): Int = currentRoom?.gameID ?: 0
    /**
     * Points the web view at the local GameRoomServer, so it is only meaningful after startGame
     * has started the server.
     */
    fun getGameUrl(): String {
        val serverPort = GameRoomServer.getServerPort()
        val gameId = currentRoom?.gameID
        val resId = currentRoom?.gamePacket
        return "http://127.0.0.1:$serverPort/game_room/$gameId/$resId/web-mobile/index.html"
    }
    @JvmStatic
    fun resetAll(callExitGame: Boolean = false) {
        GameResManager.stopAllDownloads(callExitGame)
        roomLiveData.postValue(OnceHolder(null))
        loadStatus = null
        errorLiveData.postValue(OnceHolder(null))
        resetOwnerId()
        currentRoom = null
        GameRoomServer.stopServer()
        GameWebViewManager.destroy()
        GameRoomJoiner.currentGameId = 0
        GameRoomJoiner.dialogShowing = false
        GameRoomJsBridge.getInstance().unbind()
        clearSlots()
        gameState = 0
    }
    @JvmStatic
    fun reset() {
        resetAll()
    }
    @JvmStatic
    fun resetOwnerId() {
        ownerId = 0
    }
    @JvmStatic
    fun resetPendingState() {
        pendingGameId = 0
        mode = 1
        pendingState = 0
    }
    @JvmStatic
    fun isReady(): Boolean = loadStatus == 1

    @JvmStatic
    fun hasRoomMember(id: Int): Boolean = getRoomValue(id) != null
    @JvmStatic
    fun joinGame(gameId: Int, mode: Int = 1, state: Int = 0, callback: ((Boolean) -> Unit)? = null) {
        resetPendingState()
        // baseModel is read before cachedBase is reset, so a cached value is used for one join
        // only.
        val baseModel = getBaseModelForGame(gameId)
        cachedBase = -1
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val key = GameRequest.startRoomGameKey
            val result = requestTransaction(
                key,
                retryAction = { GameRequest.startRoomGame(gameId, mode, state, baseModel) }
            ) as HttpResult? ?: HttpResult(false)
            if (result.isSuccess && result.obj != null) {
                val bean = result.obj as GameRoomSelectBean
                // The selection is saved only when both the requested and the returned ids are
                // positive.
                if (bean.gameID > 0 && gameId > 0) {
                    UserSettings.setGameRoomSelectedGame(bean.gameID)
                }
            }
            // Any non-zero code shows a toast; 1110000 has its own message text.
            if (result.code != 0) {
                if (result.code == 1110000) {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_game_fast_join_in_game_self))
                } else {
                    ToastUtils.showResourceDefault(R.string.chat_room_game_start_fail_tip)
                }
            }
            // The callback always runs on the UI thread, whatever the outcome.
            Dispatcher.runOnUiThread(Runnable { callback?.invoke(result.isSuccess) })
        }
    }
    @JvmStatic
    private fun onRoomResult(bean: GameRoomBean, success: Boolean) {
        GameMatchManager.logResourceCheck(bean.gameID, success, bean.gamePacket)
        if (success) {
            prepareGame(bean)
        } else if (isCurrentRoom(bean)) {
            startGameIfCurrent(bean)
        }
    }
    @JvmStatic
    private fun startGameIfCurrent(bean: GameRoomBean) {
        if (isCurrentRoom(bean)) {
            startGame()
        }
    }
    @JvmStatic
    fun subscribeRoomEvents() {
        GameRoomWebApi.getCurrentGameInfo { onRoomMessage(it) }
    }
    /**
     * The payload is cast to Int. A value of 0 is ignored, and any other value (including null) is
     * forwarded with message 40124005.
     */
    @JvmStatic
    private fun onRoomMessage(result: HttpResult) {
        if (result.isSuccess && result.obj != null) {
            val gameState = result.obj as Int?
            if (gameState != null && gameState == 0) {
                return
            }
            MessageProxy.sendMessage(40124005, result.obj)
        }
    }
    @JvmStatic
    fun prepareGame(bean: GameRoomBean) {
        // The download is skipped for stale rooms, and its completion starts the game only if the
        // room is still current.
        if (!isCurrentRoom(bean)) return
        GameMatchManager.logDownloadStart(bean.gameID, bean.gamePacket)
        GameResManager.downloadResource(
            bean.gameID, bean.gamePacket, bean.gamePacketMD5, false
        ) { startGameIfCurrent(bean) }
    }
    @JvmStatic
    fun clearSlots() {
        // Stops audio on slots 0 through 9, ten in all.
        for (i in 0..9) {
            GameRequest.stopGameAudio(i)
        }
    }
}
