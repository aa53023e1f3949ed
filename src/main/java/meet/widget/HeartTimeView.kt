/*
 * Shows a match reveal overlay after two fetches through MeetTipHelper.fetchTip. The first fetch
 * passes 0; only a bean with opType 0 and nextShowDur 0 triggers a second fetch that passes 1.
 * That second bean is revealed only if it has opType 1, a positive crushID and a non-empty
 * prologue. The reveal plays an SVGA once, fades the parent in and out on set frames, and binds
 * the name, avatar and prologue. Finishing, a load error or a click returns everything to hidden
 * through reset.
 */
package meet.widget

import android.view.ViewGroup
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.chat.message.ChatMessageManager
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.LayoutHeartTimeBinding
import common.svga.SvgaManager
import common.ui.UserDisplayUtils
import app.gift.ImageLoader2
import app.gift.WebImageManager
import meet.model.HeartTimeBean
import meet.feed.MeetTipHelper
import message.c2c.ChatUINew
import com.opensource.svgaplayer.SVGACallback
import image.svga.SvgaCallbackInfo

/**
 * 交友页心动时刻入口浮层。
 *
 * 该浮层以两阶段方式工作：
 * - opType=0：拉取心动时刻状态，无需等待时再请求揭示数据。
 * - opType=1：播放入场动画并展示对方头像、昵称与开场白。
 */
class HeartTimeView(context: Context) : FrameLayout(context) {

    private val TAG = "HeartTimeView"

    /**
     * Inflated without a parent; the init block attaches its root to this layout.
     */
    val binding = LayoutHeartTimeBinding.inflate(context.layoutInflater)
    /**
     * Kept so reset and onDetachedFromWindow can stop a fade that is still running; null when no
     * fade has started since the last cancel.
     */
    private var fadeInAnimator: ObjectAnimator? = null
    private var fadeOutAnimator: ObjectAnimator? = null
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        // The height is fixed at 134dp.
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(134F))
        // Starting GONE lets the first show call pass its visibility guard.
        visibility = View.GONE
    }

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending fades so they no longer drive the parent's alpha once the view has left
        // the window.
        cancelAnimators()
    }

    /**
     * 从业务层拉取心动消息预览。
     */
    fun loadHeartTime() {
        MeetTipHelper.fetchTip(0, true) { data, opError ->
            checkAutoShow(data,opError)
        }
    }

    /**
     * 重置浮层到初始隐藏状态。
     */
    fun reset() {
        // Alpha goes back to 0 so the next reveal stays invisible until the frame-52 fade-in.
        binding.rlHeartTimeParent.alpha = 0F
        // Dropping the listener stops a later click from opening a chat with an old crushID.
        binding.rlHeartTimeParent.setOnClickListener(null)
        binding.tvHeartTimeContent.text = ""
        binding.tvHeartTimeName.text = ""
        WebImageManager.presenter.reset(binding.avatarImageView)
        binding.svgaHeartTimeReveal.stopAnimation()
        binding.svgaHeartTimeReveal.visibility = View.GONE
        translationY = 0F
        animate()?.cancel()
        cancelAnimators()
        // Set last; GONE reopens the guard in show for the next reveal.
        visibility = View.GONE
    }

    /**
     * 复查展示条件并播放进入动画。
     */
    fun requestRevealCheck() {
        MeetTipHelper.fetchTip(1) { data, opError ->
            checkRevealShow(data,opError)
        }
    }

    private fun checkAutoShow(
        data: HeartTimeBean?,
        opError: Boolean
    ) {
        // For example, opType 0 with nextShowDur 5 stops here, and no second fetch is made.
        if (data == null || data.opType != 0 || data.nextShowDur != 0) return
        requestRevealCheck()
    }

    private fun checkRevealShow(
        data: HeartTimeBean?,
        opError: Boolean
    ) {
        // A crushID of 0 or an empty prologue drops the result, so nothing is shown.
        if (data == null || data.opType != 1 || data.crushID <= 0 || TextUtils.isEmpty(
                data.prologue
            )
        ) return
        show(opError,data)
    }

    fun show(opError: Boolean,result: HeartTimeBean) {
        // Blocks a second reveal while one is on screen.
        if (visibility == View.VISIBLE) return
        // Posted so all view changes happen on the UI thread, whatever thread the fetch callback
        // runs on.
        Dispatcher.runOnUiThread {
            showReveal(result)
        }
    }

    private fun showReveal(result: HeartTimeBean) {
        val realData = result
        binding.svgaHeartTimeReveal.visibility = View.VISIBLE
        // The callback is set before playback starts, so the step and finish events reach it.
        binding.svgaHeartTimeReveal.setCallback(object : SVGACallback {
            override fun onRepeat() = Unit
            override fun onPause() = Unit
            // 动画第 52 帧淡入入口，第 195 帧淡出
            override fun onStep(frame: Int, percentage: Double) {
                // Frames are matched exactly. Both animators are stored in fields so
                // cancelAnimators can stop them.
                if (frame == 52) {
                    fadeInAnimator = ObjectAnimator.ofFloat(
                        binding.rlHeartTimeParent,
                        "alpha",
                        0f,
                        1f
                    ).apply {
                        duration = 250
                        start()
                    }
                } else if (frame == 195) {
                    fadeOutAnimator = ObjectAnimator.ofFloat(
                        binding.rlHeartTimeParent,
                        "alpha",
                        1f,
                        0f
                    ).apply {
                        duration = 500
                        start()
                    }
                }
            }

            override fun onFinished() {
                // At the end of playback the overlay is cleared and hidden.
                reset()
            }
        })
        // The second argument plays the asset once. A load error hides the overlay through reset.
        binding.svgaHeartTimeReveal.playLoopedWithListener(
            "svga/expect_pager_animation.svga",
            1,
            object : SvgaManager.LoadListener {
                override fun onComplete(callbackInfo: SvgaCallbackInfo) {
                }

                override fun onError() {
                    reset()
                }
            })
        MessageProxy.sendMessage(40610009)
        // Set after playback starts; from here the guard in show rejects further calls until
        // reset.
        visibility = View.VISIBLE
        bindHeartTime(realData)
    }

    private fun cancelAnimators() {
        fadeInAnimator?.cancel()
        fadeOutAnimator?.cancel()
        // Nulling both fields makes repeated cancels no-ops.
        fadeInAnimator = null
        fadeOutAnimator = null
    }

    private fun bindHeartTime(data: HeartTimeBean) {
        ChatMessageManager.addExpectPagerOnce(
            data.crushID,
            1,
            data.prologue,
            data.prologueID,
            true,
            false
        )
        // A click stops the animation, opens the chat for crushID, then resets the overlay.
        binding.rlHeartTimeParent.setOnClickListener {
            binding.svgaHeartTimeReveal.stopAnimation()
            binding.svgaHeartTimeReveal.visibility = View.GONE
            ChatUINew.startActivity(binding.tvHeartTimeName.context, data.crushID, false, 7)
            reset()
        }
        // The name, avatar and prologue are bound only when a card comes back. With a null card,
        // the texts stay empty as reset left them.
        UserDisplayUtils.queryUserCardByType(data.crushID, { card, _ ->
            card?.let {
                bindUserCard(data.crushID, it.userName)
                binding.tvHeartTimeContent.text = data.prologue
            }
        }, 2)
    }

    private fun bindUserCard(userId: Int, name: String) {
        binding.tvHeartTimeName.text = name
        ImageLoader2.imageManager().displayAvatarDefaults(userId, binding.avatarImageView)
    }


}
