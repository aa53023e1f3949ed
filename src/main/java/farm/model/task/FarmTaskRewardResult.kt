package farm.model.task

import com.google.gson.annotations.SerializedName

/**
 * Reply to getFarmTaskReward: the task whose reward was taken and what it gave.
 */
data class FarmTaskRewardResult(
    @SerializedName("_taskID")
    val taskID: Int = 0,
    @SerializedName("_rewardType")
    val rewardType: Int = 0,
    @SerializedName("_rewardCnt")
    val rewardCnt: Int = 0
)
