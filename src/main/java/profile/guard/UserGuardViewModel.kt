/*
 * Holds guard data for one user and tab. setGuardTarget must run first to fix the user id and
 * GuardPos, and then loadGuardInfo fetches that user's guard list on the IO dispatcher. The whole
 * response goes to _response on the UI thread. The entry for the logged-in master, if any, goes to
 * _guard unless the viewed user is the master. liveCombine emits both values as a pair whenever
 * either changes.
 */
package profile.guard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.friend.manager.FriendManager
import app.request.GiftRequests
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import profile.guard.model.GuardPos
import profile.guard.model.UserGuard
import profile.guard.model.UserGuardResponse

class UserGuardViewModel : ViewModel() {

    companion object {
        /**
         * Both keys include the user id and the field, so each user and tab pair gets a distinct
         * requestTransaction key.
         */
        fun buyUserGuardKey(userId: Int, field: Int) = "key_buyUserGuard_${userId}_${field}"
        fun guardListKey(userId: Int, field: Int) = "key_getUserGuardList_${userId}_${field}"
    }

    var userId: Int = 0
        private set
    var guardPos: GuardPos = GuardPos.Left
        private set

    private val _guard = MutableStateFlow<UserGuard?>(null)
    private val _response = MutableStateFlow<UserGuardResponse?>(null)
    val liveResponse = _response.asLiveData()
    /**
     * Both flows start as null, so combine emits a null-null pair before anything loads.
     */
    private val _combineFlow = combine(_guard, _response) { guard, response -> guard to response }
    val liveCombine = _combineFlow.asLiveData()

    val guard: UserGuard? get() = _guard.value
    val response: UserGuardResponse? get() =  _response.value

    fun setGuardTarget(userId: Int, guardPos: GuardPos) {
        this.userId = userId
        this.guardPos = guardPos
    }

    fun isUserIdValid() = FriendManager.isFriend(userId)

    fun isSelf() = MasterManager.getMasterId() == userId

    fun loadGuardInfo() {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val field = guardPos.field
            // A null transaction result is replaced by a failed HttpResult. Its object is then
            // cast to a nullable UserGuardResponse.
            val response = (requestTransaction(guardListKey(userId, field)) {
                GiftRequests.getUserGuardList(userId, field)
            } ?: HttpResult(false)).`object` as UserGuardResponse?
            Dispatcher.runOnUiThread {
                _response.value = response
            }

            // A missing response is treated as an empty list, which sets _guard to null.
            val list = response?.userGuards ?: emptyList()
            postMasterGuard(list)
        }
    }

    private fun postMasterGuard(list: List<UserGuard>) {
        // When the viewed user is the master, _guard keeps its current value.
        if (isSelf()) return
        val masterId = MasterManager.getMasterId()
        val guard = list.firstOrNull { masterId == it.userID }
        Dispatcher.runOnUiThread {
            _guard.value = guard
        }
    }

}
