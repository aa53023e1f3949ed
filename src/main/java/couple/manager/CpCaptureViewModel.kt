/*
 * Fetches couple info for one id, publishes the bean, and then drives a running counter that
 * starts from the bean's duration. On each run of the scheduled task, the counter is split into
 * day, hour, minute and second LiveData. Starting again replaces any running scheduler, and
 * stopTimer must be called to end the counting.
 */
package couple.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import couple.cphouse.CpHouseRequest
import couple.model.QueryCoupleBean
import scheduling.TaskScheduler

class CpCaptureViewModel : ViewModel() {

    private var timer: TaskScheduler? = null

    val days = MutableLiveData(0)
    val hours = MutableLiveData(0)
    val minutes = MutableLiveData(0)
    val seconds = MutableLiveData(0)

    private val repository = CpHouseRequest()
    val coupleLive = MutableLiveData<QueryCoupleBean>()

    fun startCapture(beQueryId: Int) {
        repository.queryCoupleInfo(beQueryId, 0, object : SimpleCPPRequestCallback<QueryCoupleBean>() {
            override fun onSuccess(bean: QueryCoupleBean) {
                // Responses whose beQueryID differs from the requested id are dropped, with no
                // publish and no timer change.
                if (bean.beQueryID != beQueryId) {
                    return
                }
                coupleLive.postValue(bean)
                // The lambda captures this var, so every task run keeps increasing the same count.
                var count = bean.duration
                // The old scheduler is stopped first, so only one task is left posting values.
                stopTimer()
                timer = TaskScheduler()
                timer!!.schedulePeriodic(
                    {
                        // The count increases before the split, so the first values shown are
                        // duration + 1.
                        count++

                        val day = count / 86400
                        // For example, a count of 90061 gives 1 day, 1 hour, 1 minute and 1
                        // second.
                        val hour = (count % 86400) / 3600
                        val minute = (count % 3600) / 60
                        val second = count % 60

                        // postValue is used so the task can publish from whatever thread the
                        // scheduler runs it on.
                        seconds.postValue(second)
                        minutes.postValue(minute)
                        hours.postValue(hour)
                        days.postValue(day)
                    }, 0, 1000
                )
            }
        })
    }

    /**
     * If no timer is running, nothing happens. Clearing the field lets a later start create a
     * fresh scheduler.
     */
    fun stopTimer() {
        timer?.let {
            it.shutdownExecutor()
            it.purgeExecutor()
            timer = null
        }
    }
}
