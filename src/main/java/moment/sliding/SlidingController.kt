/*
 * Gets a sliding view model for the given lifecycle owner from a producer and binds it through a
 * SlidingBinder. Each sliding action is handed on to that binder.
 */
package moment.sliding

import androidx.lifecycle.LifecycleOwner
import moment.FloatingActionMultipleViewModelProducer
import moment.MomentFloatingButtonSlidingViewModel
import farm.ui.animation.SlidingAction
import home.sliding.SlidingBinder

class SlidingController(
    lifecycleOwner: LifecycleOwner
) {
    private val viewModel: MomentFloatingButtonSlidingViewModel =
        FloatingActionMultipleViewModelProducer.produceMomentSlidingMultipleViewModel(lifecycleOwner)
    private val dispatcher2: SlidingBinder =
        SlidingBinder(lifecycleOwner, viewModel)

    fun setSlidingAction(slidingAction: SlidingAction) {
        dispatcher2.setSlidingAction(slidingAction)
    }
}
