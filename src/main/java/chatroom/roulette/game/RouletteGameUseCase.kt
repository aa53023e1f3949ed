package chatroom.roulette.game

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import app.context.AppContext
import chatroom.roulette.RouletteViewModel
import chatroom.roulette2.openSuperWinnerStrategy
import chatroom.roulette.configuration.RouletteUseCaseVisibleViewModelManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutRouletteGameBinding
import common.architecture.usecase.UseCase
import toast.ToastUtils

/**
 * 轮盘游戏面板
 *
 * Shown while a roulette runs: the player count, the reward pool, leaving the game, stopping it
 * (room owner) and minimizing the dialog.
 */
class RouletteGameUseCase(
    binding: LayoutRouletteGameBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<LayoutRouletteGameBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    private val viewModel by lazy { viewModelProvider.get(RouletteGameViewModel::class.java) }

    private val rouletteViewModel by lazy { viewModelProvider.get(RouletteViewModel::class.java) }

    private val visibleManager by lazy {
        sharedViewModelProvider.get(RouletteUseCaseVisibleViewModelManager::class.java)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        bindClickListeners()
        observeState()
    }

    private fun bindClickListeners() {
        binding.exitGameText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                viewModel.showLeaveDialog(view?.context ?: return)
            }
        })
        binding.stopRouletteText.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                viewModel.showStopDialog(view?.context ?: return)
            }
        })
        // Minimizing only closes the dialog; the roulette goes on and the dialog opens again on
        // the next step.
        binding.rouletteGameHelp.setOnClickListener { view -> openSuperWinnerStrategy(view.context) }
        binding.rouletteGameMinimize.setOnClickListener {
            rouletteViewModel.postDismiss()
        }
    }

    private fun observeState() {
        visibleManager.stateLiveData.observe(viewLifecycleOwner) { visible ->
            binding.root.visibility = if (visible) View.VISIBLE else View.GONE
        }
        viewModel.countLabelLive.observe(viewLifecycleOwner) { label ->
            binding.memberCountText.text = label
        }
        viewModel.stateLive.observe(viewLifecycleOwner) { rewardGold ->
            binding.rewardGoldText.text = rewardGold.toString()
        }
        // Leaving is offered to joined players only; the owner who has not joined has nothing to
        // leave.
        viewModel.joinModeLive.observe(viewLifecycleOwner) { mode ->
            binding.exitGameText.visibility =
                if (mode == RouletteGameViewModel.JoinMode.EXIT) View.VISIBLE else View.GONE
        }
        viewModel.masterReadyLive.observe(viewLifecycleOwner) { masterReady ->
            binding.stopRouletteText.visibility = if (masterReady) View.VISIBLE else View.GONE
        }
        viewModel.errorLive.observe(viewLifecycleOwner) { holder ->
            holder.take() ?: return@observe
            ToastUtils.showText(AppContext.getString(R.string.common_operate_fail))
        }
        // The winner card takes the whole dialog, so the game panel steps aside for it.
        viewModel.eventLive.observe(viewLifecycleOwner) { holder ->
            holder.take() ?: return@observe
            binding.root.visibility = View.GONE
        }
    }
}
