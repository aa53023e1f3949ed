/*
 * Keeps the family task list for one screen current. Loading fetches tasks on the IO dispatcher,
 * merges them with a config table, sorts them and appends a coin entry. Claiming a reward shows a
 * toast, then patches the one returned task in place or reloads the whole list. All updates use
 * postValue because the work runs off the main thread.
 */
package family.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.configtable.ConfigTableManager
import app.coroutine.launchOrNull
import app.request.FamilyRequest
import cn.velmeria.pengpeng.R
import family.FamilyRequests
import family.model.FamilyTask
import family.model.FamilyTasksResponse
import family.ui.FamilyTaskXmlTable
import kotlinx.coroutines.Dispatchers
import toast.ToastUtils

class FamilyTaskViewModel : ViewModel() {
    private val _tasks = MutableLiveData<List<FamilyTask>>(emptyList())

    fun loadTasks(familyMediaType: Int) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val result = requestTransaction<FamilyTasksResponse>(
                key = FamilyRequests.familyTasksKey(familyMediaType),
                retryAction = { FamilyRequest.getMyFamilyTaskList(familyMediaType) }
            )
            // A null result clears the list entirely, so not even the coin entry is shown.
            if (result != null) refreshTasks(result) else _tasks.postValue(emptyList());
        }
    }

    fun claimReward(familyMediaType: Int, task: FamilyTask) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val result = requestTransaction<HttpResult>(
                key = FamilyRequests.familyTaskRewardKey(familyMediaType, task.taskID),
                retryAction = {
                    FamilyRequest.getFamilyTaskReward(
                        familyMediaType, task.taskID
                    )
                }
            )
            if (result?.isSuccess == true) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_toast_get_task_reward_success)
                // If the response carries no task or the table is unavailable, the whole list is
                // reloaded instead of patched.
                val updatedTask = result.obj as FamilyTask?
                val table =
                    ConfigTableManager.getTable(FamilyTaskXmlTable::class.java) as FamilyTaskXmlTable?
                if (updatedTask != null && table != null) {
                    replaceTask(updatedTask, table)
                } else {
                    loadTasks(familyMediaType)
                }
            }
        }
    }

    private fun replaceTask(task: FamilyTask, table: FamilyTaskXmlTable) {
        val snapshot = _tasks.value ?: emptyList()
        // Only the entry whose taskID matches is swapped for the merged task, and mapNotNull drops
        // it if mergeTask returns null. Other entries, including the coin entry, are kept as they
        // are.
        val newTasks = snapshot.mapNotNull {
            if (task.taskID == it.taskID) table.mergeTask(task) else it
        }
        _tasks.postValue(newTasks)
    }

    private fun refreshTasks(response: FamilyTasksResponse) {
        val tempTasks = ArrayList<FamilyTask>()

        val taskList = response.taskList
        // When the list is null or empty, or no table is found, the result holds only the coin
        // entry.
        if (taskList != null && taskList.isNotEmpty()) {
            val table = ConfigTableManager.getTable(FamilyTaskXmlTable::class.java) as FamilyTaskXmlTable?
            if (table != null) {
                response.compose()
                tempTasks.addAll(table.mergeTasks(response.taskList))
                tempTasks.sort()
            }
        }
        // The coin entry is added after sorting, so it always ends up last.
        tempTasks.add(createCoinTask(response.coinCombatPoint))
        _tasks.postValue(tempTasks)
    }

    private fun createCoinTask(coinCombatPoint: Long): FamilyTask {
        return FamilyTask(taskID = -1).apply {
            this.coinCombatPoint = coinCombatPoint
        }
    }

    /**
     * The mutable LiveData itself is returned, not a read-only view.
     */
    val tasks: MutableLiveData<List<FamilyTask>>
        get() = _tasks
}
