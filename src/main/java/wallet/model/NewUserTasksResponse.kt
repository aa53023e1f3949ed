package wallet.model

import com.google.gson.annotations.SerializedName

import pe.CollectionUtils2

/**
 * The remaining duration here is a Long, while each task's leftDur is an Int.
 */
data class NewUserTasksResponse(
    @SerializedName("_taskList")
    val taskList: List<NewUserTask> = CollectionUtils2.emptyList(),
    @SerializedName("_leftDur")
    val _leftDur: Long = 0
)
