/*
 * Gson-mapped reward entry giving a reward's type, ID, count and duration, read from
 * underscore-prefixed keys.
 */
package chatroom.monster.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * All four fields default to 0 when their keys are absent.
 */
@Keep
data class MonsterBoxReward(
    @SerializedName("_rewardType")
    val rewardType: Int = 0,
    @SerializedName("_rewardID")
    val rewardID: Int = 0,
    @SerializedName("_rewardCnt")
    val rewardCnt: Int = 0,
    @SerializedName("_rewardDuration")
    val rewardDuration: Int = 0,
)
