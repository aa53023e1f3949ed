/*
 * Keeps a roulette session's client state in flows: the step, a pending step, whether the current
 * user has joined, and a one-shot result holder. Server callbacks such as onStateResult,
 * onMemberChanged, onJoinFailed and onSingleMemberResult write these flows. UI actions such as
 * onDismiss, onExit and onInviteCancelled reset them. releaseRoulette and sendInvitation pass
 * requests on to RouletteRequest. onReset starts a collector on stepFlow that clears the pending
 * step when the user leaves or declines a new round.
 */
package app.roulette2

import androidx.lifecycle.MutableLiveData
import app.coroutine.launchOrNull
import app.coroutine2.CoroutineScopeHolder
import app.events2.OnceHolder
import app.refresh.state.RefreshState
import app.request.RouletteRequest
import chatroom.roulette.model.request.InviteRouletteRequest
import chatroom.roulette.model.result.RouletteJoinFailResult
import chatroom.roulette.model.result.RouletteMember
import chatroom.roulette.model.result.RouletteMemberChangeResult
import chatroom.roulette.model.result.RouletteStateResult
import cn.velmeria.common.torvedor.base.manager.MasterManager
import farm2.ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class RouletteViewModel3(coroutineScope: CoroutineScope) :
    CoroutineScopeHolder(coroutineScope) {

    /**
     *  Default: false
     */
    val inRoomFlow = MutableStateFlow(false)

    /**
     *  Default: false
     *
     * Joined: true
     * Unjoined: false
     */
    val selfJoinedFlow = MutableStateFlow(false)

    val joinFailLiveData = MutableLiveData<OnceHolder<Pair<Int, RouletteJoinFailResult>>>()

    /**
     * 默认：[RefreshState.NONE]
     */
    val stepFlow = MutableStateFlow(RefreshState.NONE)

    /**
     * The starting holder has take() called on it at once, unlike the fresh holders set by
     * triggerRefresh and resetToIdle.
     */
    val resultFlow = MutableStateFlow(OnceHolder(Unit).also { it.take() })

    val pendingStepFlow = MutableStateFlow(RefreshState.NONE)

    val readyFlow = MutableStateFlow(false)

    override fun onReset() {
        // Each call launches another collector in coroutineScope. Because stepFlow is a StateFlow,
        // the collector also runs for the current value as soon as it starts.
        launchOrNull(coroutineScope) {
            stepFlow.collect {
                val step = pendingStepFlow.value
                if (it == RefreshState.NONE) {
                    // 1. 离开抽签
                    clearResult()
                } else {
                    // This is a declined new round: a result was pending and the new step's value
                    // is below RESULT's.
                    if (step == RefreshState.RESULT && it.value < step.value) {
                        // 2. 拒绝了新的一轮
                        clearResult()
                    }
                }
                // Any step other than NONE calls take() on the current result holder, including a
                // holder posted before the step changed.
                if (it != RefreshState.NONE) {
                    resultFlow.value.take()
                }
            }
        }
    }

    private fun resetJoinState() {
        selfJoinedFlow.value = false
        stepFlow.value = RefreshState.NONE
    }

    private fun showResult() {
        pendingStepFlow.value = RefreshState.RESULT
    }

    private fun triggerRefresh() {
        resultFlow.value = OnceHolder(Unit)
    }

    /**
     * The fresh holder is set before the step goes to NONE. The collector calls take() only on
     * steps other than NONE, so it leaves this holder alone and clears the pending step instead.
     */
    private fun resetAll() {
        triggerRefresh()
        resetJoinState()
    }

    private fun isSingleMemberResult(rouletteStateResult: RouletteStateResult): Boolean {
        val step = RefreshState.fromValue(rouletteStateResult.step)
        val memberList = rouletteStateResult.memberList
        // True only for a RESULT step with exactly one member.
        return step == RefreshState.RESULT && memberList.size == 1
    }

    private fun containsSelf(list: List<RouletteMember>): Boolean {
        // Each member's memberId is compared with MasterManager.getMasterId(); an empty list means
        // the user has not joined.
        if (list.isEmpty()) return false
        for (member in list) {
            if (member.memberId == MasterManager.getMasterId()) {
                return true
            }
        }
        return false
    }

    fun onStateResult(rouletteStateResult: RouletteStateResult) {
        stepFlow.value = RefreshState.fromValue(rouletteStateResult.step)
        selfJoinedFlow.value = containsSelf(rouletteStateResult.memberList)
    }

    fun resetToIdle() {
        stepFlow.value = RefreshState.NONE
        resultFlow.value = OnceHolder(Unit)
    }

    fun onJoinFailed(code: Int, joinFailResult: RouletteJoinFailResult) {
        // A success code puts the step back to READY instead of reporting a failure. Failures are
        // posted with postValue, so this can be called off the main thread.
        if (ErrorCodes.isOk(code)) {
            // 自我感动的操作 重置
            stepFlow.value = RefreshState.READY
        } else {
            // 展示 UI
            joinFailLiveData.postValue(OnceHolder(code to joinFailResult))
        }
    }

    fun clearResult() {
        pendingStepFlow.value = RefreshState.NONE
    }

    fun resetIdleFlags() {
        stepFlow.value = RefreshState.NONE
        selfJoinedFlow.value = false
    }

    fun syncPendingStep() {
        // Copies the current step into the pending step, which feeds the RESULT checks in the
        // collector and the decision logic.
        pendingStepFlow.value = stepFlow.value
    }

    fun releaseRoulette() {
        RouletteRequest.stopRoulette()
    }

    fun onSingleMemberResult(rouletteStateResult: RouletteStateResult) {
        if (isSingleMemberResult(rouletteStateResult)) {
            showResult()
        }
    }

    fun sendInvitation(invitationRequest: InviteRouletteRequest) {
        RouletteRequest.inviteRoulette(invitationRequest)
    }

    fun onDismiss() {
        resetAll()
    }

    fun onExit() {
        resetAll()
    }

    fun onInviteCancelled() {
        resetJoinState()
    }

    /**
     * Any membership change recomputes the joined flag and sets the step to READY, whatever the
     * previous step was.
     */
    fun onMemberChanged(rouletteMemberChangeResult: RouletteMemberChangeResult) {
        selfJoinedFlow.value = containsSelf(rouletteMemberChangeResult.rouletteMemberList)
        stepFlow.value = RefreshState.READY
    }
}
