/*
 * Shows a full-screen dialog where the user picks one of up to two mahjong game modes, each card
 * filled with base score, tai and join-coin text from the model list. The constructor inflates the
 * binding, stretches the window, binds the models and then makes the root view a cancel area. A
 * card tap reports its model and the tapped view to MahjongGameSelectListener and closes the
 * dialog, while a root tap reports onCancel. With an empty list the dialog marks itself empty, so
 * a later show() call does nothing.
 */
package chatroom.core.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.context.AppContext
import chatroom.game.model.MahjongGameModel
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomMahjongGameSelectBinding
import common.widget.YWBaseDialog

/**
 * 麻将游戏模式选择页面
 */
class MahjongGameSelectDialog(
    context: Context,
    mahjongGameModelList: List<MahjongGameModel>,
    listener: MahjongGameSelectListener?
) : YWBaseDialog(context, R.style.BaseDialogStyle) {
    /**
     * Inflated with no parent during property initialisation, so the binding already exists when
     * the init block sets it as content.
     */
    private val binding: DialogRoomMahjongGameSelectBinding =
        DialogRoomMahjongGameSelectBinding.inflate(LayoutInflater.from(context))
    /**
     * Declared above the init block on purpose: Kotlin runs initialisers in order, so this true is
     * set before bindGameModels can turn it false; placed after init, it would reset the flag to
     * true.
     */
    private var hasGameModels = true

    init {
        setContentView(binding.root)
        // Copying the window into a local lets the null check cover all the attribute edits below.
        val window = window
        if (window != null) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning the edited attributes back is what makes the window take the full-screen
            // size.
            window.attributes = lp
        }

        // Runs before the root click listener is set; for an empty list this dismisses a dialog
        // that was never shown.
        bindGameModels(binding, listener, mahjongGameModelList)

        // A tap that reaches the root counts as cancel: a non-null listener hears onCancel first,
        // then the dialog closes either way.
        binding.flRoot.setOnClickListener { listener?.onCancel()
            dismiss()
        }
    }

    private fun bindGameModels(
        binding: DialogRoomMahjongGameSelectBinding,
        selectListener: MahjongGameSelectListener?,
        mahjongGameModelList: List<MahjongGameModel>
    ) {
        // Exactly one model shows only the single card. Two or more show the first two in rlSingle
        // and rlMulti and ignore the rest. An empty list keeps the dialog from being shown.
        if (mahjongGameModelList.size == 1) {
            binding.rlMulti.visibility = View.GONE
            binding.rlSingle.visibility = View.VISIBLE

            // Each text fills a format resource with one field of the first model, e.g. its
            // baseScore in the bottom-score template.
            binding.tvMahjongModeBottomScore.text =
                AppContext.getFormattedString(
                    R.string.vst_string_fast_game_mahjong_bottom_score,
                    mahjongGameModelList[0].baseScore
                )
            binding.tvMahjongModeTaiwanBranch.text =
                AppContext.getFormattedString(
                    R.string.vst_string_fast_game_mahjong_top_score,
                    mahjongGameModelList[0].baseTai
                )
            binding.tvMahjong1JoinCoin.text =
                AppContext.getFormattedString(
                    R.string.vst_string_mahjong_join_game,
                    mahjongGameModelList[0].baseGold
                )
            // In the one-model case the single card reports index 0.
            binding.rlSingle.setOnClickListener { v ->
                onSingleModeClicked(
                    selectListener,
                    mahjongGameModelList,
                    v
                )
            }
        } else if (mahjongGameModelList.size > 1) {
            binding.rlMulti.visibility = View.VISIBLE
            binding.rlSingle.visibility = View.VISIBLE

            binding.tvMahjongModeBottomScore.text =
                AppContext.getFormattedString(
                    R.string.vst_string_fast_game_mahjong_bottom_score,
                    mahjongGameModelList[0].baseScore
                )
            binding.tvMahjongModeTaiwanBranch.text =
                AppContext.getFormattedString(
                    R.string.vst_string_fast_game_mahjong_top_score,
                    mahjongGameModelList[0].baseTai
                )
            binding.tvMahjong1JoinCoin.text =
                AppContext.getFormattedString(
                    R.string.vst_string_mahjong_join_game,
                    mahjongGameModelList[0].baseGold
                )
            // With two or more models, rlSingle still stands for index 0 but goes through
            // onMultiModeFirstClicked.
            binding.rlSingle.setOnClickListener { v ->
                onMultiModeFirstClicked(
                    selectListener,
                    mahjongGameModelList,
                    v
                )
            }

            // The second card reuses the same three templates, filled from the model at index 1.
            binding.tvMahjongModeBottomScore2.text =
                AppContext.getFormattedString(
                    R.string.vst_string_fast_game_mahjong_bottom_score,
                    mahjongGameModelList[1].baseScore
                )
            binding.tvMahjongModeTaiwanBranch2.text =
                AppContext.getFormattedString(
                    R.string.vst_string_fast_game_mahjong_top_score,
                    mahjongGameModelList[1].baseTai
                )
            binding.tvMahjong1JoinCoin2.text =
                AppContext.getFormattedString(
                    R.string.vst_string_mahjong_join_game,
                    mahjongGameModelList[1].baseGold
                )
            // rlMulti reports index 1, so it only exists when at least two models are present.
            binding.rlMulti.setOnClickListener { v ->
                onMultiModeSecondClicked(
                    selectListener,
                    mahjongGameModelList,
                    v
                )
            }
        } else {
            //未获取到麻将游戏模式列表，关闭选择面板
            hasGameModels = false
            // Dismissing alone does not stop a caller from showing the dialog later; the flag set
            // above does that through show().
            dismiss()
        }
    }

    /**
     * Skips showing entirely when bindGameModels found no models, so an empty picker never
     * appears.
     */
    override fun show() {
        if (!hasGameModels) {
            return
        }
        super.show()
    }

    /**
     * Reports the only model, then closes; the listener is called before dismissal.
     */
    private fun onSingleModeClicked(
        selectListener: MahjongGameSelectListener?,
        mahjongGameModelList: List<MahjongGameModel>,
        view: View
    ) {
        selectListener?.onGameSelected(mahjongGameModelList[0],view)
        dismiss()
    }

    /**
     * Same flow as the single-card case, for the first of several models.
     */
    private fun onMultiModeFirstClicked(
        selectListener: MahjongGameSelectListener?,
        mahjongGameModelList: List<MahjongGameModel>,
        view: View
    ) {
        selectListener?.onGameSelected(mahjongGameModelList[0],view)
        dismiss()
    }

    /**
     * Reads index 1, which exists because this listener is only set when the list has two or more
     * models.
     */
    private fun onMultiModeSecondClicked(
        selectListener: MahjongGameSelectListener?,
        mahjongGameModelList: List<MahjongGameModel>,
        view: View
    ) {
        selectListener?.onGameSelected(mahjongGameModelList[1],view)
        dismiss()
    }

    /**
     * onGameSelected gets the chosen model and the card view that was tapped; onCancel comes only
     * from a root tap.
     */
    interface MahjongGameSelectListener {
        fun onGameSelected(mahjongGameModel: MahjongGameModel,view: View)
        fun onCancel()
    }
}
