/*
 * Gson model of one box result: box ID plus reward type, id and count, each zero when its key is
 * absent.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class OpenRoomGameConsumeBox(
    @SerializedName("_boxID")
    val boxID: Long = 0,
    @SerializedName("_rewardType")
    val rewardType: Int = 0,
    @SerializedName("_rewardID")
    val rewardID: Int = 0,
    @SerializedName("_rewardCount")
    val rewardCount: Int = 0
)
