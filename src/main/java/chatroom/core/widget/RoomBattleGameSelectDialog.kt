/*
 * Full-screen dialog for choosing a battle game mode. Tapping the single or team option reports
 * that mode and the tapped view to the listener. Tapping the root reports a cancel. Every handler
 * dismisses the dialog afterwards, even when the listener is null.
 */
package chatroom.core.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomBattleGameSelectBinding
import common.widget.YWBaseDialog

class RoomBattleGameSelectDialog(context: Context, listener: Listener?) : YWBaseDialog(context, R.style.BaseDialogStyle) {

    enum class GameMode {
        /**
         * 单人游戏
         */
        SINGLE,

        /**
         * 团队大乱斗
         */
        BATTLE
    }

    interface Listener {

        fun onModeSelected(mode: GameMode, v: View)

        fun onCancel()
    }

    init {
        val binding = DialogRoomBattleGameSelectBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Makes the window match the parent, so flRoot fills the screen and is the area that
        // registers a cancel tap.
        window?.apply {
            attributes = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }

        // The listener is only held inside these click lambdas, and the dialog keeps no field for
        // it.
        binding.bindClickListeners(listener)
    }

    private fun DialogRoomBattleGameSelectBinding.bindClickListeners(listener: Listener?) {
        rlSingle.setOnClickListener {
            listener?.onModeSelected(GameMode.SINGLE, it)
            dismiss()
        }
        rlMulti.setOnClickListener {
            listener?.onModeSelected(GameMode.BATTLE, it)
            dismiss()
        }

        flRoot.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }
}
