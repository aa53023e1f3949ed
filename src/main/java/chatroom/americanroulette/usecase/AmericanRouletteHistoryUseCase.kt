/*
 * Drives the slide-in history panel of the roulette dialog: once the lifecycle reaches ON_CREATE
 * it wires the history button and overlay taps and starts observing the history and state view
 * models. Opening makes the overlay visible at zero alpha, waits for a layout pass, then animates
 * the panel's start margin from minus its width to 0. Closing runs the margin back and hides the
 * overlay after the 200 ms animation has had time to finish. The history is reloaded on a button
 * tap, when the state turns 0 and on each dismiss event, and every emitted list replaces the
 * adapter's items.
 */
package chatroom.americanroulette.usecase

import analytics2.StatisticsReporter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import chatroom.americanroulette.adapter.AmericanRouletteHistoryAdapter
import chatroom.americanroulette.model.AmericanRouletteGameResult
import chatroom.americanroulette.viewmodel.AmericanRouletteHistoryViewModel
import chatroom.americanroulette.viewmodel.AmericanRouletteStateViewModel
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.databinding.AmericanRouletteDialogBinding
import common.architecture.usecase.UseCase

class AmericanRouletteHistoryUseCase(
    binding: AmericanRouletteDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<AmericanRouletteDialogBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * One adapter instance, attached to the list in setupListeners and refilled by the historyLive
     * observer.
     */
    private val adapter = AmericanRouletteHistoryAdapter()

    val recyclerView: RecyclerView by lazy { binding.roulettePop.rvRouletteHistory }
    val historyViewModel: AmericanRouletteHistoryViewModel by lazy {
        viewModelProvider[AmericanRouletteHistoryViewModel::class.java]
    }
    val stateViewModel: AmericanRouletteStateViewModel by lazy {
        viewModelProvider[AmericanRouletteStateViewModel::class.java]
    }

    /**
     * Only a fully open panel, with a start margin of exactly 0, is closed. A panel that is hidden
     * or still sliding has a nonzero margin, so the call returns and repeated overlay taps start
     * no second animation.
     */
    private fun hideHistory() {
        val layoutParams = binding.roulettePop.llRouletteHistory.layoutParams
        val start = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.marginStart else 0
        if (start != 0) return

        ValueAnimator.ofInt(0, -(binding.roulettePop.llRouletteHistory.width)).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as Int
                (binding.roulettePop.llRouletteHistory.layoutParams as RelativeLayout.LayoutParams).apply {
                    marginStart = value
                    binding.roulettePop.llRouletteHistory.layoutParams = this
                }
            }
            start()
        }

        // Uses the same 200 ms as the animator, so the overlay turns INVISIBLE only once the panel
        // has slid out. showHistory tests for "not VISIBLE", so INVISIBLE still lets the panel
        // reopen.
        Dispatcher.delayRunOnUiThread({
            binding.roulettePop.llRouletteHistory.clearAnimation()
            binding.roulettePop.rlRoulettePopLayout.visibility = View.INVISIBLE
        }, 200)
    }

    private fun setupListeners() {
        recyclerView.adapter = adapter

        // Reports statistic code 199, then opens the panel and requests a fresh load.
        binding.btnGameRouletteHistory.setOnClickListener {
            StatisticsReporter.report(199)
            showHistory()
            historyViewModel.loadHistory()
        }

        binding.roulettePop.rlRoulettePopLayout.setOnClickListener {
            hideHistory()
        }
    }

    private fun observeViewModels() {
        // Initial load, so the list already has data before the user first opens the panel.
        historyViewModel.loadHistory()
        @Suppress("UNCHECKED_CAST")
        historyViewModel.historyLive.observe(viewLifecycleOwner) { adapter.setItems(it as List<AmericanRouletteGameResult>) }

        // State 0 hides the history button and reloads the list, and 1, 2 and 3 show the button.
        // Any other value leaves the button as it was.
        stateViewModel.enabledLive.observe(viewLifecycleOwner) {
            when (it) {
                0 -> {
                    historyViewModel.loadHistory()
                    binding.btnGameRouletteHistory.visibility = View.GONE
                }
                1, 2, 3 -> {
                    binding.btnGameRouletteHistory.visibility = View.VISIBLE
                }
            }
        }
        stateViewModel.dismissEvent.observe(viewLifecycleOwner) {
            historyViewModel.loadHistory()
        }
    }

    private fun showHistory() {
        // Opens only when neither this panel nor the ranking panel is visible, so the two popups
        // never stack.
        if (binding.roulettePop.rlRoulettePopLayout.visibility != View.VISIBLE &&
            binding.rouletteRankingPop.rlRollDicePopRankingLayout.visibility != View.VISIBLE
        ) {
            binding.roulettePop.rlRoulettePopLayout.visibility = View.VISIBLE
            // Zero alpha keeps the panel from being seen at its old margin during the frames
            // before the slide starts.
            binding.roulettePop.rlRoulettePopLayout.alpha = 0f

            // Every opening starts at the top of the list.
            binding.roulettePop.rvRouletteHistory.scrollToPosition(0)

            // run after layout so the panel width is known
            binding.roulettePop.rvRouletteHistory.post { slideHistoryIn() }
        }
    }

    private fun slideHistoryIn() {
        ValueAnimator.ofInt(
            -binding.roulettePop.llRouletteHistory.width,
            0
        ).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as Int
                (binding.roulettePop.llRouletteHistory.layoutParams as RelativeLayout.LayoutParams).apply {
                    marginStart = value
                    binding.roulettePop.llRouletteHistory.layoutParams = this
                }
                // The overlay turns opaque on the first animation frame, when the margin already
                // places the panel at minus its width. Later frames skip this.
                if (binding.roulettePop.rlRoulettePopLayout.alpha == 0f) binding.roulettePop.rlRoulettePopLayout.alpha =
                    1f
            }
            start()
        }
    }

    /**
     * Listeners and observers are registered once, when the owning lifecycle reaches ON_CREATE,
     * with listeners first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        setupListeners()
        observeViewModels()
    }
}
