/*
 * Runs the ranking popup of the roulette dialog and the per-player menu behind it: at ON_CREATE it
 * wires the ranking button, overlay taps and row clicks, and observes the ranking and state view
 * models. The panel slides in from the end edge by animating its end margin from minus its width
 * to 0. It slides out by the reverse, and the overlay is set GONE after the 200 ms animation.
 * Tapping a row opens a dialog titled with that player's name, whose single entry opens the
 * player's profile screen. The dialog is kept in alertDialog so that a switch of the state to 0
 * can dismiss it.
 */
package chatroom.americanroulette.usecase

import analytics2.StatisticsReporter
import app.analytics.UserCardManager
import app.game2.AmericanRouletteManager
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import chatroom.americanroulette.adapter.AmericanRouletteRankingAdapter
import chatroom.americanroulette.model.AmericanRouletteRanking
import chatroom.americanroulette.viewmodel.AmericanRouletteRankingViewModel
import chatroom.americanroulette.viewmodel.AmericanRouletteStateViewModel
import chatroom.americanroulette.viewmodel.AmericanRouletteViewModel
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.string
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.AmericanRouletteDialogBinding
import common.architecture.usecase.UseCase
import friend.FriendHomeUI

class AmericanRouletteRankingUseCase(
    private val activity: FragmentActivity,
    binding: AmericanRouletteDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : UseCase<AmericanRouletteDialogBinding>(binding, viewModelStoreOwner, viewLifecycleOwner),
    AmericanRouletteRankingAdapter.OnItemClickListener {

    /**
     * Adapter whose row clicks come back to this class through onItemClick, registered in
     * setupListeners.
     */
    private val adapter = AmericanRouletteRankingAdapter()

    /**
     * Last menu dialog built by showUserMenu. It is null until the first row click and is replaced
     * on each later one.
     */
    private var alertDialog: AlertDialog? = null

    val recyclerView: RecyclerView by lazy { binding.rouletteRankingPop.rvRollDiceRanking }
    val rankingViewModel: AmericanRouletteRankingViewModel by lazy {
        viewModelProvider[AmericanRouletteRankingViewModel::class.java]
    }
    val stateViewModel: AmericanRouletteStateViewModel by lazy {
        viewModelProvider[AmericanRouletteStateViewModel::class.java]
    }
    /**
     * Taken from sharedViewModelProvider, unlike the other two view models. It is used only to
     * pass the current state when a menu entry is chosen.
     */
    val rouletteViewModel: AmericanRouletteViewModel by lazy {
        sharedViewModelProvider[AmericanRouletteViewModel::class.java]
    }

    /**
     * Closes only a fully open panel, with an end margin of 0. During a slide or when already
     * hidden, the call returns without animating.
     */
    private fun hideRanking() {
        val layoutParams = binding.rouletteRankingPop.llRollDiceRanking.layoutParams
        val end = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.marginEnd else 0
        if (end != 0) return

        ValueAnimator.ofInt(0, -(binding.rouletteRankingPop.llRollDiceRanking.width)).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as Int
                (binding.rouletteRankingPop.llRollDiceRanking.layoutParams as RelativeLayout.LayoutParams).apply {
                    marginEnd = value
                    binding.rouletteRankingPop.llRollDiceRanking.layoutParams = this
                }
            }
            start()
        }

        // The delay matches the animator's 200 ms. GONE still passes showRanking's "not VISIBLE"
        // test, so the panel can reopen.
        Dispatcher.delayRunOnUiThread({
            binding.rouletteRankingPop.llRollDiceRanking.clearAnimation()
            binding.rouletteRankingPop.rlRollDicePopRankingLayout.visibility = View.GONE
        }, 200)
    }

    private fun setupListeners() {
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)

        binding.btnGameRouletteRanking.setOnClickListener {
            // Reports statistic code 200 before opening the panel and requesting a fresh ranking.
            StatisticsReporter.report(200)
            showRanking()
            rankingViewModel.loadRanking()
        }
        binding.rouletteRankingPop.rlRollDicePopRankingLayout.setOnClickListener {
            hideRanking()
        }
    }

    private fun observeViewModels() {
        // First load at creation, so the list has data before the panel is opened.
        rankingViewModel.loadRanking()
        @Suppress("UNCHECKED_CAST")
        rankingViewModel.rankingLive.observe(viewLifecycleOwner) { adapter.setItems(it as List<AmericanRouletteRanking>) }

        // In state 0 the button is hidden, the ranking reloads and any showing user menu is
        // closed. States 1, 2 and 3 show the button, and other values change nothing.
        stateViewModel.enabledLive.observe(viewLifecycleOwner) {
            when (it) {
                0 -> {
                    rankingViewModel.loadRanking()
                    binding.btnGameRouletteRanking.visibility = View.GONE
                    alertDialog?.apply { if (isShowing) dismiss() }
                }
                1, 2, 3 -> {
                    binding.btnGameRouletteRanking.visibility = View.VISIBLE
                }
            }
        }
        stateViewModel.dismissEvent.observe(viewLifecycleOwner) {
            rankingViewModel.loadRanking()
        }
    }

    private fun showRanking() {
        // Opens only when neither this panel nor the history panel is visible, so the two popups
        // never overlap.
        if (binding.rouletteRankingPop.rlRollDicePopRankingLayout.visibility != View.VISIBLE &&
            binding.roulettePop.rlRoulettePopLayout.visibility != View.VISIBLE
        ) {
            binding.rouletteRankingPop.rlRollDicePopRankingLayout.visibility = View.VISIBLE
            // Kept transparent until the first animation frame has moved the panel to minus its
            // width.
            binding.rouletteRankingPop.rlRollDicePopRankingLayout.alpha = 0f

            binding.rouletteRankingPop.rvRollDiceRanking.scrollToPosition(0)

            // run after layout so the panel width is known
            binding.rouletteRankingPop.rlRollDicePopRankingLayout.post {
                // Posted on the overlay rather than the list, so it runs after the overlay's
                // pending layout and the panel width is known.
                slideRankingIn()
            }
        }
    }

    private fun slideRankingIn() {
        ValueAnimator.ofInt(
            -(binding.rouletteRankingPop.llRollDiceRanking.width),
            0
        ).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as Int
                (binding.rouletteRankingPop.llRollDiceRanking.layoutParams as RelativeLayout.LayoutParams).apply {
                    marginEnd = value
                    binding.rouletteRankingPop.llRollDiceRanking.layoutParams = this
                }
                // Restores full alpha on the first frame only; later frames find it already 1.
                if (binding.rouletteRankingPop.rlRollDicePopRankingLayout.alpha == 0f) binding.rouletteRankingPop.rlRollDicePopRankingLayout.alpha =
                    1f
            }
            start()
        }
    }

    private fun showUserMenu(userId: Int) {
        AlertDialogEx.Builder(activity).apply {
            // Title is the user name from the card UserCardManager returns for this userId.
            setTitle(UserCardManager.getCard(userId).userName)

            // The menu has one entry. The click handler matches the chosen label against the same
            // string resource, so any added entry needs a distinct label and its own branch.
            val itemNameList = arrayListOf<String>()
            itemNameList.add(activity.string(R.string.vst_string_chat_room_view_info))
            val itemNameArray = itemNameList.toTypedArray()

            setItems(itemNameArray) { _, which: Int ->
                AmericanRouletteManager.gameViewModel.dialogShown.value = true
                // Before acting on the choice, this sets dialogShown and passes the current state
                // to selectIndex. enabledLive must already hold a value here, as the !! demands.
                rouletteViewModel.selectIndex(stateViewModel.enabledLive.value!!)
                val itemName = itemNameArray[which]
                if (itemName == activity.string(R.string.vst_string_chat_room_view_info)) {
                    // Opens the player's profile screen, passing this activity's simple class name
                    // as the last argument.
                    FriendHomeUI.startActivity(
                        activity, userId, 0,
                        4,
                        activity.javaClass.simpleName
                    )
                }
            }
            // The menu can also be closed by touching outside it, which runs no item handler.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            // Stored in the field so that the enabledLive observer can close it when the state
            // turns 0.
            alertDialog = create()
            alertDialog!!.show()
        }
    }

    /**
     * Only the row item's userId is used; the view and position are ignored.
     */
    override fun onItemClick(v: View, item: AmericanRouletteRanking, position: Int) {
        showUserMenu(item.userId)
    }

    /**
     * Registers listeners, then observers, once when the owning lifecycle reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        setupListeners()
        observeViewModels()
    }
}
