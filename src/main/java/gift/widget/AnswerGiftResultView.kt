/*
 * Plays the reveal sequence for an answer-book gift result and then hides it again. show fills in
 * the avatars, names and answer, loads static copies of the effect drawables, and starts a chain
 * in which each stage's completion lambda starts the next: playEffect, then playFlashing, then a
 * countdown that resets the view and runs the caller's Runnable. The chain moves forward from
 * Fresco animation-stop callbacks. All of them check the shared detached flag, so nothing advances
 * once the view has left the window. On detach the view resets, drops the animation listeners and
 * resets the image presenters on its five effect views.
 */
package gift.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.analytics.UserCardManager
import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.WebImageManager
import chatroom.core.model.AnswerBookResult
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.fresco.interfaces.ControllerListenerImp
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewAnswerGiftResultBinding
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import common.ui.UserDisplayUtils
import home.widget.TextLimitFilter

/**
 * 答案之书礼物显示最终结果的view
 */
class AnswerGiftResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The countdown lasts 4000 ms after the result panel appears. The 1000 ms tick interval
         * has no effect because onTick is empty.
         */
        private const val PREVIEW_TIME = 4000L
        private const val COUNT_DOWN_INTERVAL = 1000L
    }

    private val binding =
        ViewAnswerGiftResultBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set on detach and cleared on attach; every stage callback and the countdown finish return
     * early while it is true.
     */
    private var detached = false

    /**
     * Only one timer exists at a time; startCountdown and reset cancel the previous one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Kept so that releaseListeners can cut their animationListener references on detach.
     */
    private var effectListener: ControllerListenerImp? = null
    private var effectPlayListener: ControllerListenerImp? = null
    private var resultListener: ControllerListenerImp? = null


    fun show(data: AnswerBookResult, complete: Runnable?) {
        // While detached, nothing is shown, but complete still runs at once, so the caller's
        // continuation is not skipped.
        if (detached) {
            complete?.run()
            return
        }
        reset()
        bindResult(data)
        // Static, non-playing frames of the same two drawables sit under the animated copies;
        // playEffect dims them while the copies run.
        ImageLoader2.displayHelper.displayResourceDirect(
            R.drawable.bg_answer_gift_effect,
            binding.ivAnswerGiftEffect,
            DisplayOptions(
                scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = false,
            )
        )
        ImageLoader2.displayHelper.displayResourceDirect(
            R.drawable.bg_answer_gift_effect_tv,
            binding.tvAnswerGiftEffect,
            DisplayOptions(
                scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = false,
            )
        )
        binding.ivAnswerGiftEffect.alpha = 1f
        binding.tvAnswerGiftEffect.alpha = 1f
        // The order is fixed: the flashing stage starts only after the effect stops, and the
        // countdown starts only after the flashing stops.
        playEffect {
            playFlashing {
                startCountdown(complete)
            }
        }
    }

    /**
     * Returns every stage view to its initial hidden state and cancels the timer. It does not
     * touch the listeners or the detached flag, and it runs at the start of show, at countdown
     * finish and on detach.
     */
    fun reset() {
        countDownTimer?.cancel()
        countDownTimer = null
        binding.apply {
            ivAnswerGiftEffectPlay.visibility = View.INVISIBLE
            tvAnswerGiftEffectPlay.visibility = View.INVISIBLE
            ivAnswerResultShowing.visibility = View.INVISIBLE
            flAnswerContentParent.visibility = View.INVISIBLE
            clAnswerResultParent.visibility = View.GONE
            ivAnswerGiftEffect.alpha = 1f
            tvAnswerGiftEffect.alpha = 1f
        }

    }

    private fun startCountdown(complete: Runnable?) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(PREVIEW_TIME, COUNT_DOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // A finish after detach skips both reset and complete.
                if (detached) {
                    return
                }
                reset()
                complete?.run()
            }
        }.also {
            it.start()
        }
    }


    private fun bindResult(result: AnswerBookResult) {
        // A gift sent to oneself hides the right avatar and uses the one-name string; otherwise
        // both avatars and both names are shown.
        val isSelf = result.isSendToSelf
        ImageLoader2.avatarLoader.displayAvatarForUser(result.giverId, binding.ivAnswerResultLeft, "xxs")
        if (isSelf) {
            binding.ivAnswerResultRight.visibility = View.GONE
        } else {
            binding.ivAnswerResultRight.visibility = View.VISIBLE
            ImageLoader2.avatarLoader.displayAvatarForUser(result.receiverId, binding.ivAnswerResultRight, "xxs")
        }
        // names are escaped because the text is rendered as HTML
        val left = TextUtils.htmlEncode(abbreviateName(getUserName(result.giverId)))
        val content = if (isSelf) {
            AppContext.getFormattedString(R.string.vst_string_answer_gift_content2, left)
        } else {
            val right = TextUtils.htmlEncode(abbreviateName(getUserName(result.receiverId)))
            AppContext.getFormattedString(R.string.vst_string_answer_gift_content1, left, right)
        }
        binding.tvAnswerResultContent.text = Html.fromHtml(content)
        binding.tvAnswerResultShow.text = result.answer
    }

    /**
     * The signed-in user's name comes from MasterManager, anyone else's from the display utils
     * with their card; a null name becomes an empty string.
     */
    private fun getUserName(uid: Int): String {
        return if (uid == MasterManager.getMasterId()) {
            MasterManager.getMasterName() ?: ""
        } else {
            UserDisplayUtils.getDisplayName(uid, UserCardManager.getCard(uid)) ?: ""
        }
    }

    private fun abbreviateName(name: String): String {
        // For example, a name whose legacy length is 5 becomes its first 3 units plus "..."; a
        // length of 3 or less stays unchanged.
        return if (TextLimitFilter.getTextLengthLegacy(name) > 3) {
            TextLimitFilter.truncateString(name, 3) + "..."
        } else {
            name
        }
    }

    /**
     * Starts two animated copies, each looping twice. Only the first copy's listener has an
     * animationListener, so its start and stop alone decide when the static frames dim and return
     * and when complete is called. The second copy does not drive the sequence.
     */
    private fun playEffect(complete: () -> Unit) {
        binding.ivAnswerGiftEffectPlay.visibility = View.VISIBLE
        binding.tvAnswerGiftEffectPlay.visibility = View.VISIBLE
        binding.tvAnswerGiftContent.text = context.getString(R.string.vst_string_answer_book_receiver_prompt)
        binding.flAnswerContentParent.visibility = View.VISIBLE
        ControllerListenerImp().apply {
            loopCount = 2
            animationListener = (object : BaseAnimationListener() {
                override fun onAnimationStart(drawable: Drawable) {
                    super.onAnimationStart(drawable)
                    if (detached) {
                        return
                    }
                    // The static frames are made almost transparent rather than hidden, so the
                    // playing copies show over them.
                    binding.ivAnswerGiftEffect.alpha = 0.01f
                    binding.tvAnswerGiftEffect.alpha = 0.01f
                }

                override fun onAnimationStop(drawable: Drawable) {
                    super.onAnimationStop(drawable)
                    if (detached) {
                        return
                    }
                    binding.flAnswerContentParent.visibility = View.INVISIBLE
                    binding.ivAnswerGiftEffectPlay.visibility = View.INVISIBLE
                    binding.tvAnswerGiftEffectPlay.visibility = View.INVISIBLE
                    binding.ivAnswerGiftEffect.alpha = 1f
                    binding.tvAnswerGiftEffect.alpha = 1f
                    // Calls playFlashing from show; the effect views are already hidden at this
                    // point.
                    complete.invoke()
                }
            })
            effectListener = this
            ImageLoader2.displayHelper.displayResourceDirect(
                R.drawable.bg_answer_gift_effect,
                binding.ivAnswerGiftEffectPlay,
                DisplayOptions(
                    scaleType = DisplayScaleType.CENTER_CROP,
                    autoPlayAnimation = true,
                    controllerListener = this
                )
            )

        }
        // This listener sets only a loop count, with no animationListener. It is stored so it can
        // still be released on detach.
        ControllerListenerImp().apply {
            loopCount = 2
            effectPlayListener = this
            ImageLoader2.displayHelper.displayResourceDirect(
                R.drawable.bg_answer_gift_effect_tv,
                binding.tvAnswerGiftEffectPlay,
                DisplayOptions(
                    scaleType = DisplayScaleType.CENTER_CROP,
                    autoPlayAnimation = true,
                    controllerListener = this
                )
            )
        }
    }

    /**
     * Plays the flashing drawable once. When it stops, the flash view is swapped for the result
     * panel and complete starts the countdown.
     */
    private fun playFlashing(complete: () -> Unit) {
        binding.ivAnswerGiftEffectPlay.visibility = View.INVISIBLE
        binding.tvAnswerGiftEffectPlay.visibility = View.INVISIBLE
        binding.ivAnswerResultShowing.visibility = View.VISIBLE
        ControllerListenerImp().apply {
            loopCount = 1
            animationListener = (object : BaseAnimationListener() {
                override fun onAnimationStop(drawable: Drawable) {
                    super.onAnimationStop(drawable)
                    if (detached) {
                        return
                    }
                    binding.ivAnswerResultShowing.visibility = View.INVISIBLE
                    binding.clAnswerResultParent.visibility = View.VISIBLE
                    complete.invoke()
                }
            })
            resultListener = this
            ImageLoader2.displayHelper.displayResourceDirect(
                R.drawable.bg_answer_gift_flashing,
                binding.ivAnswerResultShowing,
                DisplayOptions(
                    scaleType = DisplayScaleType.CENTER_CROP,
                    autoPlayAnimation = true,
                    controllerListener = this
                )
            )
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing the flag lets a later show run again; listeners released on an earlier detach
        // are not restored, and show builds new ones.
        detached = false
    }

    override fun onDetachedFromWindow() {
        // The flag is set before reset, so any animation callback that fires during teardown
        // returns early instead of moving the sequence on.
        detached = true
        reset()
        releaseListeners()
        super.onDetachedFromWindow()
    }

    private fun releaseListeners() {
        // Nulling the animation listeners stops a late animation stop from running a stage lambda
        // that captured this view. Presenter reset is then applied to each of the five effect
        // views.
        effectListener?.animationListener = null
        effectPlayListener?.animationListener = null
        resultListener?.animationListener = null
        effectListener = null
        effectPlayListener = null
        resultListener = null
        WebImageManager.presenter.reset(binding.ivAnswerGiftEffect)
        WebImageManager.presenter.reset(binding.ivAnswerGiftEffectPlay)
        WebImageManager.presenter.reset(binding.tvAnswerGiftEffect)
        WebImageManager.presenter.reset(binding.tvAnswerGiftEffectPlay)
        WebImageManager.presenter.reset(binding.ivAnswerResultShowing)
    }

}
