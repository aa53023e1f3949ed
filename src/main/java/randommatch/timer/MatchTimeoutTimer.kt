/*
 * Enforces an overall 15-minute limit, 15 × 60 × 1000 = 900000 ms, per match. start posts to the
 * UI thread, which replaces any running countdown and sends a start message. An uninterrupted
 * countdown finishes the match and sends a time-up message, while cancel stops it silently.
 */
package randommatch.timer

import android.os.CountDownTimer
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import randommatch2.RandomMatchNotifier

/**
 * 总计时(15分钟)
 */
class MatchTimeoutTimer {

    private var timer: CountDownTimer? = null
    private val timeoutMillis: Long = 15 * 60 * 1000L
    private fun cancelTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    /********************** 定时器 **********************/

    private class TimeoutCountdown(private val matchId: Int, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            RandomMatchNotifier.finishMatch(matchId)
            // 发送时间到消息
            MessageProxy.sendMessage(40720009)
        }
    }

    private fun startCountdown(matchId: Int) {
        // Restarting discards the old countdown, so the earlier matchId is never finished by it.
        cancelTimer()
        timer = TimeoutCountdown(matchId, timeoutMillis).apply {
            start()
        }
        MessageProxy.sendMessage(40720008)
    }

    /********************** api **********************/

    fun start(matchId: Int) {
        Dispatcher.runOnUiThread {
            startCountdown(matchId)
        }
    }

    fun cancel() {
        cancelTimer()
    }
}
