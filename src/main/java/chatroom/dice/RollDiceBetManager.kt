/*
 * Process-wide manager for the bet countdown and the bet reward coupon. queryBetRewardCouponState
 * clears both and fetches the coupon on the IO dispatcher. It then stores the coupon on the main
 * thread through onCouponStateChanged, which starts a timer while the coupon is open (state 0).
 * startTimer replaces any running timer with a BetTimerCountDown, which writes each tick back into
 * timerFlow. Observers read the timer through timerLiveData or timerStateFlow and the coupon
 * through couponState.
 */
package chatroom.dice

import android.os.CountDownTimer
import androidx.lifecycle.asLiveData
import api.web.ApiResult
import app.apiurl.requestTransaction
import app.context.AppContext
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import app.request.SicboRequest
import chatroom.rolldice.model.BetRewardCouponState
import chatroom.rolldice.model.BetTimerState
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import logging.Logger2
import toast.ToastUtils

object RollDiceBetManager {
    private var timer: CountDownTimer? = null
    /**
     * reset writes an empty holder here rather than leaving the last state, so observers see the
     * countdown cleared.
     */
    private val timerFlow = MutableStateFlow<OnceHolder<BetTimerState?>>(OnceHolder(null))
    val timerLiveData = timerFlow.asLiveData()
    private val couponFlow = MutableStateFlow<OnceHolder<BetRewardCouponState?>>(OnceHolder(null))
    private val couponLiveData = couponFlow.asLiveData()
    private var seqCounter = 999

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    @JvmStatic
    fun reset() {
        couponFlow.value = OnceHolder(null)
        timerFlow.value = OnceHolder(null)
        cancelTimer()
    }


    @JvmStatic
    val couponState get() = couponLiveData
    val timerStateFlow get() = timerFlow

    fun buildQueryKey(seq: Int): String {
        return "queryBetRewardCouponState_$seq"
    }

    // 序号从999递减，到0时重置为999
    @Synchronized
    fun nextSeq(): Int {
        // Yields 998, 997, ... 1, then 999 and down again, so sequence numbers stay in 1..999 and
        // are never 0. @Synchronized keeps concurrent callers from getting the same value.
        seqCounter -= 1
        if (seqCounter == 0) {
            seqCounter = 999
        }
        return seqCounter
    }

    @JvmStatic
    fun queryBetRewardCouponState(gameLevel: Int, matchSeq: Long, callback: ((BetRewardCouponState?) -> Unit)?) {
        // Clears the coupon, the timer state and any running timer first, so stale values are not
        // shown while the request is pending.
        reset()
        GlobalScope.launchOrNull(context = Dispatchers.IO) {
            val seq = nextSeq()
            // A null from requestTransaction becomes a failed ApiResult, so the failure branch
            // below also covers it.
            val result = requestTransaction(buildQueryKey(seq)) {
                SicboRequest.queryBetRewardCouponState(seq, gameLevel, matchSeq)
            } ?: ApiResult(false)
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    val bean = result.`object` as BetRewardCouponState?
                    onCouponStateChanged(bean)
                    // A missing bean, state 2 or state 255 counts as an invalid bet: reset undoes
                    // what onCouponStateChanged just stored, a toast is shown and the callback
                    // receives null.
                    if (bean == null || bean.state == 2 || bean.state == 255) {
                        reset()
                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_sys_bet_invalid))
                        callback?.invoke(null)
                    } else {
                        callback?.invoke(bean)
                    }
                } else {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_sys_bet_invalid))
                    reset()
                    callback?.invoke(null)
                }
            }
        }
    }


    /**
     * totalTime defaults to millisInFuture, so a fresh countdown reports its full length as the
     * duration.
     */
    fun startTimer(state: Int, millisInFuture: Long, interval: Long = 1000, totalTime: Long = millisInFuture) {
        Dispatcher.runOnUiThread {
            // The whole body runs on the UI thread, so the old timer is cancelled and the starting
            // state is published before the new timer begins ticking.
            cancelTimer()
            Logger2.log("DiceMSG", "=====state:$state=====:millisInFuture:$millisInFuture=====countDownInterval:$interval")
            timerFlow.value = OnceHolder(
                BetTimerState(state = state, countdown = millisInFuture, duration = totalTime)
            )
            timer = BetTimerCountDown(
                millisInFuture = millisInFuture,
                countDownInterval = interval,
                state = state,
                totalTime = totalTime,
            )
            timer?.start()
        }
    }


    fun onCouponStateChanged(bean: BetRewardCouponState?) {
        if (bean != null) {
            couponFlow.value = OnceHolder(bean)
            if (bean.state == 0) {
                // endDT is treated as seconds: endDT 100 with the clock at 40,000 ms gives 60,000
                // ms. A past endDT gives a negative diff, which is published first, and then the
                // timer finishes at once.
                val diff = bean.endDT * 1000 - System.currentTimeMillis()
                startTimer(0, diff)
            } else {
                cancelTimer()
            }
        } else {
            cancelTimer()
        }
    }

}
