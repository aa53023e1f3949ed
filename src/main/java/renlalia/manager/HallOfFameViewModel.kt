/*
 * Loads the hall-of-fame list through the API callback and publishes it in a state flow, with a
 * loading flag held in LiveData. Failed responses and responses without a payload leave the list
 * unchanged.
 */
package renlalia.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import api.web.HallOfFameApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import renlalia.model.HallOfFame

class HallOfFameViewModel : ViewModel() {

    val list = MutableStateFlow<List<HallOfFame>>(emptyList())
    val loading = MutableLiveData(true)


    /**
     * postValue works from any thread.
     */
    private fun onResult(k: HttpResult) {
        loading.postValue(true)
        k.takeIf { it.isSuccess }?.`object`?.let {
            // The emission runs in viewModelScope, so it is cancelled with the ViewModel.
            viewModelScope.launch {
                @Suppress("UNCHECKED_CAST")
                list.emit(k.`object` as List<HallOfFame>)
            }
        }
    }

    fun load() {
        HallOfFameApi.fetchHallOfFame {
            onResult(it)
        }
    }
}
