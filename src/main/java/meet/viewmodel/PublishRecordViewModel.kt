/*
 * Republishes each expected recording status, indexes its cards by prologueId, and then waits ten
 * seconds before asking the manager for a fresh status. Because every update restarts that wait, a
 * re-fetch only happens once no status has arrived for ten seconds.
 */
package meet.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import meet.manager.MeetManager
import meet.model.ExpectRecordCard
import meet.model.ExpectRecordStatus
import scheduling.TaskScheduler
import java.util.concurrent.ConcurrentSkipListMap

class PublishRecordViewModel : ViewModel() {
    val statusLive = MeetManager.getRecommendList()

    val cardsMediator = MediatorLiveData<ExpectRecordStatus>().apply {
        addSource(MeetManager.getExpectStatus()){ newStatus ->
            onStatusUpdate(this,newStatus)
        }
    }
    private val cardMap = ConcurrentSkipListMap<Long, ExpectRecordCard>()

    private fun onStatusUpdate(data : MediatorLiveData<ExpectRecordStatus>, newStatus: ExpectRecordStatus){
        data.value = newStatus
        cardMap.clear()
        // If two cards share a prologueId, the later one wins; the skip list keeps keys sorted.
        val newMap = newStatus.recordCards.associateBy { it.prologueId }
        cardMap.putAll(newMap)
        stopTimer()
        startTimer()
    }

    private var timer: TaskScheduler? = null

    fun startTimer(){
        // The null check prevents a second scheduler from being created while one is already
        // running.
        if (timer == null){
            timer = TaskScheduler().apply {
                schedulePeriodic({
                    // The first run is after 10 s, then every 10 s until stopTimer.
                    stopRecord()
                },10_000L,10_000L)
            }
        }
    }

    fun stopTimer(){
        timer?.shutdownExecutor()
        timer?.purgeExecutor()
        timer = null
    }

    fun stopRecord(){
        MeetManager.fetchExpectStatus()
    }

    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }
}
