/*
 * Gson-mapped response pairing a result code with the room recommendation payload.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CurrentRoomRecommendModel(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val `data`: RoomRecommendData
)
