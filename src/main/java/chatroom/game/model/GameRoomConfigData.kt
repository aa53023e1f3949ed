/*
 * Gson wrapper for a config response: a numeric code plus a list of GameRoomConfigDetail entries.
 */
package chatroom.game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameRoomConfigData(
    @SerializedName("code") val code: Int,
    @SerializedName("list") val list: List<GameRoomConfigDetail>
)
