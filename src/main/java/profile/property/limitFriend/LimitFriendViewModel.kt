/*
 * Fetches the limit-relation backpack list on the IO dispatcher and publishes it through liveData.
 * Each call makes a new transaction key, runs the request inside requestTransaction, and posts the
 * result's obj. postValue is used because the coroutine runs off the main thread. A null result is
 * replaced by HttpResult(false), and that object's obj is posted.
 */
package profile.property.limitFriend

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.profile.config.TransactionKeyBuilder
import app.request.BestFriendRequest
import kotlinx.coroutines.Dispatchers
import profile.model.LimitRelationBackpackBean

class LimitFriendViewModel : ViewModel() {

    /**
     * 请求得到的列表数据
     */
    val liveData = MutableLiveData<List<LimitRelationBackpackBean>?>()

    /**
     * 在后台请求列表，结果投递到 [liveData]
     */
    fun loadFriends() {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val transactionKey = TransactionKeyBuilder.generateReqKey()
            val result: HttpResult? =
                requestTransaction(transactionKey) {
                    BestFriendRequest.getLimitRelationBackpack()
                }
            // A null obj posts null. An obj that is not a List makes this cast throw instead of
            // posting anything.
            @Suppress("UNCHECKED_CAST")
            val rsp = (result ?: HttpResult(false)).obj as List<LimitRelationBackpackBean>?
            liveData.postValue(rsp)
        }
    }
}
