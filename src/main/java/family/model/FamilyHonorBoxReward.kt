/*
 * Gson-mapped honor box reward: family level, id, type, count, duration and value type.
 */
package family.model

import com.google.gson.annotations.SerializedName

data class FamilyHonorBoxReward(
    @SerializedName("_familyLevel")
    val familyLevel: Int,
    @SerializedName("_rewardCnt")
    val rewardCnt: Int,
    @SerializedName("_rewardDuration")
    val rewardDuration: Int,
    @SerializedName("_rewardID")
    val rewardID: Int,
    @SerializedName("_rewardType")
    val rewardType: Int,
    @SerializedName("_valueType")
    val valueType: Int
) {
    /**
     * Body properties are outside equals, hashCode and copy, and stay null until set.
     */
    var userId: Int? = null
    var openDt: Int? = null
}
