/*
 * Shows a full-screen dialog listing the given rewards in a grid of at most four columns over a
 * background image that spins without end. The init block inflates the layout, widens the window,
 * and hooks dismissal to end the spin; bindResults then fills the grid, wires the tap handlers and
 * starts the rotation. Tapping anywhere on the root or the thank-you image dismisses the dialog,
 * and detaching from the window cancels and drops the animator.
 */
package app.pet.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogPetOpenBoxBinding
import common.widget.YWBaseDialog
import pet.adapter.PetBoxResultAdapter
import pet.model.Reward

/**
 * 开宝箱弹窗
 */
class PetOpenBoxDialog(context: Context, list: List<Reward>?) : YWBaseDialog(context, R.style.LuckDrawDialogStyle) {

    /**
     * Created and started in bindResults; ended on dismiss, then cancelled and set to null in
     * onDetachedFromWindow.
     */
    private var animator: ObjectAnimator? = null

    init {
        val binding = DialogPetOpenBoxBinding.inflate(LayoutInflater.from(context))
        val view = binding.root
        setContentView(view)

        val window = window
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params

        // Ends the endless rotation as soon as the dialog is dismissed.
        setOnDismissListener {
            animator?.end()
        }

        bindResults(binding, list)
    }

    private fun setRootClickListener(binding: DialogPetOpenBoxBinding) {
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    private fun bindResults(binding: DialogPetOpenBoxBinding, list: List<Reward>?) {
        val rewardList = mutableListOf<Reward>()
        // Inserting each item at index 0 reverses the order, so [a, b, c] is shown as [c, b, a]; a
        // null list leaves the grid empty.
        list?.forEach {
            rewardList.add(0, it)
        }

        val adapter = PetBoxResultAdapter()
        // One column per reward, capped at four: 2 rewards give 2 columns, and 7 rewards give 4
        // columns over two rows.
        var span = rewardList.size.coerceAtMost(4)
        // An empty or null list gives 0, and GridLayoutManager rejects a span below 1, so the grid
        // falls back to one column.
        if (span == 0) {
            span = 1
        }
        val moreResultsRv = binding.moreResults
        val layoutManager = GridLayoutManager(binding.root.context, span)
        moreResultsRv.layoutManager = layoutManager
        moreResultsRv.adapter = adapter
        adapter.submitData(rewardList)
        binding.getRewardThankIv.setOnClickListener {
            dismiss()
        }

        setRootClickListener(binding)

        //配置背景动画
        animator = ObjectAnimator.ofFloat(binding.bgImage, "rotation", 0f, 360f)
        animator?.duration = 4000
        animator?.interpolator = LinearInterpolator()
        // -1 is ValueAnimator.INFINITE; with the linear interpolator, each 4000 ms turn runs at a
        // constant speed.
        animator?.repeatCount = -1
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the reference stops the dialog from holding on to an animator that targets
        // bgImage.
        animator?.cancel()
        animator = null
    }
}
