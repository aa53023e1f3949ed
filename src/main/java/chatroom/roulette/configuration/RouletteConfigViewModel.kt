/*
 * Holds the roulette invitation settings (a gold amount, a member count and a join flag) and sends
 * them as an invitation. Each selection combines a manual pick with the config repository flow.
 * Each option list combines that selection with the same repository so the adapter can mark the
 * current value. Views must observe the LiveData, because joinRoulette and showJoinConfirm read
 * their current values, which stay null until a collection has emitted.
 */
package chatroom.roulette.configuration

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import chatroom.roulette.model.request.InviteRouletteRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import roulette.RouletteJoinHandler
import roulette.config.RouletteConfigUpdateData
import app.request.RouletteRequest.JoinType
import client.ClientHolder

class RouletteConfigViewModel : ViewModel() {
    private val repository = ClientHolder.config.rouletteConfig

    // ---------------- Gold region ----------------
    private val manualGoldFlow = MutableStateFlow(0)

    private val selectedGoldFlow: Flow<Int> =
        combine(
            manualGoldFlow,
            repository
        ) { manual, result ->
            when {
                // A manual value of 0 means no pick, and a pick is used only while goldList
                // contains it. With goldList [100, 500] and default 100, picking 500 gives 500 and
                // picking 300 gives 100.
                manual != 0 && result.goldList.any { it.gold == manual } -> manual
                else -> result.gold
            }
        }
    val selectedGoldLiveData = selectedGoldFlow.asLiveData()

    /**
     * Options keep goldList order, and selectedInt tells the adapter which value is current.
     */
    private val goldOptionsFlow =
        combine(
            selectedGoldFlow,
            repository
        ) { selected, result ->
            RouletteConfigUpdateData(
                selectedInt = selected,
                data = result.goldList.map { it.gold }
            )
        }
    val goldOptionsLiveData = goldOptionsFlow.asLiveData()

    // ---------------- Member count region ----------------
    private val manualMemberCountFlow = MutableStateFlow(0)
    private val selectedMemberCountFlow: Flow<Int> =
        combine(
            manualMemberCountFlow,
            repository
        ) { manual, result ->
            when {
                // Same rule as gold: a zero or unlisted pick falls back to result.memberCount.
                manual != 0 && result.memberCountList.any { it.memberCount == manual } -> manual
                else -> result.memberCount
            }
        }
    val selectedMemberCountLiveData = selectedMemberCountFlow.asLiveData()

    private val memberCountOptionsFlow =
        combine(
            selectedMemberCountFlow,
            repository
        ) { selected, result ->
            RouletteConfigUpdateData(
                selectedInt = selected,
                data = result.memberCountList.map { it.memberCount }
            )
        }
    val memberCountOptionsLiveData = memberCountOptionsFlow.asLiveData()

    // ---------------- Checked state ----------------
    private val checkedFlow = MutableStateFlow(true)
    /**
     * The join flag starts true and becomes isJoin 1 or 0 in the request.
     */
    val checkedLiveData = checkedFlow.asLiveData()

    // ---------------- Interactions ----------------
    fun toggleChecked() { setChecked(!checkedFlow.value) }
    fun resetChecked() { checkedFlow.value = true }
    /**
     * Passing 0 drops the manual pick and restores the repository default.
     */
    fun setSelectedGold(gold: Int) { manualGoldFlow.value = gold }
    fun setSelectedMemberCount(count: Int) { manualMemberCountFlow.value = count }
    private fun setChecked(checked: Boolean) { checkedFlow.value = checked }

    fun joinRoulette(
        rouletteJoinType: JoinType = JoinType.NORMAL,
        reset: Boolean = false,
    ) {
        // With reset, the join flag is cleared before the request reads checkedFlow, so the request
        // sends isJoin = 0.
        if (reset) checkedFlow.value = false
        // Returns without sending when either selection has not yet emitted.
        val gold = selectedGoldLiveData.value ?: return
        val memberCount = selectedMemberCountLiveData.value ?: return
        // After a reset join, checkedFlow stays false until resetChecked or toggleChecked changes
        // it.
        val request = InviteRouletteRequest(
            gold = gold,
            isJoin = if (checkedFlow.value) 1 else 0,
            joinType = rouletteJoinType.value,
            memberCnt = memberCount,
        )
        ClientHolder.roulette.sendInvitation(request)
    }

    private val joinDialogHelper = RouletteJoinHandler()

    fun showJoinConfirm(context: Context) {
        // Falls back to 0 gold if no selection has emitted. The first callback joins with reset
        // (isJoin 0), and the second uses the current flag.
        val currentGold = selectedGoldLiveData.value ?: 0
        joinDialogHelper.handleJoin(
            context,
            currentGold,
            true,
            { joinRoulette(reset = true) },
            { joinRoulette() }
        )
    }

    fun reset() {
        // Only notifies the roulette client; local selections and the join flag are left
        // unchanged.
        ClientHolder.roulette.onInviteCancelled()
    }
}
