/*
 * Shows the dice game's ranking panel and keeps it in step with the ranking and game-state view
 * models. On ON_CREATE the views are bound and then the LiveData observers are registered. The
 * ranking is reloaded on create, on each button click, on each roll event and when the stake state
 * turns 0. The panel slides in and out by animating its marginEnd between minus its width and 0.
 * Tapping a row opens a one-item dialog, and the dialog is kept so that a state change can dismiss
 * it.
 */
package chatroom.rolldice.usecase

import analytics2.StatisticsReporter
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserCardManager
import app.events2.OnceHolder
import chatroom.dice.AppDataHolder
import chatroom.rolldice.adapter.RollDiceRankingAdapter
import chatroom.rolldice.model.RollDiceRanking
import chatroom.rolldice.viewmodel.RollDiceRankingViewModel
import chatroom.rolldice.viewmodel.RollDiceStateViewModel
import chatroom.rolldice.viewmodel.RollDiceViewModel
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.string
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.RollDiceDialogBinding
import common.architecture.usecase.UseCase
import friend.FriendHomeUI

class RollDiceRankingUseCase(
    fragmentActivity: FragmentActivity,
    binding: RollDiceDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
) : UseCase<RollDiceDialogBinding>(
    binding,
    viewModelStoreOwner,
    viewLifecycleOwner
), RollDiceRankingAdapter.OnItemClickListener {

    private val rankingAdapter = RollDiceRankingAdapter()
    val recyclerView: RecyclerView by lazy {
        binding.rollDiceRankingPop.rvRollDiceRanking
    }
    val rankingViewModel by lazy {
        viewModelProvider.get(RollDiceRankingViewModel::class.java)
    }
    val stateViewModel by lazy {
        viewModelProvider.get(RollDiceStateViewModel::class.java)
    }
    private val rollDiceViewModel by lazy {
        viewModelProvider.get(RollDiceViewModel::class.java)
    }

    /**
     * Held so that onRankingStateChanged can dismiss the user menu when the state turns 0.
     */
    private var dialog: AlertDialog? = null
    private val activity = fragmentActivity

    /**
     * Runs through lifecycle observation, and the adapter is attached before any observer can
     * deliver a list.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        bindViews()
        observeViewModels()
    }

    private fun bindViews() {
        recyclerView.adapter = rankingAdapter
        binding.btnGameRollDiceRanking.setOnClickListener { onRankingButtonClick(it) }
        binding.rollDiceRankingPop.rlRollDicePopRankingLayout.setOnClickListener {
            onPopBackgroundClick(
                it
            )
        }
        rankingAdapter.setOnItemClickListener(this)
    }

    private fun observeViewModels() {
        // Starts the first fetch, and its result arrives through rankingLiveData below.
        rankingViewModel.loadRanking()
        rankingViewModel.rankingLiveData.observe(viewLifecycleOwner) {
            onRankingListChanged(it)
        }
        stateViewModel.getStakeStateLiveData().observe(viewLifecycleOwner) {
            onRankingStateChanged(it)
        }
        stateViewModel.getRollLiveData().observe(viewLifecycleOwner) {
            onRollDiceEvent(it)
        }
    }

    private fun onRankingButtonClick(view: View) {
        StatisticsReporter.report(196)
        showRankingPopup()
        // Reloads while the panel slides in, so the list it shows is refreshed.
        rankingViewModel.loadRanking()
    }


    /*滑动动画*/
    private fun slideOutRankingPanel() {
        // 面板未完全展开时不处理
        val layoutParams = binding.rollDiceRankingPop.llRollDiceRanking.layoutParams
        // A marginEnd of 0 means the panel is fully open. Any other value, such as minus the width
        // after a slide-out, means it is hidden or still moving, so nothing happens. Layout params
        // without margins count as 0.
        val marginEnd = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.marginEnd else 0
        if (marginEnd != 0) {
            return
        }
        // With a width of 300, marginEnd runs from 0 to -300 over 200 ms and pushes the panel past
        // the end edge.
        val slideAnimator = ValueAnimator.ofInt(
            0,
            -binding.rollDiceRankingPop.llRollDiceRanking.width
        )
        slideAnimator.duration = 200
        slideAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int

            val params = binding.rollDiceRankingPop.llRollDiceRanking.layoutParams
                    as RelativeLayout.LayoutParams
            params.marginEnd = value
            // Reassigning layoutParams is what makes the new margin take effect on layout.
            binding.rollDiceRankingPop.llRollDiceRanking.layoutParams = params
        }
        slideAnimator.start()
        // 动画结束后隐藏布局
        Dispatcher.delayRunOnUiThread({
            binding.rollDiceRankingPop.llRollDiceRanking.clearAnimation()
            binding.rollDiceRankingPop.rlRollDicePopRankingLayout.visibility = View.GONE
        }, 200)
    }

    private fun onPopBackgroundClick(view: View) {
        slideOutRankingPanel()
    }

    private fun onRankingListChanged(list: List<RollDiceRanking>) {
        rankingAdapter.updateItems(list)
    }

    private fun onRankingStateChanged(streak: Int?) {
        // 0 reloads the list, hides the button and closes any open user menu. 1, 2 and 3 show the
        // button. Null and any other value leave the button unchanged.
        when (streak) {
            0 -> {
                rankingViewModel.loadRanking()
                binding.btnGameRollDiceRanking.visibility = View.GONE
                if (dialog?.isShowing == true) {
                    dialog!!.dismiss()
                }
            }
            1 -> {
                binding.btnGameRollDiceRanking.visibility = View.VISIBLE
            }
            2 -> {
                binding.btnGameRollDiceRanking.visibility = View.VISIBLE
            }
            3 -> {
                binding.btnGameRollDiceRanking.visibility = View.VISIBLE
            }
        }
    }

    private fun onRollDiceEvent(event: OnceHolder<Unit>) {
        // The event payload is not read, and every roll triggers a reload.
        rankingViewModel.loadRanking()
    }

    override fun onItemClick(view: View, item: RollDiceRanking, position: Int) {
        showUserMenu(item.userId)
    }

    private fun showUserMenu(userId: Int) {
        val builder = AlertDialogEx.Builder(activity)
        // The title is the user name from the user card lookup for this id.
        builder.setTitle(UserCardManager.getCard(userId).userName)
        val menu: ArrayList<String> = ArrayList<String>()

        menu.add(activity.string(R.string.vst_string_chat_room_view_info))
        val menus = menu.toTypedArray()
        val itemListener =
            DialogInterface.OnClickListener { dialog, which ->
                AppDataHolder.gameData.dialogShown.value = true
                // Assumes the stake state LiveData already holds a value when a menu item is
                // tapped.
                rollDiceViewModel.raiseAndNotify(stateViewModel.getStakeStateLiveData().value!!)
                // Menu entries are matched by their string text, and the only entry is the
                // view-info item.
                if (menus[which] == activity.string(
                        R.string.vst_string_chat_room_view_info
                    )
                ) {
                    // Opens the friend home page for the tapped user and passes the activity's
                    // simple class name as the last argument.
                    FriendHomeUI.startActivity(
                        activity,
                        userId,
                        0,
                        4,
                        activity.javaClass.simpleName
                    )
                }
            }
        builder.setItems(menus, itemListener)
        builder.setCanceledOnTouchOutside(true)
        builder.setCancelable(true)
        // Kept in the field so a later state change can find and dismiss it.
        dialog = builder.create()
        dialog!!.show()
    }

    /*弹窗*/
    private fun showRankingPopup() {
        // Only one popup is shown at a time: the panel stays closed while it or the other dice
        // popup is visible.
        if (binding.rollDiceRankingPop.rlRollDicePopRankingLayout.visibility == View.VISIBLE || binding.rollDicePop.rlRollDicePopLayout.visibility == View.VISIBLE) {
            return
        }
        binding.rollDiceRankingPop.rlRollDicePopRankingLayout.visibility = View.VISIBLE
        // Transparent until the first animation frame has moved the panel off-screen, so it does
        // not flash at its last position.
        binding.rollDiceRankingPop.rlRollDicePopRankingLayout.alpha = 0F
        binding.rollDiceRankingPop.rvRollDiceRanking.scrollToPosition(0)
        // layout测量完成后立刻开始动画
        binding.rollDiceRankingPop.rlRollDicePopRankingLayout.post {
            startSlideInAnimation()
        }
    }

    private fun startSlideInAnimation() {
        slideInRankingPanel()
    }

    private fun slideInRankingPanel() {
        // The reverse of the slide-out: with a width of 300, marginEnd goes from -300 to 0.
        val slideAnimator = ValueAnimator.ofInt(
            -binding.rollDiceRankingPop.llRollDiceRanking.width,
            0
        )
        slideAnimator.duration = 200
        slideAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int

            val params = binding.rollDiceRankingPop.llRollDiceRanking.layoutParams
                    as RelativeLayout.LayoutParams
            params.marginEnd = value
            binding.rollDiceRankingPop.llRollDiceRanking.layoutParams = params
            // 只在初始状态设置

            if (binding.rollDiceRankingPop.rlRollDicePopRankingLayout.alpha == 0f) {
                binding.rollDiceRankingPop.rlRollDicePopRankingLayout.alpha = 1f
            }
        }
        slideAnimator.start()
    }

}
