/*
 * Runs the dice-betting board inside a chat room game dialog. It wires the click handlers and
 * builds 19 board items on ON_CREATE, then observes config, bet, state, close and roll LiveData
 * from four view models, plus a shared bet list after a 300 ms delay. Stake-state changes (0 to 3)
 * show or hide the bet panel, reset or lock items, and for the room owner restyle the start/over
 * switch. Roll results mark the winning items and fly chips across an overlay. Shared values live
 * in AppDataHolder, and the mapping from server numbers to board positions must match in the four
 * methods that translate between them.
 */
package chatroom.rolldice.usecase

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner

import app.context.AppContext
import app.chatroom.room.ChatRoomManager
import chatroom.dice.AppDataHolder
import chatroom.dice.DiceRewardManager
import chatroom.rolldice.ui.RollDiceBoard
import app.events2.OnceHolder
import app.prefs.UserSettings
import chatroom.rolldice.dialog.CancelRewardDialog
import toast.ToastUtils

import chatroom.rolldice.model.BetRewardCouponState
import chatroom.rolldice.model.CoinMoveData
import chatroom.rolldice.model.DiceItem
import chatroom.rolldice.model.RaiseSicboResult
import chatroom.rolldice.model.RaiseUsers
import chatroom.rolldice.model.Reward
import chatroom.rolldice.model.RollDiceConfigResult
import chatroom.rolldice.model.RollDiceGameResult
import chatroom.rolldice.model.RollDiceStateResult
import chatroom.rolldice.viewmodel.RollDiceConfigViewModel
import chatroom.rolldice.viewmodel.RollDiceHeadViewModel
import chatroom.rolldice.viewmodel.RollDiceStateViewModel
import chatroom.rolldice.viewmodel.RollDiceViewModel

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.RollDiceDialogBinding

import common.architecture.usecase.UseCase
import common.widget.dialog.YWAlertDialog

import shop.BuyCoinActUI

/**
 * Acts as the board's item-click listener as well as the dialog's use case. Its handlers run once
 * the lifecycle reaches ON_CREATE, which builds the adapter they depend on.
 */
class RollDiceGameUseCase(
    private val activity: FragmentActivity,
    binding: RollDiceDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
) : UseCase<RollDiceDialogBinding>(
    binding,
    viewModelStoreOwner,
    viewLifecycleOwner
), RollDiceBoard.OnItemClickListener2 {

    /**
     * Null until setupAdapter runs in onCreate, so most callers reach it through safe calls and do
     * nothing before then.
     */
    private var diceAdapter: RollDiceBoard? = null

    private var currentValueIndex = 1

    /**
     * The previous stake state. The state-0 branch of onGameStateChanged reads it before it is
     * overwritten at that method's end.
     */
    private var lastGameState: Int? = null

    /**
     * The lack-of-coin dialog. It is created once and reshown on later shortfalls instead of being
     * rebuilt.
     */
    private var exitDialog: Dialog? = null

    // RollDice 游戏下注视图模型
    private val rollDiceViewModel by lazy {
        viewModelProvider[RollDiceViewModel::class.java]
    }

    // RollDice 状态视图模型
    private val stateViewModel by lazy {
        viewModelProvider[RollDiceStateViewModel::class.java]
    }

    // RollDice 配置视图模型
    private val configViewModel by lazy {
        viewModelProvider[RollDiceConfigViewModel::class.java]
    }

    /**
     * Supplies lastRollLiveData, the balance checked before a bet, and resultLiveData, whose x and
     * y are the target point for flying chips.
     */
    private val headViewModel by lazy {
        viewModelProvider[RollDiceHeadViewModel::class.java]
    }

    /**
     * Stores the server gold and copies each reward's cnt into the ratio of the matching board
     * item. Totals 3..18 map to index num-3, and the codes 1, 0 and 2 map to 16, 17 and 18. For
     * example, num 7 goes to index 4 and num 0 goes to index 17. Other nums are ignored. A null
     * result skips the update but still refreshes the board.
     */
    private fun applyConfigRewards(result: RollDiceConfigResult?) {
        if (result != null) {
            AppDataHolder.gold = result.gold
            result.rewardList.forEach {
                when (it.num) {
                    in 3..18 -> diceAdapter?.getItems()?.get(it.num - 3)?.ratio = it.cnt
                    0 -> diceAdapter?.getItems()?.get(17)?.ratio = it.cnt
                    1 -> diceAdapter?.getItems()?.get(16)?.ratio = it.cnt
                    2 -> diceAdapter?.getItems()?.get(18)?.ratio = it.cnt
                }
            }
        }
        diceAdapter?.refreshAllItems()
    }

    /**
     * Marks the winning total and the winning type with state 2. For example, totalNum 10 with
     * numType 2 marks index 7 and index 18. A total outside 3..18 marks nothing, not even the type
     * slot.
     */
    private fun handleGameResult(result: RollDiceGameResult) {
        val list = diceAdapter?.getItems()
        if (result.totalNum in 3..18) {
            list?.get(result.totalNum - 3)?.state = 2
            when (result.numType) {
                0 -> list?.get(17)
                1 -> list?.get(16)
                2 -> list?.get(18)
                else -> null
            }?.state = 2
        }
        // 距记录时间超过 8 秒时，将状态为 1 的项重置为 0，并清空所有项的金币
        val currentTimeMillis = System.currentTimeMillis()
        if (stateViewModel.getPlayerId() != 0L) {
            // The stored player id is compared as a millisecond timestamp, and integer division
            // truncates the gap. A gap of 8999 ms gives 8 and keeps the items, while 9000 ms gives
            // 9 and clears them.
            if ((currentTimeMillis - stateViewModel.getPlayerId()) / 1000 > 8) {
                list?.forEach {
                    if (it.state == 1) {
                        it.state = 0
                    }
                    it.coin = 0
                }
            }
        }
        // Reset after every result, so the stale-bet cleanup runs at most once per recorded time.
        stateViewModel.setPlayerId(0)
    }

    /**
     * Restyles the owner's start/over switch for each stake state. States 0 and 1 also clear
     * isStop on the shared state result, which must hold a RollDiceStateResult for the cast. The
     * final check overrides every branch: while isStop is 1, the switch stays unclickable with the
     * disabled background. For null or unknown states, only that check runs.
     */
    private fun updateSwitchButton(integer: Int?) {
        when (integer) {
            0 -> {
                (AppDataHolder.stateHolder.stateLiveData.value as RollDiceStateResult).isStop =
                    0
                binding.btnGameRollDiceSwitch.visibility =
                    View.VISIBLE
                binding.btnGameRollDiceSwitch.isClickable = true
                binding.btnGameRollDiceSwitch.setBackgroundResource(R.drawable.roll_dice_start_game)
                binding.btnGameRollDiceSwitch.text =
                    AppContext.getString2(R.string.vst_string_room_game_dice_start)
            }
            1 -> {
                (AppDataHolder.stateHolder.stateLiveData.value as RollDiceStateResult).isStop =
                    0
                binding.btnGameRollDiceSwitch.visibility =
                    View.GONE
                binding.btnGameRollDiceSwitch.isClickable = true
                binding.btnGameRollDiceSwitch.setBackgroundResource(R.drawable.roll_dice_end_game)
                binding.btnGameRollDiceSwitch.text =
                    AppContext.getString2(R.string.vst_string_room_game_dice_over)
            }
            2 -> {
                binding.btnGameRollDiceSwitch.visibility =
                    View.GONE
                binding.btnGameRollDiceSwitch.isClickable = true
                binding.btnGameRollDiceSwitch.setBackgroundResource(R.drawable.roll_dice_end_game)
                binding.btnGameRollDiceSwitch.text =
                    AppContext.getString2(R.string.vst_string_room_game_dice_over)
            }
            3 -> {
                binding.btnGameRollDiceSwitch.visibility =
                    View.GONE
                binding.btnGameRollDiceSwitch.isClickable = true
                binding.btnGameRollDiceSwitch.setBackgroundResource(R.drawable.roll_dice_end_game)
                binding.btnGameRollDiceSwitch.text =
                    AppContext.getString2(R.string.vst_string_room_game_dice_over)
            }
        }
        if ((AppDataHolder.stateHolder.stateLiveData.value as RollDiceStateResult).isStop == 1) {
            binding.btnGameRollDiceSwitch.isClickable = false
            binding.btnGameRollDiceSwitch.setBackgroundResource(R.drawable.roll_dice_start_game_no)
            binding.btnGameRollDiceSwitch.text =
                AppContext.getString2(R.string.vst_string_room_game_dice_over)
        }
    }

    /**
     * 绑定关闭按钮控件事件
     */
    private fun bindHeadClicks() {
        // The two close icons take different paths. The first submits the current bet state; the
        // second starts the leave-game confirmation.
        binding.gameRollDiceHead.ivGameDiceClose.setOnClickListener {
            onCloseClicked(
                it
            )
        }
        binding.gameRollDiceHead.ivGameDiceCloseNew.setOnClickListener {
            onCloseNewClicked(
                it
            )
        }
        binding.btnGameRollDiceSwitch.setOnClickListener {
            onSwitchClicked(
                it
            )
        }
    }

    /**
     * 关闭按钮点击
     */
    private fun onCloseClicked(view: View) {
        // Flags that the dialog is shown, then resubmits using the current stake state. That state
        // must already have been posted, or the non-null assertion throws.
        AppDataHolder.gameData.dialogShown.value = true
        rollDiceViewModel.raiseAndNotify(stateViewModel.getStakeStateLiveData().value!!)
    }

    private fun onCloseNewClicked(view: View) {
        onLeaveClicked()
    }

    private fun onSwitchClicked(view: View) {
        // The switch only changes look when the request reports true. Any other answer leaves it
        // as it was.
        stateViewModel.requestState {
            onSwitchEnabledChanged(it)
        }
    }

    private fun onSwitchEnabledChanged(enabled: Boolean?) {
        if (enabled == true) {
            binding.btnGameRollDiceSwitch.visibility =
                View.GONE
            binding.btnGameRollDiceSwitch.isClickable = false
            binding.btnGameRollDiceSwitch.setBackgroundResource(R.drawable.roll_dice_start_game_no)
            binding.btnGameRollDiceSwitch.text =
                AppContext.getString2(R.string.vst_string_room_game_dice_over)
        }
    }

    /**
     * Reads the shared game result, which must be set before a roll notification arrives, then
     * redraws every item once after the state changes.
     */
    private fun refreshGameResult() {
        handleGameResult(AppDataHolder.gameData.gameResult.value)
        diceAdapter?.refreshAllItems()
    }

    private fun onDiceItemRaise(item: DiceItem, view: View) {
        // Translates a board item back into the server's number, the inverse of getRewardIndex.
        // Totals pass through unchanged, and 19, 20 and 21 become 1, 0 and 2. For example, the
        // item with num 20 bets on 0. Anything else also sends 0.
        val value = when (item.num) {
            in 3..18 -> {
                item.num
            }

            19 -> {
                1
            }

            20 -> {
                0
            }

            21 -> {
                2
            }

            else -> 0
        }
        rollDiceViewModel.raise(value) {
            applyRaiseResult(it)
        }
    }

    private fun applyRaiseResult(result: RaiseSicboResult?) {
        // A null result clears the player's own bet list rather than keeping the old one.
        AppDataHolder.gameData.myRaiseList.value = result?.list
    }

    /**
     * Steps the bet to a neighbouring option. With options [10, 50, 100] and current 50, delta +1
     * picks 100, while +1 from 100 leaves the bet unchanged. A current value missing from the list
     * has index -1, so +1 selects the first option and -1 does nothing.
     */
    private fun shiftValue(delta: Int) {
        configViewModel.optionsLiveData.value?.let {
            val holder = AppDataHolder
            val configHolder = holder.config
            val values = configHolder.getBetOptions()
            val currentIndex = values.indexOf(it)
            val targetIndex = currentIndex + delta
            if (targetIndex !in 0..values.lastIndex) {
                return
            }
            val betValue = values[targetIndex]
            configHolder.getBetFlow().value = betValue
        }
    }

    /**
     * 检查可用金币是否足够
     */
    private fun checkCoinEnough(context: Context?, coin: Int): Boolean {
        // Returns true when the balance is below coin, meaning the bet must not proceed, and shows
        // the lack-of-coin dialog. For example, a balance of 50 against a bet of 100 returns true,
        // and a balance of 100 returns false.
        if (headViewModel.lastRollLiveData.value!! < coin) {
            var dialog = exitDialog
            if (dialog == null) {
                // With a null context no dialog is built, but the method still reports the
                // shortfall.
                context?.let {
                    dialog = Dialog(context, R.style.NoDimDialogStyle1)

                    dialog!!.setContentView(R.layout.dialog_roulette_lack_of_coin)
                    dialog!!.findViewById<View>(R.id.btn_exit).setOnClickListener { v ->
                        dismissDialog(dialog!!, v)
                    }
                    dialog!!.findViewById<View>(R.id.notJoinStartGameText).visibility =
                        View.INVISIBLE
                    dialog!!.findViewById<View>(R.id.goToBuyCoinText).setOnClickListener { v ->
                        goToBuyCoin(dialog!!, v)
                    }
                    dialog!!.setCancelable(false)
                    dialog!!.show()

                    exitDialog = dialog
                }
            } else {
                // Reshows the cached dialog only when hidden, so repeated taps never stack
                // dialogs.
                if (!dialog!!.isShowing) {
                    exitDialog?.show()
                }
            }
            return true
        }
        return false
    }

    private fun dismissDialog(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Opens the coin shop from the hosting activity and closes the prompt.
     */
    private fun goToBuyCoin(dialog: Dialog, v: View) {
        BuyCoinActUI.startActivity(activity)
        dialog.dismiss()
    }

    /**
     * Offers the reward-cancel dialog when a coupon state exists, is in state 0 and the per-coupon
     * setting check passes. Any choice in that dialog then runs the same stop request as
     * leaveGame. Otherwise a plain confirmation runs leaveGame on its positive button.
     */
    private fun onLeaveClicked() {
        val state = DiceRewardManager.couponState.value.peekValue()
        if (state != null && UserSettings.isBetRetainDialogChanged(state.couponID.toString()) && state.state == 0) {
            CancelRewardDialog(activity, object : CancelRewardDialog.Listener {
                override fun onChoice(choice: CancelRewardDialog.Choice, view: View?) {
                    stateViewModel.loadState {
                        if (it == true) {
                            (AppDataHolder.stateHolder.stateLiveData.value as RollDiceStateResult).isStop =
                                1
                            binding.gameRollDiceHead.ivGameDiceCloseNew.setImageResource(R.drawable.game_dice_close_real_disable)
                            binding.gameRollDiceHead.ivGameDiceCloseNew.isClickable = false
                            binding.btnGameRollDiceSwitch.visibility = View.GONE
                            binding.btnGameRollDiceSwitch.isClickable = false
                            binding.btnGameRollDiceSwitch.setBackgroundResource(R.drawable.roll_dice_start_game_no)
                            binding.btnGameRollDiceSwitch.text =
                                AppContext.getString2(R.string.vst_string_room_game_dice_over)
                        }
                    }
                }

                override fun onCancel() {
                }
            }).show()
        } else {
            var dialog =
                YWAlertDialog.Builder()
            dialog.setTitleRes(R.string.vst_string_room_end_game_tip)
            dialog.setExitBtnShow2(false)
            dialog.setPositiveButton(
                R.string.vst_string_room_leave
            ) { view, tip -> leaveGame(view, tip) }
            dialog.setNegativeButton(R.string.common_cancel, null)
            // A store owner that is neither an activity nor a fragment yields no manager, and then
            // no dialog appears.
            val manager = getChildFragmentManager2(viewModelStoreOwner)
            if (manager != null) {
                dialog.create(false).show(manager, "alert_game_exit")
            }
        }
    }

    /**
     * On a true answer, sets isStop to 1. This makes later updateSwitchButton calls keep the
     * disabled look. It also locks the close icon that leads here, so the leave request cannot be
     * repeated.
     */
    private fun leaveGame(view: View?, tip: Boolean) {
        stateViewModel.loadState {
            if (it == true) {
                (AppDataHolder.stateHolder.stateLiveData.value as RollDiceStateResult).isStop =
                    1
                binding.gameRollDiceHead.ivGameDiceCloseNew.setImageResource(R.drawable.game_dice_close_real_disable)
                binding.gameRollDiceHead.ivGameDiceCloseNew.isClickable = false
                binding.btnGameRollDiceSwitch.visibility = View.GONE
                binding.btnGameRollDiceSwitch.isClickable = false
                binding.btnGameRollDiceSwitch.setBackgroundResource(R.drawable.roll_dice_start_game_no)
                binding.btnGameRollDiceSwitch.text =
                    AppContext.getString2(R.string.vst_string_room_game_dice_over)
            }
        }
    }

    /**
     * Maps a reward to its board index using the same table as applyConfigRewards. An unknown num
     * falls back to index 0, the slot for total 3.
     */
    private fun getRewardIndex(reward: Reward): Int {
        return when (reward.num) {
            in 3..18 -> {
                reward.num - 3
            }

            1 -> {
                16
            }

            0 -> {
                17
            }

            2 -> {
                18
            }

            else -> 0
        }
    }

    private fun getChildFragmentManager2(owner: ViewModelStoreOwner): FragmentManager? {
        return when (owner) {
            is FragmentActivity -> {
                owner.supportFragmentManager
            }

            is Fragment -> {
                owner.childFragmentManager
            }

            else -> {
                null
            }
        }
    }

    /**
     * Builds one item per num from 3 to 21, with the item at index num-3. The multiplier is also
     * read at num-3, so num 10 gets 6 and num 20 gets 24. The third constructor argument, two ones
     * and a 24 at the end, belongs to the three type slots.
     */
    private fun createDiceItems(): List<DiceItem> {
        val diceList = mutableListOf<DiceItem>()
        // 各骰子项的倍率
        var multiplier = intArrayOf(
            150, 50, 18, 14, 12, 8, 6, 6, 6, 6, 8, 12, 14,
            18, 50, 150, 1, 24, 1
        )

        // 生成 3 到 21 的骰子项：3-18 为点数，19-21 为小、bomb、大
        for (num in 3..21) {
            val big = if (num in 3..18) {
                num.toString()
            } else if (num == 19) {
                AppContext.getString2(R.string.vst_string_room_game_dice_small)
            } else if (num == 20) {
                AppContext.getString2(R.string.vst_string_room_game_dice_bomb)
            } else if (num == 21) {
                AppContext.getString2(R.string.vst_string_room_game_dice_big)
            } else {
                ""
            }
            diceList.add(DiceItem(big, num, multiplier[num - 3], 0, 0, 0, false, ArrayList()))
        }

        return diceList
    }

    /**
     * Registers this class as the click listener, so board taps reach onItemClick.
     */
    private fun setupAdapter() {
        emptyList<DiceItem>()

        var diceList = createDiceItems()

        diceAdapter = RollDiceBoard(diceList)
        binding.gameRollDiceKeyboard.keyboardGameDice.setAdapter(diceAdapter!!)
        diceAdapter!!.setClickListener(this)
    }

    /**
     * The add and reduce buttons step the bet through shiftValue by one option each way.
     */
    private fun setupViews() {
        bindHeadClicks()
        setupAdapter()
        binding.ivGameRollDiceAddValue.setOnClickListener {
            onAddClicked(
                it
            )
        }
        binding.ivGameRollDiceReduceValue.setOnClickListener {
            onReduceClicked(
                it
            )
        }
    }

    private fun onAddClicked(view: View) {
        shiftValue(1)
    }

    private fun onReduceClicked(view: View) {
        shiftValue(-1)
    }

    /**
     * Clears any chips left from the previous round, then creates one hidden chip view for each
     * move toward the head result point. When there is no head result, no chips are drawn.
     */
    private fun showCoinMoves() {
        val resultLiveData = headViewModel.resultLiveData.value
        val list = if (resultLiveData != null) {
            diceAdapter?.collectCoinMoves(resultLiveData.x, resultLiveData.y)!!
        } else {
            emptyList<CoinMoveData>()
        }
        binding.rlCoinMove.removeAllViews()
        list.forEach {
            val view = View.inflate(
                binding.btnGameRollDiceSwitch.context,
                R.layout.roll_dice_coin_move,
                null
            )
            binding.rlCoinMove.addView(view)
            view.visibility = View.INVISIBLE
            view.findViewById<TextView>(R.id.tv_item_roll_dice_note).text = ""
            // Each chip starts 800 ms after inflation, so every chip from one result starts
            // together.
            view.postDelayed({
                animateCoin(it, view)
            }, 800)
        }
    }

    // 动画处理方法
    private fun animateCoin(coin: CoinMoveData, view: View) {
        // The offsets are computed once, and each frame scales them by progress over 1000 ms with
        // an accelerating curve.
        val dx = coin.toX - coin.fromX
        val dy = coin.toY - coin.fromY

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000 // 动画时长
            addUpdateListener { animation ->
                // 更新UI，移动筹码
                updateCoinPosition(view, coin, dx, dy, animation)
            }
            interpolator = AccelerateInterpolator() // 加速插值器
        }
        animator.start()
    }

    // 更新筹码位置
    private fun updateCoinPosition(
        view: View,
        coin: CoinMoveData,
        dx: Int,
        dy: Int,
        animation: ValueAnimator
    ) {
        // The chip becomes visible on its first frame, so it never shows at its inflated position
        // before moving.
        view.visibility = View.VISIBLE
        val progress = animation.animatedValue as Float
        // Linear position between the endpoints. For example, fromX 100 to toX 300 at progress 0.5
        // gives x 200.
        view.x = coin.fromX + dx * progress
        view.y = coin.fromY + dy * progress

        // 如果动画结束，移除视图
        if (progress == 1f) {
            view.post {
                removeCoinView(view)
            }
        }
    }

    // 移除筹码视图
    private fun removeCoinView(view: View) {
        binding.rlCoinMove.removeView(view)
    }


    /**
     * 当生命周期对象进入 [Lifecycle.State.CREATED] 状态时调用。
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // Views and the adapter are set up before observing, so LiveData replayed on subscription
        // finds the board ready.
        setupViews()
        observeViewModels()
    }

    private fun observeViewModels() {
        // The shared bet list is observed 300 ms later than the other sources, so its first
        // delivery arrives after the initial state handling.
        Dispatcher.delayRunOnUiThread(
            {
                observeBetList()
            }, 300
        )
        configViewModel.optionsLiveData.observe(viewLifecycleOwner) {
            updateValueButtons(it)
        }
        rollDiceViewModel.getRaiseLiveData().observe(viewLifecycleOwner) {
            applyRewardBets(it)
        }
        configViewModel.configLiveData.observe(viewLifecycleOwner) {
            applyConfigResult(it)
        }
        stateViewModel.getCloseLiveData().observe(viewLifecycleOwner) {
            applyClickableState(it)
        }
        stateViewModel.getRollLiveData().observe(viewLifecycleOwner) {
            onGameResultChanged(it)
        }
        stateViewModel.getStakeStateLiveData().observe(viewLifecycleOwner) {
            onGameStateChanged(it)
        }
    }

    /**
     * Adopts the server's gold as the bet only while the bet still equals the default and gold is
     * one of the options. For example, with default 10 and options [10, 50], gold 50 replaces it,
     * while gold 30 or an already-changed bet leaves it alone.
     */
    private fun applyConfigResult(result: RollDiceConfigResult?) {
        val holder = AppDataHolder
        val configHolder = holder.config
        val currentValueFlow = configHolder.getBetFlow()
        if (result != null && currentValueFlow.value == configHolder.defaultBet) {
            val contains = configHolder.getBetOptions().contains(result.gold)
            if (contains) {
                currentValueFlow.value = result.gold
            }
        }
        applyConfigRewards(result)
    }

    /**
     * Passes the close LiveData value straight to the board as its all-disabled flag.
     */
    private fun applyClickableState(clickable: Boolean?) {
        diceAdapter?.setAllDisabled(clickable)
    }

    /**
     * Marks the winners first, then launches the chip animations from the updated items.
     */
    private fun onGameResultChanged(holder: OnceHolder<*>?) {
        refreshGameResult()
        showCoinMoves()
    }

    /**
     * Only the room owner sees the switch; for everyone else it is hidden whatever the state.
     */
    private fun onGameStateChanged(integer: Int?) {
        when {
            // 如果当前是房主
            ChatRoomManager.isOwnerId(MasterManager.getMasterId()) -> updateSwitchButton(integer)
            else -> {
                binding.btnGameRollDiceSwitch.visibility =
                    View.GONE
            }
        }
        // 游戏状态
        when (integer) {
            1 -> {
                AppDataHolder.gameData.myRaiseList.value = null
                diceAdapter?.resetItems()
                diceAdapter?.setAllDisabled(false)
                binding.llGameRollDiceValue.visibility = View.VISIBLE
            }
            2 -> {
                binding.llGameRollDiceValue.visibility = View.VISIBLE
                diceAdapter?.setAllDisabled(false)
            }
            3 -> {
                binding.llGameRollDiceValue.visibility = View.VISIBLE
                diceAdapter?.setAllDisabled(true)
            }
            // Entering state 0 hides the bet panel, locks and resets the board and drops the
            // player's own bets. When the previous state was 1 or 3, it also empties the shared
            // raise list and resubmits, which requires the stake state to be non-null.
            0 -> {
                binding.llGameRollDiceValue.visibility = View.GONE
                AppDataHolder.gameData.myRaiseList.value = null
                diceAdapter?.setAllDisabled(true)
                diceAdapter?.resetItems()
                when (lastGameState) {
                    1 -> {
                        AppDataHolder.gameData.raiseList.value = arrayListOf()
                        rollDiceViewModel.raiseAndNotify(stateViewModel.getStakeStateLiveData().value!!)
                    }

                    3 -> {
                        AppDataHolder.gameData.raiseList.value = arrayListOf()
                        rollDiceViewModel.raiseAndNotify(stateViewModel.getStakeStateLiveData().value!!)
                    }

                    else -> {

                    }
                }
            }
        }

        lastGameState = integer
    }

    private fun observeBetList() {
        AppDataHolder.gameData.raiseList.observe(
            viewLifecycleOwner
        ) {
            updateAdapterList(it)
        }
    }

    /**
     * Forwards each shared bet list, including null, to the board.
     */
    private fun updateAdapterList(list: List<RaiseUsers>?) {
        diceAdapter?.setDicePlayers2(list)
    }

    /**
     * Looks up the option index from optionsLiveData, not from value. Index 0 disables reduce, and
     * the last index disables add. With a single option, index 0 matches first, so only reduce is
     * disabled.
     */
    private fun updateValueButtons(value: Int?) {
        val integer = configViewModel.optionsLiveData.value?.let {
            AppDataHolder.config.getBetOptions().indexOf(it)
        }
        binding.ivGameRollDiceReduceValue.isEnabled = true
        binding.ivGameRollDiceAddValue.isEnabled = true
        when (integer) {
            0 -> {
                binding.ivGameRollDiceReduceValue.isEnabled = false
            }

            AppDataHolder.config.getBetOptions().size - 1 -> {
                binding.ivGameRollDiceAddValue.isEnabled = false
            }
        }
        binding.tvGameRollDiceValue.text = value.toString()
    }

    /**
     * Places each reward's count on its board slot; a null or empty list changes nothing.
     */
    private fun applyRewardBets(it: List<Reward>?) {
        if (!it.isNullOrEmpty()) {
            it.forEach {
                diceAdapter?.setItemCoin(
                    getRewardIndex(it), it.cnt
                )
            }
        }
    }

    /**
     * 骰子项点击事件
     */
    override fun onItemClick(view: View, item: DiceItem, position: Int) {
        // Taps on a disabled item only give feedback in state 3, and are silent otherwise. Enabled
        // items bet only when the balance covers the current bet, and only from item state 0 or 1,
        // so a winning item in state 2 ignores taps.
        if (item.isDisable) {
            // 状态为 3 时提示游戏已开始
            if (stateViewModel.getStakeStateLiveData().value as Int? == 3) {
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_room_game_dice_already_start))
                return
            }
        } else if (!checkCoinEnough(binding.btnGameRollDiceSwitch.context, AppDataHolder.config.getBetFlow().value)) {
            when (item.state) {
                0 -> {
                    onDiceItemRaise(item, view)
                }

                1 -> {
                    onDiceItemRaise(item, view)
                }

                else -> {

                }
            }
        }
    }

}
