/*
 * Fetches the rookie task list on the IO dispatcher, turns it into sorted NewUserTask items
 * through the NewUserTaskXmlTable config table, and posts them to tasksLiveData. The result's
 * remaining duration seeds a once-per-second countdown on a lazily created SecondTimer. Each tick
 * decrements leftDuration and posts the new value to countdownLiveData until it reaches 0. A null
 * or empty result posts an empty list and a zero countdown without touching the timer.
 * leftDuration is shared by loadTasks, the tick callback and setLeftDuration.
 */
package wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apiurl.GsonUtils
import app.apiurl.requestTransaction
import app.configtable.ConfigTableManager
import app.coroutine.launchOrNull
import app.request.TaskRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import mask.helper.SecondTimer
import task.model.TaskTransactionRequest
import wallet.model.GetRookieTaskListResult
import wallet.model.NewUserTask
import wallet.model.NewUserTasksResponse
import wallet.task.xml.NewUserTaskXmlTable

class NewUserTaskViewModel : ViewModel() {

    private val tasksLiveData = MutableLiveData<List<NewUserTask>>(emptyList())
    private val countdownLiveData = MutableLiveData(0L)
    private var leftDuration = 0L
    /**
     * The delegated property's getter is renamed so that on the JVM it does not clash with the
     * public getTimer() function.
     */
    @get:JvmName("timerHolder")
    private val timer by lazy {
        createTimer()
    }

    fun loadTasks() {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val key = TaskTransactionRequest.getKeyGetRookieTaskList()
            val result = requestTransaction<GetRookieTaskListResult>(key) {
                TaskRequest.getRookieTaskList()
            }
            // Tasks and the countdown are only set up when the result carries at least one task.
            if (result?.taskList != null && result.taskList.isNotEmpty()) {
                // Convert the result into the response model through a JSON round trip
                val response = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(result), NewUserTasksResponse::class.java)
                composeTasks(response)
                // leftDuration is set after the task list is posted and before the countdown
                // starts, so the first tick decrements the new value.
                leftDuration = result.leftDur
                startCountdown()
            } else {
                tasksLiveData.postValue(emptyList())
                countdownLiveData.postValue(0L)
            }
        }
    }

    fun getCountdownLiveData(): MutableLiveData<Long> = countdownLiveData

    fun getLeftDuration(): Long = leftDuration

    fun getTasksLiveData(): MutableLiveData<List<NewUserTask>> {
        return tasksLiveData
    }

    private fun composeTasks(response: NewUserTasksResponse){
        val list = ArrayList<NewUserTask>()
        // If the config table is missing, only a log line is written and an empty list is still
        // posted.
        if (!response.taskList.isNullOrEmpty()) {
            (ConfigTableManager.getTable(NewUserTaskXmlTable::class.java) as NewUserTaskXmlTable?)?.let { task->
                var tasks = task.composeTasks(response.taskList)
                Logger2.log("NewUserTaskViewModel", "composeTasks size is ${tasks?.size}")
                list.addAll(tasks)
                // Sorting uses the natural ordering that NewUserTask must provide as a Comparable.
                list.sort()
            } ?: run {
                Logger2.log("NewUserTaskViewModel", "NewUserTaskTable is null")
            }
        }
        tasksLiveData.postValue(list)
    }

    private fun startCountdown() {
        timer.destroy()
        timer.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                // Example: with leftDuration 3, the ticks post 2, then 1, then 0, and the third
                // tick schedules the timer's destruction; a starting value of 1 or less posts 0 on
                // the first tick.
                val num = leftDuration - 1

                if (num > 0) {
                    leftDuration = num
                    countdownLiveData.postValue(num)
                } else {
                    leftDuration = 0
                    countdownLiveData.postValue(0L)
                    // The timer is still walking its callbacks during this tick, so it is
                    // destroyed after the tick, not inside it.
                    viewModelScope.launch { timer.destroy() }
                }
            }
        })
        timer.start()
    }

    /**
     * Returns the single lazily created timer, building it on first use if needed.
     */
    fun getTimer(): SecondTimer = timer

    private fun createTimer() = SecondTimer()

    /**
     * A running countdown continues from this value on its next tick.
     */
    fun setLeftDuration(leftDur: Long) {
        leftDuration = leftDur
    }
}
