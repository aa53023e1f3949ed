/*
 * Wires the owner's roulette setup panel to RouletteConfigViewModel. On ON_CREATE it attaches the
 * two option lists, binds clicks and starts observing, then asks ClientHolder.config to load the
 * roulette configuration. The options reach the adapters through the view model's LiveData.
 * Picking an option writes it to the view model and closes that list, and the chosen value comes
 * back through LiveData into its text. Both dropdowns go through one helper that also flips the
 * matching arrow, and the click paths keep at most one of them open.
 */
package chatroom.roulette.configuration

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chatroom.roulette.RouletteViewModel
import chatroom.roulette2.openSuperWinnerStrategy
import client.ClientHolder
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.databinding.LayoutRouletteConfigBinding
import common.architecture.usecase.UseCase
import roulettetype.ImInitCallback

/**
 * 轮盘配置（房主开局前）
 *
 * Shown to the room owner while no roulette runs: the entrance fee and the member count are picked
 * from the server's options, the owner chooses whether to join, and start sends the invitation.
 */
class RouletteConfigUseCase(
    binding: LayoutRouletteConfigBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<LayoutRouletteConfigBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    private val viewModel by lazy { viewModelProvider.get(RouletteConfigViewModel::class.java) }

    private val rouletteViewModel by lazy { viewModelProvider.get(RouletteViewModel::class.java) }

    private val visibleManager by lazy {
        sharedViewModelProvider.get(RouletteUseCaseVisibleViewModelManager::class.java)
    }

    /**
     * Called with the picked fee; it stores the pick and closes the fee list. memberCountAdapter
     * below does the same for the member count.
     */
    private val feeAdapter = RouletteConfigAdapter(ImInitCallback.GOLD) { gold ->
        viewModel.setSelectedGold(gold)
        setListVisible(binding.rouletteConfigEntranceFeeRecyclerView, false)
    }

    private val memberCountAdapter = RouletteConfigAdapter(ImInitCallback.MEMBER_COUNT) { count ->
        viewModel.setSelectedMemberCount(count)
        setListVisible(binding.rouletteConfigEntranceMemberCountRecyclerView, false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // Lists and adapters are set up before the observers can submit options, and the
        // configuration load is requested only after the observers are registered.
        initLists()
        bindClickListeners()
        observeState()
        ClientHolder.config.loadRouletteConfig()
    }

    private fun initLists() {
        binding.rouletteConfigEntranceFeeRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = feeAdapter
        }
        binding.rouletteConfigEntranceMemberCountRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = memberCountAdapter
        }
        // Both lists start closed, which also sets both arrows to unselected.
        setListVisible(binding.rouletteConfigEntranceFeeRecyclerView, false)
        setListVisible(binding.rouletteConfigEntranceMemberCountRecyclerView, false)
    }

    private fun setListVisible(list: RecyclerView, visible: Boolean) {
        list.visibility = if (visible) View.VISIBLE else View.GONE
        // The arrow beside each value points up while its list is open.
        val arrow = if (list === binding.rouletteConfigEntranceFeeRecyclerView) {
            binding.rouletteEntranceFeeArrow
        } else {
            binding.rouletteEntranceMemberCountArrow
        }
        arrow.isSelected = visible
    }

    private fun toggleList(list: RecyclerView) {
        // Toggles on the current visibility, so any state other than VISIBLE counts as closed.
        setListVisible(list, list.visibility != View.VISIBLE)
    }

    private fun bindClickListeners() {
        binding.rouletteConfigFeeLayer.setOnClickListener {
            // Closing the other list before toggling keeps at most one dropdown open; the member
            // count layer mirrors this.
            setListVisible(binding.rouletteConfigEntranceMemberCountRecyclerView, false)
            toggleList(binding.rouletteConfigEntranceFeeRecyclerView)
        }
        binding.rouletteConfigMemberCountLayer.setOnClickListener {
            setListVisible(binding.rouletteConfigEntranceFeeRecyclerView, false)
            toggleList(binding.rouletteConfigEntranceMemberCountRecyclerView)
        }
        binding.isMySelfJoinText.setOnClickListener {
            // Only the view model's flag changes here; the text's selected state follows through
            // checkedLiveData.
            viewModel.toggleChecked()
        }
        binding.rouletteConfigStartBg.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Without a view context the tap is dropped.
                viewModel.showJoinConfirm(view?.context ?: return)
            }
        })
        binding.rouletteHelpImage.setOnClickListener { view -> openSuperWinnerStrategy(view.context) }
        binding.rouletteConfigClose.setOnClickListener {
            // Clears the view model's choices before asking RouletteViewModel to dismiss the
            // dialog.
            viewModel.reset()
            rouletteViewModel.postDismiss()
        }
    }

    private fun observeState() {
        // The whole panel shows or hides with the shared manager's filtered visibility.
        visibleManager.filteredLiveData.observe(viewLifecycleOwner) { visible ->
            binding.root.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                // A new configuration starts with the owner joining.
                viewModel.resetChecked()
            }
        }
        viewModel.selectedGoldLiveData.observe(viewLifecycleOwner) { gold ->
            binding.rouletteEntranceFeeText.text = gold.toString()
        }
        viewModel.selectedMemberCountLiveData.observe(viewLifecycleOwner) { count ->
            binding.rouletteEntranceMemberCountText.text = count.toString()
        }
        viewModel.goldOptionsLiveData.observe(viewLifecycleOwner) { options ->
            feeAdapter.submitData(options)
        }
        viewModel.memberCountOptionsLiveData.observe(viewLifecycleOwner) { options ->
            memberCountAdapter.submitData(options)
        }
        viewModel.checkedLiveData.observe(viewLifecycleOwner) { checked ->
            binding.isMySelfJoinText.isSelected = checked
        }
    }
}
