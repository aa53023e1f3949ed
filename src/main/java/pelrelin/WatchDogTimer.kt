package pelrelin

import farm2.BaseTimer
import farm2.DataProvider
import farm2.DefaultTimerData
import kotlinx.coroutines.flow.StateFlow

class WatchDogTimer(
    data: StateFlow<Int>,
    updateDataAction: (DefaultTimerData) -> Unit,
) :
    BaseTimer<StateFlow<Int>>(data, updateDataAction) {

    /**
     * Each tick yields the current flow value minus one. For example, 5 gives 4.
     */
    override fun generateTimerData(value: StateFlow<Int>): DefaultTimerData {
        return DefaultTimerData(value.value - 1)
    }

    /**
     * Starts only for a positive count. Zero or negative values never start the timer.
     */
    override fun shouldStart(timerData: DataProvider): Boolean {
        return (timerData.data as Number).toInt() > 0
    }

}
