/*
 * Removes a global layout listener from an activity's root view when onStart runs, holding both
 * objects only through weak references so neither is kept alive.
 */
package app.ui.util3

import android.app.Activity
import android.view.ViewTreeObserver

import chatroom.music.utils.KeyboardVisibilityEvent
import keyboard.EffectNameMapper

import java.lang.ref.WeakReference

internal class KeyboardListenerCleaner(activity: Activity, globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener) :
    EffectNameMapper {
    private val activityRef = WeakReference(activity)
    private val listenerRef = WeakReference(globalLayoutListener)

    override fun onStart() {
        val activity = activityRef.get()
        val listener = listenerRef.get()
        // Removes the listener only if neither object has been collected; both references are then
        // cleared, so later calls do nothing.
        if (activity != null && listener != null) {
            val view = KeyboardVisibilityEvent.getRootView(activity)
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        activityRef.clear()
        listenerRef.clear()
    }
}
