/*
 * Forwards visibility values from a view model's live data to a sliding action: true calls show
 * and false calls hide. Observation starts in the constructor and is tied to the given lifecycle
 * owner. Values that arrive before setSlidingAction is called meet a null action and do nothing.
 */
package home.sliding

import androidx.lifecycle.LifecycleOwner
import app.events2.OnceHolder
import farm.ui.animation.SlidingAction
import home.floatingaction.SlidingViewModel

class SlidingBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val slidingViewModel: SlidingViewModel
) {
    private var slidingAction: SlidingAction? = null

    init {
        observeViewModel()
    }

    private fun observeViewModel() {
        slidingViewModel.liveData.observe(lifecycleOwner) { handleSlidingState(it as? OnceHolder<*>) }
    }

    private fun handleSlidingState(holder: OnceHolder<*>?) {
        // If the value is not a OnceHolder or its payload is not a Boolean, the result is null and
        // no action runs.
        val visible: Boolean? = holder?.take() as? Boolean
        visible?.let {
            if (it) {
                slidingAction?.show()
            } else {
                slidingAction?.hide()
            }
        }
    }

    fun setSlidingAction(slidingAction: SlidingAction) {
        this.slidingAction = slidingAction
    }
}
