/*
 * Gson response wrapper holding a status code, -1 by default, and a list of room events.
 */
package chatroom.core.model.event

import com.google.gson.annotations.SerializedName

data class RoomEventResult(
    @SerializedName("code")
    val code: Int = -1,
    @SerializedName("activity_infos")
    val activityInfos: ArrayList<RoomEvent> = arrayListOf()
)
