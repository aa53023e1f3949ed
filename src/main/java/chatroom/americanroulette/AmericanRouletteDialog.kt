/*
 * Runs an American roulette game as a full-width dialog. It sizes the roulette area and hands the
 * binding to six use-case objects that each drive part of the screen. It also watches
 * DiceRewardManager's coupon and countdown LiveData to show a betting-progress reward panel. A
 * completed coupon step plays a one-time fade sequence keyed by coupon and step. The first coupon
 * state seen while the stored flag is set starts a dice-shaking chain on a main-thread Handler. A
 * consumed countLive event from the view model dismisses the dialog.
 */
package chatroom.americanroulette

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import analytics2.StatisticsReporter
import chatroom.americanroulette.usecase.AmericanRouletteBoxUseCase
import chatroom.americanroulette.usecase.AmericanRouletteHeadUseCase
import chatroom.americanroulette.usecase.AmericanRouletteHistoryUseCase
import chatroom.americanroulette.usecase.AmericanRouletteRaiseDeskUseCase
import chatroom.americanroulette.usecase.AmericanRouletteRankingUseCase
import chatroom.americanroulette.usecase.AmericanRouletteRouletteUseCase
import chatroom.americanroulette.viewmodel.AmericanRouletteViewModel
import chatroom.rolldice.DiceRewardDialog
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.AmericanRouletteDialogBinding
import com.torvedor.smallest_width.R.dimen
import common.architecture.usecase.UseCase
import common.widget.dialog.YWDialogFragment
import app.common.util.NumberFormatter
import logging.Logger2
import app.prefs.PrefsStore
import app.context.AppContext
import chatroom.dice.DiceRewardManager
import app.screen.ScreenUtils

class AmericanRouletteDialog : YWDialogFragment() {

    private var _binding: AmericanRouletteDialogBinding? = null
    /**
     * require throws IllegalArgumentException if this is read before onCreateView has inflated the
     * layout.
     */
    private val binding: AmericanRouletteDialogBinding
        get() {
            val binding = _binding
            require(binding != null)
            return binding
        }
    /**
     * Lowest width/height ratio the roulette area may keep; with 0.5, a narrower area gets a
     * height of twice its width.
     */
    private val uiRatio: Float = 0.5f

    private val rouletteViewModel: AmericanRouletteViewModel by lazy {
        ViewModelProvider(this).get(AmericanRouletteViewModel::class.java)
    }
    private val useCases = mutableListOf<UseCase<out ViewBinding>>()

    /**
     * Bound to the main looper so shake steps run on the UI thread and may touch views directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 摇缩总次数：5
    private var currentRound: Int = 0

    // 每次摇的次数：3
    private var shakeCount: Int = 0
    /**
     * Guard for the shake chain: startShakeChain ignores calls while it is true, and
     * performShakeStep stops once cancelChain has cleared it.
     */
    private var isPlay = false

    /**
     * Held as fields so cancelChain can pass these exact instances to removeCallbacks.
     */
    private val shakeRunnable = Runnable {
        performShakeStep()
    }

    private val nextRoundRunnable = Runnable {
        startNextRound()
    }

    private fun initDialogSize() {
        // 宽度 MATCH_PARENT，高度 WRAP_CONTENT，背景透明
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // 设置轮盘区域尺寸
        binding.rlRoulette.apply {
            // Width is a fixed dimension; height is the screen height minus the status bar and the
            // dimension u.
            val layoutParams = RelativeLayout.LayoutParams(
                this@AmericanRouletteDialog.dimensPo(dimen.G),
                ScreenUtils.getScreenHeight(this@AmericanRouletteDialog.context) - ScreenUtils.getStatusBarHeight(this@AmericanRouletteDialog.context) - this@AmericanRouletteDialog.dimensPo(dimen.u)
            )

            // 宽高比不大于 uiRatio 时，按宽度重新计算高度
            if (!(layoutParams.width / layoutParams.height.toFloat() > uiRatio)) {
                // E.g. width 300 and height 800 give 0.375, which is not above 0.5, so the height
                // becomes 300 / 0.5 = 600; a wider area keeps the screen-derived height.
                layoutParams.height = (layoutParams.width / uiRatio).toInt()
            }

            // The cap at dimension a0 is applied after the ratio rule, so it wins whenever both
            // apply.
            if (layoutParams.height > this@AmericanRouletteDialog.dimensPo(dimen.a0)) {
                layoutParams.height = this@AmericanRouletteDialog.dimensPo(dimen.a0)
            }

            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

            this.layoutParams = layoutParams
        }
    }

    private fun initOnBackPressed() {
        // Returning true consumes both the down and up events of the back key, so back never
        // closes the dialog; any other key falls through to default handling.
        dialog?.setOnKeyListener { _, keyCode, _ -> if (keyCode == KeyEvent.KEYCODE_BACK) true else false }
    }


    private fun initUseCase() {
        // 每次打开查询一次任务宝箱状态
        DiceRewardManager.queryCouponState(1, 0L, true) { }

        binding.clReward.setOnClickListener {
            // The shake chain is stopped before the reward dialog opens on top.
            cancelChain()
            StatisticsReporter.report(318)
            DiceRewardDialog().show(activity, "DiceRewardDialog")
        }

        // Nothing below runs when the fragment has no activity; inside this block `this` is the
        // activity passed to several use cases.
        activity?.apply {
            useCases.addAll(
                listOf(
                    // 头部相关
                    AmericanRouletteHeadUseCase(this, binding.gameRouletteHead, this@AmericanRouletteDialog, viewLifecycleOwner),
                    // 轮盘相关
                    AmericanRouletteRouletteUseCase(binding, this@AmericanRouletteDialog, viewLifecycleOwner),
                    // 下注筹码相关
                    AmericanRouletteRaiseDeskUseCase(this, binding, this@AmericanRouletteDialog, viewLifecycleOwner),
                    // 榜单相关
                    AmericanRouletteRankingUseCase(this, binding, this@AmericanRouletteDialog, viewLifecycleOwner),
                    // 历史记录相关
                    AmericanRouletteHistoryUseCase(binding, this@AmericanRouletteDialog, viewLifecycleOwner),
                    // 礼物盒相关
                    AmericanRouletteBoxUseCase(this@AmericanRouletteDialog.activity as FragmentActivity, binding, this@AmericanRouletteDialog, viewLifecycleOwner),
                )
            )


            // 任务宝箱状态变化时更新进度并播放奖励动画
            DiceRewardManager.couponLiveData.observe(this@AmericanRouletteDialog) { holder ->
                holder.value?.let { state ->
                    if (binding == null) return@let
                    // The update is posted to the root view, and these observers use the fragment
                    // itself, not viewLifecycleOwner, as their lifecycle owner.
                    binding.root.post {
                        // Reward animations are played only for reason 3; the progress display
                        // below is handled for every reason.
                        if (state.reason == 3) {
                            val maxStep = state.list.size
                            if (maxStep > 0) {
                                // The last entry's needBet is taken as the coupon's total target;
                                // each step's needBet is compared against it.
                                val needBet = state.list[maxStep - 1].needBet
                                state.list.forEach {
                                    if (it.step == state.successStep) {
                                        // A successful step that reaches the total target finishes
                                        // the coupon: animate, hide the panel, reset the manager
                                        // and leave the posted block before the progress update
                                        // below.
                                        if (it.needBet == needBet) {
                                            playRewardAnimation(
                                                state.couponID,
                                                state.successStep,
                                                it.rewardCount,
                                                AppContext.getString(R.string.vst_string_time_limit_bet_finish)
                                            )
                                            if (state.seqID == 0) {
                                                binding.clReward.visibility = View.GONE
                                            } else {
                                                if (binding.clReward.visibility != View.GONE) {
                                                    binding.clReward.visibility = View.GONE
                                                }
                                            }
                                            DiceRewardManager.reset()
                                            return@post
                                        } else {
                                            // Share of the total reached by this step, truncated,
                                            // e.g. a step needing 2000 of a 5000 target shows
                                            // "40%".
                                            val pro = "${(it.needBet * 100f / needBet).toInt()}%"
                                            val tips = AppContext.getFormattedString(R.string.vst_string_game_coupon_step_finish, pro)
                                            playRewardAnimation(state.couponID, state.successStep, it.rewardCount, tips)
                                        }
                                    }
                                }
                            }
                        }

                        //当前进度
                        if (state.state == 0) {
                            val maxStep = state.list.size
                            // An empty step list gives a target of 0, so the bar max becomes 0.
                            val needBet = if (maxStep > 0) {
                                state.list[maxStep - 1].needBet
                            } else {
                                0L
                            }

                            if (binding.clReward.visibility != View.VISIBLE) {
                                binding.clReward.visibility = View.VISIBLE
                            }
                            if (binding.groupProgress.visibility != View.VISIBLE) {
                                binding.groupProgress.visibility = View.VISIBLE
                            }
                            Logger2.log("betRewardCouponState: $state")
                            binding.progressRewardBar.max = needBet.toInt()
                            // 超出最大值时按最大值显示
                            if (state.curBetAmount > needBet) {
                                // The bet amount is clamped for display, e.g. 7000 bet against a
                                // 5000 target shows a full bar and "5000/5000" in the formatter's
                                // two-decimal form.
                                binding.progressRewardBar.progress = needBet.toInt()
                                binding.tvProgress.text =
                                    NumberFormatter.INSTANCE.formatLongTwoDecimals(
                                        needBet
                                    ) + "/" + NumberFormatter.INSTANCE.formatLongTwoDecimals(
                                        needBet
                                    )
                            } else {
                                binding.progressRewardBar.progress = state.curBetAmount.toInt()
                                binding.tvProgress.text =
                                    NumberFormatter.INSTANCE.formatLongTwoDecimals(
                                        state.curBetAmount
                                    ) + "/" + NumberFormatter.INSTANCE.formatLongTwoDecimals(
                                        needBet
                                    )
                            }

                            // The stored flag is cleared before the chain starts, so later states
                            // do not restart it.
                            if (PrefsStore.isFirstRewardCoupon()) {
                                PrefsStore.setFirstRewardCoupon(false)
                                startShakeChain()
                            }
                        } else if (state.state == 1) {
                            // For state 1 only seqID 0 also resets the manager; otherwise the
                            // panel is just hidden.
                            if (state.seqID == 0) {
                                binding.clReward.visibility = View.GONE
                                DiceRewardManager.reset()
                            } else {
                                if (binding.clReward.visibility != View.GONE) {
                                    binding.clReward.visibility = View.GONE
                                }
                            }
                        } else {
                            if (binding.clReward.visibility != View.GONE) {
                                binding.clReward.visibility = View.GONE
                            }
                        }
                    }
                }
            }


            // 宝箱倒计时
            DiceRewardManager.timerLiveData.observe(this@AmericanRouletteDialog) { holder ->
                holder.value?.let {
                    if (binding == null) return@let
                    // A zero countdown hides the panel and leaves the last time text in place.
                    if (it.countdown == 0L) {
                        if (binding.clReward.visibility != View.GONE) {
                            binding.clReward.visibility = View.GONE
                        }
                    } else {
                        // Milliseconds to HH:MM:SS, e.g. 3,725,000 ms is 3725 s, giving 1 hour,
                        // 125 / 60 = 2 minutes and 5 seconds, shown as "01:02:05".
                        val duration = it.countdown / 1000
                        val hours: Long = duration / 3600
                        val minutes: Long = (duration % 3600) / 60
                        val seconds: Long = duration % 60
                        val currentDate = String.format(
                            "%02d:%02d:%02d", hours, minutes, seconds
                        )
                        binding.diceRewardTime.text = currentDate
                    }
                }
            }

        }
    }


    /**
     * Called on reward click, in onDestroyView and when the fifth round ends; currentRound and
     * shakeCount are left as they are and reset by startShakeChain.
     */
    fun cancelChain() {
        isPlay = false
        handler.removeCallbacks(shakeRunnable)
        handler.removeCallbacks(nextRoundRunnable)
        binding.diceIv.animate().cancel()
        binding.diceIv.rotation = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the style is in place when the dialog is later built.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to a parent here, because the dialog fragment places the root view in its
        // own window.
        _binding = AmericanRouletteDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super so posted shake steps are removed before the view goes away.
        cancelChain()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The back-key listener is installed again on every resume.
        initOnBackPressed()
    }

    override fun onStart() {
        // Failures from super.onStart and the window animation are swallowed.
        try {
            super.onStart()
            // The same style resource is also used as the window animation style.
            dialog?.window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (e: Exception) {

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizing runs before the use cases are created; both depend on the binding that
        // onCreateView set.
        initDialogSize()
        initUseCase()
        rouletteViewModel.countLive.observe(viewLifecycleOwner) {
            // take() yields the value only for its first reader, so a redelivered event does
            // not dismiss again.
            it.take()?.also {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun show(activity: FragmentActivity?, tag: String?) {
        super.show(activity, tag)
    }


    fun playRewardAnimation(
        couponID: Long,
        successStep: Int,
        rewardCount: Long,
        tips: String
    ) {
        // add returns true only when the key is new, so a given coupon step animates at most once
        // while its key stays in notifiedSet.
        val key = "${couponID}_${successStep}"
        val isConsumed = DiceRewardManager.notifiedSet.add(key)
        if (!isConsumed) return
        binding.rewardAnim.visibility = View.VISIBLE
        binding.rewardPre.text = tips
        binding.rewardPre.visibility = View.VISIBLE
        binding.rewardTips.visibility = View.VISIBLE
        binding.rewardTips.text = "+${rewardCount}"

        // 设置初始透明度
        binding.rewardAnim.alpha = 0f
        binding.rewardPre.alpha = 0f
        binding.rewardTips.alpha = 0f

        // Played in order: 1000 ms fade-in, 1000 ms hold, 500 ms prefix fade-out, 500 ms amount
        // fade-in, 1000 ms hold and 1000 ms fade-out, about 5000 ms in total.
        val animatorSet = AnimatorSet()

        // 同时渐显 rewardAnim 和 rewardPre
        val fadeInAnim = ObjectAnimator.ofFloat(binding.rewardAnim, "alpha", 0f, 1f).apply {
            duration = 1000
        }
        val fadeInPre = ObjectAnimator.ofFloat(binding.rewardPre, "alpha", 0f, 1f).apply {
            duration = 1000
        }
        val fadeInTogether = AnimatorSet().apply {
            playTogether(fadeInAnim, fadeInPre)
        }

        // 停留 1s（再次设置alpha=1的无效动画用于延时停留）
        val stay1s =
            ObjectAnimator.ofFloat(binding.rewardAnim, "alpha", 1f, 1f).apply { duration = 1000 }

        // rewardPre 渐隐
        val fadeOutPre = ObjectAnimator.ofFloat(binding.rewardPre, "alpha", 1f, 0f).apply {
            duration = 500
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The prefix is removed from layout once invisible, leaving only the amount
                    // text beside the animation.
                    binding.rewardPre.visibility = View.GONE
                }
            })
        }

        // rewardTips 渐显
        val fadeInTips = ObjectAnimator.ofFloat(binding.rewardTips, "alpha", 0f, 1f).apply {
            duration = 500
        }

        // rewardTips 停留
        val stayTips = ObjectAnimator.ofFloat(binding.rewardTips, "alpha", 1f, 1f).apply {
            duration = 1000
        }

        // rewardAnim 和 rewardTips 同时渐隐
        val fadeOutAnim = ObjectAnimator.ofFloat(binding.rewardAnim, "alpha", 1f, 0f).apply {
            duration = 1000
        }
        val fadeOutTips = ObjectAnimator.ofFloat(binding.rewardTips, "alpha", 1f, 0f).apply {
            duration = 1000
        }
        val fadeOutTogether = AnimatorSet().apply {
            playTogether(fadeOutTips, fadeOutAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // All three views end GONE, so the next call starts from a hidden state before
                    // setting them VISIBLE again.
                    binding.rewardAnim.visibility = View.GONE
                    binding.rewardTips.visibility = View.GONE
                    binding.rewardPre.visibility = View.GONE
                }
            })
        }

        // 顺序组合
        animatorSet.playSequentially(
            fadeInTogether, stay1s, fadeOutPre, fadeInTips, stayTips, fadeOutTogether
        )
        animatorSet.start()
    }

    private fun performShakeStep() {
        // A step that was already posted does nothing if cancelChain ran before it.
        if (!isPlay) return
        // Each swing lasts 300 ms, the same as the delay to the next step, so swings do not
        // overlap.
        ObjectAnimator.ofFloat(binding.diceIv, "rotation", -10f, 10f, 0f).apply {
            duration = 300
        }.start()

        shakeCount++

        if (shakeCount < 3) {
            // A round is three steps 300 ms apart, followed by a 1000 ms pause before the next
            // round: 300 + 300 + 1000 = 1600 ms.
            handler.postDelayed(shakeRunnable, 300)
        } else {
            handler.postDelayed(nextRoundRunnable, 1000)
        }
    }

    private fun startNextRound() {
        // The counter rises before each round, so after the fifth round's pause it reads 5 and the
        // chain ends, about 5 × 1600 = 8000 ms after the start.
        if (currentRound >= 5) {
            cancelChain()
            return
        }

        currentRound++
        shakeCount = 0
        performShakeStep()
    }

    // 开始连续摇色子，共 5 轮，每轮 3 次
    fun startShakeChain() {
        // A call while the chain is running is ignored rather than restarting the counters.
        if (isPlay) return
        isPlay = true
        shakeCount = 0
        currentRound = 0
        startNextRound()
    }

}
