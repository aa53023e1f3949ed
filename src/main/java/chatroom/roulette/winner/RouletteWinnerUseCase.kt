/*
 * Shows the roulette winner overlay. On create it starts a looping aurora rotation, collapses the
 * scale layer to zero, starts six diamond particle emitters (three at each top corner) and
 * observes the shared winner view model. When a ready, valid result arrives, it shows the root,
 * pops the scale layer in, fills in avatar, name and gold, waits the result's duration, then
 * collapses the layer and leaves the roulette. On destroy it hides the root, cancels the particles
 * and both animators, and resets the layer.
 */
package chatroom.roulette.winner

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.chatroom.room.ChatRoomManager
import app.analytics.UserCardManager
import app.context.AppContext
import app.events2.OnceHolder
import app.gift.ImageLoader2
import chatroom.roulette.RouletteViewModel
import chatroom.roulette.game.RouletteGameViewModel
import chatroom.roulette.model.result.RouletteGameResult
import chatroom.roulette.model.result.isValid
import chatroom.roulette.result.RouletteResultViewModel
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.utils.ObjectAnimatorUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutRouletteWinnerBinding
import com.plattysoft.leonids.ParticleSystem
import common.architecture.usecase.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class RouletteWinnerUseCase(
    binding: LayoutRouletteWinnerBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<LayoutRouletteWinnerBinding>(
    binding,
    viewModelStoreOwner,
    viewLifecycleOwner
) {

    private val rouletteViewModel by lazy {
        viewModelProvider.get(RouletteViewModel::class.java)
    }

    private val resultViewModel by lazy {
        viewModelProvider.get(RouletteResultViewModel::class.java)
    }

    /**
     * Comes from the shared provider, and its lateinit viewModelManagerProvider is set here before
     * anything reads winnerLiveData. The eliminate view model is resolved through it, so reading
     * the flows first would throw.
     */
    private val winnerViewModel by lazy {
        sharedViewModelProvider.get(RouletteWinnerViewModel::class.java).also {
            it.viewModelManagerProvider = sharedViewModelProvider
        }
    }

    private val rouletteGameViewModel by lazy {
        viewModelProvider.get(RouletteGameViewModel::class.java)
    }

    /**
     * Holds every emitter started by startParticles so cancelParticles can stop them; whether it
     * is empty also decides whether startParticles emits at all.
     */
    private val particleSystems = mutableListOf<ParticleSystem>()

    private val scaleAnimator: AnimatorSet by lazy {
        createScaleAnimator(binding)
    }

    private val auroraAnimator: ObjectAnimator by lazy {
        createAuroraAnimator(binding)
    }

    /**
     * One full turn of the aurora image every 2000 ms, repeated forever at constant speed; it runs
     * from onCreate until onDestroy.
     */
    private fun createAuroraAnimator(binding: LayoutRouletteWinnerBinding): ObjectAnimator {
        return ObjectAnimatorUtils.rotation(
            binding.auroraImage,
            2000,
            0f,
            359f
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Pops the layer from 0 to full size in 200 ms; resetScaleLayerView sets it back to 0
     * afterwards.
     */
    private fun createScaleAnimator(binding: LayoutRouletteWinnerBinding): AnimatorSet {
        return ObjectAnimatorUtils.scale(
            binding.scaleLayer,
            200,
            0f,
            1f
        )
    }

    private fun emitRightParticles(resDrawable: Int) {
        // The default display's width puts this emitter at the top-right corner.
        val windowManager =
            binding.root.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val diamond2 = AppContext.getDrawable(resDrawable)
        // At most 20 particles alive, each living 10000 ms.
        val particleSystem2 = ParticleSystem(binding.root, 20, diamond2, 10000).apply {
            // Angle 180 sends particles leftward at speeds from 0 to 0.12, and the acceleration at
            // angle 90 pulls them down; emit releases 2 per second.
            setSpeedModuleAndAngleRange(0f, 0.12f, 180, 180)
                .setRotationSpeed(144f)
                .setAcceleration(0.00005f, 90)
                .emit(windowManager.defaultDisplay.width, 0, 2)
        }

        particleSystems.add(particleSystem2)
    }

    private fun emitLeftParticles(resDrawable: Int) {
        val diamond2 = AppContext.getDrawable(resDrawable)
        val particleSystem2 = ParticleSystem(binding.root, 20, diamond2, 10000).apply {
            // The mirror of emitRightParticles: angle 0 sends particles rightward from the
            // top-left corner.
            setSpeedModuleAndAngleRange(0f, 0.12f, 0, 0)
                .setRotationSpeed(144f)
                .setAcceleration(0.00005f, 90)
                .emit(0, 0, 2)
        }

        particleSystems.add(particleSystem2)
    }

    private fun cancelParticles() {
        particleSystems.forEach {
            it.cancel()
        }

        // Clearing after cancelling lets a later startParticles emit again.
        particleSystems.clear()
    }

    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        startAuroraAnimation()

        //重置View
        resetScaleLayerView()

        //开始中奖的星星礼物效果动画
        startParticles()

        //显示中奖的提示
        observeWinner()
    }

    private fun observeWinner() {
        winnerViewModel.winnerLiveData.observe(viewLifecycleOwner) {
            handleWinnerResult(it)
        }
    }

    /**
     * The first value is the ready flag; the second holds the result, and a null from take() ends
     * the handling here.
     */
    private fun handleWinnerResult(it: Pair<Boolean, OnceHolder<RouletteGameResult>>) {
        val success = it.first
        if (!success) {
            return
        }

        val entry = it.second.take() ?: return
        if (!entry.isValid()) {
            return
        }

        // Tied to the view lifecycle, so the wait and the cleanup after it are dropped if the view
        // is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            applyRootVisibility(true)

            startScaleAnimationNow()

            rouletteGameViewModel.emitEvent()

            //显示用户头像
            showUserAvatarImage(entry.memberId)

            //显示用户名
            launchLoadUserName(entry.memberId)

            //显示获奖的金额数量
            setGoldText(entry.totalGold)

            updateGoldDescription(entry.memberId)

            // The duration is in seconds; for example, 5 waits 5000 ms before the overlay closes.
            delay(entry.duration * 1000L)

            cancelScaleAnimationNow()
            resetScaleLayerView()

            // The room owner hides only the root and leaves the roulette. Every other user also
            // posts a dismiss on the roulette view model.
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                applyRootVisibility(false)
                resultViewModel.leaveRoulette()
            } else {
                resultViewModel.leaveRoulette()
                rouletteViewModel.postDismiss()
            }
        }
    }

    private fun resetScaleLayerView() {
        binding.scaleLayer.scaleX = 0f
        binding.scaleLayer.scaleY = 0f
    }

    /**
     * Three drawables on each side give six emitters; the guard stops repeated calls from stacking
     * more.
     */
    private fun startParticles() {
        if (particleSystems.isEmpty()) {
            emitLeftParticles(R.drawable.diamond_2)
            emitLeftParticles(R.drawable.diamond_3)
            emitLeftParticles(R.drawable.diamond_4)
            emitRightParticles(R.drawable.diamond_2)
            emitRightParticles(R.drawable.diamond_3)
            emitRightParticles(R.drawable.diamond_4)
        }
    }

    private fun startAuroraAnimation() {
        auroraAnimator.start()
    }

    private fun cancelAuroraAnimation() {
        auroraAnimator.cancel()
    }

    private fun startScaleAnimationNow() {
        scaleAnimator.start()
    }

    private fun cancelScaleAnimationNow() {
        scaleAnimator.cancel()
    }

    private fun showUserAvatarImage(memberId: Int) {
        ImageLoader2.getAvatarLoader()
            .displayAvatarWithCard(memberId, binding.userAvatar, "s")
    }

    private fun setGoldText(totalGold: Int) {
        binding.rouletteWinGoldText.text = totalGold.toString()
    }

    private fun updateGoldDescription(memberId: Int) {
        // The "you won" description shows only when the winner is the current user; INVISIBLE
        // still keeps its layout space.
        val masterIdSelf = memberId == MasterManager.getMasterId()
        binding.rouletteWinGoldDescription.visibility =
            if (masterIdSelf) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Runs in its own coroutine so the blocking card lookup on IO does not hold up the main
     * sequence; the name is set back on the main thread.
     */
    private fun launchLoadUserName(memberId: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            val userCache = withContext(Dispatchers.IO) {
                UserCardManager.getCardBlocking(memberId, 2)
            }

            binding.userName.text = userCache.userName
        }
    }


    private fun applyRootVisibility(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Hidden first, so the cancelled animations do not leave a half-drawn overlay on screen.
        applyRootVisibility(false)

        cancelParticles()
        cancelAuroraAnimation()
        cancelScaleAnimationNow()
        //重置View
        resetScaleLayerView()
    }
}
