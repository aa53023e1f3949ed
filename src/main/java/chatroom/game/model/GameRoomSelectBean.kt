/*
 * Holds the game, room and user IDs as one immutable value.
 */
package chatroom.game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson maps keys such as _gameID onto these fields.
 */
@Keep
data class GameRoomSelectBean(
    @SerializedName("_gameID")
    val gameID: Int,
    @SerializedName("_roomID")
    val roomID: Int,
    @SerializedName("_userID")
    val userID: Int
)
