/*
 * Tracks a dice-room bet reward coupon. It fetches the coupon state from the server at most once
 * per clock hour. It publishes the coupon state and a countdown through StateFlows, which are
 * mirrored as LiveData. When an update carries a reward reason, it posts a system chat message.
 * Queries go out only after some call has passed checkFront = true, and reset() reverts both that
 * flag and the hourly throttle. onCouponStateUpdate is the entry point for new state: it stores
 * the state, starts or cancels the single CountDownTimer on the UI thread, and hands message
 * building to the common thread.
 */
package chatroom.dice

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.chat.message.OfficialMessageHelper
import app.context.AppContext
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import logging.Logger2
import app.request.SicboRequest
import chatroom.rolldice.model.BetRewardCouponState
import chatroom.rolldice.model.BetTimerState
import chatroom.rolldice.model.RewardPhase
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import message.model.ActionData
import message.model.Message
import message.model.TextData
import message.sender.MessageManager
import java.util.Calendar

/**
 * 骰子打赏
 */
object DiceRewardManager {

    private const val TAG = "DiceRewardManager"

    /**
     * Set only by queryCouponState with checkFront and cleared by reset(); while it is false,
     * queries return without invoking the callback.
     */
    @Volatile
    private var frontActive: Boolean = false
    @Volatile
    var isFrontEnabled: Boolean = false

    @JvmStatic
    fun isFrontActive() = frontActive


    val notifiedSet: MutableSet<Any> = mutableSetOf()

    /**
     * Epoch millis of the next hour boundary at which a query may pass again; 0 means no query has
     * passed since start or reset().
     */
    private var lastResetTime: Long = 0

    /**
     * Each emission wraps a new BetTimerState in a new OnceHolder; timerLiveData observes this
     * same flow.
     */
    val timerState = MutableStateFlow(OnceHolder<BetTimerState?>(null))
    val timerLiveData: LiveData<OnceHolder<BetTimerState?>> = timerState.asLiveData()
    /**
     * At most one live timer is kept, because startTimer and cancelCountdown both cancel and
     * replace this reference.
     */
    private var countdownTimer: CountDownTimer? = null

    val couponState = MutableStateFlow(OnceHolder<BetRewardCouponState?>(null))
    val couponLiveData: LiveData<OnceHolder<BetRewardCouponState?>> = couponState.asLiveData()



    /**
     * Invokes the callback on the main thread with the fetched state, or with null if the request
     * failed or returned nothing; a throttled call invokes it with null synchronously on the
     * caller's thread.
     */
    @JvmStatic
    fun queryCouponState(gameID: Int, id: Long, checkFront: Boolean, callback: ((BetRewardCouponState?) -> Unit)?) {
        if (checkFront) {
            Logger2.info(TAG, "checkFront:$checkFront")
            frontActive = true
        }

        if (!frontActive) return
        // The throttle window is used up here, before the request runs, so a failed request still
        // blocks further queries until the next hour.
        if (!shouldRequestNow()) {
            callback?.invoke(null)
            return
        }

        GlobalScope.launchOrNull(Dispatchers.IO) {
            val seq = nextRequestId()
            val key = buildQueryKey(seq)
            val result = requestTransaction(key) {
                SicboRequest.queryBetRewardCouponState(seq, gameID, id)
            } ?: HttpResult(false)
            withContext(Dispatchers.Main) {
                if (result.isSuccess) callback?.invoke(result.getObject() as BetRewardCouponState?) else callback?.invoke(
                    null
                )
            }
        }
    }

    /**
     * 距上次放行未到下一整点时不再请求，放行后把重置时间推到下一个整点
     */
    fun shouldRequestNow(): Boolean {
        val now = System.currentTimeMillis()
        // Example: a first call at 14:25 passes and sets the boundary to 15:00; a call at 14:50 is
        // refused; a call at 15:00:00.000 is not below the boundary, so it passes and moves it to
        // 16:00.
        if (lastResetTime != 0L && now < lastResetTime) {
            // 当前时间 < 重置时间  阻止请求
            return false
        }

        //重置时间更新为下一个整点
        lastResetTime = nextHourMillis()
        return true
    }

    fun buildQueryKey(seq: Int) = "queryBetRewardCouponState_$seq"
    /**
     * Starts at 1000; each query takes the next value for both the request and its transaction
     * key, e.g. queryBetRewardCouponState_1000.
     */
    private var requestSeq = 1000
    fun nextRequestId(): Int = requestSeq++


    fun reset() {
        couponState.value = OnceHolder(null)
        timerState.value = OnceHolder(null)
        cancelCountdown()
        frontActive = false
        // Clearing the throttle lets the first query after a reset go out at once.
        lastResetTime = 0
    }


    /**
     * 取消并清空当前倒计时
     */
    private fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }


    private fun sendCouponRewardMessage(state: BetRewardCouponState, rewardCoin: Ref.LongRef) {

        val nowMs = System.currentTimeMillis()
        // Message time in epoch seconds: the server time when positive, otherwise the device
        // clock.
        val leaveDT = if (state.serverDT.toInt() > 0) state.serverDT.toInt() else (nowMs / 1000L).toInt()

        val msg = Message().apply {
            this.seqId = OfficialMessageHelper.generateSeqId()
            this.smsId = OfficialMessageHelper.generateSmsId()
            this.userId = 10000
            this.ioType = 1
            this.msgType = 10001

            this.leaveDT = leaveDT
            this.reachDT = leaveDT
            this.mediaType = 0

            // If begin to end spans whole hours, the notice includes the hour count (7200 s gives
            // 2); otherwise the notice without hours is used. The total reward is formatted in
            // both.
            val stageText: String? = hoursBetween(state.beginDT, state.endDT)?.let { diff ->
                AppContext.getFormattedString(
                    R.string.vst_string_sys_bet_reward_notice,
                    diff,
                    rewardCoin.element,
                    AppContext.getString2(R.string.vst_string_sys_msg_can_progress)
                )
            } ?: AppContext.getFormattedString(
                R.string.vst_string_sys_bet_reward_notice2,
                rewardCoin.element,
                AppContext.getString2(R.string.vst_string_sys_msg_can_progress)
            )

            addData(TextData(stageText))

            val jump = ActionData().apply {
                highlight = AppContext.getString2(R.string.vst_string_sys_msg_can_progress)
                tid = 13
                targetUrl = state.couponID.toString()
            }
            addData(jump)
        }

        MessageManager.getInstance().sendMessage(msg)
    }


    private fun sendCouponExpiredMessage(state: BetRewardCouponState, rewardCoin: Ref.LongRef) {

        val nowMs = System.currentTimeMillis()
        val leaveDT = if (state.serverDT.toInt() > 0) state.serverDT.toInt() else (nowMs / 1000L).toInt()

        val msg = Message().apply {
            this.seqId = OfficialMessageHelper.generateSeqId()
            this.smsId = OfficialMessageHelper.generateSmsId()
            this.userId = 10000
            this.ioType = 1
            this.msgType = 10001

            this.leaveDT = leaveDT
            this.reachDT = leaveDT
            this.mediaType = 0

            // Here the span runs from the server time to the end, and it chooses between notice6
            // and notice4.
            val stageText: String? = hoursBetween(state.serverDT, state.endDT)?.let { diff ->
                AppContext.getFormattedString(
                    R.string.vst_string_sys_bet_reward_notice6,
                    diff,
                    rewardCoin.element,
                    AppContext.getString2(R.string.vst_string_sys_msg_can_progress)
                )
            } ?: AppContext.getFormattedString(
                R.string.vst_string_sys_bet_reward_notice4,
                rewardCoin.element,
                AppContext.getString2(R.string.vst_string_sys_msg_can_progress)
            )

            addData(TextData(stageText))

            val jump = ActionData().apply {
                highlight = AppContext.getString2(R.string.vst_string_sys_msg_can_progress)
                tid = 13
                targetUrl = state.couponID.toString()
            }
            addData(jump)
        }

        MessageManager.getInstance().sendMessage(msg)
    }


    private fun sendPhaseRewardMessage(state: BetRewardCouponState, phase: RewardPhase) {
        val nowMs = System.currentTimeMillis()
        val leaveDT = if (state.serverDT.toInt() > 0) state.serverDT.toInt() else (nowMs / 1000L).toInt()
        val msg = Message().apply {
            this.seqId = OfficialMessageHelper.generateSeqId()
            this.smsId = OfficialMessageHelper.generateSmsId()
            this.userId = 10000
            this.ioType = 1
            this.msgType = 102

            this.leaveDT = leaveDT
            this.reachDT = leaveDT
            this.mediaType = 0

            // Only the reward count of the matched phase is shown.
            val rewardPhase = AppContext.getFormattedString(R.string.vst_string_sys_bet_reward_notice5, phase.rewardCount)
            addData(TextData(rewardPhase))
        }

        MessageManager.getInstance().sendMessage(msg)
    }


    // 计算两个秒级时间差是否为“整小时数”  可以再算出相差几个小时
    fun hoursBetween(beginDTSec: Long, endDTSec: Long): Long? {
        // Example: 7200 gives 2, 5400 gives null, equal times give 0, and an end 3600 s before the
        // begin gives -1.
        val deltaSec = endDTSec - beginDTSec
        return if (deltaSec % 3600L == 0L) {
            deltaSec / 3600L
        } else null
    }

    private fun nextHourMillis(): Long {
        val ms = System.currentTimeMillis()
        val calendar = Calendar.getInstance()

        // Example: 14:25:37.120 in the default time zone truncates to 14:00:00.000, then one hour
        // is added to give 15:00:00.000.
        calendar.apply {
            timeInMillis = ms
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.HOUR_OF_DAY, 1)
        }
        return calendar.timeInMillis
    }


    /**
     * A null state only cancels the countdown and leaves couponState holding its previous value.
     */
    fun onCouponStateUpdate(state: BetRewardCouponState?) {
        // state == 0 且未到结束时间时开始倒计时，否则取消倒计时
        if (state != null) {
            couponState.value = OnceHolder(state)

            if (state.state == 0) {
                // endDT is in seconds; e.g. an endDT 90 s ahead of the clock starts a 90000 ms
                // countdown with state code 0.
                if ((state.endDT * 1000 - System.currentTimeMillis()) > 0)
                    startCountdown(0, (state.endDT * 1000 - System.currentTimeMillis()))
                else
                    cancelCountdown()
            } else {
                cancelCountdown()
            }
        } else {
            cancelCountdown()
        }

        // Reason 3 sends one phase message for the list entry whose step equals successStep, then
        // returns. With no match, control falls through to the reason 5 and 1 checks, which do not
        // apply.
        if (state != null && state.reason == 3) {
            val successStep: Int = state.successStep
            val target: RewardPhase? = state.list.firstOrNull { it.step == successStep }
            if (target != null) {
                Dispatcher.runOnCommonThread {
                    sendPhaseRewardMessage(state, target)
                }
                return
            }
        }

        // Reasons 5 and 1 sum rewardCount over every phase (e.g. 100 + 200 gives 300) for the
        // expired or reward notice.
        if (state?.reason == 5) {
            val rewardCoin = Ref.LongRef()
            state.list.forEach {
                rewardCoin.element += it.rewardCount
            }

            Dispatcher.runOnCommonThread {
                sendCouponExpiredMessage(state, rewardCoin)
            }
        }

        if (state?.reason == 1) {
            // 先计算总奖励
            val rewardCoin = Ref.LongRef()
            state.list.forEach {  rewardCoin.element += it.rewardCount }
            Dispatcher.runOnCommonThread {
                sendCouponRewardMessage(state, rewardCoin)
            }
        }
    }


    fun startCountdown(countdown: Int, millisInFuture: Long, countDownInterval: Long = 1000L, target: Long = millisInFuture) {
        // Posting to the UI thread keeps timer creation, cancellation and the first emission on
        // that thread.
        Dispatcher.runOnUiThread {
            startTimer(countdown, millisInFuture, countDownInterval, target)
        }
    }


    private fun startTimer(state: Int, millisInFuture: Long, countDownInterval: Long, target: Long) {
        cancelCountdown()
        Logger2.debug(TAG, "=====state:$state=====:millisInFuture:$millisInFuture=====countDownInterval:$countDownInterval")

        // Emits the full duration at once, before the first tick.
        timerState.value = OnceHolder(BetTimerState(state, millisInFuture, target))
        countdownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {

            override fun onTick(millisUntilFinished: Long) {
                timerState.value = OnceHolder(BetTimerState(state, millisUntilFinished, target))
            }

            override fun onFinish() {
                // Emits 0 explicitly, because the last tick may land above zero.
                timerState.value = OnceHolder(BetTimerState(state, 0, target))
            }
        }.start()
    }
}
