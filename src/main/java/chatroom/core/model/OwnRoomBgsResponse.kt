/*
 * Gson-mapped list of room backgrounds read from the "_list" key.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OwnRoomBgsResponse(
    @SerializedName("_list")
    val list: List<RoomBackground> = emptyList()
)
