package farm

import cn.velmeria.common.torvedor.thread.Dispatcher
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A restartable timer on the scheduled pool: [start] cancels the run before it and calls the action
 * after delayMs, then every periodMs (once only when periodMs is 0). The action runs on the pool's
 * thread; callers post to the UI thread themselves.
 */
class Debouncer {
    private var future: ScheduledFuture<*>? = null
    private var delayMs = 0L

    @Synchronized
    fun start(delayMs: Long = 0L, periodMs: Long = 0L, action: () -> Unit) {
        stop()
        this.delayMs = delayMs
        val task = Runnable { action() }
        future = if (periodMs > 0) {
            Dispatcher.runOnScheduledThread(task, delayMs, periodMs, TimeUnit.MILLISECONDS)
        } else {
            Dispatcher.runOnScheduledThread(task, delayMs, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Starts only when no run is pending or repeating.
     */
    @Synchronized
    fun startIfIdle(delayMs: Long = 0L, periodMs: Long = 0L, action: () -> Unit) {
        if (!isRunning()) {
            start(delayMs, periodMs, action)
        }
    }

    @Synchronized
    fun stop() {
        future?.cancel(false)
        future = null
    }

    @Synchronized
    fun isRunning(): Boolean {
        val f = future ?: return false
        return !f.isDone
    }

    fun getDelayMs(): Long = delayMs
}
