/*
 * Holds one task's state, remaining duration, progress counts and reward, parsed by Gson from
 * underscore-prefixed JSON keys.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so JSON keys that are absent read as zero.
 */
data class TaskListSub(
        @SerializedName("_taskID")
        val taskID: Int = 0,
        @SerializedName("_taskState")
        val taskState: Int = 0,
        @SerializedName("_leftDur")
        val leftDur: Long = 0,
        @SerializedName("_curCnt")
        val curCnt: Int = 0,
        @SerializedName("_totalCnt")
        val totalCnt: Int = 0,
        @SerializedName("_rewardCnt")
        val rewardCnt: Int = 0,
        @SerializedName("_moneyType")
        val moneyType: Int = 0
)
