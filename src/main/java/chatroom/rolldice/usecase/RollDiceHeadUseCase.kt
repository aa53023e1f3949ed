/*
 * Drives the header of a chat-room dice game. It reads stake-state, turn, roll, master and rank
 * LiveData from three ViewModels and turns them into countdown text, close-button images and
 * visibility, and a floating "+gold" reward animation. On ON_CREATE it sets the coin image and
 * registers the observers. Stake state 2, and every roll, restarts a once-per-second countdown.
 * The countdown is computed from the receive time and duration in the shared AppDataHolder state.
 * Both countdown paths use the single SecondTimer, which is torn down on ON_DESTROY and on stake
 * state 0.
 */
package chatroom.rolldice.usecase

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import app.context.AppContext
import app.events2.OnceHolder
import chatroom.dice.AppDataHolder
import chatroom.rolldice.model.RollDiceGameResult
import chatroom.rolldice.viewmodel.RollDiceHeadViewModel
import chatroom.rolldice.viewmodel.RollDiceStateViewModel
import chatroom.rolldice.viewmodel.RollDiceViewModel
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.GameRollDiceHeadBinding
import common.architecture.usecase.UseCase
import mask.helper.SecondTimer

class RollDiceHeadUseCase(
    binding: GameRollDiceHeadBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
    ) : UseCase<GameRollDiceHeadBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * Seconds left in the current phase, shown before being decremented. It keeps 15 only until
     * resumeCountdown or startCountdown first recomputes it.
     */
    var countdown = 15
        private set
    private val timer: SecondTimer by lazy { SecondTimer() }

    private val headViewModel: RollDiceHeadViewModel by lazy {viewModelProvider[RollDiceHeadViewModel::class.java]}
    private val stateViewModel: RollDiceStateViewModel by lazy {viewModelProvider[RollDiceStateViewModel::class.java]}
    private val rollDiceViewModel: RollDiceViewModel by lazy {viewModelProvider[RollDiceViewModel::class.java]}

    /**
     * Reward for the latest turn, copied from the turn LiveData. It is reset to 0 by
     * resumeCountdown and at the end of the animation, and null or 0 means no animation plays.
     */
    var rewardGold: Int? = 0

    /**
     * Layout drawable captured at construction so stateChange can restore it after swapping in the
     * disabled image.
     */
    private val closeNewImage: Drawable? = binding.ivGameDiceCloseNew.drawable

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        showCoinImage()
        observeStates()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        timer.destroy()
    }

    /**
     * Called on each timer tick while countdown is above 0. In state 2, the tick showing 1 stores
     * the current time as player id, and state 1 clears it to 0. A countdown of 3 shows 3, 2, 1 on
     * three ticks and then reaches 0.
     */
    fun refreshCountdownText() {
        if (binding == null||binding.ivGameDiceState==null) {
            return
        }
        when (stateViewModel.getStakeStateLiveData().value) {
            2 -> {
                if (countdown == 1) {
                    stateViewModel.setPlayerId(System.currentTimeMillis())
                }
                binding.ivGameDiceState.setText(
                    AppContext.getFormattedString(R.string.vst_string_room_game_dice_betting, countdown.toString())
                )
                countdown--
            }
            1 -> {
                stateViewModel.setPlayerId(0)
                binding.ivGameDiceState.setText("")
            }
            3 -> {
                binding.ivGameDiceState.setText(
                    AppContext.getFormattedString(R.string.vst_string_room_game_dice_settlement, countdown.toString())
                )
                countdown--
            }
            else -> {
                binding.ivGameDiceState.setText("")
            }
        }
    }

    private fun showClosedState() {
        binding.ivGameDiceClose.setImageResource(R.drawable.game_dice_close)
        binding.ivGameDiceState.setText("")
        updateCloseButtonVisibility(true)
    }

    /**
     * Same as the closed state, but also tells the state ViewModel to notify the bet.
     */
    private fun showSettledState() {
        binding.ivGameDiceClose.setImageResource(R.drawable.game_dice_close)
        stateViewModel.notifyBet()
        binding.ivGameDiceState.setText("")
        updateCloseButtonVisibility(true)
    }

    /**
     * Entered on stake state 2. Unlike startCountdown, it also resets the player id, the close
     * button and rewardGold.
     */
    private fun resumeCountdown() {
        updateCloseButtonVisibility(true)
        stateViewModel.setPlayerId(0)
        binding.ivGameDiceClose.setImageResource(R.drawable.game_dice_close)
        rewardGold = 0
        val currentTimeMillis = System.currentTimeMillis()
        // Milliseconds since the state was received, plus 500 so the integer division below rounds
        // to the nearest second. With duration 15 and 2600 ms elapsed, 3100 / 1000 = 3 gives
        // countdown 12, and with 2400 ms it gives 13.
        val duration =
            currentTimeMillis - AppDataHolder.stateHolder.stateLiveData.value.reciveTime + 500
        countdown =
            AppDataHolder.stateHolder.stateLiveData.value.duration - (duration / 1000).toInt()
        // Tears down any running countdown before registering a new callback and starting again.
        timer.destroy()
        timer.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                // Ticks are posted to the UI thread because they touch views. The second check
                // runs after the decrement, so the tick that reaches 0 also stops the timer.
                Dispatcher.runOnUiThread {
                    if (countdown > 0) refreshCountdownText()
                    if (countdown <= 0) {
                        timer.destroy()
                    }
                }
            }
        })
        timer.start()
    }

    /**
     * Stake state 0: shows the real-closed image, stops the countdown and always hides the close
     * button.
     */
    private fun showRealClosedState() {
        binding.ivGameDiceClose.setImageResource(R.drawable.game_dice_close_real_new)
        timer.destroy()
        binding.ivGameDiceState.setText("")
        updateCloseButtonVisibility(false)
    }

    /**
     * Restart used after a roll. It leaves rewardGold untouched so the delayed reward animation
     * can still read it.
     */
    private fun startCountdown() {
        val currentTimeMillis = System.currentTimeMillis()
        val duration =
            currentTimeMillis - AppDataHolder.stateHolder.stateLiveData.value.reciveTime + 500
        countdown =
            AppDataHolder.stateHolder.stateLiveData.value.duration - (duration / 1000).toInt()
        timer.destroy()
        timer.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                Dispatcher.runOnUiThread {
                    if (countdown > 0) refreshCountdownText()
                    if (countdown <= 0) {
                        timer.destroy()
                    }
                }
            }
        })
        timer.start()
    }

    private fun showCoinImage() {
        binding.gameDiceHeadCoin.setImageResource(R.drawable.game_dice_head_coin)
    }



    private fun updateRewardGold(gameResult: RollDiceGameResult?) {
        // Ignores its argument and reads rewardGold from the turn LiveData's current value
        // instead.
        rewardGold = stateViewModel.getTurnLiveData().value?.rewardGold
    }





    /** 动画逻辑 */
    private fun playRewardAnimation() {
        // A null or zero reward skips the animation.
        if (rewardGold == null || rewardGold == 0) {
            return
        }
        val tvDiceCoinAnim = binding.root.findViewById<TextView>(R.id.tv_dice_coin_anim)
        tvDiceCoinAnim.visibility = View.VISIBLE
        tvDiceCoinAnim.text = "+$rewardGold"

        // Moves the label upward by its own height while it fades to 30% opacity.
        val translate = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f
        )
        val alpha = AlphaAnimation(1.0f, 0.3f)
        val animationSet = AnimationSet(false).apply {
            addAnimation(translate)
            addAnimation(alpha)
            // Set on the AnimationSet, this duration applies to both the translate and the alpha
            // child.
            duration = 2000L
        }
        tvDiceCoinAnim.animation = translate
        tvDiceCoinAnim.startAnimation(animationSet)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Adds the reward to the rank LiveData's coin total. If either value is null, the
                // coin text is left unchanged.
                val finalGold = (rewardGold ?: return).toLong() + (headViewModel.rankLiveData.value ?: return)
                if (rewardGold != 0) {
                    binding.llCoin.findViewById<TextView>(R.id.tv_game_dice_head_coin).setText(finalGold.toString())
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                tvDiceCoinAnim?.let {
                    it.visibility = View.GONE
                    it.clearAnimation()
                    // Clearing the reward stops a later roll from replaying it unless new turn
                    // data sets it again.
                    rewardGold = 0
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }





    private fun observeHeadViewModel() {
        headViewModel.rankLiveData.observe(viewLifecycleOwner,updateCoinText)
    }

    private fun observeStates() {
        binding.llCoin.findViewById<View>(R.id.game_dice_head_coin)
        // Posted so the coin is measured after layout. Its window position is published through
        // resultLiveData.
        binding.gameDiceHeadCoin.post {
            val location = IntArray(2)
            binding.gameDiceHeadCoin.getLocationInWindow(location)
            headViewModel.resultLiveData.value = Point(location[0], location[1])
        }
        stateViewModel.getTurnLiveData().observe(viewLifecycleOwner){updateRewardGold(it)}
        observeHeadViewModel()
        stateViewModel.getStakeStateLiveData().observe(viewLifecycleOwner, stateChange)
        stateViewModel.getRollLiveData().observe(viewLifecycleOwner,onDiceRolled)
    }


    /** stakeStateLiveData的监听方法 */
    private val stateChange:(Int?)->Unit={
        when (it) {
            // Only states 0 to 3 change the header, and the stop check below runs for every value,
            // including unknown ones.
            1 -> showClosedState()
            3 -> showSettledState()
            0 -> showRealClosedState()
            2 -> resumeCountdown()
        }

        if (AppDataHolder.stateHolder.stateLiveData.value.isStop == 1) {
            // While the shared state reports isStop 1, the close control shows a disabled image
            // and ignores clicks.
            binding.ivGameDiceCloseNew.setImageResource(R.drawable.game_dice_close_real_disable)
            binding.ivGameDiceCloseNew.isClickable = false
        } else {
            binding.ivGameDiceCloseNew.setImageDrawable(closeNewImage)
            binding.ivGameDiceCloseNew.isClickable = true
        }
    }


    /** 重新开始倒计时，并延迟播放奖励动画 */
     private val onDiceRolled: (OnceHolder<Unit>) -> Unit ={
        startCountdown()
        Dispatcher.delayRunOnUiThread(
            { playRewardAnimation() },
            2000
        )
    }


    /**
     * The close control shows only when isClose is true and the master flag is true. A null master
     * flag hides it.
     */
    private val updateCloseButtonVisibility = { isClose: Boolean ->
        val isMaster = stateViewModel.getIsMasterLiveData().value
        if (isMaster!=null&&isClose&&isMaster) {
            binding.ivGameDiceCloseNew.visibility = View.VISIBLE
        } else {
            binding.ivGameDiceCloseNew.visibility = View.GONE
        }
    }
    /**
     * Shows the rank LiveData value as the coin total, which playRewardAnimation overwrites with
     * that value plus the reward.
     */
    private val updateCoinText:(Long)->Unit={
        binding.tvGameDiceHeadCoin.text="$it"
    }


}
