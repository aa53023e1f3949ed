/*
 * Gson-mapped box-opening result giving the battle ID and the reward's type, ID and count; all
 * default to zero.
 */
package chatroom.obvanor.model

import com.google.gson.annotations.SerializedName

data class ObvaNorBoxOpenModel(
        @SerializedName("_battleID")
        val battleID: Long = 0L,
        @SerializedName("_rewardType")
        val rewardType: Int = 0,
        @SerializedName("_rewardID")
        val rewardID: Int = 0,
        @SerializedName("_rewardCnt")
        val rewardCnt: Int = 0
) {
}
