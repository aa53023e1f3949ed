package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import app.request.FarmRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the list of the friends' farms up to date: the list is asked for again whenever the
 * friend list changes.
 */
class FriendFarmManager(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope) {

    fun refresh() {
        FarmRequest.getFriendFarmList()
    }
}
