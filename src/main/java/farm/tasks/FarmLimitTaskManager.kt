package farm.tasks

import app.coroutine2.CoroutineScopeHolder
import app.request.FarmRequest
import farm.model.task.FarmLimitTask
import kotlinx.coroutines.CoroutineScope

/**
 * The user's limited-time farm tasks. They are asked for when the user logs in; the reply (and
 * every later change the server pushes) is handed in through setLimitTasks.
 */
class FarmLimitTaskManager(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    private var limitTasks: List<FarmLimitTask> = emptyList()

    fun getLimitTasks(): List<FarmLimitTask> = limitTasks

    fun setLimitTasks(tasks: List<FarmLimitTask>) {
        limitTasks = tasks.sortedBy { it.order }
    }

    override fun onInit() {
        FarmRequest.getFarmLimitTaskList()
    }

    override fun onReLogin() {
        FarmRequest.getFarmLimitTaskList()
    }

    override fun onReset() {
        limitTasks = emptyList()
    }
}
