/*
 * Shows a chat room's game area with three overlay panels on top of it: a download panel
 * (progress, or error with retry), a loading panel, and a second retry panel. Callers switch
 * between them through the public show and hide methods. Each of those methods hides the other
 * panels and cancels any delayed task, so the most recent call decides what is visible. The second
 * retry panel appears only when delayed loading has run for ten seconds with no other call in
 * between. One main-thread Handler and pendingTask are shared by the delayed loading path,
 * hideProgressView and detach cleanup.
 */
package chatroom.game.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import chatroom.game.model.GameRoomBean
import chatroom.game.model.GameRoomConfigDetail
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewRoomGameContainerBinding
import app.game.GameRoomConfigCache
import app.game.GameRoomManager
import game.web.GameRoomWebApi
import app.gift.ImageLoader2
import logging.Logger2
import app.chatroom.room.ChatRoomManager

class GameRoomContainerView : FrameLayout {
    /**
     * Kotlin runs property initializers before a secondary constructor body, so binding and
     * handler already exist here even though they are declared below.
     */
    constructor(context: Context) : super(context) {
        addView(binding.root)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
        initView()
    }

    /**
     * Inflated without a parent; each constructor attaches its root with addView.
     */
    private val binding = ViewRoomGameContainerBinding.inflate(context.layoutInflater)

    /**
     * Holds the delayed retry Runnable posted by showDelayedLoadingView; null when nothing is
     * scheduled.
     */
    private var pendingTask: Runnable? = null
    /**
     * 10 seconds between showing the delayed loading panel and swapping it for the retry panel.
     */
    private val delayMillis = 10 * 1000L
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Exposes the inner frame that callers fill with game content.
     */
    fun getGameParent(): FrameLayout {
        return binding.flGameParent
    }

    /**
     * Removes only the tracked runnable, unlike hideProgressView, which clears every message on
     * this handler.
     */
    private fun cancelPendingTask() {
        pendingTask?.let {
            handler.removeCallbacks(it)
            pendingTask = null
        }
    }

    private fun showDefaultLogo() {
        ImageLoader2.displayHelper()
            .displayProxyResourceWithOptions(
                R.drawable.icon_game_select_logo,
                binding.ivGameLogo
            )
    }

    private fun showDefaultLogoNew() {
        ImageLoader2.displayHelper()
            .displayProxyResourceWithOptions(
                R.drawable.icon_game_select_logo,
                binding.ivGameLogoNew
            )
    }

    /**
     * Same flow as loadGameLogo but targets the retry panel's logo view, falling back to the
     * default image when no room is current.
     */
    private fun loadRetryGameLogo() {
        val roomBean = GameRoomManager.currentRoom
        if (roomBean == null) {
            showDefaultLogoNew()
            return
        }
        GameRoomConfigCache.getConfigAsync(roomBean.gameID) { configBean ->
            bindGameLogoNew(this, roomBean, configBean)
        }
    }


    /**
     * Runs from both constructors; only room type three shows the centre hint, with the owner
     * prompt when the room owner id matches the current user. It ends by hiding every overlay.
     */
    fun initView() {
        Logger2.log(TAG, "initView")
        if (ChatRoomManager.isRoomTypeThree()) {
            binding.tvCenterHint.visibility = View.VISIBLE
            binding.tvCenterHint.setText(
                if (ChatRoomManager.getRoom().ownerId == MasterManager.getMasterId())
                    R.string.vst_string_room_game_select_the_game_homeowner
                else
                    R.string.vst_string_room_game_select_the_game_wait
            )
        } else {
            binding.tvCenterHint.visibility = View.GONE
        }

        this.hideProgressView()
    }

    fun showProgressView(progress: Float) {
        Logger2.log(TAG, "showProgressView")
        // Cancels any delayed retry so it cannot replace the progress panel ten seconds later.
        cancelPendingTask()
        if (binding.flLoadingParent.isVisible)
            binding.flLoadingParent.isVisible = false
        if (binding.flLoadNewParent.isVisible)
            binding.flLoadNewParent.isVisible = false
        // The click listener is set only when the panel becomes visible, so whichever of
        // showProgressView or showErrorView shows it first keeps its listener until the panel is
        // hidden.
        if (!binding.flDownloadParent.isVisible) {
            binding.flDownloadParent.isVisible = true
            binding.flDownloadParent.setOnClickListener(::onDownloadProgressClick)
        }
        // The logo is requested again on every progress update.
        loadGameLogo()
        binding.tvRetry.isVisible = false
        binding.tvProgressNum.isVisible = true
        binding.magicProgressBar.setSmoothPercent(progress)
        binding.tvProgress.setText(R.string.vst_string_game_room_downloading)
        // Truncates rather than rounds: 0.375f gives 37.5, toInt 37, text "37%".
        binding.tvProgressNum.setText((progress * 100).toInt().toString() + '%')
    }

    /**
     * 在下载过程中点击
     */
    private fun onDownloadProgressClick(view: View?) {
    }


    /**
     * 显示的是重试按钮那里
     */
    fun showErrorView() {
        Logger2.log(TAG, "showErrorView")
        // Cancels any delayed retry so it cannot replace the error panel.
        cancelPendingTask()
        if (binding.flLoadingParent.isVisible)
            binding.flLoadingParent.isVisible = false
        if (binding.flLoadNewParent.isVisible)
            binding.flLoadNewParent.isVisible = false
        if (!binding.flDownloadParent.isVisible) {
            binding.flDownloadParent.isVisible = true
            binding.flDownloadParent.setOnClickListener(::onDownloadErrorClick)
        }
        binding.tvProgress.setText(R.string.vst_moment_online_download_error)
        binding.tvRetry.isVisible = true
        binding.tvProgressNum.isVisible = false
        binding.tvRetry.setOnSingleClickListener(
            { onErrorRetryClick(it) },
            500
        )
    }

    /**
     * 在下载出错后点击
     */
    private fun onDownloadErrorClick(view: View?) {
    }


    /**
     * 在下载出错后点击
     */
    private fun onErrorRetryClick(view: View) {
        // Stops when the network helper returns true; otherwise reloads resources, whereas the
        // second retry panel calls reloadGame.
        if (NetworkHelper.showNetworkUnavailableIfNeed(view.context)) {
            return
        }
        GameRoomManager.reloadResource()
    }

    //显示加载中的界面
    fun showLoadingView() {
        Logger2.log(TAG, "showLoadingView")
        cancelPendingTask()
        if (binding.flDownloadParent.isVisible)
            binding.flDownloadParent.isVisible = false
        if (binding.flLoadNewParent.isVisible)
            binding.flLoadNewParent.isVisible = false
        // Nothing more to do when already shown, and this path schedules no delayed retry.
        if (binding.flLoadingParent.isVisible)
            return
        binding.flLoadingParent.isVisible = true
    }

    //带延迟显示加载中的界面
    fun showDelayedLoadingView() {
        Logger2.log(TAG, "showDelayLoadingView")
        // Same cancellation as cancelPendingTask.
        pendingTask?.let {
            handler.removeCallbacks(it)
            pendingTask = null
        }
        if (binding.flDownloadParent.isVisible)
            binding.flDownloadParent.isVisible = false
        if (binding.flLoadNewParent.isVisible)
            binding.flLoadNewParent.isVisible = false
        if (!binding.flLoadingParent.isVisible)
            binding.flLoadingParent.isVisible = true

        // Example: called at 0 ms with no other show or hide call before 10,000 ms, so
        // showRetryView replaces the loading panel at 10 s.
        pendingTask = Runnable {
            showRetryView(this)
        }
        // Non-null because it was assigned just above.
        handler.postDelayed(pendingTask!!, delayMillis)

    }

    private fun loadGameLogo() {
        val roomBean = GameRoomManager.currentRoom
        if (roomBean == null) {
            showDefaultLogo()
            return
        }
        GameRoomConfigCache.getConfigAsync(roomBean.gameID) { configBean ->
            bindGameLogo(this, roomBean, configBean)
        }

    }

    companion object {
        private const val TAG = "GameRoomContainerView"
        /**
         * Draws the logo only after the config lookup returns. A null config gives the default
         * icon; the URL comes from gameID alone, and the config's fields are not read.
         */
        private fun bindGameLogo(
            container: GameRoomContainerView,
            roomBean: GameRoomBean,
            configBean: GameRoomConfigDetail?
        ) {
            if (configBean == null) {
                container.showDefaultLogo()
                return
            }
            val logoUrl = GameRoomWebApi.getRoomGameUrl3(roomBean.gameID)
            ImageLoader2.displayHelper()
                .displayProxyUrlWithOptions(logoUrl, container.binding.ivGameLogo)
        }

        private fun bindGameLogoNew(
            container: GameRoomContainerView,
            roomBean: GameRoomBean,
            configBean: GameRoomConfigDetail?
        ) {
            if (configBean == null) {
                container.showDefaultLogoNew()
                return
            }
            val logoUrl = GameRoomWebApi.getRoomGameUrl3(roomBean.gameID)
            ImageLoader2.displayHelper()
                .displayProxyUrlWithOptions(logoUrl, container.binding.ivGameLogoNew)
        }

        /**
         * Runs from the delayed task on the main looper. It hides the other two panels directly
         * instead of through the show methods and leaves pendingTask set.
         */
        private fun showRetryView(container: GameRoomContainerView) {
            container.binding.flDownloadParent.isVisible = false
            container.binding.flLoadingParent.isVisible = false
            container.binding.flLoadNewParent.isVisible = true
            container.loadRetryGameLogo()

            container.binding.tvRetryNew.setOnSingleClickListener(
                { onRetryClick(container, it) },
                500
            )
        }

        /**
         * Stops when the network helper returns true; otherwise hides the retry panel and then
         * asks the manager to reload the game, showing no other panel.
         */
        private fun onRetryClick(container: GameRoomContainerView, view: View) {
            if (NetworkHelper.showNetworkUnavailableIfNeed(view.context)) {
                return
            }
            container.binding.flLoadNewParent.isVisible = false
            GameRoomManager.reloadGame()

        }
    }

    /**
     * Clears the texts and sets the bar back to 0 so the next showProgressView starts empty, then
     * hides all three panels and drops scheduled work.
     */
    fun hideProgressView() {
        Logger2.log(TAG, "hideProgressView")
        binding.tvProgress.text = ""
        binding.tvProgressNum.text = ""
        binding.magicProgressBar.setSmoothPercent(0f)
        binding.flLoadingParent.isVisible = false
        binding.flDownloadParent.isVisible = false
        binding.flLoadNewParent.isVisible = false
        binding.tvRetry.isVisible = false
        // Removes every callback posted to this view's own handler, pendingTask included.
        handler.removeCallbacksAndMessages(null) // 清除所有未执行任务
        pendingTask = null
    }


    /**
     * True while any of the three overlay panels is visible.
     */
    fun hasVisibleOverlay(): Boolean {
        return binding.flDownloadParent.isVisible ||
                binding.flLoadingParent.isVisible ||
                binding.flLoadNewParent.isVisible
    }


    /**
     * Drops the delayed retry so it does not run after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.log(TAG, "onDetachedFromWindow")
        // 清理回调
        handler.removeCallbacksAndMessages(null)
        pendingTask = null
    }

}
