/*
 * Gson-mapped task list result whose list and remaining duration default to empty and zero.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class GetRookieTaskListResult(
    /**
     * 任务列表，没有任务的时候为空列表
     */
    @SerializedName("_taskList")
    val taskList: List<TaskListSub> = emptyList(),
    /**
     * 剩余时间
     */
    @SerializedName("_leftDur")
    val leftDur: Long = 0
)
