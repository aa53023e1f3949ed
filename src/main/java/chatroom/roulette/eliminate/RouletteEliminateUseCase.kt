/*
 * Shows a roulette "eliminated" panel for a set time. It reacts when the shared view model reports
 * the result view as visible and hands over a valid result. The panel shows the member's avatar
 * and name, and its message differs when that member is the current master. After waiting the
 * result's duration it hides again. Setup and observation start from the ON_CREATE callback,
 * busyState is true only while the panel is up, and ON_DESTROY hides the view.
 */
package chatroom.roulette.eliminate

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import chatroom.roulette.model.result.isValid
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutRouletteEliminateBinding
import common.architecture.usecase.UseCase
import app.context.AppContext
import app.coroutine.launchOrNull
import app.gift.ImageLoader2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.analytics.UserCardManager

/**
 * 被淘汰的用例
 */
class RouletteEliminateUseCase(
    binding: LayoutRouletteEliminateBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
) :
    UseCase<LayoutRouletteEliminateBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * Lazy, so the view model is first fetched from sharedViewModelProvider when observeResult
     * runs during ON_CREATE.
     */
    private val viewModel by lazy { createViewModel() }

    private fun createViewModel(): RouletteEliminateViewModel {
        return sharedViewModelProvider.get(RouletteEliminateViewModel::class.java)
    }

    private fun setupViews() {
        setupAvatar()
    }


    private fun setupAvatar() {
        binding.userAvatar.setRoundParams(
            RoundParams(true).apply {
                // The border width is 2dp, converted to pixels with the application context.
                borderWidth = ViewHelper.dp2pxf(AppContext.getApplication(), 2f)
                borderColor = Color.WHITE
            }
        )
    }

    private fun loadAvatar(memberId: Int) {
        ImageLoader2.ImageManagerHolder.getAvatarLoader()
            .displayAvatarForUser(memberId, binding.userAvatar, "s")
    }

    private fun showEliminated(memberId: Int) {
        loadAvatar(memberId)
        loadUserName(memberId)
        setEliminateText(memberId)
    }

    private fun setEliminateText(memberId: Int) {
        // A member id equal to MasterManager.getMasterId() picks the "eliminated myself" text, and
        // any other id picks the text for another member.
        binding.eliminateText.text = if (isMaster(memberId)) {
            AppContext.getString2(R.string.vst_string_winner_eliminate_myself)
        } else {
            AppContext.getString2(R.string.vst_string_winner_eliminate_other)
        }
    }

    private fun isMaster(memberId: Int): Boolean {
        return memberId == MasterManager.getMasterId()
    }

    private fun loadUserName(memberId: Int) {
        // getCardBlocking blocks, so it runs on Dispatchers.IO. Only the text assignment runs back
        // in the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launchOrNull {
            val userName =
                withContext(Dispatchers.IO) {
                    UserCardManager.getCardBlocking(
                        memberId,
                        2
                    ).userName
                }
            binding.userName.text = userName
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        setupViews()
        observeResult()
    }

    private fun observeResult() {
        viewModel.eliminateLiveData.observe(viewLifecycleOwner) { (isShowing, resultEvent) ->
            if (!isShowing) return@observe
            // A null from take() ends handling here, as does a result that fails isValid(), so the
            // view is never changed for such events.
            val result = resultEvent.take() ?: return@observe
            if (!result.isValid()) return@observe
            viewLifecycleOwner.lifecycleScope.launchOrNull {
                // busyState is raised right after the panel becomes visible, so other observers
                // see the panel as occupied for the whole display time.
                setViewVisible(true)
                viewModel.busyState.value = true
                try {
                    showEliminated(result.memberId)
                    // The duration is given in seconds, so a duration of 3 waits 3000 ms before
                    // hiding.
                    delay(result.duration * 1000L)
                } finally {
                    // The finally block runs both after the delay ends and on cancellation, so the
                    // panel is hidden and busyState is cleared in either case.
                    setViewVisible(false)
                    viewModel.busyState.value = false
                }
            }
        }
    }

    private fun setViewVisible(isVisible: Boolean) {
        binding.root.isVisible = isVisible
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        setViewVisible(false)
    }
}
