/*
 * Runs a full-screen, transparent dialog where the user presses and releases a button to flip an
 * answer book, then shows the answer that comes back. The companion show() adds the dialog under a
 * fixed tag. onViewCreated then starts a 60-second countdown and wires a touch listener that plays
 * the flip animation. The animation's frame callback calls the view model once the user has
 * released. Failures return through the view model's result LiveData and reset the entry state,
 * while successes arrive from outside through the companion showAnswer(), which finds the same
 * dialog by tag. One CountDownTimer field is reused for every delay, and isViewDestroyed plus a
 * null binding make late timer and animation callbacks do nothing.
 */
package gift.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import chatroom.core.model.AnswerBookResult

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.fresco.interfaces.ControllerListenerImp
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogAnswerGiftBinding

import com.facebook.fresco.animation.drawable.BaseAnimationListener

import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment

import gift.manager.AnswerGiftViewModel

import home.widget.TextLimitFilter

import toast.ToastUtils

import app.analytics.UserCardManager

import app.gift.ImageLoader2
import app.gift.WebImageManager

class AnswerGiftDialog : YWDialogFragment() {

    private var _binding: DialogAnswerGiftBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; callbacks that can fire later read
     * _binding directly and return on null instead of using this getter.
     */
    private val binding get() = _binding?: throw IllegalArgumentException("Required value was null.")

    /**
     * Holds whichever countdown is active: the 60-second entry countdown, then the 4-second
     * close-entry delay, or the 6-second result timer; each step cancels or replaces the previous
     * one.
     */
    private var timer: CountDownTimer? = null
    /**
     * Both listeners are kept so releaseAnimations() can detach their animation callbacks before
     * the animated views are reset.
     */
    private var flipEffectControllerListener: ControllerListenerImp? = null
    private var resultControllerListener: ControllerListenerImp? = null
    /**
     * Set by onDestroyView and by dismissDialog, so animation and timer callbacks that arrive
     * afterwards leave the views alone.
     */
    private var isViewDestroyed = false
    /**
     * Set when the user releases after the flip animation has started; the frame callback reads it
     * to stop the animation and send the flip request.
     */
    private var needStopFlipAnimation = false
    /**
     * True from the moment the flip request is sent until a failed result arrives, and blocks a
     * new press in between.
     */
    private var flipRequestStarted = false
    /**
     * Only chooses the ready prompt text; the result view uses AnswerBookResult.isSendToSelf
     * instead.
     */
    private var sendToSelf = true

    private val viewModel: AnswerGiftViewModel by lazy {
        ViewModelProvider(this).get(AnswerGiftViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reset here because the same instance can create its view again after onDestroyView set
        // it.
        isViewDestroyed = false
        _binding = DialogAnswerGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        isViewDestroyed = true
        // Timers and listeners are stopped before _binding is cleared so none of their callbacks
        // runs against a released view.
        timer?.cancel()
        timer = null
        releaseAnimations()
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // 使dialog充满屏幕
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // 透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvAnswerGiftContent.text = getTipsReady()
        timer = object : CountDownTimer(FLIP_COUNT_DOWN_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds rounded up: with 59,400 ms left, (59400 + 999) / 1000 = 60,
                // so the label reads 60s rather than 59s.
                binding.tvAnswerGiftCountDown.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            // When the countdown runs out the header is hidden and, after a further 4 seconds, the
            // press controls give way to the close hint.
            override fun onFinish() {
                binding.answerGiftHeader.visibility = View.INVISIBLE
                binding.tvAnswerGiftContent.text = getTipsReady()
                startCloseEntryTimer()
            }
        }.start()

        val defaultDisplayOptions = DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = true)
        val imagePresenter = ImageLoader2.configProvider
        // The static effect images load without auto-play; the animated copies on the Play views
        // are shown on top only while a flip runs.
        imagePresenter.displayLoader().displayResourceDirect(R.drawable.bg_answer_gift_effect, binding.ivAnswerGiftEffect, DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = false))
        imagePresenter.displayLoader().displayResourceDirect(R.drawable.bg_answer_gift_effect_tv, binding.tvAnswerGiftEffect, DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = false))
        // Alpha 1 on ivAnswerGiftEffect marks the idle state that ACTION_DOWN checks; the flip
        // animation's start callback lowers it to 0.01.
        binding.ivAnswerGiftEffectPlay.visibility = View.INVISIBLE
        binding.tvAnswerGiftEffectPlay.visibility = View.INVISIBLE
        binding.ivAnswerGiftEffect.alpha = 1f
        binding.tvAnswerGiftEffect.alpha = 1f

        imagePresenter.displayLoader().displayResourceDirect(R.drawable.answer_gift_normal, binding.ivAnswerGiftState, defaultDisplayOptions)
        imagePresenter.displayLoader().displayResourceDirect(R.drawable.answer_gift_press, binding.ivAnswerGiftPressState, defaultDisplayOptions)

        // Returning true for every action consumes the whole gesture here, so ACTION_UP and
        // ACTION_CANCEL reach this listener after ACTION_DOWN.
        binding.btnAnswerGift.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A press starts a flip only from the idle state and while no request is in
                    // flight; it swaps to the pressed image and plays both flip animations.
                    if (binding.ivAnswerGiftEffect.alpha == 1f && !flipRequestStarted) {
                        needStopFlipAnimation = false
                        binding.ivAnswerGiftPressState.visibility = View.VISIBLE
                        binding.ivAnswerGiftState.visibility = View.INVISIBLE
                        binding.tvAnswerGiftContent.text = getString(R.string.vst_string_answer_book_release_prompt)
                        binding.ivAnswerGiftEffectPlay.visibility = View.VISIBLE
                        binding.tvAnswerGiftEffectPlay.visibility = View.VISIBLE
                        // Only the ivAnswerGiftEffectPlay load gets this listener, so that one
                        // animation drives the start and frame callbacks below.
                        val flipListener = ControllerListenerImp().apply {
                            animationListener = (baseAnimationListener)
                        }
                        flipEffectControllerListener = flipListener
                        imagePresenter.displayLoader().displayResourceDirect(R.drawable.bg_answer_gift_effect, binding.ivAnswerGiftEffectPlay,
                            DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = true, controllerListener = flipListener))
                        imagePresenter.displayLoader().displayResourceDirect(R.drawable.bg_answer_gift_effect_tv, binding.tvAnswerGiftEffectPlay,
                            DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = true))
                    }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A release counts only after onAnimationStart has set alpha to 0.01; the
                    // request itself is sent later from the frame callback.
                    if (binding.ivAnswerGiftEffect.alpha == 0.01f) {
                        binding.ivAnswerGiftPressState.visibility = View.INVISIBLE
                        binding.ivAnswerGiftState.visibility = View.INVISIBLE
                        binding.btnAnswerGift.visibility = View.INVISIBLE
                        binding.tvAnswerGiftPress.visibility = View.INVISIBLE
                        binding.tvAnswerGiftContent.text = getString(R.string.vst_string_answer_book_loading)
                        needStopFlipAnimation = true
                    }
                    true
                }

                else -> true
            }
        }
        binding.ivAnswerGiftClose.setOnClickListener {
            dismissDialog()
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            // The button stays disabled while the view model reports loading.
            binding.btnAnswerGift.isEnabled = !it
        }
        viewModel.result.observe(viewLifecycleOwner) {
            // When take() yields null there is nothing to handle.
            val result = it.take() ?: return@observe
            // Only failures are handled here: the entry UI goes back to idle, including alpha 1
            // and flipRequestStarted false, so the user can press again.
            if (!result.isSuccess) {
                flipRequestStarted = false
                needStopFlipAnimation = false
                binding.btnAnswerGift.visibility = View.VISIBLE
                binding.tvAnswerGiftPress.visibility = View.VISIBLE
                binding.ivAnswerGiftPressState.visibility = View.INVISIBLE
                binding.ivAnswerGiftState.visibility = View.VISIBLE
                binding.ivAnswerGiftEffectPlay.visibility = View.INVISIBLE
                binding.tvAnswerGiftEffectPlay.visibility = View.INVISIBLE
                binding.ivAnswerGiftEffect.alpha = 1f
                binding.tvAnswerGiftEffect.alpha = 1f
                binding.tvAnswerGiftContent.text = getTipsReady()
                ToastUtils.showTextDefault(getString(R.string.vst_string_answer_gift_flip_failed))
            }
        }
    }

    /**
     * Reached through the companion showAnswer with a result; a dialog whose view is gone ignores
     * it.
     */
    fun showAnswer(data: AnswerBookResult) {
        if (isViewDestroyed || _binding == null) {
            return
        }

        // Cancelling keeps the entry countdown or the close-entry delay from later rewriting the
        // header or buttons over the result.
        timer?.cancel()
        timer = null
        binding.ivAnswerGiftEffectPlay.visibility = View.INVISIBLE
        binding.tvAnswerGiftEffectPlay.visibility = View.INVISIBLE
        binding.ivAnswerGiftEffect.alpha = 1f
        binding.tvAnswerGiftEffect.alpha = 1f
        binding.answerGiftHeader.visibility = View.INVISIBLE
        binding.btnAnswerGift.visibility = View.INVISIBLE
        binding.tvAnswerGiftPress.visibility = View.INVISIBLE
        binding.ivAnswerGiftState.visibility = View.INVISIBLE
        binding.ivAnswerGiftPressState.visibility = View.INVISIBLE
        binding.flAnswerContentParent.visibility = View.INVISIBLE
        binding.tvAnswerGiftCloseHint.visibility = View.GONE
        binding.ivAnswerGiftClose.visibility = View.GONE
        // The result panel stays hidden until the flashing animation stops and makes it visible.
        binding.clAnswerGiftReusltParent.visibility = View.GONE
        fillAnswerResult(data)
        playAnswerShowingAnim()
        // The 6-second result timer starts at once, so the flashing animation's playing time
        // counts toward it.
        startResultCloseTimer()
    }

    /**
     * Shows the giver's avatar, and the receiver's only when the answer went to someone else, then
     * fills the HTML summary and the answer text.
     */
    private fun fillAnswerResult(result: AnswerBookResult) {
        val isSendToSelf = result.isSendToSelf
        ImageLoader2.configProvider.avatarLoader().displayAvatarForUser(result.giverId, binding.ivLeftAnswer, "xxs")
        if (isSendToSelf) {
            binding.ivRightAnswer.visibility = View.GONE
        } else {
            binding.ivRightAnswer.visibility = View.VISIBLE
            ImageLoader2.configProvider.avatarLoader().displayAvatarForUser(result.receiverId, binding.ivRightAnswer, "xxs")
        }

        // names go into an HTML template, so they are escaped first
        val senderName = TextUtils.htmlEncode(limitNameLength(getUserName(result.giverId)))
        // Self-sent answers use the one-name template; others use the two-name template, giver
        // first, then receiver.
        val content = if (isSendToSelf) {
            getString(R.string.vst_string_answer_gift_content2, senderName)
        } else {
            val receiverName = TextUtils.htmlEncode(limitNameLength(getUserName(result.receiverId)))
            getString(R.string.vst_string_answer_gift_content1, senderName, receiverName)
        }
        binding.tvAnswerResultContent.text = Html.fromHtml(content)
        binding.tvAnswerResultShow.text = result.answer
    }

    private fun getTipsReady(): String {
        return if (sendToSelf) {
            getString(R.string.vst_string_answer_book_self_prompt)
        } else {
            getString(R.string.vst_string_answer_book_other_prompt)
        }
    }

    /**
     * Names measuring more than NAME_MAX_LENGTH (3) by TextLimitFilter.getTextLengthLegacy are cut
     * to that length and get "..." appended; a name measuring 3 or less is returned unchanged.
     */
    private fun limitNameLength(name: String): String {
        return if (TextLimitFilter.getTextLengthLegacy(name) > NAME_MAX_LENGTH) {
            "${TextLimitFilter.truncateString(name, NAME_MAX_LENGTH)}..."
        } else {
            name
        }
    }

    /**
     * The signed-in user's own name comes from MasterManager, and other users go through their
     * card; a null name becomes an empty string.
     */
    private fun getUserName(userId: Int): String {
        return if (userId == MasterManager.getMasterId()) {
            MasterManager.getMasterName().orEmpty()
        } else {
            UserDisplayUtils.getDisplayName(userId, UserCardManager.getCard(userId)).orEmpty()
        }
    }

    /**
     * Plays the flashing animation once, and when it stops the result panel replaces it; the stop
     * callback reads _binding directly because it can arrive after the view is gone.
     */
    private fun playAnswerShowingAnim() {
        val showingListener = ControllerListenerImp().apply {
            loopCount = 1
            animationListener = (object : BaseAnimationListener() {
                override fun onAnimationStop(drawable: Drawable) {
                    super.onAnimationStop(drawable)
                    val currentBinding = _binding
                    if (isViewDestroyed || currentBinding == null) {
                        return
                    }
                    currentBinding.clAnswerGiftReusltParent.visibility = View.VISIBLE
                    currentBinding.ivAnswerShowing.visibility = View.INVISIBLE
                }
            })
        }
        resultControllerListener = showingListener
        binding.ivAnswerShowing.visibility = View.VISIBLE
        ImageLoader2.configProvider.displayLoader().displayResourceDirect(R.drawable.bg_answer_gift_flashing, binding.ivAnswerShowing, DisplayOptions(scaleType = DisplayScaleType.CENTER_CROP, autoPlayAnimation = true, controllerListener = showingListener))
    }

    /**
     * Replaces the finished entry countdown with a 4-second delay, after which the press controls
     * are hidden and the close hint and close button are shown.
     */
    private fun startCloseEntryTimer() {
        timer?.cancel()
        timer = object : CountDownTimer(CLOSE_ENTRY_DELAY_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                val currentBinding = _binding ?: return
                currentBinding.btnAnswerGift.visibility = View.INVISIBLE
                currentBinding.tvAnswerGiftPress.visibility = View.INVISIBLE
                currentBinding.ivAnswerGiftState.visibility = View.INVISIBLE
                currentBinding.ivAnswerGiftPressState.visibility = View.INVISIBLE
                currentBinding.tvAnswerGiftCloseHint.visibility = View.VISIBLE
                currentBinding.ivAnswerGiftClose.visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Does not cancel the old timer itself; showAnswer cancels and clears it first.
     */
    private fun startResultCloseTimer() {
        timer = object : CountDownTimer(ANSWER_RESULT_SHOW_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                dismissDialog()
            }
        }.start()
    }

    /**
     * Marks the view destroyed before dismissing so in-flight animation callbacks stop at once.
     * dismissAllowingStateLoss lets a timer dismiss the dialog even after the activity has saved
     * its state.
     */
    private fun dismissDialog() {
        isViewDestroyed = true
        timer?.cancel()
        timer = null
        releaseAnimations()
        dismissAllowingStateLoss()
    }

    /**
     * Detaches the animation listeners first so no callback fires during the reset, then resets
     * the three animated views if the binding still exists. It can run twice, from dismissDialog
     * and onDestroyView, and the second pass finds the fields already null.
     */
    private fun releaseAnimations() {
        flipEffectControllerListener?.animationListener = null
        resultControllerListener?.animationListener = null
        flipEffectControllerListener = null
        resultControllerListener = null
        val currentBinding = _binding ?: return
        WebImageManager.presenter.reset(currentBinding.ivAnswerGiftEffectPlay)
        WebImageManager.presenter.reset(currentBinding.tvAnswerGiftEffectPlay)
        WebImageManager.presenter.reset(currentBinding.ivAnswerShowing)
    }

    /**
     * Attached to the flip animation only. On start it lowers the static effect images to alpha
     * 0.01, which hides them behind the playing copy and tells ACTION_UP that the animation is
     * running.
     */
    private val baseAnimationListener = object : BaseAnimationListener() {
        override fun onAnimationStart(drawable: Drawable) {
            super.onAnimationStart(drawable)
            if (isViewDestroyed || _binding == null) {
                return
            }
            binding.ivAnswerGiftEffect.alpha = 0.01f
            binding.tvAnswerGiftEffect.alpha = 0.01f
        }

        override fun onAnimationFrame(drawable: Drawable, frameNumber: Int) {
            super.onAnimationFrame(drawable, frameNumber)
            // Waits until the user has released and the animation has reached frame 23 or later.
            // It acts once, because the flag is cleared before anything else and later frames then
            // return here.
            if (isViewDestroyed || _binding == null || !needStopFlipAnimation || frameNumber < 23) {
                return
            }
            needStopFlipAnimation = false
            val currentBinding = _binding ?: return
            currentBinding.ivAnswerGiftEffectPlay.visibility = View.INVISIBLE
            currentBinding.tvAnswerGiftEffectPlay.visibility = View.INVISIBLE
            currentBinding.ivAnswerGiftEffect.alpha = 1f
            currentBinding.tvAnswerGiftEffect.alpha = 1f
            // Set before the request so ACTION_DOWN refuses a new flip until a failed result
            // clears it.
            flipRequestStarted = true
            viewModel.flipAnswerBook()
        }
    }

    companion object {
        private const val TAG = "AnswerGiftDialog"
        private const val NAME_MAX_LENGTH = 3
        /**
         * Entry countdown, then the delay before the close hint, then how long a result stays
         * before dismissal.
         */
        private const val FLIP_COUNT_DOWN_MS = 60 * 1000L
        private const val CLOSE_ENTRY_DELAY_MS = 4 * 1000L
        private const val ANSWER_RESULT_SHOW_MS = 6 * 1000L

        /**
         * Does nothing for a null activity, or when a fragment with TAG is already attached, so a
         * repeat call while the dialog is up is ignored.
         */
        @JvmStatic
        fun show(activity: FragmentActivity?, sendToSelf: Boolean) {
            activity ?: return
            if (activity.supportFragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            // sendToSelf is set before the dialog is shown so getTipsReady in onViewCreated sees
            // it.
            val dialog = AnswerGiftDialog().apply {
                this.sendToSelf = sendToSelf
            }
            dialog.show(activity, TAG)
        }

        /**
         * Delivers a result to the dialog attached under TAG; a null result, a null activity or a
         * missing dialog drops it silently.
         */
        @JvmStatic
        fun showAnswer(activity: FragmentActivity?, result: AnswerBookResult?) {
            result ?: return
            val dialog = activity?.supportFragmentManager?.findFragmentByTag(TAG) as? AnswerGiftDialog ?: return
            dialog.showAnswer(result)
        }
    }
}
