/*
 * Bet timer state with its remaining countdown and total duration, kept from shrinking.
 */
package chatroom.rolldice.model

import androidx.annotation.Keep

@Keep
data class BetTimerState(
    var state: Int,
    var countdown: Long, // 倒计时
    var duration: Long
)
