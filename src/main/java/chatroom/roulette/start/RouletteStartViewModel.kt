/*
 * Feeds the start overlay by exposing the roulette step and a countdown value as LiveData. The
 * countdown restarts whenever the game step reports a nonzero value in START, then decrements
 * through countdownTimer with a 1000 ms period.
 */
package chatroom.roulette.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.coroutine.launchOrNull
import app.refresh.state.RefreshState
import client.ClientHolder
import farm.Debouncer
import kotlinx.coroutines.flow.MutableStateFlow

class RouletteStartViewModel : ViewModel() {

    private val stateFlow = ClientHolder.roulette.stepFlow
    val stateLiveData = stateFlow.asLiveData()

    private val resultFlow = ClientHolder.game.step

    private val countdownFlow = MutableStateFlow(0)
    private val countdownTimer = Debouncer()
    val countdownLiveData = countdownFlow.asLiveData()

    init {
        viewModelScope.launchOrNull {
            resultFlow.collect { (value, state) ->
                // Restart the countdown from each new start value
                if (value != 0 && state == RefreshState.START) {
                    // Stopping first lets startIfIdle begin a fresh run instead of keeping the
                    // previous timer.
                    stopCountdown()
                    countdownFlow.value = value
                    startCountdown()
                }
            }
        }
    }

    private fun startCountdown() {
        countdownTimer.startIfIdle(periodMs = 1000L) {
            val count = countdownFlow.value
            // Decrements down to 1 and then stops, so a start value of 3 shows 3, 2, 1 and the
            // flow stays at 1.
            if (count > 1) {
                countdownFlow.value = count - 1
            } else {
                stopCountdown()
            }
        }
    }

    private fun stopCountdown() {
        countdownTimer.stop()
    }
}
