/*
 * Shows raise popups over a roulette layout, one per seat index from 0 to 8. On ON_CREATE it hides
 * every child of the layout root and starts observing RouletteGameRaiseViewModel. A raise event
 * moves the matching popup above its point. Then, on a posted callback, it sets the fee and shows
 * the popup for one second through a per-index coroutine kept in raiseJobs. A false visibility
 * value hides all popups, while true changes nothing.
 */
package chatroom.roulette.game.raise

import android.graphics.PointF
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.events2.OnceHolder
import app.raise.RaiseEvent
import chatroom.roulette.game.widget.RouletteRaisePopupView
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.LayoutRouletteGameRaiseBinding
import common.architecture.usecase.UseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RouletteGameRaiseUseCase(
    binding: LayoutRouletteGameRaiseBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<LayoutRouletteGameRaiseBinding>(
    binding,
    viewModelStoreOwner,
    viewLifecycleOwner
) {
    private val viewModel: RouletteGameRaiseViewModel by lazy {
        obtainViewModel()
    }

    /**
     * Built on first use, so the binding is first read here when the first event arrives; indexes
     * outside 0..8 find no entry and their events are dropped.
     */
    private val popupViews: Map<Int, RouletteRaisePopupView> by lazy {
        createPopupViews(binding)
    }

    /**
     * Holds the running display timer per seat index so a later raise for the same seat can cancel
     * it before starting a new one.
     */
    private val raiseJobs = mutableMapOf<Int, Job>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // Hiding first keeps every popup off screen until a raise event arrives.
        hideAllPopups()
        observeViewModel()
    }

    private fun observeViewModel() = viewModel.run {
        raiseEventLiveData.observe(viewLifecycleOwner, ::onRaiseEvent)
        actionLiveData.observe(viewLifecycleOwner, ::onRaiseVisibilityChanged)
    }

    private fun hideAllPopups() = binding.root.children.forEach { it.visibility = View.INVISIBLE }

    private fun onRaiseEvent(holder: OnceHolder<RaiseEvent>) {
        // A null take() value means nothing to play, so the popups are left as they are.
        val event = holder.take() ?: return
        val popupView = popupViews[event.index] ?: return
        popupView.positionPopup(event.centerPoint)
        // The fee update and display run later on the view's message queue, after the new position
        // has been set, not inside this observer call.
        popupView.post {
            playRaise(event.index, event.raiseFee)
        }
    }

    private fun onRaiseVisibilityChanged(visible: Boolean) {
        if (!visible) {
            hideAllPopups()
        }
    }

    // Places the popup horizontally centered just above the given point.
    private fun View.positionPopup(centerPoint: PointF) {
        x = calcPopupX(centerPoint)
        y = calcPopupY(centerPoint)
    }

    /**
     * width / 2 is integer division: centerPoint.x = 200 and width = 81 give 200 - 40 = 160.
     */
    private fun View.calcPopupX(centerPoint: PointF): Float = centerPoint.x - width / 2

    /**
     * The popup's bottom edge sits 3 dp above the point: with centerPoint.y = 500 and height = 60,
     * y is 440 minus 3 dp in pixels.
     */
    private fun View.calcPopupY(centerPoint: PointF): Float = centerPoint.y - ViewHelper.dp2px(3F) - height

    private fun obtainViewModel(): RouletteGameRaiseViewModel = viewModelProvider[RouletteGameRaiseViewModel::class.java]

    private fun createPopupViews(binding: LayoutRouletteGameRaiseBinding): Map<Int, RouletteRaisePopupView> = mapOf(
        0 to binding.raise1,
        1 to binding.raise2,
        2 to binding.raise3,
        3 to binding.raise4,
        4 to binding.raise5,
        5 to binding.raise6,
        6 to binding.raise7,
        7 to binding.raise8,
        8 to binding.raise9,
    )

    private fun playRaise(index: Int, raiseFee: Int) {
        val popupView = popupViews[index] ?: return

        popupView.apply {
            setRaiseFee(raiseFee)
            // hide() is called before the timer starts and show() inside it, so each raise begins
            // its display from the hide() call.
            hide()
        }

        // Scoped to the view lifecycle, so the timer is cancelled with the view. Each raise runs
        // its own one-second timer, replacing any earlier timer for the same seat.
        raiseJobs[index]?.cancel()
        raiseJobs[index] = viewLifecycleOwner.lifecycleScope.launch {
            popupView.show()
            delay(1000L)
            // Ends with plain INVISIBLE, the same state hideAllPopups sets.
            popupView.visibility = View.INVISIBLE
        }
    }
}
