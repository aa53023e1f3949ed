/*
 * Serves a live online status for each user id to the UI. observeStatus creates one cached
 * LiveData per id and subscribes the user when FriendManager has no status yet. A main-looper
 * handler merges message 40060032 into the cached status, stores it in FriendManager, re-sets the
 * LiveData and posts the peer id. Message 40060033 nulls every cached status but keeps the
 * entries. The handler is registered in init and unregistered in onCleared.
 */
package friend.manager

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.friend.manager.FriendManager
import app.request.FriendApi
import cn.velmeria.common.torvedor.utils.MessageProxy
import friend.model.ActiveStatus

/**
 * 用户在线状态订阅源。
 *
 * 按用户 ID 缓存状态 LiveData，收到状态消息后更新缓存与 [FriendManager]，
 * 并通过 [getPeerUpdates] 送出状态发生变化的用户 ID。
 */
class StatefulSubscribeSource(application: Application) : AndroidViewModel(application) {

    /**
     * 状态有更新的用户 ID
     */
    private val peerUpdates = MutableLiveData<Int>()



    fun getPeerUpdates(): LiveData<Int> = peerUpdates

    /**
     * 各用户状态的 LiveData 缓存
     */
    private val statusCache = mutableMapOf<Int, MutableLiveData<ActiveStatus?>>()

    fun observeStatus(userId: Int): LiveData<ActiveStatus?> {
        if (!statusCache.containsKey(userId)) {
            // The entry starts with whatever FriendManager holds, possibly null. It is created
            // only once per id.
            statusCache[userId] = MutableLiveData(FriendManager.getActiveStatus(userId))
        }

        // The default status is put only into FriendManager. The LiveData made above keeps its
        // null value until a message arrives.
        if(FriendManager.getActiveStatus(userId)==null){//尚无状态时先放入默认状态并发起订阅
            FriendManager.putActiveStatus(
                ActiveStatus(userId,3,0,0)
            )
            FriendApi.subscriUserLoginAndRoomState(userId,3)
        }
        return statusCache[userId]!!
    }

    /** 接收状态更新（40060032）与状态清空（40060033）消息 */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                40060032 -> {
                    val activeStatus = msg.obj as? ActiveStatus ?: return
                    var activeSt = statusCache[activeStatus.peerID]?.value
                    // A known status is merged field by field according to the incoming type, then
                    // reused as the same object.
                    if (activeSt != null) {
                        when (activeStatus.type) {
                            1 -> activeSt.loginDT = activeStatus.loginDT
                            2 -> activeSt.roomID = activeStatus.roomID
                            3 -> { activeSt.loginDT = activeStatus.loginDT
                                activeSt.roomID = activeStatus.roomID
                            }
                        }
                        activeSt?.let {
                            FriendManager.putActiveStatus(it)
                        }
                    } else{
                        activeSt = activeStatus
                        FriendManager.putActiveStatus(activeStatus)
                    }
                    // The LiveData value changes only for ids that observeStatus has registered,
                    // but peerUpdates is posted for every message.
                    statusCache[activeSt.peerID]?.value = activeSt
                    peerUpdates.value = activeSt.peerID
                }
                40060033 -> {
                    for (entry in statusCache) {
                        entry.value.value = null
                    }
                }
            }
        }
    }

    /**
     * handler is declared above init, so it already exists when it is registered.
     */
    init {
        MessageProxy.register(intArrayOf(
            40060032,
            40060033
        ), handler)

    }




    override fun onCleared() {
        super.onCleared()
        statusCache.clear()
        MessageProxy.unregister(intArrayOf(40060032,40060033), handler)
    }

    companion object {
        fun getInstance(owner: ViewModelStoreOwner): StatefulSubscribeSource =
            ViewModelProvider(owner).get(StatefulSubscribeSource::class.java)
    }
}
