/*
 * Binds the sign-in task row: bind sets a fixed name and the reward text, then bindActionButton
 * reads the current SignInInfo from SignInManager's LiveData to pick the button. With make-up
 * sign-ins left, a yellow button runs FamilyTaskSignInAction for the task inside the activity
 * found from the row's context; otherwise a grey completed button with no listener is shown.
 */
package family.adapter.viewholder

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.context.AppContext
import cn.velmeria.lmkit.extend.cancelClickListener
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.getPositiveNumber
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.extend.string
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyTaskBinding
import cn.velmeria.signin.manager.SignInManager
import cn.velmeria.signin.model.SignInInfo
import family.model.FamilyTask
import family.task.FamilyTaskSignInAction
import family.ui.FamilyBoxHelper
import provider.ActivityProvider
import theme.ThemeHelper

class FamilyTaskViewHolderSignIn(itemView: View) :
    AbsFamilyTaskViewHolder(itemView) {
    private val binding: ItemFamilyTaskBinding

    init {
        binding = ItemFamilyTaskBinding.bind(itemView)
    }

    private fun bindActionButton(familyTask: FamilyTask) {
        // The LiveData value is read once at bind time, so the button reflects the count at that
        // moment and changes only when the row is bound again; a null value counts as zero.
        val signInInfo =
            SignInManager.getSignInInfoMutableLiveData().value as SignInInfo?
        // Number of make-up sign-ins still available
        val canSign = signInInfo?.replenishSignCount ?: 0
        if (canSign > 0) {
            binding.actionTv.helper.setBackgroundColorNormal(Color.parseColor("#FFE248"))
            binding.actionTv.helper.setTextColorNormal(Color.parseColor("#323232"))
            binding.actionTv.setText(R.string.vst_string_family_sign)
            binding.actionTv.setOnSingleClickListener({
                FamilyTaskSignInAction(
                    familyTask, ActivityProvider.findActivity(binding.root.context)
                ).execute()
            })
        } else {
            // This uses the same grey, dark-mode-aware styling as a completed common task;
            // removing the listener keeps a recycled row from reusing a previous sign-in click.
            binding.actionTv.helper.setBackgroundColorNormal(
                if (ThemeHelper.checkDarkMode(context)) Color.parseColor(
                    "#363636"
                ) else Color.parseColor("#EDEDED")
            )
            binding.actionTv.helper.setTextColorNormal(context.colorX(R.color.vst_content))
            binding.actionTv.setText(R.string.vst_string_sign_in_completed)
            binding.actionTv.cancelClickListener()
        }
    }

    override fun bind(task: FamilyTask) {
        binding.taskNameTv.text =
            context.string(R.string.vst_string_task_register)
        binding.taskRewardTv.text = AppContext.getFormattedString(
            R.string.vst_string_family_task_reward,
            FamilyBoxHelper.formatCount(task.combatPoints.getPositiveNumber())
        )
        binding.actionTv.isVisible = true
        binding.goldCoinTaskGroup.isVisible = false

        bindActionButton(task)
    }
}
