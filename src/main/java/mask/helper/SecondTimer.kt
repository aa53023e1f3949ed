/*
 * Runs registered callbacks about once per second on a daemon Timer thread, along with one-shot
 * delayed callbacks once their due time has passed. Every tick dispatches both lists under the
 * shared lock and then cancels the timer if both lists are empty. Adding a callback or a resume
 * event restarts the timer. A stop event cancels it, and a destroy event cancels it and clears
 * both lists.
 */
package mask.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.Timer
import java.util.TimerTask

class SecondTimer : LifecycleObserver {
    private var timer: Timer? = null
    private val lock = Object()
    private val callbacks = ArrayList<Callback2>()
    /**
     * Each pair holds a due time in epoch milliseconds and a callback. The callback runs at the
     * first tick at or after that time and is then removed.
     */
    private val delayedCallbacks = ArrayList<Pair<Long, Callback2>>()

    private fun createTickTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                dispatchPending()
                stopWhenIdle()
            }
        }
    }

    private fun isIdle(): Boolean {
        synchronized(lock) {
            return callbacks.isEmpty() && delayedCallbacks.isEmpty()
        }
    }

    private fun dispatchPending() {
        synchronized(lock) {
            // Callbacks run on the timer thread while the lock is held, so a slow callback delays
            // the rest of the tick and blocks addCallback and destroy.
            for (callback in callbacks) {
                callback.run()
            }
            val now = System.currentTimeMillis()
            val iterator = delayedCallbacks.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (now >= entry.first) {
                    entry.second.run()
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the list is being walked.
                    iterator.remove()
                }
            }
        }
    }

    private fun ensureRunning() {
        if (!isIdle()) {
            startTimer()
        }
    }

    private fun startTimer() {
        // Cancelling any existing timer first keeps at most one Timer, so repeated addCallback
        // calls don't stack tick threads.
        stop()
        val newTimer = Timer(true)
        // A zero delay runs the first tick at once, then every 1000 ms.
        newTimer.schedule(createTickTask(), 0L, 1000L)
        timer = newTimer
    }

    private fun stopWhenIdle() {
        synchronized(lock) {
            // isIdle takes the same lock again, which is allowed because Java monitors are
            // reentrant.
            if (isIdle()) {
                stop()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        synchronized(lock) {
            stop()
            callbacks.clear()
            delayedCallbacks.clear()
        }
    }

    fun addCallback(callback: Callback2) {
        synchronized(lock) {
            callbacks.add(callback)
            ensureRunning()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        ensureRunning()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        timer?.cancel()
        timer?.purge()
        timer = null
    }

    interface Callback2 {
        fun run()
    }
}
