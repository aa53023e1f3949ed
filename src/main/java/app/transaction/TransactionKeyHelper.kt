/*
 * Sends one transaction request under a fixed key that sets a shine name on a chat-room request,
 * then reduces its integer result to a boolean for an optional callback.
 */
package app.transaction

import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.ChatRoomRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

object TransactionKeyHelper {

    @JvmStatic
    fun getTransactionKey() = "transaction_key_force_show_liang"

    // Reports true to the callback only when the transaction result is 0.
    @JvmStatic
    fun queryForceShow(shineName: Int, callback: ((Boolean) -> Unit)?) {
        // The coroutine is requested on Dispatchers.Main.immediate, so the callback resumes there
        // after the request returns.
        GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
            val result = requestTransaction<Int>(getTransactionKey()) { ChatRoomRequest.setShineName(shineName) }
            callback?.invoke(result == 0)
        }
    }
}
