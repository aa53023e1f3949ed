/*
 * Pairs a response code with config data that may be null.
 */
package chatroom.core.model

import com.google.gson.annotations.SerializedName

data class RecommendRoomCfgResult(
    @SerializedName("code")
    val code: Int,

    @SerializedName("data")
    val data: RecommendRoomCfgData?
)
