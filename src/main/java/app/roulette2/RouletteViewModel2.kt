/*
 * Holds the state of one roulette game for the UI as StateFlows fed by server result handlers.
 * onStateResult writes a full snapshot, while onMemberChange, onRaised and onRaiseResult update
 * the members and gold totals. onGameResult turns eliminations and wins into one-shot OnceHolder
 * values. Join, raise, start and exit calls go straight to RouletteRequest. After onReset the
 * model collects the client's roulette step flow: it clears the gold totals and initial member
 * list whenever the step returns to NONE, and consumes any pending elimination outside the TURNING
 * step.
 */
package app.roulette2

import client.ClientHolder
import app.coroutine.launchOrNullWithDefaults
import app.coroutine2.CoroutineScopeHolder
import app.events2.OnceHolder
import app.refresh.state.RefreshState
import app.request.RouletteRequest
import androidx.lifecycle.MutableLiveData
import chatroom.roulette.model.result.MemberRouletteRaiseResult
import chatroom.roulette.model.result.RouletteGameResult
import chatroom.roulette.model.result.RouletteGameResultType
import chatroom.roulette.model.result.RouletteJoinFailResult
import chatroom.roulette.model.result.RouletteMember
import chatroom.roulette.model.result.RouletteMemberChangeResult
import chatroom.roulette.model.result.RouletteRaiseResult
import chatroom.roulette.model.result.RouletteStateResult
import cn.velmeria.common.torvedor.base.manager.MasterManager
import farm2.ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each OnceHolder-based flow starts from a holder on which take() is called right away, and later
 * events replace the holder rather than changing it.
 */
class RouletteViewModel2(coroutineScope: CoroutineScope) :
    CoroutineScopeHolder(coroutineScope) {
    /** 当前转动的玩家 */
    val members = MutableStateFlow<List<RouletteMember>>(emptyList())

    /** 初始玩家列表 */
    val initMembers = MutableStateFlow<List<RouletteMember>>(emptyList())

    /** 最大人数 */
    val maxCount = MutableStateFlow(0)

    /** 奖励金币 */
    val rewardGold = MutableStateFlow(0)

    /** 当前玩家加注的总金额 */
    val myGoldCount = MutableStateFlow(0)

    /** 本轮总的注金额 */
    val totalGold = MutableStateFlow(0)

    /** 轮盘金币 */
    val rouletteGold = MutableStateFlow<Int>(0)

    /** (倒计时时长, 当前步骤) */
    val step = MutableStateFlow(0 to RefreshState.NONE)

    /** 游戏结果 */
    val gameResult = MutableStateFlow(OnceHolder(RouletteGameResult()).also { it.take() })

    /** 出局玩家的位置 */
    val eliminatedIndex = MutableStateFlow(OnceHolder(-1).also { it.take() })

    /** 胜者结果 */
    val winnerResult = MutableStateFlow(OnceHolder(RouletteGameResult()).also { it.take() })

    /** 加入失败 */
    val joinFailure =
        MutableLiveData<OnceHolder<Pair<Int, RouletteJoinFailResult>>>()

    /** 加注结果 */
    val raiseResult =
        MutableStateFlow(OnceHolder(MemberRouletteRaiseResult()).also { it.take() })

    /** 倒计时 */
    val countdown = MutableStateFlow(0L)

    /**
     * Consumes the pending elimination in place by calling take() on the current holder, so no new
     * value is emitted to the flow.
     */
    private fun clearEliminated() {
        eliminatedIndex.value.take()
    }

    private fun onEliminate(result: RouletteGameResult) {
        gameResult.value = OnceHolder(result)

        val memberId = result.memberId
        // The index is looked up in members, not initMembers, and is -1 when the id is absent.
        // With members [A, B, C] and B eliminated, the index is 1.
        val indexOfFirst = members.value.indexOfFirst { it.memberId == memberId }
        eliminatedIndex.value = OnceHolder(indexOfFirst)
    }

    private fun onWinner(result: RouletteGameResult) {
        winnerResult.value = OnceHolder(result)
    }

    /**
     * Only the bet totals and initMembers are cleared, and members, maxCount, rewardGold and
     * rouletteGold keep their last values.
     */
    private fun resetAll() {
        resetGold()
        resetMembers()
    }

    private fun resetGold() {
        totalGold.value = 0
        myGoldCount.value = 0
    }

    private fun resetMembers() {
        initMembers.value = emptyList()
    }

    private inner class RouletteStateCollector : FlowCollector<RefreshState> {
        override suspend fun emit(value: RefreshState) {
            // A return to NONE resets the totals and the initial list, and every step except
            // TURNING also consumes a pending elimination, so NONE does both.
            if (value == RefreshState.NONE) {
                resetAll()
            }

            // 转动时不清理
            if (value != RefreshState.TURNING) {
                clearEliminated()
            }
        }
    }

    /**
     * With members 5 (gold 20) and 7 (gold 40) and the signed-in user 7, the result is 40, and a
     * user who is not in the list gets 0.
     */
    private fun findMyGoldCount(list: List<RouletteMember>): Int {
        val member = list.firstOrNull { member -> member.memberId == MasterManager.getMasterId() }
        return member?.goldCount ?: 0
    }

    fun joinGame(joinType: RouletteRequest.JoinType) {
        RouletteRequest.joinRoulette(joinType)
    }

    fun setCountdown(l: Long) {
        countdown.value = l
    }

    /**
     * This path updates the round totals but leaves myGoldCount unchanged.
     */
    fun onRaiseResult(memberRouletteRaiseResult: MemberRouletteRaiseResult) {
        rewardGold.value = memberRouletteRaiseResult.rewardGold
        totalGold.value = memberRouletteRaiseResult.totalGold

        raiseResult.value = OnceHolder(memberRouletteRaiseResult)
    }

    fun onMemberChange(rouletteMemberChangeResult: RouletteMemberChangeResult) {
        // Both member lists get the same list here, whereas onStateResult sets initMembers from
        // initList.
        initMembers.value = rouletteMemberChangeResult.rouletteMemberList
        members.value = rouletteMemberChangeResult.rouletteMemberList

        maxCount.value = rouletteMemberChangeResult.memberMaxCount

        // 奖励金币
        rewardGold.value = rouletteMemberChangeResult.rewardGold

        // 本轮总的注金额
        totalGold.value = rouletteMemberChangeResult.totalGold

        // 当前玩家加注的总金额
        myGoldCount.value = findMyGoldCount(rouletteMemberChangeResult.rouletteMemberList)

        // 轮盘金币
        rouletteGold.value = rouletteMemberChangeResult.gold
    }

    fun onGameResult(rouletteGameResult: RouletteGameResult) {
        val result = rouletteGameResult.result
        // The result code is mapped through fromNativeInt, and only ELIMINATE and WINNER change
        // any state.
        when (RouletteGameResultType.fromNativeInt(result)) {
            RouletteGameResultType.ELIMINATE -> {
                onEliminate(rouletteGameResult)
            }

            RouletteGameResultType.WINNER -> {
                onWinner(rouletteGameResult)
            }
        }
    }

    fun onStateResult(rouletteStateResult: RouletteStateResult) {
        // 轮盘金币
        rouletteGold.value = rouletteStateResult.rouletteGold

        maxCount.value = rouletteStateResult.memberMaxCount
        // 倒计时
        val duration = rouletteStateResult.duration
        // 当前步骤
        val refreshState = RefreshState.fromValue(rouletteStateResult.step)
        // Duration and step are published as one pair, so a collector sees the countdown length
        // together with the step it belongs to.
        step.value = duration to refreshState
        // member list
        members.value = rouletteStateResult.memberList

        // 本轮总的注金额
        totalGold.value = rouletteStateResult.totalGold
        // 奖励金币
        rewardGold.value = rouletteStateResult.rewardGold

        // 当前玩家加注的总金额
        myGoldCount.value = findMyGoldCount(rouletteStateResult.memberList)
        // 本轮总的注金额
        totalGold.value = rouletteStateResult.totalGold

        // 初始玩家列表
        initMembers.value = rouletteStateResult.initList
    }

    fun joinFailed(i: Int, joinFailResult: RouletteJoinFailResult) {
        if (!ErrorCodes.isOk(i)) {
            // Only non-OK codes are posted, and postValue lets this be called off the main thread.
            joinFailure.postValue(OnceHolder(i to joinFailResult))
        }
    }

    fun onRaised(i: Int, rouletteRaiseResult: RouletteRaiseResult) {
        // A non-OK code changes nothing. On success, goldCount from the raise result becomes the
        // user's own total.
        if (ErrorCodes.isOk(i)) {
            // 奖励金币
            rewardGold.value = rouletteRaiseResult.rewardGold
            // 本轮总的注金额
            totalGold.value = rouletteRaiseResult.totalGold
            // 当前玩家加注的总金额
            myGoldCount.value = rouletteRaiseResult.goldCount
        }
    }

    fun requestStart() {
        RouletteRequest.raiseRoulette()
    }

    fun requestStop() {
        RouletteRequest.startRoulette()
    }

    override fun onReset() {
        super.onReset()

        // Each reset launches a new collection on the holder's scope, and RouletteStateCollector
        // only reacts to steps, never writing step itself.
        coroutineScope.launchOrNullWithDefaults(block = {
            val flow = ClientHolder.roulette.stepFlow
            flow.collect(RouletteStateCollector())
        })
    }

    fun leave() {
        RouletteRequest.exitRoulette()
    }
}
