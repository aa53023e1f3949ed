/*
 * Holds a seat_id and user_id pair, with no further logic.
 */
package gift.model

data class GameUserSpeaker(
	val seat_id: Int,
	val user_id: Int
)
