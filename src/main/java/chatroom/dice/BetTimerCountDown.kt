/*
 * Android countdown timer that writes a new OnceHolder-wrapped BetTimerState into
 * RollDiceBetManager.timerStateFlow on every tick, and once more with countdown 0 on finish, each
 * time carrying the state and total duration fixed at construction.
 */
package chatroom.dice

import android.os.CountDownTimer
import app.events2.OnceHolder
import chatroom.rolldice.model.BetTimerState

class BetTimerCountDown(
    millisInFuture: Long,
    countDownInterval: Long,
    private val state: Int,
    private val totalTime: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        RollDiceBetManager.timerStateFlow.value = OnceHolder(
            BetTimerState(state = state, countdown = 0, duration = totalTime)
        )
    }

    override fun onTick(millisUntilFinished: Long) {
        RollDiceBetManager.timerStateFlow.value = OnceHolder(
            BetTimerState(state = state, countdown = millisUntilFinished, duration = totalTime)
        )
    }
}
