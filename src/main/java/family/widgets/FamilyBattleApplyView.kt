/*
 * Shows a family PK entry only to members who are patriarch or deputy chief of the family held by
 * FamilyViewModel, and hides it for everyone else. bindViewModel must be called to start observing
 * familyLiveData. Each non-null update repeats the role check and shows or hides the view, while a
 * null update leaves it unchanged. Until then, both constructors leave the view hidden with no
 * click listener. A tap checks the family level against a configured minimum, with a default of 5,
 * and then either shows a toast or opens FamilyBattleActivity for that family.
 */
package family.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import cn.velmeria.common.string
import cn.velmeria.lmkit.extend.cancelClickListener
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.IViewBindViewModel
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutFamilyBattleApplyBinding
import config.ConfigManager2
import family.FamilyBattleActivity
import family.model.Family
import family.model.FamilyRole
import family.model.getMyRole
import family.model.isMemberBoolean
import family.viewmodel.FamilyViewModel
import toast.ToastUtils

class FamilyBattleApplyView : FrameLayout, IViewBindViewModel {

    private val binding: LayoutFamilyBattleApplyBinding

    constructor(context: Context) : super(context) {
        binding = LayoutFamilyBattleApplyBinding.inflate(context.layoutInflater)
        addView(binding.root, -1, -1)

        hide()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutFamilyBattleApplyBinding.inflate(context.layoutInflater)
        addView(binding.root, -1, -1)

        hide()
    }

    /**
     * 处理家族数据变化回调
     */
    private fun handleFamilyChanged(family: Family?) {
        if (family == null) return

        if (family.canApply()) {
            show(family)
        } else {
            hide()
        }
    }

    /**
     * 是否显示家族PK入口
     */
    private fun Family.canApply(): Boolean {
        val myRole = getMyRole()
        // The member check and this role check must both pass; any other role hides the entry.
        val isRole = arrayOf(FamilyRole.Patriarch, FamilyRole.DeputyChief).contains(myRole)
        return isMemberBoolean() && isRole
    }

    /**
     * 隐藏
     */
    private fun hide() {
        binding.root.visibility = GONE
        // Clearing the listener stops a hidden entry from still opening the battle screen.
        binding.root.cancelClickListener()
    }

    /**
     * 显示
     */
    private fun show(family: Family) {
        binding.root.visibility = VISIBLE
        // The listener captures this family object, so each later show call rebinds it to the
        // newest data.
        binding.root.setOnSingleClickListener({
            onJoinClick(family, it)
        })
    }

    private fun onJoinClick(family: Family, view: View) {
        val minLevel = ConfigManager2.getInt(ConfigManager2.FAMILY_BATTLE_MIN_LEVEL, 5)
        // Example: with a minimum of 5, a level 4 family gets the toast, and a level 5 family
        // opens the activity.
        if (family.familyLevel < minLevel) {
            // 家族等级未达到要求，无法参与PK
            ToastUtils.showTextDefault(string(R.string.vst_string_family_battle_level_cannot_join, minLevel))
            return
        }

        FamilyBattleActivity.launch(context, family.familyID)
    }

    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: ViewModel) {
        // Any other ViewModel type is ignored, so the view stays hidden.
        if (viewModel !is FamilyViewModel) return

        // 监听家族数据变化
        viewModel.familyLiveData.observe(lifecycleOwner, ::handleFamilyChanged)
    }
}
