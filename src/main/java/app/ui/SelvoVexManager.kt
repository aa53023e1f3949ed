/*
 * Routes game events into SelvoVexDataStore and SelvoVexStateHolder, and keeps the local start
 * time of a running race. onRaceState picks the work for each step (clearing member changes,
 * back-dating or resetting the start time, setting up bets) and then passes the state on.
 * fetchRank asks for a track's rank on the IO dispatcher and calls back on the main thread.
 */
package app.ui

import android.os.SystemClock

import api.web.HttpResult

import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.SelvoVexRequests

import chatroom.selvovex.model.SelvoVexGameResult
import chatroom.selvovex.model.MemberHorseChg
import chatroom.selvovex.model.MemberSelvoVexState

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

object SelvoVexManager {
    @Volatile
    private var startTimeMillis: Long = 0L
    /**
     * Thread-safe list handed out by getEntries and emptied by reset.
     */
    private val entries = CopyOnWriteArrayList<Any>()

    @JvmStatic
    fun reset() {
        entries.clear()
        startTimeMillis = 0L
    }

    @JvmStatic
    fun onMemberChange(change: MemberHorseChg?) {
        SelvoVexDataStore.setMemberHorseChg(change)
    }

    @JvmStatic
    fun onGameResult(result: SelvoVexGameResult) {
        SelvoVexDataStore.setGameResult(result)
    }

    @JvmStatic
    fun onRaceState(memberSelvoVexState: MemberSelvoVexState) {
        if (memberSelvoVexState.step == 1) SelvoVexDataStore.memberChgFlow.value = null

        // Only step 3 keeps a start time. Every other step calls reset, which also empties entries
        // and sets the start time to 0.
        if (memberSelvoVexState.step == 3) {
            // Back-date the start time by the seconds already passed
            startTimeMillis = SystemClock.elapsedRealtime() - memberSelvoVexState.timePassed * 1000
        } else {
            reset()
        }

        if (memberSelvoVexState.step == 4) BetAmountManager.init()

        // Runs last, after all the step-specific work above.
        SelvoVexStateHolder.updateState(memberSelvoVexState)
    }

    fun getEntries(): CopyOnWriteArrayList<Any> = entries
    fun getStartTime(): Long = startTimeMillis

    fun fetchRank(trackNO: Int, callback: ((Int?) -> Unit)?) {
        launchOrNull(GlobalScope, Dispatchers.IO) {
            // The key joins the subscribe key and the track number with an underscore, the same
            // format sendRoundResult ends with its round id. A null result is treated as a
            // failure.
            val res = requestTransaction(
                TransactionKeys.subscribeSelvoVexGameKey() + "_" + trackNO,
                retryAction = { SelvoVexRequests.subscribeSelvoVex(trackNO) }
            ) ?: HttpResult(false)
            withContext(Dispatchers.Main) {
                // On failure the callback is never invoked; on success it may still receive null.
                if (res.isSuccess) {
                    val rank = res.`object` as Int?
                    callback?.invoke(rank)
                }
            }
        }
    }
}
