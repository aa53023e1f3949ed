/*
 * Gson model of a failed join, carrying the room id from "_lastRoomID", or 0 when absent.
 */
package chatroom.roulette.model.result

import com.google.gson.annotations.SerializedName

data class RouletteJoinFailResult(
	@SerializedName("_lastRoomID") val lastRoomID: Int = 0
)
