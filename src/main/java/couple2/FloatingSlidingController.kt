/*
 * Wires a lifecycle-scoped sliding view model, produced for the couple house floating button, into
 * a SlidingBinder, and forwards each sliding action to that binder. Both are built once at
 * construction from the same LifecycleOwner.
 */
package couple2

import androidx.lifecycle.LifecycleOwner
import couple.cphouse.dynamic.CpDynamicFloatingButtonSlidingViewModel
import farm.ui.animation.SlidingAction
import home.sliding.SlidingBinder
import moment.FloatingActionMultipleViewModelProducer

class FloatingSlidingController(lifecycleOwner: LifecycleOwner) {

  private val slidingModel: CpDynamicFloatingButtonSlidingViewModel = FloatingActionMultipleViewModelProducer
    .produceCpHouseSlidingViewModel(lifecycleOwner)

  private val slidingHandler = SlidingBinder(
    lifecycleOwner,
    slidingModel
  )

  fun onSlidingAction(slidingAction: SlidingAction) {
    slidingHandler.setSlidingAction(slidingAction)
  }
}
