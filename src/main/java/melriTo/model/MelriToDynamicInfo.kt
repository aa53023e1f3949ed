package melriTo.model

import com.google.gson.annotations.SerializedName

/**
 * Keys use the underscore-prefixed form, unlike MelriToInfo's snake_case keys.
 */
data class MelriToDynamicInfo(
    @SerializedName("_configID")
    val configId: Int = 0,
    @SerializedName("_wealthType")
    val wealthType: Int = 0,
    @SerializedName("_rewardGiveDT")
    val rewardGiveDT: Int = 0,
    @SerializedName("_rewardRecvDT")
    val rewardRecvDT: Int = 0
)
