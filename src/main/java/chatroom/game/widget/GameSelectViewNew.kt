/*
 * Builds the game-picker button for a room. Picking a game may run one or two rounds of
 * GameShowMsgTransaction.launchDelayedSend before switching. A result of (error code, message, id)
 * in a Combo3 decides what happens next: switch at once, toast and switch, toast only, or confirm
 * first. Confirming after the first round starts a second round keyed by the returned id plus 100.
 * Every path that switches ends in sendGameChangeRequest, which calls GameRoomManager.joinGame
 * behind a waiting dialog.
 */
package chatroom.game.widget

import game.web.GameRoomWebApi
import app.context.AppContext
import provider.ActivityProvider
import toast.ToastUtils
import app.gift.ImageLoader2
import app.game.GameRoomConfigCache
import app.game.GameRoomManager
import app.game.GameResManager
import app.game.GameShowMsgTransaction
import app.chatroom.room.ChatRoomManager
import gameselect.OnGameSelectListener

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout

import chatroom.core.BaseRoomFrameworkActivity
import chatroom.game.dialog.RoomSelectGameNewDialog
import chatroom.game.model.GameRoomBean
import chatroom.game.model.GameRoomConfigDetail

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.utils.Combo3
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewRoomGameSelectNewBinding

import common.widget.dialog.YWAlertDialog

class GameSelectViewNew : FrameLayout {

    /**
     * Inflated without a parent and added as the only child. It exists before the constructor
     * bodies call setupClickListeners.
     */
    private val binding: ViewRoomGameSelectNewBinding =
        ViewRoomGameSelectNewBinding.inflate(context.layoutInflater).also { addView(it.root) }

    constructor(context: Context) : super(context) {
        setupClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.llChooseGameParent.setOnSingleClickListener({ showGameSelectDialog() }, 500)
    }

    private fun updateChooseGameVisibility() {
        val room = ChatRoomManager.getRoom()
        // The picker is shown only when the logged-in user owns the chat room. It is re-evaluated
        // only in refreshGameInfo.
        binding.llChooseGameParent.visibility = if (room.ownerId == MasterManager.getMasterId()) VISIBLE else GONE
    }

    fun showGameSelectDialog() {
        // The listener object holds the whole first-round flow; its helper methods are private to
        // this object.
        RoomSelectGameNewDialog.showDialog(AppContext.getTopActivity()).setOnGameSelectListener(object : OnGameSelectListener<GameRoomConfigDetail> {
            override fun onGameSelect(index: Int, item: GameRoomConfigDetail) {
                if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) return

                // With no current game room, the switch is sent at once without any transaction
                // round.
                val currentRoom = GameRoomManager.currentRoom ?: run {
                    sendGameChangeRequest(item.gameId)
                    return
                }

                if (item.gameId == currentRoom.gameID) return

                // If the current game's resources are missing, the switch is sent at once without
                // a transaction round.
                if (!GameResManager.isResourceExists(currentRoom.gameID, currentRoom.gamePacket)) {
                    sendGameChangeRequest(item.gameId)
                    return
                }

                // A download still running for the current game's package also skips the
                // transaction round.
                if (GameResManager.isDownloading(currentRoom.gamePacket)) {
                    sendGameChangeRequest(item.gameId)
                    return
                }

                // The result comes back through the callback. handleTransactionResult decides the
                // outcome, so nothing else is done here.
                val firstType = GameShowMsgTransaction.getSecondType()
                GameShowMsgTransaction.launchDelayedSend(firstType) { result ->
                    handleTransactionResult(item, result)
                }
            }

            // A null result, an empty message or error code 0 all fall through to a direct switch.
            // Any other code with a message returns after the when, so a code other than 1, 2 or 3
            // does nothing.
            private fun handleTransactionResult(item: GameRoomConfigDetail, result: Combo3<*, *, *>?) {
                if (result != null) {
                    val errorCode = result.v1 as Int?
                    val message = result.v2 as String?
                    val gameId = result.v3 as Int?
                    if (!TextUtils.isEmpty(message) && errorCode != 0) {
                        when (errorCode) {
                            // Code 1 asks the user first. Confirming does not switch directly but
                            // starts the second round through confirmGameChange.
                            1 -> YWAlertDialog.Builder().apply {
                                setTitleText(message)
                                setPositiveButton(R.string.vst_string_new_common_confirmation) { _, _ ->
                                    confirmGameChange(item, gameId)
                                }
                                setNegativeButton(R.string.common_cancel, null)
                            }.create(false).show(ActivityProvider.findActivity(context), "showSelectDialog")
                            2 -> {
                                ToastUtils.showTextDefault(message)
                                sendGameChangeRequest(item.gameId)
                            }
                            // Code 3 only shows the message and never sends a switch.
                            3 -> ToastUtils.showTextDefault(message)
                        }
                        return
                    }
                }
                sendGameChangeRequest(item.gameId)
            }

            private fun confirmGameChange(item: GameRoomConfigDetail, gameId: Int?) {
                // The third Combo3 value must be non-null here, since it becomes the second
                // round's transaction base.
                requestGameConfirm(gameId!!, item.gameId)
            }
        })
    }

    /**
     * The second round uses the base plus 100, so a returned value of 5 launches transaction type
     * 105. Its result goes to handleSelectResult with the picked game id.
     */
    fun requestGameConfirm(transactionType: Int, gameId: Int) {
        GameShowMsgTransaction.launchDelayedSend(transactionType + 100) { result ->
            handleSelectResult(gameId, result)
        }
    }

    fun refreshGameInfo() {
        updateChooseGameVisibility()
        val room = GameRoomManager.currentRoom ?: run {
            showDefaultGameLogo()
            return
        }

        // The callback works on the room captured before the lookup. Only the logo is updated;
        // there is no title text in this view.
        GameRoomConfigCache.getConfigAsync(room.gameID) { config ->
            applyGameConfig(room, config)
        }
    }

    private fun applyGameConfig(room: GameRoomBean, config: GameRoomConfigDetail?) {
        if (config == null) {
            showDefaultGameLogo()
            return
        }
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
    }

    fun sendGameChangeRequest(gameId: Int) {
        // The waiting dialog appears only when the top activity is a BaseRoomFrameworkActivity. It
        // is dismissed on that same captured activity.
        val activity = AppContext.getTopActivity()
        (activity as? BaseRoomFrameworkActivity)?.showWaitingDialog(R.string.loading)

        GameRoomManager.joinGame(gameId, GameRoomManager.mapErrorCode(gameId)) { success ->
            (activity as? BaseRoomFrameworkActivity)?.dismissWaitingDialog()
            // A false result shows the timeout tip.
            if (!success!!) {
                ToastUtils.showResourceDefault(R.string.vst_string_pes_request_timeout_tips)
            }
        }
    }

    /**
     * Handles the second round with the same code mapping as the first. The one difference is that
     * confirming code 1 now sends the switch directly instead of starting another round.
     */
    private fun handleSelectResult(gameId: Int, result: Combo3<*, *, *>?) {
        if (result == null) {
            sendGameChangeRequest(gameId)
            return
        }
        val errorCode = result.v1 as Int?
        val message = result.v2 as String?
        if (TextUtils.isEmpty(message) || errorCode == 0) {
            sendGameChangeRequest(gameId)
            return
        }
        when (errorCode) {
            1 -> YWAlertDialog.Builder().apply {
                setTitleText(message)
                setPositiveButton(R.string.vst_string_new_common_confirmation) { _, _ ->
                    sendGameChangeRequest(gameId)
                }
                setNegativeButton(R.string.common_cancel, null)
            }.create(false).show(ActivityProvider.findActivity(context), "showSelectDialog1")
            2 -> {
                ToastUtils.showTextDefault(message)
                sendGameChangeRequest(gameId)
            }
            // Codes other than 1, 2 or 3 with a non-empty message do nothing, and the game stays
            // as it is.
            3 -> ToastUtils.showTextDefault(message)
        }
    }
}
