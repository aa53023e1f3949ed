/*
 * Holds head-view state for the horse game: a Point in a MutableLiveData that callers can both set
 * and observe, and SelvoVexDataStore's showTotalCoinFlow total exposed as read-only LiveData.
 */
package chatroom.selvovex.viewmodel

import android.graphics.Point
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.events2.OnceHolder
import app.ui.SelvoVexDataStore

class SelvoVexHeadViewModel : ViewModel() {
    // Head view state
    private val headState = MutableLiveData<Point>()
    private val headEvents = MutableLiveData<OnceHolder<String>>()

    // Horse race data
    private val topFlow = SelvoVexDataStore.totalCoinFlow
    private val topLiveData = topFlow.asLiveData()
    private val bottomFlow = SelvoVexDataStore.showTotalCoinFlow
    /**
     * asLiveData collects showTotalCoinFlow only while the returned LiveData has an active
     * observer.
     */
    private val bottomLiveData = bottomFlow.asLiveData()

    fun getHeadState(): MutableLiveData<Point> {
        return headState
    }

    fun getBottomLiveData(): LiveData<Long> {
        return bottomLiveData
    }
}
