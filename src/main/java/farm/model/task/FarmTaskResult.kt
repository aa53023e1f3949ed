package farm.model.task

import com.google.gson.annotations.SerializedName

/**
 * Reply to getFarmTaskList.
 */
data class FarmTaskResult(
    @SerializedName("_list")
    val tasks: List<FarmTask> = emptyList()
)
