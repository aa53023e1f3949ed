/*
 * Requests a family's combat point rank and relays the reply, which MessageProxy delivers as
 * message 40780013, to a LiveData kept per message id. The handler is registered in init and
 * unregistered in onCleared. Messages whose id has no LiveData in the map are dropped. Repeated
 * calls to getLiveData share one LiveData.
 */
package family.viewmodel

import android.os.Handler
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.velmeria.common.torvedor.utils.MessageProxy
import family.model.Extras
import app.request.FamilyRequest

class FamilyRankChildListViewModel : ViewModel() {
    /**
     * Replies whose extras.listType differs from this value are ignored, so it must be set before
     * a request is sent.
     */
    var listType: Int = 0
    private val messageTypes by lazy { defaultMessageTypes() }
    private val liveDataMap = LinkedHashMap<Int, MutableLiveData<Extras<*>>>()
    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this view
     * model must be built on a thread that has one.
     */
    private val messageHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val msgId = msg.what
            val liveData = liveDataMap[msgId]
            if (liveData != null) {
                val extras = msg.obj as Extras<*>
                // rank results are only forwarded for the list type currently shown
                if (msgId == 40780013) {
                    if (extras.listType == listType) {
                        liveData.postValue(extras)
                    }
                } else {
                    liveData.postValue(extras)
                }
            }
        }
    }

    init {
        MessageProxy.register(messageTypes, messageHandler)
    }

    private fun defaultMessageTypes(): IntArray {
        return intArrayOf(
            40780013,
        )
    }

    fun getLiveData(familyId: Int, rankDate: Long): LiveData<Extras<*>> {
        val key = 40780013
        // The LiveData is created before the request goes out so the reply is not dropped. Later
        // calls, even with another rankDate, deliver to the same instance.
        if (!liveDataMap.containsKey(key)) {
            liveDataMap[key] = MutableLiveData<Extras<*>>()
        }
        FamilyRequest.getFamilyCombatPointRank(familyId, rankDate)

        return liveDataMap[key]!!
    }

    override fun onCleared() {
        super.onCleared()
        // Once cleared and unregistered, replies are no longer delivered to any LiveData returned
        // earlier.
        liveDataMap.clear()
        MessageProxy.unregister(messageTypes, messageHandler)
    }
}
