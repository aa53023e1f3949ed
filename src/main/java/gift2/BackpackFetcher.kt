package gift2

import Ke.Y
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.GiftRequests
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import kotlinx.coroutines.GlobalScope

class BackpackFetcher {

    companion object

    fun requestBackpackList(callback: SimpleCPPRequestCallback) {
        GlobalScope.launchOrNull(Y.b()) {
            val combine = requestTransaction("TRANSACTION_KEY_GIFT_GET_BACKPACK_LIST") {
                GiftRequests.getGiftBackpackList()
            }
            // A null result ends the request quietly, with neither onSuccess nor onFail invoked.
            if (combine == null) return@launchOrNull
            // Only a code of 0 reaches onSuccess, with v2 as the payload; any other code goes to
            // onFail.
            if (combine.v1 == null || combine.v1 as Int != 0) {
                callback.onFail(combine.v1 as Int)
                return@launchOrNull
            }
            callback.onSuccess(combine.v2)
        }
    }

}
