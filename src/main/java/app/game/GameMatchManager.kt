/*
 * Coordinates the client side of quick matching for room games, with match notifications from the
 * server as its input. onMatchMessage switches on the notification type and updates the match
 * value, the saved game id, packet and md5, the matchState LiveData and the matchStateFlow, and
 * shows or dismisses the download dialog. Game config is fetched asynchronously and handed back to
 * the UI thread before any dialog appears. Type 105 creates a per-match progress record and a
 * 60-second wait for the H5 initGame callback, and the WebView and room hooks only record and log
 * progress while that record exists. startMatchGame and checkKickCount query server limits in
 * GlobalScope coroutines, while resetMatchState and clearPendingMatch tear the shared state down.
 */
package app.game

import kotlinx.coroutines.Dispatchers
import analytics2.StatisticsReporter
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import api.web.HttpResult
import app.analytics.CachePaths
import app.analytics.NotificationHelper
import app.apiurl.requestTransaction
import app.chat.message.FeedbackLogHelper
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomEntryManager
import app.context.AppContext
import app.context.FileUtils
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import app.prefs.UserSettings
import app.request.GameRequest
import toast.ToastUtils
import chatroom.core.BaseRoomFrameworkActivity
import chatroom.core.model.JoinRoom
import chatroom.game.model.GameQuickMatchBean
import chatroom.game.model.GameQuickUserBeanItem
import chatroom.game.model.GameRoomBean
import chatroom.game.model.GameRoomConfigDetail
import chatroom.game.model.GameRoomMatchState
import chatroom.game.model.StartGameBean
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import java.util.ArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2

/**
 * A single object holds every field, so all callers share one match state regardless of thread;
 * only activeMatch and the initGame wait fields are marked volatile.
 */
object GameMatchManager {

    // ------------------------------------------------------------------
    // 105 流程的进度记录
    // ------------------------------------------------------------------
    private class ActiveMatch(private val gameId: Int) {
        /**
         * Progress flags are written by the hooks below and are never cleared one by one.
         * startWatchingGame replaces the whole record and clearPendingMatch drops it, so flags
         * from one match cannot carry into the next.
         */
        fun getGameId(): Int = gameId
        var roomRequested: Boolean = false
        var broadcastReceived: Boolean = false
        var refreshRequested: Boolean = false
        var startGameNotified: Boolean = false
        var gameDialogRequested: Boolean = false
        var gameDialogShown: Boolean = false
        var webViewInitStarted: Boolean = false
        var gameUrlLoading: Boolean = false
        var pageLoadStarted: Boolean = false
        var pageLoadFinished: Boolean = false
        var initGameReceived: Boolean = false
        /**
         * Set by logLoadGameUrl, and overwritten by the page start and success hooks only when
         * they report a non-empty url, so the last non-empty url is kept.
         */
        var gameUrl: String = ""
        var popupRequested: Boolean = false
        var popupShown: Boolean = false
    }

    /**
     * Null means no 105 flow is being tracked, and every hook then returns without logging. The
     * field is volatile so that a record set or dropped on one thread is seen by hooks on another.
     */
    @Volatile
    private var activeMatch: ActiveMatch? = null

    /**
     * Prefixes each line with the tracked game id and drops the message when no record exists,
     * which lets callers log without checking first.
     */
    private fun logMatchProcess(message: String) {
        val match = activeMatch ?: return
        Logger2.log("MatchProcessTag", "【105流程】【gameId=${match.getGameId()}】$message")
    }

    /**
     * Logs unconditionally, unlike logMatchProcess. For example, step "A" with detail "" logs "A",
     * and with detail "x" it logs "A：x" using the full-width colon.
     */
    @JvmStatic
    fun logMatchStep(step: String, detail: String) {
        val msg = if (detail.isEmpty()) step else "$step：$detail"
        Logger2.log("MatchProcessTag", msg)
    }

    @JvmStatic
    fun logNativeToH5Message(func: String, webViewLoaded: Boolean, gameStarted: Boolean) {
        activeMatch ?: return
        if (!webViewLoaded) {
            logMatchProcess("Native 向 H5 发消息失败，func=$func，原因=WebView未加载，gameStarted=${getBoolText(gameStarted)}")
            return
        }
        if (func == "onInitGame" || func == "checkMatchGameStart") {
            logMatchProcess("Native 向 H5 发消息，func=$func，gameStarted=${getBoolText(gameStarted)}")
        }
    }

    @JvmStatic
    fun logRetryTriggered(gameId: Int) {
        // takeIf yields null when the ids differ, so a callback for another game is ignored rather
        // than written into the current record.
        activeMatch?.takeIf { it.getGameId() == gameId } ?: return
        logMatchProcess("用户触发重试")
    }

    @JvmStatic
    fun logDownloadStart(gameId: Int, gamePacket: String) {
        activeMatch?.takeIf { it.getGameId() == gameId } ?: return
        logMatchProcess("开始下载游戏资源，packet=$gamePacket")
    }

    @JvmStatic
    fun logLoadGameUrl(url: String, refresh: Boolean) {
        val match = activeMatch ?: return
        match.gameUrlLoading = true
        match.gameUrl = url
        logMatchProcess("开始加载游戏网页，refresh=${getBoolText(refresh)}，url=$url")
    }

    @JvmStatic
    fun onWebViewInit() {
        val match = activeMatch ?: return
        match.webViewInitStarted = true
        logMatchProcess("开始初始化 WebView")
    }

    @JvmStatic
    fun onPageLoadSuccess(url: String?) {
        val match = activeMatch ?: return
        match.pageLoadFinished = true
        if (!url.isNullOrEmpty()) {
            match.gameUrl = url
        }
        logMatchProcess("网页加载成功，url=$url")
    }

    @JvmStatic
    fun onPageLoadStart(url: String?) {
        val match = activeMatch ?: return
        match.pageLoadStarted = true
        if (!url.isNullOrEmpty()) {
            match.gameUrl = url
        }
        logMatchProcess("网页开始加载，url=$url")
    }

    @JvmStatic
    fun logResourceCheck(gameId: Int, needDownload: Boolean, gamePacket: String) {
        activeMatch?.takeIf { it.getGameId() == gameId } ?: return
        logMatchProcess("已检查游戏资源，需要下载=${getBoolText(needDownload)}，packet=$gamePacket")
    }

    @JvmStatic
    fun onRoomGameBroadcast(bean: GameRoomBean) {
        // Matches on the broadcast bean's gameID, so a broadcast for a different game leaves the
        // record untouched.
        val match = activeMatch?.takeIf { it.getGameId() == bean.gameID } ?: return
        match.broadcastReceived = true
        logMatchProcess("已收到房间开游戏广播，reason=${bean.reason}，packet=${bean.gamePacket}，serverPort=${bean.serverPort}")
    }

    @JvmStatic
    fun requestGamePopup(source: String) {
        // gameDialogRequested is set on every call, but popupRequested gates the log, so the
        // request is logged at most once per record.
        activeMatch?.also {
            it.gameDialogRequested = true
            if (!it.popupRequested) {
                it.popupRequested = true
                logMatchProcess("已请求展示游戏弹窗，source=$source")
            }
        }
    }

    @JvmStatic
    fun onGamePopupShown(source: String) {
        // Same once-per-record logging as requestGamePopup, gated by popupShown.
        activeMatch?.also {
            it.gameDialogShown = true
            if (!it.popupShown) {
                it.popupShown = true
                logMatchProcess("游戏弹窗已展示，source=$source")
            }
        }
    }

    @JvmStatic
    fun notifyPageRefresh(gameId: Int, reason: Int) {
        val match = activeMatch?.takeIf { it.getGameId() == gameId } ?: return
        match.refreshRequested = true
        logMatchProcess("已通知页面刷新游戏信息，reason=$reason")
    }

    @JvmStatic
    fun onNetworkChanged() {
        // 网络切换（WiFi 互切 / 断网）：成功次数与等待时长置零
        Logger2.log("GameRoomMatchTag", "net change or offline")
        UserSettings.setFastGameMatchSuccessTime("0")
        UserSettings.setFastGameMatchWaitTime("0")
        // 网络断开/切换时，尝试移除当前显示的弹窗
        AppContext.getTopActivity()?.let { activity ->
            GameOutDownloadDialogHelper.getInstance().dismiss(activity.supportFragmentManager)
        }
        GameRoomManager.isLoading = false
        GameRoomManager.isInForeground = false
        MessageProxy.sendEmptyMessage(40120058)
        matchValue = 0
        stopMatchService()
        matchOuterList.clear()

    }

    /**
     * Used before handling 105/106 and on every failed start. resetMatchState also drops
     * activeMatch, which is why the 105 branch calls this before startWatchingGame and not after.
     */
    private fun dismissMatchDialogAndReset() {
        // 关闭可能存在的匹配弹窗
        AppContext.getTopActivity()?.let { activity ->
            GameOutDownloadDialogHelper.getInstance().dismiss(activity.supportFragmentManager)
        }
        resetMatchState()
        matchValue = 0
    }

    private fun showMatchSuccessDialog(
        gameDetailBean: GameRoomConfigDetail?,
        bean: GameQuickMatchBean
    ) {
        // Does nothing when the config lookup returned null: no settings are saved and no state is
        // emitted.
        if (gameDetailBean == null) return
        matchValue = 0
        //然后显示弹窗
        GameRoomManager.isInForeground = false
        saveGameInfo(bean.gameID, gameDetailBean.gameNewPacket, gameDetailBean.gameNewMd5)
        // Success time and wait duration are stored as strings, the same form the reset paths use
        // when they write "0".
        UserSettings.setFastGameMatchSuccessTime(bean.matchSuccessDT.toString())
        UserSettings.setFastGameMatchWaitTime(bean.matchWaitDur.toString())
        val matchState = GameRoomMatchState(3)
        matchState.gameQuickMatchBean = bean
        // State 3 is emitted and the settings are saved even when there is no top activity to show
        // the dialog on.
        matchStateFlow.value = OnceHolder<GameRoomMatchState?>(matchState)
        AppContext.getTopActivity()?.let { activity ->
            MessageProxy.sendMessage(40125002, 0)
            // 显示弹窗
            GameOutDownloadDialogHelper.getInstance().showOrReplace(
                activity.supportFragmentManager,
                bean.gameID,
                gameDetailBean.gameNewPacket,
                gameDetailBean.gameNewMd5,
                true
            )
        }
        Logger2.log("GameRoomMatchTag", "MATCH_SUCCESS_SHOW_DIALOG")
    }

    fun getMatchBgVideoPath(): String {
        return matchBgVideoPath
    }

    // 匹配动画背景本地 mp4 路径，首次使用时从 assets 拷贝到该路径
    private val matchBgVideoPath: String =
        CachePaths.gameMatchingDir() + "/game_matching_bg.mp4"

    /**
     * Copies the asset only when the target file does not exist yet, so later calls just find the
     * file and return.
     */
    @JvmStatic
    fun copyMatchBgVideo() {
        val assetManager = AppContext.getApplication().assets
        val targetPath = matchBgVideoPath
        if (!FileUtils.exists(targetPath)) {
            FileUtils.copyAssetFile(assetManager, "game_matching_bg.mp4", targetPath)
        }
    }

    fun getMatchRequestId(): Long {
        return matchRequestId
    }

    fun setMatchRequestId(matchRequestId: Long) {
        GameMatchManager.matchRequestId = matchRequestId
    }

    /**
     * Zero and negative ids both count as "no request id".
     */
    fun hasMatchRequestId(): Boolean {
        return matchRequestId > 0L
    }

    private var matchRequestId = 0L

    /**
     * Receives each raw match bean, or null on reset or on a null message. postValue is used so
     * that callers on any thread can update it.
     */
    @JvmStatic
    val matchState = MutableLiveData<GameQuickMatchBean?>()
    /**
     * Non-zero only after a type 0 notification sets it from bean.value or after setMatchValue.
     * Every other path writes 0.
     */
    private var matchValue = 0L
    private var gameId: Int = 0
    private var gamePacket = ""
    private var gameMd5 = ""
    /**
     * Looked up from the system service on first vibration and reused after that.
     */
    private var vibrator: Vibrator? = null

    // 等待 H5 initGame 回调的状态
    @Volatile
    private var waitingInitGame = false
    @Volatile
    private var pendingGameId = 0
    @Volatile
    private var timeoutTask: Runnable? = null

    // 独立的StateFlow用于游戏状态通知
    @JvmStatic
    val matchStateFlow = MutableStateFlow(OnceHolder<GameRoomMatchState?>(null))

    // 由 StateFlow 转换得到的 LiveData: built on first access and reused after that; it mirrors
    // matchStateFlow while it has active observers.
    @JvmStatic
    val matchLiveData: LiveData<OnceHolder<GameRoomMatchState?>> by lazy {
        createMatchLiveData()
    }

    // Store outer players list
    private var matchOuterList: MutableList<GameQuickUserBeanItem> = ArrayList()

    @JvmStatic
    fun isMatchGameRunning(): Boolean {
        // Both conditions must hold: self in game, and GameRoomManager.gameState equal to 1.
        return GameRoomManager.isSelfInGame() && GameRoomManager.gameState == 1
    }

    @JvmStatic
    fun isGameRunningFor(gameId: Int): Boolean {
        return GameRoomManager.isRoomActive(gameId) && GameRoomManager.gameState == 1
    }

    @JvmStatic
    fun getMatchValue(): Long {
        return matchValue
    }

    @JvmStatic
    fun resetMatchState() {
        // Runs first so that a pending 60-second timeout is cancelled and the progress record is
        // dropped before the rest of the state is cleared.
        clearPendingMatch("release_all_data")
        this.gameId = 0
        this.gamePacket = ""
        this.gameMd5 = ""
        // matchValue and matchOuterList are not touched here, which is why callers zero matchValue
        // themselves.
        matchStateFlow.value = OnceHolder<GameRoomMatchState?>(null)
        matchState.postValue(null)
        UserSettings.setFastGameMatchSuccessTime("0");
        UserSettings.setFastGameMatchWaitTime("0");
        GameRoomManager.isLoading = false
        GameRoomManager.isInForeground = false
        MessageProxy.sendEmptyMessage(40120058)
        stopMatchService()
    }

    private fun stopMatchService() {
        // Only cancels the random-match notifications.
        NotificationHelper.cancelRandomMatchNotifications()
    }


    @JvmStatic
    fun getGameId(): Int {
        return gameId
    }

    @JvmStatic
    fun getGamePacket(): String {
        return gamePacket
    }

    @JvmStatic
    fun getGameMd5(): String {
        return gameMd5
    }

    /**
     * 开始监听游戏准备状态，设置60秒超时
     */
    private fun startWatchingGame(gameId: Int) {
        // Cancels any earlier wait first. A gameId of 0 or less therefore leaves nothing being
        // watched and no record.
        clearPendingMatch("new_match_105_watch")
        if (gameId <= 0) return
        activeMatch = ActiveMatch(gameId)
        waitingInitGame = true
        pendingGameId = gameId
        timeoutTask = Runnable { onWatchTimeout() }
        Logger2.log(
            "MatchProcessTag",
            "【105流程】【gameId=$gameId】开始等待 H5 initGame 回调，超时时间=60秒"
        )
        // 60000 ms is the 60 seconds named in the log. The task runs on the UI thread unless
        // clearPendingMatch removes it first.
        Dispatcher.delayRunOnUiThread(timeoutTask!!, 60000)
    }

    @JvmStatic
    fun clearPendingMatch(reason: String) {
        // Safe to call repeatedly: with no task pending it just zeroes the flags and drops the
        // record.
        waitingInitGame = false
        pendingGameId = 0
        timeoutTask?.let {
            Dispatcher.getMainHandler().removeCallbacks(it)
            timeoutTask = null
        }
        activeMatch = null
    }

    private fun onWatchTimeout() {
        // The task has already run, so the reference is dropped. Logs are uploaded only if the
        // wait was still open, that is, not cleared in between by a reset or a new match.
        timeoutTask = null
        if (waitingInitGame && pendingGameId > 0) {
            val gameId = pendingGameId
            waitingInitGame = false
            pendingGameId = 0
            Logger2.log(
                "MatchProcessTag",
                "【105流程】【gameId=$gameId】等待 H5 initGame 超时（60秒），开始上报手机端日志"
            )
            FeedbackLogHelper.uploadLogs(2000)
        }
    }

    @JvmStatic
    fun onInitGameCallback(gameId: Int) {
        // Only marks the record. The wait flags and the timer are cleared through
        // clearPendingMatch.
        val match = activeMatch?.takeIf { it.getGameId() == gameId } ?: return
        match.initGameReceived = true
        logMatchProcess("已收到 H5 的 initGame 回调")
    }

    fun onMatchMessage(bean: GameQuickMatchBean?) {
        // A null bean posts null and returns before any other state changes.
        if (bean == null) {
            matchState.postValue(null)
            return
        }
        val original = describeMatchType(bean.type)
        logMatchStep("收到匹配通知", "type=${bean.type}（$original） gameId=${bean.gameID}")

        matchState.postValue(bean)

        // 每次收到匹配消息都重置匹配值
        matchValue = 0
        // Stored on every message, and read back by startMatchGame as the base value for one
        // specific game id.
        GameRoomManager.cachedBase = bean.channel

        // Types not listed here change nothing beyond the logging, the posted bean, the zeroed
        // value and cachedBase.
        when (bean.type) {
            0//开始匹配
            -> {
                //更新匹配值
                matchValue = bean.value.toLong()

                // Inside a room only the foreground flag is set. Outside, the config is fetched
                // and the quick-match dialog is shown once it arrives.
                if (ChatRoomManager.isInRoomActive()) {
                    GameRoomManager.isInForeground = true
                    Logger2.log("GameRoomMatchTag", "MATCH_START_IN_ROOM")
                } else {
                    Logger2.log("GameRoomMatchTag", "MATCH_START_OUT_ROOM")
                    GameRoomConfigCache.getConfigAsync(bean.gameID) { gameDetailBean ->
                        dispatchQuickMatchConfig(bean, gameDetailBean)
                    }
                }
            }

            1//匹配成功
            -> {
                if (ChatRoomManager.isInRoomActive()) {
                    Logger2.log("GameRoomMatchTag", "MATCH_SUCCESS_IN_ROOM")
                    MessageProxy.sendMessage(40124013)
                } else {
                    Logger2.log("GameRoomMatchTag", "MATCH_SUCCESS_OUT_ROOM")
                }
                // Vibration and the success notification happen whether or not the user is in a
                // room, before the config fetch completes.
                vibrateDevice()
                NotificationHelper.showRandomMatchSuccess()
                GameRoomConfigCache.getConfigAsync(bean.gameID) { gameDetailBean ->
                    dispatchMatchSuccessConfig(bean, gameDetailBean)
                }
            }

            2//匹配取消
            -> {
                matchValue = 0
                stopMatchService()
                GameRoomManager.isInForeground = false
                Logger2.log("GameRoomMatchTag", "MATCH_CANCEL")
            }

            3//有人拒绝
            -> {
                // 弹窗展示期间有人拒绝
                val refuseUserId = bean.value
                if (refuseUserId != MasterManager.getMasterId()) {
                    // 不是自己拒绝的
                    // 是否是房间内人拒绝的
                    var refuseInners: GameQuickUserBeanItem? = null
                    if (ChatRoomManager.isInRoomActive()) {
                        refuseInners =
                            bean.innerList.find { it.userID == bean.value }
                    }
                    // Can only be non-null while in a room. The toast waits for the asynchronous
                    // card query, but the dismiss and reset happen at once.
                    if (refuseInners != null) {
                        // 房间内弹窗
                        UserDisplayUtils.queryUserCardByType(
                            bean.value,
                            { card, honor ->
                                showRejectTip(refuseUserId, card, honor)
                            },
                            2
                        )
                        //然后重置匹配状态
                        matchValue = 0
                        AppContext.getTopActivity()?.let { activity ->
                            GameOutDownloadDialogHelper.getInstance()
                                .dismiss(activity.supportFragmentManager)
                        }
                        resetMatchState()
                        Logger2.log("GameRoomMatchTag", "MATCH_REFUSE_IN_ROOM")
                        return
                    } else {
                        // 房间外人拒绝
                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_game_match_other_reject_tip))

                        // 关闭弹窗, 此时还在房间中也需要关闭
                        if (ChatRoomManager.isInRoomActive()) {
                            AppContext.getTopActivity()?.let { activity ->
                                GameOutDownloadDialogHelper.getInstance()
                                    .dismiss(activity.supportFragmentManager)
                            }
                            resetMatchState()
                        }
                        Logger2.log("GameRoomMatchTag", "MATCH_REFUSE_OUT_ROOM")
                        return
                    }
                }

                //然后重置匹配状态
                matchValue = 0
                resetMatchState()
            }

            4//全部确认
            -> {
                Logger2.log("GameRoomMatchTag", "MATCH_ALL_CONFIRMED")
                matchValue = 0
                GameRoomManager.isInForeground = false
                stopMatchService()
                // The reset runs before the state is emitted because resetMatchState sets the flow
                // to null; emitting afterwards keeps state 4 as the latest value.
                resetMatchState()

                val _matchState = GameRoomMatchState(4)
                _matchState.gameQuickMatchBean = bean
                matchStateFlow.value = OnceHolder<GameRoomMatchState?>(_matchState)

                // 保存外部用户列表
                matchOuterList = bean.outerList.toMutableList()
            }

            5//房间已就绪游戏未启动
            -> {
                matchValue = 0
                Logger2.log("GameRoomMatchTag", "MATCH_ROOM_READY")
                GameRoomManager.isInForeground = false
                stopMatchService()
                // 在房间页面中则关闭弹窗
                if (ChatRoomManager.isInRoomActive() && AppContext.getTopActivity() is BaseRoomFrameworkActivity) {
                    AppContext.getTopActivity()?.let { activity ->
                        GameOutDownloadDialogHelper.getInstance()
                            .dismiss(activity.supportFragmentManager)
                    }
                    resetMatchState()
                    // 游戏已开始时不再显示 loading 背景
                    if (GameRoomManager.isReady()) {
                        Logger2.log("GameRoomMatchTag", "MATCH_ROOM_READY skip loading, game already started")
                        return
                    }
                    MessageProxy.sendMessage(40125002, 1)
                } else {
                    // 否则显示房间就绪弹窗
                    val _matchState = GameRoomMatchState(5)
                    _matchState.gameQuickMatchBean = bean
                    matchStateFlow.value = OnceHolder<GameRoomMatchState?>(_matchState)
                }
            }

            6//游戏已开始关闭loading弹窗
            -> {
                // 关闭loading展示
                MessageProxy.sendMessage(40125002, 0)
            }

            101//确认超时
            -> {
                matchValue = 0
                Logger2.log("GameRoomMatchTag", "MATCH_TIMEOUT_101")
                // 根据整合列表找到未确认的人
                // 自己没确认，自己超时提示信息
                val confirmedUsers: List<GameQuickUserBeanItem> = sortMatchUsers(bean)
                if (confirmedUsers.isNotEmpty()) {
                    // 优先找到自己没确认的信息
                    val selfNotConfirmed =
                        confirmedUsers.find { it.userID == MasterManager.getMasterId() }
                    val selfInInner =
                        bean.innerList.find { it.userID == MasterManager.getMasterId() }
                    // Self being unconfirmed takes priority: the dialog is dismissed, the state is
                    // reset and the self-timeout toast is shown.
                    if (selfNotConfirmed != null) {
                        // 自己没确认
                        AppContext.getTopActivity()?.let { activity ->
                            GameOutDownloadDialogHelper.getInstance()
                                .dismiss(activity.supportFragmentManager)
                        }
                        resetMatchState()
                        ToastUtils.showTextDefault(
                            AppContext.getString2(R.string.vst_string_game_match_timeout_no_confirmed)
                        )
                        return
                    } else {
                        // 自己不在未确认列表中：自己与第一个未确认的人都在房间内时提示房间内拒绝，否则提示房间外拒绝
                        val otherReject =
                            bean.innerList.find { it.userID == confirmedUsers[0].userID }
                        // The named toast needs three things: an active room, self in innerList,
                        // and the first unconfirmed user also in innerList. Its name comes from an
                        // asynchronous card query for that user.
                        if (ChatRoomManager.isInRoomActive() && selfInInner != null && otherReject != null) {
                            // 自己在房间内，对方在房间内，提示下对方谁拒绝了
                            UserDisplayUtils.queryUserCardByType(
                                confirmedUsers[0].userID,
                                { card, honor ->
                                    showRejectTipForUsers(confirmedUsers, card, honor)
                                },
                                2
                            )
                            AppContext.getTopActivity()?.let { activity ->
                                GameOutDownloadDialogHelper.getInstance()
                                    .dismiss(activity.supportFragmentManager)
                            }
                            resetMatchState()
                            return
                        } else {
                            // Outside a room nothing is reset; only the generic reject toast is
                            // shown.
                            if (ChatRoomManager.isInRoomActive()) {
                                AppContext.getTopActivity()?.let { activity ->
                                    GameOutDownloadDialogHelper.getInstance()
                                        .dismiss(activity.supportFragmentManager)
                                }
                                resetMatchState()
                            }
                            // 房间外拒绝提示, 房间内也会有这个提示
                            ToastUtils.showResourceDefault(R.string.vst_string_game_match_other_reject_tip)
                        }
                    }
                }
            }

            102//建房超时
            -> {
                matchValue = 0
                Logger2.log("GameRoomMatchTag", "MATCH_TIMEOUT_102")
                // Self in innerList means the dialog is closed and the state reset, with no toast.
                val selfInInner =
                    bean.innerList.find { it.userID == MasterManager.getMasterId() }
                // 自己在房间内，关闭弹窗
                if (selfInInner != null) {
                    AppContext.getTopActivity()?.let { activity ->
                        GameOutDownloadDialogHelper.getInstance()
                            .dismiss(activity.supportFragmentManager)
                    }
                    resetMatchState()
                    return
                } else {
                    // For this type bean.value is compared with self id. A match clears the outer
                    // list and resets; otherwise only a toast is shown and the state is kept.
                    if (bean.value == MasterManager.getMasterId()) {
                        // 服务器判定是自己创建房间失败
                        matchOuterList.clear()
                        // 关闭弹窗
                        AppContext.getTopActivity()?.let { activity ->
                            GameOutDownloadDialogHelper.getInstance()
                                .dismiss(activity.supportFragmentManager)
                        }
                        resetMatchState()
                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_game_match_game_create_timeout))
                        return
                    } else {
                        // 服务器判定是其他人创建房间失败
                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_game_match_game_ready_timeout))
                        return
                    }
                }
            }

            103//游戏开始超时
            -> {
                // 提示信息
                Logger2.log("GameRoomMatchTag", "MATCH_TIMEOUT_103")
                matchValue = 0
                AppContext.getTopActivity()?.let { activity ->
                    GameOutDownloadDialogHelper.getInstance()
                        .dismiss(activity.supportFragmentManager)
                }
                resetMatchState()
                // 表示关闭加载展示
                MessageProxy.sendMessage(40125002, 0)
                matchOuterList.clear()
            }

            104//游戏启动失败
            -> {
                // Unlike 103, this path shows a failure toast and does not reset the state or
                // dismiss the dialog.
                Logger2.log("GameRoomMatchTag", "MATCH_TIMEOUT_104")
                // 表示关闭加载展示
                MessageProxy.sendMessage(40125002, 0)
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_game_match_game_start_failed))
            }

            105// 服务器要求客户端创建房间
            -> {
                StatisticsReporter.report(330, bean.gameID)
                logMatchStep("收到服务器105", "gameId=${bean.gameID}，准备创建房间")
                // The reset runs before startWatchingGame because it drops activeMatch, which
                // would otherwise erase the new record.
                dismissMatchDialogAndReset()
                val topActivity = AppContext.getTopActivity()
                // Without a top activity, no watch is started and no room is joined; only the
                // report and the reset have happened.
                if (topActivity != null) {
                    startWatchingGame(bean.gameID)
                    GameRoomManager.setPendingGame(bean.gameID, 1, 1)
                    val joinRoom = JoinRoom(MasterManager.getMasterId(), 71)
                    // Called after startWatchingGame so that roomRequested and the log land in the
                    // new record.
                    logCreateRoomRequest(joinRoom.roomId, joinRoom.joinType)
                    RoomEntryManager.checkAndJoinRoom(topActivity, joinRoom)
                }
            }

            106// 服务器要求客户端进入房间
            -> {
                // Same join as 105, but no watch or progress record is started, and the pending
                // game gets a different third argument.
                dismissMatchDialogAndReset()
                val topActivity = AppContext.getTopActivity()
                if (topActivity != null) {
                    GameRoomManager.setPendingGame(bean.gameID, 1, 2)
                    val joinRoom = JoinRoom(MasterManager.getMasterId(), 71)
                    RoomEntryManager.checkAndJoinRoom(topActivity, joinRoom)
                }
            }
        }
    }

    @JvmStatic
    fun onStartGameNotified(gameId: Int) {
        // Ignored unless the tracked game id matches.
        val match = activeMatch?.takeIf { it.getGameId() == gameId } ?: return
        match.startGameNotified = true
        logMatchProcess("已通知启动游戏")
    }

    @JvmStatic
    fun logCreateRoomRequest(roomId: Long, joinType: Int) {
        // No id check, so it marks whichever record exists. In the 105 branch that is the one just
        // created.
        val match = activeMatch ?: return
        match.roomRequested = true
        logMatchProcess("已发起创建/进入房间，请求 roomId=$roomId joinType=$joinType")
    }

    private fun dispatchRoomGameDialog(gameDetailBean: GameRoomConfigDetail?) {
        // A null config shows nothing. Otherwise the dialog is shown on the UI thread.
        if (gameDetailBean == null) return
        Dispatcher.runOnUiThread {
            showRoomGameDialog(gameDetailBean)
        }
    }

    /**
     * 展示房间游戏弹窗
     */
    private fun showRoomGameDialog(gameDetailBean: GameRoomConfigDetail) {
        //保存游戏信息，然后显示弹窗
        saveGameInfo(this.gameId, gameDetailBean.gameNewPacket, gameDetailBean.gameNewMd5)
        // Uses the game id saved earlier, since no bean is passed. Saving again keeps that id but
        // takes the packet and md5 from the fresh config.
        AppContext.getTopActivity()?.let { activity ->
            GameOutDownloadDialogHelper.getInstance()
                .showOrReplace(
                    activity.supportFragmentManager,
                    this.gameId, gameDetailBean.gameNewPacket, gameDetailBean.gameNewMd5, true
                )
        }
    }

    private fun dispatchQuickMatchConfig(
        bean: GameQuickMatchBean,
        gameDetailBean: GameRoomConfigDetail?
    ) {
        // A null config is dropped here, before the hop to the UI thread.
        if (gameDetailBean == null) return
        Dispatcher.runOnUiThread {
            showQuickMatchDialog(bean, gameDetailBean)
        }
    }

    /**
     * 展示快速匹配弹窗
     */
    private fun showQuickMatchDialog(
        bean: GameQuickMatchBean,
        gameDetailBean: GameRoomConfigDetail
    ) {
        // saveGameInfo runs before showOrReplace, so the gameId field passed below already equals
        // bean.gameID.
        GameRoomManager.isInForeground = true
        saveGameInfo(bean.gameID, gameDetailBean.gameNewPacket, gameDetailBean.gameNewMd5)
        // 获取游戏信息后，发送「开始匹配」状态
        matchStateFlow.value = OnceHolder<GameRoomMatchState?>(GameRoomMatchState(2))
        // 显示弹窗
        AppContext.getTopActivity()?.let { activity ->
            GameOutDownloadDialogHelper.getInstance().showOrReplace(
                activity.supportFragmentManager,
                gameId, gameDetailBean.gameNewPacket, gameDetailBean.gameNewMd5, true
            )
        }
    }

    private fun dispatchMatchSuccessConfig(
        bean: GameQuickMatchBean,
        gameDetailBean: GameRoomConfigDetail?
    ) {
        // Does not check for null itself; showMatchSuccessDialog does that on the UI thread.
        Dispatcher.runOnUiThread { showMatchSuccessDialog(gameDetailBean, bean) }
    }

    @JvmStatic
    fun setMatchValue(matchValue: Long) {
        this.matchValue = matchValue
    }

    @JvmStatic
    fun saveGameInfo(gameId: Int, gamePacket: String?, gameMd5: String?) {
        // Null packet or md5 values are stored as "".
        this.gameId = gameId
        this.gamePacket = gamePacket ?: ""
        this.gameMd5 = gameMd5 ?: ""
    }

    // Get outer players list for game room
    @JvmStatic
    fun getMatchOuterList(): MutableList<GameQuickUserBeanItem> {
        // Returns the live list, so changes made by the caller change the stored players.
        return matchOuterList
    }

    // Set outer players list
    @JvmStatic
    fun setMatchOuterList(list: List<GameQuickUserBeanItem>) {
        // Stores a new mutable copy, so later changes to the caller's list are not seen here.
        this.matchOuterList = list.toMutableList()
    }

    // 创建LiveData，从StateFlow转换
    private fun createMatchLiveData(): LiveData<OnceHolder<GameRoomMatchState?>> {
        // The LiveData collects the flow only while it has active observers.
        return matchStateFlow.asLiveData<OnceHolder<GameRoomMatchState?>>()
    }

    private fun vibrateDevice() {
        try {
            // Any Throwable during the lookup, the cast or the vibration is caught, so a failure
            // never interrupts the match-success handling.
            if (vibrator == null) {
                vibrator =
                    AppContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            if (vibrator != null) {
                // API 26 and above use a 400 ms one-shot effect at default amplitude; older
                // versions use the deprecated 400 ms call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator!!.vibrate(
                        VibrationEffect.createOneShot(
                            400,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrator!!.vibrate(400)
                }
            }
        } catch (e: Throwable) {
            // 震动失败不影响匹配流程
        }
    }

    fun resumeMatchGame() {
        val gameId = this.gameId
        // Only resumes when the foreground flag is set and no room is active. A saved gameId of 0
        // means nothing to resume.
        if (!GameRoomManager.isInForeground || ChatRoomManager.isInRoomActive()) {
            return
        }
        if (gameId != 0) {
            GameRoomConfigCache.getConfigAsync(gameId) { gameDetailBean ->
                dispatchRoomGameDialog(gameDetailBean)
            }
        }
    }

    fun checkKickCount(callback: (Boolean) -> Unit) {
        // Runs on Main, so the callback is invoked on the main thread.
        launchOrNull(GlobalScope, Dispatchers.Main) {
            var kickCnt = false

            val result = requestTransaction(
                GameRequest.queryGameQuickMatchLimitKey
            ) {
                GameRequest.queryGameQuickMatchLimit()
            } ?: HttpResult(false)
            val startGameBean = result.getObject() as? StartGameBean
            // True only when the object is a StartGameBean with kickCnt exactly 1. Any other
            // object, count or failure yields false.
            if (startGameBean != null && startGameBean.kickCnt == 1) {
                kickCnt = true
            }
            callback(kickCnt)
        }
    }

    fun submitMatchKey(gameId: Int, matchId: Int, callback: ((Boolean) -> Unit)?) {
        // Runs on IO, and each callback is switched to the UI thread.
        launchOrNull(GlobalScope, Dispatchers.IO) {

            // The match id is appended to the prefix: matchId 42 gives the prefix followed by
            // "42", so each match gets its own transaction key.
            val matchKey = GameRequest.submitGameQuickMatchKeyPrefix + matchId
            Logger2.log("GameRoomMatchTag", "MATCH_SUBMIT_KEY===" + matchKey)

            val result = requestTransaction(
                matchKey
            ) {
                GameRequest.submitGameQuickMatch(gameId, matchId)
            } ?: HttpResult(false)
            if (result.isSuccess()) {
                Dispatcher.runOnUiThread { callback?.invoke(true) }
            } else {
                // On failure, false is delivered only when the result object is a non-null Int
                // other than 1020041. Otherwise the callback is not invoked.
                val intValue = result.getObject() as Int?
                if (intValue != null && intValue != 1020041) {
                    Dispatcher.runOnUiThread { callback?.invoke(false) }
                }
            }
        }
    }

    fun startMatchGame(gameId: Int, callback: ((Boolean, Int) -> Unit)?) {
        // Any 105 wait from an earlier match is cancelled before the new request.
        clearPendingMatch("start_match_game_called")
        logMatchStep("开始匹配游戏", "gameId=$gameId")
        launchOrNull(GlobalScope, Dispatchers.Main) {

            val limitResult = requestTransaction(
                GameRequest.queryGameQuickMatchLimitKey
            ) {
                GameRequest.queryGameQuickMatchLimit()
            } ?: HttpResult(false)

            if (limitResult.isSuccess()) {
                val startGameBean = limitResult.getObject() as StartGameBean?
                if (startGameBean != null) {
                    // The kick limit is checked before the quit limit. Either one resets the
                    // state, shows a countdown dialog timed to its duration, reports (false, -1)
                    // and stops before the match request is sent.
                    if (startGameBean.kickCnt > 1 && startGameBean.kickLimitDur > 0) {
                        dismissMatchDialogAndReset()

                        val limitDialogBuilder = YWAlertDialog.Builder()
                        // For example, a duration of 3725 seconds gives the title 01:02:05.
                        limitDialogBuilder.setTitleText(formatCountdown(startGameBean.kickLimitDur))
                        limitDialogBuilder.setMessageText(AppContext.getString2(R.string.vst_string_match_game_limit_tip_solve))
                        limitDialogBuilder.setTimeout(startGameBean.kickLimitDur)
                        limitDialogBuilder.setPositiveButton(R.string.vst_string_common_ok, null)
                        limitDialogBuilder.setNegativeButton(R.string.common_cancel, null)
                        limitDialogBuilder.create(false).show(AppContext.getTopActivity(), "showKickDialog2")
                        callback?.invoke(false, -1)
                        return@launchOrNull
                    }

                    if (startGameBean.quitCnt > 0 && startGameBean.quitLimitDur > 0) {
                        dismissMatchDialogAndReset()

                        val quitDialogBuilder = YWAlertDialog.Builder()
                        quitDialogBuilder.setTitleText(formatCountdown(startGameBean.quitLimitDur))
                        quitDialogBuilder.setTimeout(startGameBean.quitLimitDur)
                        quitDialogBuilder.setMessageText(AppContext.getString2(R.string.vst_string_game_match_quit_limit))
                        quitDialogBuilder.setPositiveButton(R.string.vst_string_common_ok, null)
                        quitDialogBuilder.setNegativeButton(R.string.common_cancel, null)
                        quitDialogBuilder.create(false).show(AppContext.getTopActivity(), "showQuitDialog1")
                        callback?.invoke(false, -1)
                        return@launchOrNull
                    }
                }

                // Only game id 1009 sends the cachedBase stored from the last match message; every
                // other game sends 0.
                val baseValue = if (gameId == 1009) GameRoomManager.cachedBase else 0
                val httpResult = requestTransaction(
                    GameRequest.startGameQuickMatchKey
                ) {
                    GameRequest.startGameQuickMatch(gameId, baseValue)
                } ?: HttpResult(false)
                logMatchStep("匹配请求返回", "gameId=$gameId code=${httpResult.code}")
                StatisticsReporter.report(282, gameId)

                // The callback receives the result before any toast or reset below, and success
                // means code 0.
                callback?.invoke(httpResult.code == 0, httpResult.code)

                if (httpResult.code == 1020019) {
                    dismissMatchDialogAndReset()
                    ToastUtils.showTextDefault(
                        AppContext.getString2(R.string.vst_string_game_match_start_collision)
                    )
                } else if (httpResult.code == 1020005) {
                    dismissMatchDialogAndReset()
                    ToastUtils.showTextDefault(
                        AppContext.getApplication()
                            .getString(R.string.vst_string_low_version_pls_upgrade)
                    )
                } else if (httpResult.code == 1020043) {
                    dismissMatchDialogAndReset()
                    ToastUtils.showTextDefault(
                        AppContext.getString2(R.string.vst_string_room_game_limit_playing)
                    )
                } else if (httpResult.code == 1020017) {
                    dismissMatchDialogAndReset()
                    ToastUtils.showTextDefault(
                        AppContext.getString2(R.string.vst_string_lack_of_gold_coins)
                    )
                } else if (httpResult.code != 1020035 && httpResult.code != 0) {
                    dismissMatchDialogAndReset()
                    val sb = StringBuilder()
                    sb.append(AppContext.getString2(R.string.common_operate_fail))
                    sb.append("(")
                    sb.append(httpResult.code)
                    sb.append(")")
                    ToastUtils.showTextDefault(sb.toString())
                }
            } else {
                // A failed limit query resets, shows the generic failure toast and reports (false,
                // -1), and no match request is sent.
                logMatchStep("查询匹配限制失败", "gameId=$gameId code=${limitResult.code}")
                dismissMatchDialogAndReset()
                ToastUtils.showResourceDefault(R.string.common_operate_fail)
                callback?.invoke(false, -1)
            }
        }
    }

    private fun showRejectTip(userId: Int, card: UserCard?, honor: UserHonor?) {
        // A missing card means no toast at all. A missing user name falls back to the numeric user
        // id.
        if (card == null) {
            return
        }
        ToastUtils.showTextDefault(
            AppContext.getFormattedString(
                R.string.vst_string_game_match_other_reject_in_room_tip,
                card.userName ?: userId
            )
        )
    }

    private fun showRejectTipForUsers(
        maskUsers: List<GameQuickUserBeanItem>,
        card: UserCard?,
        honor: UserHonor?
    ) {
        // The caller has already checked that the list is non-empty, so index 0 exists.
        if (card == null) {
            return
        }
        ToastUtils.showTextDefault(
            AppContext.getFormattedString(
                R.string.vst_string_game_match_other_reject_in_room_tip,
                card.userName ?: maskUsers[0].userID
            )
        )
    }

    /**
     * The bits of bean.value, read high to low, follow innerList then outerList. Example: inner
     * [A, B], outer [C], value 5 (binary 101). Then i=0 checks bit 4 (set), i=1 checks bit 2
     * (clear, so B is added), and i=2 checks bit 1 (set). The result is [B].
     */
    private fun sortMatchUsers(bean: GameQuickMatchBean): List<GameQuickUserBeanItem> {
        val allUsers: MutableList<GameQuickUserBeanItem> = ArrayList()
        val notConfirmedUsers: MutableList<GameQuickUserBeanItem> = ArrayList()
        allUsers.addAll(bean.innerList)
        allUsers.addAll(bean.outerList)
        // No users means an empty result, which makes the 101 branch skip all dialog handling.
        if (allUsers.isEmpty()) {
            return ArrayList()
        }

        val notConfirmedInner: MutableList<GameQuickUserBeanItem> = ArrayList()
        val notConfirmedOuter: MutableList<GameQuickUserBeanItem> = ArrayList()

        // value 的每一位对应一个用户的确认状态，高位在前，0 表示未确认
        val size = allUsers.size
        for (i in 0 until size) {
            val confirmBit = 1 shl (size - 1 - i)
            if ((confirmBit and bean.value) == 0) {
                if (i < bean.innerList.size) {
                    notConfirmedInner.add(allUsers[i])
                } else {
                    notConfirmedOuter.add(allUsers[i])
                }
            }
        }

        // Inner entries come before outer ones and each group keeps its list order, so index 0 is
        // the first unconfirmed inner user if one exists.
        notConfirmedUsers.addAll(notConfirmedInner)
        notConfirmedUsers.addAll(notConfirmedOuter)
        return notConfirmedUsers
    }

    /**
     * Used only to build the log text for an incoming notification.
     */
    private fun describeMatchType(type: Int): String {
        return when (type) {
            0 -> "开始匹配"
            1 -> "匹配成功"
            2 -> "匹配取消"
            3 -> "有人拒绝"
            4 -> "全部确认"
            5 -> "房间已就绪"
            6 -> "游戏已开始关闭loading弹窗"
            101 -> "确认超时"
            102 -> "建房超时"
            103 -> "游戏开始超时"
            104 -> "游戏启动失败"
            105 -> "服务器要求客户端创建房间"
            106 -> "服务器要求客户端进入房间"
            else -> "未知通知"
        }
    }

    /**
     * Returns the Chinese yes/no words used in the progress log lines.
     */
    private fun getBoolText(value: Boolean): String = if (value) "是" else "否"

    @JvmStatic
    fun formatCountdown(totalSeconds: Long): String {
        // Hours are not capped at 24: 90000 seconds gives 25:00:00.
        val hour = totalSeconds / 3600
        val minute = (totalSeconds % 3600) / 60
        val second = totalSeconds % 60
        return "%02d:%02d:%02d".format(hour, minute, second)
    }
}
