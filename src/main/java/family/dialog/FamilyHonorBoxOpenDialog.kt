/*
 * Plays the honor box opening animation over a rotating background, then shows the list of rewards
 * in a grid. The reward list comes in through setData and is only read when the one-loop SVGA
 * finishes. At that point the callback hides the animation, shows the value area and builds the
 * grid. Back and outside taps are ignored; the confirm button stops the rotation and dismisses the
 * dialog. onDestroyView cancels the rotation and clears the binding.
 */
package family.dialog

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.databinding.DialogFamilyOpenHonorBoxBinding
import common.svga.SvgaManager
import common.widget.dialog.YWDialogFragment
import family.adapter.FamilyHonorBoxResultAdapter
import family.model.FamilyHonorBoxReward
import image.svga.GiftAnimationCallback

class FamilyHonorBoxOpenDialog : YWDialogFragment() {


    private var _binding: DialogFamilyOpenHonorBoxBinding? = null
    private val binding: DialogFamilyOpenHonorBoxBinding get() = _binding!!

    /**
     * Null until setData is called. It is read only when the result grid is built, and a list that
     * is still null is treated as empty.
     */
    private var rewardList: List<FamilyHonorBoxReward>? = null

    private var rotateAnimator: ObjectAnimator? = null

    private fun initResultView() {
        _binding?.apply {
            // The column count is the reward count clamped to 1..3. For example, 0 rewards give 1
            // column, 2 give 2, and 5 give 3 columns laid out in two rows of 3 and 2.
            val rewardList = rewardList ?: ArrayList()
            var spicCount = rewardList.size
            if (spicCount == 0){
                spicCount = 1
            }else if (spicCount > 3){
                spicCount = 3
            }
            moreResults.layoutManager = GridLayoutManager(context, spicCount)
            val adapter = FamilyHonorBoxResultAdapter()
            moreResults.adapter = adapter
            // Reads the field again instead of the local copy, with the same fallback to an empty
            // list.
            adapter.submitData(this@FamilyHonorBoxOpenDialog.rewardList?: ArrayList())
        }
    }

    private fun setDialogStyle() {
        setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        if (window != null) {
            window.setDimAmount(0f)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFamilyOpenHonorBoxBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Cancels the rotation and drops the binding. The SVGA callback and initResultView reach views
     * only through _binding, so they do nothing once this has run.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rotateAnimator?.cancel()
        rotateAnimator = null
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            familySVGA.loops = 1
            // The callback runs when the single loop ends. The rewards are read at this moment,
            // not when the view is created.
            familySVGA.setCallback(object : GiftAnimationCallback() {
                override fun onFinished() {
                    _binding?.familySVGA?.visibility = View.GONE
                    _binding?.gValue?.visibility = View.VISIBLE
                    initResultView()
                }
            })
            SvgaManager.getInstance().playInto(familySVGA, "svga/family/family_open_box_honor.svga")
            // Rotates the background once every 4 s with no end, until confirm or onDestroyView cancels it.
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(binding.bgImage, "rotation", 0f, 360f)
            animator.setDuration(4000)
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.start()
            rotateAnimator = animator
            // Cancels the rotation before dismissing; onDestroyView then finds the same animator
            // already cancelled.
            confirmTv.setOnSingleClickListener({
                animator.cancel()
                dismissAllowingStateLoss()
            })
        }
    }

    /**
     * Only needs to run before the opening animation finishes, since that is when the list is
     * read.
     */
    fun setData(rewardList: List<FamilyHonorBoxReward>) {
        this.rewardList = rewardList
    }


}
