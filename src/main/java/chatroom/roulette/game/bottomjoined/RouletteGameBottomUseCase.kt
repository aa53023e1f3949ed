/*
 * Binds the bottom bar to RouletteGameBottomViewModel through LiveData observers set up on
 * ON_CREATE, plus two click paths: the raise button and the charge buttons. joinedLive switches
 * between the joined and not-joined groups, and each other stream drives its own widgets. The
 * usable gold is written to both groups, so whichever is shown is current. The raise hint's jump
 * animation follows raiseCheckLive and is stopped again on ON_DESTROY.
 */
package chatroom.roulette.game.bottomjoined

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.databinding.LayoutRouletteGameBottomBinding
import common.architecture.usecase.UseCase
import shop.BuyCoinActUI
import kotlin.math.roundToInt

/**
 * 轮盘底部栏
 *
 * For a joined player: the avatar, the winning chance, the raise button with its fee and the
 * usable gold; for everyone else: the usable gold and, for the owner, the hint that at least two
 * players are needed.
 */
class RouletteGameBottomUseCase(
    binding: LayoutRouletteGameBottomBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<LayoutRouletteGameBottomBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    private val viewModel by lazy { viewModelProvider.get(RouletteGameBottomViewModel::class.java) }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        bindClickListeners()
        observeState()
        // The avatar is loaded once at creation, for the id from MasterManager.
        ImageLoader2.getAvatarLoader().displayAvatar(MasterManager.getMasterId(), binding.userAvatar, "s")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Stops the hint's animation when the lifecycle ends, even if raiseCheckLive never turned
        // false.
        binding.raiseBtnPopUpText.stopJump()
    }

    private fun bindClickListeners() {
        binding.raiseBtnImage.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                val context = view?.context ?: return
                // Checks the current LiveData value as well as the button's enabled state; a null
                // value counts as disabled.
                if (viewModel.raiseEnabledLive.value != true) return
                // Blocks a second raise until the state leaves RAISE.
                viewModel.selfRaisingFlag.value = true
                // With the flag set, the tap's context is passed to leaveIfUnavailable.
                viewModel.leaveIfUnavailable(context)
            }
        })
        // One listener serves both charge buttons, so joined and not-joined players reach the same
        // BuyCoinActUI screen.
        val chargeClick = View.OnClickListener { view -> BuyCoinActUI.startActivity(view.context) }
        binding.charge.setOnClickListener(chargeClick)
        binding.notJoinedCharge.setOnClickListener(chargeClick)
    }

    private fun observeState() {
        viewModel.joinedLive.observe(viewLifecycleOwner) { joined ->
            binding.bottomJoinedGroup.visibility = if (joined) View.VISIBLE else View.GONE
            // The two groups are always set opposite, so exactly one of them is visible.
            binding.bottomNotJoinedGroup.visibility = if (joined) View.GONE else View.VISIBLE
        }
        viewModel.stateLive.observe(viewLifecycleOwner) { eliminated ->
            binding.eliminatedText.visibility = if (eliminated) View.VISIBLE else View.GONE
        }
        viewModel.raiseLive.observe(viewLifecycleOwner) { progress ->
            // -1 marks the owner alone in a ready round: the whole pot is theirs.
            val chance = if (progress < 0) 1.0 else progress
            // A fraction of 0.256 gives 25.6, rounded to 26; the bar and the label both use this
            // whole percent.
            val percent = (chance * 100).roundToInt()
            binding.winningProbabilityProgressBar.progress = percent
            binding.winningProbabilityText.text = "$percent%"
        }
        viewModel.raiseEnabledLive.observe(viewLifecycleOwner) { enabled ->
            binding.raiseBtnImage.isEnabled = enabled
        }
        viewModel.raiseCheckLive.observe(viewLifecycleOwner) { canRaise ->
            binding.raiseBtnPopUpText.visibility = if (canRaise) View.VISIBLE else View.GONE
            if (canRaise) binding.raiseBtnPopUpText.startJump() else binding.raiseBtnPopUpText.stopJump()
        }
        viewModel.betLive.observe(viewLifecycleOwner) { fee ->
            binding.raiseFeeText.text = fee.toString()
        }
        viewModel.oddsLive.observe(viewLifecycleOwner) { gold ->
            binding.usableGoldText.text = gold.toString()
            binding.notJoinedUsableGoldText.text = gold.toString()
        }
        viewModel.resultLive.observe(viewLifecycleOwner) { ownerAlone ->
            binding.roomOwnerNotJoinedAndNot2.visibility = if (ownerAlone) View.VISIBLE else View.GONE
        }
    }
}
