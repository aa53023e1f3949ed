/*
 * Keeps the barrage message list for one couple and fetches it on request. Callers set cpId and
 * then call loadMessages, which sends a request only when cpId is not zero. On success the message
 * list is posted to messagesData, which is exposed read-only as messages. postValue is used
 * because the result arrives in a request callback.
 */
package couple.cphouse.house.barrage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import couple.cphouse.CpHouseUI
import couple.cphouse.base.CpHouseBaseViewModel
import couple.cphouse.base.CpHouseViewModelFactory
import couple.model.CheckCoupleMessageResult
import farm.transaction.CoupleTransactionRequester

class CpHouseBarrageViewModel : CpHouseBaseViewModel() {

    private val requester = CoupleTransactionRequester()

    private val messagesData = MutableLiveData<List<*>>()
    var cpId: Long = 0

    companion object {
        fun obtain(viewModelStoreOwner: ViewModelStoreOwner): CpHouseBarrageViewModel {
            // The owner is cast to CpHouseUI, so an owner that does not implement it fails with
            // ClassCastException here.
            return ViewModelProvider(viewModelStoreOwner, CpHouseViewModelFactory(viewModelStoreOwner as CpHouseUI)).get(CpHouseBarrageViewModel::class.java)
        }
    }

    private fun CheckCoupleMessageResult.deliver() {
        messagesData.postValue(msgList)
    }

    val messages: LiveData<List<*>> = messagesData

    /**
     * Zero counts as "no couple set", so loadMessages does nothing until cpId is assigned.
     */
    private fun hasCpId(): Boolean = cpId != 0L

    fun loadMessages() {
        if (hasCpId()) {
            requester.checkCoupleMessage(cpId, object : SimpleCPPRequestCallback<CheckCoupleMessageResult>() {

                override fun onSuccess(value: CheckCoupleMessageResult) {
                    // Ignore results that belong to a different couple
                    if (value.cpId == cpId) {
                        // The check reads cpId when the reply arrives, so a reply for a cpId that
                        // has since changed is dropped.
                        value.deliver()
                    }
                }
            })
        }
    }
}
