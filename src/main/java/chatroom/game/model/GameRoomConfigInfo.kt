/*
 * Pairs a response code with one GameRoomConfigDetail, read from the JSON keys code and info.
 */
package chatroom.game.model

import com.google.gson.annotations.SerializedName

data class GameRoomConfigInfo(

    @SerializedName("code")
    val code: Int,
    @SerializedName("info")
    val info: GameRoomConfigDetail

)
