/*
 * Turns the game's step stream into the RAISE countdown text. Each RAISE step with a nonzero count
 * restarts the ticker from that count, and the ticker lowers remainingSeconds by one per tick.
 * combine then maps the current seconds and step into the shown text, which is exposed as
 * LiveData. remainingSeconds is written both by the init collector and by tick.
 */
package chatroom.roulette.game.raisecountdown

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import client.ClientHolder
import cn.velmeria.pengpeng.R
import app.context.AppContext
import app.coroutine.launchOrNull
import farm.Debouncer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.refresh.state.RefreshState

/**
 * RAISE 阶段倒计时
 * 1.游戏状态为 RAISE 且秒数不为 0 时，重新开始每秒递减的倒计时
 * 2.剩余秒数等于初始秒数时显示提示文案，否则显示秒数，为 0 时不显示
 */
class RouletteGameRaiseCountDownViewModel : ViewModel() {

    private val remainingSeconds = MutableStateFlow(0)
    private val ticker = Debouncer()

    private val gameState = ClientHolder.game.step

    /**
     * This is recomputed whenever either flow emits. Outside RAISE, or at a count of 0, it yields
     * an empty string; for example, a count of 3 with a non-RAISE step gives "".
     */
    private val countFlow: Flow<String> = combine(remainingSeconds, gameState) { count, state ->
        return@combine if (state.second == RefreshState.RAISE && count != 0) {
            formatCount(count)
        } else {
            ""
        }
    }

    val displayText: LiveData<String> = countFlow.asLiveData()

    init {
        viewModelScope.launchOrNull {
            gameState.collect { state ->
                val (newCount, refreshState) = state
                // Steps outside RAISE, or with a zero count, leave the ticker and remainingSeconds
                // untouched, and only combine hides the text.
                if (newCount != 0 && refreshState == RefreshState.RAISE) {
                    // Stopping before resetting makes a new RAISE count restart the countdown from
                    // that count instead of continuing the old one.
                    stopCountDown()
                    remainingSeconds.value = newCount
                    startCountDown()
                }
            }
        }
    }

    private fun getActiveCountdown(): Int {
        val (count, state) = gameState.value
        return if (state == RefreshState.RAISE) count else 0
    }

    private fun formatCount(count: Int): String {
        val cd = getActiveCountdown()
        // The value equal to the step's own count shows the prompt instead of a number. With a
        // step of 10, the value 10 shows the prompt, and 9 down to 1 show digits.
        if (count == cd && cd != 0) {
            return AppContext.getString(R.string.vst_string_winner_game_please_raise)!!
        }
        return when {
            count != 0 -> count.toString()
            else -> ""
        }
    }

    private fun startCountDown() {
        ticker.start(0L, 1000L) {
            tick()
        }
    }

    private fun tick() {
        val old = remainingSeconds.value
        val next = old - 1
        // When the count goes from 1 to 0, the ticker is stopped and 0 is still stored, so combine
        // emits an empty string.
        if (next <= 0) {
            stopCountDown()
        }
        remainingSeconds.value = next
    }

    private fun stopCountDown() {
        ticker.stop()
    }

}
