/*
 * Counts down a watchdog value: each generated timer data is the flow's current value minus one,
 * and the timer only starts while the value is positive.
 */
package pelrelin

import farm2.BaseTimer
import farm2.DataProvider
import farm2.DefaultTimerData
import kotlinx.coroutines.flow.StateFlow

class WatchDogTimer(
    data: StateFlow<Int>,
    updateDataAction: (DefaultTimerData) -> Unit,
) :
    BaseTimer(data, { updateDataAction(it as DefaultTimerData) }) {

    @Suppress("UNCHECKED_CAST")
    override fun generateTimerData(data: Any?): DataProvider {
        return DefaultTimerData((data as StateFlow<Int>).value - 1)
    }

    override fun shouldStart(timerData: DataProvider): Boolean {
        return (timerData.data as Number).toInt() > 0
    }

}
