/*
 * Gson model for a game room's channel, game package with its MD5, and server address.
 */
package chatroom.game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When _reason is absent, Gson still yields 0, which matches the Kotlin default.
 */
@Keep
data class GameRoomBean constructor(
    @SerializedName("_channelID")
    val channelID: Long,
    @SerializedName("_gameID")
    val gameID: Int,
    @SerializedName("_gamePacket")
    val gamePacket: String,
    @SerializedName("_gamePacketMD5")
    val gamePacketMD5: String,
    @SerializedName("_serverIP")
    val serverIP: String,
    @SerializedName("_serverPort")
    val serverPort: Int,
    @SerializedName("_reason")
    val reason: Int = 0
)
