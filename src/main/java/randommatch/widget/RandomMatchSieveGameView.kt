/*
 * Shows a dice game inside a chat message as either a running frame animation or a static result
 * image, chosen by the data's animStatus. bindData is the only public entry point. Null hides both
 * images, 1 starts the animation, and 2 stops it and shows the result. Any other status leaves the
 * views unchanged. Each switch hides the other image, and detaching from the window stops a
 * running animation.
 */
package randommatch.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetRandomMatchSieveGameBinding
import cn.velmeria.lmkit.utils.runQuietly
import message.model.RandomMatchGameMessageData
import app.chatroom.room.RoomHelper

class RandomMatchSieveGameView : FrameLayout {

    /**
     * Inflated without a parent before either constructor body runs, so each constructor must call
     * addView itself.
     */
    private val binding: WidgetRandomMatchSieveGameBinding = WidgetRandomMatchSieveGameBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    override fun onDetachedFromWindow() {
        this.runQuietly {
            // The drawable is null until an image is set; the ?. call then skips the stop.
            val anim = binding.ivSieveGameAnim.drawable as AnimationDrawable?
            if (anim?.isRunning == true) {
                anim.stop()
            }
        }
        super.onDetachedFromWindow()
    }

    private fun hideSieveViews() {
        val anim = binding.ivSieveGameAnim.drawable as AnimationDrawable?
        if (anim?.isRunning == true) {
            anim.stop()
        }
        binding.ivSieveGameAnim.visibility = GONE
        binding.ivSieveGameResult.visibility = GONE
    }

    private fun startSieveAnimation(data: RandomMatchGameMessageData) {
        if (binding.ivSieveGameResult.visibility == VISIBLE) {
            binding.ivSieveGameResult.visibility = GONE
        }
        // The dice animation list is loaded on first use. The drawable is read again because
        // setImageResource replaces it.
        var anim = binding.ivSieveGameAnim.drawable as AnimationDrawable?
        if (anim == null) {
            binding.ivSieveGameAnim.setImageResource(R.drawable.anim_list_chat_room_dice)
            anim = binding.ivSieveGameAnim.drawable as AnimationDrawable?
        }
        if (binding.ivSieveGameAnim.visibility == GONE) {
            binding.ivSieveGameAnim.visibility = VISIBLE
        }
        // The animation starts only when it is not already running, so repeated binds with status
        // 1 do not restart it.
        if (anim?.isRunning == false) {
            anim.start()
        }
    }

    private fun showSieveResult(diceValue: Int) {
        val anim = binding.ivSieveGameAnim.drawable as AnimationDrawable?
        if (anim?.isRunning == true) {
            anim.stop()
        }
        if (binding.ivSieveGameAnim.visibility == VISIBLE) {
            binding.ivSieveGameAnim.visibility = GONE
        }
        if (binding.ivSieveGameResult.visibility == GONE) {
            binding.ivSieveGameResult.visibility = VISIBLE
        }
        // The icon is chosen by RoomHelper from diceValue and is set again on every call, even
        // when the view is already visible.
        binding.ivSieveGameResult.setImageResource(RoomHelper.getDiceResultIcon(diceValue))
    }

    fun bindData(data: RandomMatchGameMessageData?) {
        if (data == null) {
            this.hideSieveViews()
            return
        }
        // 1：播放摇骰动画，2：显示骰子结果
        when (data.animStatus) {
            1 -> {
                this.startSieveAnimation(data)
            }
            2 -> {
                this.showSieveResult(data.diceValue)
            }
        }
    }
}
