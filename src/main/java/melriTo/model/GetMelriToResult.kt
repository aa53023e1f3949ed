/*
 * Gson model of a reward result that maps underscore-prefixed JSON keys to four integer fields,
 * each defaulting to zero.
 */
package melriTo.model

import com.google.gson.annotations.SerializedName

data class GetMelriToResult(
    @SerializedName("_configID")
    val configID: Int = 0,
    @SerializedName("_wealthType")
    val wealthType: Int = 0,
    @SerializedName("_rewardType")
    val rewardType: Int = 0,
    @SerializedName("_rewardID")
    val rewardID: Int = 0
)
