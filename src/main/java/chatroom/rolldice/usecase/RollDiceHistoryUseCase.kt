/*
 * Drives the dice-roll history panel inside a dialog. On the lifecycle's create event it attaches
 * the list adapter, wires the history button and the pop-up backdrop, and starts observing two
 * view models. History from RollDiceHistoryViewModel flows into the adapter. A reload is requested
 * at start, on each history-button click, when the stake state becomes 0, and on every roll event.
 * The panel slides by animating the list container's start margin between its negative width and
 * 0, and that margin also serves as the open or closed check in hideHistoryPanel.
 */
package chatroom.rolldice.usecase

import analytics2.StatisticsReporter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import chatroom.rolldice.adapter.RollDiceHistoryAdapter
import chatroom.rolldice.viewmodel.RollDiceHistoryViewModel
import chatroom.rolldice.viewmodel.RollDiceStateViewModel
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.databinding.RollDiceDialogBinding
import common.architecture.usecase.UseCase

class RollDiceHistoryUseCase(
    fragmentActivity: FragmentActivity,
    binding: RollDiceDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<RollDiceDialogBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * Lazy, so the binding lookup and the view model creation happen on first use, which is inside
     * onCreate.
     */
    val recyclerView by lazy {
        findRecyclerView(binding)
    }
    val historyViewModel by lazy {
        createHistoryViewModel()
    }

    val stateViewModel by lazy {
        createStateViewModel()
    }
    private val adapter = RollDiceHistoryAdapter()
    /**
     * Runs when the lifecycle reaches ON_CREATE; the adapter is attached in setupListeners before
     * observeData starts pushing items into it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        setupListeners()
        observeData()
    }

    private fun setupListeners() {
        recyclerView.adapter = adapter
        // The reload runs even when showHistoryPanel returns early because a pop-up is already
        // showing.
        binding.btnGameRollDiceHistory.setOnClickListener {
            StatisticsReporter.report(195)
            this@RollDiceHistoryUseCase.showHistoryPanel()
            historyViewModel.loadHistory()
        }
        binding.rollDicePop.rlRollDicePopLayout.setOnClickListener {
            hideHistoryPanel()
        }
    }
    private fun observeData() {
        historyViewModel.loadHistory()
        historyViewModel.historyLiveData.observe(viewLifecycleOwner) {
            // The non-null assertion throws if the live data ever delivers null.
            adapter.updateItems(it!!)
        }

        stateViewModel.getStakeStateLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                0 -> {
                    historyViewModel.loadHistory()
                    binding.btnGameRollDiceHistory.visibility = View.GONE
                }
                1 -> {
                    binding.btnGameRollDiceHistory.visibility = View.VISIBLE
                }
                2 -> {
                    binding.btnGameRollDiceHistory.visibility = View.VISIBLE
                }
                3 -> {
                    binding.btnGameRollDiceHistory.visibility = View.VISIBLE
                }
            }
        }

        stateViewModel.getRollLiveData().observe(viewLifecycleOwner) {
            historyViewModel.loadHistory()
        }
    }
    private fun findRecyclerView(binding: RollDiceDialogBinding): RecyclerView {
        return binding.rollDicePop.rvRollDiceHistory
    }

    private fun createHistoryViewModel(): RollDiceHistoryViewModel {
        return viewModelProvider[RollDiceHistoryViewModel::class.java]
    }
    private fun createStateViewModel(): RollDiceStateViewModel {
        return viewModelProvider[RollDiceStateViewModel::class.java]
    }

    private fun showHistoryPanel() {
        // Returning early keeps the history and ranking pop-ups from opening over each other, and
        // stops a repeat click from restarting the slide.
        if (binding.rollDicePop.rlRollDicePopLayout.visibility == View.VISIBLE||binding.rollDiceRankingPop.rlRollDicePopRankingLayout.visibility==View.VISIBLE) {
            return
        }

        binding.rollDicePop.rlRollDicePopLayout.visibility = View.VISIBLE
        // The backdrop is made visible but transparent. Alpha becomes 1 only on the first
        // animation frame, after the container has been moved to its negative start margin.
        binding.rollDicePop.rlRollDicePopLayout.alpha = 0f
        binding.rollDicePop.rvRollDiceHistory.scrollToPosition(0)
        // Posting waits for the next layout pass, so the width read in slideInPanel reflects the
        // now-visible layout.
        binding.rollDicePop.rvRollDiceHistory.post { slideInPanel() }
    }
    private fun slideInPanel() {
        // For a 300 px wide container, marginStart goes from -300 to 0 in 200 ms, sliding the
        // panel in from the start edge.
        val slideAnimator = ValueAnimator.ofInt(
            -binding.rollDicePop.llRollDiceHistory.width,
            0
        ).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as Int
                val params = binding.rollDicePop.llRollDiceHistory.layoutParams as RelativeLayout.LayoutParams
                params.marginStart = value
                binding.rollDicePop.llRollDiceHistory.layoutParams = params

                if (binding.rollDicePop.rlRollDicePopLayout.alpha == 0f) {
                    binding.rollDicePop.rlRollDicePopLayout.alpha = 1f
                }
            }
        }
        slideAnimator.start()
    }
    private fun hideHistoryPanel() {
        // A start margin of 0 means fully open; any other value means closed or still sliding in,
        // so the hide is ignored.
        val marginStart = (binding.rollDicePop.llRollDiceHistory.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0

        if (marginStart != 0) {
            return
        }

        val hideAnimator = ValueAnimator.ofInt(
            0,
            -binding.rollDicePop.llRollDiceHistory.width
        ).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as Int
                val params = binding.rollDicePop.llRollDiceHistory.layoutParams as RelativeLayout.LayoutParams
                params.marginStart = value
                binding.rollDicePop.llRollDiceHistory.layoutParams = params
            }
        }

        hideAnimator.start()

        // The delay matches the 200 ms slide. INVISIBLE differs from VISIBLE, so the check in
        // showHistoryPanel lets the panel reopen afterwards.
        Dispatcher.delayRunOnUiThread({
            binding.rollDicePop.llRollDiceHistory.clearAnimation()
            binding.rollDicePop.rlRollDicePopLayout.visibility = View.INVISIBLE
        }, 200)
    }
}
