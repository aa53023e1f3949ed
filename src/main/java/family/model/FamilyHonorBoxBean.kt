/*
 * Gson-mapped state of a family honor box: open counts, a status code, this week's and last week's
 * combat points, the reward pool and past openings.
 */
package family.model

import com.google.gson.annotations.SerializedName

data class FamilyHonorBoxBean(
    @SerializedName("_curOpenCnt")
    val curOpenCnt: Int,
    @SerializedName("_rewardList")
    val rewardList: List<FamilyHonorBoxReward>,
    @SerializedName("_rewardRecordList")
    val rewardRecordList: List<FamilyHonorBoxGetReward>,
    @SerializedName("_status")
    val status: Int,
    @SerializedName("_totalOpenCnt")
    val totalOpenCnt: Int,
    @SerializedName("_weekCombatPoints")
    val weekCombatPoints: Int,
    @SerializedName("_lastWeekCombatPoints")
    val lastWeekCombatPoints: Int
)
