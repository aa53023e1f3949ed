/*
 * Shows a banner that slides in, stays, then slides out, announcing that a user has opened a box
 * in some room, with items taken from PendingInfoQueue. show() binds the content and starts the
 * entrance animator, which runs for 2000 ms. When the entrance ends, DelayedStartTask is posted
 * with a 5000 ms delay, and it then starts the exit animator, which runs for 1500 ms. When the
 * exit ends, the view hides and showPendingInfo() pulls the next item, so queued items play one
 * after another. The playingAnim flag guards this cycle, and cancelAnimations() tears it down when
 * the view is detached.
 */
package chatroom.monster.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.chatroom.room.RoomEntryManager
import app.context.AppContext
import app.gift.ImageLoader2
import app.monster.PendingInfoQueue
import chatroom.core.model.JoinRoom
import chatroom.monster.model.AllRoomMonsterOpenBoxInfo
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewRoomMonsterBoxDanmakuBinding
import com.opensource.svgaplayer.SVGAParser
import com.transitionseverywhere.utils.FloatProperty
import com.opensource.svgaplayer.SVGAVideoEntity

class AllRoomMonsterBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    
    lateinit var binding: ViewRoomMonsterBoxDanmakuBinding
    
    private var showAnimator: ObjectAnimator? = null
    private var hideAnimator: ObjectAnimator? = null

    private var translationProperty: TranslationXProperty? = null

    //当前是否有动画执行（包含消失延迟时间内）
    private var playingAnim = false
    //延迟隐藏
    private var delayedTask: DelayedStartTask? = null
    //屏幕宽度、宝箱条宽度
    private var screenWidth = 0
    private var boxWidth = 0

    init {
        binding = ViewRoomMonsterBoxDanmakuBinding.inflate(LayoutInflater.from(context), this)
        screenWidth = ViewHelper.getDefaultDisplayWidth(context)
        boxWidth = ViewHelper.dp2px(context, 228f)
    }

    //待显示信息
    fun showPendingInfo() {
        // playingAnim stays true from the start of the entrance until the exit ends, including the
        // 5 s stay, so a new item waits in the queue until the exit end handler calls this method
        // again.
        if (!playingAnim) {
            PendingInfoQueue.peek()?.let {
                show(it)
            }
        }
    }

    //显示信息动画
    fun show(reward: Any) {
        // Only this type fills the banner content; any other type still animates, showing whatever
        // content was bound last.
        if (reward is AllRoomMonsterOpenBoxInfo) {
            //宝箱展示
            showMonsterBox(reward)
        }

        if (translationProperty == null) {
            translationProperty = TranslationXProperty()
        }

        // For example, with screenWidth 1080 and boxWidth 684 (228 dp at density 3), startX is
        // 1764, stayPointX is 198 (540 - 342) and endX is -684. In RTL, stayPointX is -144 and
        // endX is -1368.
        var startX = (screenWidth + boxWidth).toFloat()
        var stayPointX = (screenWidth / 2 - boxWidth / 2).toFloat()
        var endX = (0 - boxWidth).toFloat()
        if (RtlUtils.isRTL()) {
            startX = (screenWidth + boxWidth).toFloat()
            stayPointX = (screenWidth / 2 - boxWidth).toFloat()
            endX = (0 - boxWidth * 2).toFloat()
        }

        // The animators are built once and then reused, so they keep the positions computed on
        // their first build until cancelAnimations() sets them to null.
        if (showAnimator == null) {
            //入场
            showAnimator = ObjectAnimator.ofFloat(
                binding.contentLayout, translationProperty as TranslationXProperty, startX, stayPointX
            )
            showAnimator?.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    playingAnim = true
                    visibility = View.VISIBLE
                    // The queue head is removed only when the entrance starts, which is why
                    // showPendingInfo() peeks instead of polling.
                    PendingInfoQueue.poll()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // One DelayedStartTask instance is reused, so cancelAnimations() can remove it
                    // from the handler by reference.
                    if (delayedTask == null) delayedTask = DelayedStartTask()
                    Dispatcher.delayRunOnUiThread(delayedTask, 5000)
                }
            })
            showAnimator?.duration = 2000
            showAnimator?.repeatCount = 0
            showAnimator?.interpolator = LinearInterpolator()
        }

        if (hideAnimator == null) {
            //出场
            hideAnimator = ObjectAnimator.ofFloat(
                binding.contentLayout, translationProperty as TranslationXProperty, stayPointX, endX
            )
            hideAnimator?.duration = 1500
            hideAnimator?.repeatCount = 0
            hideAnimator?.interpolator = LinearInterpolator()
            hideAnimator?.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Clearing the flag before calling showPendingInfo() is what lets the next
                    // queued item start.
                    playingAnim = false
                    visibility = View.GONE
                    showPendingInfo()
                    MessageProxy.sendEmptyMessage(40120377)
                }
            })
        }
        
        showAnimator?.start()
    }

    //取消动画
    fun cancelAnimations() {
        // Each animator is cancelled and set to null, so the next show() rebuilds it.
        if (null != showAnimator) {
            showAnimator?.cancel()
            showAnimator = null
        }
        if (null != hideAnimator) {
            hideAnimator?.cancel()
            hideAnimator = null
        }
        if (null != translationProperty) {
            translationProperty = null
        }
        if (null != delayedTask) {
            // This drops a delayed exit that is still pending, so it cannot start after a cancel.
            handler.removeCallbacks(delayedTask)
            delayedTask = null
        }
        playingAnim = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    /**
     * Lets outside code block or unblock showPendingInfo() without running any animation.
     */
    fun setPlayingAnim(flag: Boolean) {
        playingAnim = flag
    }

    /**展示对应房间
     * */
    private fun sendJoinRoomRequest(reward: AllRoomMonsterOpenBoxInfo) {
        // The room is looked up by the opener's userID, with the current master's id and name as
        // the joining user.
        val joinRoom = JoinRoom(
            reward.userID, 67,
            MasterManager.getMasterId(), MasterManager.getMasterName()
        )
        RoomEntryManager.checkAndJoinRoom(AppContext.getTopActivity(), joinRoom)
    }

    /**展示开启宝箱用户信息
     * */
    private fun showMonsterBox(reward: AllRoomMonsterOpenBoxInfo) {
        binding.monsterLl.visibility = View.VISIBLE

        binding.avatarIcon.setRoundParams(RoundParams(true))
        ImageLoader2.getImageManager().displayAvatarForUser(
            reward.userID, binding.avatarIcon
        )
        // Stops the previous SVGA playback without clearing it, then parses the asset on a new
        // thread. SvgaLoadListener starts the new playback when parsing completes.
        binding.avatarInRoomSvga.stopAnimation(false)
        Dispatcher.runOnNewThread {
            loadSvga(this)
        }
        binding.openBoxTipTv.text = AppContext.getString2(R.string.vst_string_monster_box_all_room_tip)
        // The listener is replaced on every reward, so a click joins the room of the reward shown
        // last.
        setOnClickListener { view ->
            sendJoinRoomRequest(reward)
        }
    }

    /**横向平移属性
     * */
    private class TranslationXProperty : FloatProperty<LinearLayout>() {
        /**
         * Writes the animated value into translationX of contentLayout, which both animators
         * target.
         */
        override fun setValue(`object`: LinearLayout, value: Float) {
            `object`.translationX = value
        }
    }

    private class SvgaLoadListener(val mMonsterBoxView: AllRoomMonsterBoxView) : SVGAParser.ParseCompletion {
        override fun onError() {}

        override fun onComplete(videoItem: SVGAVideoEntity) {
            mMonsterBoxView.binding.avatarInRoomSvga.setVideoItem(videoItem)
            mMonsterBoxView.binding.avatarInRoomSvga.setLoops(0)
            // With clears-after-stop set to false, the last frame stays visible after the
            // animation stops.
            mMonsterBoxView.binding.avatarInRoomSvga.setClearsAfterStop(false)
            mMonsterBoxView.binding.avatarInRoomSvga.startAnimation()
        }
    }

    /**动画延迟结束
     * */
    private inner class DelayedStartTask : Runnable {
        /**
         * Starts the exit once the 5000 ms stay has passed.
         */
        override fun run() {
            hideAnimator?.start()
        }
    }
    companion object {

        /**加载进房svga
         * */
        private fun loadSvga(monsterBoxView: AllRoomMonsterBoxView) {
            // The view is passed in explicitly because this companion function has no instance of
            // its own.
            val svgaParser = SVGAParser(monsterBoxView.binding.avatarInRoomSvga.context)
            svgaParser.decodeFromAssets("svga/in_room.svga",
                SvgaLoadListener(monsterBoxView))
        }
    }
}
