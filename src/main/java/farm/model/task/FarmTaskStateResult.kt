package farm.model.task

import com.google.gson.annotations.SerializedName

/**
 * Server notice that a farm task moved on.
 */
data class FarmTaskStateResult(
    @SerializedName("_taskID")
    val taskID: Int = 0,
    @SerializedName("_taskStatus")
    val taskStatus: Int = 0,
    @SerializedName("_curCnt")
    val curCnt: Int = 0,
    @SerializedName("_totalCnt")
    val totalCnt: Int = 0
)
