/*
 * Builds the game-room header strip, which shows avatars of room members, the online count and a
 * button for picking the room's game. The button is shown only to the room owner. Picking a game
 * checks network and room state, then either switches at once or asks for confirmation first. When
 * a switch goes ahead, sendGameChangeRequest calls GameRoomManager.joinGame while a waiting dialog
 * is shown. refreshGameInfo must be called again whenever the room or its game changes, because
 * the title, logo and button visibility are only updated there.
 */
package chatroom.game.widget

import app.context.AppContext
import provider.ActivityProvider
import toast.ToastUtils
import app.gift.ImageLoader2
import app.game.GameRoomConfigCache
import app.game.GameRoomManager
import game.web.GameRoomWebApi
import app.chatroom.room.ChatRoomManager
import gameselect.OnGameSelectListener

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import chatroom.core.model.MemberInfo
import chatroom.core.widget.RoomMemberListDialog
import chatroom.game.GameRoomActivity
import chatroom.game.dialog.RoomSelectGameDialog
import chatroom.game.model.GameRoomBean
import chatroom.game.model.GameRoomConfigDetail

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutRoomHeaderAvatarViewBinding
import cn.velmeria.pengpeng.databinding.ViewRoomGameSelectBinding
import com.torvedor.smallest_width.R.dimen

import common.widget.dialog.YWAlertDialog



class GameSelectView : FrameLayout {

    /**
     * Inflated without a parent and added as the only child. Kotlin runs property initializers
     * before the secondary constructor bodies, so the binding already exists when
     * setupClickListeners runs.
     */
    private val binding: ViewRoomGameSelectBinding =
        ViewRoomGameSelectBinding.inflate(context.layoutInflater).also { addView(it.root) }

    constructor(context: Context) : super(context) {
        setupClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Both buttons go through the single-click guard with the same 500 interval, so quick
        // repeated taps do not open more than one dialog.
        binding.llMemberList.setOnSingleClickListener({ showRoomMemberList() }, 500)
        binding.llChooseGameParent.setOnSingleClickListener({ showGameSelectDialog() }, 500)
    }

    private fun updateChooseGameVisibility() {
        val room = ChatRoomManager.getRoom()
        // Compares the chat room owner with the logged-in user, so refreshGameInfo must be called
        // again after ownership changes.
        binding.llChooseGameParent.visibility = if (room.ownerId == MasterManager.getMasterId()) VISIBLE else GONE
    }

    /**
     * Rebuilds the container from scratch on every call. With 3 members [a, b, c] and spacing s =
     * 21dp, the reversed order c, b, a gets offsets 2s, s and 0. The first input member therefore
     * sits at the start edge and the last one sits furthest from it.
     */
    fun updateMemberAvatars(members: List<MemberInfo>) {
        binding.avatarContainer.removeAllViews()
        val list = members.reversed()
        val spacing = ViewHelper.dp2px(21f)
        // Each following avatar starts one spacing closer to the start edge
        var margin = if (members.isEmpty()) 0 else (members.size - 1) * spacing
        for (member in list) {
            addMemberAvatar(member, margin)
            margin -= spacing
        }
    }

    private fun addMemberAvatar(info: MemberInfo, marginEnd: Int) {
        // Passing the container as parent without attaching makes the root get the container's
        // layout-params type, and the cast below needs them to be MarginLayoutParams.
        val avatarBinding = LayoutRoomHeaderAvatarViewBinding.inflate(
            LayoutInflater.from(context), binding.avatarContainer, false
        )
        val params = avatarBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // The offset passed in is applied as the start margin, whatever the parameter name says.
        params.marginStart = marginEnd

        avatarBinding.ivManagerTag.visibility = if (ChatRoomManager.isRoomManager(info.userId)) VISIBLE else GONE

        val roundParams = RoundParams(true)
        roundParams.borderColor = AppContext.getColorOfTop(R.color.ptr_yellow_color)
        roundParams.borderWidth = AppContext.getApplication().dimensPo(dimen.dimenResLowerA).toFloat()
        avatarBinding.ivAvatar.setRoundParams(roundParams)

        // The avatar is loaded by user id, not from a URL carried in MemberInfo.
        ImageLoader2.getAvatarLoader().displayAvatarForUser(info.userId, avatarBinding.ivAvatar)
        binding.avatarContainer.addView(avatarBinding.root, params)
    }

    fun setOnlineCount(count: Int) {
        binding.tvOnlineNum.text = AppContext.getFormattedString(R.string.common_person_number, count.toString())
    }

    private fun showRoomMemberList() {
        RoomMemberListDialog().apply {
            isCancelable = true
            // The view's context must be a FragmentActivity, or this cast throws.
            show(this@GameSelectView.context as FragmentActivity, "RoomMemberListDialog")
        }
    }

    fun showGameSelectDialog() {
        RoomSelectGameDialog.showDialog(AppContext.getTopActivity()).setOnGameSelectListener(OnGameSelectListener<GameRoomConfigDetail> { _, item ->
            onGameSelected(item)
        })
    }

    /**
     * Checks run in a fixed order. They are network, then no game yet, then same game, then match
     * in progress, then a type-2 current config, then the user being in a game. Only after all of
     * these does the plain confirmation dialog appear.
     */
    private fun onGameSelected(item: GameRoomConfigDetail) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) return

        val currentGameId = GameRoomManager.currentRoom?.gameID

        // With no game set on the room, the switch is sent at once without any dialog.
        if (currentGameId == null) {
            sendGameChangeRequest(item.gameId)
            return
        }

        val currentRoom = GameRoomManager.currentRoom
        if (currentRoom != null && item.gameId == currentRoom.gameID) return

        // While GameRoomManager reports isInForeground, the selection is refused with a tip and
        // nothing is sent.
        if (GameRoomManager.isInForeground) {
            ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip)
            return
        }

        val cachedCurrentRoom = GameRoomManager.currentRoom
        val currentGameIdForCheck = cachedCurrentRoom?.gameID ?: 0
        val newConfig = GameRoomConfigCache.getCachedConfig(item.gameId)
        val currentConfig = GameRoomConfigCache.getCachedConfig(currentGameIdForCheck)

        // This branch is taken only if both configs are already cached. It shows the
        // single-exchange dialog without checking isSelfInGame. If either config is missing, the
        // flow falls through to the in-game check.
        if (currentConfig != null && newConfig != null && currentConfig.type == 2) {
            showExchangeGameDialogBySingle(item.gameId)
            return
        }

        if (GameRoomManager.isSelfInGame()) {
            ToastUtils.showResourceDefault(R.string.vst_string_in_the_game)
            return
        }
        showExchangeGameDialog(item.gameId)
    }

    fun refreshGameInfo() {
        updateChooseGameVisibility()
        val room = GameRoomManager.currentRoom
        if (room == null) {
            showDefaultGameLogo()
            return
        }

        // The callback uses the room read before the async lookup, so a room change in between is
        // not reflected until the next refresh.
        GameRoomConfigCache.getConfigAsync(room.gameID) { config ->
            applyGameConfig(room, config)
        }
    }

    private fun applyGameConfig(room: GameRoomBean, config: GameRoomConfigDetail?) {
        if (config == null) {
            showDefaultGameLogo()
            return
        }
        // The title and logo come from different sources: the title from the config, the logo from
        // a URL built from the game id.
        binding.tvChooseGame.text = config.gameTitle
        ImageLoader2.getImageLoader().displayUrl(
            GameRoomWebApi.getRoomGameUrl3(room.gameID),
            binding.ivGameLogo
        )
    }

    private fun showDefaultGameLogo() {
        ImageLoader2.getImageLoader().displayProxyResource(
            R.drawable.icon_game_select_logo,
            binding.ivGameLogo
        )
        binding.tvChooseGame.setText(R.string.vst_string_choose_game)
    }

    /**
     * Both exchange dialogs send the same request on confirm. They differ only in title text and
     * fragment tag.
     */
    private fun showExchangeGameDialog(gameId: Int) {
        YWAlertDialog.Builder().apply {
            setTitleRes(R.string.vst_string_game_room_exchange)
            setPositiveButton(R.string.vst_string_new_common_confirmation) { _, _ ->
                sendGameChangeRequest(gameId)
            }
            setNegativeButton(R.string.common_cancel, null)
        }.create(false).show(ActivityProvider.findActivity(context), "showExchangeGameDialog")
    }

    private fun showExchangeGameDialogBySingle(gameId: Int) {
        YWAlertDialog.Builder().apply {
            setTitleRes(R.string.vst_string_game_room_exchange_by_single)
            setPositiveButton(R.string.vst_string_new_common_confirmation) { _, _ ->
                sendGameChangeRequest(gameId)
            }
            setNegativeButton(R.string.common_cancel, null)
        }.create(false).show(ActivityProvider.findActivity(context), "showExchangeGameDialogBySingle")
    }

    fun sendGameChangeRequest(gameId: Int) {
        // The top activity is captured once, so the waiting dialog is dismissed on the same
        // activity that showed it. If that activity is not a GameRoomActivity, no dialog is shown
        // at all.
        val activity = AppContext.getTopActivity()
        (activity as? GameRoomActivity)?.showWaitingDialog(R.string.loading)

        GameRoomManager.joinGame(gameId, GameRoomManager.mapErrorCode(gameId)) { success ->
            (activity as? GameRoomActivity)?.dismissWaitingDialog()
            // A false result shows the timeout tip. Success needs no extra UI here.
            if (!success!!) {
                ToastUtils.showResourceDefault(R.string.vst_string_pes_request_timeout_tips)
            }
        }
    }
}
