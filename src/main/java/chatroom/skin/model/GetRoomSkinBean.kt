/*
 * Gson model carrying one skin ID, read from the JSON field _skinID.
 */
package chatroom.skin.model

import com.google.gson.annotations.SerializedName

class GetRoomSkinBean(
    @SerializedName("_skinID")
    val skinID: Int = 0
)
