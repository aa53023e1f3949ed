/*
 * Runs ticks through a Debouncer. Each tick turns the fixed data into a DataProvider, stops the
 * timer when the subclass says so, and hands every result to updateDataAction.
 */
package farm2

import farm.Debouncer

abstract class BaseTimer(
    private val data: Any?,
    private val updateDataAction: (param: DataProvider) -> Unit
) {

    private val timer = Debouncer()

    private val timerAction = { runTimerAction() }

    private fun runTimerAction() {
        val timerData = generateTimerData(data)
        // The tick that stops the timer still delivers its data below, so the callback sees the
        // final state.
        if (!shouldStart(timerData)) {
            stopTimer()
        }
        updateDataAction.invoke(timerData)
    }

    fun isRunning(): Boolean {
        return timer.isRunning()
    }

    fun getDelay(): Long {
        return timer.getDelayMs()
    }

    fun startTimer(delayMs: Long = 1000L, periodMs: Long = 0L) {
        timer.start(delayMs, periodMs, timerAction)
    }

    fun startTimerIfNotRunning(delayMs: Long = 1000L, periodMs: Long = 0L) {
        timer.startIfIdle(delayMs, periodMs, timerAction)
    }

    fun stopTimer() {
        timer.stop()
    }

    abstract fun generateTimerData(data: Any?): DataProvider
    abstract fun shouldStart(timerData: DataProvider): Boolean
}
