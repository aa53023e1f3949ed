/*
 * Drives the game-room screen of a chat room. It looks up the game-select and web-player views
 * when constructed, and reacts to bound message codes by refreshing game info, loading the game
 * page into the container, or playing a file in the player. The container view has to be supplied
 * through bindContainerView, which also starts observing GameRoomManager.roomStateLiveData. Each
 * emitted state switches the container between progress, loading and error views, or attaches or
 * rebuilds the shared web view held by GameWebViewManager. clearMessageHandler resets the player
 * and detaches that web view before the base cleanup runs.
 */
package app.chatroom.message

import android.os.Message
import androidx.lifecycle.Observer
import app.chatroom.room.ChatRoomManager
import app.events2.OnceHolder
import app.game.GameRoomManager
import app.game.GameWebViewManager
import app.prefs.UserSettings
import chatroom.game.dialog.RoomSelectGameDialog
import chatroom.game.fragment.GameRoomFragment
import chatroom.game.model.GameRoomResState
import chatroom.game.widget.GameRoomContainerView
import chatroom.game.widget.GameSelectView
import chatroom.game.widget.GameWebPlayerView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import common.ui.MessageHandlerList
import common.ui.Presenter
import logging.Logger2

class GameRoomPresenter(container: GameRoomFragment) : Presenter<GameRoomFragment>(container) {

    /**
     * Stays null until bindContainerView is called, so every use goes through ?. and shows nothing
     * before then.
     */
    private var containerView: GameRoomContainerView? = null

    private var selectView: GameSelectView? = null

    private var playerView: GameWebPlayerView? = null

    init {
        initViews()
    }

    override fun collectSubPresenters(
        builder: MessageHandlerList
    ): List<*>? {
        // Each message code is bound to one handler, and 40124004 has an empty one. 40124006
        // expects an android.os.Message whose obj is a file name string and whose arg1 is the play
        // type, both passed on to onWebMessage; a null obj is ignored.
        return builder
            .bind(40124002) { _ ->
                selectView?.refreshGameInfo()
            }
            .bind(40124003) { _ ->
                checkGameStarted()
            }
            .bind(40124004) { _ ->
            }
            .bind(40124006) { message ->
                val msg = message as Message
                (msg.obj as String?)?.let { onWebMessage(it, msg.arg1) }
            }.getBindings()
    }

    /**
     * Acts only while a game room is current: the shared web view is created first if absent, then
     * the game URL is loaded into the container view.
     */
    private fun checkGameStarted() {
        Logger2.log("GameRoomTag", "checkGameRoomGameIsStartAndShow")
        if (GameRoomManager.currentRoom != null) {
            GameWebViewManager.apply {
                if (getWebView() == null) {
                    initWebView()
                }
                loadUrl(GameRoomManager.getGameUrl(), containerView)
            }
        }
    }

    private fun showSelectForOwner() {
        val room = ChatRoomManager.getRoom()

        // 房間尚未開始遊戲...
        val isOwner = room.ownerId == MasterManager.getMasterId()
        val noGameRunning = GameRoomManager.currentRoom == null

        // Opens only when the current user owns the room, no game is running, and the dialog's
        // DEFAULT_SHOW_SELECT_GAME flag is false.
        val open = (isOwner && noGameRunning) && !RoomSelectGameDialog.DEFAULT_SHOW_SELECT_GAME
        if (open) {
            val view = selectView
            // The local copy keeps the posted lambda on the same view even if selectView is later
            // reassigned. Posting runs the dialog after pending UI work, or once the view attaches
            // if it is not attached yet.
            view?.post {
                openGameSelect(view)
            }
        }
    }

    private fun openGameSelect(selectView: GameSelectView) {
        selectView.showGameSelectDialog()
    }

    private fun initViews() {
        // Either view may be absent from the layout, so both stay nullable; the player is tied to
        // the fragment's lifecycle as soon as it is found.
        selectView = findViewById(R.id.chat_game_room_select_view) as GameSelectView?

        playerView = (findViewById(R.id.gameWebPlayerView) as GameWebPlayerView?)
            ?.apply { bindLifecycle(getContainer()) }
    }

    private fun handleGameState(holder: OnceHolder<*>) {
        // A null value ends handling, and the cast assumes the holder carries a GameRoomResState.
        val state = holder.value as GameRoomResState? ?: return
        when (state.stage) {
            96 -> containerView?.showProgressView(state.progress)
            97 -> containerView?.showLoadingView()
            99 -> containerView?.showErrorView()
            90 -> containerView?.showLoadingView()
            91 -> containerView?.showLoadingView()
            // Stage 92 re-reads the latest state with peekValue and acts only if that state is
            // still 92 while a room is current. If the shared web view has been released, it is
            // rebuilt and the URL reloaded; otherwise the existing view is moved into the
            // container.
            92 -> {
                containerView?.hideProgressView()
                if (GameRoomManager.currentRoom != null) {
                    val latestHolder = GameRoomManager.roomStateLiveData.value
                    (latestHolder?.peekValue() as GameRoomResState?)?.let {
                        if (it.stage == 92) {
                            if (GameWebViewManager.getWebView() == null) {
                                GameWebViewManager.run {
                                    // 重新初始化渲染
                                    initWebView()
                                    loadUrl(GameRoomManager.getGameUrl(), containerView)
                                }
                            } else {
                                GameWebViewManager.attachView(containerView)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onWebMessage(fileName: String, type: Int) {
        playerView?.apply {
            // A type of 1000 first stops any animation that is playing before the new file starts;
            // any other type calls play directly.
            if (type == 1000 && isPlaying()) {
                Logger2.log("GameWebPlayerView", "stopAnimation")
                stop()
            }
            play(fileName, type)
        }
    }

    private fun refreshViews() {
        selectView?.refreshGameInfo()
        if (GameRoomManager.currentRoom == null) {
            containerView?.hideProgressView()
        }
        // The select dialog is considered only for the owner, and only when the stored selected
        // game is exactly 0; a null setting skips it.
        if (ChatRoomManager.getRoom().ownerId == MasterManager.getMasterId()) {
            val selected = UserSettings.getGameRoomSelectedGame()
            selected?.let {
                if (it == 0) {
                    showSelectForOwner()
                }
            }
        }
    }

    /**
     * refreshGameInfo runs twice on this path, because refreshViews calls it again.
     */
    fun refreshAll() {
        selectView?.refreshGameInfo()
        refreshViews()
    }

    fun bindContainerView(containerView: GameRoomContainerView?) {
        this.containerView = containerView
        Logger2.log("GameRoomTag", "initWebParentLayout")
        // A new observer bound to the fragment's lifecycle is added on each call. LiveData
        // delivers its latest value on registration, so the current state is handled immediately.
        GameRoomManager.roomStateLiveData.observe(getContainer(), Observer {
            handleGameState(it)
        })
    }

    override fun clearMessageHandler() {
        // The player and the shared web view are released from this screen before the base class
        // clears its handlers.
        playerView?.refresh()
        GameWebViewManager.apply {
            detachView()
        }
        super.clearMessageHandler()
    }
}
