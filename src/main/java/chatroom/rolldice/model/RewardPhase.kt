/*
 * Mutable Gson model of one reward step; properties rewardCount and rewardState read from the JSON
 * keys rewardCnt and state.
 */
package chatroom.rolldice.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RewardPhase(
    @SerializedName("step")
    var step: Int = 0,

    @SerializedName("rewardCnt")
    var rewardCount: Long = 0,

    @SerializedName("state")
    var rewardState: Int = 0,

    @SerializedName("needBet")
    var needBet: Long = 0
)
