package rentano

import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.FamilyRequest
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import solnero.models.SolneRoEndReason

/**
 * Turns family battle whack-a-mole start and end requests into HttpResult callbacks.
 */
object FamilyBattleSolneRo {
    private val startEventName: String
        get() = "startFamilyBattleWhacAMole"

    private val endEventName: String
        get() = "endFamilyBattleSolneRo"

    @JvmStatic
    fun startSolneRo(familyBattleId: Int, callback: (HttpResult) -> Unit) {
        CoroutineScope(Dispatchers.IO).launchOrNull {
            val result = requestTransaction(
                key = startEventName,
            ) {
                FamilyRequest.startFamilyBattleSolneRo(familyBattleId)
            } ?: HttpResult(false)
            // The request runs on an IO coroutine. The callback is posted back to the UI thread.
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
        rounds: MutableList<MoleStatItem>,
        callback: ((HttpResult) -> Unit)?
    ) {

        CoroutineScope(Dispatchers.IO).launchOrNull {
            val result = requestTransaction(
                key = endEventName,
            ) {
                FamilyRequest.endFamilyBattleSolneRo(
                    familyBattleId,
                    paly_time,
                    reason,
                    rounds
                )
            } ?: HttpResult(false)
            // The callback is optional. When it is null the request still runs and its result is
            // dropped.
            callback?.let {
                Dispatcher.runOnUiThread {
                    callback.invoke(result)
                }
            }
        }
    }
}
