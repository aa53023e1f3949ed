/*
 * Runs the single random-match countdown and publishes its state as OnceHolder-wrapped
 * RandomMatchTimerEvent values through a StateFlow that is also exposed as LiveData. Code 1 is the
 * value at start, after reset and on finish, while each tick publishes code 2 with the remaining
 * milliseconds and the canCancel flag. startTimer replaces any running timer on the UI thread.
 */
package randommatch.countdown

import android.os.CountDownTimer
import androidx.lifecycle.asLiveData
import app.events2.OnceHolder
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import randommatch.model.RandomMatchTimerEvent

object RandomMatchTimer {

    private var countdownTimer: CountDownTimer? = null

    private val timerState = MutableStateFlow(OnceHolder(
        RandomMatchTimerEvent(1)))

    internal val timerLiveData = timerState.asLiveData()

    private fun cancelTimer() {
        countdownTimer?.let {
            it.cancel()
            countdownTimer = null
        }
    }

    /**
     * Returns the mutable flow itself, so callers can also write to it.
     */
    fun getTimerState() = timerState

    fun reset() {
        cancelTimer()
        timerState.value = OnceHolder(RandomMatchTimerEvent(1))
    }

    /**
     * canCancel is only passed along in each tick event.
     */
    fun startTimer(canCancel: Boolean, duration: Long, step: Long = 1000) {
        Dispatcher.runOnUiThread {
            cancelTimer()
            countdownTimer = object : CountDownTimer(duration, step) {

                override fun onTick(millisUntilFinished: Long) {
                    getTimerState().value = OnceHolder(
                        RandomMatchTimerEvent(2, millisUntilFinished, canCancel))
                }

                override fun onFinish() {
                    //重置
                    getTimerState().value = OnceHolder(RandomMatchTimerEvent(1))
                }
            }.apply { start() }
        }
    }
}
