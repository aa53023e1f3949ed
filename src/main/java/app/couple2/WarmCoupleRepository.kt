/*
 * Runs two couple-value requests in coroutines on the immediate main dispatcher, each through
 * requestTransaction under its own key, and reports results through the caller's callback.
 */
package app.couple2

import app.apiurl.requestTransaction
import app.coroutine.launchOrNullWithDefaults
import app.request.CoupleApi
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.lmkit.utils.Combo2
import couple.model.CpHouseGetCpValueResult
import couple.model.WarmCoupleValueWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class WarmCoupleRepository {
    companion object

    fun setWarmCoupleValue(srcUserId: Long, coupleUserId: Long, callback: SimpleCPPRequestCallback<CpHouseGetCpValueResult>) {
        GlobalScope.launchOrNullWithDefaults(Dispatchers.Main.immediate) {
            // v1 carries the result code and v2 the payload that is handed to onSuccess.
            val result = requestTransaction<Combo2<Int, CpHouseGetCpValueResult>>("TRANSACTION_KEY_GET_WARM_COUPLE_VALUE") {
                CoupleApi.getWarmCoupleValue(srcUserId, coupleUserId)
            }
            // A null result, or any code other than the two below, calls no callback method at
            // all.
            if (result != null) {
                if (result.v1 == 0) {
                    callback.onSuccess(result.v2)
                } else if (result.v1 == 1020056) {
                    // Result code 1020056 is passed on as a success as well.
                    callback.onSuccess(result.v2)
                }
            }
        }
    }

    fun queryWarmCoupleValue(coupleUserId: Long, callback: SimpleCPPRequestCallback<WarmCoupleValueWrapper>) {
        GlobalScope.launchOrNullWithDefaults(Dispatchers.Main.immediate) {
            val result = requestTransaction<Combo2<Int, WarmCoupleValueWrapper>>("TRANSACTION_KEY_QUERY_WARM_COUPLE_VALUE") {
                CoupleApi.queryWarmCoupleValue(coupleUserId)
            }
            // Only code 0 reaches onSuccess here; every other code, and a null result, invokes
            // nothing.
            if (result != null) {
                if (result.v1 == 0) {
                    callback.onSuccess(result.v2)
                }
            }
        }
    }
}
