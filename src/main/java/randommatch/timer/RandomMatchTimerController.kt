/*
 * Publishes match countdown progress as a StateFlow, also exposed as LiveData. start posts to the
 * UI thread, which replaces any running countdown, sends a message with matchId and starts ticking
 * about once a second. Each tick writes an event built with 2, carrying matchId, remaining
 * milliseconds and flag. Finish or reset writes the event built with 1, which is also the initial
 * value, and every value is wrapped in a new OnceHolder.
 */
package randommatch.timer

import android.os.CountDownTimer
import androidx.lifecycle.asLiveData
import app.events2.OnceHolder
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import kotlinx.coroutines.flow.MutableStateFlow
import message.c2c.model.ChatRandomMatchTimerEvent

/**
 * 匹配计时器
 */
class RandomMatchTimerController {

    val eventFlow = MutableStateFlow(OnceHolder(ChatRandomMatchTimerEvent(1)))
    val eventLiveData = eventFlow.asLiveData()

    private var timer: CountDownTimer? = null

    private fun cancelTimer() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    private class TimerTickCountdown(millisInFuture: Long, private val controller: RandomMatchTimerController, private val matchId: Int, private val flag: Boolean) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Remaining time counts down by roughly 1000 ms per tick, and ticks run on the UI
            // thread where start created the timer.
            controller.eventFlow.value = OnceHolder(ChatRandomMatchTimerEvent(2, matchId, millisUntilFinished, flag))
        }

        override fun onFinish() {
            controller.eventFlow.value = OnceHolder(ChatRandomMatchTimerEvent(1))
        }
    }

    private fun startCountdown(matchId: Int, millisInFuture: Long, flag: Boolean) {
        cancelTimer()
        // The timer is built before the message and started after it, so ticking begins only once
        // that call returns.
        timer = TimerTickCountdown(millisInFuture, this, matchId, flag)
        MessageProxy.sendMessage(40720004, matchId)
        timer?.start()
    }

    fun start(matchId: Int, flag: Boolean, millisInFuture: Long) {
        Dispatcher.runOnUiThread {
            startCountdown(matchId, millisInFuture, flag)
        }
    }

    /**
     * Unlike start, reset cancels on the calling thread, and it restores the initial event even
     * when no countdown was running.
     */
    fun reset() {
        cancelTimer()
        eventFlow.value = OnceHolder(ChatRandomMatchTimerEvent(1))
    }
}
