/*
 * Runs the betting desk of an American roulette dialog: it wires the desk, bet stepper, start/end
 * and close controls, keeps the desk in step with view-model LiveData, and plays coin and avatar
 * flights in the rlCoinMove overlay. onCreate, on ON_CREATE, registers the click handlers and
 * calls observeLifecycle, which subscribes to bet items, game status, result reasons, bet value
 * and, 300 ms later, the player list. Status changes open, lock or reset the desk. New bet lists
 * and player lists are checked against coinCountMap and avatarShownMap, so only changed slots
 * animate. Much of the state is read from and written to the view models held by
 * AmericanRouletteManager, not only this class's own providers. Flights use offsets measured after
 * the first layout pass, so any flight before then is placed with zero offsets.
 */
package chatroom.americanroulette.usecase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.context.AppContext
import app.gift.ImageLoader2
import image.view.WebImageProxyView
import chatroom.americanroulette.model.RaiseAmericanRouletteResult
import chatroom.americanroulette.model.RouletteRaise
import chatroom.americanroulette.model.RouletteRaiseCoin
import chatroom.americanroulette.model.RouletteRaiseMember
import chatroom.americanroulette.viewmodel.AmericanRouletteConfigViewModel
import chatroom.americanroulette.viewmodel.AmericanRouletteHeadViewModel
import chatroom.americanroulette.viewmodel.AmericanRouletteStateViewModel
import chatroom.americanroulette.viewmodel.AmericanRouletteViewModel
import chatroom.rolldice.model.BetRewardCouponState
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.common.getLocationInScreenByLT
import cn.velmeria.common.getLocationInScreenByRT
import cn.velmeria.lmkit.extend.getRectInScreen
import cn.velmeria.lmkit.extend.toPointF
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.AmericanRouletteDialogBinding
import coinanim.CoinAnimatorFactory
import com.torvedor.smallest_width.R as SmallestWidthR
import common.architecture.usecase.UseCase
import common.widget.dialog.YWAlertDialog
import chatroom.americanroulette.model.AmericanRouletteGameResult
import chatroom.dice.DiceRewardManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import chatroom.rolldice.dialog.CancelRewardDialog
import app.chatroom.room.ChatRoomManager
import app.roulette.OnRouletteRaiseListener
import app.game2.AmericanRouletteManager
import shop.BuyCoinActUI
import app.prefs.UserSettings
import toast.ToastUtils

/**
 * Lives as long as the dialog binding and its view lifecycle; every coroutine here runs in
 * viewLifecycleOwner.lifecycleScope, so pending delays are dropped when that view is destroyed.
 */
class AmericanRouletteRaiseDeskUseCase(
    val fragmentActivity: FragmentActivity,
    binding: AmericanRouletteDialogBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner,
) : UseCase<AmericanRouletteDialogBinding>(
    binding,
    viewModelStoreOwner,
    viewLifecycleOwner
) {

    /**
     * 用户头像是否已显示
     */
    private val avatarShownMap = mutableMapOf<ImageView, Boolean>()

    /**
     * 金币数量
     */
    private val coinCountMap = mutableMapOf<View, Int>()

    /**
     * 用户列表是否加载
     */
    private var membersLoaded = false

    /**
     * Each of these four lazy providers reads from viewModelProvider. The class also reads
     * AmericanRouletteManager's own view models, for example betFlow and betOptions, next to
     * configViewModel.dataLive from here.
     */
    private val rouletteViewModel by lazy {
        viewModelProvider.get(AmericanRouletteViewModel::class.java)
    }

    private val stateViewModel by lazy {
        viewModelProvider.get(AmericanRouletteStateViewModel::class.java)
    }

    private val headViewModel by lazy {
        viewModelProvider.get(AmericanRouletteHeadViewModel::class.java)
    }

    private val configViewModel by lazy {
        viewModelProvider.get(AmericanRouletteConfigViewModel::class.java)
    }

    /**
     * Screen position of rlCoinMove, set by initCoinMovePosition. It is subtracted from screen
     * coordinates so flights are laid out inside that overlay. It stays 0 until the posted
     * measurement runs.
     */
    private var offsetX = 0

    private var offsetY = 0

    //记录上一次游戏状态
    private var lastGameStatus = 0

    //余额不足弹窗
    private var lackOfCoinDialog: Dialog? = null

    private var step = 1

    /**
     * Serialises the load-then-fly steps of updateAvatars. Every OTHER_RAISE flight takes its
     * image from the one shared raiseAvatar view.
     */
    private val raiseAvatarLock = Mutex()

    /**
     * 金币特效类型
     */
    enum class RaiseType {
        SELF_RAISE,
        OTHER_RAISE,
        SELF_WIN,
    }

    /**
     * Builds a fresh confirmation dialog on each call. Confirming asks the server to stop the game
     * with fetchState, and only on success marks isStop = 1 and locks the close icon and the
     * switch button.
     */
    private fun getExitDialog() = YWAlertDialog.Builder().apply {
        setMessageRes(R.string.vst_string_room_end_game_tip)
        setPositiveButton(R.string.vst_string_room_leave) { _, _ ->
            stateViewModel.fetchState { success ->
                if (success == true) {
                    AmericanRouletteManager.stateViewModel.stateFlow.value.isStop = 1
                    binding.gameRouletteHead.ivGameDiceCloseNew
                        .setImageResource(R.drawable.game_dice_close_real_disable)
                    binding.gameRouletteHead.ivGameDiceCloseNew
                        .isClickable = false
                    binding.btnGameRouletteSwitch.visibility = View.GONE
                    binding.btnGameRouletteSwitch.isClickable = false
                    binding.btnGameRouletteSwitch
                        .setBackgroundResource(R.drawable.roll_dice_start_game_no)
                    binding.btnGameRouletteSwitch.text =
                        AppContext.getString2(R.string.vst_string_room_game_dice_over)
                }
            }
        }
        setNegativeButton(R.string.common_cancel, null)
    }.create(false)


    /**
     * 退出预览中奖弹窗监听
     */
    private val rouletteExitCallback = object : CancelRewardDialog.Listener {
        // The choice argument is not read: any choice runs the same stop request and the same
        // locking of the close icon and switch button as the plain exit dialog.
        override fun onChoice(choice: CancelRewardDialog.Choice, v: View?) {
            stateViewModel.fetchState { success ->
                if (success == true) {
                    AmericanRouletteManager.stateViewModel.stateFlow.value.isStop = 1
                    binding.gameRouletteHead.ivGameDiceCloseNew.setImageResource(R.drawable.game_dice_close_real_disable)
                    binding.gameRouletteHead.ivGameDiceCloseNew.isClickable = false
                    binding.btnGameRouletteSwitch.visibility = View.GONE
                    binding.btnGameRouletteSwitch.isClickable = false
                    binding.btnGameRouletteSwitch.setBackgroundResource(R.drawable.roll_dice_start_game_no)
                    binding.btnGameRouletteSwitch.text =
                        AppContext.getString2(R.string.vst_string_room_game_dice_over)
                }
            }
        }

        override fun onCancel() = Unit
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate(): Unit = binding.run {
        // Tapping a desk area places a bet only if three checks pass in order: status, then
        // balance, then the server call.
        binding.rouletteRaiseDeskLayout.setOnRouletteRaiseListener(object : OnRouletteRaiseListener {
            override fun onRouletteRaise(data: RouletteRaise) {
                //置灰期间禁止下注
                AmericanRouletteManager.log(
                    "btntop ${binding.btnGameRouletteSwitch.top} " +
                            "rouletteSuperBottom ${binding.rlRouletteRaiseDeskLayout.bottom} " +
                            "rouletteSuperBottom ${binding.rouletteRaiseDeskLayout.bottom} ",
                )
                // Status 1 or 2 allows a bet. Status 3 shows a toast and stops. Any other value,
                // including null, stops with no message.
                when (stateViewModel.enabledLive.value) {
                    1, 2 -> Unit
                    3 -> {
                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_room_game_dice_already_start))
                        return
                    }

                    else -> return
                }

                //余额不足
                if (isCoinInsufficient(
                        fragmentActivity,
                        AmericanRouletteManager.configViewModel.betFlow.value
                    )
                ) return

                // The bet is sent with the tapped area's numType and num. A non-null result
                // replaces the shared bets list, and that list then drives the desk through the
                // observers.
                rouletteViewModel.raise(data.numType, data.num) { result: RaiseAmericanRouletteResult? ->
                    if (result != null) {
                        AmericanRouletteManager.gameViewModel.betsFlow.value = result.list
                    }
                }

            }
        })

        // Posted so the overlay has been laid out before its screen location is read; reading it
        // earlier could give 0, 0.
        rlCoinMove.post {
            initCoinMovePosition()
        }

        gameRouletteHead.ivGameDiceCloseNew.setOnClickListener {
            showExitDialog()
        }

        // The owner's start/end button. It only changes the button after fetchFlag reports
        // success, hiding it and setting the disabled background.
        binding.btnGameRouletteSwitch.setOnClickListener {
            stateViewModel.fetchFlag { success ->
                if (success == true) {
                    binding.btnGameRouletteSwitch.visibility = View.GONE
                    binding.btnGameRouletteSwitch.isClickable = false
                    binding.btnGameRouletteSwitch.setBackgroundResource(R.drawable.roulette_start_game_no)
                    binding.btnGameRouletteSwitch.text =
                        AppContext.getString2(R.string.vst_string_room_game_dice_over)
                }
            }
        }
        // Steps to the next bet option after the current value. If the value is not in betOptions,
        // indexOf gives -1 and the index becomes 0, so the first option is chosen. At the last
        // option the index runs past lastIndex and nothing changes.
        ivGameRouletteAddValue.setOnClickListener {
            val value = configViewModel.dataLive.value
            if (value != null) {
                val amounts = AmericanRouletteManager.configViewModel.betOptions
                val index = amounts.indexOf(value) + 1

                if (index >= 0 && index <= amounts.lastIndex) {
                    AmericanRouletteManager.configViewModel.betFlow.value = amounts[index]
                }
            }
        }

        ivGameRouletteReduceValue.setOnClickListener {
            val value = configViewModel.dataLive.value
            if (value != null) {
                val amounts = AmericanRouletteManager.configViewModel.betOptions
                // At the first option the index is -1, and a value not in the list gives -2; both
                // fail the range check, so the bet stays as it is.
                val index = amounts.indexOf(value) - 1
                if (index >= 0 && index <= amounts.lastIndex) {
                    AmericanRouletteManager.configViewModel.betFlow.value = amounts[index]
                }
            }

        }

        // 投注变化监听
        observeLifecycle()

    }

    /**
     * 初始化动画偏移
     */
    private fun initCoinMovePosition(): Unit = binding.run {
        // Screen coordinates, not window coordinates, to match getRectInScreen and the
        // getLocationInScreenBy helpers used for the coin start and end points.
        val location = intArrayOf(0, 0)
        rlCoinMove.getLocationOnScreen(location)
        offsetX = location[0]
        offsetY = location[1]
    }

    /**
     * 观察生命周期
     */
    private fun observeLifecycle() {
        // Marks members as loaded one second after observing starts. A player list that arrives in
        // that first second is applied without avatar flights.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            membersLoaded = true
        }
        // Subscribes to the player list 300 ms later. When it subscribes, the current value is
        // delivered, and it falls inside the one-second bulk window above.
        Dispatcher.delayRunOnUiThread({
            observeRaiseList()
        }, 300)

        // Empty or null lists are ignored, so a cleared bet list leaves coinCountMap and the desk
        // counts as they were.
        rouletteViewModel.itemsLive.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                @Suppress("UNCHECKED_CAST")
                onRaiseListChanged(list as List<RouletteRaiseCoin>)
            }
        }

        // The reason value itself is not used; every change leads to a win check that reads
        // resultFlow.
        stateViewModel.reasonLive.observe(viewLifecycleOwner) {
            onStateChanged(it)
        }

        stateViewModel.enabledLive.observe(viewLifecycleOwner) {
            onGameStatusChanged(it)
        }

        configViewModel.dataLive.observe(viewLifecycleOwner) {
            onRaiseValueChanged(it)
        }
    }

    /**
     * Collects only the slots whose count changed, records the new count at once, and flies one
     * SELF_RAISE coin to each of them. Coins with no matching desk item are skipped.
     */
    private fun updateRaiseCoins(list: List<RouletteRaiseCoin>): Unit = binding.run {
        val newList = mutableListOf<RouletteRaiseCoin>()
        list.forEachIndexed { i, _ ->
            val coin = list[i]
            // Coins are matched to slots by findDeskItem. goldCoinView is the key for the last
            // known count.
            val rdm = rouletteRaiseDeskLayout.findDeskItem(coin)
            val isChange = rdm?.let {
                val num = coinCountMap[rdm.goldCoinView]
                (num == null || num != coin.cnt)
            }


            if (rdm != null && isChange == true) {
                coinCountMap[rdm.goldCoinView] = coin.cnt
                // The shown count is updated 480 ms later, just before the 500 ms coin flight
                // lands.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(480)
                    rouletteRaiseDeskLayout.setRaiseCount(coin)
                }
                newList.add(coin)
            }
        }

        flyRaiseCoins(newList)
    }

    private fun observeRaiseList() {

        AmericanRouletteManager.gameViewModel.playerList.observe(viewLifecycleOwner) { list ->
            @Suppress("UNCHECKED_CAST")
            onRaiseMembersChanged(list as List<RouletteRaiseMember>?)
        }
    }

    private fun onRaiseMembersChanged(list: List<RouletteRaiseMember>?) {
        //根据上桌用户数据更新
        applyRaiseMembers(list)
    }

    private fun onStateChanged(result: AmericanRouletteGameResult?) {
        viewLifecycleOwner.lifecycleScope.launch {
            refreshWinCoins()
        }
    }

    /**
     * Only the room owner sees the switch button, set through updateSwitchButton; for everyone
     * else it is hidden on every status.
     */
    private fun onGameStatusChanged(it: Int?): Unit = binding.run {
        val myId = MasterManager.getMasterId()
        if (ChatRoomManager.isOwnerId(myId)) {
            updateSwitchButton(it)
        } else {
            binding.btnGameRouletteSwitch.visibility = View.GONE
        }

        // Status 0 hides the bet stepper and resets the desk. Status 1 shows it, resets all items
        // and forgets which coins and avatars were seen. Status 2 only shows it. Status 3 shows it
        // and forgets seen state but keeps the desk items.
        when (it) {
            0 -> {
                llGameRouletteValue.visibility = View.GONE
                resetRaiseDesk()
            }

            1 -> {
                llGameRouletteValue.visibility = View.VISIBLE
                membersLoaded = true
                rouletteRaiseDeskLayout.resetAllItems()

                avatarShownMap.clear()
                coinCountMap.clear()
            }

            2 -> {
                llGameRouletteValue.visibility = View.VISIBLE
            }

            3 -> {
                llGameRouletteValue.visibility = View.VISIBLE
                avatarShownMap.clear()
                coinCountMap.clear()
            }
        }
        // Written after the when block, so resetRaiseDesk in branch 0 still sees the previous
        // status.
        lastGameStatus = it!!

    }

    private fun onRaiseListChanged(list: List<RouletteRaiseCoin>) {
        updateRaiseCoins(list)
    }

    /**
     * The first non-empty list fills the desk in bulk, minus the current user. Later lists go to
     * updateAvatars so that new entrants animate.
     */
    private fun applyRaiseMembers(members: List<RouletteRaiseMember>?) {
        if (members.isNullOrEmpty()) return
        if (!membersLoaded) {


            // Removes the current user from every area's list, so their own avatar is not placed
            // among the other players.
            members.forEach { member ->
                member.userList = member.userList
                    .filter { it.userID != MasterManager.getMasterId() }
            }


            binding.rouletteRaiseDeskLayout.setRaiseMember(members)
            membersLoaded = true
        } else {
            updateAvatars(members)
        }
    }

    /**
     * 新增上桌用户
     */
    private fun updateAvatars(members: List<RouletteRaiseMember>) = binding.run {
        // For each area, avatar slots are matched by index against userList after the current user
        // is removed. An avatar flies to a slot only if that slot is not already visible and has
        // not flown before.
        members.forEach { member ->
            rouletteRaiseDeskLayout.findDeskItem(member)?.let { rdm ->
                (rdm.avatarViews as List<Pair<WebImageProxyView, Boolean>>).forEachIndexed { index, vm ->
                    // 未显示过，允许添加动画
                    val isVisible = vm.second
                    // A slot counts as shown if the desk already marks it visible or a flight to
                    // it was started earlier in this round.
                    val isShown = isVisible || avatarShownMap.contains(vm.first)
                    if (!isShown) {
                        member.userList = member.userList
                            .filter { it.userID != MasterManager.getMasterId() }

                        // Slots past the end of the filtered list are left alone. Example: three
                        // slots and two other users means only indexes 0 and 1 can animate.
                        if (member.userList.size > index) {
                            val membersInfo = member.userList[index]
                            val thisAvatar = vm.first as ImageView
                            raiseAvatar.setRoundParams(
                                RoundParams(true).apply {
                                    borderColor = Color.YELLOW
                                    borderWidth =
                                        AppContext.getContext().dimensPo(SmallestWidthR.dimen.a).toFloat()
                                }
                            )
                            // Marked before the coroutine runs, so a second list that arrives
                            // during the flight does not start another one to the same slot.
                            avatarShownMap[thisAvatar] = true
                            viewLifecycleOwner.lifecycleScope.launch {
                                raiseAvatarLock.withLock {
                                    // The avatar is loaded into the shared raiseAvatar, then after
                                    // 20 ms playCoinFly copies that view's drawable as the flying
                                    // image. Holding the lock keeps two users from overwriting
                                    // raiseAvatar between these steps.
                                    ImageLoader2.getAvatarLoader().displayAvatar(
                                        membersInfo.userID,
                                        binding.raiseAvatar
                                    )
                                    delay(20)
                                    playCoinFly(RaiseType.OTHER_RAISE, thisAvatar)
                                }
                            }


                        }
                    }
                }
                // Each area found gets its full member data 480 ms later, close to the end of the
                // flights toward it.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(480)
                    rouletteRaiseDeskLayout.setRaiseMember(member)
                }
            }
        }
    }

    /**
     * 恢复初始状态
     * 通常是游戏结束时
     */
    private fun resetRaiseDesk():Unit = binding.run {
        // Clears the shared bets and every desk item for all statuses. Player list and round data
        // are cleared only when the status before this reset was 1 or 3.
        AmericanRouletteManager.gameViewModel.betsFlow.value = mutableListOf()
        rouletteRaiseDeskLayout.resetAllItems()
        when (lastGameStatus) {
            1 -> {
                AmericanRouletteManager.gameViewModel.setPlayerList(mutableListOf())
                AmericanRouletteManager.gameViewModel.clearRound()
                // Reached from onGameStatusChanged with status 0, so enabledLive holds 0 here and
                // selectIndex receives 0.
                val currentRunNum = stateViewModel.enabledLive.value!!
                rouletteViewModel.selectIndex(currentRunNum)
            }
            3 -> {
                AmericanRouletteManager.gameViewModel.setPlayerList(mutableListOf())
                AmericanRouletteManager.gameViewModel.clearRound()
                val currentRunNum = stateViewModel.enabledLive.value!!
                rouletteViewModel.selectIndex(currentRunNum)

            }
        }
    }

    /**
     * Sets the owner's button for each status. Status 0 shows a clickable start button and clears
     * isStop. Statuses 1 to 3 hide it with end styling. Statuses 2 and 3 leave isStop as it is.
     */
    private fun updateSwitchButton(status: Int?): Unit = binding.run {
        when (status) {
            0 -> {
                AmericanRouletteManager.stateViewModel.stateFlow.value.isStop = 0
                binding.btnGameRouletteSwitch.visibility = View.VISIBLE
                binding.btnGameRouletteSwitch.isClickable = true
                binding.btnGameRouletteSwitch.setTextColor(0xff000000.toInt())
                binding.btnGameRouletteSwitch.setBackgroundResource(R.drawable.roulette_start_game)
                binding.btnGameRouletteSwitch.text =
                    AppContext.getString2(R.string.vst_string_room_game_dice_start)
            }

            1 -> {
                AmericanRouletteManager.stateViewModel.stateFlow.value.isStop = 0
                binding.btnGameRouletteSwitch.visibility = View.GONE
                binding.btnGameRouletteSwitch.isClickable = true
                binding.btnGameRouletteSwitch.setTextColor(-1)
                binding.btnGameRouletteSwitch.setBackgroundResource(R.drawable.roulette_end_game)
                binding.btnGameRouletteSwitch.text =
                    AppContext.getString2(R.string.vst_string_room_game_dice_over)
            }

            2 -> {
                binding.btnGameRouletteSwitch.visibility = View.GONE
                binding.btnGameRouletteSwitch.isClickable = true
                binding.btnGameRouletteSwitch.setTextColor(-1)
                binding.btnGameRouletteSwitch.setBackgroundResource(R.drawable.roulette_end_game)

                binding.btnGameRouletteSwitch.text =
                    AppContext.getString2(R.string.vst_string_room_game_dice_over)
            }

            3 -> {
                binding.btnGameRouletteSwitch.visibility = View.GONE
                binding.btnGameRouletteSwitch.isClickable = true
                binding.btnGameRouletteSwitch.setTextColor(-1)
                binding.btnGameRouletteSwitch.setBackgroundResource(R.drawable.roulette_end_game)

                binding.btnGameRouletteSwitch.text =
                    AppContext.getString2(R.string.vst_string_room_game_dice_over)
            }
        }
        // A stop already confirmed through an exit dialog overrides the styling above, leaving the
        // button not clickable with the disabled background.
        if (AmericanRouletteManager.stateViewModel.stateFlow.value.isStop == 1) {
            binding.btnGameRouletteSwitch.isClickable = false
            binding.btnGameRouletteSwitch.setBackgroundResource(R.drawable.roulette_start_game_no)
            binding.btnGameRouletteSwitch.text =
                AppContext.getString2(R.string.vst_string_room_game_dice_over)

        }
    }

    /**
     * Both stepper buttons are enabled first, then at most one is disabled at an end of
     * betOptions. Example: options 10, 100, 1000 and value 1000 give index 2, which equals size -
     * 1, so add is disabled. A value not in the list gives -1 and leaves both enabled.
     */
    private fun onRaiseValueChanged(value: Int?): Unit = binding.run {
        val current = configViewModel.dataLive.value?.let {
            val amounts = AmericanRouletteManager.configViewModel.betOptions
            amounts.indexOf(it)
        }
        ivGameRouletteReduceValue.isEnabled = true
        ivGameRouletteAddValue.isEnabled = true
        // With a single option, index 0 matches the first branch only, so reduce is disabled and
        // add stays enabled.
        when (current) {
            0 -> ivGameRouletteReduceValue.isEnabled = false
            AmericanRouletteManager.configViewModel.betOptions.size - 1 -> ivGameRouletteAddValue.isEnabled =
                false
        }
        tvGameRouletteValue.text = value.toString()
    }


    /**
     * 金额不足
     */
    private fun isCoinInsufficient(context: Context?, betCoin: Int): Boolean {
        // Compares the balance from headViewModel.bottomLive with the bet. Example: balance 50 and
        // bet 100 gives true. It returns true even when context is null and no dialog can be
        // built.
        if (headViewModel.bottomLive.value!! < betCoin) {
            if (lackOfCoinDialog == null) {
                // 余额不足，去充值页面
                context?.let {
                    lackOfCoinDialog = Dialog(context, R.style.NoDimDialogStyle1).apply {
                        setContentView(R.layout.dialog_roulette_lack_of_coin)

                        findViewById<View>(R.id.btn_exit).setOnClickListener {
                            dismiss()
                        }
                        findViewById<View>(R.id.notJoinStartGameText).visibility = View.INVISIBLE
                        findViewById<View>(R.id.goToBuyCoinText).setOnClickListener {
                            BuyCoinActUI.startActivity(fragmentActivity)
                            dismiss()
                        }
                        setCancelable(false)
                        show()
                    }
                }
            } else if (lackOfCoinDialog?.isShowing == false) {
                lackOfCoinDialog?.show()
            }
            return true
        }
        return false
    }


    /**
     * 飞行动画
     */
    private fun flyRaiseCoins(items: List<RouletteRaiseCoin>) {
        if (items.isEmpty()) return
        // Every item with a desk slot gets a SELF_RAISE flight from the head coin to that slot's
        // goldCoinView.
        items.forEach { item ->

            binding.rouletteRaiseDeskLayout
                .findDeskItem(item)
                ?.goldCoinView
                ?.let { view ->
                    playCoinFly(RaiseType.SELF_RAISE, view as ImageView)
                }
        }
    }

    /**
     * 退出
     */
    private fun showExitDialog() {
        // The keep-bet dialog shows only when a coupon exists, UserSettings reports it changed for
        // that coupon id, and its state is 0; any other case shows the plain exit confirmation.
        val p = DiceRewardManager.couponState.value.peekValue()
        if (p != null && UserSettings.isBetRetainDialogChanged(p.couponID.toString())) {
            if (p.state == 0) {
                val dialog = CancelRewardDialog(
                    fragmentActivity,
                    rouletteExitCallback
                )
                dialog.show()
                return
            }
        }

        getExitDialog().show(fragmentActivity.supportFragmentManager, "alert_game_exit")
    }

    /**
     * 游戏中奖
     */
    private fun playWinCoin(dv: ImageView?) {
        if (dv == null) return
        playCoinFly(RaiseType.SELF_WIN, dv)
    }

    /**
     * 金币飞行
     */
    private fun playCoinFly(type: RaiseType, coinView: ImageView) {
        val endView: View
        // Each type picks the view whose drawable and screen rect start the flight, and endView as
        // its target. A start view with no drawable gives null, and then no flight is played.
        val coinRect = when (type) {
            RaiseType.SELF_RAISE -> {
                endView = coinView
                getCoinRect(binding.gameRouletteHead.gameDiceHeadCoin)
            }

            RaiseType.OTHER_RAISE -> {
                endView = coinView
                getCoinRect(binding.raiseAvatar)
            }

            RaiseType.SELF_WIN -> {
                endView = binding.gameRouletteHead.gameDiceHeadCoin
                getCoinRect(coinView)
            }
        } ?: return
        // The flying copy is added to rlCoinMove and removed from it again when the animation
        // ends.
        val coinInfo = addCoinImage(binding.rlCoinMove, coinRect)
        val imageView = coinInfo.second
        animateCoinMove(coinInfo, endView) {
            removeCoinView(binding.rlCoinMove, imageView) {}
        }
    }

    /**
     * 中奖的总金额
     */
    private fun refreshWinCoins(): Unit = binding.run {
        // Reads the latest result straight from the shared resultFlow. Only areas that still show
        // a positive raiseCount after resetRaise get a win flight and a win amount.
        val t = AmericanRouletteManager.gameViewModel.resultFlow.value
        if (t.list.isNotEmpty()) {

            t.list.forEach { item ->
                val vm = rouletteRaiseDeskLayout.findDeskItem(item)
                vm?.resetRaise()
                val count = vm?.raiseCount
                if (vm != null && count != null && count > 0) {
                    playWinCoin(vm.goldCoinView as ImageView)
                    val multiple = getCoinMultiplier(item.numType)
                    // Example: numType 0 with a raise count of 10 gives (35 + 1) × 10 = 360,
                    // matching the 36× rule for that type.
                    vm.setWinCoin((multiple + 1) * count)
                }
            }
        }
    }

    /**
     * 获取金币获益比例
     */
    private fun getCoinMultiplier(numType: Int) = when (numType) {
        0 -> 35 //第0注赢得36倍投注（含本金）
        1, 2 -> 2 //第2~3注赢得3倍投注（含本金）
        3, 4, 5 -> 1 //第4~6注赢得2倍投注（含本金）
        else -> 0
    }

    /**
     * 获取金币动画信息
     */
    private fun getCoinRect(view: ImageView): Pair<Rect, Drawable>? {
        // A view with no drawable yet gives null, and the caller then drops the flight.
        val dv = view.drawable
        if (dv == null) {
            Logger2.log("FarmMerchantDealDialog getRewardViewAttrs reward view drawable is null")
            return null
        }
        val rtl = RtlUtils.isRTL()
        // In RTL the rect is taken from the view's top-right screen point, and otherwise from its
        // top-left, so it lines up with the margin-start placement.
        val rect = view.getRectInScreen(if (rtl) view.getLocationInScreenByRT() else view.getLocationInScreenByLT())

        return Pair(rect, dv)
    }

    /**
     * 添加金币
     */
    private fun addCoinImage(rootView: ViewGroup, coinRect: Pair<Rect, Drawable>): Pair<Rect, View> {
        val rect = coinRect.first
        val dv = coinRect.second
        // The copy starts at the rect's raw screen coordinates as margins; animateCoinMove then
        // changes these margins on each frame.
        val lp = FrameLayout.LayoutParams(rect.width(), rect.height()).apply {
            marginStart = rect.left
            topMargin = rect.top
        }
        val imageView = ImageView(AppContext.getContext())
        imageView.setImageDrawable(dv)
        rootView.addView(imageView, lp)
        return Pair(rect, imageView)
    }


    /**
     * 金币飞行动画
     */
    private fun animateCoinMove(coinInfo: Pair<Rect, View>, endView: View, animEnd: () -> Unit) {
        val rect = coinInfo.first
        val imageView = coinInfo.second

        // 计算目标位置
        val rtl = RtlUtils.isRTL()
        val windowLocation =
            (if (rtl) endView.getLocationInScreenByRT() else endView.getLocationInScreenByLT()).toPointF()
        // 起始位置
        rect.top -= offsetY
        rect.bottom -= offsetY

        rect.left -= offsetX
        rect.right -= offsetX

        windowLocation.y -= offsetY
        windowLocation.x -= offsetX

        // The move runs once, linear, for 500 ms; the 480 ms delays elsewhere land just before it
        // ends.
        val animator = CoinAnimatorFactory.createMoveAnimator(rect.toPointF(), windowLocation)
        animator.interpolator = LinearInterpolator()
        animator.duration = 500
        animator.repeatCount = 0
        animator.addUpdateListener {
            updateCoinPosition(imageView, it)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // On end, the caller's callback removes the copied image, so no flying views
                // remain after the animation.
                animEnd()
            }
        })
        animator.start()
    }


    /**
     * 更新金币位置
     */
    private fun updateCoinPosition(view: View, anim: ValueAnimator) {
        // The animator's value is read as a PointF, the coin's top-left inside rlCoinMove.
        val p = anim.animatedValue as PointF

        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = p.x.toInt()
            topMargin = p.y.toInt()
            // Setting the params again asks for a new layout, so the new margins take effect on
            // this frame.
            view.layoutParams = this
        }
    }

    private fun removeCoinView(container: ViewGroup, coinView: View, animEnd: () -> Unit) {
        // The view is hidden and removed before the callback runs, so the callback sees it already
        // gone.
        coinView.clearAnimation()
        coinView.visibility = View.GONE
        container.removeView(coinView)
        animEnd()
    }
}
