/*
 * Forwards sliding actions to a SlidingBinder that is wired to a sliding view model, which the
 * producer obtains for the given lifecycle owner.
 */
package profile.intimate.sliding

import androidx.lifecycle.LifecycleOwner
import farm.ui.animation.SlidingAction
import home.sliding.SlidingBinder
import moment.FloatingActionMultipleViewModelProducer
import profile.intimate.floatingaction.IntimateFloatingButtonSlidingViewModel

class SlidingActionHandler(lifecycleOwner: LifecycleOwner) {
    private val viewModel: IntimateFloatingButtonSlidingViewModel =
        FloatingActionMultipleViewModelProducer.produceProfileIntimateSlidingMultipleViewModel(lifecycleOwner)
    /**
     * Declared after viewModel because its initializer reads it; property initializers run in
     * order.
     */
    private val slidingBinder = SlidingBinder(lifecycleOwner, viewModel)


    fun submitSlidingAction(slidingAction: SlidingAction) {
        slidingBinder.setSlidingAction(slidingAction)
    }
}
