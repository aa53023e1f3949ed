/*
 * Drives the roulette panel of a dialog: it slides the panel into view, slides it back out and
 * shows the spun segment, all in response to LiveData from two view models. The panel is moved by
 * animating the top margin of llRoulette between minus its height (hidden above) and zero (shown),
 * and flRoulette is shown and hidden with it. The show path sets the panel visible, transparent
 * and about to animate down, while the hide path checks the state step, waits, animates up and
 * then sets both views GONE. A retry event schedules a dismiss, which comes back as a dismiss
 * event that forces the hide path. The ON_CREATE callback must run first, since it sets up the
 * views and listeners and then starts observing.
 */
package chatroom.americanroulette.usecase

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.VersionUtils
import app.context.AppContext
import app.events2.OnceHolder
import app.game2.AmericanRouletteManager
import chatroom.americanroulette.model.AmericanRouletteConfigResult
import chatroom.americanroulette.model.AmericanRouletteGameResult
import chatroom.americanroulette.model.AmericanRouletteStateResult
import chatroom.americanroulette.viewmodel.AmericanRouletteConfigViewModel
import chatroom.americanroulette.viewmodel.AmericanRouletteStateViewModel
import chatroom.americanroulette.widgets.RouletteView.RouletteSegment
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.AmericanRouletteDialogBinding
import common.architecture.usecase.UseCase
import common.ui.BrowserUI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AmericanRouletteRouletteUseCase(
    binding: AmericanRouletteDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner, viewLifecycleOwner: LifecycleOwner
) : UseCase<AmericanRouletteDialogBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * Both view models come from this use case's viewModelProvider and are created on first use,
     * which happens when observeViewModels subscribes.
     */
    private val stateViewModel by lazy { createStateViewModel() }
    private val configViewModel: AmericanRouletteConfigViewModel by lazy { createConfigViewModel() }

    private fun createStateViewModel(): AmericanRouletteStateViewModel {
        val stateViewModel = viewModelProvider[AmericanRouletteStateViewModel::class.java]

        return stateViewModel
    }

    private fun createConfigViewModel(): AmericanRouletteConfigViewModel {
        val configViewModel = viewModelProvider[AmericanRouletteConfigViewModel::class.java]

        return configViewModel
    }


    /**
     * Animates llRoulette from margin 0 to minus its height and then sets both views GONE; isForce
     * skips the late-countdown guard.
     */
    private fun slideInRoulette(isForce: Boolean = false) {
        //开始4s前禁止骰子滑入事件
        val stateResult: AmericanRouletteStateResult = AmericanRouletteManager.stateViewModel.stateFlow.value as AmericanRouletteStateResult
        // At step 2, with duration 10 s and 7 s elapsed since reciveTime, 10 - 7 = 3 is below 4,
        // so the panel stays put; integer division drops partial seconds.
        if (stateResult.step == 2 && !isForce) {
            val timer = (System.currentTimeMillis() - stateResult.reciveTime) / 1000
            if (stateResult.duration - timer < 4) {
                return
            }
        }
        var delay = 0L
        var durTime = 500L
        //轮盘为可见状态，提前缩回
        if (AmericanRouletteManager.gameViewModel.revealFlow.value == true) {
            binding.llRoulette.visibility = View.VISIBLE
            binding.flRoulette.visibility = View.VISIBLE
            delay = 1000
            durTime = 1000
        }
        viewLifecycleOwner.lifecycleScope.launch {
            delay(delay)

            run raw@{
                // 转盘本来就是不可见状态，直接返回
                if (((binding.llRoulette.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) != 0) {
                    return@raw
                }

                val slideInAnimator: ValueAnimator = ValueAnimator.ofInt(0, -binding.llRoulette.height)
                slideInAnimator.duration = durTime
                slideInAnimator.addUpdateListener { animator ->
                    val value: Int = animator.animatedValue as Int
                    val layoutParams = binding.llRoulette.layoutParams as FrameLayout.LayoutParams
                    layoutParams.topMargin = value
                    binding.llRoulette.layoutParams = layoutParams
                }
                slideInAnimator.start()
                // The GONE switch is timed to the animator duration instead of an end listener, so
                // it fires after durTime even if the animation is cut short.
                Dispatcher.delayRunOnUiThread({
                    binding.llRoulette.clearAnimation()
                    binding.llRoulette.visibility = View.GONE
                    binding.flRoulette.visibility = View.GONE
                }, durTime);

            }

        }
        // Reset right away, before the coroutine's delay runs, so the next call takes the normal 0
        // ms / 500 ms timing.
        AmericanRouletteManager.gameViewModel.revealFlow.value = false

    }

    /**
     * Both views start GONE, so nothing shows until a state of 0 or 3 arrives.
     */
    private fun initViews() {
        binding.llRoulette.visibility = View.GONE
        binding.flRoulette.visibility = View.GONE

        binding.flRoulette.setOnClickListener { v -> onRouletteClick(v) }
        binding.ivRollDiceInfo.setOnClickListener { ivRollDiceInfo ->
            openRollDiceInfo(ivRollDiceInfo)
        }
    }

    private fun onRouletteClick(view: View?) {

    }


    private fun openRollDiceInfo(view: View?) {
        BrowserUI.startActivity(
            binding.ivRollDiceInfo.context,
            AmericanRouletteManager.getHelpUrl(),
            false,
            true,
            VersionUtils.getVersionMinor(),
            MasterManager.getMasterId(),
            false
        )
    }

    private fun observeViewModels() {
        // Each LiveData is tied to viewLifecycleOwner, so updates stop when the view lifecycle is
        // destroyed.
        stateViewModel.dismissEvent.observe(viewLifecycleOwner, Observer { v -> onDismissEvent(v) })
        configViewModel.configLive.observe(viewLifecycleOwner, Observer { c -> syncBetGold(c) })
        configViewModel.dataLive.observe(viewLifecycleOwner, Observer { v -> showBetCoin(v) })
        stateViewModel.enabledLive.observe(viewLifecycleOwner, Observer { v -> onStateChanged(v) })
        stateViewModel.reasonLive.observe(viewLifecycleOwner, Observer { v -> onGameResult(v) })
        stateViewModel.retryEvent.observe(viewLifecycleOwner, Observer { v -> onRetryEvent(v) })
    }

    private fun onDismissEvent(holder: OnceHolder<*>?) {
        viewLifecycleOwner.lifecycleScope.launch {
            slideInRoulette(true)
        }
    }


    /**
     * Replaces the bet with the configured gold only while the user is still on the default bet
     * and the gold is one of the offered options, so a chosen bet is never overwritten.
     */
    private fun syncBetGold(result: AmericanRouletteConfigResult?) {
        val data = AmericanRouletteManager.configViewModel.betFlow
        if (result != null) {
            if (data.value == AmericanRouletteManager.configViewModel.defaultBet &&
                AmericanRouletteManager.configViewModel.betOptions.contains(result.gold)
            ) {
                data.value = result.gold
            }
        }
    }

    private fun showBetCoin(count: Int?) {
        binding.tvRouletteInfo.text = AppContext.getFormattedString(R.string.vst_string_room_game_dice_bet_coin, count)
    }


    /**
     * Stays 0 until state 1 arrives, so a state 2 before any state 1 always passes the 2000 ms
     * check.
     */
    private var lastStartTime = 0L;
    /**
     * States 0 and 3 show the panel, 1 hides it and records the time, and 2 hides it only if more
     * than 2 s have passed since the last 1; other values and null do nothing.
     */
    private fun onStateChanged(state: Int?) {
        when (state) {
            0 -> {
                showRoulettePanel()
            }
            1 -> {
                lastStartTime = System.currentTimeMillis()
                slideInRoulette()
            }
            2 -> {
                if (System.currentTimeMillis() - lastStartTime > 2000) {
                    slideInRoulette()
                }
            }
            3 -> {
                showRoulettePanel()
            }
        }
    }

    private fun onGameResult(result: AmericanRouletteGameResult) {
        // An empty list means there is no outcome to draw, so the wheel keeps its current segment.
        if (result.list.isEmpty()) {
            return
        }
        //展示删结果
        showResult(result.result)

    }

    private fun onRetryEvent(holder: OnceHolder<*>?) {
        // Elapsed time plus 500 ms, then subtracted from the duration in ms, gives the remaining
        // time minus half a second; for example, 10 s duration and 2000 ms elapsed gives 10000 -
        // 2500 = 7500.
        var delay = System.currentTimeMillis() - (AmericanRouletteManager.stateViewModel.stateFlow.value as AmericanRouletteStateResult).reciveTime + 500
        delay = (AmericanRouletteManager.stateViewModel.stateFlow.value as AmericanRouletteStateResult).duration * 1000 - delay

        // Buckets the remaining time: below 3000 gives 1000, above 8000 gives 7000 and 3001–8000
        // gives 2000, so 7500 waits 2000 ms; exactly 3000 is kept as is.
        if (delay < 3000) {
            delay = 1000L
        } else if (delay > 8000) {
            delay = 7000L
        } else if (delay > 3000) {
            delay = 2000L
        }
        viewLifecycleOwner.lifecycleScope.launch {
            delay(delay)

            stateViewModel.postDismiss()
        }
    }


    private fun showResult(value: Int) {
        // The wheel segment is looked up by the result's decimal string.
        val segment = RouletteSegment.fromValue(value.toString())
        binding.rouletteView.setSegment(segment)
    }


    private fun animateRouletteIn() {
        val animator = ValueAnimator.ofInt(-binding.llRoulette.height, 0)
        animator.duration = 200
        animator.addUpdateListener { animation -> onSlideUpdate(animation) }
        animator.start()
    }

    /**
     * Applied on every frame; the first frame also restores the alpha that showRoulettePanel set
     * to 0, so the panel does not flash at its old position.
     */
    private fun onSlideUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val lp = binding.llRoulette.layoutParams as FrameLayout.LayoutParams
        lp.topMargin = value
        binding.llRoulette.layoutParams = lp
        if (binding.llRoulette.alpha == 0.0f) {
            binding.llRoulette.alpha = 1f
        }
    }


    private fun showRoulettePanel() {
        // A panel that is already visible is left alone, which stops a second state 0 or 3 from
        // restarting the animation.
        if (binding.llRoulette.visibility == View.VISIBLE) {
            return
        }

        binding.llRoulette.visibility = View.VISIBLE
        binding.flRoulette.visibility = View.VISIBLE
        binding.llRoulette.alpha = 0f
        // Posting defers the animation until after the view is laid out again, so the height read
        // in animateRouletteIn is measured after the switch from GONE.
        binding.llRoulette.post { animateRouletteIn() }
    }


    /**
     * The views are set up before the observers are added, so the first LiveData values already
     * find the views hidden and the listeners set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        initViews()
        observeViewModels()
    }


}
