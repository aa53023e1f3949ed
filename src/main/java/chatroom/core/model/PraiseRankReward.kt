/*
 * Gson-mapped reward entry pairing a reward id with its duration, both defaulting to 0.
 */
package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PraiseRankReward (
    @SerializedName("_rewardID")
    var rewardId : Int = 0,
    @SerializedName("_rewardDuration")
    var rewardDuration : Int = 0
)
