/*
 * Drives one action button that shows either a share count or a chat label, choosing the mode from
 * MomentHelper.isMomentLoggedIn, ownership and like/reward status. setData stores the inputs and
 * calls refresh, which picks one of the show methods or hides the view. Each show method first
 * calls resetAnimation, so any running animation callback becomes stale. A one-shot animated icon
 * plays only when setData asks for it and the highlighted icon is not already shown. When that
 * animation stops, its listener posts a switch to the highlighted icon; animating, plainShown and
 * animationGeneration tie these transitions together.
 */
package moment.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.context.AppContext
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.fresco.interfaces.ControllerListenerImp
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MomentTextActionViewBinding
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import moment.model.MomentInfo
import moment.model.MomentLikeStatus
import moment.model.MomentRewardStatus
import app.moment2.MomentHelper
import theme.ThemeHelper
import app.gift.WebImageManager

class MomentShareActionView : FrameLayout {
    private val binding = MomentTextActionViewBinding.inflate(context.layoutInflater)

    /**
     * True while the one-shot icon animation is playing; refresh then leaves the icon alone so it
     * isn't restarted.
     */
    private var animating = false
    // Bumped on every state change so a stale animation callback is ignored
    private var animationGeneration = 0

    /**
     * Set when the highlighted icon is shown and cleared by the plain and share-count modes; while
     * true, an animated refresh shows the highlighted icon instead of replaying the animation.
     */
    private var plainShown = false

    /**
     * One-shot flag from setData; refresh clears it on every path except the own-moment early
     * return, so only the call that asked for animation can start one.
     */
    private var allowAnimation = false

    private var momentInfo: MomentInfo? = null
    private var likeStatus: MomentLikeStatus = MomentLikeStatus()
    private var rewardStatus: MomentRewardStatus = MomentRewardStatus()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Shown before any data arrives so the view has a share icon and label from the start.
        showShareDefault()
    }

    fun setOnActionClickListener(listener: OnClickListener) {
        setOnSingleClickListener { listener.onClick(this) }
    }

    fun showShareDefault() {
        visibility = View.VISIBLE
        if (ThemeHelper.checkDarkMode(context)) {
            WebImageManager.getPresenter().displayResource(R.drawable.moment_details_share_night, binding.actionIcon)
        } else {
            WebImageManager.getPresenter().displayResource(R.drawable.moment_details_share, binding.actionIcon)
        }
        binding.actionText.setText(R.string.vst_string_common_task_share)
        binding.actionText.setTextColor(AppContext.getColorOfTop(R.color.vst_title))
    }

    fun setData(moment: MomentInfo?, like: MomentLikeStatus?, reward: MomentRewardStatus?, showAnimated: Boolean) {
        momentInfo = moment
        // Null statuses become defaults, so isStatusActive can read them without null checks.
        likeStatus = like ?: MomentLikeStatus()
        rewardStatus = reward ?: MomentRewardStatus()
        allowAnimation = showAnimated
        refresh()
    }

    private fun refresh() {
        // Order matters: the login check runs first, so even a moment whose userId matches the
        // master id shows the share count here; ownership is checked before status, so that moment
        // never reaches the chat modes.
        if (!MomentHelper.isMomentLoggedIn(momentInfo)) {
            // 有分享数时展示分享数，否则「新分享」
            showShareCount(momentInfo)
            allowAnimation = false
            return
        }
        if (momentInfo != null && momentInfo!!.userId == MasterManager.getMasterId()) {
            resetAnimation()
            // Any running animation is invalidated before the button is hidden entirely.
            visibility = View.GONE
            return
        }
        if (!isStatusActive()) {
            showChatPlain()
        } else {
            // An animation already in flight keeps its icon and only visibility is restored; its
            // stop callback later switches to the highlighted icon.
            if (animating) {
                visibility = View.VISIBLE
            } else if (allowAnimation && !plainShown) {
                showChatAnimated()
            } else {
                showHighlightedIcon()
            }
        }
        allowAnimation = false
    }

    /**
     * Active when either status equals 2; e.g. like status 2 with reward status 0 counts as
     * active.
     */
    private fun isStatusActive(): Boolean {
        return likeStatus.status == 2 || rewardStatus.status == 2
    }

    private fun showChatPlain() {
        resetAnimation()
        visibility = View.VISIBLE
        binding.actionText.setText(R.string.vst_string_moment_chat)
        binding.actionText.setTextColor(AppContext.getColorOfTop(R.color.vst_title))
        if (ThemeHelper.checkDarkMode(context)) {
            WebImageManager.getPresenter().displayResource(
                R.drawable.moment_details_hi_night,
                binding.actionIcon,
                DisplayOptions(DisplayScaleType.CENTER_CROP)
            )
        } else {
            WebImageManager.getPresenter().displayResource(
                R.drawable.moment_details_hi,
                binding.actionIcon,
                DisplayOptions(DisplayScaleType.CENTER_CROP)
            )
        }
        plainShown = false
    }

    private fun showChatAnimated() {
        resetAnimation()
        visibility = View.VISIBLE
        binding.actionText.setText(R.string.vst_string_moment_chat)
        binding.actionText.setTextColor(AppContext.getColorOfTop(R.color.moment_link_topic_text))
        // Pre-incrementing after resetAnimation gives this animation its own generation, which the
        // listener captures to tell whether it is still current when it stops.
        val gen = ++animationGeneration
        animating = true
        val listener = ControllerListenerImp().apply {
            loopCount = 1
            animationListener = AnimationListener(gen)
        }
        WebImageManager.getPresenter().displayResource(
            if (ThemeHelper.checkDarkMode(context)) R.drawable.moment_details_hi_anim_night else R.drawable.moment_details_hi_anim,
            binding.actionIcon,
            DisplayOptions().apply {
                autoPlayAnimation = true
                scaleType = DisplayScaleType.CENTER_CROP
                controllerListener = listener
            }
        )
    }

    private fun showHighlightedIcon() {
        resetAnimation()
        visibility = View.VISIBLE
        binding.actionText.setText(R.string.vst_string_moment_chat)
        binding.actionText.setTextColor(AppContext.getColorOfTop(R.color.moment_link_topic_text))
        WebImageManager.getPresenter().displayResource(
            R.drawable.moment_details_hi_light,
            binding.actionIcon,
            DisplayOptions(DisplayScaleType.CENTER_CROP)
        )
        animating = false
        // Marks the highlight as shown so later animated refreshes skip the animation until a
        // plain or share-count state clears this.
        plainShown = true
    }

    private fun showShareCount(moment: MomentInfo?) {
        resetAnimation()
        visibility = View.VISIBLE
        // Share and relay counts are summed, each missing part counting as 0; e.g. 3 shares and 2
        // relays give 5, and a null moment gives 0.
        val shareNum = (moment?.momentShare?.shareNum ?: 0) + (moment?.momentRelay?.relayNum ?: 0)
        val countText = MomentHelper.formatViewerCount(shareNum)
        // When the formatter returns null or empty text, the new-share label is used instead.
        if (!countText.isNullOrEmpty()) {
            binding.actionText.text = countText
        } else {
            binding.actionText.setText(R.string.vst_string_new_share)
        }
        // Forwarding counts as allowed with relayForwardPermission true or when the moment's
        // userId matches the master id; otherwise the dimmed colour and the un icon variant are
        // used.
        val canForward = (moment?.relayForwardPermission == true) || (moment?.userId == MasterManager.getMasterId())
        binding.actionText.setTextColor(AppContext.getColorOfTop(if (canForward) R.color.vst_title else R.color.vst_sub_content))
        WebImageManager.getPresenter().displayResource(
            if (canForward) {
                if (ThemeHelper.checkDarkMode(context)) R.drawable.moment_details_share_night else R.drawable.moment_details_share
            } else {
                if (ThemeHelper.checkDarkMode(context)) R.drawable.moment_details_share_un_night else R.drawable.moment_details_share_un
            },
            binding.actionIcon
        )
        animating = false
        plainShown = false
    }

    private fun resetAnimation() {
        // Incrementing invalidates every AnimationListener created earlier, since each compares
        // its stored generation with this counter.
        animationGeneration++
        animating = false
    }

    override fun onDetachedFromWindow() {
        // Invalidating here means a stop callback arriving after detachment doesn't change the
        // icon.
        resetAnimation()
        super.onDetachedFromWindow()
    }

    private inner class AnimationListener(private val generation: Int) : BaseAnimationListener() {
        override fun onAnimationStop(drawable: Drawable) {
            super.onAnimationStop(drawable)
            // The generation is checked here and again inside the posted block, because another
            // state change can happen between the stop event and the posted run on the view's
            // message queue.
            if (generation != animationGeneration) return
            binding.actionIcon.post { if (generation == animationGeneration) showHighlightedIcon() }
        }
    }
}
