/*
 * Reward (tip) button for a moment, with status 1 as not yet rewarded and 2 as rewarded. reward
 * only moves one way: once the status is 2, later calls return early and clicks no longer reach
 * the listeners. When it runs, the count rises, the static icon is hidden, and an SVGA animation
 * from the assets path plays. The callback set in initViews swaps back to the static icon when the
 * animation ends. Rendering goes through the viewStatusInfo setter.
 */
package moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.moment2.MomentHelper
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MomentRewardViewBinding
import common.svga.SvgaManager
import home.manager.AbTestConfig
import image.svga.GiftAnimationCallback
import moment.model.MomentRewardStatus

/**
 * 打赏
 */
class MomentRewardView : FrameLayout {
    private val binding: MomentRewardViewBinding
    private var status = MomentRewardStatus()
    private val listeners: ArrayList<View.OnClickListener> = ArrayList()

    private fun initViews() {
        setOnSingleClickListener { view -> dispatchClick(view) }
        binding.rewardSVGA.setCallback(object : GiftAnimationCallback() {
            override fun onFinished() {
                binding.rewardStatus.visibility = VISIBLE
                binding.rewardSVGA.visibility = GONE
            }
        })
        // Renders the default status so the icon and text are set as soon as the view is built.
        viewStatusInfo = status
    }

    fun addClickListener(listener: View.OnClickListener) {
        listeners.add(listener)
    }

    fun reward() {
        // A second call does nothing, so the count is raised at most once.
        if (status.status == 2) {
            return
        }

        val newCount = status.rewardCount + 1
        // For example, a count of 0 becomes 1 with status 2.
        status = MomentRewardStatus(2, newCount)

        binding.rewardSVGA.visibility = VISIBLE
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift while
        // the animation plays.
        binding.rewardStatus.visibility = INVISIBLE

        SvgaManager.getInstance().playInto(binding.rewardSVGA, "svga/moment_reward.svga")
        viewStatusInfo = status
    }

    fun dispatchClick(view: View) {
        //假如已经打赏过，不激活回调
        if (status.status != 2) {
            for (listener in listeners) {
                listener.onClick(view)
            }
        }


    }

    var viewStatusInfo: MomentRewardStatus
        get() = status
        set(status) {
            this.status = status
            // Status 1 shows the grey icon; any other value shows the yellow one.
            binding.rewardStatus.setImageResource(if (status.status == 1) R.drawable.moment_reward_grey else R.drawable.moment_reward_yellow)

            binding.rewardCount.setTextColor(
                if (this.status.status == 1) context.resources.getColor(
                    R.color.vst_title
                )
                else context.resources.getColor(R.color.moment_link_topic_text)
            )

            // A count of zero or less shows "0" under the region-4 AB test and the no-reward label
            // otherwise; positive counts use formatViewerCount, not the short format used by
            // MomentLikeView.
            binding.rewardCount.text =
                if (status.rewardCount <= 0) (if(AbTestConfig.helper.isRegion4()) "0" else context.getString(R.string.moment_no_reward))
                else MomentHelper.formatViewerCount(status.rewardCount)
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Inflated without a parent, then added to fill this FrameLayout before initViews uses the
        // binding.
        binding = MomentRewardViewBinding.inflate(context.layoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        initViews()
    }
}
