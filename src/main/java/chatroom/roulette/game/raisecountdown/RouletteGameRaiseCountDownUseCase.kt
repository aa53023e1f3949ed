/*
 * Shows the RAISE-phase countdown text. On ON_CREATE it observes the view model's display text
 * against the view lifecycle, and writes each value into the binding's text view with a size
 * chosen by its content.
 */
package chatroom.roulette.game.raisecountdown

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import cn.velmeria.pengpeng.databinding.LayoutRouletteGameRaiseCountDownBinding
import common.architecture.usecase.UseCase

/**
 * RAISE 阶段倒计时
 */
class RouletteGameRaiseCountDownUseCase(
    binding: LayoutRouletteGameRaiseCountDownBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<LayoutRouletteGameRaiseCountDownBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * The view model is created lazily from the base class's viewModelProvider on first access,
     * which happens in observeCountDown during ON_CREATE.
     */
    private val viewModel: RouletteGameRaiseCountDownViewModel by lazy {
        createViewModel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        observeCountDown()
    }

    private fun createViewModel(): RouletteGameRaiseCountDownViewModel {
        return viewModelProvider.get(RouletteGameRaiseCountDownViewModel::class.java)
    }

    private fun observeCountDown() {
        viewModel.displayText.observe(viewLifecycleOwner) {
            showText(it)
        }
    }

    private fun showText(text: String) {
        // Digit-only text, meaning the remaining seconds, is drawn at size 20 and the prompt at
        // size 17. An empty string also counts as digits-only, so it takes size 20.
        binding.rouletteRaiseCountDownText.setTextSize(
            if (TextUtils.isDigitsOnly(text)) 20f else 17f
        )
        binding.rouletteRaiseCountDownText.text = text
    }
}
