/*
 * Loads data for the room user menu in viewModelScope on the IO dispatcher and publishes it
 * through LiveData. The couple house result goes to coupleHouse, and the queried user's current
 * ornaments go to ornamentList. Each request runs inside requestTransaction under a key. Ornament
 * keys are built per queried user by buildKey, so lookups for different users get separate keys.
 */
package chatroom.core.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apiurl.requestTransaction
import app.chat.util.CoupleState
import app.coroutine.launchOrNull
import app.request.OrnamentRequests
import cn.velmeria.lmkit.utils.Combo2
import kotlinx.coroutines.Dispatchers

class RoomUserMenuViewModel : ViewModel() {

    companion object {
        @JvmStatic
        fun buildKey(queryUserId: Int) = "transaction_key_query_user_ornament_$queryUserId"
    }

    // 装饰牌上所有的挂件
    val ornamentList = MutableLiveData<List<Any>>()

    val coupleHouse = MutableLiveData<Any?>()

    /**
     * 房间CP小家
     * @param queryUserId Int 需要查询的用户ID
     */
    fun loadCoupleHouse(queryUserId: Int) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            // A null transaction result ends the coroutine without posting anything.
            val combo: Combo2<Int, Any?> = requestTransaction("TRANSACTION_KEY_CP_HOUSE_MAIN_QUERY_COUPLE") {
                CoupleState.queryHonorWithPeer(queryUserId,0)
            }?:return@launchOrNull
            // Only status 0 posts the payload. Any other status leaves coupleHouse at its previous
            // value.
            if (combo.v1 == 0){
                coupleHouse.postValue(combo.v2)
            }
        }
    }

    /**
     * 根据用户ID，查询用户装饰物品
     * @param queryUserId Int，需要查询的用户ID
     */
    fun loadOrnaments(queryUserId: Int) {
        // 查询用户装扮
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val key = buildKey(queryUserId)
            val ret: List<Any>? = requestTransaction(key) {
                OrnamentRequests.queryCurOrnament(queryUserId)
            }
            // A null result posts an empty list, so observers get an update even when the query
            // returns nothing.
            ret?.let { ornamentList.postValue(it) }?: ornamentList.postValue(arrayListOf())
        }
    }
}
