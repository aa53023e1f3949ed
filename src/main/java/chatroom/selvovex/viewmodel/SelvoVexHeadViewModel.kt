package chatroom.selvovex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.ui.SelvoVexDataStore

/**
 * asLiveData collects each flow only while its LiveData has an active observer.
 */
class SelvoVexHeadViewModel : ViewModel() {
    // Head view state
    private val headState = MutableLiveData<HeadState>()
    private val headEvents = MutableLiveData<UiEvent<String>>()

    // Horse race data
    private val topFlow = SelvoVexDataStore.getTotalCoinFlow()
    private val topLiveData = topFlow.asLiveData()
    private val bottomFlow = SelvoVexDataStore.getShowTotalCoinFlow()
    private val bottomLiveData = bottomFlow.asLiveData()

    /**
     * Returned as mutable, so views write head state directly.
     */
    fun getHeadState(): MutableLiveData<HeadState> {
        return headState
    }

    fun getBottomLiveData(): LiveData<HorseMoney> {
        return bottomLiveData
    }
}
