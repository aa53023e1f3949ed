package chatroom.americanroulette.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.events2.OnceHolder
import app.game2.AmericanRouletteManager

class AmericanRouletteHeadViewModel : ViewModel() {
    val topLive = AmericanRouletteManager.gameViewModel.topFlow.asLiveData()
    val bottomLive = AmericanRouletteManager.gameViewModel.bottomFlow.asLiveData()
    /**
     * Carries Unit signals, each wrapped in a new OnceHolder; top and bottom mirror the manager's
     * game flows.
     */
    val pendingLive = MutableLiveData<OnceHolder<Unit>>()
    private val messageLive = MutableLiveData<OnceHolder<Unit>>()
}
