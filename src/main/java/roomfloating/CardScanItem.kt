package roomfloating

import androidx.lifecycle.LifecycleOwner
import farm.ui.animation.SlidingAction
import home.floatingaction.room.RoomFloatingButtonSlidingViewModel
import home.sliding.SlidingBinder
import moment.FloatingActionMultipleViewModelProducer

/**
 * Moves the room floating button (show/hide) as the room lists report their scrolling through the
 * shared RoomFloatingButtonSlidingViewModel.
 */
class CardScanItem(lifecycleOwner: LifecycleOwner) {

    private val viewModel: RoomFloatingButtonSlidingViewModel =
        FloatingActionMultipleViewModelProducer.produceRoomSlidingMultipleViewModel(lifecycleOwner)
    private val binder = SlidingBinder(lifecycleOwner, viewModel)

    fun bind(slidingAction: SlidingAction) {
        binder.setSlidingAction(slidingAction)
    }
}
