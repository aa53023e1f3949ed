/*
 * Turns shared roulette game flows from ClientHolder and StateHolder into LiveData values and
 * flags for a bottom game panel. Several outputs combine the RefreshState step flow with member
 * lists and match member ids against MasterManager.getMasterId(). raiseFlow derives a progress
 * ratio from two integer flows, raiseCheckFlow bounds it by a per-member share, and
 * raiseEnabledLive adds the step and the local selfRaisingFlag. The init collector clears that
 * flag whenever the step leaves RAISE, and leaveIfUnavailable either clears it or calls
 * requestStart depending on the coin guard.
 */
package chatroom.roulette.game.bottomjoined

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import chatroom.roulette.model.result.RouletteMember
import cn.velmeria.common.torvedor.base.manager.MasterManager
import app.chatroom.room.StateHolder
import app.refresh.state.RefreshState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import roulette.LackOfCoinGuard
import client.ClientHolder

class RouletteGameBottomViewModel : ViewModel() {

    private val memberStateFlow = ClientHolder.roulette.stepFlow
    private val roundMembers = ClientHolder.game.members
    private val membersFlow = ClientHolder.game.initMembers

    /**
     * These two integer flows feed raiseFlow as numerator and denominator of calculateProgress.
     */
    private val roundTimerFlow = ClientHolder.game.myGoldCount
    private val roundCountDownFlow = ClientHolder.game.totalGold

    private val betResultFlow = ClientHolder.game.rouletteGold
    private val ratioResultFlow = ClientHolder.goldCoins
    private val playerState = ClientHolder.roulette.selfJoinedFlow

    /**
     * Public and mutable so callers can set it; inside this class it is only ever reset to false.
     */
    val selfRaisingFlag = MutableStateFlow(value = false)

    val memberStateLive = memberStateFlow.asLiveData()

    private val _oddsLive = ratioResultFlow.asLiveData()
    val oddsLive = _oddsLive

    private val _betLive = betResultFlow.asLiveData()
    val betLive = _betLive

    /**
     * True when the master id is in the initMembers list but absent from the members list, e.g.
     * joined before the current round's member list includes them.
     */
    val stateLive = combine(membersFlow, roundMembers) { members, round ->
        members.any { it.memberId == MasterManager.getMasterId() } &&
                !round.any { it.memberId == MasterManager.getMasterId() }
    }.asLiveData()

    // -1 marks a ready round in which the master is the only round member
    private val raiseFlow = combine(memberStateFlow, roundMembers, roundTimerFlow, roundCountDownFlow) { memberState, members, timer, countDown ->
        if (members.size == 1 &&
            members.any { it.memberId == MasterManager.getMasterId() } &&
            memberState == RefreshState.READY
        ) {
            -1.0
        } else {
            // Example: timer 3 and countDown 10 give 0.3; distinctUntilChanged drops repeats of an
            // equal double.
            calculateProgress(timer, countDown)
        }
    }.distinctUntilChanged()

    /**
     * With 4 members the limit is 0.25 * 0.7 = 0.175, so 0.15 passes and 0.2 fails. The -1.0
     * marker and any zero progress fail the > 0 test, and fewer than 2 members give a limit of 0.
     */
    private val raiseCheckFlow = combine(raiseFlow, roundMembers) { raiseChance, members ->
        raiseChance > 0 && raiseChance <= calculateRatio(members) * 0.7
    }

    /**
     * selfRaisingFlag is combined, so a new value appears when the flag, the raise check or the
     * member state changes.
     */
    val raiseEnabledLive = combine(raiseCheckFlow, memberStateFlow, selfRaisingFlag) { raiseCheck, memberState, selfRaising ->
        memberState == RefreshState.RAISE &&
                raiseCheck &&
                !selfRaising
    }.asLiveData()

    val raiseCheckLive = raiseCheckFlow.asLiveData()

    val raiseLive = raiseFlow.asLiveData()

    val joinedLive = membersFlow.map { members ->
        members.any { it.memberId == MasterManager.getMasterId() }
    }.asLiveData()

    val pendingLive = playerState.asLiveData()

    /**
     * True only in READY while playerState is false; readyLive is its counterpart for RAISE with
     * playerState true.
     */
    val actionLive = combine(memberStateFlow, playerState) { memberState, isLoading ->
        memberState == RefreshState.READY &&
                !isLoading
    }.asLiveData()

    private val helper = StateHolder.INSTANCE.state
    /**
     * True in READY when the StateHolder value equals the master id, at most one round member
     * exists, and that member is not the master.
     */
    val resultLive = combine(memberStateFlow, roundMembers, helper) { memberState, roundMembers, singlePlay ->
        memberState == RefreshState.READY &&
                roundMembers.size < 2 &&
                singlePlay == MasterManager.getMasterId() &&
                !roundMembers.any { it.memberId == MasterManager.getMasterId() }
    }.asLiveData()

    val readyLive = combine(playerState, memberStateFlow) { isLoading, memberState ->
        isLoading &&
                memberState == RefreshState.RAISE
    }.asLiveData()

    init {
        // Collected in viewModelScope, so it stops when the view model is cleared; clearing on
        // every non-RAISE step keeps a flag from one RAISE phase out of the next.
        viewModelScope.launch {
            memberStateFlow.collect {
                if (it != RefreshState.RAISE) {
                    selfRaisingFlag.value = false
                }
            }
        }
    }

    private fun calculateRatio(members: List<RouletteMember>): Double {
        // Zero for solo or empty rounds, which makes raiseCheckFlow false for them.
        if (members.size < 2) return 0.0
        return 1.0 / members.size
    }

    private fun calculateProgress(value: Int, total: Int): Double {
        // Without this guard a zero total would yield Infinity or NaN instead of 0.0.
        if (total == 0) return 0.0
        return value.toDouble() / total
    }

    private val helper2 = LackOfCoinGuard()

    /**
     * Raises only when checkAndShowLackOfCoin returns false for the current bet result. When coins
     * are lacking no raise is sent, so the self-raising flag is cleared and raise stays enabled.
     */
    fun leaveIfUnavailable(context: Context) {
        when {
            helper2.checkAndShowLackOfCoin(context, betResultFlow.value) -> selfRaisingFlag.value = false
            else -> leaveRoom()
        }
    }

    private fun leaveRoom() {
        // Only delegates to requestStart; no local state is changed here.
        ClientHolder.game.requestStart()
    }
}
