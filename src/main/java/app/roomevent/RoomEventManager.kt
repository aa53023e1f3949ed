/*
 * Keeps the list of room activities that are running now and that the signed-in user qualifies
 * for, and publishes it through a LiveData that views observe. fetchRoomEvents asks the web API
 * for the activities on the main dispatcher. publishActive then filters them by time window and by
 * the limit check before posting. Dismissed activity ids are kept apart in a concurrent map, which
 * dismiss writes and isDismissed reads.
 */
package app.roomevent

import api.web.ResultCallback
import api.web.chatroom.ChatRoomActivityWebAPI
import app.analytics.UserHonorCache
import app.apiurl.awaitCallback
import app.coroutine.launchOrNullWithDefaults
import androidx.lifecycle.MutableLiveData
import chatroom.core.model.event.RoomEvent
import chatroom.core.model.event.RoomEventResult
import cn.velmeria.common.torvedor.base.manager.MasterManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import java.util.concurrent.ConcurrentHashMap

object RoomEventManager {
    private val dismissedIds = ConcurrentHashMap<Int, Boolean>()
    val roomEvents = MutableLiveData<List<RoomEvent>?>()

    /**
     * Timestamps are taken as seconds and scaled to milliseconds, so an event with beginTimestamp
     * 1000 counts as started only once the clock is strictly past 1,000,000 ms.
     */
    private fun RoomEvent.hasStarted(): Boolean {
        return System.currentTimeMillis() - beginTimestamp * 1000L > 0
    }

    private fun RoomEvent.hasEnded(): Boolean {
        return endTimestamp * 1000L - System.currentTimeMillis() < 0
    }

    /**
     * A null event passes, and only events with isLimit equal to 1 are gated. A gated event passes
     * when either the user's online minutes or wealth meets its limit, so 30 minutes against a
     * limit of 60 still passes if wealth 500 meets a limit of 400.
     */
    private fun RoomEvent?.passesLimit(): Boolean {
        if (this == null) return true

        if (this.isLimit != 1) return true

        val honor = UserHonorCache.getHonor(MasterManager.getMasterId())

        return honor.onlineMinutes >= onlineGradeLimit || honor.wealth >= wealthValueLimit
    }

    private fun RoomEvent?.isActive(): Boolean {
        if (this == null) return false

        return hasStarted() && !hasEnded()
    }

    private fun publishActive(result: RoomEventResult?) {
        // A null result, a null list or an empty list returns without posting, so observers keep
        // the last published list.
        result ?: return
        val events = result.activityInfos ?: return
        if (events.isEmpty()) return
        val activeRoomEvents = events.filter { it.isActive() && it.passesLimit() }
        roomEvents.postValue(activeRoomEvents)
    }

    /**
     * Only true is ever stored, and isDismissed reports false for any id never passed here.
     */
    fun dismiss(id: Int) {
        dismissedIds[id] = true
    }

    fun fetchRoomEvents(): Job? {
        return GlobalScope.launchOrNullWithDefaults(context = Dispatchers.Main, block = {
            awaitCallback<RoomEventResult> { resultCallback: ResultCallback ->
                ChatRoomActivityWebAPI.fetchRoomActivity(resultCallback)
            }?.let { publishActive(it) }
        })
    }

    fun isDismissed(id: Int): Boolean {
        return dismissedIds[id] ?: false
    }
}
