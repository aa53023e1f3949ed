/*
 * Immutable vibration setting that pairs a whole-number frequency with a fractional intensity.
 */
package chatroom.game.model

import androidx.annotation.Keep

@Keep
data class GameVibrate(
    val frequency: Long,
    val intensity: Double // 震动强度
)
