/*
 * Shows a random-match game button that switches between an open state and a countdown state,
 * driven by events from RandomMatchTimer.timerLiveData. After bindLifecycle, each event with state
 * 1 or 2 repaints the button and the time label, and other states are ignored. The button's tag
 * records which state is showing, so that repeated events skip reloading the icon. Clicks read the
 * same tag to block reopening while a game runs. Observers are removed when the view leaves the
 * window.
 */
package randommatch.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetRandomMatchGameBinding
import randommatch.countdown.RandomMatchTimer
import app.events2.OnceHolder
import app.randommatch.text.RandomMatchTasks
import randommatch.model.RandomMatchTimerEvent
import app.gift.ImageLoader2

class RandomMatchGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var lifecycleOwner: LifecycleOwner? = null

    private val binding = WidgetRandomMatchGameBinding.inflate(context.layoutInflater)

    private val progressTag = "Progress"
    private val pendingTag = "Pending"

    init {
        addView(binding.root)
        showOpenState()

        setupClickListener()
    }

    private fun setupClickListener() {
        binding.tvRandomMatchGameType.setOnSingleClickListener(android.view.View.OnClickListener { view ->
            //有游戏在进行中，不能重复打开
            val runningGame = RandomMatchTimer.timerLiveData.value?.value?.isMyOpenGame != false
            // A click is dropped only while the countdown icon shows and a game may be running; in
            // the open state it always goes on to the network check.
            if (view.tag == progressTag && runningGame) return@OnClickListener
            //网络判断
            if (NetworkHelper.showNetworkUnavailableIfNeed(view.context)) return@OnClickListener
            RandomMatchTasks.openGame()
        }, 500)
    }

    /**
     * 绑定生命周期
     */
    fun bindLifecycle(lifecycle: LifecycleOwner?) {
        // Kept so that onDetachedFromWindow can unregister from this same owner.
        lifecycleOwner = lifecycle
        lifecycle?.let {
            RandomMatchTimer.timerLiveData.observe(it, FunctionObserver<OnceHolder<RandomMatchTimerEvent>> { holder ->
                holder.value?.let { event ->
                    // 1：可开启游戏，2：计时中
                    when (event.state) {
                        1 -> showOpenState()
                        2 -> showTimerState(event)
                    }
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOwner?.let {
            // This removes every observer that this owner registered on timerLiveData, not only
            // the one added by this view.
            RandomMatchTimer.timerLiveData.removeObservers(it)
            lifecycleOwner = null
        }
    }

    private fun showOpenState() {
        binding.tvRandomMatchGameTime.apply {
            if (visibility != GONE) {
                visibility = GONE
            }
            text = ""
        }

        binding.tvRandomMatchGameType.apply {
            // Returning here skips the icon reload, but the time label above is still hidden and
            // cleared on every call.
            if (tag is String && tag == pendingTag) {
                return
            }
            tag = pendingTag

            ImageLoader2.getDisplayHelper().displayResourceDirect(
                R.drawable.icon_random_match_game_open,
                binding.tvRandomMatchGameType,
                DisplayOptions(grayscale = false)
            )
        }
    }

    private fun showTimerState(event: RandomMatchTimerEvent) {
        binding.tvRandomMatchGameTime.apply {
            if (visibility != VISIBLE) {
                visibility = VISIBLE
            }
            // For example, a durationMsg of 15 shows "15s"; this updates on every tick, even when
            // the icon is left as it is.
            text = "${event.durationMsg}s"
        }

        binding.tvRandomMatchGameType.apply {
            if (tag is String && tag == progressTag) {
                return
            }
            tag = progressTag

            val iconId: Int
            var isGrey = false
            // My own game gets the enabled icon in colour, and a game someone else opened gets the
            // join icon in greyscale.
            if (event.isMyOpenGame) {
                iconId = R.drawable.icon_random_match_game_enabled
            } else {
                iconId = R.drawable.icon_random_match_game_join
                isGrey = true
            }
            ImageLoader2.getDisplayHelper().displayResourceDirect(iconId, this, DisplayOptions(grayscale = isGrey))

        }
    }
}
