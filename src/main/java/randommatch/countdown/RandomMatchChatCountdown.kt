/*
 * Keeps one CountDownTimer for a random-match text chat and publishes each tick's remaining
 * milliseconds as a one-shot RandomMatchChatTimeEvent through a StateFlow that is exposed as
 * LiveData. startChatTimer replaces any running timer on the UI thread, and chatMode decides which
 * tip a tick can trigger: the 30-second wait notice or the 5-minute dialog. Finishing publishes an
 * event with 0 ms, while reset cancels the timer, publishes an empty holder and clears chatMode,
 * so observers can tell a timer that ran out from one that was reset.
 */
package randommatch.countdown

import android.os.CountDownTimer
import androidx.lifecycle.asLiveData
import app.context.AppContext
import app.events2.OnceHolder
import app.randommatch.text.RandomMatchMessageManager
import app.randommatch.text.RandomMatchTextState
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import common.widget.dialog.YWAlertDialog
import cn.velmeria.lmkit.utils.runQuietly
import kotlinx.coroutines.flow.MutableStateFlow
import randommatch.model.RandomMatchChatTimeEvent
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 记录匹配文本对话总时长
 */
object RandomMatchChatCountdown {

    /**
     * 定时器任务
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * 定时器状态
     */
    private val timerState = MutableStateFlow<OnceHolder<RandomMatchChatTimeEvent?>?>(OnceHolder(null))

    /**
     * 定时器监听
     */
    internal val timerLiveData = timerState.asLiveData()

    /**
     * Assigned in startChatTimer outside the UI-thread block and read again on every tick, so the
     * value at tick time is the one that counts.
     */
    private var chatMode = false

    /**
     * Clearing the reference makes a second cancel a no-op.
     */
    private fun cancelTimer() {
        countdownTimer?.let {
            it.cancel()
            countdownTimer = null
        }
    }

    private fun showFiveMinuteTip(millisUntilFinished: Long){
        runQuietly {
            // The quotient keeps the dividend's scale of 0, so the milliseconds are rounded to
            // whole seconds, half down: 300400 and 300500 give 300, while 300600 gives 301.
            val millis = BigDecimal(millisUntilFinished)
                .divide(BigDecimal(1000), RoundingMode.HALF_DOWN)
            //统计时设置为5分钟
            if (millis.compareTo(BigDecimal(300)) == 0 && RandomMatchTextState.instance.isInChatActivity()) {
                // Shown only while the user is still in the chat screen, on the current top
                // activity, under the tag string passed to show.
                val builder = YWAlertDialog.Builder()
                builder.setTitleRes(R.string.vst_string_random_match_5m_tips)
                builder.setPositiveButton(R.string.vst_string_common_new_i_known, null)
                builder.create(true)
                    .show(AppContext.getTopActivity(), "vst_string_random_match_5m_tips")
            }
        }
    }

    /**
     * Fires on the tick whose remaining time rounds to exactly 30 seconds.
     */
    private fun showWaitTip(millisUntilFinished: Long) {
        runQuietly {
            val millis = BigDecimal(millisUntilFinished)
                .divide(BigDecimal(1000), RoundingMode.HALF_DOWN)
            if (millis.compareTo(BigDecimal(30)) == 0) {
                // The message tip is posted to the UI thread through Dispatcher.
                Dispatcher.runOnUiThread {
                    RandomMatchMessageManager.instance.showMessageTip(
                        RandomMatchTextState.instance.getUserId(),
                        AppContext.getString2(R.string.vst_string_random_match_chat_add_friend_wait_30s)
                    )
                }
            }
        }
    }

    /**
     * 开始计时
     * @param duration Long 时长 ms
     * @param step Long 时间步长 ms
     */
    fun startChatTimer(duration: Long, step: Long = 1000, chatMode: Boolean = false) {
        // Set right away, while the timer itself is swapped later on the UI thread.
        this.chatMode = chatMode
        Dispatcher.runOnUiThread {
            // Stops the previous timer so it can't keep publishing ticks alongside the new one.
            cancelTimer()
            countdownTimer = object : CountDownTimer(duration, step) {

                override fun onTick(millisUntilFinished: Long) {
                    // 统计聊天总时长
                    timerState.value = OnceHolder(RandomMatchChatTimeEvent(millisUntilFinished))
                    if (this@RandomMatchChatCountdown.chatMode){
                        showWaitTip(millisUntilFinished)
                    }else{
                        showFiveMinuteTip(millisUntilFinished)
                    }
                }

                // An event carrying 0 ms, unlike reset, which publishes a holder with null.
                override fun onFinish() {
                    //重置
                    timerState.value = OnceHolder(RandomMatchChatTimeEvent(0L))
                }
            }.apply { start() }
        }
    }

    /**
     * Unlike startChatTimer, this cancels on the calling thread.
     */
    fun reset() {
        cancelTimer()
        timerState.value = OnceHolder(null)
        chatMode = false
    }
}
