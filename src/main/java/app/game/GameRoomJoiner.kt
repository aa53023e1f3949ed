/*
 * Decides how a request to enter a game room proceeds, based on GameRoomManager's current room: it
 * joins directly, asks for confirmation in a switch dialog, or refuses with a toast. Every path
 * that joins goes through requestGameRoom. That method shows a waiting dialog on a room activity
 * and calls GameRoomManager.joinGame; when the result arrives, it dismisses the dialog and shows a
 * timeout toast on failure.
 */
package app.game

import android.view.View
import app.context.AppContext
import chatroom.core.BaseRoomFrameworkActivity
import chatroom.game.model.GameRoomConfigDetail
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import common.widget.dialog.YWAlertDialog
import toast.ToastUtils

/**
 * 进入游戏房流程适配层，负责：
 * 1. 弹出交换提示
 * 2. 发起房间请求并展示等待态
 */
object GameRoomJoiner {
    @Volatile
    var dialogShowing = false

    @Volatile
    var currentGameId = 0

    @Volatile
    @JvmStatic
    var exchanging = false

    @Volatile
    var exitPending = false

    @Volatile
    @JvmStatic
    var joinInProgress = false

    /** 进入指定配置的游戏房 */
    @JvmStatic
    fun enterGameRoom(data: GameRoomConfigDetail, isMatch: Boolean = false) {
        // Nothing happens without a network connection; the helper shows its own notice.
        if (NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
            return
        }
        val currentRoom = GameRoomManager.currentRoom
        if (currentRoom == null) {
            requestGameRoom(data.gameId)
        } else if (GameRoomManager.currentRoom?.gameID != data.gameId){
            // Switching to a different game is refused while the current room is in the
            // foreground.
            if (GameRoomManager.isInForeground) {
                ToastUtils.showResourceDefault(R.string.vst_string_game_match_processing_tip)
                return
            }
            val oldGameId = GameRoomManager.currentRoom?.gameID ?: 0
            val gameConfigDetail = GameRoomConfigCache.getCachedConfig(data.gameId)
            val oldGameConfigDetail = GameRoomConfigCache.getCachedConfig(oldGameId)
            // For a non-match entry, when both configs are cached and the old game's config has
            // type 2, the single-mode exchange dialog replaces the normal flow. A missing config
            // falls through to the checks below.
            if (!isMatch) {
                if (oldGameConfigDetail != null && gameConfigDetail != null) {
                    if (oldGameConfigDetail.type == 2) {
                        showExchangeDialogBySingle(data.gameId)
                        return
                    }
                }
            }

            // Once the current room is ready, no switch is allowed; a match request also sends
            // message 40124013 before the toast.
            if (GameRoomManager.isReady()) {
                if (isMatch) {
                    MessageProxy.sendMessage(40124013)
                }
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_game_fast_join_in_game_self))
                return
            }

            // Match requests switch without asking; other requests need confirmation in the
            // exchange dialog.
            if (isMatch) {
                requestGameRoom(data.gameId)
            } else {
                showExchangeDialog(data.gameId)
            }
        } else {
            // The same game is already current: only match requests react, by sending message
            // 40124013.
            if (isMatch) {
                MessageProxy.sendMessage(40124013)
            }
        }
    }

    /** 发起房间请求，并根据底层结果处理等待态与超时提示 */
    @JvmStatic
    fun requestGameRoom(gameId: Int) {
        // The top activity is captured now, and the result callback dismisses the dialog on this
        // same activity, even if another activity is on top by then.
        val activity = AppContext.getTopActivity()
        if (activity is BaseRoomFrameworkActivity) {
            activity.showWaitingDialog(R.string.loading)
        }
        // mapErrorCode supplies the type argument passed to joinGame.
        val curType = GameRoomManager.mapErrorCode(gameId)
        GameRoomManager.joinGame(gameId, curType) { result ->
            handleRequestResult(activity, result)
        }
    }

    private fun handleRequestResult(activity: androidx.fragment.app.FragmentActivity?, result: Boolean) {
        if (activity != null) {
            if (activity is BaseRoomFrameworkActivity) {
                activity.dismissWaitingDialog()
            }
        }
        // A false result shows the timeout tip; true shows nothing.
        if (!result) {
            ToastUtils.showResourceDefault(R.string.vst_string_pes_request_timeout_tips)
        }
    }

    private fun showExchangeDialog(gameId: Int) {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_game_room_exchange)
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation) { v, progress ->
            confirmExchange(gameId, v, progress)
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        // With no top activity, the dialog is not shown and nothing is requested.
        AppContext.getTopActivity()
            ?.let { builder.create(false).show(it, "showExchangeGameDialog") }
    }

    /**
     * The button's view and progress arguments are not used; confirming only requests the new
     * room.
     */
    private fun confirmExchange(gameId: Int, view: View, progress: Boolean) {
        requestGameRoom(gameId)
    }

    private fun showExchangeDialogBySingle(gameId: Int) {
        val builder = YWAlertDialog.Builder()
        builder.setTitleRes(R.string.vst_string_game_room_exchange_by_single)
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation) { v, progress ->
            confirmExchangeBySingle(gameId, v, progress)
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        AppContext.getTopActivity()
            ?.let { builder.create(false).show(it, "showExchangeGameDialogBySingle") }
    }

    /**
     * The button's view and progress arguments are not used here either; confirming behaves
     * exactly like the normal exchange.
     */
    private fun confirmExchangeBySingle(gameId: Int, view: View, progress: Boolean) {
        requestGameRoom(gameId)
    }
}
