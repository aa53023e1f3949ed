/*
 * Lifecycle observer that stops the wrapped VAPView's playback when its owner is destroyed and
 * ignores every other lifecycle event.
 */
package widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class VAPViewLifecycleObserver(private val vapView: VAPView) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {


        when (event) {

            Lifecycle.Event.ON_DESTROY -> vapView.stopPlay()

            else -> {

            }

        }

    }

}
