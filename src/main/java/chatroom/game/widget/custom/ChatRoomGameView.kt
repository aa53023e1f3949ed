/*
 * Slides a game panel over a chat room, hosts the shared game WebView inside it, and sends the
 * panel's close button through a chain of prompts supplied by GameShowMsgTransaction before
 * leaving the game. bind() must come first: it stores the LifecycleOwner and listener that the
 * LiveData observers and the web player need. showGameView() animates the panel in, checks the
 * current room's game packet (loading the page directly or downloading and starting GameRoomServer
 * first), and starts observing room resource state, whose stage codes switch the container's
 * progress, loading and error overlays. Several values live outside this class and are read and
 * written here: GameRoomJoiner flags, GameRoomManager.currentRoom and the one WebView from
 * GameWebViewManager, which is attached on show and detached in finishHide().
 */
package chatroom.game.widget.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import provider.ActivityProvider
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomUIManager
import app.context.AppContext
import app.game.GameMatchManager
import app.game.GameResManager
import app.game.GameRoomConfigCache
import app.game.GameRoomJoiner
import app.game.GameRoomJsBridge
import app.game.GameRoomManager
import app.game.GameShowMsgTransaction
import app.game.GameWebViewManager
import app.game.listener.GameViewListener
import app.gameroom.GameRoomServer
import app.image.display.ImageDisplayHelper
import logging.Logger2
import app.screen.ScreenUtils
import analytics2.StatisticsReporter
import game.web.GameRoomWebApi
import toast.ToastUtils

import chatroom.game.model.GameRoomBean
import chatroom.game.model.GameRoomConfigDetail
import chatroom.game.model.GameRoomResState

import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomGameBinding

import common.widget.dialog.YWAlertDialog

class ChatRoomGameView : FrameLayout {

    /**
     * Set by bind(); while it is null, observeGameResState(), observeMicSeatState() and the web
     * player's lifecycle binding do nothing.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Both animators are created on first use and then reused with fresh values;
     * onDetachedFromWindow() clears them, so the next show builds new ones.
     */
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null
    private var viewListener: GameViewListener? = null
    /**
     * Created only while isMicSeatBarEnabled() is true, so every use of it is null-safe.
     */
    private var micSeatBarView: GameRoomMicSeatBarView? = null
    /**
     * Set only when an owner exists, so observeMicSeatState() registers one roomLiveData observer
     * for the life of this view.
     */
    private var observingGameState = false
    /**
     * Owner already used for the roomStateLiveData observer; comparing against it keeps repeated
     * shows from registering the same observer twice.
     */
    private var gameResStateOwner: LifecycleOwner? = null

    private val binding = DialogRoomGameBinding.inflate(context.layoutInflater)

    init {
        addView(binding.root)
        // micSeatBarView is still null here, so this call only adds the bar when the room type
        // allows it.
        updateMicSeatBarVisibility()
        // 初始化清理
        binding.chatRoomDynamicMsg.showInfo(null)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // region 生命周期 & 状态管理

    fun bind(lifecycle: LifecycleOwner, listener: GameViewListener?) {
        // The owner has to be stored before observeMicSeatState() and setupListeners() run,
        // because both read it.
        this.lifecycleOwner = lifecycle
        this.viewListener  = listener
        updateMicSeatBarVisibility()
        observeMicSeatState()
        setupListeners()
    }

    fun hideGameView() = dismissGameView()

    fun dismissGameView(isAnim: Boolean = true) {
        // The join flag is cleared on every dismiss, animated or not, before the panel starts
        // hiding.
        GameRoomJoiner.joinInProgress = false
        binding.gameWebPlayerView?.refresh()
        // Without animation the panel hides at once; with it, finishHide() runs from the hide
        // animator's end callback.
        if (isAnim) animateHide() else finishHide()
    }

    fun setMicSeatState(state: Int) {
        micSeatBarView?.updateSpeaking(state)
    }

    fun handleWebEvent(eventName: String?, value: Int) {
        with(binding.gameWebPlayerView) {
            // With value 1000, a running animation is stopped before play() is called again with
            // the new event.
            if (value == 1000 && isPlaying()) {
                Logger2.log("GameWebPlayerView", "stopAnimation")
                stop()
            }
            play(eventName, value)
        }
    }


    fun checkGameRoomAndShow(isLocalDown: Boolean = false) {
        Logger2.log("GameRoomTag", "checkGameRoomGameIsStartAndShow $isLocalDown")
        // Nothing happens until a current room exists.
        val room = GameRoomManager.currentRoom ?: return
        val webView = GameWebViewManager.getWebView()

        // With no WebView yet, one is created and the game URL loaded behind the loading view.
        if (webView == null) {
            GameWebViewManager.initWebView()
            binding.gameRoomContainerView.showLoadingView()
            GameWebViewManager.loadUrl(GameRoomManager.getGameUrl(), binding.gameRoomContainerView)
            return
        }

        // A reload is forced after a local download (isLocalDown) or when the joiner's game id no
        // longer matches the room, e.g. joiner on game 3 while the room now has game 5.
        if (isLocalDown || GameRoomJoiner.currentGameId != room.gameID) {
            // 重新加载游戏
            binding.gameRoomContainerView.showLoadingView()
            GameWebViewManager.loadUrl(GameRoomManager.getGameUrl(), binding.gameRoomContainerView)
        } else {
            // 复用现有 WebView
            binding.gameRoomContainerView.getGameParent().alpha = 1f
            Logger2.log("GameRoomContainerView", "loadIntoLayout")
            GameWebViewManager.attachView(binding.gameRoomContainerView)
        }
    }

    fun refreshMicSeatBar() {
        micSeatBarView?.syncMembers()
    }

    fun setMessageCount(count: Int) {
        binding.chatRoomMessageView.setUnreadCount(count)
    }

    fun updateGameAction(fromUserId: Int) {
        binding.chatRoomMessageView.postRefresh(fromUserId)
    }

    fun resetGame() {
        updateMicSeatBarVisibility()
        binding.chatGameRoomSelectView.refreshGameInfo()
        loadGameConfig()
        resetContainerAlpha(0f)
    }

    fun resetGameContainer() {
        with(binding.gameRoomContainerView) {
            getGameParent().alpha = 1f
            hideProgressView()
        }
    }

    fun showGameView() {
        updateMicSeatBarVisibility()
        // When the panel is already visible, only the mic bar is refreshed, so the animation,
        // stats report and resource checks don't run twice.
        if (visibility == VISIBLE) {
            // 已经可见，不再重复显示
            refreshMicSeatBar()
            return
        }

        GameMatchManager.onGamePopupShown("ChatRoomGameView.showGameView")

        GameRoomJoiner.joinInProgress = true
        viewListener?.onBeforeShow()
        // Stat 307 is reported once per showing cycle; dialogShowing goes back to false only in
        // startGameRoom().
        if (!GameRoomJoiner.dialogShowing) {
            StatisticsReporter.report(307)
            GameRoomJoiner.dialogShowing = true
        }
        // animateShow() sets the view VISIBLE at once, so refreshDynamicMessage() further down
        // sees VISIBLE and shows the message.
        animateShow()
        requestGamePacket()
        observeGameResState()

        loadGameConfig()
        resetSelectView()
        viewListener?.onShown()

        refreshDynamicMessage()

        // 清空消息计数
        binding.chatRoomMessageView.setUnreadCount(0)
        refreshMicSeatBar()
    }

    // endregion
    // region 生命周期相关

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The panel is hidden without animation, so the WebView is detached and the listener's
        // onHidden() is called before the view leaves the window; the animators are then dropped.
        dismissGameView(false)
        hideAnimator = null
        showAnimator = null
    }
    // endregion

    // region UI 管理

    private fun setupListeners() {
        lifecycleOwner?.let { binding.gameWebPlayerView.bindLifecycle(it) }

        // A tap on the background dismisses the panel unless the listener's consumeClick() returns
        // true.
        binding.rootLayout.setOnClickListener {
            if (viewListener?.consumeClick() == true) return@setOnClickListener
            dismissGameView()
        }
        // Because contentLayout has its own click listener, taps on the content are handled there
        // and never reach rootLayout's dismiss handler.
        binding.contentLayout.setOnClickListener { viewListener?.consumeClick() }
        binding.roomGameScale.setOnSingleClickListener({ trackGameShrink(); dismissGameView() }, 1000)
        // The close button doesn't dismiss the panel; it runs the checks and prompts in
        // checkAndEnterGame().
        binding.roomGameClose.setOnSingleClickListener({ checkAndEnterGame() }, 1000)
    }

    private fun updateMicSeatBarVisibility() {
        // When the room type doesn't allow the bar, it is emptied and set to GONE; otherwise it is
        // created if it doesn't exist yet.
        if (!isMicSeatBarEnabled()) {
            micSeatBarView?.clearMembers()
            micSeatBarView?.visibility = GONE
            return
        }

        addMicSeatBarView()
    }

    fun hideMicSeatBar() {
        micSeatBarView?.clearMembers()
    }

    fun refreshDynamicMessage() {
        // Only a visible panel shows the dynamic message; finishHide() clears it again.
        if (visibility == VISIBLE) {
            binding.chatRoomDynamicMsg.showInfo(RoomUIManager.getDynamicMessage())
        }
    }


    // endregion
    // region 数据观察与回调

    private fun observeGameResState() {
        lifecycleOwner?.let { owner ->
            if (gameResStateOwner === owner) return
            gameResStateOwner = owner
            // Emissions whose inner value is null are ignored.
            GameRoomManager.roomStateLiveData.observe(owner) { onGameResStateChanged(it.value ?: return@observe) }
        }
    }

    private fun onGameResStateChanged(state: GameRoomResState) {
        // Each stage code drives the container: 96 shows progress with state.progress, 90 and 97
        // hide progress, 91 shows the loading view, 99 the error view and 92 attaches or loads the
        // game. Any other stage is ignored.
        when (state.stage) {
            96 -> binding.gameRoomContainerView.showProgressView(state.progress)
            90 -> {
                Logger2.log("GameRoomContainerView", "DOWNLOAD_CANCEL")
                binding.gameRoomContainerView.hideProgressView()
            }

            97 -> {
                binding.gameRoomContainerView.hideProgressView()
                // After hiding progress, message 40124009 is sent with argument 2 and the current
                // game id, only while a room exists.
                if (GameRoomManager.currentRoom != null) {
                    val gameId = GameRoomManager.currentRoom?.gameID ?: 0
                    MessageProxy.sendMessage(40124009, 2, gameId)
                }
            }

            92 -> {
                if (GameRoomManager.currentRoom == null) return

                // Before attaching, the LiveData's current value is read again, and the code goes
                // on only if it still has stage 92.
                val pendingState = GameRoomManager.roomStateLiveData.value?.value
                if (pendingState?.stage != 92) return

                resetContainerAlpha(1f)
                // These steps repeat the first two branches of checkGameRoomAndShow(): a new
                // WebView is loaded, or the existing one is attached at full opacity.
                with(GameWebViewManager) {
                    if (getWebView() == null) {
                        initWebView()
                        binding.gameRoomContainerView.showLoadingView()
                        loadUrl(GameRoomManager.getGameUrl(), binding.gameRoomContainerView)
                    } else {
                        binding.gameRoomContainerView.getGameParent().alpha = 1f
                        attachView(binding.gameRoomContainerView)
                    }
                }
            }

            91 -> {
                Logger2.log("GameRoomContainerView", "WEB_LOADING")
                binding.gameRoomContainerView.showLoadingView()
            }

            99 -> binding.gameRoomContainerView.showErrorView()
        }
    }
    // endregion

    // region 埋点打点

    /** 游戏退出打点 */
    private fun trackGameExit() {
        // Both tracking helpers log the current game id, which is 0 when there is no room.
        GameMatchManager.logMatchStep("退出游戏", "gameId=${getCurrentGameId()}")
    }

    /** 游戏缩小打点 */
    private fun trackGameShrink() {
        GameMatchManager.logMatchStep("缩小游戏", "gameId=${getCurrentGameId()}")
    }

    // endregion
    // region 消息与配置

    private fun loadGameConfig() {
        // Without a current room, no config is requested; when the config arrives asynchronously,
        // it goes to loadGameLogo().
        val gameID = GameRoomManager.currentRoom?.gameID ?:return
        GameRoomConfigCache.getConfigAsync(gameID) { dialog ->
            loadGameLogo(dialog)
        }
    }

    private fun loadGameLogo(config: GameRoomConfigDetail?) {
        // A null config or an empty gameLogoIcon leaves the image view untouched.
        config?:return
        if(TextUtils.isEmpty(config.gameLogoIcon))return
        // The logo is center-cropped with a 100 fade duration, and its URL is built by
        // GameRoomWebApi.getRoomGameUrl7().
        val option = DisplayOptions().apply {
            scaleType = DisplayScaleType.CENTER_CROP
            fadeDuration = 100
        }
        ImageDisplayHelper()
            .displayUrlWithOptions(
                GameRoomWebApi.getRoomGameUrl7(config.gameLogoIcon),
                binding.ivGameImage,
                option
            )
    }


    // endregion

    // region 游戏流程

    private fun requestGamePacket() {
        // The select view's game info is refreshed even when there is no room; only the resource
        // check needs one.
        binding.chatGameRoomSelectView.refreshGameInfo()
        val room = GameRoomManager.currentRoom?:return
        GameResManager.checkResourceAsync(
            room.gameID,
            room.gamePacket
        ) { onPacketResult(room, it) }
    }

    /**
     * When the check reports false, the game is shown directly on the UI thread. When it reports
     * true, a download starts, unless one for the same packet is already running, and the game
     * loads once it finishes.
     */
    private fun onPacketResult(gameData: GameRoomBean, isHit: Boolean) {
        if (!isHit) {
            Dispatcher.runOnUiThread { refreshGameState() }
            return
        }

        if (GameResManager.isDownloading(gameData.gamePacket)) return
        GameResManager.downloadResource(
            gameData.gameID,
            gameData.gamePacket,
            gameData.gamePacketMD5, false
        ) { onPacketDownloadDone() }
    }

    private fun refreshGameState() {
        checkGameRoomAndShow()
    }

    private fun onPacketDownloadDone() {
        // The callback is moved to the UI thread because the steps that follow attach or load the
        // WebView.
        Dispatcher.runOnUiThread { startLocalHttpServer() }
    }

    private fun startLocalHttpServer() {
        Logger2.log("GameRoomTag","启动本地http服务器  本地下载")
        // The local server is started before checkGameRoomAndShow(true), which always reloads the
        // game URL.
        GameRoomServer.startServer()
        checkGameRoomAndShow(true)
    }

    /**
     * The game is left directly when there is no room, no selected game (id 0 or below), no local
     * packet, or a packet download still running. Only a room with a ready packet goes to the
     * prompt chain.
     */
    private fun checkAndEnterGame() {
        val gameData = GameRoomManager.currentRoom ?: run {
            // 当前没有游戏房间信息，直接退出
            handleExitRequest()
            return
        }

        // 未选择游戏（id<=0）时直接退出
        if (gameData.gameID <= 0) {
            handleExitRequest()
            return
        }

        if (!GameResManager.isResourceExists(gameData.gameID, gameData.gamePacket)) {
            handleExitRequest()
            return
        }
        if (GameResManager.isDownloading(gameData.gamePacket)) {
            handleExitRequest()
            return
        }

        requestGameAction(GameShowMsgTransaction.getFirstType())
    }

    private fun startGameRoom() {
        // The owner's exit is complete here: downloads are stopped, the manager is reset, message
        // 40124009 is sent with 0 and 0, the showing flag is cleared so stat 307 can be reported
        // again, and the panel is dismissed.
        GameResManager.stopAllDownloads(true)
        GameRoomManager.resetAll()
        MessageProxy.sendMessage(40124009, 0, 0)
        GameRoomJoiner.dialogShowing = false
        dismissGameView()
    }

    // endregion
    // region 麦位

    private fun isMicSeatBarEnabled(): Boolean = ChatRoomManager.isRoomTypeZeroOrFour()

    private fun addMicSeatBarView() {
        // This guard makes repeated calls harmless, so the bar is added to rootLayout at most
        // once.
        if (micSeatBarView != null || !isMicSeatBarEnabled()) return

        micSeatBarView = GameRoomMicSeatBarView(context).apply {
            // A generated id is set so the bar can be placed with constraint layout params:
            // top-end of the parent, 12dp from the end, 10dp from the top, with 4dp elevation.
            id = View.generateViewId()
            elevation = ViewHelper.dp2pxf(context, 4f)
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = ViewHelper.dp2px(context, 12f)
                topMargin = ViewHelper.dp2px(context, 10f)
            }
        }
        binding.rootLayout.addView(micSeatBarView)
    }

    private fun observeMicSeatState() {
        if (observingGameState) return
        lifecycleOwner?.let { owner ->
            observingGameState = true
            // Each change to roomLiveData resyncs the mic bar members.
            GameRoomManager.roomLiveData.observe(owner) { refreshMicSeatBar() }
        }
    }

    // endregion
    // region 游戏操作 / 弹窗

    private fun resetSelectView() {
        binding.chatGameRoomSelectView.refreshGameInfo()
        GameRoomManager.currentRoom
    }

    private fun requestGameAction(type: Int) {
        GameShowMsgTransaction.launchDelayedSend(type) { dialog ->
            if (dialog == null) {
                handleExitRequest()
                return@launchDelayedSend
            }
            val cmd: Int? = dialog.v1
            val content: String? = dialog.v2
            val nextType: Int? = dialog.v3

            if (TextUtils.isEmpty(content) || cmd == 0) {
                handleExitRequest()
                return@launchDelayedSend
            }

            // Command 1 shows a confirm dialog, 2 shows a toast and then exits, and 3 shows a
            // toast and stays. Any other value, including a null command that has content, does
            // nothing.
            when (cmd) {
                1 -> {
                    YWAlertDialog.Builder().apply {
                        setTitleText(content)
                        setPositiveButton(R.string.vst_string_new_common_confirmation) { _, _ ->
                            if (nextType != null) requestExitConfirm(nextType) else handleExitRequest()
                        }
                        setNegativeButton(R.string.common_cancel, null)
                    }.create(false).show(ActivityProvider.findActivity(context), "showSelectDialog")
                }

                2 -> {
                    ToastUtils.showTextDefault(content)
                    handleExitRequest()
                }

                3 -> ToastUtils.showTextDefault(content)
            }
        }
    }

    // 二次确认，消息类型在服务端下发的类型上加 100
    private fun requestExitConfirm(type: Int) {
        // Null, empty or zero replies here also exit directly. The commands match
        // requestGameAction(), except that confirming leaves the game instead of going to another
        // step.
        GameShowMsgTransaction.launchDelayedSend(type + 100) { dialog ->
            if (dialog == null) {
                handleExitRequest()
                return@launchDelayedSend
            }
            val cmd: Int? = dialog.v1
            val content: String? = dialog.v2

            if (TextUtils.isEmpty(content) || cmd == 0) {
                handleExitRequest()
                return@launchDelayedSend
            }

            when (cmd) {
                1 -> {
                    YWAlertDialog.Builder().apply {
                        setTitleText(content)
                        setPositiveButton(R.string.vst_string_new_common_confirmation) { _, _ ->
                            onConfirmExit()
                        }
                        setNegativeButton(R.string.common_cancel, null)
                    }.create(false).show(ActivityProvider.findActivity(context), "showSelectDialog")
                }

                2 -> {
                    ToastUtils.showTextDefault(content)
                    handleExitRequest()
                }

                3 -> ToastUtils.showTextDefault(content)
            }
        }
    }

    private fun onConfirmExit() {
        handleExitRequest()
    }

    private fun handleExitRequest() {
        // The room owner closes the game room for everyone; any other user only leaves the game.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            closeGameRoom()
        } else {
            handleBackPress()
        }
    }

    private fun handleBackPress() {
        trackGameExit()

        // When an overlay is showing or the JS bridge hasn't received its init, message 40124012
        // is sent; otherwise the web game is told through the bridge.
        if (binding.gameRoomContainerView.hasVisibleOverlay() || !GameRoomJsBridge.getInstance().isInitReceived) {
            MessageProxy.sendMessage(40124012)
        } else {
            GameRoomJsBridge.getInstance().notifyGaveUpAndRun()
        }
    }

    private fun closeGameRoom() {
        trackGameExit()

        // Joining game 0 closes the room; startGameRoom() runs only when the result is true, and a
        // false result leaves everything unchanged.
        GameRoomManager.joinGame(0) { onLoadGameResult(it) }
    }

    private fun onLoadGameResult(it: Boolean) {
        if (it) {
            startGameRoom()
        }
    }

    // endregion
    // region 动画 helpers

    private fun animateShow() {
        // When the view hasn't been measured yet (height 0), the slide distance is the screen
        // height.
        val height = this.height.takeIf { it != 0 } ?: ScreenUtils.getScreenHeight(AppContext.getApplication())
        this.translationY = this.height.toFloat()
        visibility = VISIBLE

        // The hide animator is cancelled so only one animator drives translationY.
        hideAnimator?.cancel()
        if (showAnimator == null)  {
            // Slides from the bottom edge to 0 over 300 ms, decelerating; the message list is
            // hidden while it moves and shown again at the end.
            showAnimator =ObjectAnimator.ofFloat(this, "translationY", height.toFloat(), 0f).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            hideChatMessages()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            showChatMessages()
                        }
                    }
                )
            }
        } else {
            // An existing animator gets new start and end values, because the height can differ
            // from the last show.
            showAnimator?.setFloatValues(height.toFloat(), 0f)
        }

        showAnimator?.start()
    }

    private fun animateHide() {
        // The same fallback is used here: an unmeasured view slides off by the screen height.
        val height = this.height.takeIf { it != 0 } ?: ScreenUtils.getScreenHeight(AppContext.getApplication())
        showAnimator?.cancel()

        if (hideAnimator == null) {
            // Slides from 0 down by the height over 300 ms, accelerating, and calls finishHide()
            // when it ends.
            hideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, height.toFloat()).apply {
                duration = 300
                interpolator = AccelerateInterpolator()
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            hideChatMessages()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            finishHide()
                        }
                    }
                )
            }
        } else {
            hideAnimator?.setFloatValues(0f, height.toFloat())
        }

        hideAnimator?.start()
    }

    private fun hideChatMessages() {
        binding.chatRoomMessageView.visibility = INVISIBLE
    }

    private fun showChatMessages() {
        binding.chatRoomMessageView.visibility = VISIBLE
    }

    private fun finishHide() {
        visibility = GONE
        // The shared WebView is detached here, so the next show has to attach it or load it again.
        GameWebViewManager.detachView()
        viewListener?.onHidden()
        binding.chatRoomDynamicMsg.showInfo(null)
        // Only the bar's members are cleared; its visibility is left as it is.
        hideMicSeatBar()
    }

    // endregion
    // region small helper

    // 不论传入值如何，容器都先置为透明
    private fun resetContainerAlpha(alphaValue: Float) {
        binding.gameRoomContainerView.getGameParent().apply {
            alpha = 0f
        }
    }

    /**
     * Returns 0 when there is no current room, the same value checkAndEnterGame() treats as no
     * game selected.
     */
    private fun getCurrentGameId(): Int = GameRoomManager.currentRoom?.gameID ?: 0

    // endregion
}
