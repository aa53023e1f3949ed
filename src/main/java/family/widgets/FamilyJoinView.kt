package family.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import api.web.HttpResult
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.IViewBindViewModel
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutFamilyJoinBinding
import cn.velmeria.lmkit.device.NetworkHelper
import family.FamilyRequests
import family.model.Family
import family.model.FamilySimple
import family.model.isMemberBoolean
import family.viewmodel.FamilyViewModel
import toast.ToastUtils

/**
 * 加入家族: shown on a family's page to a user who belongs to no family. It sends the application
 * and then shows that this family's application is pending.
 */
class FamilyJoinView : FrameLayout, IViewBindViewModel {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val binding: LayoutFamilyJoinBinding =
        LayoutFamilyJoinBinding.inflate(context.layoutInflater).also {
            addView(it.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

    private var family: Family? = null

    init {
        visibility = GONE
        binding.textView.setOnSingleClickListener({ applyJoin() })
    }

    /**
     * hasFamily: the user is in some family; pending: the family the user applied to.
     */
    private fun setState(hasFamily: Boolean, pending: FamilySimple?, family: Family?) {
        this.family = family
        if (family == null || hasFamily || family.isMemberBoolean()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val applied = pending != null && pending.familyID == family.familyID
        binding.textView.isEnabled = !applied
        binding.textView.setText(
            if (applied) R.string.vst_string_family_join_applied else R.string.vst_string_family_join_apply
        )
    }

    private fun applyJoin() {
        val target = family ?: return
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return
        }
        binding.textView.isEnabled = false
        FamilyRequests.applyFamily(target.familyID) { result -> onApplyResult(result) }
    }

    private fun onApplyResult(result: HttpResult) {
        if (result.isSuccess) {
            // The pending family is queried again on success, and the observer then shows it.
            binding.textView.setText(R.string.vst_string_family_join_applied)
            return
        }
        binding.textView.isEnabled = true
        // The server code travels in the total field of the apply result.
        when (result.total) {
            1051001 -> ToastUtils.showResourceDefault(R.string.vst_string_family_toast_apply_max_member_number)
            1020063 -> ToastUtils.showResourceDefault(R.string.vst_string_family_join_member_limit_tip)
            else -> ToastUtils.showResourceDefault(R.string.operation_failure)
        }
    }

    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: ViewModel) {
        if (viewModel !is FamilyViewModel) {
            return
        }
        viewModel.applyStateLiveData.observe(lifecycleOwner) { (hasFamily, pending, family) ->
            setState(hasFamily, pending, family)
        }
    }
}
