/*
 * Gson payload identifying a room by ID and name, defaulting to zero and blank.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class NotifyGameBoxActive(
    @SerializedName("_roomID")
    val roomID: Long = 0,
    @SerializedName("_roomName")
    val roomName: String = ""
)
