/*
 * Saves or reads a room's nameplate through requestTransaction on the IO dispatcher. The response
 * object is cast to a Triple and handed to the caller's action on the UI thread. A null or
 * unsuccessful result invokes nothing, so callers get no failure signal.
 */
package chatroom.core.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import cn.velmeria.common.torvedor.thread.Dispatcher
import app.coroutine.launchOrNull
import kotlinx.coroutines.Dispatchers
import chatroom.nameplate.ChatRoomTransactionKeys
import app.request.ChatRoomRequest

class NameplateEditDialogViewModel : ViewModel() {

    /**
     * Sends the new nameplate with the modify transaction key; action runs only when the request
     * succeeds.
     */
    fun saveNameplate(
        roomId: Int,
        nameplate: String,
        action: ((Triple<Boolean, Int?, String?>) -> Unit)?) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val result = requestTransaction(
                ChatRoomTransactionKeys.getModifyNameplateKey()
            ) {
                ChatRoomRequest.modifyChatRoomNamePlate(
                    roomId,
                    nameplate
                )
            } ?: HttpResult(false)
            if (result.isSuccess) {
                val data = result.`object`
                Dispatcher.runOnUiThread {
                    action?.invoke(data as Triple<Boolean, Int?, String?>)
                }
            }
        }
    }

    /**
     * Does not modify anything: it queries the stored nameplate with the query key and returns it
     * through action.
     */
    fun resetNameplate(roomId: Int, action: ((Triple<Boolean,Int?,String?>)->Unit)?) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val result = requestTransaction(
                ChatRoomTransactionKeys.getQueryNameplateKey()
            ) {
                ChatRoomRequest.queryChatRoomNamePlate(roomId)
            } ?: HttpResult(false)
            if (result.isSuccess) {
                val data = result.`object`
                Dispatcher.runOnUiThread {
                    action?.invoke(data as Triple<Boolean, Int?, String?>)
                }
            }
        }
    }

}
