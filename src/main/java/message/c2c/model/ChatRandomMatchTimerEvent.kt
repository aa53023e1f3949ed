/*
 * Holds a random-match countdown state and turns its millisecond countdown into a whole-second
 * string.
 */
package message.c2c.model

import java.math.BigDecimal
import java.math.RoundingMode

data class ChatRandomMatchTimerEvent(
    val state: Int,
    val userId: Int = 0,
    val countdown: Long = 0L,
    val isMyOpenGame: Boolean = false
) {
    companion object {
        const val GAME_STATE_PENDING = 1
        const val GAME_STATE_PROGRESS = 2
    }

    /**
     * The BigDecimal made from a Long has scale 0, and division keeps that scale, so 2500 gives
     * "2" and 2600 gives "3".
     */
    fun getDurationMsg(): String {
        val duration = BigDecimal(countdown)
        val dev = BigDecimal(1000)
        return duration.divide(dev, RoundingMode.HALF_DOWN).toString()
    }
}
