/*
 * Drives the dice-roll table of a chat room. It observes reward-coupon, countdown, bet-option,
 * bet-phase and turn LiveData, and turns each emission into changes on the bound layout. A turn
 * event starts frame animations on three dice and posts a delayed finishRoll, which shows the
 * result faces and text and then notifies the state view model. A separate shake loop on the same
 * main-looper handler wobbles diceIv for up to five rounds of three swings, gated by the rolling
 * flag. Listeners and observers are wired on ON_CREATE, and every handler post is dropped on
 * ON_DESTROY.
 */
package chatroom.rolldice.usecase

import chatroom.dice.AppDataHolder
import chatroom.dice.DiceRewardManager

import analytics2.StatisticsReporter

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner

import app.analytics.VersionUtils
import app.common.util.NumberFormatter
import app.context.AppContext
import app.events2.OnceHolder
import app.prefs.PrefsStore

import chatroom.rolldice.DiceRewardDialog
import chatroom.rolldice.model.BetRewardCouponState
import chatroom.rolldice.model.BetTimerState
import chatroom.rolldice.model.RewardPhase
import chatroom.rolldice.model.RollDiceGameResult
import chatroom.rolldice.viewmodel.RollDiceConfigViewModel
import chatroom.rolldice.viewmodel.RollDiceStateViewModel

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.GameRollDiceTableBinding

import common.architecture.usecase.UseCase
import common.ui.BrowserUI

class RollDiceTableUseCase(
    private val activity: FragmentActivity,
    binding: GameRollDiceTableBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<GameRollDiceTableBinding>(
    binding,
    viewModelStoreOwner,
    viewLifecycleOwner
) {
    /**
     * shakeRound counts rounds begun in the current shake run (0 to 5); shakeCount counts swings
     * within the current round and restarts at 0 each round.
     */
    private var shakeRound = 0
    private var shakeCount = 0
    /**
     * One main-looper handler is shared by the shake loop and the roll finish, so
     * removeCallbacksAndMessages(null) in onDestroy clears both.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set while the shake loop runs. startShaking ignores calls while it is true, and shakeDice
     * stops scheduling once it is false.
     */
    private var rolling = false

    /**
     * Filled in startRollAnimation from the dice backgrounds so that showRollResult can stop them
     * later; they stay null until the first roll, or if a background is not an AnimationDrawable.
     */
    private var dice1Animation: AnimationDrawable? = null
    private var dice2Animation: AnimationDrawable? = null
    private var dice3Animation: AnimationDrawable? = null

    private val stateViewModel by lazy {
        viewModelProvider.get(RollDiceStateViewModel::class.java)
    }

    private val configViewModel by lazy {
        viewModelProvider.get(RollDiceConfigViewModel::class.java)
    }

    /**
     * Kept as fields so that stopShaking can pass these same instances to removeCallbacks; a new
     * lambda would not match a pending post.
     */
    private val shakeRunnable = Runnable {
        shakeDice()
    }

    private val stopShakeRunnable = Runnable {
        nextShakeRound()
    }

    /**
     * Listeners and the initial coupon query are set up before the LiveData observers are
     * attached.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        bindListeners()
        observeData()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops pending shake and roll posts so they cannot touch the binding after the view is gone.
        stopShaking()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Resets both counters and runs round 1 at once; a second call while a run is active has no
     * effect.
     */
    fun startShaking() {
        if (rolling) return
        rolling = true
        shakeCount = 0
        shakeRound = 0
        nextShakeRound()
    }

    /**
     * Clears both pending shake posts and the view's property animator, then puts diceIv back at
     * rotation 0.
     */
    fun stopShaking() {
        rolling = false
        handler.removeCallbacks(shakeRunnable)
        handler.removeCallbacks(stopShakeRunnable)
        binding.diceIv.animate().cancel()
        binding.diceIv.rotation = 0f
    }

    // 最多震5轮，之后停止
    private fun nextShakeRound() {
        // The check runs before the increment, so rounds 1 to 5 each run and the sixth call ends
        // the loop.
        if (shakeRound >= 5) {
            stopShaking()
            return
        }
        shakeRound++
        shakeCount = 0
        shakeDice()
    }

    /**
     * Each call starts one 300 ms swing from -10 to 10 to 0 degrees. Swings 1 and 2 post
     * shakeRunnable after 300 ms; swing 3 posts stopShakeRunnable after 1000 ms. A round therefore
     * takes about 1600 ms, and a full run about 8 s.
     */
    private fun shakeDice() {
        if (!rolling) return
        val animator = ObjectAnimator.ofFloat(
            binding.diceIv, "rotation", -10f, 10f, 0f
        )
        animator.duration = 300L
        animator.start()
        shakeCount++
        if (shakeCount < 3) {
            handler.postDelayed(shakeRunnable, 300L)
        } else {
            // 每轮震3次后，间隔1秒进入下一轮
            handler.postDelayed(stopShakeRunnable, 1000L)
        }

    }

    @SuppressLint("SetTextI18n")
    private fun observeData() {
        // The LiveData values are cast to OnceHolder, and the holder's value is unpacked inside
        // the update methods.
        DiceRewardManager.couponLiveData.observe(viewLifecycleOwner) {
            updateRewardProgress(it as OnceHolder<*>)
        }
        DiceRewardManager.timerLiveData.observe(viewLifecycleOwner) {
            updateCountdown(it as OnceHolder<*>)
        }
        binding.ivRollDiceInfo.setOnClickListener { onRollInfoClicked(it) }
        configViewModel.optionsLiveData.observe(viewLifecycleOwner) {
            updateBetCoinText(it as Int?)
        }
        // The stake state picks the layout through onRollPhaseChanged, and the turn LiveData
        // starts the roll animation.
        stateViewModel.getStakeStateLiveData().observe(viewLifecycleOwner) {
            onRollPhaseChanged(it as Int?)
        }
        stateViewModel.getTurnLiveDataMutable().observe(viewLifecycleOwner) {
            handleRollStart(it as OnceHolder<*>)
        }
    }

    private fun handleRollStart(it: OnceHolder<*>) {
        //加上500毫秒的偏移量
        var leftTime =
            System.currentTimeMillis() - AppDataHolder.stateHolder.stateLiveData.value.reciveTime + 500
        // Example: duration 10 and reciveTime 4.5 s ago. leftTime = 4500 + 500 = 5000, and
        // animationTime = 10000 - 5000 = 5000. That is not above 5000 but is above 3000, so the
        // result is 2000 ms. Exactly 3000 stays 3000, and anything below 3000 becomes 0.
        var animationTime = AppDataHolder.stateHolder.stateLiveData.value.duration * 1000 - leftTime
        animationTime = if (animationTime < 3000) {
            //小于三秒直接停止
            0
        } else if (animationTime > 5000) {
            //大于五秒设置为3秒
            3000
        } else if (animationTime > 3000) {
            //三到五秒之间设置为2秒
            2000
        } else animationTime

        // The animation starts even when animationTime is 0; finishRoll then runs on a later
        // looper pass and stops it.
        startRollAnimation()
        // This post goes to the main-looper handler and is not removed by
        // stopShaking().
        handler.postDelayed({ finishRoll() }, animationTime)
    }

    /**
     * The bet panel is hidden and the faces are drawn before the view model is told that the roll
     * has finished.
     */
    private fun finishRoll() {
        setBetVisible(false)
        showRollResult()
        stateViewModel.notifyRoll()
    }

    @SuppressLint("SetTextI18n")
    private fun updateRewardProgress(it: OnceHolder<*>) {
        // Only state 0 shows progress; every other state hides clReward. A null holder value
        // returns early.
        val coupon = it.value as BetRewardCouponState? ?: return
        if (binding == null) return
        if (coupon.state == 0) {
            var maxNeedBet: Long = 0
            val listSize = coupon.list.size
            // The needBet of the last phase is the bar's maximum; an empty list leaves it at 0.
            // Example: needBet 1000 with curBetAmount 1500 clamps both the bar and the text to
            // 1000/1000.
            if (listSize > 0) {
                maxNeedBet = (coupon.list[listSize - 1] as RewardPhase).needBet
            }

            if (binding.clReward.visibility != View.VISIBLE) {
                binding.clReward.visibility = View.VISIBLE
            }
            if (binding.groupProgress.visibility != View.VISIBLE) {
                binding.groupProgress.visibility = View.VISIBLE
            }

            // The Long amounts are narrowed with toInt for the ProgressBar.
            binding.progressRewardBar.max = maxNeedBet.toInt()
            if (coupon.curBetAmount > maxNeedBet) {
                binding.progressRewardBar.progress = maxNeedBet.toInt()
            } else {
                binding.progressRewardBar.progress = coupon.curBetAmount.toInt()
            }
            binding.tvProgress.text =
                NumberFormatter.INSTANCE.formatLongTwoDecimals(if (coupon.curBetAmount > maxNeedBet) maxNeedBet else coupon.curBetAmount) + "/" + NumberFormatter.INSTANCE.formatLongTwoDecimals(maxNeedBet)

            // 首次显示优惠券时触发抖动
            if (PrefsStore.isFirstRewardCoupon()) {
                PrefsStore.setFirstRewardCoupon(false)
                startShaking()
            }

        } else if (coupon.state == 1) {
            // Both branches hide clReward; they differ only in whether visibility is checked
            // first.
            if (coupon.seqID == 0) {
                binding.clReward.visibility = View.GONE;
            } else {
                if (binding.clReward.visibility != View.GONE) {
                    binding.clReward.visibility = View.GONE;
                }
            }
        } else {
            if (binding.clReward.visibility != View.GONE) {
                binding.clReward.visibility = View.GONE;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown(it: OnceHolder<*>) {
        val count = it.value as BetTimerState? ?: return
        if (binding == null) return

        if (count.countdown == 0L) {
            if (binding.clReward.visibility != View.GONE) {
                binding.clReward.visibility = View.GONE;
            }
        } else {
            // countdown is in milliseconds. Example: 3,725,000 ms gives 3725 s, which formats as
            // 01:02:05. A countdown of 0 hides the reward panel instead.
            val totalSeconds = count.countdown / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            binding.diceRewardTime.text =
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Opens the rule page in BrowserUI, passing the rule URL, the minor version and the master ID.
     */
    private fun onRollInfoClicked(v: View) {
        //打开规则
        BrowserUI.startActivity(
            activity, AppDataHolder.ruleUrl(),
            false, true, VersionUtils.getVersionMinor(),
            MasterManager.getMasterId(), false
        )
    }


    private fun updateBetCoinText(it: Int?) {
        binding.tvRollDiceInfo.text =
            AppContext.getFormattedString(
                R.string.vst_string_room_game_dice_bet_coin,
                it.toString()
            )
    }

    /**
     * Every handled phase refreshes the bet text and resets the dice. Phase 1 shows the bet panel,
     * while 0 and 2 hide it; any other value, including null, changes nothing.
     */
    private fun onRollPhaseChanged(state: Int?) {
        when (state) {
            1 -> {
                //开始下注,需要重置布局
                refreshBetCoinText()
                setBetVisible(true)
                resetDiceViews()
            }

            2 -> {
                refreshBetCoinText()
                setBetVisible(false)
                resetDiceViews()
            }

            0 -> {
                refreshBetCoinText()
                setBetVisible(false)
                resetDiceViews()
            }
        }
    }


    /**
     * Reads the current bet-option value directly instead of waiting for an emission, so the text
     * is rebuilt whenever the phase changes.
     */
    private fun refreshBetCoinText() {
        binding.tvRollDiceInfo.text =
            AppContext.getFormattedString(
                R.string.vst_string_room_game_dice_bet_coin,
                configViewModel.optionsLiveData.value.toString()
            )
    }


    private fun setBetVisible(isVisible: Boolean) {
        binding.rlRollDiceBet.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }


    /**
     * Puts every die back on the dice_1 face and hides the result panel.
     */
    private fun resetDiceViews() {
        binding.ivRollDice1.setBackgroundResource(R.drawable.dice_1)
        binding.ivRollDice2.setBackgroundResource(R.drawable.dice_1)
        binding.ivRollDice3.setBackgroundResource(R.drawable.dice_1)
        binding.rlRollDiceResult.visibility = View.GONE
    }

    private fun showRollResult() {
        //停止动画
        dice1Animation?.stop()
        dice2Animation?.stop()
        dice3Animation?.stop()

        // result packs the three dice as decimal digits. Example: 356 gives 356/100 = 3,
        // 356%100/10 = 5 and 356%10 = 6.
        val data = AppDataHolder.gameData.gameResult.value

        //将骰子一个个显示
        val dice1Num = getDiceResourceId(
            data!!.result / 100
        )
        val dice2Num = getDiceResourceId(
            data.result % 100 / 10
        )
        val dice3Num = getDiceResourceId(
            data.result % 10
        )
        binding.ivRollDice1.setBackgroundResource(dice1Num)
        binding.ivRollDice2.setBackgroundResource(dice2Num)
        binding.ivRollDice3.setBackgroundResource(dice3Num)
        showResultText(data)
    }

    /**
     * A digit outside 1 to 6 maps to 0, and setBackgroundResource(0) removes the die's background.
     */
    private fun getDiceResourceId(num: Int) = when (num) {
        1 -> R.drawable.roll_dice_result1
        2 -> R.drawable.roll_dice_result2
        3 -> R.drawable.roll_dice_result3
        4 -> R.drawable.roll_dice_result4
        5 -> R.drawable.roll_dice_result5
        6 -> R.drawable.roll_dice_result6
        else -> 0
    }

    private fun showResultText(result: RollDiceGameResult) {
        // The label is the point string with totalNum, followed by the type label; an unknown
        // numType appends an empty label.
        val typeText = when (result.numType) { //0 豹子、1 小、2 大
            0 -> AppContext.getString2(R.string.vst_string_room_game_dice_bomb)
            1 -> AppContext.getString2(R.string.vst_string_room_game_dice_small)
            2 -> AppContext.getString2(R.string.vst_string_room_game_dice_big)
            else -> ""
        }
        binding.tvRollDiceInfo.text = AppContext.getFormattedString(
            R.string.vst_string_room_game_dice_point,
            result.totalNum.toString()
        ) + " " + typeText
    }

    /**
     * The backgrounds must be set before they are read back below, because the animations are
     * taken from the drawables that setBackgroundResource creates.
     */
    private fun startRollAnimation() {
        //摇塞子,先设置摇动动画背景
        binding.ivRollDice1.setBackgroundResource(R.drawable.roll_dice)
        binding.ivRollDice2.setBackgroundResource(R.drawable.roll_dice)
        binding.ivRollDice3.setBackgroundResource(R.drawable.roll_dice)

        //启动摇塞子的动画
        dice1Animation = binding.ivRollDice1.background as AnimationDrawable?
        dice2Animation = binding.ivRollDice2.background as AnimationDrawable?
        dice3Animation = binding.ivRollDice3.background as AnimationDrawable?

        dice1Animation?.start()
        dice2Animation?.start()
        dice3Animation?.start()
    }

    /**
     * 奖励相关的监听
     */
    private fun bindListeners() {
        // The coupon query's callback goes to onRewardCouponChanged, and a tap on the reward area
        // opens the reward dialog.
        DiceRewardManager.queryCouponState(
            1, 0, true
        ) { state ->
            onRewardCouponChanged(state)
        }
        binding.clReward.setOnClickListener {
            onRewardClicked(it)
        }
    }

    private fun onRewardCouponChanged(state: BetRewardCouponState?) {
    }
    /**
     * A tap ends any running shake, reports a statistics event and shows DiceRewardDialog on the
     * activity.
     */
    private fun onRewardClicked(it: View?) {
        stopShaking() //抖动点了就停止
        StatisticsReporter.report(317) // 统计点击
        val dialog= DiceRewardDialog()
        dialog.show(activity,"DiceRewardDialog")
    }
}
