/*
 * A floating action layout whose center button starts moment editing for a shown couple, or shows
 * a toast when there is no shown couple. It implements SlidingAction: show and hide are passed on
 * to a LayerSlideAnimator built over the center button and a mask layer. When the view is
 * detached, animations on those two views are cancelled.
 */
package couple.cphouse.dynamic

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.util.CoupleState
import app.moment2.MomentHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpDynamicFloatingActionViewBinding
import farm.ui.animation.LayerSlideAnimator
import farm.ui.animation.SlidingAction
import sliding.SlidingTracker
import toast.ToastUtils

class CpDynamicFloatingActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SlidingAction {

    private val binding: LayoutCpDynamicFloatingActionViewBinding =
        LayoutCpDynamicFloatingActionViewBinding.inflate(LayoutInflater.from(context), this)

    private val tracker = SlidingTracker()

    private val layerHelper = LayerSlideAnimator(binding.btnCenterView, binding.layerMask)

    /**
     * 入口来源
     */
    var from = 4

    init {
        setupClickListener()
    }

    private fun isCoupleShown(): Boolean {
        // Returns false when there is no current couple, so the tap falls through to the toast.
        return CoupleState.getCouple()?.isShow == 1
    }

    private fun setupClickListener() {
        binding.btnCenterView.setOnClickListener {
            if (isCoupleShown()) {
                (context as? Activity)?.run {
                    MomentHelper.startMomentEdit(this, "", from)
                }
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_cp_dynamic_limited_tips)
            }
        }
    }


    override fun hide() {
        layerHelper.hide()
    }

    override fun show() {
        layerHelper.show()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any animate() animation still running on the two views that layerHelper drives,
        // once the view has left the window.
        binding.btnCenterView.animate().cancel()
        binding.layerMask.animate().cancel()
    }
}
