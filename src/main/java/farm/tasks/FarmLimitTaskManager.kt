package farm.tasks

import app.coroutine2.CoroutineScopeHolder
import app.request.FarmRequest
import farm.model.task.FarmLimitTask
import farm.model.task.FarmTaskRecommendUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's limited-time farm tasks. They are asked for when the user logs in; the reply (and
 * every later change the server pushes) is handed in through setLimitTasks.
 */
class FarmLimitTaskManager(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    private var limitTasks: List<FarmLimitTask> = emptyList()

    /** The users the limited-time task suggests to befriend. */
    val recommendUsersFlow = MutableStateFlow<List<FarmTaskRecommendUser>>(emptyList())

    /** When the suggested users may be asked for again (server time, seconds). */
    var recommendRefreshDT: Int = 0
        private set

    fun getLimitTasks(): List<FarmLimitTask> = limitTasks

    fun setRecommendUsers(refreshDT: Int, users: List<FarmTaskRecommendUser>) {
        recommendRefreshDT = refreshDT
        recommendUsersFlow.value = users
    }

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
        recommendRefreshDT = 0
        recommendUsersFlow.value = emptyList()
    }
}
