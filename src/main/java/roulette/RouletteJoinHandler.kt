/*
 * Runs the roulette join flow: a one-time first-play notice for non-owners, then a coin check,
 * then the caller's join block. On confirm, the notice calls handleJoin again. The flag is cleared
 * when the notice is shown, so that second pass skips the notice and goes on to the coin check.
 * Cancel does nothing, so the join block does not run.
 */
package roulette

import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.prefs.PrefsStore
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import chatroom.roulette.dialog.notice.RouletteNoticeDialog
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R

/**
 * 参与处理器。
 *
 * 统一封装首次游玩提示及余额不足判定：
 *  1. 非房主且本地首次游玩标记为开启时，先展示首次游玩提示，待用户确认后重新走参与流程；
 *  2. 若首次游玩提示没有展示，则直接进行余额校验：
 *     - 余额充足 → 直接执行参与逻辑；
 *     - 余额不足 → 展示"余额不足"弹框。
 */
class RouletteJoinHandler {

    /**
     * 触发参与流程。
     *
     * @param context 调用方上下文；弹框使用其所依附的 Activity。
     * @param coinCount 本次参与需要消耗的金币数量。
     * @param isInControllableTimeWindow 传给余额不足弹框。
     * @param notJoinStartClickAction 余额不足弹框"不参与开始"按钮点击后执行。
     * @param joinBlock 满足条件后执行的参与逻辑。
     */
    fun handleJoin(
        context: Context,
        coinCount: Int,
        isInControllableTimeWindow: Boolean,
        notJoinStartClickAction: () -> Unit,
        joinBlock: () -> Unit,
    ) {
        // 房主不展示首次游玩提示
        val isOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId())
        // Because of short-circuit evaluation, owners never reach showFirstJoinNotice, so their
        // first-play flag stays set. The confirm lambda re-enters with exactly the same arguments.
        if (!isOwner && showFirstJoinNotice(context, coinCount) {
                handleJoin(context, coinCount, isInControllableTimeWindow, notJoinStartClickAction, joinBlock)
            }
        ) {
            return
        }
        // 未展示首次游玩提示，继续余额校验
        // 余额不足时由 LackOfCoinGuard 内部处理"不足"弹框，返回 true 表示已被拦截
        if (LackOfCoinGuard(isInControllableTimeWindow, notJoinStartClickAction).checkAndShowLackOfCoin(context, coinCount)) {
            return
        }
        joinBlock()
    }

    /**
     * 展示首次游玩提示弹框。
     *
     * 仅在本地首次游玩标记为开启时才会展示，展示后清除标记；点击确认后执行 [block]。
     * 其返回值告知调用方是否需要暂停后续逻辑等待用户确认。
     */
    private fun showFirstJoinNotice(context: Context, coinCount: Int, block: () -> Unit): Boolean {
        val isFirstPlay = PrefsStore.isRouletteFirstPlay()
        if (!isFirstPlay) {
            return false
        }

        // The required coinCount is formatted into the notice text.
        val contentText = AppContext.getApplication().getString(
            R.string.vst_string_winner_game_first_join,
            coinCount,
        )
        val cancelText = AppContext.getString2(R.string.common_cancel)
        val confirmText = AppContext.getString2(R.string.vst_string_winner_game_join)
        val dialog = RouletteNoticeDialog.newInstance(contentText, cancelText, confirmText).apply {
            negativeClickAction = { }
            positiveClickAction = { block() }
        }
        // The host is the context itself if it is a FragmentActivity, otherwise a
        // ContextThemeWrapper's base context. If neither matches, the method returns false without
        // showing anything, the flag stays set, and the caller goes straight to the coin check.
        val activity = context as? FragmentActivity
            ?: (context as? ContextThemeWrapper)?.baseContext as? FragmentActivity
            ?: return false
        dialog.show(activity, "RouletteJoinHandler")
        // 提示已展示，清除首次游玩标记
        PrefsStore.clearRouletteFirstPlay()
        return true
    }
}
