/*
 * Queries couple data for a user card: a coroutine on the main dispatcher runs a keyed request
 * transaction and passes the returned bean to onSuccess only when the first value of the result is
 * 0. A null result or any other code calls no callback method.
 */
package user.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.apiurl.requestTransaction
import app.chat.util.CoupleState
import app.coroutine.launchOrNull
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.lmkit.utils.Combo2
import couple.model.QueryCoupleBean

class UserCardRequester {
    fun queryUserCard(type: Int, callback: SimpleCPPRequestCallback<QueryCoupleBean>) {
        GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
            val couple = requestTransaction("TRANSACTION_KEY_USER_CARD_QUERY_COUPLE") {
                CoupleState.queryHonor(type)
            } as Combo2<Int, QueryCoupleBean>?
            if (couple != null && couple.v1 != null && couple.v1 == 0) {
                val response_info = couple.v2
                callback.onSuccess(response_info)
            }
        }
    }

    companion object
}
