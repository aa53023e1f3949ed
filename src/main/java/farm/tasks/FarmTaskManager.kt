/*
 * Keeps the daily farm task list in tasksFlow. refresh and receiveReward only send requests, and
 * their replies arrive as calls to onTaskList, onTaskState and onTaskReward. Each of these
 * handlers drops the update when the code is not OK or the result is null. Init and re-login
 * trigger a refresh, and reset empties the list.
 */
package farm.tasks

import app.coroutine2.CoroutineScopeHolder
import app.request.FarmRequest
import farm.model.task.FarmTask
import farm.model.task.FarmTaskResult
import farm.model.task.FarmTaskRewardResult
import farm.model.task.FarmTaskStateResult
import farm.model.task.FarmTaskStatus
import farm2.ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's daily farm tasks: the list the server last sent, moved on by its state notices and by
 * the rewards taken.
 */
class FarmTaskManager(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    val tasksFlow = MutableStateFlow<List<FarmTask>>(emptyList())

    fun refresh() {
        FarmRequest.getFarmTaskList()
    }

    fun receiveReward(taskId: Int) {
        FarmRequest.getFarmTaskReward(taskId)
    }

    fun onTaskList(code: Int, result: FarmTaskResult?) {
        if (ErrorCodes.isOk(code) && result != null) {
            // The whole list is replaced, so any status set earlier by state or reward replies is
            // overwritten.
            tasksFlow.value = result.tasks
        }
    }

    fun onTaskState(code: Int, result: FarmTaskStateResult?) {
        if (!ErrorCodes.isOk(code) || result == null) return
        // Only the task with a matching taskID gets the new status and counts; an unknown taskID
        // leaves every entry as it was.
        tasksFlow.value = tasksFlow.value.map {
            if (it.taskID == result.taskID) {
                it.copy(taskStatus = result.taskStatus, curCnt = result.curCnt, totalCnt = result.totalCnt)
            } else {
                it
            }
        }
    }

    fun onTaskReward(code: Int, result: FarmTaskRewardResult?) {
        if (!ErrorCodes.isOk(code) || result == null) return
        tasksFlow.value = tasksFlow.value.map {
            // A taken reward marks the matching task RECEIVED and keeps its counts.
            if (it.taskID == result.taskID) it.copy(taskStatus = FarmTaskStatus.RECEIVED.nativeInt) else it
        }
    }

    override fun onInit() {
        refresh()
    }

    override fun onReLogin() {
        refresh()
    }

    override fun onReset() {
        tasksFlow.value = emptyList()
    }
}
