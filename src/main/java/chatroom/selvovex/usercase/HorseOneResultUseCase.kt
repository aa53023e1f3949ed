/*
 * Drives the single-race result panel inside the dialog binding: at ON_CREATE it fills a ranked
 * list and subscribes to the view model's two LiveData streams, and at ON_DESTROY it stops the
 * particle effects. The state stream refreshes the list, the large image of the first entry and
 * the user's own row, while the result stream shows or hides the panel. Showing starts six diamond
 * emitters, three from each top corner, all kept in one shared list. Hiding the panel or
 * destroying the lifecycle cancels and empties that list, so the next show can start a fresh set.
 */
package chatroom.selvovex.usercase

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppContext
import app.gift.ImageManagerHolder
import app.ui.SelvoVexDataStore
import chatroom.core.adapter.HorseResultAdapter
import chatroom.selvovex.model.HorseOneResultData
import chatroom.selvovex.viewmodel.HorseViewModel
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.SelvoVexDialogBinding
import com.plattysoft.leonids.ParticleSystem
import com.torvedor.smallest_width.R as SmallestWidthR
import common.architecture.usecase.UseCase

class HorseOneResultUseCase(
    private val fragmentActivity: FragmentActivity,
    binding: SelvoVexDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<SelvoVexDialogBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * Holds every emitter that is currently running; a non-empty list means effects are already on
     * screen, which showContent checks to avoid stacking a second set.
     */
    private val particleSystems = mutableListOf<ParticleSystem>()
    /**
     * Resolved on first use in setupViews; the same ViewModelStoreOwner yields the same
     * HorseViewModel instance.
     */
    private val horseViewModel by lazy { ViewModelProvider(viewModelStoreOwner)[HorseViewModel::class.java] }

    private fun setupViews() {
        val adapter = HorseResultAdapter(binding.root.context)
        // The data store's last result fills the adapter until the first non-null state arrives.
        adapter.setItems(SelvoVexDataStore.oneResultLiveData.value?.horseList)
        binding.clHorseGameOneResult.rvHorseResult.adapter = adapter
        binding.clHorseGameOneResult.rvHorseResult.layoutManager = LinearLayoutManager(binding.root.context)
        val imgOptions = DisplayOptions()
        imgOptions.autoPlayAnimation = true
        // Null states are skipped entirely, so the list, the user row and the big image keep their
        // previous contents.
        horseViewModel.getCurrentState().observe(viewLifecycleOwner) {
            if (it === null) {
                return@observe
            }
            // The user's row appears only when they staked gold; a myGold of 0 hides it.
            if (it.myGold > 0) {
                bindMyRank(it)
            } else {
                hideMyRankLayout()
            }
            adapter.setItems(it.horseList)
            // A null or empty list leaves the big image showing whatever an earlier state set.
            if (it.horseList?.isNotEmpty() == true) {
                val imageLoader = ImageManagerHolder.imageLoader()
                // Only the first entry's horseID picks the big image, and unknown IDs fall back to
                // image 1.
                val icon = getHorseIconRes(it.horseList!![0].horseID)
                imageLoader.displayResource(icon, binding.clHorseGameOneResult.ivBigHorse, imgOptions)
            }
        }

        horseViewModel.getResultData().observe(viewLifecycleOwner) { show ->
            if (show) {
                // Resets the scroll so that each time the panel opens, the list starts at its
                // first row.
                binding.clHorseGameOneResult.rvHorseResult.scrollToPosition(0)
                binding.clHorseGameOneResult.root.visibility = View.VISIBLE
                showContent()
            } else {
                binding.clHorseGameOneResult.root.visibility = View.GONE
                // Cancelling here also empties particleSystems, so the next true value passes the
                // isEmpty check and emits again.
                cancelParticles()
            }
        }
    }

    private fun hideMyRankLayout() {
        binding.clHorseGameOneResult.myRankLayout.visibility = View.GONE
    }

    private fun bindMyRank(it: HorseOneResultData) {
        binding.clHorseGameOneResult.myRankLayout.visibility = View.VISIBLE
        val roundParams = RoundParams(true).apply {
            borderColor = Color.WHITE
            borderWidth =
                AppContext.getContext().dimensPo(SmallestWidthR.dimen.avatar_border_width).toFloat()
        }
        binding.clHorseGameOneResult.ivHorseUserAvatar.setRoundParams(roundParams)
        ImageManagerHolder.avatarLoader().displayAvatarForUser(
            MasterManager.getMasterId(),
            binding.clHorseGameOneResult.ivHorseUserAvatar
        )
        binding.clHorseGameOneResult.tvHorseUserName.text = MasterManager.getMasterName()
        binding.clHorseGameOneResult.tvHorseMyBetCoin.text = it.myGold.toString()
        binding.clHorseGameOneResult.tvHorseMyGetCoin.text = it.myRewardGold.toString()
    }

    private fun showContent() {
        // Posting defers emission until after the panel, which was just made visible, has been
        // laid out; the isEmpty check stops repeated true values from adding six more emitters.
        binding.clHorseGameOneResult.rllContent.post {
            if (particleSystems.isEmpty()) {
                emitLeftParticles(R.drawable.diamond_2)
                emitLeftParticles(R.drawable.diamond_3)
                emitLeftParticles(R.drawable.diamond_4)
                emitRightParticles(R.drawable.diamond_2)
                emitRightParticles(R.drawable.diamond_3)
                emitRightParticles(R.drawable.diamond_4)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // Both observers are bound to viewLifecycleOwner, so they stop delivering once that
        // lifecycle is destroyed.
        setupViews()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Stops emitters that would otherwise keep running after the panel is gone.
        cancelParticles()
    }

    // Emits from the top-left corner of the screen.
    private fun emitLeftParticles(drawable: Int) {
        val drawableCompat = fragmentActivity.resources.getDrawable(drawable)
        // At most 30 particles alive at once, each living 10000 ms.
        val particleSystem = ParticleSystem(binding.clHorseGameOneResult.root, 30, drawableCompat, 10000)
        // A speed from 0 to 0.12 at angle 0 sends particles rightward, and acceleration at 90
        // degrees pulls them down the screen; emit keeps releasing 2 per second from (0, 0) until
        // cancelled.
        particleSystem.setSpeedModuleAndAngleRange(0f, 0.12f, 0, 0)
            .setRotationSpeed(144f).setAcceleration(0.00005f, 90)
            .emit(0, 0, 2)
        particleSystems.add(particleSystem)
    }

    // Emits from the top-right corner of the screen.
    private fun emitRightParticles(drawable: Int) {
        val windowManager =
            fragmentActivity.applicationContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val drawableCompat = fragmentActivity.resources.getDrawable(drawable)
        val particleSystem = ParticleSystem(binding.clHorseGameOneResult.root, 30, drawableCompat, 10000)
        // Angle 180 sends particles leftward from the right edge, mirroring emitLeftParticles.
        particleSystem.setSpeedModuleAndAngleRange(0f, 0.12f, 180, 180)
            .setRotationSpeed(144f)
            .setAcceleration(0.00005f, 90)
            .emit(windowManager.defaultDisplay.width, 0, 2)
        particleSystems.add(particleSystem)
    }

    private fun cancelParticles() {
        // Each emitter is cancelled before the list is cleared, so none is left running without a
        // reference.
        particleSystems.forEach {
            it.cancel()
        }
        particleSystems.clear()
    }

    private fun getHorseIconRes(id: Int): Int {
        // Maps IDs 1 to 10 to their matching drawable; for example, 0 or 11 falls through to the
        // else branch and gives image 1.
        return when (id) {
            1 -> R.drawable.ic_horse_one_result_1
            2 -> R.drawable.ic_horse_one_result_2
            3 -> R.drawable.ic_horse_one_result_3
            4 -> R.drawable.ic_horse_one_result_4
            5 -> R.drawable.ic_horse_one_result_5
            6 -> R.drawable.ic_horse_one_result_6
            7 -> R.drawable.ic_horse_one_result_7
            8 -> R.drawable.ic_horse_one_result_8
            9 -> R.drawable.ic_horse_one_result_9
            10 -> R.drawable.ic_horse_one_result_10
            else -> R.drawable.ic_horse_one_result_1
        }
    }


}
