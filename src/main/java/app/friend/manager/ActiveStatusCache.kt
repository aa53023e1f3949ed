/*
 * Keeps one in-memory status per user and publishes merged updates through a single LiveData.
 * watchUserStatus stores a placeholder entry and sends a subscribe request, unless a transaction
 * with the same key is already pending. Pushed updates then go through updateStatus, which only
 * merges into entries already in the map, so a user must be watched before their updates are kept.
 * When a watch transaction times out, the placeholder is removed so the next watch subscribes
 * again.
 */
package app.friend.manager

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.request.FriendApi
import cn.velmeria.common.support.transmgr.ClientTransaction
import cn.velmeria.common.support.transmgr.TransactionManager
import friend.model.ActiveStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object ActiveStatusCache {

    private var lastUpdateTime = 0L
    /**
     * Keyed by peer ID; watchUserStatus is the only place that adds entries.
     */
    private val statusMap = ConcurrentHashMap<Int, ActiveStatus>()
    private  val statusLiveData : MutableLiveData<ActiveStatus> = MutableLiveData<ActiveStatus>()
    private var updating = AtomicBoolean(false)

    private val scope: CoroutineScope by lazy {
        val dispatcher = Dispatchers.Default
        CoroutineScope(dispatcher)
    }
    
    fun getStatusLiveData(): MutableLiveData<ActiveStatus> = statusLiveData
    
    
    fun updateStatus(status: ActiveStatus){
        // Updates for users with no entry are dropped. Type 1 copies the login time, type 2 the
        // room, and type 3 both; any other type changes nothing but is still logged and posted.
        statusMap[status.peerID]?.let{
            when(status.type){
                2->{
                    it.roomID = status.roomID
                }
                1->{
                    it.loginDT = status.loginDT
                }
                3->{
                    it.loginDT = status.loginDT
                    it.roomID = status.roomID
                }
            }
            Log.i("alu-status","after update $it")
            postStatus(it)
        }
    }
    
    private fun postStatus(status: ActiveStatus) {
        lastUpdateTime = System.currentTimeMillis()
        updating.compareAndSet(true, false)
        // postValue can be called off the main thread, but several posts made before the main
        // thread runs can collapse, so observers may see only the last one.
        statusLiveData.postValue(status)
    }
    
    /**
     * Returns the previously cached status; when it is missing or expired a fresh
     * placeholder is stored and a subscription is sent.
     */
    fun watchUserStatus(userId: Int, roomId: Int): ActiveStatus? {
        
        val status = statusMap[userId]
        // An expired entry is replaced, yet the old object is still what gets returned, so callers
        // receive the stale value while the refresh is pending.
        if (status == null || status.isExpired) {
            val newStatus = ActiveStatus(userId, 3,
                status?.onlineState ?: 0, status?.roomID ?: 0
            )
            statusMap[userId] = newStatus
            val transaction =
                TransactionManager.newTransaction(
                    "${userId}_watchUserStatus", null,
                    3000, WatchTransactionListener(userId)
                )
            // A repeated transaction means a watch for this user is still pending within its 3000
            // timeout, so no second subscribe is sent.
            if (!transaction.isRepeated){
                FriendApi.subscriUserLoginAndRoomState(userId, 3)
            }
        }
        return status
    }
    
    class WatchTransactionListener(private val userId: Int) : ClientTransaction.SimpleTransactionListener() {
        override fun onTransactionTimeout(transaction: Any?) {
            // Removing the placeholder lets the next watchUserStatus call start over and subscribe
            // again.
            statusMap.remove(userId)
        }
    }
    
}
