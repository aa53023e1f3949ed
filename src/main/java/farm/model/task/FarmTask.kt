package farm.model.task

import com.google.gson.annotations.SerializedName

/**
 * One daily farm task (getFarmTaskList): curCnt of totalCnt steps done, what it rewards and the
 * text that describes it.
 */
data class FarmTask(
    @SerializedName("_taskID")
    val taskID: Int = 0,
    @SerializedName("_taskStatus")
    val taskStatus: Int = 0,
    @SerializedName("_curCnt")
    val curCnt: Int = 0,
    @SerializedName("_totalCnt")
    val totalCnt: Int = 0,
    @SerializedName("_rewardType")
    val rewardType: Int = 0,
    @SerializedName("_rewardCnt")
    val rewardCnt: Int = 0,
    @SerializedName("_taskText")
    val taskText: String = ""
)
