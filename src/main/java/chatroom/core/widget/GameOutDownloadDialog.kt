/*
 * A dialog fragment that checks and downloads a mini-game's resources and then leads the user
 * through matchmaking, showing one of three layouts: download progress, waiting for a match, or
 * the match-confirm countdown. Two LiveData observers set up in initData drive most changes. One
 * reacts to match stage numbers from GameMatchManager and the other to resource stages from
 * GameRoomManager, and every view change goes through updateUI onto the UI thread. Two message ids
 * received through MessageProxy can close the dialog, and the waiting-time ticker reads its start
 * second from the match value stored in GameMatchManager. The Fragment lifecycle fixes the order:
 * arguments are read in onCreate, messages and binding are set up in onCreateView, observers start
 * in onViewCreated, and everything is released in onDestroyView.
 */
package chatroom.core.widget

import analytics2.StatisticsReporter
import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.context.AppContext
import chatroom.game.model.GameQuickUserBeanItem
import chatroom.game.model.GameRoomConfigDetail
import chatroom.game.model.GameRoomMatchState
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.GameOutDownloadDialogBinding
import common.widget.dialog.YWDialogFragment
import app.events2.OnceHolder
import app.game.GameMatchManager
import app.game.GameResManager
import app.game.GameRoomConfigCache
import app.game.GameRoomManager
import app.gift.ImageLoader2
import logging.Logger2
import app.handler.MessageListener
import app.handler.WeakHandler
import app.prefs.UserSettings
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomEntryManager
import game.web.GameRoomWebApi

/**
 * 小游戏资源下载对话框
 * 用于展示小游戏资源下载进度
 */
class GameOutDownloadDialog : YWDialogFragment(), MessageListener {

    private var animator: ObjectAnimator? = null

    /**
     * Built once by startExpandCollapseAnimation and reused on later calls, then cancelled in
     * onDestroyView.
     */
    private var animatorSet: AnimatorSet? = null

    private var animatorDownloadSet: AnimatorSet? = null

    /**
     * Main-looper handler for WaitTimeTicker. It is non-null only while the ticker runs, and
     * stopInfiniteTimer sets it to null so the ticker's own repost does nothing after a stop.
     */
    private var handler: Handler? = null

    /**
     * Read from arguments in onCreate; it stays 0 if no arguments were set.
     */
    private var gameId: Int = 0

    /**
     * Countdown animator of the confirm view. Any switch to another match layout cancels it, and
     * its end listener sets it back to null.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * Empty when the argument is missing, because onCreate falls back to "" for a null string.
     */
    private var gamePacket: String = ""

    private var gamePacketMD5: String = ""

    //小游戏是否在房间内
    private var isGameRoom: Boolean = false

    /**
     * 已注册消息的集合，用于跟踪需要使用处理代码并在不再使用时注销的消息
     */
    private val mMessageSet: MutableSet<Int> = mutableSetOf()

    /** 处理消息 */
    private val mHandler: WeakHandler = WeakHandler(this)

    /**
     * The only ids handleMessage acts on. They are registered in onCreateView and unregistered in
     * onDestroyView.
     */
    private val mStatusMessages = intArrayOf(
        40120383,
        40120004
    )

    /**
     * Non-null only between onCreateView and onDestroyView. Every UI method reaches views through
     * binding?, so callbacks that arrive after the view is gone do nothing.
     */
    private var binding: GameOutDownloadDialogBinding? = null

    /**
     * Must run after the view exists, because both observers use viewLifecycleOwner and are
     * therefore removed when the view is destroyed.
     */
    fun initData() {
        GameMatchManager.matchLiveData.observe(
            viewLifecycleOwner,
            Observer { holder: OnceHolder<GameRoomMatchState?> ->
                val state = holder.value
                if (state != null) {
                    Logger2.info("GameRoomMatchTag", "GameRoomMatchStage:${state.stage}")
                    when (state.stage) {

                        // Stage 2 shows the cancellable waiting view. If no start second is
                        // stored, it stores one second before now, so the first tick already reads
                        // 1: at now = 5000 it stores 4999, and the ticker shows 5000 - 4999 = 1.
                        2 -> {
                            updateUI {
                                if (GameMatchManager.getMatchValue() == 0L) {
                                    GameMatchManager.setMatchValue(System.currentTimeMillis() / 1000 - 1) //扣一秒
                                }
                                showMatchView(true)
                            }
                        }

                        // Stage 3 stops the ticker and zeroes the stored start second before
                        // showing the confirm view. Both settings are force-unwrapped here and
                        // later parsed with toLong, so a null value throws here and a non-numeric
                        // value throws in showMatchConfirmView.
                        3 -> {
                            updateUI {
                                Logger2.info("GameRoomMatchTag", "MATCH_SUCCESS_SHOW")
                                GameRoomManager.isInForeground = false
                                resetCountDownTimer() // 停止无限计时器
                                val fastGameMatchSuccessTime =
                                    UserSettings.getFastGameMatchSuccessTime()!!
                                val fastGameMatchWaitTime = UserSettings.getFastGameMatchWaitTime()!!
                                showMatchConfirmView(fastGameMatchSuccessTime, fastGameMatchWaitTime)
                            }
                        }

                        // Stage 4 stops the ticker outside updateUI, so it is stopped at once and
                        // not when the UI thread gets to it.
                        4 -> {
                            resetCountDownTimer()
                            updateUI {
                                showMatchConfirmedView()
                            }
                            val matchBean = GameMatchManager.matchState.value
                            // Only the user whose id equals the match value enters the room, and
                            // only when not already active in a room. joinRoom turns this own id
                            // into 0.
                            if (matchBean != null && matchBean.value == MasterManager.getMasterId()) {
                                if (!ChatRoomManager.isInRoomActive()){
                                    Logger2.info(
                                        "GameRoomMatchTag",
                                        "MATCH_ALL_CONFIRMED_CREATE_ROOM"
                                    )
                                    GameMatchManager.setMatchRequestId(System.currentTimeMillis())
                                    StatisticsReporter.report(1, 0, 0)
                                    joinRoom(
                                        MasterManager.getMasterId(),
                                        matchBean.outerList
                                    )
                                    GameRoomManager.isInForeground = false
                                    dismissAllowingStateLoss()
                                }
                            }
                        }

                        // Stage 5 enters the room with the match value as given, with no owner or
                        // active-room check, then marks the game as not in the foreground and
                        // closes.
                        5 -> {
                            Logger2.info(
                                "GameRoomMatchTag",
                                "MATCH_ROOM_READY_CREATE_ROOM"
                            )
                            val matchBean = GameMatchManager.matchState.value
                            if (matchBean != null) {
                                GameMatchManager.setMatchRequestId(System.currentTimeMillis())
                                StatisticsReporter.report(1, 0, 0)
                                joinRoom(
                                    matchBean.value,
                                    matchBean.outerList
                                )
                                GameRoomManager.isInForeground = false
                                dismissAllowingStateLoss()
                            }
                        }

                        // Stage 6 shows the waiting view without a cancel button and starts
                        // matching. If the start fails, the stored start second is cleared and the
                        // dialog closes.
                        6 -> {
                            updateUI {
                                showMatchView(false)
                            }
                            GameMatchManager.startMatchGame(gameId) { success, _ ->
                                if (!success) {
                                    GameMatchManager.setMatchValue(0)
                                    dismissAllowingStateLoss()
                                }
                            }
                        }

                        // Stage 7 takes exactly the same steps as stage 6.
                        7 -> {
                            updateUI {
                                showMatchView(false)
                            }
                            GameMatchManager.startMatchGame(gameId) { success, _ ->
                                if (!success) {
                                    GameMatchManager.setMatchValue(0)
                                    dismissAllowingStateLoss()
                                }
                            }

                        }
                    }
                }
            }
        )

        // 不在游戏房间内时先检查资源
        if (!isGameRoom){
            // The check runs only outside a game room. When isGameRoom is true, the dialog only
            // reacts to the two observers.
            GameResManager.checkResourceAsync(
                gameId,
                gamePacket,
                { isAllReady -> handleResourceDownload(isAllReady) } // 自动下载
            )
        }

        // Resource stages are ignored while a chat room is active. Stage 96 shows the reported
        // progress fraction, while 97 and 99 both reset the bar to 0.
        GameRoomManager.roomStateLiveData.observe(viewLifecycleOwner,
            Observer { h ->
                val resState = h.value
                if (resState != null && !ChatRoomManager.isInRoomActive()) {
                    when (resState.stage) {
                        96 -> {
                            updateUI {
                                val progress = resState.progress
                                showDownloadProgressView(progress)
                            }
                        }

                        97 -> {
                            updateUI {
                                showDownloadProgressView(0f)
                            }
                        }

                        99 -> {

                            updateUI {
                                showDownloadProgressView(0f)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * When the check reports true, this joins or starts a download. When it reports false, it
     * posts stage 7 unless the current stage is 2 or 7.
     */
    private fun handleResourceDownload(isAllReady: Boolean) {
        if (isAllReady) {

            //如果进场匹配已经在下载中
            val value = GameMatchManager.matchLiveData.value
            if (value != null) {
                val matchState = value.peekValue()
                // If stage 1 is already set, a download is running, so this shows that download's
                // current progress and returns without starting a second one.
                if (matchState != null && matchState.stage == 1) {
                    val roomStateHolder = GameRoomManager.roomStateLiveData.value
                    if (roomStateHolder != null) {
                        val roomState = roomStateHolder.value
                        if (roomState != null) {
                            val progress = roomState.progress
                            updateUI {
                                showDownloadProgressView(progress)
                            }
                        }
                    }
                    return
                }
            }

            // Stage 1 is set before the download starts, so any call made while it runs takes the
            // early return above.
            GameMatchManager.matchStateFlow.value = OnceHolder(GameRoomMatchState(1))
            GameResManager.downloadResource(
                gameId, gamePacket,
                gamePacketMD5, true
            ) {
                // The completion callback posts stage 7, the same value the other branch posts.
                GameMatchManager.matchStateFlow.value = OnceHolder(GameRoomMatchState(7))
            }

        } else {
            // A null holder or null state gives a null stage, which is neither 2 nor 7, so stage 7
            // is posted in that case too.
            if (GameMatchManager.matchStateFlow.value?.peekValue()?.stage != 2) {
                if (GameMatchManager.matchStateFlow.value?.peekValue()?.stage != 7) {
                    GameMatchManager.matchStateFlow.value = OnceHolder(GameRoomMatchState(7))
                }
            }
        }
    }

    /**
     * Stores the other players' list before entering the room and resets match state only
     * afterwards. The room id passed on is 0 when value is the user's own id, and value itself
     * otherwise.
     */
    private fun joinRoom(value: Int, outerList: List<GameQuickUserBeanItem>) {
        GameMatchManager.setMatchOuterList(outerList)
        RoomEntryManager.enterGameMatchRoom(
            AppContext.getTopActivity(),
            7,
            71,
            if (value == MasterManager.getMasterId()) 0 else value,
            gameId
        )
        GameMatchManager.resetMatchState()
    }

    /**
     * Stops any earlier ticker first so only one repost chain runs. The start second is seeded
     * only when none is stored, so a running match keeps counting from its original start.
     */
    private fun startInfiniteTimer() {
        stopInfiniteTimer() // 停止已存在的计时器
        handler = Handler(Looper.getMainLooper())
        if (GameMatchManager.getMatchValue() == 0L) {
            GameMatchManager.setMatchValue(System.currentTimeMillis() / 1000 - 1)
        }
        // Posts at once, so the label updates immediately instead of after the first second.
        handler?.post(runnable)
    }

    private fun stopInfiniteTimer() {
        // Removing the one shared runnable instance cancels any pending tick. Setting handler to
        // null stops the tick that is currently running from reposting.
        handler?.removeCallbacks(runnable)
        handler = null
    }

    private fun resetCountDownTimer() {
        // Zeroing the match value makes the next startInfiniteTimer seed a fresh start second.
        GameMatchManager.setMatchValue(0)
        stopInfiniteTimer()
    }

    /**
     * The set skips ids that are already registered, so calling this twice does not register the
     * handler twice.
     */
    private fun registerMessages(messageIds: IntArray) {
        for (messageId in messageIds) {
            if (!mMessageSet.contains(messageId)) {
                mMessageSet.add(messageId)
                MessageProxy.register(messageId, mHandler)
            }
        }
    }

    /**
     * Every given id is unregistered, whether or not it is in the set.
     */
    private fun unregisterMessages(messageIds: IntArray) {
        for (messageId in messageIds) {
            mMessageSet.remove(messageId)
            MessageProxy.unregister(messageId, mHandler)
        }
    }

    /**
     * A null message gives a null when-subject and falls to the empty else branch.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            40120383 -> {
                // Only a negative arg1 resets match state and closes the dialog. Zero or positive
                // values are ignored.
                if (msg!!.arg1 < 0) {
                    Logger2.info("GameRoomMatchTag", "FAST_GAME_MATCH_NOTIFY Close")
                    GameMatchManager.resetMatchState()
                    dismissAllowingStateLoss()
                }
            }

            40120004 -> {
                // The second id closes the dialog without any condition.
                dismissAllowingStateLoss()
            }

            else -> {}
        }
    }

    /**
     * Observer and manager callbacks may run off the UI thread, so every view change is sent
     * through Dispatcher.
     */
    private fun updateUI(action: () -> Unit) {
        Dispatcher.runOnUiThread { action() }
    }

    /**
     * Switches to the download layout and sets both click listeners again on each progress update.
     * The game icon is also requested again on each call.
     */
    private fun showDownloadProgressView(progress: Float) {
        binding?.let { ddb ->
            ddb.apply {
                downloadLayout.visibility = View.VISIBLE
                matchLayout.visibility = View.GONE
                matchSuccessLayout.visibility = View.GONE
                packUp.visibility = View.VISIBLE

                // Minimizes instead of cancelling. The dialog closes first, then the game info is
                // saved for later and the loading and foreground flags are set before the message
                // is sent.
                packUp.setOnClickListener {
                    dismissAllowingStateLoss()
                    GameMatchManager.saveGameInfo(gameId, gamePacket, gamePacketMD5)
                    GameRoomManager.isLoading = true

                    GameRoomManager.isInForeground = true

                    MessageProxy.sendEmptyMessage(40120058)
                }

                // Cancel clears the match state to an empty holder, reports the event and stops
                // all downloads before closing.
                downloadCancel.setOnClickListener {
                    GameMatchManager.matchStateFlow.value = OnceHolder(null)
                    StatisticsReporter.report(
                        299,
                        gameId
                    )
                    GameResManager.stopAllDownloads(true) // 停止所有下载
                    GameRoomManager.isInForeground = false
                    dismissAllowingStateLoss()
                }

                // The bar takes the same fraction that the label below turns into a percentage.
                downloadProgress.setSmoothPercent(progress)
                // progress is a fraction, and the label truncates it: 0.456 gives "45%".
                downloadProgressNum.text = "${(progress * 100).toInt()}%"
            }
        }

        // The icon arrives asynchronously, and binding?.apply makes a reply that comes after
        // onDestroyView do nothing.
        GameRoomConfigCache.getConfigAsync(gameId) { detail: GameRoomConfigDetail? ->
            if (detail != null) {
                binding?.apply {
                    ImageLoader2.holder.getDisplayHelper()
                        .displayUrlWithOptions(
                            GameRoomWebApi.getRoomGameUrl2(detail.gameIcon),
                            downloadGameLogo
                        )
                }
            }
        }
    }


    /**
     * Cancels any running confirm countdown before showing the waiting view. When isCanCancel is
     * false, the cancel button is INVISIBLE instead of GONE, so it still takes up its space in the
     * layout.
     */
    private fun showMatchView(isCanCancel: Boolean) {
        progressAnimator?.cancel()

        binding?.let { mdb ->
            showBgAnim()
            mdb.apply {
                downloadLayout.visibility = View.GONE
                matchSuccessLayout.visibility = View.GONE
                matchLayout.visibility = View.VISIBLE

                // The waiting bar is filled all the way; only the ticker label changes while
                // waiting.
                matchProgress.setPercent(1f)

                matchWait.visibility = View.VISIBLE

                if (isCanCancel) {
                    matchCancel.isVisible = true
                    matchCancel.setOnSingleClickListener({
                        StatisticsReporter.report(
                            283,
                            gameId
                        )
                        // Sends key 0 for the user. If stage 3 has arrived by the time the reply
                        // comes, the dialog stays open so the confirm view can take over.
                        GameMatchManager.submitMatchKey(
                            MasterManager.getMasterId(),
                            0
                        ) {
                            if (GameMatchManager.matchStateFlow.value?.peekValue()?.stage == 3) {
                                return@submitMatchKey
                            }
                            progressAnimator?.cancel()
                            GameMatchManager.resetMatchState()
                            resetCountDownTimer()
                            dismissAllowingStateLoss()
                        }
                    }, 500)
                } else {
                    binding?.matchCancel?.visibility = View.INVISIBLE
                }

                packUp.visibility = View.VISIBLE
                packUp.setOnClickListener {
                    // Unlike the download view's minimize button, this one also clears the
                    // resource state to an empty holder before closing.
                    GameResManager.resState.value = OnceHolder(null)
                    dismissAllowingStateLoss()
                    GameMatchManager.saveGameInfo(gameId, gamePacket, gamePacketMD5)
                    GameRoomManager.isLoading = true

                    GameRoomManager.isInForeground = true

                    MessageProxy.sendEmptyMessage(40120058)
                }
            }
        }

        // Runs on every call, but the pulse is built once and restarted only when it is not
        // already running.
        startExpandCollapseAnimation()

        GameRoomConfigCache.getConfigAsync(gameId) { detail: GameRoomConfigDetail? ->
            if (detail != null) {
                binding?.apply {
                    ImageLoader2.holder.getDisplayHelper().displayUrlWithOptions(
                        GameRoomWebApi.getRoomGameUrl2(detail.gameIcon),
                        matchGameLogo
                    )
                }
            }
        }
        // The ticker starts last, after the layout and its label are visible.
        startInfiniteTimer()
    }

    //匹配成功进度条展示
    private fun showMatchConfirmView(
        matchSuccessTime: String,
        matchWaitTime: String
    ) {

        Logger2.info(
            "GameRoomMatchTag",
            "matchSuccessTime:$matchSuccessTime matchWaitTime:$matchWaitTime"
        )
        binding?.let { ddb ->
            showBgAnim()
            ddb.downloadLayout.visibility = View.GONE
            ddb.matchLayout.visibility = View.GONE
            ddb.matchSuccessLayout.visibility = View.VISIBLE
            ddb.matchSuccessProgress.setPercent(1f)
            ddb.matchSuccessTitle.visibility = View.VISIBLE
            ddb.matchSuccessConfirm.visibility = View.VISIBLE
            ddb.matchSuccessConfirmed.visibility = View.GONE
            ddb.matchSuccessConfirmedBg.visibility = View.GONE
            // The statistics id depends on whether a chat room is active. Key 1 is then sent: on
            // success the confirmed view replaces the button, and on failure the dialog closes.
            ddb.matchSuccessConfirm.setOnSingleClickListener({

                if (ChatRoomManager.isInRoomActive()) {
                    StatisticsReporter.report(
                        289,
                        gameId
                    )
                } else {
                    StatisticsReporter.report(
                        284,
                        gameId
                    )
                }

                GameMatchManager.submitMatchKey(MasterManager.getMasterId(), 1) { success ->
                    if (success) {
                        progressAnimator?.cancel()
                        updateUI { showMatchConfirmedView() }
                    } else {
                        dismissAllowingStateLoss()
                    }
                }
            }, 500)
            // The minimize button is hidden during confirmation, so the user cannot leave this
            // view except by confirming or waiting.
            ddb.packUp.visibility = View.INVISIBLE
            startProgressAnimation(matchSuccessTime.toLong(), matchWaitTime.toLong())
        }
    }

    /**
     * Cancels the countdown, refills the bar, sets its end color, and swaps the confirm button and
     * title for the confirmed badge.
     */
    private fun showMatchConfirmedView() {
        //取消进度条动画
        progressAnimator?.cancel()
        binding?.let { ddb ->
            showBgAnim()
            ddb.downloadLayout.visibility = View.GONE
            ddb.matchLayout.visibility = View.GONE
            ddb.matchSuccessLayout.visibility = View.VISIBLE
            ddb.matchSuccessProgress.setPercent(1f)
            ddb.matchSuccessProgress.setEndColor(("#F69D2F").toColorInt())
            ddb.matchSuccessTitle.visibility = View.GONE
            ddb.matchSuccessConfirm.visibility = View.GONE
            ddb.matchSuccessConfirmed.visibility = View.VISIBLE
            ddb.matchSuccessConfirmedBg.visibility = View.VISIBLE
        }
    }

    /**
     * Only hides the default background that onViewCreated shows. Each match layout calls this
     * before it appears.
     */
    private fun showBgAnim() {
        binding?.gameDefaultBg?.visibility = View.GONE
    }

    /**
     * 匹配时间进度条动画
     */
    private fun startProgressAnimation(
        matchSuccessTime: Long,
        matchWaitTime: Long
    ) {
        // 取消之前的动画
        progressAnimator?.cancel()

        // 创建动画，从1到0，持续matchWaitTime秒
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        // A wait of 10 seconds gives a 10000 ms run, with the bar moving from 1 down to 0.
        valueAnimator.duration = matchWaitTime * 1000

        valueAnimator.addUpdateListener { animation ->
            updateUI {
                val progress = animation.animatedValue as Float
                binding?.matchSuccessProgress?.setSmoothPercent(progress)
                // 进度归零时上报
                if (progress == 0f) {
                    if (ChatRoomManager.isInRoomActive()) {
                        StatisticsReporter.report(
                            291,
                            gameId
                        )
                    } else {
                        StatisticsReporter.report(
                            286,
                            gameId
                        )
                    }
                }

            }
        }

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Android also calls onAnimationEnd after cancel, so progressAnimator is set to null
            // however the animation stops.
            override fun onAnimationEnd(animation: Animator) {
                Logger2.info("GameRoomMatchTag", "progress：end")
                updateUI {
                    binding?.matchSuccessProgress?.setSmoothPercent(0f)
                }
                valueAnimator.cancel()
                progressAnimator = null
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator.start()
        // The new animator is stored after start(). The earlier one's end callback has already run
        // during its cancel above, so it cannot clear this new reference.
        this.progressAnimator = valueAnimator
    }

    /**
     * Pulses the match logo from scale 1 to 1.2 and back over one second, repeating without end in
     * reverse mode. Both axes play together so the logo keeps its shape.
     */
    private fun startExpandCollapseAnimation() {
        if (animatorSet == null) {
            animatorSet = AnimatorSet()
            val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                binding?.matchGameLogo,
                "scaleX",
                1f,
                1.2f,
                1f
            )
            val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                binding?.matchGameLogo,
                "scaleY",
                1f,
                1.2f,
                1f
            )

            // 为动画设置时间和重复次数
            scaleXAnimator.setDuration(1000)
            scaleYAnimator.setDuration(1000)
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE)
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE)
            scaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE)
            scaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE)

            // 确保动画在同一时间开始并同步
            animatorSet?.playTogether(scaleXAnimator, scaleYAnimator)
        }
        if (!animatorSet!!.isRunning) {
            animatorSet?.start()
        }
    }

    /**
     * A single instance, so removeCallbacks in stopInfiniteTimer matches what post and postDelayed
     * queued.
     */
    private val runnable = WaitTimeTicker()

    /**
     * Shows the whole seconds since the stored start second. With a start of 1000 and a current
     * time of 1065 it shows 65.
     */
    private inner class WaitTimeTicker : Runnable {
        override fun run() {
            // 计算匹配开始到现在的时间差

            val currentTime = System.currentTimeMillis() / 1000
            var waitTime = currentTime - GameMatchManager.getMatchValue()

            // 避免因时间同步问题出现负数
            if (waitTime < 0) {
                // A stored start later than the device clock would give a negative wait, so it is
                // clamped to 0.
                waitTime = 0
            }
            val finalWaitTime: Long = waitTime
            updateUI {
                binding?.matchWait?.text =
                    AppContext.getFormattedString(
                        R.string.vst_string_game_match_wait_time,
                        finalWaitTime.toString()
                    )
            }

            // The next tick is queued only while handler is non-null, so stopInfiniteTimer ends
            // the chain.
            handler?.postDelayed(this, 1000) // 继续下一秒
        }
    }

    /**
     * Arguments are read here, before any view exists. Without arguments, all four fields keep
     * their defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去边框
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder)
        arguments?.let {
            gameId = it.getInt(EXTRA_GAME_ID)
            gamePacket = it.getString(EXTRA_GAME_PACKET) ?: ""
            gamePacketMD5 = it.getString(EXTRA_GAME_PACKET_MD5) ?: ""
            isGameRoom = it.getBoolean(EXTRA_GAME_ROOM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        /***** 注册与房间相关的消息 */
        registerMessages(mStatusMessages)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Clears the loading flag and sends the same message that the minimize buttons send after
        // setting it to true.
        GameRoomManager.isLoading = false
        MessageProxy.sendEmptyMessage(40120058)

        binding = GameOutDownloadDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Unregisters messages, stops and releases the background video, stops the ticker and cancels
     * all animators. binding is set to null last because these steps use it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        /***** 注销与房间相关的消息 */
        unregisterMessages(mStatusMessages)
        binding?.let {
            it.mp4GameMatching.stopAnimation()
            if (it.mp4GameMatching.isPlaying()) {
                it.mp4GameMatching.reset()
            }
            it.mp4GameMatching.release()
        }

        stopInfiniteTimer()

        animator?.cancel()
        animatorSet?.cancel()
        animatorDownloadSet?.cancel()
        progressAnimator?.cancel()
        binding = null
    }

    /**
     * Window settings are applied here, where the dialog's window exists. They give a transparent
     * background, content-sized width and height, a 0.5 dim and center placement.
     */
    override fun onStart() {
        super.onStart()

        // 增加属性dim
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.dimAmount = 0.5f
            attributes.gravity = Gravity.CENTER

            window.attributes = attributes
        }
    }

    /**
     * Passed to the background video. Its only override calls the parent implementation.
     */
    class VideoAnimCallback : Mp4AnimListenerAdapter() {
        override fun onStart() {
            super.onStart()
        }
    }

    /**
     * The default background is shown until the first match layout hides it. initData starts the
     * observers, then the looping match video starts, and tapping outside the dialog is disabled
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceStateRes: Bundle?) {
        super.onViewCreated(view, savedInstanceStateRes)
        binding?.matchSuccessConfirmedBg?.apply {
            ImageLoader2.holder.getDisplayHelper()
                .displayResourceDirect(
                    R.drawable.icon_game_matching_yes,
                    this,
                    DisplayOptions()
                )
        }

        binding?.gameDefaultBg?.visibility = View.VISIBLE

        initData()

        if (null != binding) {
            val mp4GameMatching = binding!!.mp4GameMatching
            if (mp4GameMatching != null && context != null) {
                mp4GameMatching.init(viewLifecycleOwner)
                Mp4AnimManager.startLocalAnimation(
                    mp4GameMatching,
                    GameMatchManager.getMatchBgVideoPath(),
                    2,
                    true,
                    VideoAnimCallback()
                )
            }
        }

        //不允许点击空白取消
        isCancelable = false

    }

    companion object {
        private const val EXTRA_GAME_ID = "EXTRA_GAME_ID"
        private const val EXTRA_GAME_PACKET = "EXTRA_GAME_PACKET"
        private const val EXTRA_GAME_PACKET_MD5 = "EXTRA_GAME_PACKET_MD5"

        private const val EXTRA_GAME_ROOM = "EXTRA_GAME_ROOM"

        @JvmStatic
        @JvmOverloads
        fun newInstance(gameId: Int, gamePacket: String, gamePacketMD5: String, isGameRoom: Boolean = false) = GameOutDownloadDialog().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_GAME_ID, gameId)
                putString(EXTRA_GAME_PACKET, gamePacket)
                putString(EXTRA_GAME_PACKET_MD5, gamePacketMD5)

                putBoolean(EXTRA_GAME_ROOM, isGameRoom)
            }
        }
    }
}
