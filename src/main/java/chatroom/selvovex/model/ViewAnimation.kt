/*
 * Holds one view's progress through timed phases, plus its track, rank and horse id.
 */
package chatroom.selvovex.model

import android.view.View

import androidx.annotation.Keep

/**
 * totalPhaseTime defaults to the sum of phaseTimes, e.g. [1000, 2000] gives 3000; copy() keeps the
 * old total unless it is passed too.
 */
@Keep
data class ViewAnimation(
    val view: View,
    val phaseTimes: List<Long>,  // 各阶段时间
    var currentPhase: Int = 0,
    var phaseStartTime: Long = 0,
    var currentDistance: Float = 0f,
    var lastPhaseSpeed: Float = 0f,
    val totalPhaseTime: Long = phaseTimes.sum(),
    var trackNumber: Int = 0,
    var rank: Int = 0,
    var horseId: Int = 0
)
