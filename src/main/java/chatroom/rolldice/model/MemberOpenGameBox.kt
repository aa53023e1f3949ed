/*
 * Gson model of a member's box opening: box ID, reward type, id and count, and user ID, each zero
 * when absent.
 */
package chatroom.rolldice.model

import com.google.gson.annotations.SerializedName

data class MemberOpenGameBox(
    @SerializedName("_boxID")
    val boxID: Long = 0,
    @SerializedName("_rewardType")
    val rewardType: Int = 0,
    @SerializedName("_rewardID")
    val rewardID: Int = 0,
    @SerializedName("_rewardCount")
    val rewardCount: Int = 0,
    @SerializedName("_userID")
    val userId: Int = 0
)
