/*
 * Fetches the gift backpack list on an IO coroutine and reports it to a callback. The transaction
 * yields a status code and a list. Code 0 passes the list to onSuccess, any other code goes to
 * onFail, and a null transaction result calls neither callback.
 */
package gift2

import kotlinx.coroutines.Dispatchers
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.GiftRequests
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.lmkit.utils.Combo2
import gift.model.GiftLocker
import kotlinx.coroutines.GlobalScope

class BackpackFetcher {

    companion object {}

    fun requestBackpackList(callback: SimpleCPPRequestCallback<List<GiftLocker>>) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val combine = requestTransaction<Combo2<Int, List<GiftLocker>>>("TRANSACTION_KEY_GIFT_GET_BACKPACK_LIST") {
                GiftRequests.getGiftBackpackList()
            }
            if (combine == null) return@launchOrNull
            if (combine.v1 == null || combine.v1 as Int != 0) {
                callback.onFail(combine.v1 as Int)
                return@launchOrNull
            }
            callback.onSuccess(combine.v2)
        }
    }

}
