/*
 * Keeps the couple-scoped state behind the heart panel: the current coupleId, set by callers, plus
 * LiveData for a flag, the warm list, a CP value result and an int value. Both repository calls
 * send coupleId and post a reply only when its cpId matches coupleId at callback time, so replies
 * meant for a different couple are dropped. Updates are published with postValue, so the post
 * methods work from any thread. One-shot values are wrapped in OnceHolder, while the warm list is
 * posted as a plain list and is kept for later observers.
 */
package couple.cphouse.heart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import couple.cphouse.CpHouseUI
import couple.cphouse.base.CpHouseBaseViewModel
import couple.cphouse.base.CpHouseViewModelFactory
import couple.model.CpHouseGetCpValueResult
import couple.model.WarmCoupleValue
import couple.model.WarmCoupleValueWrapper
import app.events2.OnceHolder
import app.couple2.WarmCoupleRepository

class CpHouseCpValueViewModel : CpHouseBaseViewModel() {

    companion object {
        /**
         * The owner is cast to CpHouseUI for the factory, so it must be one. ViewModelProvider
         * returns the same instance for the same owner's store.
         */
        fun createViewModel(viewModelStoreOwner: ViewModelStoreOwner): CpHouseCpValueViewModel {
            return ViewModelProvider(
                viewModelStoreOwner,
                CpHouseViewModelFactory(viewModelStoreOwner as CpHouseUI)
            ).get(CpHouseCpValueViewModel::class.java)
        }
    }

    private val repository = WarmCoupleRepository()
    /**
     * Stays 0 until setCoupleId is called. Both response filters compare against it.
     */
    private var coupleId: Long = 0L

    private val flagLiveData = MutableLiveData<OnceHolder<Boolean>>()
    private val warmListLiveData = MutableLiveData<List<WarmCoupleValue>>()
    private val cpResultLiveData = MutableLiveData<OnceHolder<CpHouseGetCpValueResult>>()
    private val valueLiveData = MutableLiveData<OnceHolder<Int>>()

    private fun postCpValueResult(result: CpHouseGetCpValueResult) {
        cpResultLiveData.postValue(OnceHolder(result))
    }

    fun getCpResultLiveData(): LiveData<OnceHolder<CpHouseGetCpValueResult>> = cpResultLiveData

    fun getCoupleId(): Long {
        return coupleId
    }

    fun getWarmListLiveData(): LiveData<List<WarmCoupleValue>> {
        return warmListLiveData
    }

    fun getFlagLiveData(): LiveData<OnceHolder<Boolean>> = flagLiveData

    fun getValueLiveData(): LiveData<OnceHolder<Int>> {
        return valueLiveData
    }

    /**
     * Sends the current coupleId with param through setWarmCoupleValue. A matching result is
     * posted to cpResultLiveData.
     */
    fun loadCpValue(param: Long) {
        repository.setWarmCoupleValue(coupleId, param, object : SimpleCPPRequestCallback<CpHouseGetCpValueResult>() {
            override fun onSuccess(result: CpHouseGetCpValueResult) {
                // Ignore responses that belong to a couple other than the current one
                if (getCoupleId() == result.cpId) {
                    postCpValueResult(result)
                }
            }
        })
    }

    fun postWarmValues(warmCoupleValueList: List<WarmCoupleValue>) {
        warmListLiveData.postValue(warmCoupleValueList)
    }

    /**
     * The use case maps true to showing the bubbles and false to hiding them.
     */
    fun postFlag(booleanValue: Boolean) {
        flagLiveData.postValue(OnceHolder(booleanValue))
    }

    /**
     * When jumpType is anything but 1 no request is made, and warmListLiveData keeps whatever list
     * it last held.
     */
    fun loadWarmValues() {
        if (houseConfig.jumpType == 1) {
            repository.queryWarmCoupleValue(coupleId, object : SimpleCPPRequestCallback<WarmCoupleValueWrapper>() {
                override fun onSuccess(result: WarmCoupleValueWrapper) {
                    // A reply for a different couple is dropped, for example one that arrives
                    // after setCoupleId has switched to a new ID.
                    if (getCoupleId() == result.cpId) {
                        postWarmValues(result.cpValueList)
                    }
                }
            })
        }
    }

    /**
     * Call this before loadCpValue or loadWarmValues, since both read coupleId for the request and
     * for the reply check.
     */
    fun setCoupleId(id: Long) {
        coupleId = id
    }

    /**
     * Observed by the use case, which writes the value into the heart's CP value text.
     */
    fun postIntValue(value: Int) {
        valueLiveData.postValue(OnceHolder(value))
    }

}
