/*
 * Wraps the couple-house network calls in keyed transactions. queryCoupleInfo runs on the main
 * dispatcher, fills defaults through CpHouseDefaults and calls back only on code 0.
 * queryCpValueLimit runs on the IO dispatcher, so its callback is on a background thread. Failures
 * produce no callback.
 */
package couple.cphouse

import couple.model.CpValueLimit
import app.apiurl.requestTransaction
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.lmkit.utils.Combo2
import app.coroutine.launchOrNull
import couple.model.QueryCoupleBean
import app.chat.util.CoupleState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.request.CoupleApi

class CpHouseRequest {
    companion object {
        private const val TRANSACTION_QUERY_HONOR = "TRANSACTION_KEY_CP_HOUSE_QUERY_COUPLE"
        private const val TRANSACTION_QUERY_VALUE_LIMIT = "TRANSACTION_KEY_CP_HOUSE_QUERY_CP_VALUE_LIMIT"
    }

    fun queryCoupleInfo(userId: Int, peerId: Int, callback: SimpleCPPRequestCallback<QueryCoupleBean>) {
        // Main.immediate skips re-dispatch when already on the main thread, and onSuccess runs on
        // main either way.
        GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
            val response: Combo2<Int, QueryCoupleBean>? = requestTransaction(TRANSACTION_QUERY_HONOR) {
                CoupleState.queryHonorWithPeer(userId, peerId)
            }

            if (response != null && response.v1 == 0) {
                callback.onSuccess(CpHouseDefaults.applyDefaults(response.v2))
            }
        }
    }

    fun setCoupleStatus(userId: Int, peerId: Int) {
        CoupleApi.queryCoupleAccompanyFrequency(userId, peerId)
    }

    fun queryCpValueLimit(coupleId: Long, callback: SimpleCPPRequestCallback<List<CpValueLimit>>) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val response: Combo2<Long, Any>? = requestTransaction(TRANSACTION_QUERY_VALUE_LIMIT) {
                CoupleApi.queryCoupleValueLimit(coupleId)
            }

            // A reply is accepted only when its first value echoes the requested couple id. A
            // non-list payload yields an empty list.
            if (response != null && response.v1 == coupleId) {
                // The reply carries the limits of the couple as a list of CpValueLimit.
                callback.onSuccess((response.v2 as? List<*>)?.filterIsInstance<CpValueLimit>() ?: emptyList())
            }
        }
    }
}
