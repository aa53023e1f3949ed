/*
 * Adapts BaseTimer to lambdas. On each tick, generateNewDataByTimerAction builds the DataProvider
 * and shouldStartTimer decides whether the timer keeps running.
 */
package farm2

class ActionTimer(
    data: Any?,
    updateDataAction: (DataProvider) -> Unit,
    private val generateNewDataByTimerAction: (data: Any?) -> DataProvider,
    private val shouldStartTimer: (DataProvider) -> Boolean
) : BaseTimer(data, updateDataAction) {

    override fun generateTimerData(data: Any?): DataProvider {
        return generateNewDataByTimerAction.invoke(data)
    }

    override fun shouldStart(timerData: DataProvider): Boolean {
        return shouldStartTimer.invoke(timerData)
    }
}
