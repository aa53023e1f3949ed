/*
 * Receives parsed server replies for family features and passes each one on to whoever is waiting
 * for it. Most methods wrap the payload in an ApiResult and end a TransactionManager transaction.
 * The key comes either from a FamilyRequests helper fed with the reply's own fields or from a
 * fixed string, so only a transaction opened under that exact key completes. Other methods
 * re-broadcast an Extras or a notify object through MessageProxy with a numeric what code;
 * 40780008 and 40780009 are the codes FamilyManager.handleFamilyMessage handles. The remaining
 * methods show a toast for failure codes or reload FamilyDataRepository after membership changes.
 * resetFamilyState is the shared teardown used after a successful refresh.
 */
package app.family

import app.context.AppContext
import toast.ToastUtils
import api.web.ApiResult
import rentano.FamilyBattleSolneRo
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.extend.string
import cn.velmeria.pengpeng.R
import family.model.BattleApplyDealResponse
import family.model.BattleApplyResponse
import family.model.BattleRecordResponse
import family.model.BoxOpenList
import family.model.BoxOpenResult
import family.model.DealFamilyApplyNotify
import family.model.Extras
import family.model.Family
import family.model.FamilyBattlePhaseResponse
import family.model.FamilyBattleRoom
import family.model.FamilyBoxOpenRecord
import family.model.FamilyCombatPointNotify
import family.model.FamilyHonorBoxBean
import family.model.FamilyHonorWallBean
import family.model.FamilyMember
import family.model.FamilyMembersResponse
import family.model.FamilyMsg
import family.model.FamilySimple
import family.model.FamilyTask
import family.model.FamilyTasksResponse
import family.model.NotifyFamilyLevel
import family.model.OpenFamilyHonorBoxBean
import family.model.getTaskStateEnum
import family.model.isApplyJoin
import family.model.isApplyed
import family.viewmodel.InviteStatus
import family.FamilyRequests
import app.task2.TaskPopManager
import app.analytics.BadgeManager
import task.model.TaskNewUserDoneModel
import wallet.model.TaskListSub
import solnero.models.SolneRoEndResponse
import solnero.models.SolneRoStartResponse
import logging.Logger2
import app.prefs.NotifySettings

/**
 * Holds no state besides the TAG constant. Every toast is shown inside Dispatcher.runOnUiThread,
 * either directly or through the post helpers.
 */
class FamilyResponseImpl {
    fun notifyFamilyQuit(result: Extras<*>) {
        MessageProxy.sendMessage(40780013, result)
    }

    /**
     * A null family only logs, so no transaction ends and nothing is broadcast. A non-null family
     * is attached to both the transaction and the 40780008 broadcast even when resultCode is
     * non-zero; the ApiResult records success as resultCode == 0.
     */
    fun onFamilyDetail(resultCode: Int, family: Family?) {
        if (family == null) {
            Logger2.log(TAG, "onGetFamilyDetailInfo family is null, resultCode is $resultCode")
            return
        }
        val success = resultCode == 0
        val key = FamilyRequests.getFamilyDetailInfoKey(family.familyID)
        val apiResult = ApiResult(success).apply {
            setObject(family)
        }
        TransactionManager.endTransaction(key, apiResult)
        MessageProxy.sendMessage(
            40780008,
            Extras(family, 0L, resultCode)
        )
    }

    /**
     * Only code 0 records the invited friend as INVITED. Three specific codes each show their own
     * toast, and any other code shows the generic failure toast with the number appended.
     */
    fun onInviteResult(resultCode: Int, invitedID: Int) {
        when (resultCode) {
            0 -> {
                FamilyFriendRepository.recordStateChange(invitedID, InviteStatus.INVITED)
            }
            1020054 -> {
                Dispatcher.runOnUiThread { showInviteInvalidTip() }
            }
            1020063 -> {
                Dispatcher.runOnUiThread { showMemberOpLimitTip() }
            }
            1051001 -> {
                Dispatcher.runOnUiThread { showApplyMaxTip() }
            }
            else -> {
                postOperateFailTip(resultCode)
            }
        }
    }

    fun onBoxOpenList(resultCode: Int, openBoxList: BoxOpenList) {
        val key = FamilyRequests.getMyFamilyBoxOpenListKey()
        // The list is attached even on failure; waiters must check the success flag before using
        // it.
        val apiResult = ApiResult(resultCode == 0).apply {
            setObject(openBoxList)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onFamilyTaskDetail(resultCode: Int, task: FamilyTask) {
        val success = resultCode == 0
        // The key combines familyID and taskID, so replies for different tasks end separate
        // transactions.
        val key = FamilyRequests.familyTaskRewardKey(task.familyID, task.taskID)
        val apiResult = ApiResult(success).apply {
            setObject(task)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onFamilyMemberChanged(resultCode: Int, familyID: Int, member: FamilyMember) {
        val key = FamilyRequests.setFamilyRoleKey(familyID, member.memberID)
        // Unlike most handlers, this ends the transaction with a bare Pair(resultCode, member)
        // rather than an ApiResult, so the waiter has to unpack the pair.
        val pair = Pair(resultCode, member)
        TransactionManager.endTransaction(key, pair)
    }

    fun onHonorBox(resultCode: Int, result: FamilyHonorBoxBean) {
        val success = resultCode == 0
        val key = FamilyRequests.getQueryFamilyHonorBoxKey()
        val apiResult = ApiResult(success).apply {
            setObject(result)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onOpenHonorBox(resultCode: Int, result: OpenFamilyHonorBoxBean) {
        val success = resultCode == 0
        val key = FamilyRequests.queryOpenFamilyHonorBoxKey()
        val apiResult = ApiResult(success).apply {
            setObject(result)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onHonorWall(resultCode: Int, result: FamilyHonorWallBean) {
        val success = resultCode == 0
        val key = FamilyRequests.queryFamilyHonorWallKey()
        val apiResult = ApiResult(success).apply {
            setObject(result)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onBoxOpenRecord(resultCode: Int, openBoxList: FamilyBoxOpenRecord) {
        val key = FamilyRequests.getMyFamilyBoxOpenRecordKey()
        val apiResult = ApiResult(resultCode == 0).apply {
            setObject(openBoxList)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onFamilyMembers(resultCode: Int, response: FamilyMembersResponse) {
        val key =
            FamilyRequests.familyMembersKey(response.familyID, response.listType)
        // The response object itself ends the transaction, unwrapped, and resultCode is not passed
        // on, so a waiter here cannot see a failure code.
        TransactionManager.endTransaction(key, response)
    }

    fun onFamilyTasks(resultCode: Int, response: FamilyTasksResponse) {
        val key = FamilyRequests.familyTasksKey(response.familyID)
        // Same as onFamilyMembers: the unwrapped response is delivered and resultCode is dropped.
        TransactionManager.endTransaction(key, response)
    }

    fun onFamilySimple(resultCode: Int, userID: Int, familySimple: FamilySimple?) {
        // A zero or negative userID ends no transaction. A null familySimple is still delivered as
        // the result object.
        if (userID > 0) {
            val success = resultCode == 0
            val key = FamilyRequests.getUserFamilyInfoKey(userID)
            val apiResult = ApiResult(success).apply {
                setObject(familySimple)
            }
            TransactionManager.endTransaction(key, apiResult)
        }
    }

    fun onOpenRecord(resultCode: Int, selectedBoxID: Int, boxValue: Int) {
        val success = resultCode == 0
        val key = FamilyRequests.openFamilyBoxKey(selectedBoxID)
        val apiResult = ApiResult(success).apply {
            // The waiter receives both the box ID and its value as Pair(selectedBoxID, boxValue).
            setObject(Pair(selectedBoxID, boxValue))
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun refreshFamilyList() {
        NotifySettings.setFamilyJoin(true)
        BadgeManager.refreshBadgeState()
    }

    fun onFamilyInfo(resultCode: Int, memberID: Int) {
        val success = resultCode == 0
        val key = FamilyRequests.applyFamilyKey(memberID)
        val apiResult = ApiResult(success).apply {
            setObject(memberID)
            // The raw resultCode is stored in the total field alongside the success flag, so the
            // waiter can tell failure codes apart. Only success also requests the battle phase.
            setTotal(resultCode)
        }
        TransactionManager.endTransaction(key, apiResult)
        if (success) {
            FamilyDataRepository.requestBattlePhase()
        }
    }

    fun onFamilyRequestResult(resultCode: Int, targetID: Int) {
        val key = FamilyRequests.applyFamilyBattleKey(targetID)
        // This ApiResult is built without a success flag; the code travels only through setCode,
        // together with targetID.
        val apiResult = ApiResult().apply {
            setCode(resultCode)
            setObject(targetID)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onBoxOpenResult(resultCode: Int, openBoxList: BoxOpenResult) {
        val key = FamilyRequests.openFamilyBoxKey(openBoxList.weekCombatPoints)
        val apiResult = ApiResult(resultCode == 0).apply {
            setObject(openBoxList)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onFamilyQuitResult(result: Extras<*>) {
        // The broadcast goes out for every result, but the repository reloads only on code 0.
        MessageProxy.sendMessage(40780016, result)
        if (result.ppcpResultCode == 0) {
            FamilyDataRepository.load()
        }
    }

    fun onFamilyMsg(resultCode: Int, notify: FamilyMsg) {
        if (resultCode == 0 && notify.isApplyJoin()) {
            // Only successful apply-join notices change state, marking the user as JOINED.
            // notify.userID is narrowed with toInt().
            FamilyFriendRepository.recordStateChange(notify.userID.toInt(), InviteStatus.JOINED)
        }
    }

    fun onFamilyLevelCheck(resultCode: Int, notify: NotifyFamilyLevel) {
        // The key is a fixed string with no ID in it, so every reply of this kind ends the same
        // transaction.
        val key = "transaction_key_check_family_level"
        val apiResult = ApiResult(resultCode == 0).apply {
            setObject(notify)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onBattleableFamilies(resultCode: Int, response: BattleApplyResponse) {
        val key = "transaction_key_query_battleable_family"
        val apiResult = ApiResult(resultCode == 0).apply {
            setObject(response)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onReceivedBattleApply(resultCode: Int, response: BattleApplyResponse) {
        val key = "transaction_key_query_recv_apply_battle_family"
        val apiResult = ApiResult(resultCode == 0).apply {
            setObject(response)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onSearchBattleableFamilies(resultCode: Int, response: BattleApplyResponse) {
        val key = "transaction_key_search_battleable_family_list"
        val apiResult = ApiResult(resultCode == 0).apply {
            setObject(response)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onBattleRoom(resultCode: Int, response: FamilyBattleRoom) {
        val key = "transaction_key_query_family_battle_room"
        val apiResult = ApiResult(resultCode == 0).apply {
            setObject(response)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onBattlePhase(resultCode: Int, response: FamilyBattlePhaseResponse) {
        val success = resultCode == 0
        // One phase reply ends two separate transactions, each with its own ApiResult. A waiter on
        // either key completes from the same reply.
        ApiResult(success).apply {
            setObject(response)
            TransactionManager.endTransaction(
                "transaction_key_query_family_battle_phase",
                this
            )
        }
        ApiResult(success).apply {
            setObject(response)
            TransactionManager.endTransaction(
                "transaction_key_query_family_battle_phase_for_create_room",
                this
            )
        }
    }

    fun onBattleRecords(resultCode: Int, response: BattleRecordResponse) {
        val key = "transaction_key_query_family_battle_record_list"
        val apiResult = ApiResult(resultCode == 0).apply {
            setObject(response)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onBattleApplyDeal(resultCode: Int, response: BattleApplyDealResponse) {
        val key = FamilyRequests.dealFamilyBattleApplyKey(response.peerFamilyID, response.opType)
        val apiResult = ApiResult().apply {
            setCode(resultCode)
            setObject(response)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onSolneRoStart(resultCode: Int, response: SolneRoStartResponse?) {
        val success = resultCode == 0
        val key = FamilyBattleSolneRo.startEventName
        val apiResult = ApiResult(success).apply {
            setCode(resultCode)
            setObject(response)
            // resultCode is stored twice, as the code and as extra data, alongside the success
            // flag.
            setExtraData(resultCode)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onSolneRoEnd(resultCode: Int, response: SolneRoEndResponse?) {
        val success = resultCode == 0
        val key = FamilyBattleSolneRo.endEventName
        val apiResult = ApiResult(success).apply {
            // Unlike onSolneRoStart, no extra data is set; the code is available only through
            // setCode.
            setCode(resultCode)
            setObject(response)
        }
        TransactionManager.endTransaction(key, apiResult)
    }

    fun onFamilyExit(resultCode: Int) {
        when (resultCode) {
            // On success the join flag is cleared and badges refreshed before the repository
            // reloads and 40780015 is broadcast with no payload. Code 1020040 shows the battle
            // toast instead, and any other code shows the generic failure toast.
            0 -> {
                NotifySettings.setFamilyJoin(false)
                BadgeManager.refreshBadgeState()
                FamilyDataRepository.load()
                MessageProxy.sendMessage(40780015)
            }
            1020040 -> {
                postBattleCannotOperationTip()
            }
            else -> {
                postOperateFailTip(resultCode)
            }
        }
    }

    fun onFamilyRefresh(resultCode: Int) {
        when (resultCode) {
            0 -> {
                // globally = false means the 40780001 broadcast in resetFamilyState is skipped.
                resetFamilyState(globally = false)
            }
            1020040 -> {
                postBattleCannotOperationTip()
            }
            else -> {
                postOperateFailTip(resultCode)
            }
        }
    }

    fun onApplyResult(resultCode: Int, familyID: Int, applicantID: Int) {
        val success = resultCode == 0
        val key = FamilyRequests.kickOutMemberKey(familyID, applicantID)
        val apiResult = ApiResult(success).apply {
            setCode(resultCode)
            setObject(FamilyMember(applicantID))
        }
        TransactionManager.endTransaction(key, apiResult)
        if (success) {
            // Only success broadcasts 40780018, with familyID and applicantID as two separate
            // arguments rather than wrapped in an Extras.
            MessageProxy.sendMessage(
                40780018,
                familyID,
                applicantID
            )
        }
    }

    fun onBattlePhaseSync(resultCode: Int, response: FamilyBattlePhaseResponse) {
        // Non-zero codes are ignored completely. On success the repository is updated with the
        // phase before the 40820002 broadcast goes out.
        if (resultCode != 0) return
        FamilyDataRepository.updateBattlePhase(response, null)
        MessageProxy.sendMessage(40820002, response)
    }

    fun onFamilyRefreshResult(resultCode: Int) {
        // Same as onFamilyRefresh except there is no battle branch, so code 1020040 gets the
        // generic failure toast here.
        when (resultCode) {
            0 -> {
                resetFamilyState(globally = false)
            }
            else -> {
                postOperateFailTip(resultCode)
            }
        }
    }

    fun onCombatPointNotify(resultCode: Int, notify: FamilyCombatPointNotify?) {
        // A null notify sends nothing; resultCode is not looked at.
        notify?.apply {
            MessageProxy.sendMessage(
                40780014,
                notify
            )
        }
    }

    fun onTaskStateNotify(resultCode: Int, notify: FamilyTask?) {
        // Only the Completed state sends 40780004. A null notify or any other state sends
        // 40780003.
        if (notify?.getTaskStateEnum() == FamilyTask.State.Completed) {
            MessageProxy.sendMessage(40780004, null)
        } else {
            MessageProxy.sendMessage(40780003, null)
        }
    }

    /**
     * @param globally Whether send global notification, true for send notify, false not.
     */
    fun resetFamilyState(globally: Boolean = true) {
        // Defaults to sending 40780001. The repositories are cleared before load, so the reload
        // starts from empty data, and both badge refreshes follow their flag changes.
        if (globally) {
            MessageProxy.sendMessage(40780001)
        }
        NotifySettings.setMomentFamilyNotify(false)
        BadgeManager.refreshAllBadges()
        NotifySettings.setFamilyJoin(false)
        BadgeManager.refreshBadgeState()
        FamilyDataRepository.clear()
        FamilyFriendRepository.clearAll()
        FamilyDataRepository.load()
    }

    private fun showInviteInvalidTip() {
        ToastUtils.showResourceDefault(R.string.vst_string_family_invite_invalid)
    }

    fun onFamilyJoinResult(result: Extras<*>) {
        // The result is broadcast for any code; only success reloads the family and requests the
        // battle phase.
        MessageProxy.sendMessage(40780005, result)
        if (result.ppcpResultCode == 0) {
            FamilyDataRepository.load()
            FamilyDataRepository.requestBattlePhase()
        }
    }

    fun notifyFamilyOp10(result: Extras<*>) {
        MessageProxy.sendMessage(40780010, result)
    }

    fun notifyFamilyOp11(result: Extras<*>) {
        MessageProxy.sendMessage(40780011, result)
    }

    fun notifyUserFamilyInfo(result: Extras<*>) {
        MessageProxy.sendMessage(40780009, result)
    }

    fun notifyFamilyJoined(result: Extras<*>) {
        MessageProxy.sendMessage(40780006, result)
        // 40780002 is sent only on success, after the 40780006 broadcast of the result itself.
        if (result.ppcpResultCode == 0) {
            MessageProxy.sendMessage(40780002, null)
        }
    }

    private fun showMemberOpLimitTip() {
        ToastUtils.showResourceDefault(R.string.vst_string_family_member_op_limit_tip)
    }

    private fun showApplyMaxTip() {
        ToastUtils.showResourceDefault(R.string.vst_string_family_apply_max)
    }

    fun onApplyDealNotify(resultCode: Int, notify: DealFamilyApplyNotify) {
        // The battle phase is requested for every notify, while the family reloads only when
        // isApplyed is true.
        FamilyDataRepository.apply {
            requestBattlePhase()
            if (notify.isApplyed) {
                load()
            }
        }
    }

    private fun postOperateFailTip(resultCode: Int) {
        Dispatcher.runOnUiThread {
            showOperateFailTip(resultCode)
        }
    }

    private fun showOperateFailTip(resultCode: Int) {
        val context = AppContext.getContext()
        val tip = context.string(R.string.common_operate_fail)
        // Example: resultCode 7 shows the common_operate_fail text followed by a space and 7.
        ToastUtils.showTextDefault(tip + " " + resultCode)
    }

    private fun postBattleCannotOperationTip() {
        Dispatcher.runOnUiThread {
            showBattleCannotOperationTip()
        }
    }

    private fun showBattleCannotOperationTip() {
        ToastUtils.showResourceDefault(R.string.vst_string_family_battle_cannot_operation)
    }

    fun onApplyFamilyState(resultCode: Int, state: FamilySimple?) {
        // A failed reply leaves pendingFamily unchanged, while a successful null state clears it.
        if (resultCode == 0) {
            FamilyDataRepository.pendingFamily.value = state
        }
    }

    fun onTaskListSub(resultCode: Int, taskSub: TaskListSub?) {
        // A null taskSub returns before any broadcast. A non-null one sends 40780019, and a
        // taskState of 2 first queues a TaskNewUserDoneModel pop.
        taskSub?.apply {
            if (taskState == 2) {
                TaskPopManager.addPop(TaskNewUserDoneModel(this))
            }
        } ?: return
        MessageProxy.sendMessage(40780019, null)
    }

    companion object {
        private const val TAG = "FamilyResponseImpl"
    }
}
