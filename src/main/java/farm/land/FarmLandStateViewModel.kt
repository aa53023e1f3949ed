package farm.land

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.request.FarmRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import farm.model.farm.FarmLandState
import farm2.ErrorCodes

/**
 * The state of the user's own farm for the entrances outside it (me page, discovery): whether
 * something is ripe, a mole digs or pests sit on a land. The state comes from
 * queryRecentPlantOverview and is shared by every screen; while something is pending, a screen
 * asks again when it is due (scheduleListenTask).
 */
class FarmLandStateViewModel : ViewModel() {

    companion object {
        /** At most one query per minute from the entrances. */
        private const val MIN_REFRESH_INTERVAL_MS = 60_000L

        private const val DEFAULT_LISTEN_DELAY_MS = 60_000L

        private val landState = MutableLiveData<FarmLandState?>()

        @Volatile
        private var lastRefreshTime = 0L

        /** Asks the server for the own farm's state. */
        @JvmStatic
        fun requestRefresh() {
            lastRefreshTime = SystemClock.elapsedRealtime()
            FarmRequest.queryRecentPlantOverview()
        }

        /** The reply of queryRecentPlantOverview. */
        @JvmStatic
        fun onLandState(code: Int, state: FarmLandState?) {
            if (ErrorCodes.isOk(code)) {
                landState.postValue(state)
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    private val listenTask = Runnable { requestRefresh() }

    /** The farm entrances show only for a logged-in user. */
    fun isEnabled(): Boolean = MasterManager.getMasterId() != 0

    /** The shared state; asks the server first when a query is due. */
    fun getLandState(): LiveData<FarmLandState?> {
        if (isEnabled() && isRefreshDue()) {
            requestRefresh()
        }
        return landState
    }

    fun getData(): LiveData<FarmLandState?> = getLandState()

    fun isRefreshDue(): Boolean =
        lastRefreshTime == 0L || SystemClock.elapsedRealtime() - lastRefreshTime >= MIN_REFRESH_INTERVAL_MS

    /** Asks for the state now and returns the LiveData that the reply goes to. */
    fun refresh(): LiveData<FarmLandState?> {
        if (isEnabled()) {
            requestRefresh()
        }
        return landState
    }

    /** Asks again when the state is expected to change (or after a minute). */
    fun scheduleListenTask(state: FarmLandState) {
        handler.removeCallbacks(listenTask)
        val delay = if (state.nextChangeLeftDT > 0) state.nextChangeLeftDT * 1000L else DEFAULT_LISTEN_DELAY_MS
        handler.postDelayed(listenTask, delay)
    }

    fun handleLandState(state: FarmLandState) {
        scheduleListenTask(state)
    }

    override fun onCleared() {
        handler.removeCallbacks(listenTask)
    }
}
