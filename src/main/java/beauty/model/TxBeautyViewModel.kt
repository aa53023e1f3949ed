/*
 * Holds the beauty list for observers: getBeautyList records the source and fetches, resetBeauty
 * refreshes for the last recorded source, and both post results to liveData.
 */
package beauty.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import beauty.manager.BeautyManager

class TxBeautyViewModel : ViewModel() {
    val liveData = MutableLiveData<List<TxBeautyAllBean>>()
    var from:String? = null
    fun getBeautyList(from:String) {
        this.from = from
        // postValue is used so the callback may deliver the list from any thread.
        BeautyManager.getBeautyList(from = from) {
            @Suppress("UNCHECKED_CAST")
            liveData.postValue(it as List<TxBeautyAllBean>?)
        }
    }

    fun resetBeauty() {
        BeautyManager.refreshBeautyList(from) {
            @Suppress("UNCHECKED_CAST")
            liveData.postValue(it as List<TxBeautyAllBean>?)
        }
    }
}
