/*
 * Wraps the couple-house network calls behind callbacks. queryCouple, queryCurrentOrnamentList,
 * queryMyOrnamentList and setCpOrnament each launch a coroutine in GlobalScope on the main
 * dispatcher and run their call through requestTransaction under a string key. Each call returns a
 * Combo2 whose v1 is a status code and whose v2 is the payload. The payload goes to the callback
 * only when v1 is 0. queryOrnaments and saveOrnaments hand their listener straight to
 * CoupleHttpApi without a transaction key.
 */
package couple.cphouse.house

import api.web.CoupleHttpApi
import api.web.ResultCallback
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.request.CoupleApi
import app.chat.util.CoupleState
import app.apiurl.requestTransaction
import cn.velmeria.lmkit.utils.Combo2
import couple.model.CpHouseMyOrnament
import couple.model.CpHouseUsingOrnament
import couple.model.CpHouseUsingOrnamentWrapper
import couple.model.QueryCoupleBean
class CpHouseRequests {

    companion object {
        /**
         * These three keys are fixed per kind of query, so two queryCouple calls with different
         * couple IDs run under the same key.
         */
        private const val TRANSACTION_KEY_CP_HOUSE_QUERY_MY_ORNAMENT_LIST = "TRANSACTION_KEY_CP_HOUSE_QUERY_MY_ORNAMENT_LIST"
        private const val TRANSACTION_KEY_CP_HOUSE_QUERY_CURRENT_ORNAMENT_LIST = "TRANSACTION_KEY_CP_HOUSE_QUERY_CURRENT_ORNAMENT_LIST"
        private const val TRANSACTION_KEY_CP_HOUSE_MAIN_QUERY_COUPLE = "TRANSACTION_KEY_CP_HOUSE_MAIN_QUERY_COUPLE"

        /**
         * Each ornament gets its own key. For example, ornament 3 gives
         * "TRANSACTION_KEY_CP_HOUSE_SET_CP_ORNAMENT_3", so requests for different ornaments are not
         * keyed together.
         */
        @JvmStatic
        fun getTransactionKey(ornamentId: Int): String {
            return "TRANSACTION_KEY_CP_HOUSE_SET_CP_ORNAMENT_$ornamentId"
        }
    }

    fun queryCouple(
        coupleID: Int,
        targetID: Int,
        callback: SimpleCPPRequestCallback<QueryCoupleBean>,
    ) {
        // Main.immediate starts the coroutine without a dispatch when the caller is already on the
        // main thread, and the callback is invoked on the main dispatcher. GlobalScope ties the
        // request to no caller lifecycle.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = requestTransaction<Combo2<Int, QueryCoupleBean>>(TRANSACTION_KEY_CP_HOUSE_MAIN_QUERY_COUPLE) {
                CoupleState.queryHonorWithPeer(coupleID, targetID)
            }
            // A null result or a non-zero code ends the coroutine silently, because these query
            // methods never call onFail.
            if (result != null && result.v1 == 0) {
                callback.onSuccess(result.v2)
            }
        }
    }

    fun queryCurrentOrnamentList(
        coupleID: Long,
        callback: SimpleCPPRequestCallback<CpHouseUsingOrnamentWrapper>,
    ) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = requestTransaction<Combo2<Int, CpHouseUsingOrnamentWrapper>>(TRANSACTION_KEY_CP_HOUSE_QUERY_CURRENT_ORNAMENT_LIST) {
                CoupleApi.queryCoupleCurOrnamentList(coupleID)
            }
            if (result != null && result.v1 == 0) {
                callback.onSuccess(result.v2)
            }
        }
    }

    fun queryMyOrnamentList(callback: SimpleCPPRequestCallback<List<CpHouseMyOrnament>>) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = requestTransaction<Combo2<Int, List<CpHouseMyOrnament>>>(TRANSACTION_KEY_CP_HOUSE_QUERY_MY_ORNAMENT_LIST) {
                CoupleApi.queryCoupleOrnamentList()
            }
            if (result != null && result.v1 == 0) {
                callback.onSuccess(result.v2)
            }
        }
    }

    fun queryOrnaments(listener: ResultCallback) {
        // Adapts CoupleHttpApi's lambda to the listener by forwarding whatever it delivers to
        // onCompleted.
        CoupleHttpApi.getOrnamentConfig { listener.onCompleted(it) }
    }

    fun saveOrnaments(ornamentIds: List<Int>, listener: ResultCallback) {
        // The ID list and the listener are passed through unchanged.
        CoupleHttpApi.getSpecialOrnamentConfigs(ornamentIds, listener)
    }

    fun setCpOrnament(
        ornamentId: Int,
        seriesId: Int,
        callback: SimpleCPPRequestCallback<CpHouseUsingOrnament>,
    ) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            // The key includes ornamentId, so setting ornament 3 and ornament 4 runs under two
            // different keys.
            val result = requestTransaction<Combo2<Int, CpHouseUsingOrnament>>(getTransactionKey(ornamentId)) {
                CoupleApi.setCoupleOrnament(ornamentId, seriesId)
            }
            if (result != null && result.v1 == 0) {
                callback.onSuccess(result.v2)
            } else {
                // Unlike the query methods, failure is reported. A non-zero code such as 3 gives
                // onFail(3), and a null result gives onFail(-1).
                callback.onFail(result?.v1 ?: -1)
            }
        }
    }
}
