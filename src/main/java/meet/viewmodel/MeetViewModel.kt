/*
 * Mirrors the manager's expected recording status into statusMediator and, whenever a status
 * carries record cards, restarts a one-second countdown on its curProgress. Each tick posts a
 * decremented copy; at zero the countdown stops and stopRecord runs on the main thread,
 * re-fetching the status that feeds the mediator again. The remaining fields hold room session
 * state for the UI.
 */
package meet.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events2.OnceHolder
import meet.manager.MeetManager
import meet.model.ExpectRecordCard
import meet.model.ExpectRecordStatus
import app.request.MeetRequest
import app.roomlabel.RoomLabelWrap
import scheduling.TaskScheduler
import java.util.concurrent.atomic.AtomicReference

class MeetViewModel: ViewModel() {

    val recordingLive = MeetManager.getRecommendList()

    val roomLive = MeetManager.roomMemberList

    private val participantsLive = MeetManager.getSwitchState()

    /** Set to OnceHolder(true) when a card was published from the editor, which then closes. */
    val cardsLive = MutableLiveData<OnceHolder<Boolean>>()

    private val uploadLive = MutableLiveData<ExpectRecordStatus?>()

    //录制状态中转
    val statusMediator = MediatorLiveData<ExpectRecordStatus>().apply {
        addSource(MeetManager.getExpectStatus()){ newStatus ->
            onStatusUpdate(this,newStatus)
        }
    }

    /**
     * Shared between the LiveData source on the main thread and the scheduler thread that
     * decrements progress.
     */
    private val latestStatus = AtomicReference<ExpectRecordStatus?>()

    private var timer: TaskScheduler? = TaskScheduler()

    var recordId: String? = ""

    var curCardIndex = 0

    var selectedIndex = 0

    var inviteCode = ""

    var session: RoomLabelWrap? = null

    var elapsedSeconds = 0

    private fun onStatusUpdate(data : MediatorLiveData<ExpectRecordStatus>, newStatus: ExpectRecordStatus){
        latestStatus.set(newStatus)
        // Statuses without cards leave any running countdown untouched.
        if (newStatus.recordCards.isNotEmpty()){
            stopTimer()
            timerDismissCard()
        }
        // Set after the countdown starts; its first tick runs immediately and may post a
        // decremented copy before this value.
        data.value = newStatus
    }
    //启动定时器开启倒计时 同步倒计时
    private fun timerDismissCard(){
        val scheduler = TaskScheduler()
        timer = scheduler
        scheduler.schedulePeriodic({
            val prev = latestStatus.get()
            if (prev != null && prev.curProgress > 0) {
                val next = prev.copy(curProgress = prev.curProgress - 1)
                // If a newer status arrived meanwhile, the swap fails and this tick posts nothing.
                // Example: progress 3 posts 2, 1 and 0 at 0 s, 1 s and 2 s, then stops at 3 s.
                if (latestStatus.compareAndSet(prev, next)) {
                    statusMediator.postValue(next)
                }
            } else {
                // 倒计时结束，停止录制
                stopTimer()
                // stopRecord sets LiveData values directly, so it must run on the main looper, not
                // the scheduler thread.
                Handler(Looper.getMainLooper()).post { stopRecord() }
            }
        },0,1000)
    }

    //停止倒计时 清除定时器
    private fun stopTimer(){
        timer?.shutdownExecutor()
        timer?.purgeExecutor()
        timer = null
    }

    fun stopRecord(){
        recordingLive.value = false
        MeetManager.fetchExpectStatus()
    }

    //清除会话记录
    fun clearSessionRoom(){
        session = null
        inviteCode = ""
    }

    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }

    fun leaveMeeting() {
        MeetRequest.queryMeetExpectSetting()
    }
}
