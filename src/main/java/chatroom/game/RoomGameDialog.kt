/*
 * Shows the room's game in a bottom-sheet dialog. On creation it registers for a fixed set of
 * global message IDs and marks a join as in progress. It then builds its views, loads or
 * reattaches the shared game WebView into the container, and follows the resource-state stages
 * published by GameRoomManager.roomStateLiveData. Incoming messages drive WebView reloads, video
 * overlay playback, logo refreshes and the share dialog. The close button runs a quit flow that
 * branches for the room owner and for other users, and a successful quit resets the game managers
 * and dismisses the dialog. onDestroyView undoes what onCreateView set up, so the two must stay
 * paired.
 */
package chatroom.game

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import provider.ActivityProvider
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.game.GameResManager
import app.game.GameRoomConfigCache
import app.game.GameRoomJoiner
import app.game.GameRoomJsBridge
import app.game.GameRoomManager
import app.game.GameWebViewManager
import app.gameroom.GameRoomServer
import app.handler.MessageListener
import app.handler.WeakHandler
import app.gift.ImageManagerHolder
import logging.Logger2
import app.prefs.UserSettings
import analytics2.StatisticsReporter
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomGameBinding
import common.widget.YWAnimationDialogFragment
import common.widget.dialog.YWAlertDialog
import game.web.GameRoomWebApi
import invitation.ui.GameShareDialog
import message.model.GiftNotifyData
import toast.ToastUtils
import java.util.LinkedHashSet

/**
 * The class implements MessageListener so that the WeakHandler built with this instance can
 * deliver the registered global messages to handleMessage.
 */
class RoomGameDialog : YWAnimationDialogFragment(), MessageListener {
    /**
     * Every ID in mStatusMessages is registered with MessageProxy through this single handler, and
     * unregisterMessages must pass the same handler for removal to match.
     */
    private val mHandler = WeakHandler(this)
    private lateinit var viewBinding: DialogRoomGameBinding
    /**
     * Holds the IDs this dialog has registered. registerMessages checks it so that an ID is never
     * registered twice with mHandler.
     */
    private val mMessageSet = LinkedHashSet<Int>()

    // 弹框打开期间监听的消息
    private val mStatusMessages = intArrayOf(
            40124010,
            40124011,
            40124002,
            40124003,
            40124006,
            40124008
    )

    /**
     * The binding is created here before anything else uses it. Message registration and the
     * joinInProgress flag are set here and reversed in onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogRoomGameBinding.inflate(inflater, container, false)
        registerMessages(mStatusMessages)
        GameRoomJoiner.joinInProgress = true
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterMessages(mStatusMessages)
        // The shared WebView is only detached here, not destroyed. A later dialog can reattach it
        // when the cached game ID still matches the current room (see
        // checkGameRoomGameIsStartAndShow).
        viewBinding.gameWebPlayerView.refresh()
        GameWebViewManager.detachView()
        GameRoomJoiner.joinInProgress = false
    }

    override val windowAnimationStyle: Int get() {
        return R.style.BottomDialogAnimation
    }

    /**
     * Window settings are applied in onStart because the dialog window exists by then. Back press
     * and outside touches cancel the dialog.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            if (window != null) {
                // The transparent background plus full width, wrapped height and bottom gravity
                // make the content sit as a sheet over a 50% dim.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = window.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.dimAmount = 0.5f
                window.attributes = layoutParams
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        val gameRoomJoiner = GameRoomJoiner
        // dialogShowing ensures the 307 report is sent once per game session rather than on every
        // reopen; only requestQuit clears it.
        if (!gameRoomJoiner.dialogShowing) {
            StatisticsReporter.report(307)
            gameRoomJoiner.dialogShowing = true
        }
    }

    private fun initView() {
        // initGameView must run first because it triggers the resource check whose progress the
        // observer in initWebParentLayout reports.
        initGameView()
        initGameData()
        initWebParentLayout()
    }

    /**
     * 有当前游戏时加载或挂载游戏 WebView
     *
     * @param isCallBack 为 true 时总是重新加载游戏地址
     */
    private fun checkGameRoomGameIsStartAndShow(isCallBack: Boolean = false) {
        // The game parent is made fully opaque before the WebView is shown. The 40124002 message
        // sets it to 0 to hide it.
        checkGameRoomGame(1f)
        Logger2.info("GameRoomTag", "checkGameRoomGameIsStartAndShow $isCallBack")
        // Nothing is loaded when no room is current.
        if (GameRoomManager.currentRoom != null) {
            val webView = GameWebViewManager.getWebView()
            if (webView == null) { // 如果为空，直接做加载处理
                GameWebViewManager.initWebView()
                GameWebViewManager.loadUrl(GameRoomManager.getGameUrl(), viewBinding.gameRoomContainerView)
            } else {
                // Example: the cached WebView last joined game 5 and the current room has gameID
                // 7, so the URL is reloaded. With both at 7 and isCallBack false, the existing
                // page is only attached.
                if (isCallBack || GameRoomJoiner
                                .currentGameId != GameRoomManager.currentRoom!!.gameID
                ) {
                    // 缓存的webView，加载的游戏id和当前游戏id不一致时，需要做游戏切换处理（reload）
                    GameWebViewManager.loadUrl(GameRoomManager.getGameUrl(), viewBinding.gameRoomContainerView)
                } else { // webView不为空且游戏id一致，做挂载处理
                    GameWebViewManager.attachView(viewBinding.gameRoomContainerView)

                }
            }
        }
    }

    private fun initGameView() {
        // The player view is bound to this fragment's lifecycle so its playback follows the
        // dialog's start and stop.
        viewBinding.gameWebPlayerView.bindLifecycle(this)
        // A tap on the root outside the content dismisses the dialog.
        viewBinding.rootLayout.setOnClickListener { view: View? -> dismissAllowingStateLoss() }
        // This empty listener consumes taps on the content so they do not fall through to the
        // root's dismiss handler.
        viewBinding.contentLayout.setOnClickListener { view: View? -> }
        // The scale button only dismisses. It skips the quit flow and leaves GameRoomManager state
        // untouched.
        viewBinding.roomGameScale.setOnSingleClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismissAllowingStateLoss()
            }
        }, 1000)
        // The close button goes through checkCancelGame, which may quit at once, show a toast or
        // ask for confirmation.
        viewBinding.roomGameClose.setOnSingleClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                checkCancelGame()
            }
        }, 1000)

        updateGameLogo()
        viewBinding.chatGameRoomSelectView.refreshGameInfo()
        GameRoomManager.currentRoom?.let {
            // A false result shows the game straight away. A true result starts a download unless
            // one is already running for this packet; when that download finishes, the local
            // server is started and the game reloads with isCallBack true. Both callbacks are
            // posted to the UI thread because they touch views.
            GameResManager.checkResourceAsync(it.gameID, it.gamePacket) { isReady ->
                if (!isReady) {
                    Dispatcher.runOnUiThread { checkGameRoomGameIsStartAndShow() }
                } else {
                    // This check keeps a second download of the same packet from starting when the
                    // dialog is reopened mid-download.
                    if (!GameResManager.isDownloading(it.gamePacket)) {
                        GameResManager.downloadResource(it.gameID, it.gamePacket, it.gamePacketMD5, false) {
                            Dispatcher.runOnUiThread {
                                Logger2.info("GameRoomTag", "启动本地http服务器  本地下载")
                                GameRoomServer.startServer()
                                checkGameRoomGameIsStartAndShow(true)
                            }
                        }
                    }
                }
            }
        }
        showDefaultView()
    }

    private fun initGameData() {
    }

    private fun initWebParentLayout() {
        // The observer is tied to this fragment, so updates stop with its lifecycle. A null from
        // take() ends handling for that update.
        GameRoomManager.roomStateLiveData
                .observe(this) { holder ->
                    val state = holder.take() ?: return@observe
                    // 按资源状态阶段更新容器
                    when (state.stage) {
                        // At stage 96 the container shows a progress view filled from
                        // state.progress.
                        96 -> viewBinding.gameRoomContainerView.showProgressView(
                                state.progress
                        )

                        99 -> viewBinding.gameRoomContainerView.showErrorView()

                        // At stage 97 the progress view is hidden and 40124009 is broadcast with 2
                        // and the game ID. The ID falls back to 0 if the room is cleared in
                        // between.
                        97 -> {
                            viewBinding.gameRoomContainerView.hideProgressView()
                            if (GameRoomManager.currentRoom != null) {
                                val gameId = GameRoomManager.currentRoom?.gameID ?: 0
                                GameRoomManager.currentRoom?.gameID
                                MessageProxy.sendMessage(
                                        40124009,
                                        2, gameId
                                )
                            }
                        }

                        90, 91 -> viewBinding.gameRoomContainerView.hideProgressView()

                        // At stage 92 the container shows the delayed loading view, then re-reads
                        // the live value with peekValue, which does not consume it, and continues
                        // only if the stage is still 92. It then loads or attaches the WebView the
                        // same way as checkGameRoomGameIsStartAndShow, but without comparing game
                        // IDs.
                        92 -> {
                            viewBinding.gameRoomContainerView.showDelayedLoadingView()
                            if (GameRoomManager.currentRoom != null) {
                                val resState = GameRoomManager.roomStateLiveData.value
                                if (resState != null) {
                                    val currentResState = resState.peekValue()
                                    if (currentResState != null && currentResState.stage == 92) {
                                        checkGameRoomGame(1f)
                                        if (GameWebViewManager.getWebView() == null) {
                                            GameWebViewManager.initWebView()
                                            GameWebViewManager.loadUrl(GameRoomManager.getGameUrl(), viewBinding.gameRoomContainerView)
                                        } else {
                                            GameWebViewManager.attachView(viewBinding.gameRoomContainerView)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
    }

    private fun updateGameLogo() {
        // The logo is left unchanged when there is no current room, the config is null or its
        // gameLogoIcon is empty. Otherwise the icon URL is built by getRoomGameUrl7 and loaded
        // center-cropped with a 100 fade.
        val gameInfo = GameRoomManager.currentRoom ?: return
        GameRoomConfigCache.getConfigAsync(gameInfo.gameID) { config ->
            config ?: return@getConfigAsync
            if (TextUtils.isEmpty(config.gameLogoIcon)) return@getConfigAsync
            val options = DisplayOptions().apply {
                scaleType = DisplayScaleType.CENTER_CROP
                fadeDuration = 100
            }
            ImageManagerHolder.getImageLoader()
                    .displayUrlWithOptions(
                            GameRoomWebApi.getRoomGameUrl7(config.gameLogoIcon),
                            viewBinding.ivGameImage,
                            options)
        }
    }

    /**
     * Only the game parent's alpha changes, so the container's own progress, error and loading
     * views stay visible either way.
     */
    private fun checkGameRoomGame(alpha: Float) {
        viewBinding.gameRoomContainerView.getGameParent().alpha = alpha
    }

    private fun showDefaultView() {
        viewBinding.chatGameRoomSelectView.refreshGameInfo()
        // With no current room a loading view is shown.
        if (GameRoomManager.currentRoom == null) {
            viewBinding.gameRoomContainerView.showLoadingView()
        }
        // 自动显示 选择游戏 列表
        if (ChatRoomManager.getRoom().ownerId == MasterManager.getMasterId()) {
            if (UserSettings.getGameRoomSelectedGame() == 0) {
                checkOwnerShowSelectGame()
            }
        }
    }

    /**
     * 显示 选择游戏 列表
     */
    private fun checkOwnerShowSelectGame() {
        // The owner and no-room checks are repeated here. The call is posted to the select view's
        // queue, so it runs after the current initialisation rather than inside onViewCreated.
        if (ChatRoomManager.getRoom().ownerId == MasterManager.getMasterId() && GameRoomManager.currentRoom == null) {
            viewBinding.chatGameRoomSelectView.let { selectView -> selectView.post { selectView.showGameSelectDialog() } }
        }
    }

    private fun checkCancelGame() {
        val currentGame = GameRoomManager.currentRoom
        // With no current room, or a gameID of 0 or below, the quit request is sent without any
        // prompt.
        if (currentGame == null) {
            requestQuit()
            return
        }
        val gameId = currentGame.gameID
        if (gameId <= 0) {
            requestQuit()
            return
        }
        // Owner path, in order: a null config quits at once; a game running in the foreground only
        // shows a toast; type 2 asks for confirmation in its own dialog; a ready state shows a
        // failure toast; otherwise the owner is asked to confirm.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) { // 房主退出
            GameRoomConfigCache.getConfigAsync(gameId) { config ->
                if (config == null) {
                    requestQuit()
                    return@getConfigAsync
                }
                if (GameRoomManager.isInForeground) {
                    ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip)
                    return@getConfigAsync
                }
                // 类型 2 的游戏使用单独的结束确认
                if (config.type == 2) {
                    showCloseGameDialogBySingle()
                    return@getConfigAsync
                }
                if (GameRoomManager.isReady()) {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_game_close_failed_text))
                    return@getConfigAsync
                }
                showCloseGame()
            }
        } else { // 普通用户退出
            // Path for other users, in order: a null config does nothing; a foreground game shows
            // a toast; type 2 leaves directly; a user still in the game is asked to confirm;
            // otherwise the user leaves directly.
            GameRoomConfigCache.getConfigAsync(gameId) { config ->
                if (config == null) return@getConfigAsync
                if (GameRoomManager.isInForeground) {
                    ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip)
                    return@getConfigAsync
                }
                if (config.type == 2) {
                    quitGameOtherUser()
                    return@getConfigAsync
                }
                if (GameRoomManager.isSelfInGame()) {
                    showOtherUserCloseGame();
                    return@getConfigAsync
                }
                quitGameOtherUser()
            }
        }
    }

    /**
     * 显示是否结束游戏的弹窗
     */
    private fun showCloseGame() {
        // Confirming calls requestQuit and cancelling does nothing. The dialog is shown on the
        // activity found from this fragment's context.
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_game_close_confirm)
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation) { dialog, which -> requestQuit() }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.create(false)
                .show(ActivityProvider.findActivity(context), "showCloseGame")
    }

    /**
     * 显示是否结束游戏的弹窗
     */
    private fun showOtherUserCloseGame() {
        // Confirming calls quitGameOtherUser, so the user leaves without ending the game for the
        // room.
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_game_playing_tip)
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation) { dialog, which -> quitGameOtherUser() }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.create(false)
                .show(ActivityProvider.findActivity(context), "showOtherUserCloseGame")
    }

    private fun quitGameOtherUser() {
        // When an overlay is visible or the bridge has not received its init, 40124012 is
        // broadcast. Otherwise the page is told through the JS bridge.
        if (viewBinding.gameRoomContainerView.hasVisibleOverlay() || !GameRoomJsBridge.getInstance()
                        .isInitReceived()
        ) { // 未接收到游戏的请求
            MessageProxy.sendMessage(40124012)
        } else { // 接收到游戏的请求
            GameRoomJsBridge.getInstance().notifyGaveUpAndRun()
        }
    }

    /**
     * 显示是否结束游戏的弹窗
     */
    private fun showCloseGameDialogBySingle() {
        // This dialog differs from showCloseGame only in its title. Confirming still calls
        // requestQuit.
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_game_close_cube_blaster_text)
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation) { dialog, which -> requestQuit() }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.create(false)
                .show(ActivityProvider.findActivity(context), "showCloseGameDialogBySingle")
    }

    private fun requestQuit() {
        // Joining game 0 is the quit request. Only on success are downloads stopped, managers
        // reset, 40124009 broadcast with 0 and 0, dialogShowing cleared and the dialog dismissed.
        // On failure the dialog stays open and shows nothing.
        GameRoomManager.joinGame(0) { isSuccess: Boolean ->
            if (isSuccess) {
                GameResManager.stopAllDownloads(true)
                GameRoomManager.resetAll()
                MessageProxy.sendMessage(40124009, 0, 0)
                GameRoomJoiner.dialogShowing = false
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * This method is public but relies on viewBinding, so calling it before onCreateView throws an
     * uninitialized-property error.
     */
    fun showBoxView(giftId: Int, roomName: String) {
        viewBinding.boxView.setVisibility(View.VISIBLE)
        viewBinding.boxView.show(giftId.toLong(), roomName)
    }

    private fun playRoomGameWebMp4(url: String, option: Int) {
        val videoPlayerView = viewBinding.gameWebPlayerView
        // Option 1000 stops any current playback before the new URL starts. Any other option goes
        // straight to play.
        if (option == 1000) {
            if (videoPlayerView.isPlaying()) {
                Logger2.info("GameWebPlayerView", "stopAnimation")
                videoPlayerView.stop()
            }
        }
        videoPlayerView.play(url, option)
    }

    /**
     * 注册全局广播
     *
     * @param messages messages
     */
    private fun registerMessages(messages: IntArray) {
        // Each ID is added to mMessageSet and registered only on its first appearance, so repeated
        // calls are harmless.
        for (messageId in messages) {
            if (!mMessageSet.contains(messageId)) {
                mMessageSet.add(messageId)
                MessageProxy.register(messageId, mHandler)
            }
        }
    }

    /**
     * 取消全局广播注册
     *
     * @param messages messages
     */
    private fun unregisterMessages(messages: IntArray) {
        // Every listed ID is removed and unregistered, including IDs that were never in the set.
        for (messageId in messages) {
            mMessageSet.remove(messageId)
            MessageProxy.unregister(messageId, mHandler)
        }
    }

    override fun handleMessage(message: Message?) {
        // Null messages are ignored, as are IDs that no branch below matches.
        if (message == null) return
        when (message.what) {
            40124003 -> checkGameRoomGameIsStartAndShow(true)

            40124006 -> {
                // The URL comes from obj and the play option from arg1. A null URL skips playback.
                val url = message.obj as String?
                val option = message.arg1
                if (url != null) {
                    playRoomGameWebMp4(url, option)
                }
            }
            // This message refreshes the game info and logo and hides the game parent with alpha
            // 0. The parent stays hidden until checkGameRoomGameIsStartAndShow sets it back to 1.
            40124002 -> {
                viewBinding.chatGameRoomSelectView.refreshGameInfo()
                updateGameLogo()
                checkGameRoomGame(0f)
            }
            40124008 -> GameShareDialog.show()
            40124010 -> {
                val data = message.obj as GiftNotifyData
            }

            40124011 -> {
                val data = message.obj as GiftNotifyData
            }
        }
    }
}
