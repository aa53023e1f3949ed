/*
 * Decides whether the current user's gold coins cover an amount and, when they do not, shows the
 * roulette lack-of-coin dialog. The constructor values travel into that dialog: canJoin as its
 * flag and the click action as its "not join, start" handler.
 */
package roulette

import app.chatroom.room.ChatRoomManager
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import chatroom.roulette.dialog.lackofcoin.RouletteLackOfCoinDialog
import cn.velmeria.common.torvedor.base.manager.MasterManager

/**
 * 余额不足守卫：封装金币是否够用的判定与不足弹框的展示。
 *
 * 调用方在执行某个会消耗金币的动作之前，通过 [checkAndShowLackOfCoin] 做一次判定：
 *  - 余额足够：返回 false，调用方应继续执行后续业务。
 *  - 余额不足：内部直接展示"余额不足"弹框，返回 true，调用方应中止后续流程。
 *
 * [canJoin] 传给弹框；[notJoinStartClickAction] 作为弹框的"不参与开始"点击动作。
 */
class LackOfCoinGuard(
    private val canJoin: Boolean = false,
    private val notJoinStartClickAction: () -> Unit = {},
) {
    /**
     * 校验金币余额是否足以消耗 [amount]，不足时直接展示"余额不足"弹框。
     *
     * @return true 表示余额不足、已展示弹框，调用方应立即返回，不再执行后续逻辑；
     *         false 表示余额足够，可继续执行。
     */
    fun checkAndShowLackOfCoin(context: Context, amount: Int): Boolean {
        if (!hasInsufficientCoins(amount)) {
            return false
        }
        showLackOfCoinDialog(context)
        return true
    }

    private fun hasInsufficientCoins(amount: Int): Boolean {
        // Strict less-than, so a balance equal to the amount counts as enough: 100 coins for an
        // amount of 100 returns false.
        return MasterManager.getMaster().goldCoinCount < amount
    }

    private fun showLackOfCoinDialog(context: Context) {
        val isOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId())
        // The owner flag is read each time the dialog is shown, and the guard's click action is
        // copied onto the dialog before show.
        RouletteLackOfCoinDialog.newInstance(isOwner, canJoin)
            .apply {
                this.notJoinStartClickAction = this@LackOfCoinGuard.notJoinStartClickAction
            }
            .show((context as? ContextThemeWrapper)?.baseContext as? FragmentActivity, "RouletteConfigViewModel")
    }
}
