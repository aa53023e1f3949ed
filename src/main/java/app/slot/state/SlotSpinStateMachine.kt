/*
 * Drives the timed phases of a slot round from a SlotRoundResult whose spins list holds the paid
 * spin at index 0 and free spins after it. startRound starts the first spin. After that, advance,
 * or drainDueEvents when catching up, moves on once the current state's deadline has passed,
 * through settling, multiplier, scatter, free-game intro, retrigger and summary states until IDLE.
 * BIG_WIN and FREE_SUMMARY wait until setDeadlineAndAdvance supplies a deadline, and IDLE and
 * REQUESTING never move on by time. Win totals, free-spin counters and big-win detection are
 * updated each time a spin stops.
 */
package app.slot.state

import logging.Logger2
import chatroom.reel.model.SlotAnimationTiming
import chatroom.reel.model.SlotRoundResult
import chatroom.reel.model.SlotRules
import chatroom.reel.model.SlotSpinResult

class SlotSpinStateMachine(initialBet: Long) {
    /**
     * An initial bet not listed in SlotRules falls back to the first allowed bet.
     */
    var bet = if (SlotRules.INSTANCE.bets.contains(initialBet)) initialBet else SlotRules.INSTANCE.bets.first()
        private set
    var state = SlotState.IDLE
        private set
    var currentSpin: SlotSpinResult? = null
        private set
    var previousSpin: SlotSpinResult? = null
        private set
    var spinCount = 0
        private set
    var settleTime: Long? = null
        private set
    var freeSpinsRemaining = 0
        private set
    var freeSpinsTotal = 0
        private set
    var freeGameRound = 0
        private set
    var totalWin = 0L
        private set
    val isIdle: Boolean get() = state == SlotState.IDLE
    val isInFreeGame: Boolean get() = inFreeGame
    val hasFreeSpinsPending: Boolean get() = freeSpinsRemaining > 0 || inFreeGame || state == SlotState.FREE_SUMMARY
    val stateStartTime: Long get() = stateStartedAt
    /**
     * Null while idle, while requesting, or while waiting in BIG_WIN or FREE_SUMMARY for an
     * outside deadline.
     */
    val nextDeadline: Long? get() = stateDeadline.takeIf {
        state != SlotState.IDLE && state != SlotState.REQUESTING && it != Long.MAX_VALUE
    }

    val isAfterFirstSpin: Boolean get() = spinIndex > 0

    private var spins: List<SlotSpinResult> = emptyList()
    private var spinIndex = 0
    private var inFreeGame = false
    private var freeWinTotal = 0L
    private var freeIntroShown = false
    private var bigWinPending = false
    private var roundWin = 0L
    private var stateStartedAt = 0L
    private var stateDeadline = 0L
    /**
     * spins must hold at least one entry, since startSpin reads spins[0]. spinCount and
     * previousSpin carry over between rounds.
     */
    fun startRound(response: SlotRoundResult, now: Long) {
        bet = response.bet
        spins = response.spins
        spinIndex = 0
        freeSpinsRemaining = 0
        freeSpinsTotal = 0
        freeWinTotal = 0
        freeGameRound = 0
        roundWin = 0
        totalWin = 0
        bigWinPending = false
        startSpin(now)
    }

    fun toIdle(now: Long) {
        enter(SlotState.IDLE, now, 0)
    }

    fun markRequesting(now: Long) {
        enter(SlotState.REQUESTING, now, 0)
    }

    fun setDeadlineAndAdvance(deadline: Long) {
        // BIG_WIN and FREE_SUMMARY have no deadline of their own; it is supplied here from outside.
        if (state != SlotState.BIG_WIN && state != SlotState.FREE_SUMMARY) return
        // Passing the deadline itself as now lets advance's time check pass, so the waiting state
        // is left at once.
        stateDeadline = deadline
        advance(deadline)
    }

    fun onFreeIntroShown() {
        // Logs the intro once, and the flag is cleared when FREE_INTRO advances.
        if (state == SlotState.FREE_INTRO && !freeIntroShown) {
            freeIntroShown = true
            Logger2.info(TAG, "free game弹框显示 freeTotal=$freeSpinsTotal")
        }
    }

    fun advance(now: Long) {
        if (state == SlotState.IDLE || state == SlotState.REQUESTING) return
        if (now < stateDeadline) return
        when (state) {
            SlotState.SPINNING -> {
                Logger2.info(TAG, "停止转动：${describeSpin()}")
                val spin = currentSpin!!
                // A spin without winning lines skips SETTLING and stops at once.
                if (spin.winningLines.isEmpty()) {
                    onSpinStopped(now)
                } else {
                    settleTime = now
                    enter(
                        SlotState.SETTLING,
                        now,
                        SlotAnimationTiming.settlementDuration(spin, inFreeGame)
                    )
                }
            }

            SlotState.SETTLING -> {
                val spin = currentSpin!!
                if (spin.hasMultiplierAward) {
                    enter(SlotState.MULTIPLIER, now, 800)
                } else {
                    onSpinStopped(now)
                }
            }

            SlotState.MULTIPLIER -> enter(SlotState.MULTIPLIER_WIN, now, 800)
            SlotState.MULTIPLIER_WIN -> onSpinStopped(now)
            // BIG_WIN / FREE_SUMMARY advance only via setDeadlineAndAdvance.
            SlotState.BIG_WIN -> finishSequence(now)
            SlotState.SCATTER -> enter(SlotState.FREE_INTRO, now, 1500)
            SlotState.FREE_INTRO -> {
                if (freeIntroShown) Logger2.info(TAG, "free game弹框关闭").also { freeIntroShown = false }
                // The intro only follows the paid spin, so this starts spins[1], the first free
                // spin.
                advanceSpin(now)
            }

            SlotState.FREE_RETRIGGER_SHAKE -> enter(SlotState.FREE_RETRIGGER, now, 800)
            SlotState.FREE_RETRIGGER -> {
                // A retrigger adds its free spins only after the 500 ms shake and 800 ms retrigger
                // phases. A paid spin's award, by contrast, is added on entering SCATTER.
                accumulateFreeSpins()
                enter(SlotState.NEXT_FREE, now, 0)
            }

            // NEXT_FREE has zero duration, so the next advance call starts the following free
            // spin.
            SlotState.NEXT_FREE -> advanceSpin(now)
            SlotState.FREE_SUMMARY -> {
                inFreeGame = false
                finishSequence(now)
            }

            SlotState.IDLE, SlotState.REQUESTING -> Unit
        }
    }

    fun drainDueEvents(now: Long) {
        while (true) {
            // Each step runs with its own deadline as now, so chained states get exact start
            // times. Example: SPINNING from 0 ends at 2000, and a 1000 ms SETTLING then ends at
            // 3000. A drain at 5000 runs both steps and stops once the next deadline is after 5000
            // or null.
            val deadline = nextDeadline ?: break
            if (deadline > now) break
            advance(deadline)
        }
    }

    fun trySetBet(newBet: Long): Boolean {
        // Bets change only while idle and only to an allowed value.
        if (!isIdle || !SlotRules.INSTANCE.bets.contains(newBet)) return false
        bet = newBet
        return true
    }

    private fun startSpin(now: Long) {
        previousSpin = currentSpin
        settleTime = null
        currentSpin = spins[spinIndex]
        // Every spin after index 0 is a free spin, and each one uses up one of freeSpinsRemaining.
        inFreeGame = spinIndex > 0
        if (inFreeGame) {
            freeSpinsRemaining -= 1
            freeGameRound += 1
        }
        spinCount += 1
        enter(SlotState.SPINNING, now, 2000)
        Logger2.info(TAG, "开始转动：${describeSpin()}")
    }

    private fun onSpinStopped(now: Long) {
        val spin = currentSpin!!
        // The paid win sets roundWin and free wins accumulate. Example: paid 100, then free 30 and
        // 20, give totalWin 100, 130 and 150.
        if (inFreeGame) freeWinTotal += spin.winAmount else roundWin = spin.winAmount
        totalWin = roundWin + freeWinTotal
        // A big win is flagged only for a round of a single paid spin that awarded no free spins.
        bigWinPending = spins.size == 1 && !inFreeGame && spin.freeSpinsAwarded == 0 && SlotRules.INSTANCE.isBigWin(roundWin, bet)
        when {
            spin.freeSpinsAwarded > 0 && inFreeGame -> enter(SlotState.FREE_RETRIGGER_SHAKE, now, 500)
            spin.freeSpinsAwarded > 0 -> {
                accumulateFreeSpins()
                enter(SlotState.SCATTER, now, 2000)
            }

            else -> finishSequence(now)
        }
    }

    private fun advanceSpin(now: Long) {
        spinIndex += 1
        startSpin(now)
    }

    private fun accumulateFreeSpins() {
        freeSpinsRemaining += currentSpin!!.freeSpinsAwarded
        freeSpinsTotal += currentSpin!!.freeSpinsAwarded
    }

    private fun enter(newState: SlotState, now: Long, duration: Long) {
        state = newState
        stateStartedAt = now
        // Long.MAX_VALUE keeps advance's time check from passing until setDeadlineAndAdvance
        // replaces it.
        stateDeadline = if (newState == SlotState.BIG_WIN || newState == SlotState.FREE_SUMMARY) Long.MAX_VALUE
        else now + duration
    }

    private fun finishSequence(now: Long) {
        // Spins still left in the list start directly, without an intro or a summary.
        if (spinIndex + 1 < spins.size) {
            advanceSpin(now)
            return
        }
        when {
            // FREE_SUMMARY waits for setDeadlineAndAdvance; it is only shown when the free game won something.
            inFreeGame && freeWinTotal > 0 -> enter(SlotState.FREE_SUMMARY, now, 0)

            // Cleared here so BIG_WIN is entered once per round.
            bigWinPending -> {
                bigWinPending = false
                enter(SlotState.BIG_WIN, now, 0)
            }

            else -> {
                inFreeGame = false
                enter(SlotState.IDLE, now, 0)
            }
        }
    }

    private fun describeSpin(): String =
        if (inFreeGame) "免费游戏第${freeGameRound}轮" else "付费游戏"

    private companion object {
        const val TAG = "TIGER_SLOT_TAG"
    }
}
