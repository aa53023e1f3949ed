/*
 * Gson model of one granted reward, read from underscore-prefixed JSON keys rather than the
 * snake_case keys of PetRewardListData.
 */
package pet.model

import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("_cfgID")
    val cfgID: Int,
    @SerializedName("_rewardCnt")
    val rewardCnt: Int,
    @SerializedName("_rewardDuration")
    val rewardDuration: Int,
    @SerializedName("_rewardID")
    val rewardID: Int,
    @SerializedName("_rewardType")
    val rewardType: Int
)
