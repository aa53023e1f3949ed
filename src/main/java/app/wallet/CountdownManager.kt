/*
 * Keeps one app-wide set of TimeoutListener observers and calls onTimeDown on each live one
 * whenever the shared SecondTimer fires its callback. Observers are held weakly, keyed by the
 * string of their hashCode, so two observers with equal hash codes share one slot. Every change to
 * the map and every tick runs in a coroutine on the main dispatcher, so they never overlap. The
 * timer starts on a setObservers call made while it is not running, and stops once a tick finds
 * the map empty.
 */
package app.wallet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import mask.helper.SecondTimer
import java.lang.ref.WeakReference

class CountdownManager private constructor() {

    companion object {

        private val holder by lazy { CountdownManager() }

        fun getInstance() = holder

    }

    private val timer: SecondTimer by lazy { SecondTimer() }

    @Volatile
    private var running: Boolean = false

    private val observers = mutableMapOf<String, WeakReference<TimeoutListener>>()

    /**
     * Replaces the whole observer set rather than adding to it; when two observers share a key,
     * the first one in the list is kept.
     */
    fun setObservers(observers: List<TimeoutListener>) {
        MainScope().launch(Dispatchers.Main) {
            this@CountdownManager.observers.clear()
            for (observer in observers) {
                if (this@CountdownManager.observers[observer.hashCode().toString()] == null) {
                    this@CountdownManager.observers[observer.hashCode().toString()] =
                        WeakReference(observer)
                }
            }
            if (!running) {
                running = true
                startTimer()
            }
        }
    }

    private fun startTimer() {
        timer.destroy()
        // destroy() above dropped the previous callback, so this is the only one.
        timer.addCallback(object : SecondTimer.Callback2 {

            override fun run() {
                MainScope().launch(Dispatchers.Main) {
                    notifyExpiredObservers()
                }
            }
        })
        timer.start()
    }

    // Ticks every live observer and drops the ones that have been garbage collected.
    private fun notifyExpiredObservers() {
        if (stopIfNoObservers()) {
            return
        }
        // Keys are gathered first and removed after the loop, because removing from the map while
        // iterating it would throw ConcurrentModificationException.
        val removeKeyList = mutableListOf<String>()
        observers.iterator().forEach { entry ->
            val weakReference = observers[entry.key]
            if (weakReference == null) {
                removeKeyList.add(entry.key)
            } else {
                val observer = weakReference.get()
                if (observer == null) {
                    removeKeyList.add(entry.key)
                } else {
                    observer.onTimeDown()
                }
            }
        }
        if (removeKeyList.isEmpty()) {
            return
        }
        for (key in removeKeyList) {
            observers.remove(key)
        }
        stopIfNoObservers()
    }

    private fun stopIfNoObservers(): Boolean {
        if (observers.isEmpty()) {
            stopTimer()
            return true
        }
        return false
    }

    private fun stopTimer() {
        running = false
        timer.destroy()
    }

    fun reset() {
        MainScope().launch(Dispatchers.Main) {
            stopTimer()
            observers.clear()
        }
    }

    /**
     * Does not stop the timer itself; if this empties the map, the next tick's stopIfNoObservers
     * call does.
     */
    fun removeObserver(observer: TimeoutListener) {
        MainScope().launch(Dispatchers.Main) {
            if (observers[observer.hashCode().toString()] != null) {
                observers.remove(observer.hashCode().toString())
            }
        }
    }


}
