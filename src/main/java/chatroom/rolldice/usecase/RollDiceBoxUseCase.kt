/*
 * Drives the game-box widget inside the roll-dice dialog by mirroring three LiveData streams into
 * the box icon, the progress bar and the countdown text, and by turning taps on the box into an
 * open request, a tip toast or the box list dialog. The ON_CREATE handler installs the click
 * listener and the observers. Box-state updates then pick the icon and decide whether a per-second
 * countdown runs. The countdown shares remainingSeconds between the state handler, which seeds it,
 * and tick, which decrements it on the UI thread.
 */
package chatroom.rolldice.usecase

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import chatroom.rolldice.model.ConsumeBoxState
import chatroom.rolldice.model.ConsumeChange
import chatroom.rolldice.viewmodel.GameBoxViewModel
import chatroom.rolldice.viewmodel.RollDiceStateViewModel
import chatroom.rolldice.viewmodel.RollDiceViewModel
import chatroom.rolldice.widget.GameBoxListDialog
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.RollDiceDialogBinding
import common.architecture.usecase.UseCase
import chatroom.dice.AppDataHolder
import chatroom.dice.GameBoxManager
import app.common.util.NumberFormatter
import app.common.util.TimeFormatter
import mask.helper.SecondTimer
import app.context.SpanBuilder
import toast.ToastUtils

class RollDiceBoxUseCase(
    fragmentActivity: FragmentActivity,
    binding: RollDiceDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
) : UseCase<RollDiceDialogBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {
    private val activity = fragmentActivity
    /**
     * Each view model and the timer is built on first access through these lazies, so nothing is
     * fetched from viewModelProvider until a handler or observer needs it.
     */
    private val stateViewModelLazy = lazy { createStateViewModel() }
    private val rollDiceViewModelLazy = lazy { createRollDiceViewModel() }
    private val gameBoxViewModelLazy = lazy { createGameBoxViewModel() }
    private val timerLazy = lazy { createTimer() }

    private val gameBoxViewModel: GameBoxViewModel
        get() = gameBoxViewModelLazy.value

    private val stateViewModel: RollDiceStateViewModel
        get() = stateViewModelLazy.value

    private val rollDiceViewModel: RollDiceViewModel
        get() = rollDiceViewModelLazy.value

    private val timer: SecondTimer
        get() = timerLazy.value


    private fun setupBoxClick() {
        binding.rollDiceBox.ivBox.setOnClickListener {
            onBoxClicked(it)
        }
    }

    /**
     * Chooses one reaction from the latest box state; the checks run in order, so the first match
     * wins.
     */
    private fun onBoxClicked(view: View) {
        val boxState = gameBoxViewModel.countLiveData.value
        // Only a box with a nonzero ID in state 0 is opened; that path marks the dialog as shown
        // and raises with the current stake state.
        if (boxState != null && boxState.boxID != 0L
            && boxState.state == 0) {
            AppDataHolder.gameData.dialogShown.value = true
            // The stake state must already hold a value here, because a null value makes the !!
            // throw.
            rollDiceViewModel.raiseAndNotify(stateViewModel.getStakeStateLiveData().value!!)
            MessageProxy.sendMessage(40790004)
        } else if (boxState != null && boxState.state == 1 || GameBoxManager.isLoaded) {
            ToastUtils.showResourceDefault(R.string.vst_string_room_game_box_open_tips)
        } else if (boxState != null && boxState.state == 2) {
            ToastUtils.showResourceDefault(R.string.vst_string_room_game_box_open_error)
        } else {
            GameBoxListDialog().show(activity, "GameBoxListDialog")
        }
    }

    private fun observeData() {
        // The observers are bound to viewLifecycleOwner, so they stop delivering once that
        // lifecycle is destroyed.
        stateViewModel.getStakeStateLiveData().observe(viewLifecycleOwner) { state ->
            onRollDiceStateChanged(state)
        }

        gameBoxViewModel.boxLiveData.observe(viewLifecycleOwner) { c ->
            onConsumeChanged(c)
        }

        gameBoxViewModel.countLiveData.observe(viewLifecycleOwner) { state ->
            onBoxStateChanged(state)
        }
    }

    /**
     * State 0 hides the box and 1, 2 or 3 show it; null or any other value leaves the visibility
     * unchanged.
     */
    private fun onRollDiceStateChanged(state: Int?) {
        when (state) {
            0 -> binding.rollDiceBox.root.visibility = View.GONE
            1, 3, 2 -> binding.rollDiceBox.root.visibility = View.VISIBLE
        }
    }

    /**
     * The text shows current/max with the current part colored, while the progress bar takes the
     * raw integer values.
     */
    private fun onConsumeChanged(c: ConsumeChange) {
        val current = NumberFormatter.INSTANCE.formatCountTwoDecimals(c.curValue)
        val total = "${current}/${NumberFormatter.INSTANCE.formatCountTwoDecimals(c.maxValue)}"
        val span = SpanBuilder.makeColorSpan(Color.parseColor("#FE380F"), total,current)
        binding.rollDiceBox.tvProgressMax.text = span
        binding.rollDiceBox.progressBar.progress = c.curValue
        binding.rollDiceBox.progressBar.max = c.maxValue
    }

    private fun onBoxStateChanged(state: ConsumeBoxState) {
        // Stops any shake started for an earlier state 0 before the icon is redrawn.
        binding.rollDiceBox.ivBox.clearAnimation()
        // A zero box ID shows the closed icon and returns early, leaving any running countdown
        // untouched.
        if (state.boxID == 0L) {
            binding.rollDiceBox.ivBox.setBackgroundResource(R.drawable.game_box_close)
            return
        }
        when (state.state) {
            0 -> {
                binding.rollDiceBox.ivBox.setBackgroundResource(R.drawable.game_box_close)
                GameBoxManager.shakeView(binding.rollDiceBox.ivBox)
            }
            1 -> {
                binding.rollDiceBox.ivBox.setBackgroundResource(R.drawable.game_box_open)
            }
            2 -> {
                // In state 2 the icon follows GameBoxManager.isLoaded: open when it is true,
                // closed otherwise.
                if (GameBoxManager.isLoaded) {
                    binding.rollDiceBox.ivBox.setBackgroundResource(R.drawable.game_box_open)
                } else {
                    binding.rollDiceBox.ivBox.setBackgroundResource(R.drawable.game_box_close)
                }
            }
            3 -> {
                timer.destroy()
                binding.rollDiceBox.tvTime.visibility = View.GONE
                binding.rollDiceBox.ivBox.setBackgroundResource(R.drawable.game_box_close)
            }
        }

        // This check runs after the icon choice for every nonzero ID, and it subtracts the whole
        // seconds elapsed since recvTime. For example, a duration of 60 received 15.4 s ago gives
        // 60 - 15 = 45.
        if (state.duration > 0){
            remainingSeconds = state.duration - ((System.currentTimeMillis() - state.recvTime) / 1000).toInt()
            startCountdown(state.duration)
        } else {
            timer.destroy()
            binding.rollDiceBox.tvTime.visibility = View.GONE
            binding.rollDiceBox.ivBox.setBackgroundResource(R.drawable.game_box_close)
        }
    }

    /**
     * Seconds left to display; onBoxStateChanged writes it and tick counts it down.
     */
    var remainingSeconds = 0

    private fun createStateViewModel(): RollDiceStateViewModel {
        return viewModelProvider.get(RollDiceStateViewModel::class.java)
    }
    private fun createRollDiceViewModel(): RollDiceViewModel {
        return viewModelProvider.get(RollDiceViewModel::class.java)
    }

    /**
     * Any running timer is destroyed before the callback is attached and the timer is started
     * again. The callback posts tick to the UI thread because tick updates views.
     */
    private fun startCountdown(duration: Int) {
        timer.destroy()
        timer.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                Dispatcher.runOnUiThread {
                    tick()
                }
            }
        })
        timer.start()
    }

    /**
     * Shows the value and then decrements it. For example, starting at 2, the ticks show 2 and
     * then 1. The third tick sets 0, drops to -1, and in the same call hides the text and closes
     * the icon.
     */
    private fun tick() {
        binding.rollDiceBox.tvTime.visibility = View.VISIBLE
        binding.rollDiceBox.tvTime.text =
            TimeFormatter.formatMinSec(remainingSeconds)
        remainingSeconds--
        if (remainingSeconds < 0) {
            timer.destroy()
            binding.rollDiceBox.tvTime.visibility = View.GONE
            binding.rollDiceBox.ivBox.setBackgroundResource(R.drawable.game_box_close)
        }
    }

    private fun createTimer() = SecondTimer()

    private fun createGameBoxViewModel(): GameBoxViewModel {
        return viewModelProvider.get(GameBoxViewModel::class.java)
    }

    /**
     * Wires click handling and the observers when the lifecycle reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        setupBoxClick()
        observeData()
    }

    /**
     * Reading timer here builds one if none existed yet, then destroys it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy(){
        timer.destroy()
    }
}
