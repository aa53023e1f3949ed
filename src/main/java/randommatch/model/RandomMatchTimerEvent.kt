/*
 * Carries a match timer state and its countdown in milliseconds, plus a text form of the countdown
 * in seconds.
 */
package randommatch.model

import java.math.BigDecimal
import java.math.RoundingMode

data class RandomMatchTimerEvent(
    val state: Int,
    val countdown: Long = 0,
    val isMyOpenGame: Boolean = false
) {
    // 计时状态
    companion object {
        const val GAME_STATE_PENDING = 1
        const val GAME_STATE_PROGRESS = 2
    }
    val durationMsg: String
        get() {
            // The quotient keeps the scale of the countdown, which is zero, so 2500 gives "2" and
            // 2600 gives "3".
            return BigDecimal(countdown).divide(BigDecimal(1000), RoundingMode.HALF_DOWN).toString()
        }
}
