/*
 * Shows a full-screen, bottom-anchored dialog with a bet-reward challenge: a progress bar filled
 * to the current bet amount, markers at each reward tier's needBet threshold, the total reward,
 * and an hours/minutes/seconds countdown. The companion show stores the from value in the
 * arguments. onCreate copies it into mFrom, and onViewCreated uses it to pick which manager's
 * LiveData to observe. betDataObserver renders each coupon state onto the binding, while
 * betTimerObserver updates the countdown and closes the dialog when it reaches zero. The dismiss
 * override detaches both observers from both managers and resets RollDiceBetManager.
 */
package chatroom.rolldice

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import app.context.AppContext
import app.chatroom.room.ChatRoomManager
import app.common.util.NumberFormatter
import app.events2.OnceHolder

import chatroom.dice.DiceRewardManager
import chatroom.dice.RollDiceBetManager
import chatroom.rolldice.model.BetRewardCouponState
import chatroom.rolldice.model.BetTimerState

import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DiceRewardDialogBinding

import common.widget.dialog.YWDialogFragment

import navigation.RoomNavigator

import toast.ToastUtils

import logging.Logger2

class DiceRewardDialog : YWDialogFragment() {

    /**
     * Assigned in onCreateView. Both observers and the positioning helpers read it, and the
     * observers are only registered in onViewCreated, after it exists.
     */
    private lateinit var binding: DiceRewardDialogBinding
    /**
     * Stays 0 when no arguments are present. The value 1 selects RollDiceBetManager as the data
     * source and keeps goDice hidden; any other value uses DiceRewardManager.
     */
    private var mFrom = 0

    /**
     * Centers targetView horizontally over the bar point that matches curProgress. The offset is
     * (curProgress / max) × bar width minus half the view width, negated in RTL, then clamped so
     * the view's center stays within the bar. For example, with width 500, max 2000, progress 1000
     * and an 80-wide label: 0.5 × 500 − 40 = 210, which lies inside [−40, 460].
     */
    private fun updateTextPosition(seekBar: SeekBar, targetView: TextView, curProgress: Int) {
        Logger2.debug(
            "DiceRewardDialog",
            "updateViewPosition${seekBar.progress} sw ${seekBar.width} smax ${seekBar.max}"
        )
        val seekBarWidth = seekBar.width.toFloat()
        // Reads the layout direction on every call, so a direction change takes effect on the next
        // update.
        val isRTL = RtlUtils.isRTL()
        var targetX =
            curProgress.toFloat() / seekBar.max * seekBarWidth - targetView.width.toFloat() / 2

        // A positive translationX always moves right, so in a mirrored layout the offset must
        // point left from the bar's start edge.
        if (isRTL) {
            targetX = -targetX
        }

        // The clamp range is the mirror image of the LTR range [−w/2, width − w/2], where w is the
        // view width. Either way the view's center cannot leave the bar.
        val remapped = if (isRTL) {
            (-(seekBarWidth - targetView.width.toFloat() / 2)) to (-targetView.width.toFloat() / 2)
        } else {
            (-targetView.width.toFloat() / 2) to (seekBarWidth - targetView.width.toFloat() / 2)
        }
        targetX =
            targetX.coerceIn(remapped.first, remapped.second)
        targetView.translationX = targetX
    }

    /**
     * Uses the same math as updateTextPosition but takes a Long value and any View. Tier markers
     * use it with a tier's needBet, so each marker sits where the bar reaches that tier.
     */
    private fun updateViewPosition(seekBar: SeekBar, targetView: View, curProgress: Long) {
        Logger2.debug(
            "DiceRewardDialog",
            "updateViewPosition${seekBar.progress} sw ${seekBar.width} smax ${seekBar.max}"
        )
        val seekBarWidth = seekBar.width.toFloat()
        val isRTL = RtlUtils.isRTL()
        // In RTL the offset is negated. With width 600, max 1000, value 250 and a 40-wide view,
        // LTR gives 0.25*600-20 = 130, while RTL gives -130, clamped into [-580, -20].
        var targetX =
            curProgress.toFloat() / seekBar.max * seekBarWidth - targetView.width.toFloat() / 2

        if (isRTL) {
            targetX = -targetX
        }

        val remapped = if (isRTL) {
            (-(seekBarWidth - targetView.width.toFloat() / 2)) to (-targetView.width.toFloat() / 2)
        } else {
            (-targetView.width.toFloat() / 2) to (seekBarWidth - targetView.width.toFloat() / 2)
        }
        targetX =
            targetX.coerceIn(remapped.first, remapped.second)
        targetView.translationX = targetX
    }

    /**
     * Created lazily so the same instance goes to observe in bindLifecycleOwner and to
     * removeObserver in dismiss. Null values are ignored. State 0 and state 1 are drawn the same
     * way, except that state 1 also hides groupTime and shows complete. Any other state shows a
     * failure toast and closes the dialog.
     */
    private val betDataObserver by lazy { Observer<OnceHolder<BetRewardCouponState?>> {
        val data = it.value
        data?.let {
            // Runs the rendering in a message posted to the root view, so widths used by the
            // positioning helpers are read at that later point rather than during the LiveData
            // callback.
            binding.root.post {
                if (data.state == 0) {
                    // The last tier's needBet becomes the bar's maximum and the goal shown in the
                    // text. An empty list gives 0.
                    val maxNeedBet =
                        if (data.list.size > 0) data.list[data.list.size - 1].needBet else 0
                    // Adds up every tier's reward, for example 10 + 20 + 50 = 80. This total is
                    // shown as the dialog's reward count.
                    var totalReward = 0L
                    for (x in data.list) {
                        totalReward += x.rewardCount
                    }

                    binding.diceRewardDetail.text =
                        AppContext.getFormattedString(
                            R.string.vst_string_challenge_coupon_text,
                            NumberFormatter.INSTANCE.formatLongTwoDecimals(maxNeedBet)
                        )
                    binding.diceRewardCount.text = totalReward.toString()
                    val curBetAmount = data.curBetAmount

                    // The moving label is shown only between the start and the goal. It is hidden
                    // when nothing has been bet or the last threshold has been reached.
                    if (curBetAmount == 0L || curBetAmount >= maxNeedBet) {
                        binding.currentProgress.visibility = View.GONE
                    } else {
                        binding.currentProgress.visibility = View.VISIBLE
                    }
                    binding.currentProgress.text =
                        NumberFormatter.INSTANCE.formatLongTwoDecimals(curBetAmount)
                    binding.tvProgressMax.text = NumberFormatter.INSTANCE.formatLongTwoDecimals(maxNeedBet)

                    // Both values are narrowed to Int because SeekBar works in Int. The label
                    // position is computed from the same Int progress.
                    binding.progressBar.max = maxNeedBet.toInt()
                    binding.progressBar.progress = curBetAmount.toInt()

                    updateTextPosition(
                        binding.progressBar,
                        binding.currentProgress,
                        curBetAmount.toInt()
                    )


                    // With three tiers, tiers 0 and 1 use the first and second marker groups, and
                    // tier 2 uses the end group. A group's select view is visible once
                    // curBetAmount ≥ its needBet. For example, with thresholds 100, 500, 1000 and
                    // a bet of 600, the first two are selected and the end is not.
                    if (data.list.size == 3) {
                        binding.oneProgressYuan.visibility = View.VISIBLE
                        binding.twoProgressYuan.visibility = View.VISIBLE
                        if (curBetAmount >= data.list[0].needBet) {
                            binding.oneProgressYuanSelect.visibility = View.VISIBLE
                        } else {
                            binding.oneProgressYuanSelect.visibility = View.GONE
                        }
                        if (curBetAmount >= data.list[1].needBet) {
                            binding.twoProgressYuanSelect.visibility = View.VISIBLE
                        } else {
                            binding.twoProgressYuanSelect.visibility = View.GONE
                        }
                        binding.oneProgressYuanReward.text = "+${data.list[0].rewardCount}"

                        binding.twoProgressYuanReward.text = "+${data.list[1].rewardCount}"
                        binding.endProgressYuanReward.text = "+${data.list[2].rewardCount}"

                        if (curBetAmount >= data.list[2].needBet) {
                            binding.endProgressYuanSelect.visibility = View.VISIBLE
                        } else {
                            binding.endProgressYuanSelect.visibility = View.GONE
                        }

                        // Every view of a marker group (icon, select state, reward label) is
                        // positioned at the same needBet, so they line up vertically. The end
                        // group is not moved here.
                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuan,
                            data.list[0].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuanSelect,
                            data.list[0].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuanReward,
                            data.list[0].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.twoProgressYuan,
                            data.list[1].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.twoProgressYuanSelect,
                            data.list[1].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.twoProgressYuanReward,
                            data.list[1].needBet
                        )
                    } else if (data.list.size in 2..2) {
                        // With two tiers, the second marker group is hidden. Tier 0 uses the first
                        // group and tier 1 uses the end group.
                        binding.twoProgressYuan.visibility = View.GONE
                        binding.twoProgressYuanSelect.visibility = View.GONE
                        binding.twoProgressYuanReward.visibility = View.GONE

                        binding.oneProgressYuan.visibility = View.VISIBLE
                        if (curBetAmount >= data.list[0].needBet) {
                            binding.oneProgressYuanSelect.visibility = View.VISIBLE
                        } else {
                            binding.oneProgressYuanSelect.visibility = View.GONE
                        }
                        binding.oneProgressYuanReward.text = "+${data.list[0].rewardCount}"

                        binding.endProgressYuanReward.text = "+${data.list[1].rewardCount}"

                        if (curBetAmount >= data.list[1].needBet) {
                            binding.endProgressYuanSelect.visibility = View.VISIBLE
                        } else {
                            binding.endProgressYuanSelect.visibility = View.GONE
                        }
                        // Only the first group is positioned here, at tier 0's needBet.
                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuan,
                            data.list[0].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuanSelect,
                            data.list[0].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuanReward,
                            data.list[0].needBet
                        )

                    } else if (data.list.size == 1) {
                        // With a single tier, every marker group, including the end group, is
                        // hidden. Only the bar, the label and the totals remain. An empty list
                        // matches no branch and leaves the markers as they were.
                        binding.oneProgressYuan.visibility = View.GONE
                        binding.oneProgressYuanSelect.visibility = View.GONE
                        binding.oneProgressYuanReward.visibility = View.GONE
                        binding.twoProgressYuan.visibility = View.GONE
                        binding.twoProgressYuanSelect.visibility = View.GONE
                        binding.twoProgressYuanReward.visibility = View.GONE
                        binding.endProgressYuan.visibility = View.GONE
                        binding.endProgressYuanSelect.visibility = View.GONE
                        binding.endProgressYuanReward.visibility = View.GONE
                    }
                } else if (data.state == 1) {
                    // Same derivation as in state 0: the goal comes from the last tier, and the
                    // total is the sum of all rewards.
                    val maxNeedBet =
                        if (data.list.size > 0) data.list[data.list.size - 1].needBet else 0
                    var totalReward = 0L
                    for (x in data.list) {
                        totalReward += x.rewardCount
                    }
                    // This is the only difference from state 0: the countdown group is hidden and
                    // the completion view is shown.
                    binding.groupTime.visibility = View.GONE
                    binding.complete.visibility = View.VISIBLE

                    binding.diceRewardDetail.text =
                        AppContext.getFormattedString(
                            R.string.vst_string_challenge_coupon_text,
                            NumberFormatter.INSTANCE.formatLongTwoDecimals(maxNeedBet)
                        )
                    binding.diceRewardCount.text = totalReward.toString()
                    val curBetAmount = data.curBetAmount
                    if (curBetAmount == 0L || curBetAmount >= maxNeedBet) {
                        binding.currentProgress.visibility = View.GONE
                    } else {
                        binding.currentProgress.visibility = View.VISIBLE
                    }
                    binding.currentProgress.text =
                        NumberFormatter.INSTANCE.formatLongTwoDecimals(curBetAmount)
                    binding.tvProgressMax.text = NumberFormatter.INSTANCE.formatLongTwoDecimals(maxNeedBet)
                    binding.progressBar.max = maxNeedBet.toInt()
                    binding.progressBar.progress = curBetAmount.toInt()

                    updateTextPosition(
                        binding.progressBar,
                        binding.currentProgress,
                        curBetAmount.toInt()
                    )


                    if (data.list.size == 3) {
                        binding.oneProgressYuan.visibility = View.VISIBLE
                        binding.twoProgressYuan.visibility = View.VISIBLE
                        if (curBetAmount >= data.list[0].needBet) {
                            binding.oneProgressYuanSelect.visibility = View.VISIBLE
                        } else {
                            binding.oneProgressYuanSelect.visibility = View.GONE
                        }
                        if (curBetAmount >= data.list[1].needBet) {
                            binding.twoProgressYuanSelect.visibility = View.VISIBLE
                        } else {
                            binding.twoProgressYuanSelect.visibility = View.GONE
                        }
                        binding.oneProgressYuanReward.text = "+${data.list[0].rewardCount}"

                        binding.twoProgressYuanReward.text = "+${data.list[1].rewardCount}"
                        binding.endProgressYuanReward.text = "+${data.list[2].rewardCount}"

                        if (curBetAmount >= data.list[2].needBet) {
                            binding.endProgressYuanSelect.visibility = View.VISIBLE
                        } else {
                            binding.endProgressYuanSelect.visibility = View.GONE
                        }
                        // Positions the first and second marker groups the same way as in state 0.
                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuan,
                            data.list[0].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuanSelect,
                            data.list[0].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuanReward,
                            data.list[0].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.twoProgressYuan,
                            data.list[1].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.twoProgressYuanSelect,
                            data.list[1].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.twoProgressYuanReward,
                            data.list[1].needBet
                        )
                    } else if (data.list.size in 2..2) {
                        // Two-tier layout, the same as in state 0.
                        binding.twoProgressYuan.visibility = View.GONE
                        binding.twoProgressYuanSelect.visibility = View.GONE
                        binding.twoProgressYuanReward.visibility = View.GONE

                        binding.oneProgressYuan.visibility = View.VISIBLE
                        if (curBetAmount >= data.list[0].needBet) {
                            binding.oneProgressYuanSelect.visibility = View.VISIBLE
                        } else {
                            binding.oneProgressYuanSelect.visibility = View.GONE
                        }
                        binding.oneProgressYuanReward.text = "+${data.list[0].rewardCount}"

                        binding.endProgressYuanReward.text = "+${data.list[1].rewardCount}"

                        if (curBetAmount >= data.list[1].needBet) {
                            binding.endProgressYuanSelect.visibility = View.VISIBLE
                        } else {
                            binding.endProgressYuanSelect.visibility = View.GONE
                        }
                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuan,
                            data.list[0].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuanSelect,
                            data.list[0].needBet
                        )

                        updateViewPosition(
                            binding.progressBar,
                            binding.oneProgressYuanReward,
                            data.list[0].needBet
                        )

                    } else if (data.list.size == 1) {
                        // Single-tier layout, the same as in state 0.
                        binding.oneProgressYuan.visibility = View.GONE
                        binding.oneProgressYuanSelect.visibility = View.GONE
                        binding.oneProgressYuanReward.visibility = View.GONE
                        binding.twoProgressYuan.visibility = View.GONE
                        binding.twoProgressYuanSelect.visibility = View.GONE
                        binding.twoProgressYuanReward.visibility = View.GONE
                        binding.endProgressYuan.visibility = View.GONE
                        binding.endProgressYuanSelect.visibility = View.GONE
                        binding.endProgressYuanReward.visibility = View.GONE
                    }

                } else {
                    // Any state other than 0 or 1 closes the dialog after showing a generic
                    // failure message.
                    ToastUtils.showTextDefault(AppContext.getString(R.string.common_failed))
                    dismissAllowingStateLoss()
                }
            }
        }

    } }

    /**
     * The countdown is in milliseconds. Zero writes 00:00:00 and closes the dialog. Otherwise the
     * value is split into hours, minutes and seconds. For example, 3723500 ms becomes 3723 s,
     * which is 1 h 2 min 3 s, shown as "01", "02", "03". Hours do not wrap at 24, and %02d prints
     * more than two digits past 99.
     */
    private val betTimerObserver by lazy { Observer<OnceHolder<BetTimerState?>> {
        val data = it.value
        data?.let {
            if (data.countdown == 0L) {
                binding.timeHour.text = "00"
                binding.timeMin.text = "00"
                binding.timeS.text = "00"
                dismissAllowingStateLoss()
            } else {
                Logger2.info("DiceRewardDialog", "countdown ${data.countdown}")
                // Integer division drops the leftover milliseconds, so 999 ms shows as 00:00:00
                // without triggering the zero branch.
                val totalSecond = data.countdown / 1000
                val hours = totalSecond / 3600
                val minutes = (totalSecond % 3600) / 60
                val seconds = totalSecond % 60
                val formattedTime =
                    String.format("%02d", hours)
                binding.timeHour.text = formattedTime
                val formattedTime1 =
                    String.format("%02d", minutes)
                binding.timeMin.text = formattedTime1
                val formattedTime2 =
                    String.format("%02d", seconds)
                binding.timeS.text = formattedTime2

                Logger2.info("DiceRewardDialog", "formatted time: $hours:$minutes:$seconds")
            }
        }
    } }


    /**
     * Observes the coupon and timer LiveData of just one manager, chosen by mFrom. The observers
     * are tied to lifecycleOwner, so they stop when it is destroyed. Because the observer
     * instances are shared, LiveData rejects the same observer being observed again with a
     * different owner.
     */
    fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        if (mFrom == 1) {
            RollDiceBetManager.couponState.observe(lifecycleOwner, betDataObserver)
            RollDiceBetManager.timerLiveData.observe(lifecycleOwner, betTimerObserver)
        } else {
            DiceRewardManager.couponLiveData.observe(lifecycleOwner, betDataObserver)
            DiceRewardManager.timerLiveData.observe(lifecycleOwner, betTimerObserver)
        }
    }

    /**
     * Removes the observers from all four sources whatever mFrom was, since removing an observer
     * that was never added has no effect. RollDiceBetManager is then reset for either source.
     */
    override fun dismiss() {
        super.dismiss()
        RollDiceBetManager.couponState.removeObserver(betDataObserver)
        RollDiceBetManager.timerLiveData.removeObserver(betTimerObserver)
        DiceRewardManager.couponLiveData.removeObserver(betDataObserver)
        DiceRewardManager.timerLiveData.removeObserver(betTimerObserver)
        RollDiceBetManager.reset()
    }

    /**
     * setStyle is applied before the dialog is built. mFrom is read here so it is set before
     * onViewCreated binds the observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
        arguments?.let {
            mFrom = it.getInt(PARAM_FROM)
        }
    }

    /**
     * Inflates without attaching, because the fragment attaches the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DiceRewardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The back-key listener and window settings are applied again on every resume, not just once.
     */
    override fun onResume() {
        super.onResume()
        initOnBackPressed()
        initWindow()
    }

    /**
     * Exceptions thrown by super.onStart or by setting the animation are caught and ignored, so
     * the dialog carries on without the animation style.
     */
    override fun onStart() {
        try {
            super.onStart()
            dialog?.window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (e: Exception) {
        }
    }

    /**
     * Tapping the close button or the outer root dismisses the dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.diceClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The empty listener makes the content area consume taps, so they do not reach rlRoot and
        // close the dialog.
        binding.rlDice.setOnClickListener {}
        binding.rlRoot.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Called here because the binding now exists and the dialog itself can serve as the
        // lifecycle owner.
        bindLifecycleOwner(this@DiceRewardDialog)

        // Returning true consumes every touch, so the user cannot drag the bar; only the data
        // observer changes its progress.
        binding.progressBar.setOnTouchListener { v, event -> true }

        // goDice is offered only for the DiceRewardManager source and only when the user is not
        // already in an active room.
        if (mFrom != 1 && !ChatRoomManager.isInRoomActive()) {
            binding.goDice.visibility = View.VISIBLE
        } else {
            binding.goDice.visibility = View.GONE
        }

        binding.goDice.setOnClickListener {
            // The conditions are checked again on click, because room state may change while the
            // dialog is open.
            if (!ChatRoomManager.isInRoomActive() && mFrom != 1) {
                // If there is no top activity, nothing happens and the dialog stays open.
                // Otherwise the flag is set before navigating, and then the dialog closes.
                AppContext.getTopActivity()?.apply {
                    DiceRewardManager.isFrontEnabled = true
                    RoomNavigator.enterRoom(this, 0)
                    dismissAllowingStateLoss()
                }
            }
        }

    }

    /**
     * Only delegates to the superclass.
     */
    override fun show(activity: FragmentActivity?, tag: String?) {
        super.show(activity, tag)
    }

    /**
     * The listener returns true for the back key on both press and release, so back never closes
     * the dialog. Other keys fall through.
     */
    private fun initOnBackPressed() {
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Allows closing by tapping outside, removes the default window background so the layout's own
     * background shows, and then sizes the window.
     */
    private fun initWindow() {
        dialog?.window?.let {
            dialog?.setCanceledOnTouchOutside(true)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            initWindowLayoutParam(it)
        }
    }

    /**
     * Makes the window fill the screen and anchors it to the bottom. Assigning attributes back to
     * the window applies the changes.
     */
    private fun initWindowLayoutParam(window: Window) {
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.BOTTOM

        window.attributes = layoutParams
    }

    /**
     * show does nothing when the activity is not running. The from value goes into the arguments,
     * which the fragment keeps across recreation, and onCreate reads it back into mFrom.
     */
    companion object {
        const val PARAM_FROM = "from"
        fun show(activity: FragmentActivity, from: Int) {
            if (!ActivityHelper.isActivityRunning(activity)) {
                return
            }
            val fragment = DiceRewardDialog()
            val args = Bundle()
            args.putInt(PARAM_FROM, from)
            fragment.arguments = args
            fragment.show(activity, "ProvokePopupWindow")
        }
    }
}
