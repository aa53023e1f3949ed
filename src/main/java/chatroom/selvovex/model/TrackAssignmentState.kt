/*
 * Same pairing as TrackAssignment, but with a nullable HorseConfigData instead.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep

@Keep
data class TrackAssignmentState(
    val trackNumber: Int,
    val middleHorse: HorseConfigData?
)
