package farm.floating.menu

import androidx.lifecycle.LifecycleOwner
import farm.ui.animation.SlidingAction
import home.floatingaction.momentnew.MomentNewFloatingButtonSlidingViewModel
import home.sliding.SlidingBinder
import moment.FloatingActionMultipleViewModelProducer

/**
 * Moves the new-moment floating button (show/hide) as the moment lists report their scrolling
 * through the shared MomentNewFloatingButtonSlidingViewModel.
 */
class FloatingActionSlidingController(lifecycleOwner: LifecycleOwner) {

    private val viewModel: MomentNewFloatingButtonSlidingViewModel =
        FloatingActionMultipleViewModelProducer.produceMomentNewSlidingMultipleViewModel(lifecycleOwner)
    private val binder = SlidingBinder(lifecycleOwner, viewModel)

    fun bind(slidingAction: SlidingAction) {
        binder.setSlidingAction(slidingAction)
    }
}
