package moment

import androidx.lifecycle.LifecycleOwner
import app.vita.LifecycleOwnerScope
import app.vita.vita
import couple.cphouse.dynamic.CpDynamicFloatingButtonSlidingViewModel
import home.floatingaction.momentnew.MomentNewFloatingButtonSlidingViewModel
import home.floatingaction.room.RoomFloatingButtonSlidingViewModel
import profile.intimate.floatingaction.IntimateFloatingButtonSlidingViewModel

/**
 * The sliding view models of the floating buttons. Each is one instance shared by every owner that
 * asks for it (the list that scrolls posts to it, the screen that holds the button observes it), kept
 * until the last of those owners is destroyed.
 */
object FloatingActionMultipleViewModelProducer {

    fun produceRoomSlidingMultipleViewModel(owner: LifecycleOwner): RoomFloatingButtonSlidingViewModel =
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(owner)).getViewModel()

    fun produceMomentSlidingMultipleViewModel(owner: LifecycleOwner): MomentFloatingButtonSlidingViewModel =
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(owner)).getViewModel()

    fun produceMomentNewSlidingMultipleViewModel(owner: LifecycleOwner): MomentNewFloatingButtonSlidingViewModel =
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(owner)).getViewModel()

    fun produceCpHouseSlidingViewModel(owner: LifecycleOwner): CpDynamicFloatingButtonSlidingViewModel =
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(owner)).getViewModel()

    fun produceProfileIntimateSlidingMultipleViewModel(owner: LifecycleOwner): IntimateFloatingButtonSlidingViewModel =
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(owner)).getViewModel()
}
