/*
 * Binds the gold-coin task row: fixed name and reward strings, no action button, and the gold-coin
 * group showing the task's coinCombatPoint formatted through FamilyBoxHelper.
 */
package family.adapter.viewholder

import android.view.View
import androidx.core.view.isVisible
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.extend.string
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyTaskBinding
import family.model.FamilyTask
import family.ui.FamilyBoxHelper

class FamilyTaskViewHolderGoldCoin(itemView: View) :
    AbsFamilyTaskViewHolder(itemView) {
    private val binding: ItemFamilyTaskBinding

    init {
        binding = ItemFamilyTaskBinding.bind(itemView)
    }

    override fun bind(task: FamilyTask) {
        binding.taskNameTv.text =
            context.string(R.string.vst_string_family_coin_cost)
        binding.taskRewardTv.text =
            context.string(R.string.vst_string_family_gold_coin_reward)
        // This is the opposite of the common and sign-in rows: the action button is hidden and the
        // gold-coin group is shown, so this row offers no tap action.
        binding.actionTv.isVisible = false
        binding.goldCoinTaskGroup.isVisible = true
        binding.goldCoinTaskCombatPointsTv.text =
            FamilyBoxHelper.formatCount(task.coinCombatPoint.getPositiveNumber())
    }
}
