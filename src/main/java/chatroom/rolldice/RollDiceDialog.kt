/*
 * A full-screen dialog fragment, anchored at the bottom, that hosts the dice game and plays a
 * staged reward animation for coupon steps. On view creation it shrinks the root layout to fit the
 * screen. It then builds six use cases over the shared binding and starts observing the reward
 * coupon state. Window style, transparent background and layout params are applied across
 * onCreate, onStart and onResume. The back key is swallowed, so the dialog closes only when the
 * view model's raise event fires.
 */
package chatroom.rolldice

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import chatroom.rolldice.model.BetRewardCouponState
import chatroom.rolldice.usecase.RollDiceBoxUseCase
import chatroom.rolldice.usecase.RollDiceGameUseCase
import chatroom.rolldice.usecase.RollDiceHeadUseCase
import chatroom.rolldice.usecase.RollDiceHistoryUseCase
import chatroom.rolldice.usecase.RollDiceRankingUseCase
import chatroom.rolldice.usecase.RollDiceTableUseCase
import chatroom.rolldice.viewmodel.RollDiceViewModel
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.RollDiceDialogBinding
import com.torvedor.smallest_width.R.dimen
import common.architecture.usecase.UseCase
import common.widget.dialog.YWDialogFragment
import chatroom.dice.DiceRewardManager
import app.context.AppContext
import app.screen.ScreenUtils

class RollDiceDialog : YWDialogFragment() {
    /**
     * Scoped to this fragment and created on first access, which happens in onViewCreated.
     */
    private val rollDiceViewModel by lazy { ViewModelProvider(this)[RollDiceViewModel::class.java] }

    /**
     * Set in onCreateView; read everywhere through the non-null binding getter.
     */
    private var _binding: RollDiceDialogBinding? = null
    /**
     * Holds the use cases built in initUseCase, each sharing this fragment's binding and view
     * lifecycle owner.
     */
    private val useCases = ArrayList<UseCase<out ViewBinding>>()

    /**
     * Fits the design size (dimen Y by dimen G) into the screen minus dimen L, with the status bar
     * also removed from the height. The smaller ratio is used so both axes fit: 900/1000 wide and
     * 1200/1000 high gives a scale of 0.9.
     */
    private fun initDialogSize() {
        binding.rlRollDice.apply {
            val uiWidth = this@RollDiceDialog.dimensPo(dimen.Y).toFloat()
            val uiHeight = this@RollDiceDialog.dimensPo(dimen.G).toFloat()
            val dialogWidth = ScreenUtils.getScreenWidth(this@RollDiceDialog.context) - this@RollDiceDialog.dimensPo(dimen.L)
            val dialogHeight = ScreenUtils.getScreenHeight(this@RollDiceDialog.context) - this@RollDiceDialog.dimensPo(dimen.L) - ScreenUtils.getStatusBarHeight(this@RollDiceDialog.context)
            val widthFactor = dialogWidth / uiWidth
            val heightFactor = dialogHeight / uiHeight
            val scale = heightFactor.coerceAtMost(widthFactor)
            // Layouts are only shrunk; a scale of 1 or more leaves the layout at its design size.
            if (scale < 1f) {
                findViewById<RelativeLayout>(R.id.rl_roll_dice).apply {
                    scaleX = scale
                    scaleY = scale
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException if read before onCreateView has inflated the layout.
     */
    private val binding: RollDiceDialogBinding
        get() = requireNotNull(_binding)

    /**
     * Consumes the back key so it cannot close the dialog, and lets every other key through; it
     * runs in onResume, when the dialog exists.
     */
    private fun initOnBackPressed() {
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    private fun initUseCase() {
        // The cast throws ClassCastException unless the fragment is attached to a
        // FragmentActivity.
        val context = this.context as FragmentActivity

        val headUseCase = RollDiceHeadUseCase(binding.gameRollDiceHead, this, viewLifecycleOwner)
        val tableUseCase = RollDiceTableUseCase(context, binding.gameRollDiceTable, this, viewLifecycleOwner)
        val gameUseCase = RollDiceGameUseCase(context, binding, this, viewLifecycleOwner)
        val historyUseCase = RollDiceHistoryUseCase(context, binding, this, viewLifecycleOwner)
        val rankingUseCase = RollDiceRankingUseCase(context, binding, this, viewLifecycleOwner)
        val boxUseCase = RollDiceBoxUseCase(context, binding, this, viewLifecycleOwner)

        useCases.addAll(listOf(headUseCase, tableUseCase, gameUseCase, historyUseCase, rankingUseCase, boxUseCase))

        // For reason 3, the phase whose step equals successStep gets an animation, and the last
        // phase's needBet is the full target. Any other reason resets the manager when state is 1.
        DiceRewardManager.couponLiveData.observe(this) {
            val state = it.value as BetRewardCouponState? ?: return@observe
            if (binding == null) return@observe

            if (state.reason == 3) {
                if (state.list.isEmpty()) return@observe

                // Example: phases needing 200, 500 and 1000 make 1000 the total, so the 500 phase
                // reads "50%" and the 1000 phase shows the finish text.
                val allStepConditionCoins = state.list.last().needBet
                for (rewardPhase in state.list) {
                    val targetStep = state.successStep
                    if (rewardPhase.step == targetStep) {
                        val tips = if (rewardPhase.needBet == allStepConditionCoins) {
                            AppContext.getString(R.string.vst_string_time_limit_bet_finish)
                        } else {
                            // The percentage is truncated, so 333 of 1000 gives 33.3, shown as
                            // "33%".
                            val percentStr = "${(rewardPhase.needBet * 100f / allStepConditionCoins).toInt()}%"
                            AppContext.getFormattedString(R.string.vst_string_game_coupon_step_finish, percentStr)
                        }
                        val couponID = state.couponID
                        playRewardAnimation(couponID, targetStep, rewardPhase.rewardCount, tips)
                        // Only the final step clears the reward state
                        if (rewardPhase.needBet == allStepConditionCoins) {
                            DiceRewardManager.reset()
                        }
                    }
                }
            } else {
                if (state.state == 1) {
                    DiceRewardManager.reset()
                }
            }
        }
    }


    private fun initWindow() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            initWindowLayoutParam(this)
        }
    }

    private fun initWindowLayoutParam(window: Window) {
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so the dialog created later picks it up.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment adds the returned root itself.
        _binding = RollDiceDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        initOnBackPressed()
        initWindow()
    }

    override fun onStart() {
        try {
            super.onStart()
            // Window animations are assigned after super.onStart, once the dialog window is
            // showing.
            dialog?.window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (e: Exception) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialogSize()
        initUseCase()
        // take() yields a value only once per event, so a redelivered event does not dismiss
        // again. State loss is allowed so dismissal works even after state is saved.
        rollDiceViewModel.getRaiseEventLiveData().observe(viewLifecycleOwner) {
            val needDismiss = it.take() ?: return@observe
            dismissAllowingStateLoss()
        }
    }

    override fun show(activity: FragmentActivity?, tag: String?) {
        super.show(activity, tag)
    }

    /**
     * The key joins couponID and step, and notifiedSet.add returns false for a key it already
     * holds. So each coupon step animates at most once while the set keeps that key.
     */
    fun playRewardAnimation(couponID: Long, targetStep: Int, rewardCount: Long, tips: String) {

        val key = "${couponID}_${targetStep}" // 生成唯一 key
        if (!DiceRewardManager.notifiedSet.add(key)) return // 已通知过，不再弹窗口

        // All three views become visible at alpha 0, so they appear only as the fades run.
        binding.rewardAnim.visibility = View.VISIBLE
        binding.rewardPre.text = tips
        binding.rewardPre.visibility = View.VISIBLE
        binding.rewardTips.visibility = View.VISIBLE
        binding.rewardTips.text = "+${rewardCount}"
        // 初始化透明度
        binding.rewardAnim.alpha = 0f
        binding.rewardPre.alpha = 0f
        binding.rewardTips.alpha = 0f

        // 1. 搞怪和tips文本淡入
        val animFadeIn = ObjectAnimator.ofFloat(binding.rewardAnim, "alpha", 0f, 1f).apply {
            duration = 1000
        }
        val preFadeIn = ObjectAnimator.ofFloat(binding.rewardPre, "alpha", 0f, 1f).apply {
            duration = 1000
        }
        val fadeInSet = AnimatorSet().apply {
            playTogether(animFadeIn, preFadeIn)
        }
        // 2. 停留一下1000ms
        val stay1000 = ObjectAnimator.ofFloat(binding.rewardAnim, "alpha", 1f, 1f).apply {
            duration = 1000
        }

        // 3. tips文本淡出
        val preFadeOut = ObjectAnimator.ofFloat(binding.rewardPre, "alpha", 1f, 0f).apply {
            duration = 500
            // Removes the intro text from layout once faded, before the reward count fades in.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.rewardPre.visibility = View.GONE
                }
            })
        }
        // 4. 奖励文本淡入
        val tipsFadeIn = ObjectAnimator.ofFloat(binding.rewardTips, "alpha", 0f, 1f).apply {
            duration = 500
        }
        // 5. 停留一下1000ms
        val stay2000 = ObjectAnimator.ofFloat(binding.rewardTips, "alpha", 1f, 1f).apply {
            duration = 1000
        }
        // 6. 两个一起淡出
        val tipsFadeOut = ObjectAnimator.ofFloat(binding.rewardTips, "alpha", 1f, 0f).apply {
            duration = 1000
        }
        val animFadeOut = ObjectAnimator.ofFloat(binding.rewardAnim, "alpha", 1f, 0f).apply {
            duration = 1000
        }
        // Hides all three views at the end, so a later call starts from a clean state.
        val fadeOutSet = AnimatorSet().apply {
            playTogether(tipsFadeOut, animFadeOut)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.rewardAnim.visibility = View.GONE
                    binding.rewardTips.visibility = View.GONE
                    binding.rewardPre.visibility = View.GONE
                }
            })
        }
        // 串联所有动画
        AnimatorSet().apply {
            playSequentially(
                fadeInSet,
                stay1000,
                preFadeOut,
                tipsFadeIn,
                stay2000,
                fadeOutSet
            )
        }.start()
    }
}
