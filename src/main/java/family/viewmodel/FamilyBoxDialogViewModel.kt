/*
 * Holds a countdown value, exposed both as a StateFlow and as LiveData, and a reward list for the
 * box dialog to observe.
 */
package family.viewmodel

import family.model.FamilyBoxRewardBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import mask.helper.SecondTimer

class FamilyBoxDialogViewModel : ViewModel() {


    val countdownFlow = MutableStateFlow(0L)
    val countdownLive = countdownFlow.asLiveData()

    private val timer by lazy { SecondTimer() }

    val remainingLive = MutableLiveData<List<FamilyBoxRewardBean>?>()

    fun startCountdown() {
        timer.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                // Each timer callback subtracts one, and the timer is destroyed at 0 or below. If
                // countdownFlow is still 0 when this starts, the first run makes it -1 and stops.
                countdownFlow.value -= 1
                if (countdownFlow.value <= 0L) {
                    timer.destroy()
                }
            }
        })
    }

    fun stopCountdown() {
        timer.destroy()
    }
}
