/*
 * Gson-mapped record of one box opening: who opened it, when, and the rewards received.
 */
package family.model

import com.google.gson.annotations.SerializedName

data class FamilyHonorBoxGetReward(
    @SerializedName("_userID")
    val userId: Int,
    @SerializedName("_openDT")
    val openDt: Int,
    @SerializedName("_rewardList")
    val rewardList: List<FamilyHonorBoxReward>
)
