/*
 * Pairs a track number with a MemberHorseChgData for that track, which may be null.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep

@Keep
data class TrackAssignment(
    val trackNumber: Int,
    val middleHorse: MemberHorseChgData?
)
