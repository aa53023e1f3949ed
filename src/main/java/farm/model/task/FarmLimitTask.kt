package farm.model.task

/**
 * One limited-time farm task of the user: curCnt of totalCnt steps done. name and order come from
 * the task table of the client config.
 */
data class FarmLimitTask(
    val taskId: Int = 0,
    var taskStatus: Int = 0,
    val curCnt: Int = 0,
    val totalCnt: Int = 0
) {
    var name: String = ""
    var order: Int = 0

    enum class State(val field: Int) {
        Undone(0),
        Done(1),
        Received(2)
    }
}
