/*
 * Runs a box-opening sequence on a layer: a looping jump video, a server request to open the box
 * on tap, an opening video, and finally the reward icon flying toward a corner before the layer
 * hides. showJumpAnimation starts the sequence. A tap or openBox leads to requestOpenBox, where
 * the state field blocks repeat requests. fetchBoxResult runs the request off the main thread and
 * returns the result on the UI thread. Any failure shows an error toast and calls reset, which
 * also ends a successful run.
 */
package chatroom.rolldice.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import animation.Mp4AnimListenerAdapter
import animation.Mp4AnimManager
import api.web.HttpResult
import app.apiurl.requestTransaction
import chatroom.rolldice.model.OpenRoomGameConsumeBox
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.SimpleAnimationListener
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.GameBoxLayoutBinding
import app.coroutine.launchOrNull
import chatroom.dice.GameBoxManager
import app.gift.ImageLoader2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.request.SicboRequest
import app.chatroom.room.ChatRoomManager
import toast.ToastUtils
import chatroom.rolldice.dialog.ApiPaths
import cn.velmeria.lmkit.ui.ViewHelper

class GameBoxAnimLayer(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the box views become direct children of this layout.
     */
    var binding: GameBoxLayoutBinding = GameBoxLayoutBinding.inflate(this.context.layoutInflater, this, true)

    // 0: hidden, 1: jump animation shown, 2: opening requested
    var state = 0

    /**
     * Returns early while an open is already requested (state 2), so repeated taps send only one
     * request; only reset sets state back to 0.
     */
    private fun requestOpenBox() {
        if (state == 2) return
        state = 2
        // The box id is read from GameBoxManager's current consume-box state at the moment of the
        // tap, not when the jump animation started.
        fetchBoxResult(GameBoxManager.getConsumeBoxState().value.boxID) {
            onOpenResult(it)
        }
    }

    private fun showBoxReward(result: OpenRoomGameConsumeBox) {
        playRewardAnimation(result)
    }

    /**
     * A null result covers both a failed request and a successful one that carried no object.
     */
    private fun onOpenResult(result: OpenRoomGameConsumeBox?) {
        if (result != null) {
            showOpenAnimation(result)
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_room_game_box_open_error)
            reset()
        }
    }

    private fun onJumpClick(view: View) {
        // Box states 2 and 3 from GameBoxManager block opening; a box in either state gets the
        // error toast and the layer is hidden instead of sending a request.
        if (GameBoxManager.getConsumeBoxState().value.state != 2 && GameBoxManager.getConsumeBoxState().value.state != 3) {
            requestOpenBox()
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_room_game_box_open_error)
            reset()
        }
    }

    private fun onOpenClick(view: View) {
    }

    private fun playRewardAnimation(result: OpenRoomGameConsumeBox) {
        binding.apply {
            mp4AnimJump.stopAnimation()
            mp4AnimOpen.stopAnimation()
            mp4AnimJump.isVisible = false
            mp4AnimOpen.isVisible = false
            ivBoxGift.isVisible = true
            // Reward type 1 shows a fixed coin drawable; any other type loads the gift image by
            // rewardID.
            if (result.rewardType == 1) {
                ImageLoader2.holder.resourceLoader().displayProxyResource(R.drawable.ic_family_coin_big, ivBoxGift)
            } else {
                ImageLoader2.holder.giftLoader().displayGift(result.rewardID, "l", ivBoxGift)
            }
            // The icon's position before animating, used below to compute the distance to the
            // target corner.
            val translateValue = ivBoxGift.x
            val translateValue2 = ivBoxGift.y
            val scaleAnimation1 = AnimationUtils.loadAnimation(context, R.anim.gift_flower_scale_anim).apply {

            }
            val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.gift_flower_shake_anim).apply {
                startOffset = 500
            }
            // In LTR the x offset is layer width minus icon x minus 70dp: with width 1080, x 400
            // and 70dp as 210px, the icon moves 470px right. In RTL the icon width is also
            // subtracted and the sign flipped. The y offset leaves 100dp at the bottom in room
            // type two, else 30dp.
            val translateAnimation2 =
                TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, if (RtlUtils.isRTL()) {
                        -(this@GameBoxAnimLayer.width - translateValue - ViewHelper.dp2px(70f) - this.ivBoxGift.width)
                    } else {
                        this@GameBoxAnimLayer.width - translateValue - ViewHelper.dp2px(70f)
                    },
                    Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, this@GameBoxAnimLayer.height - translateValue2 - if (ChatRoomManager.isRoomTypeTwo()) ViewHelper.dp2px(
                        100f
                    ) else ViewHelper.dp2px(30f)
                )
            // Flight and shrink both start at 2000ms and last 1000ms, so they run together after
            // the scale and shake effects.
            translateAnimation2.duration = 1000
            translateAnimation2.startOffset = 2000
            // Scales from 1 to 0 around the icon's top-left corner, so it collapses toward the
            // point it is flying to.
            val scaleAnimation2 = ScaleAnimation(
                1.0f, 0.0f,
                1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
            )
            scaleAnimation2.startOffset = 2000
            scaleAnimation2.duration = 1000
            val animationSet = AnimationSet(false)
            animationSet.addAnimation(scaleAnimation1)
            animationSet.addAnimation(shakeAnimation)
            animationSet.addAnimation(scaleAnimation2)
            animationSet.addAnimation(translateAnimation2)

            // When the whole set ends, about 3000ms in, reset hides the layer and returns state to
            // 0.
            animationSet.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    reset()
                }
            })
            ivBoxGift.startAnimation(animationSet)
            ivBoxGift.animation
        }
    }

    private fun showOpenAnimation(result: OpenRoomGameConsumeBox?) {
        if (result == null) {
            reset()
            return
        }
        binding.mp4AnimJump.stopAnimation()
        isVisible = true
        binding.mp4AnimOpen.apply {
            // The context is cast to LifecycleOwner, so this layer must be hosted in a
            // lifecycle-owning context or this throws ClassCastException.
            init(this@GameBoxAnimLayer.context as LifecycleOwner)
            binding.mp4AnimJump.isVisible = false
            binding.mp4AnimOpen.isVisible = true
            binding.mp4AnimJump.setOnClickListener {
                onOpenClick(it)
            }
            // onComplete passes the same result on to showBoxReward, chaining the opening video
            // into the reward animation.
            Mp4AnimManager.startLocalAnimation(
                this,
                GameBoxManager.getOpenVideoPath(),
                2,
                false,
                object : Mp4AnimListenerAdapter() {
                    override fun onComplete() {
                        super.onComplete()
                        showBoxReward(result)
                    }
                }
            )
        }
    }

    /**
     * A null HttpResult is replaced with HttpResult(false) so it takes the failure path. The
     * callback is always posted to the UI thread, with the parsed object on success or null
     * otherwise.
     */
    fun fetchBoxResult(boxId: Long, callback: ((OpenRoomGameConsumeBox?) -> Unit)?) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val httpResult = requestTransaction(ApiPaths.consumeBoxKey()) {
                SicboRequest.openRoomGameConsumeBox(boxId)
            } as HttpResult? ?: HttpResult(false)
            if (httpResult.isSuccess) {
                val result = httpResult.getObject() as OpenRoomGameConsumeBox?
                Dispatcher.runOnUiThread {
                    callback?.invoke(result)
                }
            } else {
                Dispatcher.runOnUiThread {
                    callback?.invoke(null)
                }
            }
        }
    }

    /**
     * Ends every path: the reward animation, errors, and the start of each new jump animation. It
     * hides all views and stops and releases both video players.
     */
    fun reset() {
        state = 0
        isVisible = false
        ImageLoader2.holder.giftLoader().displayGift(0, "l", binding.ivBoxGift)
        binding.apply {
            ivBoxGift.clearAnimation()
            ivBoxGift.isVisible = false
            mp4AnimJump.isVisible = false
            mp4AnimOpen.isVisible = false
            mp4AnimJump?.stopAnimation()
            mp4AnimJump.release()
            mp4AnimOpen?.stopAnimation()
            mp4AnimOpen.release()
        }
    }

    fun showJumpAnimation() {
        // Resets first so players and animations from an earlier run are released before the jump
        // player is initialised again.
        reset()
        state = 1
        isVisible = true
        binding.mp4AnimJump.apply {
            init(this@GameBoxAnimLayer.context as LifecycleOwner)
            binding.mp4AnimOpen.isVisible = false
            binding.mp4AnimJump.isVisible = true
            binding.mp4AnimJump.setOnClickListener {
                onJumpClick(it)
            }
            Mp4AnimManager.startLocalAnimation(this, GameBoxManager.getJumpVideoPath(), 2, true)
        }
    }

    /**
     * Public entry point sharing the same in-flight guard as a tap on the jump video.
     */
    fun openBox() {
        requestOpenBox()
    }
}
