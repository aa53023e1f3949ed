/*
 * Runs a 24-cell fruit slot machine in a full-screen dialog that neither an outside touch nor the
 * back key can cancel. Bets on eight fruits go through NorveRiaManager, which keeps the balances
 * and three maps: betTotals for bets being placed, guessTotals for the round just played, and
 * rankTotals for its hits. After placeBet succeeds, startGame reads getCurrentBet(), and
 * GAME_ANIMATION_START messages on mHandler walk a light round the cells until it stops at
 * firstPos. showResultFlashing then picks an effect from the round's random value. A win unlocks
 * doubling, halving, a small/big number machine and collection, and isMachine locks the controls
 * while anything runs.
 */
package chatroom.slots

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.context.AppContext
import app.events2.ApiUrls
import chatroom.slots.model.SlotFruitRanking
import chatroom.slots.rank.adapter.SlotRankingAdapter
import chatroom.slots.rank.viewmodel.SlotsRankingViewModel
import chatroom.slots.widget.SlotsMultiplyPowerThreeView
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FruitSlotDialogBinding
import numberformat.CoinShop
import common.ui.BrowserUI
import common.widget.dialog.YWDialogFragment
import friend.FriendHomeUI
import app.norveria.NorveRiaManager
import logging.Logger2
import app.prefs.UserSettings
import shop.BuyCoinActUI
import toast.ToastUtils
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.random.Random

/**
 * The binding exists only between onCreateView and onDestroyView, so callbacks and delayed
 * runnables that touch views after an async wait check _binding first.
 */
class FruitSlotDialog : YWDialogFragment(), SlotRankingAdapter.OnItemClickListener2 {
    private var _binding: FruitSlotDialogBinding? = null
    /**
     * Reading this outside the view's lifetime fails through require with an
     * IllegalArgumentException instead of returning null.
     */
    private val binding: FruitSlotDialogBinding
        get() {
            val binding = _binding
            require(binding != null)
            return binding
        }
    // Taken from the dialog's store, so its viewModelScope is cancelled when the dialog is
    // destroyed.
    private val slotsRankingViewModel by lazy { ViewModelProvider(this)[SlotsRankingViewModel::class.java] }

    private val adapterRanking = SlotRankingAdapter()
    private val recyclerView by lazy {
        binding.slotsRankingPop.rvSlotsRanking
    }
    private var mAlertDialog: AlertDialog? = null
    /**
     * Cell views in board order: index i holds binding field item(i+1), so the 1-based positions
     * from getCurrentBet() (firstPos, itemsList) are used minus one.
     */
    private val itemViewArr = arrayOfNulls<FruitSlotItemView>(24)
    /**
     * Holds up to three recent light positions, newest first; updateView draws them as the head
     * and a trail behind it.
     */
    private val animStack = ArrayDeque<Int>(3)


    /**
     * True while a round spins and its result effect plays, and while the small/big number machine
     * runs. While it is set, clearAnim, the four guess buttons and start do nothing, and updateGo
     * disables betting.
     */
    private var isMachine = false
    private var bigMarqueeStartIndex = 0

    private var bigMarqueeIndex = 0

    private var leftMarqueeIndex = 0
    private var rightMarqueeIndex = 0
    private var isGameRunning = false
    private var isTryToStop = false
    /**
     * The lit cell, 0..23, or -1 before the first round. It is not reset between rounds, so each
     * spin continues from where the last one stopped.
     */
    private var currentIndex = -1
    /**
     * 0-based cell the light must stop on, taken as firstPos - 1 of the current bet.
     */
    private var stayIndex = 0
    /**
     * Ticks taken in the current spin. It drives the speed curve and, once above 96, allows
     * stopping.
     */
    private var moveCount = 0
    /**
     * Expected tick count for the spin, set by getTotalStep; getAnimIntervalMS slows the last ten
     * ticks relative to it.
     */
    private var totalStep = 0

    private var currentSpeed = 300
    val MIN_SPEED = 20
    val DEFAULT_SPEED = 30
    val MAX_SPEED = 300
    private var mStartTime: Long = 0
    private val MARQUEE_TIMER = 900

    /**
     * Marquee countdown. 0 flashes until stopMarquee is called; n > 1 gives n - 1 background
     * toggles before stopping (3 gives two); Int.MAX_VALUE runs until stopMarquee.
     */
    private var flashCount = 0
    private var isMarqueeRunning = false
    private val GAME_ANIMATION_START = 901
    private val GAME_EFFECT_1 = 902
    private val GAME_EFFECT_2 = 903
    private val MACHINE_TIME_DURATION = 2000L
    private val MACHINE_DELAY = 80L
    private val MAXTIME = 4000L
    /**
     * 0 for an ordinary result, otherwise the bet's random value when it is 100 or more;
     * showResultFlashing, showResultAnimation and restPosAnim branch on 101..109.
     */
    private var luckRandom = -1

    /**
     * Set while the no-bet hint animates, so repeated start presses show only one toast until the
     * fade ends.
     */
    private var isTipsShowing = false


    /** 默认间距 9dp*/
    private val rankMarginEnd = ViewHelper.dp2px(9f)

    /**
     * Message ids this dialog registers with MessageProxy. handleMessage maps 40090003 to a coin
     * refresh, 40124007 to the sound icon and 40090011 to a balance recompute.
     */
    private val messages = intArrayOf(
        40090003,
        40090011,
        40124007
    )

    /**
     * 1-based cell positions from the current bet's itemsList, used by the luck effects, the
     * high/low checks and restPosAnim.
     */
    private val showPosList = ArrayList<Int>()
    private val TAG = "FruitSlotDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the style is in place when the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window features must be requested before content is added, which for a DialogFragment
        // happens after onCreateView returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Registered here and unregistered in onDestroyView, so the three ids reach mHandler only
        // while the view exists.
        MessageProxy.register(messages, mHandler)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
        _binding = FruitSlotDialogBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Game state lives in the NorveRiaManager singleton. It is reset when the view goes,
        // so a reopened dialog starts clean.
        NorveRiaManager.reset()
        MessageProxy.unregister(messages, mHandler)
        // Removing every queued message and runnable stops the spin, marquee and effect loops,
        // which would otherwise keep rescheduling themselves after the binding is gone.
        mHandler.removeCallbacksAndMessages(null)
        _binding = null

    }

    override fun onResume() {
        super.onResume()
        // Reinstalled on every resume so the back key stays consumed.
        initOnBackPressed()

    }


    override fun onStart() {
        super.onStart()
        setDialogStyle()

    }

    /**
     * 设置dialog的宽高和重力中心能
     */
    private fun setDialogStyle() {
        // Both this and the touch-outside flag are off, so the user leaves through the exit
        // button.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.dimAmount = 0.5f
        layoutParams?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        layoutParams?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NorveRiaManager.reset()
        initView()
        observeDataSource()
    }

    /**
     * Requests the ranking and binds it to the view lifecycle, so adapter updates stop when the
     * view is destroyed; the rank button calls loadRanking again to refresh.
     */
    private fun observeDataSource() {
        slotsRankingViewModel.loadRanking()
        val rankingDataResponse = slotsRankingViewModel.rankingLiveData
        rankingDataResponse.observe(
            this.viewLifecycleOwner
        ) {
            adapterRanking.setItems(it)
        }
    }



    /**
     * 获取窗口监听返回键
     */
    private fun initOnBackPressed() {
        val dialog: Dialog? = dialog
        // Returning true consumes both the down and up events of the back key; other keys pass
        // through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //当触发了back事件时
                //返回值为true时此时对back的监听不再传递
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }

    }


    /**
     * 初始化view数据
     */
    private fun initView() {
        // initItemViewData must run before anything reads itemViewArr. initCoin runs after
        // initDefaultData, so the balance it derives from getTotalCoins replaces the one clearBet
        // just computed.
        initVolume()
        initItemViewData()
        initDefaultData()
        initClick()
        initRank()
        initCoin()
        updateGuessBtnStatus()
    }

    private fun initVolume() {
        // 获得当前游戏是否开启声音1.开启声音 0.不开启声音
        val gameSoundSetting = UserSettings.getSlotsGameSetVolume()
        NorveRiaManager.setAllAudioVolume(gameSoundSetting)
        updateSoundView(gameSoundSetting)
    }

    private fun initItemViewData() {
        val itemViewList = ArrayList<FruitSlotItemView>()
        for (i in 1..24) {
            // Reads the generated binding fields item1..item24 by reflection; a layout missing one
            // of these names throws NoSuchFieldException here.
            val field = binding::class.java.getDeclaredField("item$i")//item1.....item24
            field.isAccessible = true//允许访问该属性
            itemViewList.add(field.get(binding) as FruitSlotItemView)

        }


        // Copies in order, so itemViewArr[0] is item1 and itemViewArr[23] is item24.
        for (i in itemViewArr.indices) {
            itemViewArr[i] = itemViewList[i]
        }


    }

    private fun initRank() {
        recyclerView.adapter = adapterRanking
        adapterRanking.setOnItemClickListener(this)
    }

    override fun onItemClick(view: View, ranking: SlotFruitRanking, position: Int) {
        showOwnListDialog(ranking.userId)
    }


    private fun initCoin() {
        val ins = NorveRiaManager
        // Seeds the manager's coin balance from the account total, makes the spendable balance
        // equal to it, and then draws it.
        ins.setCoinBalance(NorveRiaManager.getTotalCoins())

        // 设置总金额
        ins.setRewardBalance(ins.getCoinBalance())


        binding.scoreNumRight.setNumber(ins.getRewardBalance().toInt())
    }

    /**
     * 设置默认下注数据和上下限数据
     */
    private fun initDefaultData() {
        // Starts at the lowest multiple, 1, which updateSubAndAdd turns into a disabled minus
        // button. The two odds displays get fixed value sets, higher on the left than on the
        // right.
        binding.slotsBottomCoins.setNumber(1)
        updateSubAndAdd()
        clearBet()
        binding.multiThreeLeft.setNumberArray(intArrayOf(40, 30, 20))
        binding.multiThreeRight.setNumberArray(intArrayOf(20, 15, 10))
    }


    /**
     * 初始化点击事件
     */
    private fun initClick() {
        //背景点击.防止点击穿透
        binding.fruitSlotLayout.setOnClickListener {

        }

        //金币怪买金币点击
        binding.creditIv.setOnClickListener {
            Logger2.info(TAG, "coin buy")
            BuyCoinActUI.startActivity(context)
        }

        binding.coinBuyBtn.setOnClickListener {
            Logger2.info(TAG, "coin buy")
            BuyCoinActUI.startActivity(context)
        }

        //减少下注多重
        binding.slotsCoinsSubLayout.setOnClickListener {
            Logger2.info(TAG, "bet sub")
            // Steps down the ladder 100, 50, 20, 10, 5, 1. The checks run from low to high, so a
            // lowered value never matches a later check: at 10 the second check sets 5 and the
            // rest (20, 50, 100) miss, giving one step per click.
            if (currentMultiple == 5) {
                binding.slotsBottomCoins.setNumber(1)
            }
            if (currentMultiple == 10) {
                binding.slotsBottomCoins.setNumber(5)
            }
            if (currentMultiple == 20) {
                binding.slotsBottomCoins.setNumber(10)
            }
            if (currentMultiple == 50) {
                binding.slotsBottomCoins.setNumber(20)
            }
            if (currentMultiple == 100) {
                binding.slotsBottomCoins.setNumber(50)
            }
            updateSubAndAdd()
        }

        //增加下注多重
        binding.slotsCoinsAddLayout.setOnClickListener {
            Logger2.info(TAG, "bet add")
            // Steps up the same ladder. Here the checks run from high to low for the same reason:
            // 5 becomes 10, and the only later check, for 1, misses.
            if (currentMultiple == 50) {
                binding.slotsBottomCoins.setNumber(100)
            }
            if (currentMultiple == 20) {
                binding.slotsBottomCoins.setNumber(50)
            }
            if (currentMultiple == 10) {
                binding.slotsBottomCoins.setNumber(20)
            }
            if (currentMultiple == 5) {
                binding.slotsBottomCoins.setNumber(10)
            }
            if (currentMultiple == 1) {
                binding.slotsBottomCoins.setNumber(5)
            }
            updateSubAndAdd()
        }

        //一键下注
        binding.slotsBtnAllAdd.setOnBtnClickListener {
            Logger2.info(TAG, "bet all")
            clearAnim()
            ///一键下注先判断余额是否足够八项下注
            val ins = NorveRiaManager
            // Betting all needs room for eight stakes. At multiple 10 the spendable balance must
            // be at least 80; otherwise the coin shop dialog opens.
            if (ins.getRewardBalance() >= currentMultiple * 8) {
                // guessTotals still holds the last round's bets. The first new bet drops them and
                // blanks the slot displays, so the new round starts from zero.
                if (ins.getGuessTotals().size > 0) {
                    ins.getRankTotals().clear()
                    ins.getGuessTotals().clear()
                    clearSlotsBet()
                }
                // Each slot adds the multiple to its own count. Its bell value is then written to
                // betTotals under keys 1..8, which updateResultCoin later compares with each
                // cell's itemFruit.
                binding.slotsBet1.addNumber(currentMultiple)
                binding.slotsBet2.addNumber(currentMultiple)
                binding.slotsBet3.addNumber(currentMultiple)
                binding.slotsBet4.addNumber(currentMultiple)
                binding.slotsBet5.addNumber(currentMultiple)
                binding.slotsBet6.addNumber(currentMultiple)
                binding.slotsBet7.addNumber(currentMultiple)
                binding.slotsBet8.addNumber(currentMultiple)
                //设置下注所有选项
                ins.getBetTotals()[1] = binding.slotsBet1.bell
                ins.getBetTotals()[2] = binding.slotsBet2.bell
                ins.getBetTotals()[3] = binding.slotsBet3.bell
                ins.getBetTotals()[4] = binding.slotsBet4.bell
                ins.getBetTotals()[5] = binding.slotsBet5.bell
                ins.getBetTotals()[6] = binding.slotsBet6.bell
                ins.getBetTotals()[7] = binding.slotsBet7.bell
                ins.getBetTotals()[8] = binding.slotsBet8.bell




                updateBetCoin()
                playButtonMusic("bg_sound_click_all.mp3")
            } else {
                CoinShop.showBuyCoinDialog(context)
            }

        }


        //apple
        binding.llBetQuantitySelect.slotsSelectBtn1.setOnBtnClickListener {

            Logger2.info(TAG, "bet 1")
            clearAnim()
            // Per-fruit bets go through checkCanBet, which needs one multiple of spendable balance
            // and clears the last round's bets first; the displayed count becomes the slot's entry
            // in betTotals.
            checkCanBet {
                binding.slotsBet1.addNumber(currentMultiple)
                NorveRiaManager.getBetTotals()[1] = binding.slotsBet1.bell
                updateBetCoin()
                playButtonMusic("bg_sound_click_apple.mp3")
            }




        }
        //orange
        binding.llBetQuantitySelect.slotsSelectBtn2.setOnBtnClickListener {
            Logger2.info(TAG, "bet 2")

            clearAnim()
            checkCanBet {
                binding.slotsBet2.addNumber(currentMultiple)
                NorveRiaManager.getBetTotals()[2] = binding.slotsBet2.bell
                updateBetCoin()
                playButtonMusic("bg_sound_click_orange.mp3")
            }
        }
        //mango
        binding.llBetQuantitySelect.slotsSelectBtn3.setOnBtnClickListener {

            Logger2.info(TAG, "bet 3")
            clearAnim()
            checkCanBet {
                binding.slotsBet3.addNumber(currentMultiple)
                NorveRiaManager.getBetTotals()[3] = binding.slotsBet3.bell
                updateBetCoin()
                playButtonMusic("bg_sound_click_mango.mp3")
            }
        }

        //bell
        binding.llBetQuantitySelect.slotsSelectBtn4.setOnBtnClickListener {
            Logger2.info(TAG, "bet 4")
            clearAnim()
            checkCanBet {
                binding.slotsBet4.addNumber(currentMultiple)
                NorveRiaManager.getBetTotals()[4] = binding.slotsBet4.bell
                updateBetCoin()
                playButtonMusic("bg_sound_click_bell.mp3")
            }
        }

        //watermelon
        binding.llBetQuantitySelect.slotsSelectBtn5.setOnBtnClickListener {
            Logger2.info(TAG, "bet 5")
            clearAnim()
            checkCanBet {
                binding.slotsBet5.addNumber(currentMultiple)
                NorveRiaManager.getBetTotals()[5] = binding.slotsBet5.bell
                updateBetCoin()
                playButtonMusic("bg_sound_click_watermelon.mp3")
            }
        }

        //star
        binding.llBetQuantitySelect.slotsSelectBtn6.setOnBtnClickListener {
            Logger2.info(TAG, "bet 6")
            clearAnim()
            checkCanBet {
                binding.slotsBet6.addNumber(currentMultiple)
                NorveRiaManager.getBetTotals()[6] = binding.slotsBet6.bell
                updateBetCoin()
                playButtonMusic("bg_sound_click_star.mp3")
            }
        }

        //77
        binding.llBetQuantitySelect.slotsSelectBtn7.setOnBtnClickListener {
            Logger2.info(TAG, "bet 7")
            clearAnim()
            checkCanBet {
                binding.slotsBet7.addNumber(currentMultiple)
                NorveRiaManager.getBetTotals()[7] = binding.slotsBet7.bell
                updateBetCoin()
                playButtonMusic("bg_sound_click_77.mp3")
            }
        }

        //bar
        binding.llBetQuantitySelect.slotsSelectBtn8.setOnBtnClickListener {
            Logger2.info(TAG, "bet 8")
            clearAnim()
            checkCanBet {
                binding.slotsBet8.addNumber(currentMultiple)
                NorveRiaManager.getBetTotals()[8] = binding.slotsBet8.bell
                updateBetCoin()
                playButtonMusic("bg_sound_click_bar.mp3")
            }
        }


        //start
        binding.slotsBtnStart.setOnBtnClickListener {

            Logger2.info(TAG, "start bet")
            norveRiaBet()
        }

        //left
        binding.slotsBtnLeft.setOnBtnClickListener {
            Logger2.info(TAG, "btn left add")
            clearAnim()
            // Left raises the pending reward. It needs an idle board, the reward stage (autoplay)
            // and at least one multiple of spendable balance.
            if (isMachine) {
                return@setOnBtnClickListener
            }
            if (!NorveRiaManager.isAutoPlay()) {
                return@setOnBtnClickListener
            }
            if (NorveRiaManager.getRewardBalance() - currentMultiple < 0) {
                return@setOnBtnClickListener
            }
            if (NorveRiaManager.getRewardCount() > 0) {

                // Doubling is allowed while twice the reward fits under bonusAmount, which
                // initStartStatus set to twice the win. The added part is the reward again, or the
                // whole spendable balance if that is not larger: a reward of 50 with bonus 100 and
                // 500 spendable becomes 100, while 50 with only 30 spendable becomes 80.
                if (NorveRiaManager.getRewardCount() + NorveRiaManager.getRewardCount() <= NorveRiaManager.getBonusAmount()) {

                    NorveRiaManager.setRewardCount(
                        NorveRiaManager.getRewardCount() + if (NorveRiaManager.getRewardBalance() <= NorveRiaManager.getRewardCount()) NorveRiaManager.getRewardBalance().toInt() else NorveRiaManager.getRewardCount()
                    )

                    NorveRiaManager.setRewardBalance(NorveRiaManager.getCoinBalance() - NorveRiaManager.getRewardCount())

                    binding.scoreNumLeft.setNumber(NorveRiaManager.getRewardCount())

                    updateCoin()
                } else if (NorveRiaManager.getRewardCount() < NorveRiaManager.getBonusAmount()) {//处理金币不足倍数
                    NorveRiaManager.setRewardCount(NorveRiaManager.getBonusAmount())
                    NorveRiaManager.setRewardBalance(NorveRiaManager.getCoinBalance() - NorveRiaManager.getRewardCount())

                    binding.scoreNumLeft.setNumber(NorveRiaManager.getRewardCount())
                    updateCoin()

                }
            }

            playButtonMusic("bg_sound_click_bell.mp3")

        }

        //right
        binding.slotsBtnRight.setOnBtnClickListener {
            Logger2.info(TAG, "btn right sub")
            clearAnim()
            if (isMachine) {
                return@setOnBtnClickListener
            }
            if (!NorveRiaManager.isAutoPlay()) {
                return@setOnBtnClickListener
            }
            if (NorveRiaManager.getRewardCount() > 0) {

                // Integer halving, so 25 becomes 12 and 1 becomes 0.
                NorveRiaManager.setRewardCount(NorveRiaManager.getRewardCount() / 2)

                // A reward of zero ends the reward stage: the full coin balance becomes spendable,
                // the guess buttons are disabled and the bet displays are cleared.
                if (NorveRiaManager.getRewardCount() <= 0) {
                    NorveRiaManager.setRewardCount(0)
                    NorveRiaManager.setRewardBalance(NorveRiaManager.getCoinBalance())
                    NorveRiaManager.setHasWon(false)
                    updateGuessBtnStatus()
                    clearSlotsBet()
                } else {
                    NorveRiaManager.setRewardBalance(NorveRiaManager.getCoinBalance() - NorveRiaManager.getRewardCount())
                }

                binding.scoreNumLeft.setNumber(NorveRiaManager.getRewardCount())
                updateCoin()
            }



            playButtonMusic("bg_sound_click_bell.mp3")

        }

        //rank
        binding.slotsRankBtn.setOnClickListener {
            Logger2.info(TAG, "rank")
            clearAnim()
            showRank()
            slotsRankingViewModel.loadRanking()

        }
        //.隐藏排行榜
        binding.slotsRankingPop.rlSlotsPopRankingLayout.setOnClickListener {
            clearAnim()
            goneRank()
        }


        //清空下注
        binding.slotsClear.setOnBtnClickListener {
            Logger2.info(TAG, "clear")
            clearAnim()
            clearBet()
            playButtonMusic("bg_sound_click_all.mp3")

        }

        //small
        binding.slotsBtnSmall.setOnBtnClickListener {
            Logger2.info(TAG, "small")
            clearAnim()
            if (isMachine) {
                return@setOnBtnClickListener
            }
            if (!NorveRiaManager.isAutoPlay()) {
                return@setOnBtnClickListener
            }
            // A shown reward above zero is needed as the stake for the guess.
            if (binding.scoreNumLeft.gold <= 0) {
                return@setOnBtnClickListener
            }
            // placeGuess with 1 for small (2 for big) reports back asynchronously, and the result
            // is handled on the UI thread only if the view still exists. On success the left odds
            // display lights all three slots, the right one clears, and the number machine starts.
            NorveRiaManager.placeGuess(1) { ok ->
                Dispatcher.runOnUiThread(fun() {
                    if (_binding == null) return
                    if (ok) {
                        binding.multiThreeLeft.setSelected(true, true, true)
                        binding.multiThreeRight.setSelected(false, false, false)
                        //滚动play
                        startMachine()
                        return
                    }

                    // When the guess is refused, the pending reward is collected through
                    // getGoldCoin instead.
                    getGoldCoin()
                })

            }

            playButtonMusic("bg_sound_guess.mp3")
        }


        //big
        binding.slotsBtnBig.setOnBtnClickListener {

            Logger2.info(TAG, "big")
            clearAnim()
            if (isMachine) {
                return@setOnBtnClickListener
            }
            if (!NorveRiaManager.isAutoPlay()) {
                return@setOnBtnClickListener
            }
            if (binding.scoreNumLeft.gold <= 0) {
                return@setOnBtnClickListener
            }
            NorveRiaManager.placeGuess(
                2
            ) { ok ->
                Dispatcher.runOnUiThread(fun() {
                    if (_binding == null) return
                    if (ok) {
                        binding.multiThreeRight.setSelected(true, true, true)
                        binding.multiThreeLeft.setSelected(false, false, false)
                        //滚动play
                        startMachine()
                        return
                    }

                    getGoldCoin()
                })
            }

            playButtonMusic("bg_sound_guess.mp3")

        }

        //退出按钮
        binding.exitBtn.setOnClickListener {
            Logger2.info(TAG, "exit")
            // Allowing state loss lets exit work even after the activity's state has been saved.
            dismissAllowingStateLoss()
        }

        //help
        binding.slotsHelpBtn.setOnClickListener {
            Logger2.info(TAG, "help")
            clearAnim()

            openHelp()
        }

        // 设置
        binding.soundBtn.setOnClickListener {
            FruitSoundDialog().show(AppContext.getTopActivity(), "FruitSoundDialog")
        }
    }


    /**
     * Clears what the last result left on screen: odds lights, spinning cells, the marquee, score
     * animations, blinking guess buttons and the sound channel passed as maxRounds. It does
     * nothing while isMachine is set, so clicks cannot cut a running effect short.
     */
    private fun clearAnim() {
        if (!isMachine) {
            guessLost()

            binding.scoreNumRight.cancelResultAnimation()
            binding.scoreNumLeft.cancelResultAnimation()
            //停止所有猜灯的闪烁动画
            stopGuessBtnAlphaAnim()
            NorveRiaManager.releaseChannel(NorveRiaManager.maxRounds)
        }

    }

    /**
     * 清空下注
     */
    private fun clearBet() {
        // Drops both the bets being placed and the last round's bets, and restores the spendable
        // balance to the coin balance minus any pending reward.
        val ins = NorveRiaManager
        ins.getGuessTotals().clear()
        ins.getBetTotals().clear()
        binding.slotsBet1.setNumber(0)
        binding.slotsBet2.setNumber(0)
        binding.slotsBet3.setNumber(0)
        binding.slotsBet4.setNumber(0)
        binding.slotsBet5.setNumber(0)
        binding.slotsBet6.setNumber(0)
        binding.slotsBet7.setNumber(0)
        binding.slotsBet8.setNumber(0)

        ins.setRewardBalance(if (ins.getRewardCount() > 0) (ins.getCoinBalance() - ins.getRewardCount()) else ins.getCoinBalance())

        binding.scoreNumRight.setNumber(ins.getRewardBalance().toInt())
    }

    /**
     * Unlike clearBet, this keeps guessTotals, so the last round's bets can still be repeated or
     * matched, and it leaves the balance alone.
     */
    private fun clearSlotsBet() {
        binding.slotsBet1.setNumber(0)
        binding.slotsBet2.setNumber(0)
        binding.slotsBet3.setNumber(0)
        binding.slotsBet4.setNumber(0)
        binding.slotsBet5.setNumber(0)
        binding.slotsBet6.setNumber(0)
        binding.slotsBet7.setNumber(0)
        binding.slotsBet8.setNumber(0)
        NorveRiaManager.getBetTotals().clear()
    }

    /**
     * Used by the left and right buttons after they change the reward; it returns early when the
     * shown value already matches.
     */
    private fun updateCoin() {
        val lastCoin = binding.scoreNumRight.gold
        val ins = NorveRiaManager
        if (ins.getRewardBalance().toInt() == lastCoin) {
            return
        }
        binding.scoreNumRight.setNumber(ins.getRewardBalance().toInt())
    }

    /**
     * Applies the round's reward, then rebuilds rankTotals as the player's bets on fruits found at
     * the result positions. With itemsList [3, 8], cell 3 holding fruit 2 and a bet of 10 on fruit
     * 2, rankTotals becomes {2=10}.
     */
    private fun updateResultCoin() {
        val ins = NorveRiaManager
        ins.setRewardCount(ins.getCurrentBet().rewardGold)
        ins.setRewardBalance(if (ins.getRewardCount() > 0) (ins.getCoinBalance() - ins.getRewardCount()) else ins.getCoinBalance())
        ins.getRankTotals().clear()
        binding.scoreNumRight.setNumber(ins.getRewardBalance().toInt())
        var isHaveListCount = false

        for (i in ins.getCurrentBet().itemsList) {
            val itemFruit = itemViewArr[i - 1]!!.itemFruit
            if (ins.getGuessTotals().containsKey(itemFruit)) {
                val count = ins.getGuessTotals()[itemFruit]
                if (count != null) {
                    ins.getRankTotals()[itemFruit] = count
                    isHaveListCount = true
                }
            }
        }


        // In the reward stage the slot displays get slotsBetAlpha, and slots that hit are set to
        // their bet from rankTotals. A round without a reward clears them, as showResultFlashing
        // already did.
        if (isHaveListCount && ins.isAutoPlay()) {
            slotsBetAlpha()
            for (it in ins.getRankTotals().keys) {
                when (it) {
                    1 -> {
                        binding.slotsBet1.setNumber(NorveRiaManager.getRankTotals()[1] ?: 0)
                    }
                    2 -> {
                        binding.slotsBet2.setNumber(NorveRiaManager.getRankTotals()[2] ?: 0)
                    }
                    3 -> {
                        binding.slotsBet3.setNumber(NorveRiaManager.getRankTotals()[3] ?: 0)
                    }
                    4 -> {
                        binding.slotsBet4.setNumber(NorveRiaManager.getRankTotals()[4] ?: 0)
                    }
                    5 -> {
                        binding.slotsBet5.setNumber(NorveRiaManager.getRankTotals()[5] ?: 0)
                    }
                    6 -> {
                        binding.slotsBet6.setNumber(NorveRiaManager.getRankTotals()[6] ?: 0)
                    }
                    7 -> {
                        binding.slotsBet7.setNumber(NorveRiaManager.getRankTotals()[7] ?: 0)
                    }
                    8 -> {
                        binding.slotsBet8.setNumber(NorveRiaManager.getRankTotals()[8] ?: 0)
                    }
                }
            }
        } else {
            //只有自动环节才可以涟漪动画
            if (NorveRiaManager.isAutoPlay()) {
                slotsBetAlpha()
            } else {
                clearSlotsBet()
            }

        }
    }

    /**
     * Shows 0 directly when nothing is spendable; otherwise it animates to the new balance after a
     * collection.
     */
    private fun updateGetCoin() {
        val ins = NorveRiaManager
        if (ins.getRewardBalance() <= 0) {
            binding.scoreNumRight.setNumber(0)
            return
        }

        binding.scoreNumRight.setNumberAnimated(ins.getRewardBalance().toInt(), true)
    }

    /**
     * The four second-stage buttons are enabled and blink only while hasWon is set; updateGo then
     * sets the betting and start buttons to match.
     */
    private fun updateGuessBtnStatus() {
        if (NorveRiaManager.isHasWon()) {
            binding.slotsBtnLeft.setmIsEnabled(true)
            binding.slotsBtnRight.setmIsEnabled(true)
            binding.slotsBtnSmall.setmIsEnabled(true)
            binding.slotsBtnBig.setmIsEnabled(true)
            binding.slotsBtnLeft.startBlink()
            binding.slotsBtnRight.startBlink()
            binding.slotsBtnSmall.startBlink()
            binding.slotsBtnBig.startBlink()
        } else {
            binding.slotsBtnLeft.setmIsEnabled(false)
            binding.slotsBtnRight.setmIsEnabled(false)
            binding.slotsBtnSmall.setmIsEnabled(false)
            binding.slotsBtnBig.setmIsEnabled(false)
        }
        updateGo()
    }

    /** 显示旋转动画 */
    fun checkLighting() {
        // Each odds display goes back to rest when a result position holds a fruit of its range
        // with itemMultiple below 3 (low fruits 2..4 for the right display, high fruits 5..7 for
        // the left); otherwise setSlotsSelected(3) is applied to it.
        if (isHaveLowType()) {
            binding.multiThreeRight.reset()
        } else {
            binding.multiThreeRight.setSlotsSelected(3)
        }

        if (isHaveHighType()) {
            binding.multiThreeLeft.reset()
        } else {
            binding.multiThreeLeft.setSlotsSelected(3)
        }
    }


    /**
     * Keeps the last three positions, newest first; -1 is drawn as 0.
     */
    private fun pushItem(index: Int) {
        var index = index
        if (index == -1) {
            index = 0
        }

        if (animStack.size >= 3) {
            animStack.removeLast()
        }
        animStack.addFirst(index)
        updateView()
    }

    /**
     * While spinning, the head is drawn with state 0 and up to two trailing cells with -1 and -2.
     * Once stopping has begun, only the head stays lit. Every other cell gets state 1.
     */
    fun updateView() {
        if (isTryToStop) { //第一步停止滚动
            if (animStack.size > 0) {
                for (i in itemViewArr.indices) {
                    if (animStack[0] == i) {
                        itemViewArr[i]!!.setItemState(true, 0)
                    } else {
                        itemViewArr[i]!!.setItemState(false, 1)
                    }
                }
            }
        } else {
            if (animStack.size == 1) {
                for (i in itemViewArr.indices) {
                    if (animStack[0] == i) {
                        itemViewArr[i]!!.setItemState(true, 0)
                    } else {
                        itemViewArr[i]!!.setItemState(false, 1)
                    }
                }
            } else if (animStack.size == 2) {
                for (i in itemViewArr.indices) {
                    if (i == animStack[0]) {
                        itemViewArr[i]!!.setItemState(true, 0)
                    } else if (i == animStack[1]) {
                        itemViewArr[i]!!.setItemState(true, -1)
                    } else {
                        itemViewArr[i]!!.setItemState(false, 1)
                    }
                }
            } else if (animStack.size == 3) {
                for (i in itemViewArr.indices) {
                    if (i == animStack[0]) {
                        itemViewArr[i]!!.setItemState(true, 0)
                    } else if (i == animStack[1]) {
                        itemViewArr[i]!!.setItemState(true, -1)
                    } else if (i == animStack[2]) {
                        itemViewArr[i]!!.setItemState(true, -2)
                    } else {
                        itemViewArr[i]!!.setItemState(false, 1)
                    }
                }
            }

        }
    }

    /**
     * Slides the panel in by animating its end margin from rankMarginEnd minus its width up to
     * rankMarginEnd over 200 ms; a 300 px wide panel with a 27 px margin goes from -273 to 27. The
     * first frame also makes the panel visible again.
     */
    private fun showInAnimation() {
        val animator = ValueAnimator.ofInt(
            rankMarginEnd - binding.slotsRankingPop.llSlotsRanking.width,
            rankMarginEnd
        )
        animator.duration = 200
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams =
                binding.slotsRankingPop.llSlotsRanking.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginEnd = value
            binding.slotsRankingPop.llSlotsRanking.layoutParams = layoutParams


            // 动画开始后恢复排行榜的透明度
            if (binding.slotsRankingPop.rlSlotsPopRankingLayout.alpha == 0.0f) {
                binding.slotsRankingPop.rlSlotsPopRankingLayout.alpha = 1.0f
            }
        }
        animator.start()
    }

    private fun showRank() {
        if (binding.slotsRankingPop.rlSlotsPopRankingLayout.visibility == View.VISIBLE) return
        binding.slotsRankingPop.rlSlotsPopRankingLayout.visibility = View.VISIBLE
        binding.slotsRankingPop.rlSlotsPopRankingLayout.alpha = 0.0f
        binding.slotsRankingPop.rvSlotsRanking.scrollToPosition(0)
        // Posted so the width is measured before the animator reads it; alpha 0 hides the panel at
        // its old position until the first frame.
        binding.slotsRankingPop.rlSlotsPopRankingLayout.post { showInAnimation() }
    }

    private fun goneRank() {
        val list = binding.slotsRankingPop.llSlotsRanking
        val marginEnd = if (list.layoutParams is ViewGroup.MarginLayoutParams) {
            (list.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
        } else {
            0
        }
        // Closes only when the panel is fully in, so a tap during the slide-in is ignored rather
        // than reversing from a midpoint.
        if (marginEnd != rankMarginEnd) {
            return
        }

        ValueAnimator.ofInt(
            rankMarginEnd,
            rankMarginEnd - binding.slotsRankingPop.llSlotsRanking.width
        ).apply {
            duration = 200
            addUpdateListener {
                val value = it.animatedValue as Int
                val layoutParams = binding.slotsRankingPop.llSlotsRanking.layoutParams
                        as RelativeLayout.LayoutParams
                layoutParams.marginEnd = value
                binding.slotsRankingPop.llSlotsRanking.layoutParams = layoutParams
            }
            start()
        }

        // Hidden after the 200 ms slide; _binding is checked because the view may be gone by then.
        Dispatcher.delayRunOnUiThread({
            _binding?.slotsRankingPop?.llSlotsRanking?.clearAnimation()
            _binding?.slotsRankingPop?.rlSlotsPopRankingLayout?.visibility = View.GONE
        }, 200)
    }

    /**
     * Replaces any open menu, so at most one is tracked in mAlertDialog. The only item opens the
     * user's profile, matched by its label text.
     */
    private fun showOwnListDialog(userId: Int) {
        mAlertDialog?.dismiss()
        val builder = AlertDialogEx.Builder(activity)
        builder.setTitle(UserCardManager.getUserCard(userId).userName)
        val menuList = ArrayList<String>()
        menuList.add(AppContext.getString(R.string.vst_string_chat_room_view_info))
        val menus = menuList.toTypedArray()
        builder.setItems(menus) { _, which ->
            if (menus[which] == AppContext.getString(R.string.vst_string_chat_room_view_info)) {
                FriendHomeUI.startActivity(activity, userId, 0, 4, activity?.javaClass?.simpleName)
            }
        }
        builder.setCanceledOnTouchOutside(true)
        builder.setCancelable(true)
        val alertDialog = builder.create()
        mAlertDialog = alertDialog
        alertDialog?.show()
    }


    override fun show(activity: FragmentActivity?, tag: String?) {
        super.show(activity, tag)
    }

    private fun openHelp() {
        // Help page served under the root url from ApiUrls.
        val url = ApiUrls.getRootUrl() + "/help/slot_machine_explain"
        BrowserUI.startActivity(
            context, url, false, true,
            VersionUtils.getVersionMinor(), MasterManager.getMasterId(),
            UserCardManager.isLargeId(MasterManager.getMasterId())
        )
    }


    /**
     * Holds the dialog weakly, so queued messages do not keep a destroyed dialog in memory; once
     * the dialog has been collected, messages are dropped.
     */
    class MessageHandler(luckyPanelView: FruitSlotDialog) : Handler(Looper.getMainLooper()) {


        private val dialogRef = WeakReference<FruitSlotDialog>(luckyPanelView)

        // 接收消息处理UI
        override fun handleMessage(msg: Message) {
            dialogRef.get()?.handleMessage(msg)
        }
    }

    private val mHandler: Handler = MessageHandler(this)


    /** 播放背景音乐 */

    private fun playBgMusic() {
        // Background and result sounds pass maxRounds as the second argument, the same value
        // clearAnim and startMachine hand to releaseChannel, whereas button sounds pass
        // getSeqId().
        NorveRiaManager.playVoice(
            "bg_sound_rotate.mp3",
            NorveRiaManager.maxRounds
        )
    }

    /** 点击屏幕发出的声音 */
    private fun playButtonMusic(name: String) {
        NorveRiaManager.playVoice(name, NorveRiaManager.getSeqId())
    }


    /**
     * 处理消息
     */
    private fun handleMessage(msg: Message) {
        // Each id returns after its own work; ids not listed are ignored.
        if (msg.what == GAME_EFFECT_2) {
            handleLuckEffects3()
            return
        }

        if (msg.what == GAME_EFFECT_1) {
            handleBigMarqueeEffect()
            return
        }

        // The marquee reschedules itself every 200 ms before toggling, so stopMarquee ends it on
        // the next tick through the isMarqueeRunning check. With flashCount at 1, it stops without
        // a final toggle and without rescheduling.
        if (msg.what == MARQUEE_TIMER) {
            if (isMarqueeRunning) {
                if (flashCount > 0) {
                    if (flashCount == 1) {
                        stopMarquee()
                        return
                    }

                    flashCount--
                }
                mHandler.sendEmptyMessageDelayed(MARQUEE_TIMER, 200)
            } else {
                return
            }

            // Alternates the two background layers; bg1 visible is the resting state that
            // stopMarquee restores.
            if (_binding != null) {
                if (binding.bg1.visibility == View.VISIBLE) {
                    binding.bg1.visibility = View.GONE
                    binding.bg2.visibility = View.VISIBLE
                } else {
                    binding.bg1.visibility = View.VISIBLE
                    binding.bg2.visibility = View.GONE
                }
                return
            } else {
                return
            }
        }

        if (msg.what == 40090003) {
            notifyCoinChange()
            return
        }

        if (msg.what == 40124007) {
            updateSoundView(msg.arg1)
            return
        }

        // This spendable balance also subtracts the pending reward and the bets placed so far:
        // coins 1000, reward 100 and bets 50 give 850.
        if (msg.what == 40090011) {
            // 更新下注后实时的数据展示
            NorveRiaManager.setRewardBalance(NorveRiaManager.getCoinBalance() - NorveRiaManager.getRewardCount() - NorveRiaManager.totalBets)
            binding.scoreNumRight.setNumber(NorveRiaManager.getRewardBalance().toInt())
            return
        }


        // One tick of the spin: advance the light one cell (23 wraps to 0), step both odds
        // displays, redraw, and decide whether to stop. startGame sends the first message at once;
        // later ones are delayed by getAnimIntervalMS.
        if (msg.what == GAME_ANIMATION_START) {
            if (isGameRunning) {
                ////自增
                moveCount++

                if (++currentIndex >= itemViewArr.size) {
                    currentIndex = 0
                }

                ///下一次时间
                mStartTime += getAnimIntervalMS()
                ///打印时间
                Logger2.debug("mStartTime:$moveCount")
                ////////////轮询圈圈////////
                if (binding.multiThreeLeft.hasSelection()) {
                    binding.multiThreeLeft.setSlotsSelected(SlotsMultiplyPowerThreeView.SelectedSlot.NONE)
                } else {
                    binding.multiThreeLeft.selectNext()
                }

                if (binding.multiThreeRight.hasSelection()) {
                    binding.multiThreeRight.setSlotsSelected(SlotsMultiplyPowerThreeView.SelectedSlot.NONE)
                } else {
                    binding.multiThreeRight.selectNext()
                }

                ////////////轮询圈圈////////
                pushItem(currentIndex)

                /** 转多少个之后，直接设置成停止圈圈位置 */
                if (moveCount > 96) {
                    isTryToStop = true
                }


                // Stopping is allowed from tick 97, so the light halts on the first tick from 97
                // to 120 where it reaches stayIndex; going from cell 0 to cell 10, that is tick
                // 106. The tick is still rescheduled, but the next one finds isGameRunning false
                // and does nothing.
                if (isTryToStop && stayIndex == currentIndex) {
                    isGameRunning = false
                    // stayIndex is pushed a second time so the stack head is the stop cell when
                    // updateView draws the stopped state.
                    pushItem(stayIndex)
                    showResultFlashing()
                }

                //顺序
                mHandler.sendEmptyMessageDelayed(
                    GAME_ANIMATION_START,
                    getAnimIntervalMS().toLong()
                )
            }

            return
        }


    }

    private fun slotsBetAlpha() {
        binding.slotsBet1.setNumber(true)
        binding.slotsBet2.setNumber(true)
        binding.slotsBet3.setNumber(true)
        binding.slotsBet4.setNumber(true)
        binding.slotsBet5.setNumber(true)
        binding.slotsBet6.setNumber(true)
        binding.slotsBet7.setNumber(true)
        binding.slotsBet8.setNumber(true)
    }

    /**
     * Runs once the light stops. It settles balances and bet displays, shows score results and
     * odds lights, then starts the effect for luckRandom. For 0 and 109 the board unlocks here;
     * the other effects unlock it when they finish.
     */
    private fun showResultFlashing() {
        // If the fragment has left its activity, the manager is reset and no views are touched.
        if (!isAdded || isDetached) {
            NorveRiaManager.reset()
            return
        }
        stopMarquee()

        if (!NorveRiaManager.isAutoPlay()) {
            clearSlotsBet()
        }



        updateResultCoin()
        showResultAnimation()
        checkLighting() //显示旋转动画

        // 101..104 converge from both ends of the result positions, 105 sweeps one full lap, and
        // 106..108 mark the result positions together.
        if (luckRandom == 0) { //普通中奖
            showNormalWinnerEffects()
            isMachine = false
            NorveRiaManager.setHasWon(NorveRiaManager.getRewardCount() > 0)
            updateGuessBtnStatus()

        } else if (luckRandom in 101..104) {
            showLuckEffects3()

        } else if (luckRandom == 105) {
            showLuckEffects1()

        } else if (luckRandom in 106..108) {
            showLuckEffects2()

        } else if (luckRandom == 109) {
            showLuckNotEffects()
            isMachine = false
            NorveRiaManager.setHasWon(NorveRiaManager.getRewardCount() > 0)
            updateGuessBtnStatus()
        }



    }

    /**
     * Acts only when the player bet on the fruit at the stop cell. That cell spins without end,
     * the odds display for its range ticks unless its itemMultiple is 3, and 400 ms later the win
     * sound named after the fruit type plays (fruit 4 gives bg_sound_win4.mp3).
     */
    private fun showNormalWinnerEffects() {
        val index = stayIndex
        val view = itemViewArr[index]!!
        NorveRiaManager.getGuessTotals().keys.firstOrNull { it == view.itemFruit }?.let { type ->
            // 普通中奖
            view.startSpinning(false, Int.Companion.MAX_VALUE)

            for (key in NorveRiaManager.getGuessTotals().keys) {
                if ((key == view.itemFruit) && (view.itemMultiple != 3)) {
                    setIndexFlash(key)//圈圈旋转
                    break
                }
            }

            Dispatcher.delayRunOnUiThread({
                NorveRiaManager.playVoice(
                    "bg_sound_win$type.mp3",
                    NorveRiaManager.maxRounds,
                    true
                )
            }, 400)


        }


    }

    /**
     * Fruits 2..4 tick the right (low odds) display and 5..7 the left (high odds) one; fruits 1
     * and 8 tick neither.
     */
    private fun setIndexFlash(value: Int) {
        if (value in 2..4) {
            //显示小猜烟花图片
            binding.multiThreeRight.startTicking(Int.MAX_VALUE)
        } else if (value in 5..7) {
            //显示大猜烟花图片
            binding.multiThreeLeft.startTicking(Int.MAX_VALUE)
        }
    }

    /**
     * Starts the endless marquee, then after 600 ms plays the effect sound. In the reward stage,
     * it spins every result cell the player bet on and resets the rest, and then it unlocks the
     * board.
     */
    private fun showLuckEffects2() {
        showLuckJPAndBg(true)

        mHandler.postDelayed({

           // 108 has its own sound; 106 and 107 share the other.
           val sound =  if (luckRandom == 108){
                "bg_sound_luck_effect2.mp3"
            }else{
                "bg_sound_luck_effect3.mp3"
            }

            NorveRiaManager.playVoice(
                sound,
                NorveRiaManager.maxRounds,
                true
            )

            if (NorveRiaManager.isAutoPlay()) {
                for (pos in showPosList) {
                    val index = pos - 1
                    val view = itemViewArr[index]!!
                    NorveRiaManager.getGuessTotals().keys.firstOrNull { it == view.itemFruit }?.let {
                        itemViewArr[index]!!.startSpinning(false, Int.Companion.MAX_VALUE)

                        for (key in NorveRiaManager.getGuessTotals().keys) {
                            if ((key == itemViewArr[index]!!.itemFruit) && (itemViewArr[index]!!.itemMultiple != 3)) {
                                setIndexFlash(key)//圈圈旋转
                                break
                            }
                        }


                    } ?: run{
                        view.resetItem()

                    }
                }
            }

            isMachine = false
            NorveRiaManager.setHasWon(NorveRiaManager.getRewardCount() > 0)
            updateGuessBtnStatus()

        }, 600)
    }

    /**
     * Each tick lights both ends and moves them one cell towards each other. With showPosList [3,
     * 8], the indices go (2,7), (3,6), (4,5); at (4,5) left + 1 equals right, so the effect ends
     * on that third tick. A single position starts with both indices equal and ends at once.
     */
    private fun handleLuckEffects3() {
        val leftView = itemViewArr[leftMarqueeIndex]!!
        leftView.setItemState(true, 0)
        if (leftMarqueeIndex != rightMarqueeIndex) {
            playButtonMusic("bg_sound_click_bell.mp3")
            itemViewArr[rightMarqueeIndex]!!.setItemState(true, 0)
        }


        // The two marquee indices start at the first and last position in showPosList. Left steps
        // forward and right steps back with wraparound, every 300 ms. The effect finishes, and the
        // guess buttons unlock, on the tick where both indices are equal or right is just past
        // left, as happens when their distance is odd.
        if (leftMarqueeIndex == rightMarqueeIndex || (leftMarqueeIndex + 1) % itemViewArr.size == rightMarqueeIndex) {//中间点
            playButtonMusic("bg_sound_click_bell.mp3")
            if (NorveRiaManager.isAutoPlay()) {
                for (pos in showPosList) {
                    val view = itemViewArr[pos - 1]!!
                    NorveRiaManager.getGuessTotals().keys.firstOrNull { it == view.itemFruit }?.let {
                        view.startSpinning(false, Int.MAX_VALUE)

                        for (key in NorveRiaManager.getGuessTotals().keys) {
                            if ((key == view.itemFruit) && (view.itemMultiple != 3)) {
                                setIndexFlash(key)//圈圈旋转
                                break
                            }
                        }
                    }
                }
                NorveRiaManager.playVoice(
                    "bg_sound_luck_effect1.mp3",
                    NorveRiaManager.maxRounds,
                    true
                )
            }

            isMachine = false
            NorveRiaManager.setHasWon(NorveRiaManager.getRewardCount() > 0)
            updateGuessBtnStatus()

        } else {
            mHandler.sendEmptyMessageDelayed(GAME_EFFECT_2, 300)
        }
        //前进
        leftMarqueeIndex = (leftMarqueeIndex + 1) % itemViewArr.size
        //后退
        rightMarqueeIndex = (rightMarqueeIndex + itemViewArr.size - 1) % itemViewArr.size
    }

    /**
     * Sweeps the light one full lap from the stop cell: one cell per 200 ms after a 600 ms pause,
     * 24 ticks in all.
     */
    private fun showLuckEffects1() {
        showLuckJPAndBg(true)
        bigMarqueeIndex = stayIndex
        bigMarqueeStartIndex = bigMarqueeIndex
        mHandler.sendEmptyMessageDelayed(GAME_EFFECT_1, 600)


    }

    /**
     * Waits 600 ms, then starts the converging marquee from the first and last result positions,
     * converted to 0-based.
     */
    private fun showLuckEffects3() {
        showLuckJPAndBg(true)
        mHandler.postDelayed({
            leftMarqueeIndex = showPosList[0] - 1
            rightMarqueeIndex = showPosList[showPosList.size - 1] - 1
            mHandler.sendEmptyMessage(GAME_EFFECT_2)
        }, 600)


    }

    /**
     * Ends when the index wraps back to bigMarqueeStartIndex; it then spins the result cells the
     * player bet on (in the reward stage) and unlocks the board. Otherwise it schedules the next
     * cell 200 ms later.
     */
    private fun handleBigMarqueeEffect() {
        bigMarqueeIndex = bigMarqueeIndex + 1
        if (bigMarqueeIndex >= itemViewArr.size) {
            bigMarqueeIndex = 0
        }

        val view = itemViewArr[bigMarqueeIndex]!!
        view.setItemState(true, 0)
        playButtonMusic("bg_sound_click_bell.mp3")

        if (bigMarqueeIndex == bigMarqueeStartIndex) {


            if (NorveRiaManager.isAutoPlay()) {
                for (pos in showPosList) {
                    val posView = itemViewArr[pos - 1]!!
                    NorveRiaManager.getGuessTotals().keys.firstOrNull { it == posView.itemFruit }?.let {
                        posView.startSpinning(false, Int.MAX_VALUE)

                        for (key in NorveRiaManager.getGuessTotals().keys) {
                            if ((key == posView.itemFruit) && (posView.itemMultiple != 3)) {
                                setIndexFlash(key)//圈圈旋转
                                break
                            }
                        }
                    }
                }
            }

            isMachine = false
            NorveRiaManager.setHasWon(NorveRiaManager.getRewardCount() > 0)
            updateGuessBtnStatus()
            NorveRiaManager.playVoice(
                "bg_sound_luck_effect1.mp3",
                NorveRiaManager.maxRounds,
                true
            )

        } else {
            mHandler.sendEmptyMessageDelayed(GAME_EFFECT_1, 200)
        }
    }

    /**
     * Short flash for 109: the stop cell spins three times, the marquee toggles twice (flashCount
     * 3), and two sounds follow at 200 and 600 ms.
     */
    private fun showLuckNotEffects() {
        if (NorveRiaManager.isAutoPlay()) {//自动推荐下注的显示后台的大小猜图
            if (showPosList.contains(stayIndex + 1)) {
                itemViewArr[stayIndex]!!.startSpinning(false, 3)
            } else {
                itemViewArr[stayIndex]!!.startSpinning(true, 3)
            }

        } else {
            itemViewArr[stayIndex]!!.startSpinning(false, 3)
        }

        Dispatcher.delayRunOnUiThread(
            {
                playButtonMusic( "bg_sound_win_luck.mp3")
            }, 200
        )


        flashCount = 3
        startMarquee()
        mHandler.postDelayed({
            playButtonMusic( "bg_sound_luck_not_effect.mp3")
        }, 600)
    }


    /**
     * Every luck effect starts here. The stop cell spins three times, with the first argument
     * chosen by the reward stage and by whether the stop cell is a result position, and the
     * marquee runs briefly (flashCount 3) or, with loop, until stopMarquee.
     */
    private fun showLuckJPAndBg(loop: Boolean = false) {
        if (NorveRiaManager.isAutoPlay()) {//自动推荐下注的显示后台的大小猜图
            if (showPosList.contains(stayIndex + 1)) {
                itemViewArr[stayIndex]!!.startSpinning(false, 3)
            } else {
                itemViewArr[stayIndex]!!.startSpinning(true, 3)
            }

        } else {
            itemViewArr[stayIndex]!!.startSpinning(true, 3)
        }

        Dispatcher.delayRunOnUiThread(
            {
                playButtonMusic( "bg_sound_win_luck.mp3")
            }, 200
        )

        flashCount = if (loop) {
            Int.Companion.MAX_VALUE
        } else {
            3
        }

        startMarquee()
    }

    /**
     * Clearing any queued tick first keeps a single marquee loop running when it is restarted.
     */
    private fun startMarquee() {
        isMarqueeRunning = true
        mHandler.removeMessages(MARQUEE_TIMER)
        mHandler.sendEmptyMessage(MARQUEE_TIMER)
    }


    /**
     * True when any result position holds a high fruit (5..7) with itemMultiple below 3;
     * checkLighting then resets the left display.
     */
    fun isHaveHighType(): Boolean {
        for (pos in showPosList) {
            val itemFruit = itemViewArr[pos - 1]!!.itemFruit
            val frameType = itemViewArr[pos - 1]!!.itemMultiple
            if (itemFruit >= 5 && itemFruit <= 7 && frameType < 3) {
                return true
            }
        }
        return false
    }

    /**
     * True when any result position holds a low fruit (2..4) with itemMultiple below 3;
     * checkLighting then resets the right display.
     */
    fun isHaveLowType(): Boolean {
        for (pos in showPosList) {
            val itemFruit = itemViewArr[pos - 1]!!.itemFruit
            val frameType = itemViewArr[pos - 1]!!.itemMultiple
            if (itemFruit >= 2 && itemFruit <= 4 && frameType < 3) {
                return true
            }
        }
        return false
    }

    /**
     * 虚拟摇奖
     */
    private fun startGame() {

        // initStartStatus must run first, because it sets isGameRunning, stayIndex and totalStep,
        // which the first tick (sent without delay) reads. The marquee runs with flashCount 0
        // until showResultFlashing stops it.
        initStartStatus()
        mHandler.removeMessages(GAME_ANIMATION_START)
        mHandler.sendEmptyMessage(GAME_ANIMATION_START)
        startMarquee()
        multiShowRandom(
            NorveRiaManager.getCurrentBet().lowOdds,
            NorveRiaManager.getCurrentBet().highOdds
        )
        playBgMusic()


    }

    /** 通过倍数显示静止状态的圈圈 帧动画 */
    fun multiShowRandom(lowOdds: Int, highOdds: Int) {
        // High odds go to the left display and low odds to the right, matching the fruit ranges
        // setIndexFlash uses.
        binding.multiThreeLeft.setCurrentValue(highOdds)
        binding.multiThreeRight.setCurrentValue(lowOdds)
    }

    /**
     * 初始化游戏开始状态
     */
    private fun initStartStatus() {

        // The round's reward is reserved out of the coin balance right away: coins 1000 and a
        // reward of 100 leave 900 spendable.
        NorveRiaManager.setRewardCount(NorveRiaManager.getCurrentBet().rewardGold)//奖励金额

        //奖励后的金额
        NorveRiaManager.setRewardBalance(NorveRiaManager.getCoinBalance() - NorveRiaManager.getRewardCount())

        isMachine = true

        // A reward puts the dialog into the reward stage (autoplay) and caps later doubling at
        // twice the reward; a reward of 0 leaves bonusAmount unchanged.
        NorveRiaManager.setAutoPlay(NorveRiaManager.getRewardCount() > 0)

        if (NorveRiaManager.getRewardCount() > 0) {
            NorveRiaManager.setBonusAmount(NorveRiaManager.getRewardCount() * 2)
        }
        //更新go状态
        updateGo()

        isGameRunning = true
        isTryToStop = false
        moveCount = 0
        totalStep = 0
        flashCount = 0
        currentSpeed = MAX_SPEED
        animStack.clear()
        // firstPos is 1-based.
        stayIndex = NorveRiaManager.getCurrentBet().firstPos - 1
        getTotalStep()
        // Values under 100 count as an ordinary result and are folded to 0.
        luckRandom =  if (NorveRiaManager.getCurrentBet().random >= 100) {
            NorveRiaManager.getCurrentBet().random
        } else {
            0
        }


        showPosList.clear()
        showPosList.addAll(NorveRiaManager.getCurrentBet().itemsList)
    }

    /**
     * Interval before the next tick. Ticks 1..7 speed up from 267 ms to 110 ms, and the last ten
     * before totalStep slow down (77, then 200, then 366 ms). The rest use 1666 / (totalStep -
     * 17); totalStep lies in 98..121, so that is 20 down to 16 ms. For totalStep 107: ticks 8..96
     * wait 18 ms, 97..101 wait 77, 102..105 wait 200, and 106 waits 366.
     */
    private fun getAnimIntervalMS(): Int {
        return when (moveCount) {
            1 -> 267
            2 -> 200
            3, 4 -> 190
            5 -> 130
            6 -> 120
            7 -> 110

            else ->
                if (moveCount in (totalStep - 5)..(totalStep - 2)) 200
                else if (moveCount == totalStep - 1) 366
                else if (moveCount >= totalStep - 10) 77
                else 1666 / (totalStep - 17)
        }
    }

    /**
     * 顺序过程
     */
    fun getTotalStep(): Int {
        // Counts the ticks from the lit cell to stayIndex, plus four laps when the target is ahead
        // and five otherwise: from 0 to 10 gives 10 + 96 + 1 = 107, from 20 to 5 gives -15 + 120 +
        // 1 = 106, and equal positions give 121.
        if (this.currentIndex == -1) {
            this.currentIndex = 0
        }
        // 共24格，停留位置在当前位置之后转4圈，否则转5圈
        val total = if (stayIndex > currentIndex) 24 * 4 else 24 * 5

        totalStep = (stayIndex - this.currentIndex + total) + 1
        Logger2.debug("mStartTime:$totalStep")
        return totalStep

    }

    /** 暂停数字转换Step-时间 */
    private fun getInterruptTime(): Long {
        if (isTryToStop) {
            currentSpeed += DEFAULT_SPEED
            if (currentSpeed > MAX_SPEED) {
                currentSpeed = MAX_SPEED
            }
        } else {
            if ((moveCount >= 0) && (moveCount <= 9)) {
                currentSpeed -= DEFAULT_SPEED
                if (currentSpeed < MIN_SPEED) {
                    currentSpeed = MIN_SPEED
                }
            } else {
                currentSpeed = MIN_SPEED
            }
        }
        return currentSpeed.toLong()
    }


    /**
     * Leaves bg1 showing as the rest state; a tick already queued exits on its isMarqueeRunning
     * check.
     */
    private fun stopMarquee() {
        isMarqueeRunning = false
        // 重置状态
        binding.bg1.visibility = View.VISIBLE
        binding.bg2.visibility = View.GONE
        flashCount = 0
    }

    /**
     * 是否在转动
     */
    fun isGameRunning() = isGameRunning

    /**
     * Runs when the number machine ends and reads getRewardCount() as the guess outcome: above 0
     * keeps the reward stage with that reward, while 0 ends it and clears the bet displays.
     */
    fun updateScoreState() {

        ///中奖与不中奖动画

        NorveRiaManager.setHasWon(NorveRiaManager.getRewardCount() > 0)
        updateGuessBtnStatus()

        if (NorveRiaManager.getRewardCount() <= 0) {
            clearSlotsBet()
            playButtonMusic("bg_sound_luck_not_effect.mp3") //没猜中
        } else {
            NorveRiaManager.playVoice(
                "bg_sound_guess_win.mp3",
                NorveRiaManager.maxRounds,
                true
            ) //sound//猜中了!
        }

        binding.scoreNumLeft.setNumber(NorveRiaManager.getRewardCount())
        // 设置总金额
        NorveRiaManager.setRewardBalance(NorveRiaManager.getCoinBalance() - NorveRiaManager.getRewardCount())

        binding.scoreNumRight.setNumber(NorveRiaManager.getRewardBalance().toInt())
    }

    private fun showResultAnimation() {
        if (luckRandom in 101..109) {
            binding.scoreNumLeft.setNumber(NorveRiaManager.getCurrentBet().rewardGold)
            binding.scoreNumLeft.showResultByType(luckRandom, NorveRiaManager.getRewardCount())
            binding.scoreNumRight.showResultByType(
                luckRandom,
                NorveRiaManager.getRewardBalance().toInt()
            )

        } else {
            binding.scoreNumLeft.setNumber(NorveRiaManager.getCurrentBet().rewardGold)
        }
    }

    /**
     * Minus is disabled at 1 and plus at 100, the two ends of the ladder.
     */
    private fun updateSubAndAdd() {
        // 设置按钮状态 最大值 和 最小值是
        binding.slotsCoinsSub.isEnabled = currentMultiple != 1
        binding.slotsCoinsAdd.isEnabled = currentMultiple != 100
    }

    private fun updateSoundView(voice: Int) {
        if (voice > 0) {
            binding.soundBtn.setImageResource(R.drawable.fruit_slot_sound_high_icon)
        } else {
            binding.soundBtn.setImageResource(R.drawable.fruit_slot_sound_low_icon)
        }
    }

    /**
     * Only stores the new account total as the coin balance; the shown spendable balance changes
     * on the next recompute.
     */
    private fun notifyCoinChange() {
        //总的金币变化值
        val totalCoin = NorveRiaManager.getCoinBalance()
        val latestCoins = NorveRiaManager.getTotalCoins()

        if (totalCoin == latestCoins) return
        NorveRiaManager.setCoinBalance(latestCoins)

    }

    /**
     * Spendable balance while betting is coins minus the bets placed; for example, 500 with 80 bet
     * shows 420.
     */
    private fun updateBetCoin() {


        val ins = NorveRiaManager
        ins.setRewardBalance(ins.getCoinBalance() - NorveRiaManager.totalBets)

        binding.scoreNumRight.setNumber(ins.getRewardBalance().toInt())
    }

    /**
     * The chosen multiple is read back from the display that holds it, so it has no separate
     * field.
     */
    private val currentMultiple get() = binding.slotsBottomCoins.bell

    /**
     * Runs func only when one multiple is spendable. As with the bet-all button, the first bet of
     * a new round clears the last round's bets.
     */
    private fun checkCanBet(func: () -> Unit) {
        val limit = currentMultiple

        val ins = NorveRiaManager
        if (ins.getRewardBalance() >= limit) {
            if (ins.getGuessTotals().size > 0) {
                ins.getRankTotals().clear()
                ins.getGuessTotals().clear()
                clearSlotsBet()
            }


            func()

        } else {


                CoinShop.showBuyCoinDialog(context)

        }


    }

    /**
     * Start press. With a reward pending, it collects and stops there; while busy, it does
     * nothing. With nothing bet, it repeats the last round's bets from guessTotals, or shows the
     * hint if there are none.
     */
    private fun norveRiaBet() {

        if (getGoldCoin()) {
            return
        }

        if (isMachine) {
            return
        }

        if (!NorveRiaManager.hasBets()) {
            val ins: NorveRiaManager =  NorveRiaManager

            if (ins.getGuessTotals().size <= 0) {
                checkAndTips()
                return
            }
            ins.getBetTotals().putAll(ins.getGuessTotals())
            updateBetView()
        } else {
            NorveRiaManager.getGuessTotals().clear()
        }

        // Checked against the full coin balance, not the spendable one.
        if (NorveRiaManager.getCoinBalance() < NorveRiaManager.totalBets) {
            CoinShop.showBuyCoinDialog(context)
            return
        }

        // Whatever ok is, the placed bets move into guessTotals to become the round's bets, and
        // betTotals and rankTotals are emptied. Only on success does the game start, on the UI
        // thread and only if the view still exists.
        NorveRiaManager.placeBet { ok ->
            val ins: NorveRiaManager =  NorveRiaManager

            ins.getGuessTotals().putAll(ins.getBetTotals())

            ins.getBetTotals().clear()
            ins.getRankTotals().clear()
            if (ok) Dispatcher.runOnUiThread(fun() {
                if (_binding == null) return
                startGame()
            })


        }





    }

    /**
     * Collects a pending reward in the reward stage: the reward drops to 0, the whole coin balance
     * becomes spendable, the stage ends and effects are cleared. Returns true when it collected,
     * and false (after clearing leftover effects) when there was nothing.
     */
    private fun getGoldCoin(): Boolean {
        val ins =  NorveRiaManager

        if (!ins.isAutoPlay() || ins.getRewardCount() <= 0) {
            clearAnim()
            return false
        }
        playButtonMusic("bg_sound_gold_coin.mp3")
        ins.setRewardCount(0)
        ins.setRewardBalance(ins.getCoinBalance())
        binding.scoreNumLeft.setNumberAnimated(ins.getRewardCount(), true)
        updateGetCoin()
        ins.setHasWon(false)
        updateGuessBtnStatus()
        clearSlotsBet()
        restPosAnim()
        stopMarquee()
        clearAnim()
        return true

    }


    /**
     * Start is enabled whenever the board is idle, because it also collects rewards; betting and
     * clearing also need no pending reward.
     */
    private fun updateGo() {
        val free = NorveRiaManager.getRewardCount() <= 0 && !isMachine
        binding.slotsBtnAllAdd.setmIsEnabled(free)
        binding.slotsBtnStart.setmIsEnabled(!isMachine)
        binding.llBetQuantitySelect.slotsSelectBtn1.setmIsEnabled(free)
        binding.llBetQuantitySelect.slotsSelectBtn2.setmIsEnabled(free)
        binding.llBetQuantitySelect.slotsSelectBtn3.setmIsEnabled(free)
        binding.llBetQuantitySelect.slotsSelectBtn4.setmIsEnabled(free)
        binding.llBetQuantitySelect.slotsSelectBtn5.setmIsEnabled(free)
        binding.llBetQuantitySelect.slotsSelectBtn6.setmIsEnabled(free)
        binding.llBetQuantitySelect.slotsSelectBtn7.setmIsEnabled(free)
        binding.llBetQuantitySelect.slotsSelectBtn8.setmIsEnabled(free)
        binding.slotsClear.setmIsEnabled(free)

    }

    /**
     * Fades all nine bet buttons between full and half opacity three times (one run plus two
     * reversed repeats, 500 ms each) and allows the next hint when it ends.
     */
    private fun showAlphaAnimTwice(
        repeatCount: Int = 2,
        duration: Long = 500,
        repeatMode: Int = AlphaAnimation.REVERSE
    ) {
        // 创建透明度动画
        val fadeAnimation: Animation = AlphaAnimation(1f, 0.5f)

        fadeAnimation.duration = duration
        fadeAnimation.repeatCount = repeatCount
        fadeAnimation.repeatMode = repeatMode
        // 添加动画监听器
        fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // 动画结束后允许再次提示
                isTipsShowing = false

            }

            override fun onAnimationRepeat(animation: Animation) {}
        })


        // 将动画应用于下注按钮



        binding.llBetQuantitySelect.slotsSelectBtn1.startAnimation(fadeAnimation)
        binding.llBetQuantitySelect.slotsSelectBtn2.startAnimation(fadeAnimation)
        binding.llBetQuantitySelect.slotsSelectBtn3.startAnimation(fadeAnimation)
        binding.llBetQuantitySelect.slotsSelectBtn4.startAnimation(fadeAnimation)
        binding.llBetQuantitySelect.slotsSelectBtn5.startAnimation(fadeAnimation)
        binding.llBetQuantitySelect.slotsSelectBtn6.startAnimation(fadeAnimation)
        binding.llBetQuantitySelect.slotsSelectBtn7.startAnimation(fadeAnimation)
        binding.llBetQuantitySelect.slotsSelectBtn8.startAnimation(fadeAnimation)

        binding.slotsBtnAllAdd.startAnimation(fadeAnimation)


    }


    /**
     * Draws the repeated bets copied into betTotals, with 0 for fruits not in the map, then
     * refreshes the spendable balance.
     */
    private fun updateBetView() {
        // 设置 下注 金额
        val ins = NorveRiaManager

        binding.slotsBet1.setNumber(ins.getBetTotals()[1] ?: 0)
        binding.slotsBet2.setNumber(ins.getBetTotals()[2] ?: 0)
        binding.slotsBet3.setNumber(ins.getBetTotals()[3] ?: 0)
        binding.slotsBet4.setNumber(ins.getBetTotals()[4] ?: 0)
        binding.slotsBet5.setNumber(ins.getBetTotals()[5] ?: 0)
        binding.slotsBet6.setNumber(ins.getBetTotals()[6] ?: 0)
        binding.slotsBet7.setNumber(ins.getBetTotals()[7] ?: 0)
        binding.slotsBet8.setNumber(ins.getBetTotals()[8] ?: 0)


        updateBetCoin()
    }

    /**
     * Undoes the cell effects of the last result: for 0 and 109 only the stop cell, for 101..108
     * each result cell the player bet on.
     */
    private fun restPosAnim() {
        when (luckRandom) {
            0 -> itemViewArr[stayIndex]!!.resetItem() //普通

            in 101..104 -> for (pos in showPosList) {
                val itemViewItem = itemViewArr[pos - 1]!!
                val isMatch = NorveRiaManager.getGuessTotals().keys.any { it == itemViewItem.itemFruit }
                if (isMatch) {
                    itemViewItem.resetItem()
                }
            }

            105 ->
                for (pos in showPosList) {
                    val itemViewItem = itemViewArr[pos - 1]!!
                    val isMatch = NorveRiaManager.getGuessTotals().keys.any { it == itemViewItem.itemFruit }
                    if (isMatch) {
                        itemViewItem.resetItem()
                    }
                }

            106, 107, 108 -> for (pos in showPosList) {
                val itemViewItem = itemViewArr[pos - 1]!!
                val isMatch = NorveRiaManager.getGuessTotals().keys.any { it == itemViewItem.itemFruit }
                if (isMatch) {
                    itemViewItem.resetItem()
                }
            }

            109 ->
                itemViewArr[stayIndex]!!.resetItem()
        }
    }

    /**
     * Returns the odds lights, result cells and marquee to rest.
     */
    private fun guessLost() {
        checkLighting()
        restPosAnim()
        stopMarquee()

    }

    /**
     * Small/big number machine. It locks the board, clears hasWon and disables the guess buttons,
     * then flashes random numbers 1..13 before showing getFreeSpins().
     */
    private fun startMachine() {
        NorveRiaManager.releaseChannel(NorveRiaManager.maxRounds)
        isMachine = true
        NorveRiaManager.setHasWon(false)
        updateGuessBtnStatus()


        // Posted on Dispatcher's main handler rather than mHandler, so onDestroyView's cleanup
        // does not remove it; each run checks _binding instead.
        Dispatcher.getMainHandler().postDelayed(

            object : Runnable {
                private var elapsed = 0L

                override fun run() {
                    if (_binding == null) return
                    // Timing: 20 runs every 80 ms until elapsed reaches 1600, then 4 slower runs
                    // every 130 ms up to 2120, about 2.2 s including the first 80 ms delay.
                    if (elapsed < 1551) {
                        val random = Random.nextInt(13) + 1
                        binding.gameCenterRandom.setNumber(random)

                        elapsed += MACHINE_DELAY
                        Dispatcher.getMainHandler().postDelayed(this, MACHINE_DELAY)
                        return

                    }


                    if (elapsed < 2071) {
                        val random = Random.nextInt(13) + 1
                        binding.gameCenterRandom.setNumber(random)

                        elapsed += 130
                        Dispatcher.getMainHandler().postDelayed(this, 130)
                        return

                    }

                    // Shows the final value and outcome; updateScoreState also refreshes the guess
                    // and betting buttons now that isMachine is false.
                    isMachine = false
                    binding.gameCenterRandom.setNumber(NorveRiaManager.getFreeSpins())
                    updateScoreState()
                }
            },
            MACHINE_DELAY
        )


    }

    private fun showGuessBtnAlphaAnim(
        repeatCount: Int = 2,
        duration: Long = 200,
        startAlpha: Float = 1f,
        endAlpha: Float = 0.5f,
        repeatMode: Int = AlphaAnimation.REVERSE
    ) {
        // 创建透明度动画
        val fadeAnimation: Animation = AlphaAnimation(startAlpha, endAlpha)
        fadeAnimation.duration = duration
        fadeAnimation.repeatCount = repeatCount
        fadeAnimation.repeatMode = repeatMode
        // 添加动画监听器
        fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })


        binding.slotsBtnLeft.startAnimation(fadeAnimation)
        binding.slotsBtnRight.startAnimation(fadeAnimation)
        binding.slotsBtnBig.startAnimation(fadeAnimation)
        binding.slotsBtnSmall.startAnimation(fadeAnimation)

    }

    private fun stopGuessBtnAlphaAnim() {
        binding.slotsBtnLeft.stopBlink()
        binding.slotsBtnRight.stopBlink()
        binding.slotsBtnBig.stopBlink()
        binding.slotsBtnSmall.stopBlink()

    }

    /**
     * With bets placed, it returns true at once. Otherwise it shows the toast and the fade once,
     * and further presses are ignored until the fade ends.
     */
    private fun checkAndTips(): Boolean {

        if (NorveRiaManager.totalBets > 0) {
            return true
        }
        if (isTipsShowing) {
            return false
        }

        isTipsShowing = true

        ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_fruit_slot_bet_tip1))

        showAlphaAnimTwice()


        return false
    }
}
