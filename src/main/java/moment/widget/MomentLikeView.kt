/*
 * Like button for a moment that shows an icon and a count for a MomentLikeStatus, where status 1
 * is not liked and 2 is liked. Clicks go only to registered listeners. toggleLike changes the
 * local state: it lowers the count directly, or raises it and plays an animation on the icon. All
 * rendering goes through the viewStatusInfo setter. The constructor runs the setter once with the
 * default status.
 */
package moment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.context.AppContext
import app.moment2.MomentHelper
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MomentLikeViewBinding
import home.manager.AbTestConfig
import image.svga.GiftAnimationCallback
import moment.model.MomentLikeStatus

/**
 * 点赞
 */
class MomentLikeView : FrameLayout {
    /**
     * Assigned in the four-argument constructor, which every other constructor delegates to,
     * before initViews runs.
     */
    private val binding: MomentLikeViewBinding
    private var status = MomentLikeStatus()
    /**
     * Listeners are called in the order they were added; duplicates are not filtered.
     */
    private val listeners: ArrayList<View.OnClickListener> = ArrayList()

    private fun initViews() {
        // The click does not toggle the like itself; the listeners decide whether toggleLike is
        // called.
        setOnSingleClickListener { view -> dispatchClick(view) }
        binding.likeSVGA.setCallback(object : GiftAnimationCallback() {
            override fun onFinished() {
                // Restores the static icon once the SVGA animation finishes.
                binding.likeStatus.visibility = VISIBLE
                binding.likeSVGA.visibility = GONE
            }
        })
        // Renders the default status so the icon and count text are set from the start.
        viewStatusInfo = status
    }

    fun addClickListener(listener: View.OnClickListener) {
        listeners.add(listener)
    }

    fun toggleLike() {
        /**
         * 假如当前状态是已点赞，用户取消点赞，本地直接修改状态
         */
        if (status.status == 2) {
            val newCount = status.likeCount - 1
            // Keeps the count from going negative; if it is already 0, nothing changes and the
            // view stays liked.
            if (newCount >= 0) {
                viewStatusInfo = MomentLikeStatus(1, newCount)
            }
            return
        }

        /**
         * 假如当前状态是未点赞，用户进行点赞，需要看一些动画表现
         */
        val newCount = status.likeCount + 1
        // For example, a count of 4 becomes 5 with status 2; the setter below then redraws the
        // view.
        status = MomentLikeStatus(2, newCount)

        binding.likeStatus.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.moment_tool_like_anim
            )
        )
        viewStatusInfo = status
    }

    fun dispatchClick(view: View) {
        for (listener in listeners) {
            listener.onClick(view)
        }
    }

    var viewStatusInfo: MomentLikeStatus
        get() = status
        set(status) {
            this.status = status
            // Any status other than 1 shows the liked icon and the highlighted text color.
            binding.likeStatus.setImageResource(if (status.status == 1) R.drawable.moment_like_no else R.drawable.moment_like_yes)

            binding.likeCount.setTextColor(
                if (this.status.status == 1) context.resources.getColor(
                    R.color.vst_title
                )
                else context.resources.getColor(R.color.moment_link_topic_text)
            )

            // A count of zero or less shows "0" under the region-4 AB test and the localized like
            // label otherwise; positive counts use the short format.
            if (status.likeCount <= 0) {
                binding.likeCount.text = if(AbTestConfig.helper.isRegion4()) "0" else AppContext.getString2(R.string.vst_string_new_chat_room_tools_like)
            } else {
                binding.likeCount.text = MomentHelper.formatCountShort(status.likeCount)
            }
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
        // Inflated without a parent, then added to fill this FrameLayout.
        binding = MomentLikeViewBinding.inflate(context.layoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        initViews()
    }
}
