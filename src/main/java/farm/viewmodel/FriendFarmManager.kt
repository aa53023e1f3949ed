/*
 * refresh only sends the request; the list changes when the reply reaches onFriendFarms. A failed
 * code or a null result keeps the previous list.
 */
package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import app.request.FarmRequest
import farm.model.friend.FriendFarmResult
import farm2.ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The friends' farms the user can visit, as the last getFriendFarmList reply told.
 */
class FriendFarmManager(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    val farmsFlow = MutableStateFlow<List<FriendFarmResult.FriendFarm>>(emptyList())

    fun refresh() {
        FarmRequest.getFriendFarmList()
    }

    fun onFriendFarms(code: Int, result: FriendFarmResult?) {
        if (ErrorCodes.isOk(code) && result != null) {
            farmsFlow.value = result.farms
        }
    }

    /**
     * Empties the list until the next successful reply fills it again.
     */
    override fun onReset() {
        farmsFlow.value = emptyList()
    }
}
