/*
 * Gson response carrying the task list and a Long value from _leftDur.
 */
package wallet.model

import com.google.gson.annotations.SerializedName


data class NewUserTasksResponse(
    @SerializedName("_taskList")
    val taskList: List<NewUserTask> = emptyList(),
    @SerializedName("_leftDur")
    val _leftDur: Long = 0
)
