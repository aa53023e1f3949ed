/*
 * Drives the roulette start button. On ON_CREATE it binds a single-click listener, then observes
 * the member count, the label and the button mode from the view model. The mode is kept in the
 * image view's tag and the activation in both views' activated flag. The click handler reads both
 * at click time to pick between clearing the game state, showing a limit toast, or joining.
 */
package chatroom.roulette.game.startbtn

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutRouletteStartBtnBinding
import common.architecture.usecase.UseCase
import app.context.AppContext
import app.chatroom.room.ChatRoomManager
import toast.ToastUtils

/**
 * 开局按钮
 */
class RouletteGameStartBtnUseCase(
    binding: LayoutRouletteStartBtnBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<LayoutRouletteStartBtnBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    private val viewModel: RouletteGameStartBtnViewModel by lazy {
        createViewModel()
    }

    private fun createViewModel(): RouletteGameStartBtnViewModel {
        return viewModelProvider.get(RouletteGameStartBtnViewModel::class.java)
    }

    private fun bindClickListener() {
        binding.rouletteGameStartImage.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (view == null) return
                // A tag that is unset or is not a ButtonState becomes null and falls into the
                // empty else branch, so clicks before the first mode emission do nothing.
                val mode = view.tag as? RouletteGameStartBtnViewModel.ButtonState
                when (mode) {
                    RouletteGameStartBtnViewModel.ButtonState.START -> {
                        // Per observeState, the button is inactive only for the room owner with
                        // fewer than two members, and in that case the toast is shown instead.
                        if (view.isActivated) {
                            viewModel.clearGameState()
                        } else {
                            ToastUtils.showText(
                                AppContext.getString(R.string.vst_string_winner_game_enter_limit_an)
                            )
                        }
                    }

                    RouletteGameStartBtnViewModel.ButtonState.JOIN -> {
                        viewModel.onStartClick(view.context)
                    }
                    else -> {}
                }
            }
        })
    }

    private fun setButtonActivated(actived: Boolean) {
        // The image and the label are flagged together so any activated-state styling stays in
        // step, but the click handler checks only the image.
        binding.rouletteGameStartImage.isActivated = actived
        binding.rouletteGameStartText.isActivated = actived
    }

    private fun setMode(mode: RouletteGameStartBtnViewModel.ButtonState) {
        // The mode is stored on the view rather than in a field, so onSingleClick reads the latest
        // mode straight from the clicked view.
        binding.rouletteGameStartImage.tag = mode
    }

    private fun setLabelText(labelText: String) {
        binding.rouletteGameStartText.text = labelText
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        bindClickListener()
        observeState()
    }

    private fun observeState() {
        viewModel.getMemberCount().observe(viewLifecycleOwner) { memberCount ->
            setButtonActivated(!ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || memberCount >= 2)
        }
        viewModel.getButtonTextLiveData().observe(viewLifecycleOwner) { label ->
            setLabelText(label)
        }
        viewModel.getButtonStateLiveData().observe(viewLifecycleOwner) { mode ->
            setMode(mode)
        }
    }

    companion object

}
