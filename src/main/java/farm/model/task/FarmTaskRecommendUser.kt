package farm.model.task

/**
 * A user the farm's limited-time task suggests to add as a friend, with the progress of that task.
 */
data class FarmTaskRecommendUser(
    val peerId: Int,
    val curCnt: Int,
    val totalCnt: Int
)
