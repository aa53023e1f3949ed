/*
 * Fetches the current ornament's value from the server and posts the matching NobleLevel from the
 * config table into a caller's LiveData. queryNobleLevel runs the request as a transaction keyed
 * by ornament id on the main dispatcher, and the synchronized ornament id is stored separately
 * from that flow.
 */
package app.analytics

import androidx.lifecycle.MutableLiveData
import app.apiurl.requestTransaction
import app.config.NobleLevelManager
import app.configtable.ConfigTableManager
import app.coroutine.launchOrNull
import logging.Logger2
import app.request.OrnamentRequests
import cn.velmeria.lmkit.utils.Combo2
import common.configtable.model.NobleLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

object OrnamentManager {
    private var currentOrnamentId = 0
    @Synchronized
    fun getOrnamentId(): Int = currentOrnamentId
    @Synchronized
    fun setOrnamentId(ornamentId: Int) { currentOrnamentId = ornamentId }
    
    fun queryNobleLevel(ornamentId: Int, nobleLevelLiveData: MutableLiveData<NobleLevel>, callback: (() -> Unit)?) {
        // LiveData.value may only be set on the main thread.
        val dispatcher = Dispatchers.Main.immediate
        GlobalScope.launchOrNull(dispatcher) {
            val transactionKey = buildQueryKey(ornamentId)
            val response = requestTransaction(transactionKey) {
                OrnamentRequests.queryCurOrnament(ornamentId)
            } as Combo2<Int, Number>?
            callback?.invoke()
            // The callback above has already run, whether or not a response arrived.
            if (response != null) {
                val table = ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?
                if (table != null && response.v1 == 0) {
                    // Reached only when v1 is 0 and the table exists; v2 is read as the ripple id,
                    // and other codes leave the LiveData unchanged.
                    val nobleLevel = table.getNobleLevelByRippleId(response.v2.toInt())
                    Logger2.info("getNobleLevelByRippleId  ", nobleLevel.level.toString() + "   " + nobleLevel.title)
                    nobleLevelLiveData.value = nobleLevel
                }
            }
        }
    }
    fun buildQueryKey(id: Int): String {
        // For example, id 7 gives QUERY_CUR_ORNAMENT_TRANSACTION_KEY_7, so each ornament id has
        // its own key.
        return "QUERY_CUR_ORNAMENT_TRANSACTION_KEY_$id"
    }
}
