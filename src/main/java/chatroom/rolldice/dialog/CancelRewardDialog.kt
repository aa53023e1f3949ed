/*
 * Shows a full-screen dialog whose two buttons report back through Listener and then dismiss it.
 * Before wiring the buttons, task reads the current coupon state from DiceRewardManager. When that
 * state is present and its state field is 0, task records the coupon id in UserSettings. It then
 * fills the title with the bet progress and the total reward count.
 */
package chatroom.rolldice.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DiceRewardCancelDialogBinding
import common.widget.YWBaseDialog
import chatroom.dice.DiceRewardManager
import app.prefs.UserSettings

class CancelRewardDialog(context: Context, listener: Listener?) :
    YWBaseDialog(context, R.style.BaseDialogStyle) {

    enum class Choice {
        CANCEL, OK
    }

    interface Listener {
        fun onCancel()
        fun onChoice(choice: Choice, v: View?)
    }

    init {
        val binding = DiceRewardCancelDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val dialogWindow = window
        val params = dialogWindow?.attributes
        // The window attributes are set to MATCH_PARENT after setContentView so the dialog covers
        // the whole screen.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = params
        task(binding, listener)
    }

    private fun task(binding: DiceRewardCancelDialogBinding, listener: Listener?) {
        val state = DiceRewardManager.couponState.value.peekValue()
        // When the state is null or its state field is not 0, the title keeps the layout's text
        // and nothing is stored.
        if (state != null
            && state.state == 0
        ) {
            UserSettings.setShowBetRetainDialog(state.couponID.toString())
            // For example, curBetAmount 50 with a last-phase needBet of 200 gives 5000f / 200 =
            // 25, shown as "25%".
            val size = state.list.size
            // Progress in percent of the last phase's required bet
            val progress =
                (state.curBetAmount * 100f / (if (size > 0) state.list[size - 1].needBet.toLong() else 0L)).toInt()
            // Sums rewardCount over every phase as a Long, so phases with 2, 3 and 5 give 10.
            var diceCount = 0L
            for (phase in state.list) {
                diceCount += phase.rewardCount.toLong()
            }
            binding.tvTitle.text = AppContext.getFormattedString(
                R.string.vst_string_coupon_leave_tip,
                "$progress%",
                diceCount
            )
        }
        // The cancel button calls onCancel rather than onChoice. Both handlers accept a null
        // listener and always dismiss.
        binding.rlCancel.setOnClickListener { v: View ->
            listener?.onCancel()
            dismiss()
        }
        binding.rlConfirm.setOnClickListener { v: View ->
            listener?.onChoice(Choice.OK, v)
            dismiss()
        }
    }
}
