/*
 * Shows a dialog that plays the chat room's slot machine by drawing whatever state the shared
 * `TigerSlotManager` session publishes. `onStart` enters the room named in the arguments and draws
 * the current phase without animation. After that, each `stateLiveData` update goes through
 * `render`, which compares the phase and round with the last drawn ones to decide whether to
 * rebuild the board, count-up, symbol flights and settlement child dialogs. `onStop` pauses the
 * room. `closeGame`, or destroying the view while the fragment is removed or the activity
 * finishes, leaves it. Bet, rank, volume, help and recharge controls write back through the
 * session and then call `publishState`.
 */
package chatroom.reel.widget

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import chatroom.reel.adapter.SlotReelRankAdapter
import chatroom.reel.model.SlotRankEntry
import chatroom.reel.model.SlotRules
import chatroom.reel.model.SlotSymbolAssets
import chatroom.reel.model.SlotSymbolKind
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.utils.DialogUtil
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.SlotReelPreviewDialogBinding
import com.torvedor.smallest_width.R.dimen
import common.ui.BrowserUI
import common.widget.dialog.YWDialogFragment
import friend.FriendHomeUI
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.events2.ApiUrls
import app.prefs.UserSettings
import app.slot.state.SlotSpinStateMachine
import app.slot.state.SlotState
import app.pribelor.PribeLorPlayer
import app.pribelor.TigerSlotManager
import shop.BuyCoinActUI
import toast.ToastUtils
import logging.Logger2
import java.text.NumberFormat
import java.util.Locale

class SlotReelPreviewDialog : YWDialogFragment() {

    /**
     * Set in `onCreateView` and cleared in `onDestroyView`; helpers return early when it is null,
     * so late callbacks do nothing.
     */
    private var binding: SlotReelPreviewDialogBinding? = null
    /**
     * Holds the running win count-up so `stopVisuals` can remove its listener and cancel it before
     * another starts.
     */
    private var amountAnimator: ValueAnimator? = null
    /**
     * Together with `lastRound`, this records the state and `spinCount` drawn last; null or -1
     * makes the next render treat the phase as changed.
     */
    private var lastPhase: SlotState? = null
    private var lastRound = -1
    /**
     * Stays true from `onStart` or `onStop` until the first render after start finishes, so that
     * render draws the current elapsed point instead of replaying animations.
     */
    private var resuming = true
    /**
     * True only after `enterRoom` succeeded and until the room is paused or left; observers ignore
     * updates while false.
     */
    private var attached = false
    /**
     * The machine instance that was current when attached; `clearBoundSession` leaves the room
     * only if the manager still holds this same instance.
     */
    private var boundSession: SlotSpinStateMachine? = null
    /**
     * The profile menu opened from a rank row; only one is kept, and it is dismissed on stop.
     */
    private var childDialog: Dialog? = null
    private val formatter = NumberFormat.getIntegerInstance(Locale.US)
    private val rankAdapter = SlotReelRankAdapter { userId -> showRankProfileMenu(userId) }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        binding = SlotReelPreviewDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        // Set before `super.onStart` so that any state delivered while the dialog starts is also
        // drawn without animation.
        resuming = true
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(resources.getDimensionPixelSize(dimen.slot_preview_dialog_width), resources.getDimensionPixelSize(dimen.slot_preview_dialog_height))
            setGravity(Gravity.CENTER)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes = attributes.apply { dimAmount = 0.65f }
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && binding?.slotsRankingPop?.root?.isVisible == true) {
                if (event.action == KeyEvent.ACTION_UP) hideRank()
                true
            } else false
        }
        // Entering the room named in the arguments can fail, and then the dialog closes without
        // binding or rendering.
        attached = TigerSlotManager.enterRoom(requireArguments().getLong(ARG_ROOM))
        if (!attached) {
            dismissAllowingStateLoss()
            return
        }
        boundSession = session
        // Draws the current phase at its elapsed offset, without treating it as a fresh
        // transition.
        render(animate = false)
        resuming = false
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        PribeLorPlayer.prepareAll()
        b.slotPreviewClose.setOnClickListener { closeGame() }
        // The manager is re-checked at click time, because the button's enabled state can lag
        // behind the session.
        b.slotPreviewSpin.setOnClickListener { TigerSlotManager.takeIf { it.canSpin() }?.spin() }
        b.slotPreviewHelp.setOnClickListener { showHelp() }
        b.slotPreviewSound.setOnClickListener { showVolume() }
        childFragmentManager.setFragmentResultListener("slot_sound_confirmed", viewLifecycleOwner) { _, result ->
            updateVolumeIcon(result.getInt("volume"))
        }
        // Sent when a settlement child dialog closes. The session advances only if that dialog's
        // kind and round still match the current phase, so a late result from an earlier
        // settlement cannot skip a newer one.
        childFragmentManager.setFragmentResultListener("slot_settlement_closed", viewLifecycleOwner) { _, result ->
            val kind = settlementKind(session.state) ?: return@setFragmentResultListener
            if (kind.name == result.getString("kind") && session.spinCount == result.getInt("round")) {
                session.setDeadlineAndAdvance(SystemClock.elapsedRealtime())
                // Republishing makes the state observer re-render the phase that follows.
                TigerSlotManager.publishState()
            }
        }
        // The index comes from the current bet's position. `chooseBet` clamps only the upper end;
        // `renderControls` disables this button at the first bet.
        b.slotPreviewBetLess.setOnClickListener { chooseBet(SlotRules.INSTANCE.bets.indexOf(session.bet) - 1, "减号") }
        b.slotPreviewBetMore.setOnClickListener { chooseBet(SlotRules.INSTANCE.bets.indexOf(session.bet) + 1, "加号") }
        b.slotPreviewBetMax.setOnClickListener { chooseBet(SlotRules.INSTANCE.bets.lastIndex, "Max") }
        b.slotPreviewCreditAdd.setOnClickListener { openRecharge() }
        b.slotPreviewRank.setOnClickListener { showRank() }
        b.slotsRankingPop.root.setOnClickListener { hideRank() }
        b.slotsRankingPop.slotRankPanel.setOnClickListener { hideRank() }
        b.slotsRankingPop.slotRankList.layoutManager = LinearLayoutManager(b.slotsRankingPop.slotRankList.context)
        b.slotsRankingPop.slotRankList.adapter = rankAdapter
        // No item animations, so a full `submitList` replacement redraws rows without flicker.
        b.slotsRankingPop.slotRankList.itemAnimator = null
        val manager = TigerSlotManager
        manager.stateLiveData.observe(viewLifecycleOwner) {
            if (attached) {
                // If the manager has switched to another room, this dialog closes instead of
                // drawing that room's session.
                if (TigerSlotManager.currentRoomId != requireArguments().getLong(ARG_ROOM)) dismissAllowingStateLoss() else render(animate = !resuming)
            }
        }
        manager.messageLiveData.observe(viewLifecycleOwner) { message ->
            if (attached && message != 0) {
                // The message is consumed by resetting it to 0, so a re-delivered value after
                // re-observing does not repeat the toast.
                manager.messageLiveData.value = 0
                if (message == R.string.vst_string_gift_lack_gold_message) showInsufficientBalance() else ToastUtils.showTextDefault(getString(message!!))
            }
        }
        // Only `SlotRankEntry` items reach the adapter; other element types are dropped.
        manager.rankLiveData.observe(viewLifecycleOwner) { items -> rankAdapter.submitList(items?.filterIsInstance<SlotRankEntry>()) }
        manager.creditView.observe(viewLifecycleOwner) { value ->
            b.slotPreviewCredit.setNumber(value)
            b.slotPreviewCredit.contentDescription = formatter.format(value)
        }
        updateVolumeIcon()
    }

    override fun onStop() {
        resuming = true
        // Clearing the last phase forces a full redraw when the dialog starts again.
        lastPhase = null
        stopVisuals()
        hideRank(animated = false)
        childDialog?.dismiss()
        childDialog = null
        if (attached) {
            attached = false
            // Pausing happens only if `onStart` actually attached, so a failed `enterRoom` is
            // never paired with a pause.
            TigerSlotManager.pauseRoom()
        }
        super.onStop()
    }

    override fun onDestroyView() {
        // The room is left only when the fragment is removed or the activity finishes; a recreated
        // view keeps its session.
        if (isRemoving || activity?.isFinishing == true) clearBoundSession()
        stopVisuals()
        // Detaches the adapter so the recycler releases its rows before the binding is dropped.
        binding?.slotsRankingPop?.slotRankList?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onCancel(dialog: android.content.DialogInterface) {
        closeGame()
        super.onCancel(dialog)
    }

    private fun render(animate: Boolean) {
        val b = binding ?: return
        val spin = session
        // For example, a state change from SPINNING to SETTLING in round 5 counts as a change, and
        // so does any new `spinCount`.
        val phaseChanged = lastPhase != spin.state || lastRound != spin.spinCount
        val now = SystemClock.elapsedRealtime()
        renderControls(b, spin)
        val settlement = settlementKind(spin.state)
        dismissInactiveSettlements(settlement)
        // Unanimated renders always rebuild. Animated ones rebuild only on a phase or round
        // change, so repeated publishes within one phase refresh only the controls.
        if (!animate || phaseChanged) {
            // The board is kept only when a non-spinning phase changes within the same round
            val resetBoard = !animate || lastRound != spin.spinCount || lastPhase == null || lastPhase == SlotState.SPINNING || spin.state == SlotState.SPINNING
            // During a free game, confetti is kept so that a burst started at settlement is not
            // cut off by the next phase.
            stopVisuals(resetBoard, keepConfetti = spin.isInFreeGame)
            lastPhase = spin.state
            lastRound = spin.spinCount
            val result = spin.currentSpin
            // Time already spent in this state, clamped at 0, so animations resume mid-way after a
            // re-render.
            val elapsed = (now - spin.stateStartTime).coerceAtLeast(0L)
            if (resetBoard) renderBoard(b.slotPreviewBoard, spin, now)
            // Confetti runs only within 2000 ms of settling and starts at that offset; for
            // example, settling 500 ms ago gives `start(500)`.
            if (spin.isInFreeGame && (resetBoard || spin.state == SlotState.SETTLING)) spin.settleTime?.let { settledAt -> val fx = (now - settledAt).coerceAtLeast(0L); if (fx < 2000L) b.slotPreviewWinConfetti.start(fx) }
            // The multiplier frame appears only once the reels have settled and the phase has
            // moved past SETTLING.
            val showMultiplierFrame = result?.hasMultiplierAward == true && spin.state !in listOf(SlotState.REQUESTING, SlotState.SPINNING, SlotState.SETTLING)
            b.slotPreviewBoard.setMultiplierCelebrating(showMultiplierFrame)
            b.slotPreviewBoard.setScatterSpin(spin.state == SlotState.FREE_RETRIGGER_SHAKE, elapsed)
            b.slotPreviewBoard.setScatterCelebrating(spin.state !in listOf(SlotState.REQUESTING, SlotState.SPINNING))
            when (spin.state) {
                SlotState.IDLE -> showWin(spin.totalWin)
                SlotState.REQUESTING -> b.slotPreviewAmount.startSpinning()
                SlotState.SPINNING -> if (spin.isInFreeGame) showWin(spin.totalWin) else b.slotPreviewAmount.startSpinning()
                // If `totalWin` is 1000, `singleMultiplierWin` is 200 and `winAmount` is 800, then
                // SETTLING counts 1000 to 1200, MULTIPLIER shows 1200, and MULTIPLIER_WIN counts
                // 1200 to 1800. Without a multiplier award, SETTLING counts straight to 1800.
                SlotState.SETTLING -> {
                    b.slotPreviewBoard.startSpin(result!!, elapsed, spin.isAfterFirstSpin)
                    val baseWin = spin.totalWin
                    animateAmount(baseWin, baseWin + if (result.hasMultiplierAward) result.singleMultiplierWin else result.winAmount, elapsed)
                }
                SlotState.MULTIPLIER -> {
                    val baseWin = spin.totalWin
                    showWin(baseWin + result!!.singleMultiplierWin)
                    // Multiplier symbols fly from the board into the win amount after an 800 ms
                    // pause.
                    playSymbolFlights(SlotSymbolKind.MULTIPLIER, b.slotPreviewAmount, 800L, elapsed)
                }
                SlotState.MULTIPLIER_WIN -> {
                    val baseWin = spin.totalWin
                    animateAmount(baseWin + result!!.singleMultiplierWin, baseWin + result.winAmount, elapsed)
                }
                SlotState.SCATTER -> showWin(spin.totalWin)
                SlotState.FREE_RETRIGGER_SHAKE -> showWin(spin.totalWin)
                SlotState.FREE_RETRIGGER -> {
                    showWin(spin.totalWin)
                    // Scatter symbols gather at the board centre and then fly to the spin button.
                    playSymbolFlights(SlotSymbolKind.SCATTER, b.slotPreviewSpin, 800L, elapsed, toward = true)
                }
                SlotState.NEXT_FREE -> showWin(spin.totalWin)
                SlotState.BIG_WIN, SlotState.FREE_SUMMARY -> {
                    showWin(spin.totalWin)
                    // `settlementKind` is non-null for exactly these two states, so the check
                    // cannot fail here.
                    showSettlement(checkNotNull(settlement), spin)
                }
                SlotState.FREE_INTRO -> {
                    showWin(spin.totalWin)
                    showFreeIntro(result!!.freeSpinsAwarded)
                    // The session is told the intro was shown, after the overlay is made visible.
                    spin.onFreeIntroShown()
                }
            }
        }
    }

    private fun renderControls(b: SlotReelPreviewDialogBinding, spin: SlotSpinStateMachine) {
        b.slotPreviewBet.text = formatter.format(spin.bet)
        enable(b.slotPreviewSpin, TigerSlotManager.canSpin(), 0.6f)
        // Bet changes are allowed only while idle and within the bounds of the bet list; Max is
        // disabled once the last bet is chosen.
        enable(b.slotPreviewBetLess, spin.isIdle && spin.bet > SlotRules.INSTANCE.bets.first())
        enable(b.slotPreviewBetMore, spin.isIdle && spin.bet < SlotRules.INSTANCE.bets.last())
        enable(b.slotPreviewBetMax, spin.isIdle && spin.bet < SlotRules.INSTANCE.bets.last())
        b.slotPreviewSpin.setBackgroundResource(if (spin.hasFreeSpinsPending) R.drawable.slot_preview_free_button else R.drawable.slot_preview_spin_button)
        b.slotPreviewSpin.setCounts(spin.hasFreeSpinsPending, spin.freeSpinsRemaining, spin.freeSpinsTotal)
        b.slotPreviewBoard.setFreeGame(spin.hasFreeSpinsPending)
    }

    /**
     * For the first 2000 ms of SPINNING, the board shows the previous result and spins into the
     * new one from the elapsed offset. Otherwise it shows the settled result and replays the
     * settle effect from `settleTime`, except in SETTLING, where `render` starts that effect
     * itself.
     */
    private fun renderBoard(view: SlotMachineView, spin: SlotSpinStateMachine, now: Long) {
        val result = spin.currentSpin ?: SlotSymbolAssets.INSTANCE.initial
        val elapsed = (now - spin.stateStartTime).coerceAtLeast(0L)
        if (spin.state == SlotState.SPINNING && elapsed < 2000L) {
            view.setSettledResult(spin.previousSpin ?: SlotSymbolAssets.INSTANCE.initial)
            view.startSpinTo(result, elapsed)
        } else {
            view.setSettledResult(result)
            if (spin.state != SlotState.SETTLING) spin.settleTime?.let { view.startSpin(result, (now - it).coerceAtLeast(0L), spin.isAfterFirstSpin) }
        }
    }

    /**
     * Converts window positions into the flight layer's coordinates. For example, with the layer
     * at (0,100) and the board at (20,300), the offset is (20,200), so a symbol at (50,60) on the
     * board starts at (70,260). The end point is the target's centre.
     */
    private fun playSymbolFlights(kind: SlotSymbolKind, target: View, pause: Long, elapsed: Long, toward: Boolean = false) {
        val b = binding ?: return
        val board = b.slotPreviewBoard
        val layer = b.slotPreviewSymbolFlights
        val layerLocation = IntArray(2)
        layer.getLocationInWindow(layerLocation)
        val boardLocation = IntArray(2)
        board.getLocationInWindow(boardLocation)
        val targetLocation = IntArray(2)
        target.getLocationInWindow(targetLocation)
        val layerDx = boardLocation[0] - layerLocation[0]
        val layerDy = boardLocation[1] - layerLocation[1]
        val starts = board.getSpecialSymbolPoints(kind).map { PointF(it.x + layerDx, it.y + layerDy) }
        val end = PointF(targetLocation[0] - layerLocation[0] + target.width / 2f, targetLocation[1] - layerLocation[1] + target.height / 2f)
        val hold = if (toward) PointF(layerDx + board.width / 2f, layerDy + board.height / 2f) else null
        layer.startFlight(starts, end, pause, hold, elapsed)
    }

    private fun showWin(winAmount: Long) {
        binding?.slotPreviewAmount?.setNumber(winAmount)
    }

    /**
     * Counts over 800 ms with deceleration, then seeks to `elapsed`, so a resumed render continues
     * mid-way; an elapsed time of 800 ms or more jumps to the end. For example, 1000 to 1800 at an
     * interpolated 0.5 shows 1400.
     */
    private fun animateAmount(fromAmount: Long, toAmount: Long, elapsed: Long) {
        amountAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800L
            interpolator = DecelerateInterpolator()
            addUpdateListener { showWin(fromAmount + ((toAmount - fromAmount).toDouble() * (it.animatedValue as Float)).toLong()) }
            start()
            currentPlayTime = elapsed.coerceIn(0L, 800L)
        }
    }

    /**
     * The index is clamped only to the last bet. Logging, persisting and publishing happen only
     * when `trySetBet` accepts the change.
     */
    private fun chooseBet(index: Int, source: String) {
        val before = session.bet
        if (session.trySetBet(SlotRules.INSTANCE.bets[index.coerceAtMost(SlotRules.INSTANCE.bets.lastIndex)])) {
            Logger2.log("TIGER_SLOT_TAG", "下注：点击$source，从${before}变成${session.bet}")
            UserSettings.setTigerSlotBet(session.bet.toInt())
            TigerSlotManager.publishState()
        }
    }

    /**
     * The overlay stays up until `stopVisuals` hides it on the next rebuild.
     */
    private fun showFreeIntro(count: Int) {
        val b = binding ?: return
        b.slotPreviewOverlay.visibility = View.VISIBLE
        b.slotPreviewFreeIntro.visibility = View.VISIBLE
        b.slotPreviewFreeIntroCount.text = formatter.format(count)
    }

    private fun showRank() {
        val b = binding ?: return
        // Acts as a toggle. Opening first clears the list, so old entries do not flash, then
        // slides the panel in from its own width over 200 ms.
        if (b.slotsRankingPop.root.isVisible) hideRank() else {
            rankAdapter.submitList(emptyList())
            b.slotsRankingPop.slotRankPanel.animate().cancel()
            b.slotsRankingPop.root.visibility = View.VISIBLE
            b.slotsRankingPop.slotRankList.scrollToPosition(0)
            b.slotsRankingPop.slotRankPanel.translationX = resources.getDimension(dimen.slot_rank_panel_width)
            b.slotsRankingPop.slotRankPanel.animate().translationX(0f).setDuration(200L).start()
            TigerSlotManager.saveState()
        }
    }

    /**
     * Non-animated hiding resets the panel at once; animated hiding slides it out over 200 ms and
     * then sets it to GONE.
     */
    private fun hideRank(animated: Boolean = true) {
        val b = binding ?: return
        val pop = b.slotsRankingPop
        pop.slotRankPanel.animate().cancel()
        if (animated.not()) {
            pop.root.visibility = View.GONE
            pop.slotRankPanel.translationX = 0f
        } else if (pop.root.isVisible) pop.slotRankPanel.animate().translationX(resources.getDimension(dimen.slot_rank_panel_width)).setDuration(200L).withEndAction { pop.root.visibility = View.GONE }.start()
    }

    private fun openRecharge() {
        BuyCoinActUI.startActivity(requireContext())
    }

    /**
     * Defaults to the stored volume; a volume of 0 selects the low icon, and any other value
     * selects the high one.
     */
    private fun updateVolumeIcon(volume: Int = UserSettings.getTigerSlotVolume()) {
        PribeLorPlayer.setVolume(volume)
        binding?.slotPreviewSound?.setImageResource(if (volume == 0) R.drawable.fruit_slot_sound_low_icon else R.drawable.fruit_slot_sound_high_icon)
    }

    /**
     * The room is left before dismissing, so `onDestroyView` finds no bound session to clear
     * again.
     */
    private fun closeGame() {
        clearBoundSession()
        dismissAllowingStateLoss()
    }

    private fun clearBoundSession() {
        attached = false
        // The identity check keeps a dialog whose session was replaced from leaving the room on
        // behalf of the newer session.
        if (boundSession === session) TigerSlotManager.leaveRoom()
        boundSession = null
    }

    /**
     * Called both on stop and on each rebuild. `resetBoard` and `keepConfetti` let `render` keep
     * the board or confetti across phases that share them.
     */
    private fun stopVisuals(resetBoard: Boolean = true, keepConfetti: Boolean = false) {
        amountAnimator?.run { removeAllUpdateListeners(); cancel() }
        amountAnimator = null
        binding?.run {
            if (!keepConfetti) slotPreviewWinConfetti.stop()
            slotPreviewOverlay.visibility = View.GONE
            slotPreviewSymbolFlights.cancelFlight()
            if (resetBoard) slotPreviewBoard.reset()
        }
    }

    private fun settlementKind(state: SlotState) = when (state) {
        SlotState.BIG_WIN -> SlotSettlementDialog.Kind.BIG_WIN
        SlotState.FREE_SUMMARY -> SlotSettlementDialog.Kind.FREE_SUMMARY
        else -> null
    }

    /**
     * Closes each settlement dialog whose kind is not the active one; for example, leaving BIG_WIN
     * closes the BIG_WIN dialog.
     */
    private fun dismissInactiveSettlements(active: SlotSettlementDialog.Kind?) {
        SlotSettlementDialog.Kind.entries.forEach { kind -> if (kind != active) (childFragmentManager.findFragmentByTag(kind.tag) as? SlotSettlementDialog)?.dismissAllowingStateLoss() }
    }

    private fun showVolume() {
        // Skipped after the state is saved, or when the volume dialog already exists, so repeated
        // taps open only one.
        if (!childFragmentManager.isStateSaved && childFragmentManager.findFragmentByTag("PribeLorDialog") == null) PribeLorDialog().showNow(childFragmentManager, "PribeLorDialog")
    }

    private fun showSettlement(kind: SlotSettlementDialog.Kind, spin: SlotSpinStateMachine) {
        val fm = childFragmentManager
        if (!fm.isStateSaved && fm.findFragmentByTag(kind.tag) == null) {
            // Round and state start time are passed so the close result can be matched against the
            // live phase in the `slot_settlement_closed` listener.
            SlotSettlementDialog.newInstance(kind, spin.totalWin, spin.freeGameRound, spin.spinCount, spin.stateStartTime).showNow(fm, kind.tag)
            Logger2.log("TIGER_SLOT_TAG", "${kind.label}弹框显示 win=${spin.totalWin}")
        }
    }

    private fun showInsufficientBalance() {
        // Confirming opens recharge on the top activity; cancel simply closes the dialog.
        DialogUtil.showCustomTextDialog(AppContext.getTopActivity(), AppContext.getString2(R.string.common_prompt), AppContext.getString2(R.string.vst_string_gift_lack_gold_message), AppContext.getString2(R.string.vst_string_common_ok), AppContext.getString2(R.string.common_cancel), { dialog, _ -> dialog.dismiss(); BuyCoinActUI.startActivity(AppContext.getTopActivity()) }, null)
    }

    private fun showRankProfileMenu(userId: Int) {
        val currentActivity = activity ?: return
        // Any previous menu is dismissed so only one is tracked in `childDialog`.
        childDialog?.dismiss()
        childDialog = AlertDialogEx.Builder(currentActivity).apply {
            setTitle(UserCardManager.getCard(userId).userName)
            setItems(arrayOf(getString(R.string.vst_string_chat_room_view_info))) { _, _ ->
                FriendHomeUI.startActivity(currentActivity, userId, 0, 4, currentActivity.javaClass.simpleName)
            }
            setCanceledOnTouchOutside(true)
        }.show()
    }

    private fun showHelp() {
        val url = "${ApiUrls.getRootUrl()}/help/slot_game"
        BrowserUI.startActivity(requireContext(), url, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()))
    }

    private fun enable(view: View, enabled: Boolean, disabledAlpha: Float = 0.6f) {
        // Disabled views are dimmed to the given alpha, and enabled ones are restored to full
        // opacity.
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else disabledAlpha
    }

    /**
     * Read from the manager on every access, so it may return a different instance than
     * `boundSession` after the manager switches machines.
     */
    private val session: SlotSpinStateMachine
        get() = TigerSlotManager.currentMachine

    companion object {
        private const val ARG_ROOM = "slot_room_id"

        @JvmStatic
        fun open(context: Context) {
            // Opens only while a room is active, and it stores that room's id for `onStart`.
            if (!ChatRoomManager.isInRoomActive()) {
                return
            }
            val roomId = ChatRoomManager.getRoom().id
            var currentContext: Context = context
            // Unwraps `ContextWrapper` layers until a `FragmentActivity` is found. A base context
            // equal to itself ends the search, which prevents an endless loop.
            while (currentContext is ContextWrapper && currentContext !is FragmentActivity) {
                val baseContext = currentContext.baseContext
                if (baseContext === currentContext) return
                currentContext = baseContext
            }
            val activity = currentContext as? FragmentActivity ?: return
            val manager = activity.supportFragmentManager
            // No dialog is shown on a finishing, destroyed or state-saved activity, or when one
            // with this tag already exists.
            if (activity.isFinishing || activity.isDestroyed || manager.isStateSaved || manager.findFragmentByTag("slot_reel_preview") != null) return
            SlotReelPreviewDialog().apply { arguments = android.os.Bundle().apply { putLong(ARG_ROOM, roomId) } }.show(manager, "slot_reel_preview")
        }
    }
}
