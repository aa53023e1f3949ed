package renlalia.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.ApiResult
import api.web.HallOfFameApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HallOfFameViewModel : ViewModel() {

    val list = MutableStateFlow<Any>(emptyList<Any>())
    val loading = MutableLiveData(true)


    /**
     * postValue works from any thread. The list is typed Any, so collectors must cast what
     * arrives.
     */
    private fun onResult(k: ApiResult) {
        loading.postValue(true)
        k.takeIf { it.isSuccess }?.`object`?.let {
            viewModelScope.launch {
                list.emit(k.`object`!!)
            }
        }
    }

    fun load() {
        HallOfFameApi.instance.fetchHallOfFame {
            onResult(it)
        }
    }
}
