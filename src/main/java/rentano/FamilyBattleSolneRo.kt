/*
 * Wraps the two server calls of a family-battle mini game: starting it, and ending it with its
 * play time, end reason and rounds. Each call runs requestTransaction on the IO dispatcher keyed
 * by the event name, turns a null result into HttpResult(false), and hands the result to the
 * callback on the UI thread.
 */
package rentano

import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.FamilyRequest
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import solnero.models.SolneRoEndReason
import solnero.models.SolneRoRound

object FamilyBattleSolneRo {
    /**
     * Used as the transaction key for start requests.
     */
    val startEventName: String
        get() = "startFamilyBattleWhacAMole"

    val endEventName: String
        get() = "endFamilyBattleSolneRo"

    @JvmStatic
    fun startSolneRo(familyBattleId: Int, callback: (HttpResult) -> Unit) {
        CoroutineScope(Dispatchers.IO).launchOrNull {
            val result = requestTransaction(
                key = startEventName,
            ) {
                FamilyRequest.startFamilyBattleSolneRo(familyBattleId)
            } ?: HttpResult(false)
            Dispatcher.runOnUiThread {
                callback.invoke(result)
            }
        }
    }

    @JvmStatic
    fun endSolneRo(
        familyBattleId: Int,
        paly_time:Long,
        reason: SolneRoEndReason,
        rounds: List<SolneRoRound>,
        callback: ((HttpResult) -> Unit)?
    ) {

        CoroutineScope(Dispatchers.IO).launchOrNull {
            val result = requestTransaction(
                key = endEventName,
            ) {
                // The rounds are copied into a mutable list before they are passed to the request.
                FamilyRequest.endFamilyBattleSolneRo(
                    familyBattleId,
                    paly_time,
                    reason,
                    rounds.toMutableList()
                )
            } ?: HttpResult(false)
            // With a null callback the request still runs, but its result is discarded.
            callback?.let {
                Dispatcher.runOnUiThread {
                    callback.invoke(result)
                }
            }
        }
    }
}
