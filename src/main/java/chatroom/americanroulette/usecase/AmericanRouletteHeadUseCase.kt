/*
 * Runs the header of the roulette game screen: it binds the close button, observes the state, head
 * and game view models, and turns the round state into close-button images, status text and a
 * per-second countdown. State codes arrive on stateViewModel.enabledLive and go to
 * handleStateChange, which picks a branch and then applies the stop flag read from
 * AmericanRouletteManager's stateFlow. Each dismissEvent restarts the countdown from stateFlow
 * and, 2 s later, floats a "+gold" label using the rewardGold taken from reasonLive.
 * remainingSeconds and rewardGold are shared by the timer ticks, the observers and the animation.
 * Listeners and observers are attached only in the ON_CREATE handler, and the timer is destroyed
 * in the ON_DESTROY handler.
 */
package chatroom.americanroulette.usecase

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner

import app.context.AppContext
import app.game2.AmericanRouletteManager

import chatroom.americanroulette.model.AmericanRouletteGameResult
import chatroom.americanroulette.model.AmericanRouletteStateResult
import chatroom.americanroulette.viewmodel.AmericanRouletteHeadViewModel
import chatroom.americanroulette.viewmodel.AmericanRouletteStateViewModel
import chatroom.americanroulette.viewmodel.AmericanRouletteViewModel

import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.GameRollDiceHeadBinding

import common.architecture.usecase.UseCase

import mask.helper.SecondTimer

import app.events2.OnceHolder

/**
 * 美式轮盘头部业务逻辑
 */
class AmericanRouletteHeadUseCase(
    private val activity: FragmentActivity,
    binding: GameRollDiceHeadBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<GameRollDiceHeadBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * Each view model is fetched from viewModelProvider on first use, which happens inside the
     * click listener or the observers set up in onCreate.
     */
    private val stateViewModel by lazy {
        viewModelProvider.get(AmericanRouletteStateViewModel::class.java)
    }

    private val headViewModel by lazy {
        viewModelProvider.get(AmericanRouletteHeadViewModel::class.java)
    }

    private val viewModel by lazy {
        viewModelProvider.get(AmericanRouletteViewModel::class.java)
    }

    /**
     * One timer serves both countdown paths; each path calls destroy before it adds its callback
     * and starts the timer.
     */
    private val secondTimer by lazy { // 秒级定时器
        SecondTimer()
    }

    // 倒计时剩余秒数
    var remainingSeconds: Int = 15
        /**
         * Set from stateFlow when a countdown starts, then lowered by one per tick by
         * updateCountdownText in states 2 and 3.
         */
        private set

    // 中奖金币
    var rewardGold: Int? = 0

    // 禁用前关闭按钮的图片
    private val closeNewImage: Drawable? = binding.ivGameDiceCloseNew.drawable


    /**
     * 绑定关闭按钮
     */
    private fun bindClickListeners() {
        // The click passes the current state code to selectIndex; the !! throws if enabledLive has
        // no value yet.
        binding.ivGameDiceClose.setOnClickListener {
            AmericanRouletteManager.gameViewModel.dialogShown.value = true
            viewModel.selectIndex(stateViewModel.enabledLive.value!!)
        }
    }


    /**
     * 设定监听
     */
    private fun setupObservers() {
        // Posting delays the measurement until layout has run, because the view's x and y offsets
        // are only set then.
        binding.llCoin.findViewById<View>(R.id.game_dice_head_coin).let { coinView ->
            coinView.post {
                postCoinPosition(coinView)
            }
        }
        stateViewModel.reasonLive.observe(viewLifecycleOwner) {
            updateRewardGold(it)
        }
        observeCoin()
        stateViewModel.enabledLive.observe(viewLifecycleOwner) { newState ->
            handleStateChange(newState)
        }

        stateViewModel.dismissEvent.observe(viewLifecycleOwner) {
            handleRoundEvent(it)
        }
    }

    /**
     * 设定金币位置
     */
    private fun postCoinPosition(view: View) {
        // The position is the coin view's offset inside llCoin plus llCoin's own offset, e.g. 40 +
        // 12 = 52, truncated to Int.
        val x =  binding.llCoin.x + view.x
        val y =  binding.llCoin.y + view.y
       headViewModel.pendingLive.value = Point(x.toInt(),y.toInt()) // 发送金币位置
    }

    /**
     * 奖励
     */

    private fun updateRewardGold(gameResult: AmericanRouletteGameResult?) {
        // The parameter is ignored and reasonLive's current value is read instead; a null result
        // or a null rewardGold leaves rewardGold null, which playRewardAnimation treats as nothing
        // to show.
        rewardGold = (stateViewModel.reasonLive.value as AmericanRouletteGameResult?)?.rewardGold
    }
    /**
     * 显示自己的金币总数
     */
    private fun observeCoin() {
        // Each new total replaces the header text; playRewardAnimation also writes this TextView
        // when its animation starts.
        headViewModel.bottomLive.observe(viewLifecycleOwner) { coin ->
            binding.tvGameDiceHeadCoin.text = coin.toString()
        }
    }

    /**
     * 状态变化
     */
    private fun handleStateChange(newState: Int?) {
        // Codes: 1 betting, 2 betting countdown, 3 waiting for settlement, 0 round over. Any other
        // value skips every branch but still reaches the stop check below.
        when (newState) {
            1 -> { // 开赛
                showBetting()
            }
            3 -> { // 等待结算
                showWaiting()
            }
            0 -> { // 本局结束
                showFinished()
            }
            2 -> { //  赌局进入倒计时
                showBetCountdown()
            }
        }
        // This check runs after the state branch, so a stopped round keeps the close button
        // disabled whatever the new state set; once no longer stopped it is enabled again.
        if (AmericanRouletteManager.stateViewModel.stateFlow.value.isStop == 1) {
            binding.ivGameDiceCloseNew.setImageResource(R.drawable.game_dice_close_real_disable)
            binding.ivGameDiceCloseNew.setClickable(false)
        } else {
            binding.ivGameDiceCloseNew.setImageDrawable(closeNewImage)
            binding.ivGameDiceCloseNew.setClickable(true)
        }
    }
    //设置状态等待状态
    private fun showWaiting() {
        setCloseVisible(true)
        binding.ivGameDiceClose.setImageResource(R.drawable.game_dice_close)
        // Called every time state 3 arrives; the status text is then left empty until a countdown
        // tick fills it.
        stateViewModel.postRetry()
        binding.ivGameDiceState.setText("")
    }
    //本局结束状态
    private fun showFinished() {
        // 取消禁用状态
        AmericanRouletteManager.stateViewModel.stateFlow.value.isStop = 0

        // 设置关闭按钮的可见性
        setCloseVisible(false)
        // isStop was cleared just above, so the check at the end of handleStateChange re-enables
        // ivGameDiceCloseNew for state 0, although setCloseVisible(false) has hidden it.
        binding.ivGameDiceClose.setImageResource(R.drawable.game_dice_close_real_new)

        // 销毁定时器
        secondTimer.destroy()

        // 清空界面状态显示
        binding.ivGameDiceState.setText("")
    }

    //赌局进入倒计时
    private fun showBetCountdown() {
        setCloseVisible(true)
        // roomId is 0 while the countdown runs; updateCountdownText sets it to the current time at
        // the last shown second, and state 1 sets it back to 0.
        stateViewModel.roomId = 0L
        binding.ivGameDiceClose.setImageResource(R.drawable.game_dice_close)
        // Cleared so that a reward from an earlier round cannot be animated by the next dismiss
        // event.
        rewardGold = 0
        // Adding 500 ms rounds the elapsed time to the nearest second. For example, duration 15
        // and 2600 ms since reciveTime gives 3100 / 1000 = 3, so 12 seconds remain. If the state
        // holds no AmericanRouletteStateResult, this cast throws.
        val elapsedTime =
            System.currentTimeMillis() - AmericanRouletteManager.stateViewModel.stateFlow.value.reciveTime + 500
        remainingSeconds = AmericanRouletteManager.stateViewModel.stateFlow.value.duration - (elapsedTime / 1000).toInt()
        secondTimer.destroy()
        // Ticks run on the UI thread. Starting from 2 in state 2: the first tick shows 2 and
        // leaves 1; the second shows 1, sets roomId and leaves 0, so the same tick destroys the
        // timer.
        secondTimer.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                Dispatcher.runOnUiThread {
                    if (remainingSeconds > 0) updateCountdownText()
                    if (remainingSeconds <= 0) {
                        secondTimer.destroy()
                    }
                }
            }
        })
        secondTimer.start()
    }
    //押注状态
    private fun showBetting() {
        // 设置禁用状态为无禁用
        AmericanRouletteManager.stateViewModel.stateFlow.value.isStop = 0

        // 设置关闭按钮的状态和图标
        setCloseVisible(true)
        binding.ivGameDiceClose.setImageResource(R.drawable.game_dice_close)

        // 设置界面状态显示
        binding.ivGameDiceState.setText(AppContext.getString2(R.string.vst_string_room_game_dice_bet))
    }

    //计时器每秒刷新状态文字
    fun updateCountdownText() {
         // The state is read on every tick, so the text follows the current state, not the state
         // that started the countdown.
         val state = stateViewModel.enabledLive.value

        when (state) {
            2 -> {
                // One second remaining marks the last displayed second, before the decrement below
                // brings it to 0.
                if (remainingSeconds == 1)
                    stateViewModel.roomId = System.currentTimeMillis()

                // 显示投注文字
                binding.ivGameDiceState.setText(
                    AppContext.getFormattedString(R.string.vst_string_room_game_dice_betting, remainingSeconds.toString())
                )

                remainingSeconds--
            }
            1 -> {
                // No decrement in state 1, so the timer keeps ticking and clearing the text until
                // the state changes or the timer is destroyed.
                stateViewModel.roomId = 0L

                // 清空投注文字
                binding.ivGameDiceState.setText("")
            }
            3 -> {
                // 显示结算文字
                binding.ivGameDiceState.setText(
                    AppContext.getFormattedString(R.string.vst_string_room_game_dice_settlement, remainingSeconds.toString())
                )

                remainingSeconds--
            }

            else -> binding.ivGameDiceState.setText("")
        }
    }

    /**
     * 回合事件
     */
    private fun handleRoundEvent(dismiss: OnceHolder<Unit>?) {

        // The OnceHolder is ignored; every dismiss event restarts the countdown and schedules the
        // reward animation.
        startCountdown()

        // The 2000 ms delay runs the animation after the restarted countdown; playRewardAnimation
        // returns at once if rewardGold is null or 0 by then.
        Dispatcher.delayRunOnUiThread({ // 动画
            playRewardAnimation()
        }, 2000) // 2s
    }
    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // Same rounding as in showBetCountdown: adding 500 ms rounds the elapsed time to the
        // nearest second before it is taken from duration.
        val elapsedTime =
            System.currentTimeMillis() - AmericanRouletteManager.stateViewModel.stateFlow.value.reciveTime + 500
        // 剩余时间
        remainingSeconds =
            AmericanRouletteManager.stateViewModel.stateFlow.value.duration - (elapsedTime / 1000).toInt()
        // 开始秒级定时器
        secondTimer.destroy()
        secondTimer.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                Dispatcher.runOnUiThread {
                    if (remainingSeconds > 0) updateCountdownText()
                    if (remainingSeconds <= 0) { // 时间到
                        secondTimer.destroy()
                    }
                }
            }
        })
        secondTimer.start()
    }

    /**
     * 关闭按钮可见性
     */
    private fun setCloseVisible(visible: Boolean) {
        val selfJoined = stateViewModel.selfLive.value
        // A null selfLive counts as not joined, so the button shows only when selfLive is true and
        // the caller asks for it to be visible.
        if (selfJoined == null || !(selfJoined as Boolean) || !visible) {
            binding.ivGameDiceCloseNew.setVisibility(View.GONE)
        } else {
            binding.ivGameDiceCloseNew.setVisibility(View.VISIBLE)
        }
    }
    /**
     * 伴随着金币飞的动画
     */
    private fun playRewardAnimation() {
        if (rewardGold == null || rewardGold == 0) return
        val coinAnimView = binding.root.findViewById<TextView>(R.id.tv_dice_coin_anim)
        coinAnimView.setVisibility(View.VISIBLE)
        coinAnimView.setText("+$rewardGold")

        // 创建动画
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, -1f
        )
        // 创建透明度动画
        val alphaAnimation = AlphaAnimation(1.0f, 0.3f)
        // 组合动画
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.setDuration(2000)
        // 启动动画并设置监听器
        coinAnimView.setAnimation(translateAnimation)
        coinAnimView.startAnimation(animationSet)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The header shows the new total as soon as the label starts moving, e.g. 50 +
                // 1200 = 1250; bottomLive's !! throws if it has no value.
                val targetCoinAmount = rewardGold!!.toLong() + headViewModel.bottomLive.value!!
                val targetCoinView = binding.llCoin.findViewById<TextView>(R.id.tv_game_dice_head_coin)
                targetCoinView.text = targetCoinAmount.toString()
            }

            override fun onAnimationEnd(animation: Animation) {
                // 在动画结束后清理动画资源
                if (coinAnimView != null) {
                    coinAnimView.setVisibility(View.GONE)
                    coinAnimView.clearAnimation()
                    // Reset at the end so the same reward is not shown twice by a later dismiss
                    // event.
                    rewardGold = 0
                }
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // The click listener is bound before the observers, and neither is attached before
        // ON_CREATE.
        bindClickListeners()
        setupObservers()
    }

    //生命周期结束
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() { // 销毁秒级定时器
        // Stops the ticks so that no callback writes to the binding after ON_DESTROY.
        secondTimer.destroy()
    }
}
