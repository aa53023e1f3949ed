/*
 * Shows a family's notice text, or an empty-state view when there is none, in a frame that fills
 * the width and wraps its height. Content arrives only through bindViewModel. It observes the view
 * model's family LiveData for the owner's lifecycle and hands each non-null family to setFamily.
 */
package family.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.lmkit.ui.IViewBindViewModel
import cn.velmeria.pengpeng.databinding.LayoutFamilyNoticeBinding
import family.model.Family
import family.viewmodel.FamilyViewModel

class FamilyNoticeView : FrameLayout, IViewBindViewModel {
    private val binding: LayoutFamilyNoticeBinding = LayoutFamilyNoticeBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context) {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }


    private fun setFamily(family: Family) {
        // TextUtils.isEmpty is true for both null and zero-length text, so either case shows the
        // empty-state view and hides the content view.
        if (TextUtils.isEmpty(family.familyNotice)) {
            binding.tvIntroduceEmpty.visibility = View.VISIBLE
            binding.contentTv.visibility = View.GONE
        } else {
            binding.tvIntroduceEmpty.visibility = View.GONE
            binding.contentTv.visibility = View.VISIBLE
            binding.contentTv.text = family.familyNotice
        }
    }

    override fun bindViewModel(lifecycleOwner: LifecycleOwner, viewModel: ViewModel) {
        // Any other view model type is ignored, and nothing is observed.
        if (viewModel !is FamilyViewModel) {
            return
        }
        viewModel.familyLiveData.observe(lifecycleOwner) { family: Family? ->
            if (family != null) {
                setFamily(family)
            }
        }
    }
}
