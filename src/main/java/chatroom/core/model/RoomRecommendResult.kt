/*
 * Pairs a response code with the parsed data_list entries.
 */
package chatroom.core.model

import com.google.gson.annotations.SerializedName

data class RoomRecommendResult(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data_list")
    val data: List<RoomRecommendItem>
)
