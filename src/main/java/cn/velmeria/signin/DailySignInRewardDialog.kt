/*
 * Dialog that shows a grid of sign-in rewards, optionally led by a gold entry, scales its title
 * and circles in, and closes itself after a delay. Callers set the gold and the gifts through the
 * chaining setters before show(). show() then fills the RecyclerView from those fields, starts the
 * scale-in animations and schedules the dismissal. Every animation goes through centerScaleAnim,
 * which scales a view about its own center. The adapter's bind-after callback applies the same
 * scale-in to each reward item.
 */
package cn.velmeria.signin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.recyclerview.widget.GridLayoutManager

import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogDailySignInRewardBinding
import cn.velmeria.signin.adapter.DailySignInRewardPromptAdapter
import cn.velmeria.signin.model.SignInRewardInfo

import common.ui.BaseCustomDialog
import common.widget.GridSpacingItemDecoration

class DailySignInRewardDialog : BaseCustomDialog {

    /**
     * Gold amount for the leading entry; zero or less means no gold entry is added.
     */
    private var attendGold: Int = 0

    private var attendGift: List<SignInRewardInfo> = emptyList()

    /**
     * With no primary constructor, property initializers such as binding run before this body, so
     * binding.root already exists here.
     */
    constructor(context: Context) : super(context) {
        setContentView(binding.root)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setContentView(binding.root)
    }

    private val binding = DialogDailySignInRewardBinding.inflate(LayoutInflater.from(context))

    private val rewardAdapter by lazy {
        DailySignInRewardPromptAdapter().apply {
            // Each item view the adapter passes to this callback gets the same 500 ms scale-in
            // from zero.
            setBindAfterFunc {
                setRewardItemAnim(it)
            }
        }
    }

    override fun initView() {}

    private fun centerScaleAnim(
        view: View,
        duration: Long,
        startOffset: Long,
        show: Boolean,
        endFunc: (() -> Unit)? = null
    ) {
        // Clearing first drops any running animation, so a repeated call restarts from the new
        // start scale.
        view.clearAnimation()
        val anim = if (show) {
            createShowAnimation()
        } else {
            createHideAnimation()
        }
        anim.duration = duration
        // fillAfter keeps the final scale, so a hidden view stays at zero size instead of snapping
        // back to full size.
        anim.fillAfter = true
        anim.startOffset = startOffset
        anim.repeatCount = 0
        // The listener is attached only when a callback is given; otherwise the animation just
        // runs.
        endFunc?.let {
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    endFunc()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        view.startAnimation(anim)
    }

    /**
     * 隐藏动画
     */
    private fun createHideAnimation(): ScaleAnimation {
        return ScaleAnimation(
            1.0f,
            0.0f,
            1.0f,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
    }

    /**
     * 展示动画
     */
    private fun createShowAnimation(): ScaleAnimation {
        return ScaleAnimation(
            0.0f,
            1.0f,
            0.0f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
    }

    private fun createSignInRewardInfo(
        rewardCount: Int
    ): SignInRewardInfo {
        return SignInRewardInfo().apply {
            // The gold entry is a plain SignInRewardInfo with this fixed rewardId and the gold
            // amount as its count.
            this.rewardId = -237928
            this.rewardCount = rewardCount
        }
    }

    private fun delayDismiss() {
        // Fires 1.5 s after show(); the isShowing check skips dismiss when the dialog has already
        // been closed.
        handler.postDelayed({ if (isShowing) dismiss() }, 1500)
    }

    private fun setRewardItemAnim(view: View) {
        centerScaleAnim(view, 500, 0, true)
    }

    private fun initRecyclerView() {
        // Gold goes first when positive: attendGold = 50 with two gifts gives three entries, while
        // attendGold = 0 with one gift gives just that gift.
        val allData = if (attendGold > 0) listOf(createSignInRewardInfo(attendGold)) + attendGift else attendGift
        // Two columns when there is more than one entry, otherwise a single column.
        binding.rewards.layoutManager = GridLayoutManager(context, if (allData.size > 1) 2 else 1)
        binding.rewards.adapter = rewardAdapter
        // Checking the count keeps repeated show() calls from stacking the 10 dp spacing
        // decoration again.
        if (binding.rewards.itemDecorationCount == 0) binding.rewards.addItemDecoration(
            GridSpacingItemDecoration(
                hashMapOf(
                    "bottom_decoration" to ViewHelper.dp2px(10f),
                    "left_decoration" to ViewHelper.dp2px(10f),
                    "right_decoration" to ViewHelper.dp2px(10f)
                )
            )
        )
        rewardAdapter.submitData(allData)
    }

    fun setAttendGifts(gifts: List<SignInRewardInfo>): DailySignInRewardDialog {
        attendGift = gifts
        return this
    }

    fun setAttendGold(attendGold: Int): DailySignInRewardDialog {
        this.attendGold = attendGold
        return this
    }

    private fun startShowAnim() {
        binding.root.visibility = View.VISIBLE
        centerScaleAnim(binding.title, 500, 0, true)
        centerScaleAnim(binding.bigCircle, 500, 0, true)
        // The small circle starts 100 ms later and runs 450 ms, so it finishes at 550 ms, after
        // the other two.
        centerScaleAnim(binding.smallCircle, 450, 100, true)
    }

    override fun onStart() {
        super.onStart()
        // Neither back press nor an outside tap closes the dialog, so it closes through
        // delayDismiss or an explicit dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setWindowAnimations(R.style.DialogBottomExitAnimation)
    }

    /**
     * The setters must be called before show(), because initRecyclerView reads attendGold and
     * attendGift at this point.
     */
    override fun show() {
        super.show()
        initRecyclerView()
        startShowAnim()
        delayDismiss()
    }
}
