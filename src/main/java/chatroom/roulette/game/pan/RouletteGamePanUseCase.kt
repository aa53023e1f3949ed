/*
 * Drives the roulette pan view from game state. Members, spin duration and target index arrive as
 * LiveData from the pan view model and are forwarded to the pan view. Each spin runs in a
 * coroutine that keeps spinningState true for its length. A visibility manager shared with other
 * use cases starts and cancels a repeating coroutine that alternates the dots image. Raise results
 * are located on the pan by member id, and their rotated on-screen point is handed back to the
 * raise view model.
 */
package chatroom.roulette.game.pan

import android.graphics.Matrix
import android.graphics.PointF
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import chatroom.roulette.configuration.RouletteUseCaseVisibleViewModelManager
import chatroom.roulette.game.raise.RouletteGameRaiseViewModel
import chatroom.roulette.game.widget.RouletteGamePanView
import chatroom.roulette.model.result.MemberRouletteRaiseResult
import chatroom.roulette.model.result.RouletteMember
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutRouletteGamePanBinding
import common.architecture.usecase.UseCase
import app.coroutine.suspendCoroutineOrNull
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class RouletteGamePanUseCase(
    binding: LayoutRouletteGamePanBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<LayoutRouletteGamePanBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * The view models are created lazily, on first use from the observers set up in onCreate; the
     * visibility manager comes from sharedViewModelProvider rather than viewModelProvider.
     */
    private val panViewModel by lazy { createPanViewModel() }
    private val raiseViewModel by lazy { createRaiseViewModel() }
    private val visibleManager by lazy { createVisibleManager() }
    /**
     * False shows icon_roulette_dots_0 and true shows icon_roulette_dots_1.
     */
    private val dotsToggled = AtomicBoolean()
    /**
     * Job of the running dots loop; it is cancelled when the visibility state turns false.
     */
    private var collectJob: Job? = null

    private inner class DotsToggleCollector : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // The flag is flipped first and the image is then chosen from its new value, so
            // starting from false the first tick shows dots_1, then dots_0, and so on.
            this@RouletteGamePanUseCase.dotsToggled.apply { set(!get()) }
            binding.dots.setImageResource(if (this@RouletteGamePanUseCase.dotsToggled.get()) R.drawable.icon_roulette_dots_1 else R.drawable.icon_roulette_dots_0)
        }
    }

    private fun createVisibleManager(): RouletteUseCaseVisibleViewModelManager {
        return sharedViewModelProvider.get(RouletteUseCaseVisibleViewModelManager::class.java)
    }

    private fun createRaiseViewModel(): RouletteGameRaiseViewModel {
        return viewModelProvider.get(RouletteGameRaiseViewModel::class.java)
    }

    private fun createPanViewModel(): RouletteGamePanViewModel {
        return viewModelProvider.get(RouletteGamePanViewModel::class.java)
    }

    private fun observeLiveData() {
        panViewModel.run {
            membersLiveData.observe(viewLifecycleOwner, ::onMembersChanged)
            turningLiveData.observe(viewLifecycleOwner, ::onDurationChanged)
            durationLiveData.observe(viewLifecycleOwner, ::onResultIndex)
            triggerLiveData.observe(viewLifecycleOwner, ::stopSpinning)
        }
    }

    private fun stopSpinning(it: OnceHolder<Unit>?) {
        // Returns early when the holder is null or take() yields null, so only a delivered trigger
        // resets the rotation.
        it?.take() ?: return
        binding.rouletteGamePanView.resetRotation()
    }

    private fun onMembersChanged(it: List<RouletteMember>?) {
        // post runs setMemberData on a later pass of the view's message queue instead of inside
        // the observer call.
        binding.rouletteGamePanView.run { post { setMembers(this, it!!) } }
    }

    private fun setMembers(view: RouletteGamePanView, members: List<RouletteMember>) {
        view.setMemberData(members)
    }

    private fun onDurationChanged(it: Int?) {
        // Zero is skipped, so the value 0 that TurningFlow sends outside the TURNING state keeps
        // the last duration; a value of 3 sets 3000 ms.
        if (it == null || it != 0) {
            binding.rouletteGamePanView.duration = TimeUnit.SECONDS.toMillis(it!!.toLong())
        }
    }

    private fun onResultIndex(it: OnceHolder<Int>?) {
        val notNull = it?.take() ?: return
        // An index of -1 is ignored; any other index is posted to the view and then spun to.
        if (notNull != -1) {
            binding.rouletteGamePanView.run { post { this@RouletteGamePanUseCase.spinTo(notNull) } }
        }
    }

    private fun spinTo(index: Int) {
        animateSpin(index)
    }

    private fun observeVisibility() {
        visibleManager.run {
            stateLiveData.observe(viewLifecycleOwner, ::onVisibleChanged)
        }
    }

    private fun onVisibleChanged(it: Boolean) {
        if (it) {
            startDotsFlow()
        } else {
            collectJob?.cancel()
        }
    }

    private fun observeRaise() {
        raiseViewModel.run { raiseLiveData.observe(viewLifecycleOwner, ::onRaiseResult) }
    }

    private fun onRaiseResult(it: OnceHolder<MemberRouletteRaiseResult>?) {
        val notNull = it?.take() ?: return
        // The game state is read from gameStateFlow when the result is observed.
        showRaiseAt(notNull.memberId, raiseViewModel.gameStateFlow.value)
    }

    private fun showRaiseAt(memberId: Int, gameState: Int) {
        // While no member list has been loaded the list is empty, the index is -1, and nothing is
        // emitted.
        val index = (panViewModel.membersLiveData.value ?: emptyList()).indexOfFirst { member: RouletteMember -> member.memberId == memberId }
        if (index != -1) {
            binding.rouletteGamePanView.findMemberView(index)?.apply {
                // Center of the member view, mapped through the pan's current rotation
                val point = floatArrayOf(x + pivotX, y + pivotY).let {
                    // mapPoints writes the mapped coordinates back into the same array, which the
                    // block then returns for the PointF.
                    Matrix(binding.rouletteGamePanView.matrix).run { mapPoints(it);it }
                }.let { PointF(it[0], it[1]) }
                raiseViewModel.emitRaise(index, gameState, point)
            }
        }
    }

    // Toggles the dots image every DOTS_DURATION ms until the job is cancelled
    private fun startDotsFlow() {
        // withContext(Dispatchers.IO) only builds the cold flow; collect runs in the launching
        // coroutine, so the image updates happen on that coroutine's dispatcher, not on IO.
        collectJob = viewLifecycleOwner.lifecycleScope.launchOrNull {
            withContext(Dispatchers.IO) {
                flow {
                    suspendCoroutineOrNull {
                        while (true) {
                            // The loop emits before waiting, so the first toggle happens as soon
                            // as collection starts, and it stops only when the job is cancelled
                            // during delay.
                            emit(Unit)
                            delay(DOTS_DURATION)
                        }
                    }
                }
            }.collect(DotsToggleCollector())
        }
    }

    /**
     * All observers are attached once here, bound to viewLifecycleOwner, and LiveData drops them
     * when that owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        observeLiveData()
        observeVisibility()
        observeRaise()
    }

    private fun animateSpin(targetIndex: Int) {
        val view = this.binding.rouletteGamePanView
        viewLifecycleOwner.lifecycleScope.launchOrNull {
            // spinningState is true only for the span of view.spinTo; the finally block clears it
            // even when the spin throws or the coroutine is cancelled.
            panViewModel.spinningState.value = true
            try {
                view.spinTo(targetIndex)
            } finally {
                panViewModel.spinningState.value = false
            }
        }
    }

    companion object {
        /**
         * Each image stays for 700 ms, so a full two-image cycle takes 1400 ms.
         */
        private const val DOTS_DURATION = 700L
    }
}
