package chatroom.americanroulette.viewmodel

import android.graphics.Point
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.events2.OnceHolder
import app.game2.AmericanRouletteManager

class AmericanRouletteHeadViewModel : ViewModel() {
    val topLive = AmericanRouletteManager.gameViewModel.balanceFlow.asLiveData()
    val bottomLive = AmericanRouletteManager.gameViewModel.coinCountFlow.asLiveData()
    /**
     * The screen position of the head's coin (where won coins fly to); top and bottom mirror the
     * manager's game flows.
     */
    val pendingLive = MutableLiveData<Point>()
    private val messageLive = MutableLiveData<OnceHolder<Unit>>()
}
