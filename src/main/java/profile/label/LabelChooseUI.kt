/*
 * Runs a label-picking screen built from two linked horizontal lists: a carousel of label groups
 * and a snapping pager with one page per group, each list scrolling the other so both show the
 * same group. Both lists start near position groups × 1000 and map positions back with modulo, so
 * the pager can be scrolled far in either direction. Two decorative circle images rotate forever
 * in opposite directions until the activity is destroyed. Submitting checks the selection and
 * network, then asks the view model to commit, and the outcome comes back through handleMessage,
 * which closes the task on success.
 */
package profile.label

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiLabelChooseBinding

import common.ui.BaseActivity
import common.ui.HeaderViewMode


import app.prefs.UserSettings
import app.vita.LifecycleOwnerScope
import app.vita.vita

import profile.adapter.LabelGroupAdapter
import profile.adapter.LabelGroupPageAdapter
import profile.label.model.LabelChooseGroup

import toast.ToastUtils

import ui.recyclerview.circlemenu.CarouselLayoutManager
import ui.recyclerview.circlemenu.CenterScrollListener
import ui.recyclerview.circlemenu.ScaleItemTransformer

import widget.YwHorizontalScrollView

class LabelChooseUI : BaseActivity() {
    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            context?.let {
                it.startActivity(Intent(it, LabelChooseUI::class.java))
            }
        }
    }

    /**
     * Kept so the carousel's center-change callback can move the pager; it stays null until
     * initLabelGroupPage runs.
     */
    private var pageLayoutManager: LinearLayoutManager? = null
    private var menuLayoutManager: CarouselLayoutManager? = null

    /**
     * Both animators repeat forever, so they are held here to be cancelled in onDestroy.
     */
    private var outerAnimator: ValueAnimator? = null
    private var innerAnimator: ValueAnimator? = null

    private val viewModel: LabelChooseViewModel by lazy {
        vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<LabelChooseViewModel>()
    }

    lateinit var binding: UiLabelChooseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_label_choose)
    }

    /**
     * Cancelling here stops the infinite rotations from updating the image views after the screen
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopOuterAnimation()
        stopInnerAnimation()
    }

    /**
     * The right header button is labelled as skip and closes this whole task without saving.
     */
    override fun onHeaderRightButtonClick(v: View?) {
        finishAffinity()
    }

    override fun onInflateContentView(contentView: View) {
        binding = UiLabelChooseBinding.bind(contentView)
    }

    /**
     * Each pending group is located by groupId and only its carousel item is redrawn; a null event
     * or an unknown id changes nothing.
     */
    override fun onInitData() {
        viewModel.pendingLiveData.observe(this) {
            val group = it?.take() ?: return@observe
            val idx = viewModel.getChooseGroups().indexOfFirst { it.groupId == group.groupId }
            if (idx >= 0) {
                binding.circleMenu.adapter?.notifyItemChanged(idx)
            }
        }
        // Seeds the submit-button state from labels already selected before the screen opened,
        // then keeps the button activated in step with later updates.
        viewModel.hasSelectionLiveData.postValue(LabelManager.selectedLabels.isNotEmpty())
        viewModel.hasSelectionLiveData.observe(this) {
            binding.btnSubmit.isActivated = it ?: false
        }
    }

    override fun onInitView() {
        // These two codes are the only ones handleMessage acts on.
        registerMessages(40030052,
            40030001)

        initHeader(HeaderViewMode.ICON,
            HeaderViewMode.NONE,
            HeaderViewMode.TEXT)
        header.rightTextButton.setText(R.string.vst_string_gift_anim_skip)
        header.rightTextButton.setTextColor(resources.getColor(R.color.sub_content))

        binding.btnSubmit.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                saveLabel()
            }
        })
        // Posting to the button defers list setup until after layout, because initLabelGroupPage
        // reads the laid-out top of the bottom guide line.
        binding.btnSubmit.post {
            initCircleMenu()
            initLabelGroupPage()
        }
        // The rotations read the image views' measured sizes, so they start 500 ms later to run
        // after layout.
        handler.postDelayed({
            initOuterAnimation()
            initInnerAnimation()
        }, 500L)
    }

    /**
     * With no groups, realCount falls back to 1 so the modulo and offset math in both lists never
     * divides by zero.
     */
    private fun initCircleMenu() {
        val groups = viewModel.getChooseGroups()
        val realCount = if (groups.isNotEmpty()) groups.size else 1

        binding.circleMenu.apply {
            val manager = CarouselLayoutManager(this@LabelChooseUI.context,
                RecyclerView.HORIZONTAL, true)
                .apply {
                    // Items away from the center are scaled down, with 0.5 passed as the
                    // transformer's factor.
                    setItemTransformer(ScaleItemTransformer(0.5f))
                }
            layoutManager = manager
            // 关闭动画
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
                moveDuration = 0
                changeDuration = 0
            }
            // 居中选中
            addOnScrollListener(CenterScrollListener())
            // 中心条目变化监听
            manager.setOnCenterItemChangedListener { position ->
                pageLayoutManager?.scrollToPosition(position + realCount * 1000)
            }
            menuLayoutManager = manager
            adapter = LabelGroupAdapter(groups, object : LabelGroupAdapter.OnItemClickListener2 {
                override fun onItemSelected(position: Int) {
                    if (position >= 0) {
                        groups.size
                    }
                    // Tapping an item that is not centered scrolls it to the center, which in turn
                    // moves the pager through the listener above.
                    if (position != manager.centerPosition) {
                        smoothScrollToPosition(position)
                    }
                }
            })
        }
    }

    private fun initLabelGroupPage() {
        binding.labelGroup.apply {
            val manager = LinearLayoutManager(this@LabelChooseUI.context,
                RecyclerView.HORIZONTAL, false)
            layoutManager = manager

            val groups = viewModel.getChooseGroups()
            val realCount = if (groups.isNotEmpty()) groups.size else 1

            // The pages get the height between this list's top and the bottom guide line, so their
            // content ends above the bottom bar.
            val bottomBarHeight = binding.bottomGuideLine.top - top
            adapter = LabelGroupPageAdapter(groups, viewModel, bottomBarHeight,
                // 滚动条
                object : YwHorizontalScrollView.ScrollListener {
                    override fun onScrollChanged(offset: Int, range: Int, extent: Int) {
                        // Skips when the content does not scroll or fits exactly, which also
                        // avoids dividing by zero in getThumbOffset.
                        if (range == 0 || range == extent) return
                        val trackHeight = ViewHelper.dp2px(60f)
                        val thumbHeight = getThumbLength(trackHeight, 0, extent, range)
                        val thumbOffset = getThumbOffset(trackHeight, thumbHeight,
                            extent, range, offset)
                        // The thumb is positioned by setting left and right directly, so it moves
                        // horizontally inside a 60 dp track.
                        binding.scrollThumb.left = thumbOffset
                        binding.scrollThumb.right = thumbOffset + thumbHeight
                    }
                })
            pageLayoutManager = manager
            // Snapping makes each fling settle on exactly one page, so the first visible position
            // is the current page.
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, state: Int) {
                    // State 0 is RecyclerView's idle state; syncing only after scrolling stops
                    // keeps the carousel from chasing every intermediate frame.
                    if (state == 0) {
                        // 停止后再触发滚动选中
                        val pos = manager.findFirstVisibleItemPosition()
                        // Maps the pager position back to a group index; with 4 groups, page 4006
                        // centers carousel item 2.
                        binding.circleMenu.smoothScrollToPosition(pos % realCount)

                        // Pages are tagged with their adapter position, so the settled page's
                        // scroll view can be told it was selected.
                        val view = rv.findViewWithTag<YwHorizontalScrollView?>(pos)
                        view?.onPageSelected()
                    }
                }
            })
            // Starting at realCount × 1000 puts group 0 first while leaving room to scroll left.
            manager.scrollToPosition(realCount * 1000)
        }
    }

    /**
     * The thumb takes the visible share of the track: a 180 px track with extent 300 of range 900
     * gives 60 px, raised to twice the minimum when shorter.
     */
    fun getThumbLength(trackLength: Int, minThumbLength: Int, extent: Int,
                       range: Int): Int {
        val scroll = trackLength.toFloat() * extent / range
        val thumbLen = Math.round(scroll)
        return if (thumbLen < minThumbLength * 2) minThumbLength * 2 else thumbLen
    }

    /**
     * Maps the scroll offset onto the free track length: with a 180 px track and 60 px thumb,
     * offset 300 of a scrollable 600 gives 60 px, capped so the thumb never passes the track end.
     */
    fun getThumbOffset(trackLength: Int, thumbLength: Int, extent: Int, range: Int,
                       offset: Int): Int {
        val scroll = (trackLength - thumbLength).toFloat() * offset / (range - extent)
        val min = Math.round(scroll)
        return if (min > trackLength - thumbLength) trackLength - thumbLength else min
    }

    private fun initOuterAnimation() {
        // Matrix scale type lets the animator place the drawable by hand, so it is first shifted
        // to sit centered in the view.
        binding.outerCircle.scaleType = ImageView.ScaleType.MATRIX
        val bm = binding.outerCircle.drawable
        val width = bm.intrinsicWidth
        val height = bm.intrinsicHeight
        val drawableWidth = binding.outerCircle.measuredWidth
        val drawableHeight = binding.outerCircle.measuredHeight
        // 先把图片移动到中心
        val dx = (drawableWidth - width) * 0.5f
        val dy = (drawableHeight - height) * 0.5f
        val matrix = Matrix()
        matrix.preTranslate(dx, dy)
        binding.outerCircle.imageMatrix = matrix
        // Animating from 0 to −360 turns the outer circle counterclockwise, one full turn every 72
        // seconds at a steady rate.
        outerAnimator = ValueAnimator.ofFloat(0f, -360f).apply {
            addUpdateListener(RotateUpdateListener(binding.outerCircle.imageMatrix,
                binding.outerCircle, width / 2f, height / 2f, dx, dy))
            duration = 72000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun stopOuterAnimation() {
        outerAnimator?.cancel()
        outerAnimator = null
    }

    private fun initInnerAnimation() {
        binding.innerCircle.scaleType = ImageView.ScaleType.MATRIX
        val bm = binding.innerCircle.drawable
        val width = bm.intrinsicWidth
        val height = bm.intrinsicHeight
        val drawableWidth = binding.innerCircle.measuredWidth
        val drawableHeight = binding.innerCircle.measuredHeight
        // 先把图片移动到中心
        val dx = (drawableWidth - width) * 0.5f
        val dy = (drawableHeight - height) * 0.5f
        binding.innerCircle.imageMatrix = Matrix().apply {
            preTranslate(dx, dy)
        }
        // Runs to +360, so the inner circle turns the opposite way from the outer one at the same
        // speed.
        innerAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener(RotateUpdateListener(binding.innerCircle.imageMatrix,
                binding.innerCircle, width / 2f, height / 2f, dx, dy))
            duration = 72000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun stopInnerAnimation() {
        innerAnimator?.cancel()
        innerAnimator = null
    }

    /**
     * An empty selection only shows a hint toast; a missing network returns before the waiting
     * dialog, which stays open until a result message dismisses it.
     */
    private fun saveLabel() {
        if (LabelManager.selectedLabels.isEmpty()) {
            ToastUtils.showResource(R.string.vst_string_profile_tag_choose_your_tag)
            return
        }
        if (showNetworkUnavailableIfNeed()) return
        showWaitingDialog(R.string.common_submitting)
        viewModel.commitSelection()
    }

    override fun handleMessage(msg: Message?): Boolean {
        val cmd = msg?.what
        when (cmd) {
            // Both codes dismiss the waiting dialog first; this one always counts as success and
            // closes the task.
            40030052 -> {
                dismissWaitingDialog()
                showToast(R.string.profile_label_set_success)
                finishAffinity()
            }
            40030001 -> {
                dismissWaitingDialog()
                // For the second code arg1 carries the result: 0 clears the first-entry flag and
                // closes the task, 1020047 shows the sensitive-word toast, and anything else shows
                // a failure toast while the screen stays open.
                when (msg!!.arg1) {
                    0 -> {
                        UserSettings.setLabelFirstEnterTag(false)
                        showToast(R.string.vst_string_profile_tag_set_success)
                        finishAffinity()
                    }
                    1020047 -> {
                        ToastUtils.showResourceIfNotEmpty(
                            R.string.vst_string_common_contain_sensitive_word)
                    }
                    else -> {
                        showToast(R.string.vst_string_profile_tag_set_fail)
                    }
                }
            }
        }
        // Returns false for every message, handled or not.
        return false
    }

    /**
     * Rebuilds the image matrix on each frame as a rotation about the drawable's own center
     * followed by the centering shift, so the image spins in place in the middle of the view.
     */
    private class RotateUpdateListener(
        matrix: Matrix,
        private val imageView: ImageView,
        private val pivotX: Float,
        private val pivotY: Float,
        private val translateX: Float,
        private val translateY: Float,
    ) : ValueAnimator.AnimatorUpdateListener {
        private val baseMatrix = Matrix(matrix)

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val degree = animation.animatedValue as Float
            Matrix(baseMatrix).apply {
                // setRotate replaces the matrix contents, so each frame's angle is absolute rather
                // than added to the previous frame.
                setRotate(degree, pivotX, pivotY)
                // 把图片移动到中间
                postTranslate(translateX, translateY)
                imageView.imageMatrix = this
            }
        }
    }
}
