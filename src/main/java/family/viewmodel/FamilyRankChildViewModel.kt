/*
 * Sends family requests (create, modify info, load info, load the apply list, handle an
 * application) and gives each caller a new LiveData for the matching reply from MessageProxy. Each
 * message id keeps a first-in-first-out queue of waiting LiveData. enqueue adds to the tail before
 * the request is sent, and the handler takes from the head when a reply with that id arrives.
 * Replies with no waiting LiveData are dropped. The handler is registered in init and unregistered
 * in onCleared.
 */
package family.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.velmeria.common.torvedor.utils.MessageProxy
import family.model.Extras
import app.request.FamilyRequest

class FamilyRankChildViewModel(application: Application) : AndroidViewModel(application) {
    private val messageTypes by lazy { defaultMessageTypes() }
    /**
     * Queues are keyed by message id. If a reply never arrives, the next reply with that id goes
     * to the older waiting LiveData.
     */
    private val liveDataMap = LinkedHashMap<Int, ArrayDeque<MutableLiveData<Extras<*>>>>()
    /**
     * The handler and the request methods both touch the map. The no-argument Handler runs on the
     * creating thread's Looper.
     */
    private val messageHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val msgId = msg.what
            // each request's live data receives a single reply, in the order the requests were sent
            val liveData = liveDataMap[msgId]?.removeFirstOrNull() ?: return
            liveData.postValue(msg.obj as Extras<*>)
        }
    }

    init {
        MessageProxy.register(messageTypes, messageHandler)
    }

    private fun defaultMessageTypes(): IntArray {
        return intArrayOf(
            40780005,
            40780006,
            40780009,
            40780010,
            40780011,
        )
    }

    fun familyUpdateLiveData(
        familyId: Int, userName: String, familyName: String, familyAvatar: String, familyNotice: String,
        familyBackground: String
    ): LiveData<Extras<*>> {
        val key = 40780006
        // Queued before sending so a fast reply still finds it. Two calls to roomLiveData queue A,
        // then B; the first 40780009 reply goes to A and the second to B.
        val liveData = enqueue(key)
        FamilyRequest.modifyFamilyInfo(familyId, userName, familyName, familyAvatar, familyNotice, familyBackground)
        return liveData
    }

    fun roomLiveData(familyId: Int): LiveData<Extras<*>> {
        val key = 40780009
        val liveData = enqueue(key)
        FamilyRequest.getUserFamilyInfo(familyId)
        return liveData
    }

    fun userLiveData(familyId: Int, time: Long): LiveData<Extras<*>> {
        val key = 40780010
        val liveData = enqueue(key)
        FamilyRequest.getFamilyApplyList(familyId, time)
        return liveData
    }

    fun peerMessageLiveData(userId: Int, userName: String, familyID: Int, peerName: String, reviewCode: Byte): LiveData<Extras<*>> {
        val key = 40780011
        val liveData = enqueue(key)
        // userId, names and reviewCode are passed through unchanged; the reply arrives as message
        // 40780011.
        FamilyRequest.dealFamilyApply(userId, userName, familyID, peerName, reviewCode)
        return liveData
    }

    fun createFamilyLiveData(
        familyName: String, familyAvatar: String, familyNotice: String, familyBackground: String
    ): LiveData<Extras<*>> {
        val key = 40780005
        val liveData = enqueue(key)
        FamilyRequest.createFamily(familyName, familyAvatar, familyNotice, familyBackground)
        return liveData
    }

    // A new LiveData for one request, queued for the reply with this message id.
    private fun enqueue(key: Int) =
        MutableLiveData<Extras<*>>().also { liveDataMap.getOrPut(key) { ArrayDeque() }.addLast(it) }

    override fun onCleared() {
        super.onCleared()
        // Waiting LiveData are discarded, so any already handed out never receive a value.
        liveDataMap.clear()
        MessageProxy.unregister(messageTypes, messageHandler)
    }
}
