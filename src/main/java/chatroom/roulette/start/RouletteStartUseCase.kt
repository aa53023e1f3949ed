/*
 * Drives the roulette start overlay, which is visible only during the START step, while each
 * countdown value swaps in a numbered icon and plays a shrink-and-settle pulse. Observers are
 * registered on ON_CREATE with the view lifecycle owner. One lazily built animator is shared by
 * all ticks, and it is cancelled before each new icon and again on ON_DESTROY.
 */
package chatroom.roulette.start

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import app.refresh.state.RefreshState
import cn.velmeria.pengpeng.databinding.LayoutRouletteStartBinding
import common.architecture.usecase.UseCase
import app.context.AppContext

class RouletteStartUseCase(
    binding: LayoutRouletteStartBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<LayoutRouletteStartBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    private val viewModel by lazy { viewModelProvider.get(RouletteStartViewModel::class.java) }

    /**
     * Built on first use and reused for every countdown tick, since its listeners capture the same
     * binding.
     */
    private val pulseAnimator by lazy { createPulseAnimator(binding) }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        observeState()
    }

    private fun observeState() {
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            setVisible(it == RefreshState.START)
        }
        viewModel.countdownLiveData.observe(viewLifecycleOwner) {
            showCountdownIcon(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        cancelAnimator()
    }

    private fun showCountdownIcon(count: Int) {
        // Cancelling first makes a tick that arrives mid-pulse restart from the first keyframe,
        // because startAnimator skips an animator that is still running.
        cancelAnimator()
        // Matches the animator's starting value of 3, so the new icon begins at the pulse's
        // initial size.
        enlargeIcon()
        // Icon resources are numbered from zero
        val name = "icon_roulette_start_${count - 1}"
        // For example, count 3 looks up icon_roulette_start_2.
        val drawable = AppContext.getDrawableByName(binding.root.context, name)
        binding.icon.setImageDrawable(drawable)
        startAnimator()
    }

    private fun enlargeIcon() {
        binding.icon.run {
            scaleX = 3f
            scaleY = 3f
        }
    }

    private fun startAnimator() {
        if (!pulseAnimator.isRunning) {
            pulseAnimator.start()
        }
    }

    private fun cancelAnimator() {
        if (pulseAnimator.isRunning) {
            pulseAnimator.cancel()
        }
    }

    private fun setVisible(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {

        private fun updateIconScale(
            binding: LayoutRouletteStartBinding,
            animator: ValueAnimator
        ) {
            val scale = animator.animatedValue as Float
            binding.icon.run {
                scaleX = scale
                scaleY = scale
            }
        }

        private fun createPulseAnimator(binding: LayoutRouletteStartBinding): ValueAnimator {
            // Keyframes 3 → 2 → 0.7 → 1 over 300 ms: the icon shrinks past normal size, then
            // settles back at 1.
            return ValueAnimator.ofFloat(3f, 2f, 0.7f, 1f).apply {
                duration = 300L
                addUpdateListener {
                    updateIconScale(binding, it)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // The scale is reset only on a normal end, and onAnimationCancel does nothing,
                    // so a cancelled pulse leaves the icon at its last scale until the next
                    // enlargeIcon.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.icon.run {
                            scaleX = 1f
                            scaleY = 1f
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        }
    }
}
