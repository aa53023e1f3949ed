/*
 * Binds an ordinary family task row: bind writes the name with progress and the reward text, shows
 * the action button and hides the gold-coin group, then bindActionButton styles and wires that
 * button from the task state. Claiming a reward is handed back to the caller through
 * onReceiveReward, while any other unfinished state opens the task through
 * FamilyTaskActionController.
 */
package family.adapter.viewholder

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import cn.velmeria.lmkit.extend.cancelClickListener
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyTaskBinding
import family.model.FamilyTask
import family.model.getTaskStateEnum
import family.task.FamilyTaskActionController
import family.ui.FamilyBoxHelper
import theme.ThemeHelper
import app.context.AppContext

/**
 * onReceiveReward is supplied by whoever builds the holder; this row only invokes it with the
 * bound task when the claim button is tapped.
 */
class FamilyTaskViewHolderCommon(
    itemView: View,
    private val onReceiveReward: (FamilyTask) -> Unit
) :
    AbsFamilyTaskViewHolder(itemView) {
    private val binding: ItemFamilyTaskBinding

    init {
        binding = ItemFamilyTaskBinding.bind(itemView)
    }

    private fun bindActionButton(familyTask: FamilyTask) {
        when (familyTask.getTaskStateEnum()) {
            FamilyTask.State.Completed -> {
                // A completed task gets a grey button whose background follows dark mode, and its
                // listener is removed so taps do nothing; because holders are recycled, the
                // removal also clears a listener left from an earlier bind.
                binding.actionTv.helper.setBackgroundColorNormal(
                    if (ThemeHelper.checkDarkMode(context)) Color.parseColor(
                        "#363636"
                    ) else Color.parseColor("#EDEDED")
                )
                binding.actionTv.helper.setTextColorNormal(context.colorX(R.color.vst_content))
                binding.actionTv.setText(R.string.vst_string_task_family_completed)
                binding.actionTv.cancelClickListener()
            }

            FamilyTask.State.NotReceived -> {
                binding.actionTv.helper.setBackgroundColorNormal(Color.parseColor("#FFE248"))
                binding.actionTv.helper.setTextColorNormal(Color.parseColor("#323232"))
                binding.actionTv.setText(R.string.vst_string_get_task_reward)
                binding.actionTv.setOnSingleClickListener({ onReceiveReward(familyTask) })
            }

            // Any other or unknown state leads the user to the task itself
            else -> {
                binding.actionTv.helper.setBackgroundColorNormal(Color.parseColor("#FFE248"))
                binding.actionTv.helper.setTextColorNormal(Color.parseColor("#323232"))
                binding.actionTv.setText(R.string.task_to_time_limit_task)
                binding.actionTv.setOnSingleClickListener({
                    FamilyTaskActionController.perform(
                        context,
                        familyTask
                    )
                })
            }
        }
    }

    override fun bind(task: FamilyTask) {
        // Example: name "Chat", curCnt 2 and totalCnt 5 give "Chat(2/5)".
        binding.taskNameTv.text = String.format(
            "%s%s",
            task.name,
            "(" + task.curCnt + "/" + task.totalCnt + ")"
        )
        binding.taskRewardTv.text = AppContext.getFormattedString(
            R.string.vst_string_family_task_reward,
            FamilyBoxHelper.formatCount(task.combatPoints.getPositiveNumber())
        )
        // Visibility is set explicitly on each bind; the gold-coin holder uses the same layout
        // binding with these two flipped.
        binding.actionTv.isVisible = true
        binding.goldCoinTaskGroup.isVisible = false

        bindActionButton(task)
    }
}
