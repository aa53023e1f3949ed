package farm.transaction

import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.CoupleApi
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.lmkit.utils.Combo2
import couple.model.CheckCoupleMessageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * Asks for the couple's house messages; the reply ends the transaction the couple event handler
 * closes with the result code and the messages.
 */
class CoupleTransactionRequester {

    fun checkCoupleMessage(cpId: Long, callback: SimpleCPPRequestCallback<CheckCoupleMessageResult>) {
        GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
            val result = requestTransaction<Combo2<Int, CheckCoupleMessageResult>>("TRANSACTION_KEY_CHECK_COUPLE_MESSAGE") {
                CoupleApi.checkCoupleMessage(cpId)
            }
            if (result != null) {
                callback.onDone(result.v1, result.v2)
            }
        }
    }
}
