/*
 * Drives the header strip of a game chat room: it wires click handlers, binds the current room
 * into a RoomHeaderViewModel and copies that view model's LiveData onto the header binding and a
 * GameSelectView. Construction runs in a fixed order: click listeners first, then bindRoom (which
 * stops early for an invalid room), then the observers. The close button starts an exit chain,
 * exitWithConfirm → exitAfterGameCheck → (optionally an async game-config lookup posted back to
 * the UI thread) → normalExit, which picks a confirmation dialog before sending the exit request.
 * The zoom-out button instead finishes the hosting activity without sending any exit request.
 */
package chatroom.game.presenter

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.context.AppContext
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomInfoManager
import app.chatroom.room.RoomManagerHub
import app.chatroom.room.RoomUIManager
import app.friend.manager.FollowerManager
import app.game.GameMatchManager
import app.game.GameRoomConfigCache
import app.game.GameRoomManager
import app.playlist.PlaylistManager
import app.request.ChatRoomRequest
import app.roomrecord.RoomRecordManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutGameRoomHeaderBinding
import chatroom.core.RoomTextEditUI
import chatroom.core.model.Room
import chatroom.game.GameRoomInfoActivity
import chatroom.game.model.GameRoomConfigDetail
import chatroom.game.widget.GameSelectView
import chatroom.header.RoomHeaderViewModel
import chatroom.roomtopic.ui.RoomTopicActivity
import common.architecture.usecase.BaseUseCase
import common.ui.UIFragment
import common.widget.dialog.YWAlertDialog
import config.ConfigManager2
import friend.model.FocusInfo
import cn.velmeria.lmkit.ui.ViewHelper
import music.scan.MusicPathCache
import chatroom.nameplate.NameplateEvents
import toast.ToastUtils

class GameRoomHeaderUseCase(
    private val gameSelectView: GameSelectView,
    binding: LayoutGameRoomHeaderBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner,
) : BaseUseCase<LayoutGameRoomHeaderBinding>(binding, viewModelStoreOwner, lifecycleOwner) {
    /**
     * Created lazily on first access, which already happens inside the init block; it comes from
     * the base class's viewModelProvider, so it is scoped to the ViewModelStoreOwner passed in.
     */
    private val headerViewModel: RoomHeaderViewModel by lazy { obtainHeaderViewModel() }
    /**
     * The unchecked cast throws ClassCastException during construction unless the owner is a
     * UIFragment, so only such fragments can host this use case.
     */
    private val fragment = viewModelStoreOwner as UIFragment<*>

    /**
     * Listeners are attached even when bindRoom bails out for an invalid room; observers are
     * registered last, but LiveData still hands each of them its latest held value.
     */
    init {
        initClickListeners()
        bindRoom()
        observeViewModel()
    }

    private fun obtainHeaderViewModel() =
        viewModelProvider.get(RoomHeaderViewModel::class.java)

    /**
     * The tag keeps the limit type so the tvEnterLimit click listener in initClickListeners can
     * choose the matching toast; every call also makes the label visible.
     */
    private fun setEnterLimit(enterLimitExpander: Int, drawableRightId: Int, textId: Int) {
        binding.tvEnterLimit.setTag(enterLimitExpander)
        binding.tvEnterLimit.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRightId, 0)
        binding.tvEnterLimit.setText(textId)
        setEnterLimitVisibility(View.VISIBLE)
    }

    private fun setEnterLimitVisibility(visible: Int) {
        binding.tvEnterLimit.visibility = visible
    }

    private fun showHotCount(hotCount: Int) {
        binding.tvHot.text = hotCount.toText()
    }

    private fun setRoomName(roomName: CharSequence) {
        binding.tvRoomName.text = roomName
    }

    /**
     * Reacts only when the follow change concerns the room owner; following any other member
     * leaves the button untouched.
     */
    private fun onFocusChanged(focusInfo: FocusInfo) {
        if (focusInfo.userId == ChatRoomManager.getRoom().ownerId) {
            setAttentionButton(focusInfo.isFocus)
        }
    }

    /**
     * ivAction is shared with the owner's edit icon, so the not-followed branch resets the 4.5dp
     * padding set by showEditAction and replaces both image and listener. Followed hides the
     * button and drops its listener.
     */
    private fun setAttentionButton(isFocus: Boolean) {
        if (isFocus) {
            binding.ivAction.visibility = View.GONE
            binding.ivAction.setOnClickListener(null as View.OnClickListener?)
        } else {
            binding.ivAction.isVisible = true
            binding.ivAction.setPadding(0, 0, 0, 0)
            binding.ivAction.setImageResource(R.drawable.ic_room_attention)
            binding.ivAction.setOnClickListener {
                FollowerManager.setFollowerState(
                    context, ChatRoomManager.getRoom().ownerId, 1, 1
                )
            }
        }
    }

    /**
     * Reached only when the game config type is 1; confirming sends the exit request directly,
     * skipping the owner, music and recording checks of normalExit.
     */
    private fun showExitGameDialog(showExitAlert: Boolean) {
        YWAlertDialog.Builder().apply {
            setTitleRes(R.string.vst_string_game_room_exit1)
            setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                //游戏内，退出房间
                ChatRoomRequest.exitChatRoomByUser("点击房间退出")
            }
            setNegativeButton(R.string.common_cancel, null)
            // fragmentManager returns null for an owner that is neither an activity nor a
            // fragment, and then the dialog is simply not shown.
            viewModelStoreOwner.fragmentManager()
                ?.let { create(false).show(it, "showGameExitRoomDialog") }
        }
    }

    /**
     * isInvisible keeps the signal icon's layout space, so the header does not shift while the
     * spinner shows.
     */
    private fun showReconnecting() {
        binding.pbReconnectLoading.isVisible = true
        binding.ivSignal.isInvisible = true
    }

    private fun showReconnectIfNeeded() {
        // Scene type 1 at bind time starts with the spinner; it is hidden only when getMicState
        // later emits false.
        if (ChatRoomManager.getRoomSceneType() == 1) {
            showReconnecting()
        }
    }

    private fun showEditAction() {
        binding.ivAction.isVisible = true
        // The 4.5dp padding shrinks the edit icon inside the shared ivAction view;
        // setAttentionButton sets it back to 0.
        binding.ivAction.setPadding(ViewHelper.dp2px(AppContext.getApplication(), 4.5f))
        binding.ivAction.setImageResource(R.drawable.icon_edit_room)
        binding.ivAction.setOnClickListener {
            editRoomName()
        }
    }

    private fun showSettingLabel() {
        binding.ivActionLabel.isVisible = true
        binding.ivActionLabel.setPadding(ViewHelper.dp2px(AppContext.getApplication(), 4.5f))
        binding.ivActionLabel.setBackgroundResource(R.drawable.game_setting_label_icon)
        binding.ivActionLabel.setOnClickListener {
            // Ownership is checked again at tap time, so if the user is no longer the owner the
            // tap does nothing.
            if(ChatRoomManager.isOwnerId(MasterManager.getMasterId()))
                RoomTopicActivity.startActivity(context, true)
        }
    }

    private fun editRoomName() {
        val roomName = RoomInfoManager.getMyRoomInfo().roomName
        val title = AppContext.getApplication().getString(R.string.vst_string_chat_room_settings_name)
        val editTitle = AppContext.getApplication().getString(R.string.vst_string_chat_room_create_hint)
        // Opens the text editor with the room's current name prefilled.
        RoomTextEditUI.startActivity(context, 1, title, editTitle, 10, roomName, 1)
    }

    /**
     * Both thresholds are inclusive: 100 gives green, 101 to 200 gives yellow, 201 and above gives
     * red; zero or negative values also give green.
     */
    private fun updateSignalIcon(delay: Int) {
        if (delay <= 100) {
            binding.ivSignal.setImageResource(R.drawable.signal_green)
        } else if (delay <= 200) {
            binding.ivSignal.setImageResource(R.drawable.signal_yellow)
        } else {
            binding.ivSignal.setImageResource(R.drawable.signal_red)
        }
    }

    private fun setReconnecting(reconnecting: Boolean) {
        if (reconnecting) {
            showReconnecting()
        } else {
            hideReconnecting()
        }
    }

    /**
     * The config callback may arrive off the main thread, so the dialogs are built only after
     * hopping to the UI thread.
     */
    private fun onGameConfigLoaded(showExitAlert: Boolean, gameId: Int, config: GameRoomConfigDetail?) {
        Dispatcher.runOnUiThread {
            handleGameConfig(config, showExitAlert, gameId)
        }
    }

    private fun handleGameConfig(config: GameRoomConfigDetail?, showExitAlert: Boolean, gameId: Int) {
        // Order matters: the null check comes first so config.type is safe below, and the 1006
        // check precedes the type check. For example, game 1006 in game state with type 1 skips
        // the exit dialog and calls normalExit with forceExit, which then falls through to the
        // owner, music or plain branches.
        when {
            config == null -> normalExit(showExitAlert)
            // game 1006 in game state skips the in-game exit prompt
            gameId == 1006 && GameRoomManager.isInGameState() -> normalExit(showExitAlert, forceExit = true)
            config.type == 1 -> showExitGameDialog(showExitAlert)
            else -> normalExit(showExitAlert)
        }
    }

    private fun Int.toText() = toString()

    /**
     * A FragmentActivity yields its support manager and a Fragment yields its child manager, so
     * dialogs attach beneath the hosting fragment.
     */
    private fun Any.fragmentManager(): FragmentManager? {
        return when (this) {
            is FragmentActivity -> supportFragmentManager
            is Fragment -> childFragmentManager
            else -> null
        }
    }

    private fun hideReconnecting() {
        binding.pbReconnectLoading.isInvisible = true
        binding.ivSignal.isVisible = true
    }

    /**
     * Owners get the edit icon and the topic label; for everyone else the view model is asked to
     * notifyOwner, and ivAction is left to the focus and owner-gold observers.
     */
    private fun setupActionButtons() {
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            showEditAction()
            showSettingLabel()
        } else {
            headerViewModel.notifyOwner()
            binding.ivActionLabel.visibility = View.GONE
        }
    }

    private fun refreshRoomState() {
        headerViewModel.refreshMembersFromCache()
    }

    /**
     * For an invalid room nothing is bound and no reconnect spinner appears, but the listeners and
     * observers from init still exist.
     */
    private fun bindRoom() {
        val room = ChatRoomManager.getRoom()
        if (!room.isValid()) return
        bindRoomToViewModel(room)
        loadRoomInfo()
        setupActionButtons()
        refreshRoomState()
        loadGameInfo()
        showReconnectIfNeeded()
    }

    private fun loadRoomInfo() {
        headerViewModel.refreshCoins()
    }

    private fun loadGameInfo() {
        headerViewModel.reloadOnlineInfo()
    }

    /**
     * A null room is ignored through the elvis return.
     */
    private fun bindRoomToViewModel(room: Room?) {
        headerViewModel.showRoomName(room ?: return)
    }

    /**
     * Tapping the room-info area only posts a nameplate-change event; nothing else in this class
     * reacts to it.
     */
    private inner class RoomInfoClickListener : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            NameplateEvents.notifyNameplateChanged()
        }
    }

    private fun initClickListeners() {
        binding.viewRoomInfo.isVisible = true
        binding.viewRoomInfo.setOnSingleClickListener({ view ->
            GameRoomInfoActivity.start(view.context)
        }, 500)
        // The close button runs the confirmation flow, while zoom-out below only minimizes via
        // exitRoom.
        binding.ivClose.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                exitWithConfirm()
            }
        })
        binding.ivZoomOut.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                exitRoom()
            }
        })
        binding.clRoomInfo.setOnClickListener(RoomInfoClickListener())
        // The tag comes from setEnterLimit; any tag other than 1 to 4, including none, shows no
        // toast.
        binding.tvEnterLimit.setOnClickListener { view ->
            when (view.tag) {
                1 -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_limit_password_join)
                }
                3 -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_can_not_enter_limit_room)
                }
                4 -> {
                    ToastUtils.showResourceDefault(R.string.chat_room_not_been_invite)
                }
                2 -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_limit_family_join_error)
                }
            }
        }
    }

    /**
     * A muted state blocks minimizing entirely. UI state is flushed before finish, and
     * overridePendingTransition right after finish applies the slide-down animation to that
     * finish.
     */
    private fun exitRoom() {
        if (ChatRoomManager.isMuted()) {
            return
        }
        RoomUIManager.setBackgroundAndFlush(true)
        RoomManagerHub.getChatManager().clearCommonExpressions()
        fragment?.activity?.finish()
        fragment?.activity?.overridePendingTransition(0, R.anim.push_room_down_out)
        RoomUIManager.setRoomOpen(true)
    }

    /**
     * Each LiveData drives one view update, and all are bound to viewLifecycleOwner so they stop
     * when the view is destroyed.
     */
    private fun observeViewModel() {
        headerViewModel.getLimitType().observe(viewLifecycleOwner) { applyEnterLimit(it) }
        headerViewModel.getRoomName().observe(viewLifecycleOwner) { setRoomName(it) }
        headerViewModel.getWalletCount().observe(viewLifecycleOwner) { showHotCount(it) }
        headerViewModel.getCoinBalance().observe(viewLifecycleOwner) { gameSelectView.setOnlineCount(it) }
        headerViewModel.getRankValue().observe(viewLifecycleOwner) { updateSignalIcon(it) }
        headerViewModel.getMicState().observe(viewLifecycleOwner) { setReconnecting(it) }
        headerViewModel.getFocusInfo().observe(viewLifecycleOwner) { info -> info?.let { onFocusChanged(it) } }
        // A value of 1 is treated as already followed and hides the button; any other value shows
        // the follow icon.
        headerViewModel.getOwnerGold().observe(viewLifecycleOwner) { setAttentionButton(it == 1) }
        // Each emission switches ivAction to the edit icon, whatever the emitted value.
        headerViewModel.getReady().observe(viewLifecycleOwner) { showEditAction() }
        headerViewModel.getMembers().observe(viewLifecycleOwner) { gameSelectView.updateMemberAvatars(it) }
    }

    /**
     * Types 1 to 4 show the label with a lock or friend icon and matching text, and also tag it
     * for the click toast; any other type hides it with GONE.
     */
    fun applyEnterLimit(type: Int) {
        when (type) {
            1 -> {//有密码
                setEnterLimit(type, R.drawable.ic_room_limit_password, R.string.vst_string_password)
            }
            2 -> {//家族房间
                setEnterLimit(type, R.drawable.ic_room_limit_friend, R.string.vst_string_enter_limit_family)
                setEnterLimitVisibility(View.VISIBLE)
            }
            3 -> {
                setEnterLimit(type, R.drawable.ic_room_limit_friend, R.string.vst_string_intimate_friend)
            }
            4 -> {//cp
                setEnterLimit(type, R.drawable.ic_room_limit_friend, R.string.vst_string_cp_invite)
                setEnterLimitVisibility(View.VISIBLE)
            }
            else -> {
                setEnterLimitVisibility(View.GONE)
            }
        }
    }


    fun exitWithConfirm() {
        // There are three paths: a running match game in gameMode 0 asks for confirmation; an open
        // praise session where the current user is the praise gift giver and not the owner warns
        // with a configured time; otherwise the check runs at once. Both dialog paths pass
        // showExitAlert = true, meaning the user already confirmed.
        if (GameMatchManager.isMatchGameRunning() && GameRoomManager.gameMode == 0) {
            YWAlertDialog.Builder().apply {
                setTitleRes(R.string.vst_string_game_match_exit_game_tip)
                setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                    exitAfterGameCheck(showExitAlert = true)
                }
                setNegativeButton(R.string.common_cancel, null)
                viewModelStoreOwner.fragmentManager()?.let { create(false).show(it, "alert_exit_room") }
            }
        } else if (RoomUIManager.getPraiseModel().isOpen()
            && MasterManager.getMasterId() == RoomUIManager.getPraiseModel().praiseGiveGiftUserID
            && !ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            YWAlertDialog.Builder().apply {
                val format = AppContext.getApplication().getResources()
                    .getString(R.string.vst_string_chat_room_room_open_no_enough_time_thumb_up_flowers_tips)
                // A missing config value falls back to 0, which is inserted as text into the
                // format string.
                val s = String.format(format, ConfigManager2.getInt(ConfigManager2.THUMB_UP_FLOWER_CLOSE_TIME_PROMPT, 0).toString())
                setMessageText(s)
                setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                    exitAfterGameCheck(showExitAlert = true)
                }
                setNegativeButton(R.string.common_cancel, null)
                viewModelStoreOwner.fragmentManager()?.let { create(false).show(it, "alert_exit_room") }
            }
        } else {
            exitAfterGameCheck(showExitAlert = false)
        }
    }

    /**
     * After an explicit confirmation the muted flag is cleared first. With no game room, or with
     * the user not in the game, exit goes straight to normalExit; otherwise the game config is
     * fetched asynchronously by gameID.
     */
    fun exitAfterGameCheck(showExitAlert: Boolean) {
        if (showExitAlert) {
            ChatRoomManager.setMuted(false)
        }
        val gameRoom = GameRoomManager.currentRoom
        if (gameRoom == null) {
            normalExit(showExitAlert)
        } else if (!GameRoomManager.isSelfInGame()) {
            normalExit(showExitAlert)
        } else {
            val gameId = gameRoom.gameID
            GameRoomConfigCache.getConfigAsync(gameId) { config ->
                onGameConfigLoaded(showExitAlert, gameId, config)
            }
        }
    }

    /**
     * Branch order is: an in-game prompt unless forced; the owner's prompt, which depends on
     * recording; a prompt when local music is cached; an immediate exit when the user already
     * confirmed; otherwise a generic prompt. Every confirming button sends the same exit request.
     */
    fun normalExit(showExitAlert: Boolean, forceExit: Boolean = false) {
        val room = ChatRoomManager.getRoom()
        //游戏中退出提示
        if (GameRoomManager.isSelfInGame() && !forceExit) {
            YWAlertDialog.Builder().apply {
                if (GameRoomManager.gameMode == 0)
                    setTitleRes(R.string.vst_string_game_room_exit)
                else
                    setTitleRes(R.string.vst_string_game_room_exit_finish)
                setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                    ChatRoomRequest.exitChatRoomByUser("点击房间退出")
                }
                setNegativeButton(R.string.common_cancel, null)
                viewModelStoreOwner.fragmentManager()?.let { create(false).show(it, "showGameExitDialog") }
            }
        } else {
            val roomOwnerId = room.ownerId
            val myMasterId = MasterManager.getMasterId()
            if (roomOwnerId == myMasterId) {
                val state = RoomRecordManager.getInstance().state
                // Record states 2 and 3 both count as recording; for example, state 3 selects the
                // recording-specific title and button text.
                val duringRecording = state == 2 || state == 3
                val titleRes = if (duringRecording) R.string.chat_room_owner_exit_tips_during_recording else R.string.vst_string_chat_room_owner_exit_15_tips
                val positiveBtnText = if (duringRecording) R.string.vst_string_chat_room_owner_exit_duration_recording else R.string.vst_string_common_ok
                YWAlertDialog.Builder().apply {
                    setTitleRes(titleRes)
                    setExitBtnShow2(false)
                    setPositiveButton(positiveBtnText) { _, _ ->
                        ChatRoomRequest.exitChatRoomByUser("点击房间退出")
                    }
                    setNegativeButton(R.string.common_cancel, null)
                    viewModelStoreOwner.fragmentManager()?.let { create(false).show(it, "alert_room_exit_2") }
                }
            } else if (MusicPathCache.getPathById(PlaylistManager.getLocalPlayingMusic().getMusicId()) != null) {
                YWAlertDialog.Builder().apply {
                    setExitBtnShow2(false)
                    setMessageText(this@GameRoomHeaderUseCase.context.resources.getString(R.string.chat_room_music_play_clear))
                    setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                        ChatRoomRequest.exitChatRoomByUser("点击房间退出")
                    }
                    setNegativeButton(R.string.common_cancel, null)
                    viewModelStoreOwner.fragmentManager()?.let { create(false).show(it, "alert_room_exit_3") }
                }
            } else if (showExitAlert) {
                ChatRoomRequest.exitChatRoomByUser("点击房间退出")
            } else {
                YWAlertDialog.Builder().apply {
                    setTitleRes(R.string.chat_room_exit_tips_2)
                    setCancelableOnTouchOutside(true)
                    setExitBtnShow2(false)
                    setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                        ChatRoomRequest.exitChatRoomByUser("点击房间退出")
                    }
                    setNegativeButton(R.string.common_cancel, null)
                    // Only this dialog uses showAllowingStateLoss, so it can still be shown after
                    // the host saved its state, at the cost of not being restored.
                    viewModelStoreOwner.fragmentManager()?.let { create(false).showAllowingStateLoss(it, "alert_room_exit_4") }
                }
            }
        }
    }
}
