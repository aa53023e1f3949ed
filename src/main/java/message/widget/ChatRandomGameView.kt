/*
 * Shows a game button with a countdown label for one random match type and keeps it in step with
 * that type's timer events. `bind` stores the type and, given an owner, observes the timer's
 * LiveData. `dispatchTimerEvent` then switches between the idle look and the countdown look. The
 * image's tag records which look is shown, so repeated events only reload the image when the look
 * changes. Clicks are throttled to 500 ms and are dropped in the blocked states below; otherwise
 * they report, check the network and join. Detaching removes the owner's observers.
 */
package message.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetChatRandomGameBinding
import app.events2.OnceHolder
import app.gift.ImageLoader2
import message.c2c.model.ChatRandomMatchTimerEvent
import randommatch2.InviteTimerCache
import randommatch2.MatchTimerCache
import randommatch2.RandomMatchController
import analytics2.StatisticsReporter

class ChatRandomGameView : FrameLayout {

    private val binding: WidgetChatRandomGameBinding
    /**
     * Tag values stored on the image view; the click handler and both show methods compare against
     * them.
     */
    private val progressTag = "Progress"
    private val pendingTag = "Pending"

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = WidgetChatRandomGameBinding.inflate(context.layoutInflater)
        addView(binding.root)
        // The view starts idle, so the tag is already `pendingTag` before any event arrives.
        showIdleState()
        bindClickListener()
    }

    private fun bindClickListener() {
        binding.ivChatRandomGame.setOnSingleClickListener({
            // A missing timer or event leaves `myOpenGame` true, so with the `progressTag` tag and
            // no event the click is ignored.
            val timer = MatchTimerCache.getTimer(matchType)
            val timerEvent = timer?.eventLiveData?.value?.peekValue()
            //是否是同一类型的我的游戏进行时
            val myOpenGame = timerEvent?.isMyOpenGame?:true
            if(it.tag == progressTag && myOpenGame){
                return@setOnSingleClickListener
            }
            // In the idle look a click is also ignored while an invite timer exists for the same
            // type.
            if(it.tag == pendingTag && InviteTimerCache.getTimer(matchType) != null){
                return@setOnSingleClickListener
            }
            StatisticsReporter.report(280)
            // When this check returns true the join is skipped, but the report above has already
            // been sent.
            if(NetworkHelper.showNetworkUnavailableIfNeed(it.context)){
                return@setOnSingleClickListener
            }
            // Uses `matchType` as set by `bind`; before `bind` it is still 0.
            RandomMatchController.joinFriendDice(matchType)
        }, 500)
    }

    /**
     * Kept so `onDetachedFromWindow` can remove exactly this owner's observers.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    private var matchType: Int = 0

    private fun dispatchTimerEvent(holder: OnceHolder<ChatRandomMatchTimerEvent>) {
        // A null value changes nothing.
        val event = holder.peekValue() ?: return
        // States other than 1 and 2 leave the view as it is.
        when(event.state){
            1 ->{
                showIdleState()
            }
            2 -> {
                showTimerState(event)
            }
        }
    }

    private fun showIdleState() {
        binding.tvChatRandomGameTime.run {
            if (visibility != GONE) {
                visibility = GONE
            }
            text = ""
        }
        // The label is cleared first; the image reload is skipped only when the pending look is
        // already shown.
        if(binding.ivChatRandomGame.tag is String && binding.ivChatRandomGame.tag == pendingTag){
            return
        }
        binding.ivChatRandomGame.tag = pendingTag
        ImageLoader2.getLoader().displayProxyResourceWithOptions(R.drawable.icon_random_match_game_open, binding.ivChatRandomGame, DisplayOptions(grayscale = false))
    }

    private fun showTimerState(event: ChatRandomMatchTimerEvent) {
        binding.tvChatRandomGameTime.run {
            if (visibility != VISIBLE) {
                visibility = VISIBLE
            }
            // For example, a duration message of 12 gives "12s".
            text = "${event.getDurationMsg()}s"
        }
        // Once the tag is `progressTag`, later events update only the text, so the icon chosen
        // from `isMyOpenGame` stays until the view goes idle again.
        if(binding.ivChatRandomGame.tag is String && binding.ivChatRandomGame.tag == progressTag){
            return
        }
        binding.ivChatRandomGame.tag = progressTag
        // The user's own game shows the enabled icon in colour; anyone else's shows the join icon
        // in grayscale.
        ImageLoader2.getLoader().displayProxyResourceWithOptions(if(event.isMyOpenGame){R.drawable.icon_random_match_game_enabled}else{R.drawable.icon_random_match_game_join}, binding.ivChatRandomGame, DisplayOptions(grayscale = !event.isMyOpenGame))
    }

    fun bind(type: Int, lifecycleOwner: LifecycleOwner?) {
        this.matchType = type
        this.lifecycleOwner = lifecycleOwner
        // With a null owner the type is still stored, so clicks use it, but no events are
        // observed.
        if(lifecycleOwner == null){
            return
        }
        MatchTimerCache.getTimer(type)?.eventLiveData?.run {
            // Any existing observer on this LiveData, from any owner, stops this view from adding
            // its own.
            if (!hasObservers()) {
                observe(lifecycleOwner, ::dispatchTimerEvent)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner?.let {
            // Removes this owner's observers from the timer the view was bound to; clearing the
            // owner makes this run once.
            MatchTimerCache.getTimer(matchType)?.eventLiveData?.removeObservers(it)
            lifecycleOwner = null
        }
    }
}
