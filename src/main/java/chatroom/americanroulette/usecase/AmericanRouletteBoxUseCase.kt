/*
 * Drives the treasure-box widget on the roulette dialog from LiveData: the box's enabled state
 * sets its visibility, consumption changes fill a progress bar, and box-state updates pick the box
 * image and start a countdown. The annotated lifecycle callbacks wire a click handler and three
 * observers on create and stop the timer on destroy. A click reads the latest countLiveData value
 * to choose between opening a selection, showing a toast or showing the box list dialog.
 * remainingTime is shared state: updateBoxState seeds it and the timer callback decrements it on
 * the UI thread.
 */
package chatroom.americanroulette.usecase

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import chatroom.americanroulette.viewmodel.AmericanRouletteStateViewModel
import chatroom.americanroulette.viewmodel.AmericanRouletteViewModel
import chatroom.rolldice.model.ConsumeBoxState
import chatroom.rolldice.model.ConsumeChange
import chatroom.rolldice.viewmodel.GameBoxViewModel
import chatroom.rolldice.widget.GameBoxListDialog
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.AmericanRouletteDialogBinding
import common.architecture.usecase.UseCase
import app.common.util.NumberFormatter
import app.common.util.TimeFormatter
import chatroom.dice.GameBoxManager
import mask.helper.SecondTimer
import app.game2.AmericanRouletteManager
import app.context.SpanBuilder
import toast.ToastUtils

/**
 * 美式轮盘宝箱用例
 */
class AmericanRouletteBoxUseCase(
    private val fragmentActivity: FragmentActivity,
    binding: AmericanRouletteDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<AmericanRouletteDialogBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    private val stateViewModel by lazy { viewModelProvider.get(AmericanRouletteStateViewModel::class.java) }

    private val viewModel by lazy { viewModelProvider.get(AmericanRouletteViewModel::class.java) }

    private val gameBoxViewModel by lazy { viewModelProvider.get(GameBoxViewModel::class.java) }

    /**
     * Seconds left on the box countdown; the timer tick shows it and then lowers it by one.
     */
    var remainingTime = 0

    private val timer by lazy { SecondTimer() }

    private fun bindClicks() {
        binding.ivBox.setOnClickListener { onBoxClicked(it) }
    }

    /**
     * Branches are checked in order, so GameBoxManager.isLoaded sends every click that is not an
     * openable box to the tips toast, even when value is null or state is 2. The first branch
     * needs enabledLive to hold a value, since !! throws on null.
     */
    private fun onBoxClicked(v: View) {
        val value = gameBoxViewModel.countLiveData.value
        // For example, boxID 5 with state 0 marks the game dialog shown, selects the index given
        // by enabledLive and sends message 40790004.
        if (value != null && value.boxID != 0L && value.state == 0) {
            AmericanRouletteManager.gameViewModel.dialogShown.value = true
            viewModel.selectIndex(stateViewModel.enabledLive.value!!)
            MessageProxy.sendMessage(40790004)
        } else if ((value != null && value.state == 1) || GameBoxManager.isLoaded) {
            ToastUtils.showResourceDefault(R.string.vst_string_room_game_box_open_tips)
        } else if (value != null && value.state == 2) {
            ToastUtils.showResourceDefault(R.string.vst_string_room_game_box_open_error)
        } else {
            // Reached when value is null or boxID is 0 (with isLoaded false), or for any state
            // other than 0, 1 or 2.
            GameBoxListDialog().show(fragmentActivity, "GameBoxListDialog")
        }
    }

    private fun observeData() {
        stateViewModel.enabledLive.observe(viewLifecycleOwner, FunctionObserver { integer ->
            updateBoxVisibility(integer)
        })
        gameBoxViewModel.boxLiveData.observe(viewLifecycleOwner, FunctionObserver { consumeChange ->
            updateProgress(consumeChange)
        })
        gameBoxViewModel.countLiveData.observe(viewLifecycleOwner, FunctionObserver { consumeBoxState ->
            updateBoxState(consumeBoxState)
        })
    }

    /**
     * 1, 2 and 3 show the box and 0 hides it; null or any other value leaves the current
     * visibility unchanged.
     */
    private fun updateBoxVisibility(integer: Int?) {
        if (integer == 1 || integer == 3) {
            binding.rlBox.visibility = View.VISIBLE
        } else if (integer == 0) {
            binding.rlBox.visibility = View.GONE
        } else if (integer == 2) {
            binding.rlBox.visibility = View.VISIBLE
        }
    }

    /**
     * Builds text such as "cur/max" from the two-decimal formatted values and colours only the
     * current-value part, then mirrors the raw values onto the progress bar.
     */
    private fun updateProgress(consumeChange: ConsumeChange) {
        val curFormat = NumberFormatter.INSTANCE.formatCountTwoDecimals(consumeChange.curValue)
        val maxFormat = NumberFormatter.INSTANCE.formatCountTwoDecimals(consumeChange.maxValue)
        val content = "$curFormat/$maxFormat"
        val spannableString = SpanBuilder
            .makeColorSpan(Color.parseColor("#FE380F"), content, curFormat)
        binding.tvProgressMax.text = spannableString
        binding.progressBar.progress = consumeChange.curValue
        binding.progressBar.max = consumeChange.maxValue
    }

    private fun updateBoxState(state: ConsumeBoxState) {
        // Stops any shake animation that an earlier state-0 update started before the new image is
        // chosen.
        binding.ivBox.clearAnimation()
        if (state.boxID == 0L) {
            binding.ivBox.setBackgroundResource(R.drawable.game_box_close_ru)
            // Returning here skips the countdown block, so a timer that is already running keeps
            // ticking.
            return
        } else {
            when (state.state) {
                0 -> {
                    binding.ivBox.setBackgroundResource(R.drawable.game_box_close_ru)
                    GameBoxManager.shakeView(binding.ivBox)
                }
                1 -> {
                    binding.ivBox.setBackgroundResource(R.drawable.game_box_open_ru)
                }
                2 -> {
                    // For state 2, the open image is used only while the game-box manager reports
                    // it is loaded.
                    if (GameBoxManager.isLoaded) {
                        binding.ivBox.setBackgroundResource(R.drawable.game_box_open_ru)
                    } else {
                        binding.ivBox.setBackgroundResource(R.drawable.game_box_close_ru)
                    }
                }
                3 -> {
                    // The duration check below still runs after this branch, so a positive
                    // duration starts the countdown again.
                    timer.destroy()
                    binding.tvTime.visibility = View.GONE
                    binding.ivBox.setBackgroundResource(R.drawable.game_box_close)
                }
            }
        }
        if (state.duration > 0) {
            // Subtracts the seconds that have passed since the state arrived: a duration of 60
            // received 15 s ago gives 45.
            remainingTime = state.duration - ((System.currentTimeMillis() - state.recvTime) / 1000).toInt()
            startCountdown(state.duration)
        } else {
            timer.destroy()
            binding.tvTime.visibility = View.GONE
            binding.ivBox.setBackgroundResource(R.drawable.game_box_close)
        }
    }

    private fun startCountdown(i: Int) {
        // Destroying first removes the earlier callback, so repeated state updates never stack
        // several ticking callbacks.
        timer.destroy()
        timer.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                // View updates are posted to the UI thread because the timer callback is not
                // assumed to run there.
                Dispatcher.runOnUiThread {
                    binding.tvTime.visibility = View.VISIBLE
                    binding.tvTime.text = TimeFormatter.formatMinSec(remainingTime)
                    remainingTime -= 1
                    // A remainingTime of 1 shows 1 and drops to 0, and the next tick shows 0,
                    // drops to -1, stops the timer and restores the closed image.
                    if (remainingTime < 0) {
                        timer.destroy()
                        binding.tvTime.visibility = View.GONE
                        binding.ivBox.setBackgroundResource(R.drawable.game_box_close)
                    }
                }
            }
        })
        timer.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        bindClicks()
        observeData()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        timer.destroy()
    }

    /**
     * Equality and hash delegate to the wrapped function, so two wrappers around the same function
     * instance count as the same observer.
     */
    private class FunctionObserver<T> constructor(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(t: T) {
            function.invoke(t)
        }

        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionObserver<*>) {
                return function == other.function
            } else false
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
