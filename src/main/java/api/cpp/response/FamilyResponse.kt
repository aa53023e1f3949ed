/*
 * Receives server results for family features as a status code plus a JSON string, parses the
 * payload with Gson or JSONObject and passes it on. Most results go to the single shared
 * FamilyResponseImpl; some go to MessageProxy broadcasts, TransactionManager, chat system tips or
 * toasts instead. Code 0 means success: some handlers drop any other code, some forward it with a
 * null or empty payload, and others forward whatever Gson parsed. Some handlers post delivery with
 * Dispatcher.runOnUiThread, while others call responseImpl on the thread that invoked them. The
 * two group notifications reset family state only when their id matches
 * FamilyDataRepository.currentFamily.
 */
package api.cpp.response

import app.context.AppContext
import api.web.HttpResult
import cn.velmeria.common.support.transmgr.TransactionManager
import family.FamilyRequests
import app.family.FamilyDataRepository
import app.family.FamilyResponseImpl
import app.chat.message.ChatMessageManager
import app.apiurl.GsonUtils
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.ui.UserDisplayUtils
import family.model.ApplyResult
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
import family.model.FamilyUpdateInfo
import family.model.NotifyFamilyLevel
import family.model.OpenFamilyHonorBoxBean
import group.model.KickOutGroupMembers
import org.json.JSONObject
import toast.ToastUtils
import wallet.model.TaskListSub
import solnero.models.SolneRoEndResponse
import solnero.models.SolneRoStartResponse

object FamilyResponse {

    /**
     * Result code that onOpenFamilyBox handles with its own broadcast; every other nonzero code
     * there gets no callback.
     */
    private const val CLAIM_MUST_BE_MADE_WITHIN_7DAYS = 1020054

    /**
     * Because FamilyResponse is an object, every handler here reaches this same instance and any
     * state it keeps.
     */
    private val responseImpl = FamilyResponseImpl()

    /**
     * 申请加入家族
     */
    @JvmStatic
    fun onApplyFamily(code: Int, json: String) {
        runQuietly {
            // JSONObject.optInt returns 0 when "_familyID" is missing or not numeric, so a failed
            // response still forwards the code with familyId 0.
            val familyId = JSONObject(json).optInt("_familyID")
            // The JSON is parsed on the calling thread, and only the callback is posted to the UI
            // thread.
            Dispatcher.runOnUiThread {
                responseImpl.onFamilyInfo(code, familyId)
            }
        }
    }


    /**
     * 申请家族战
     */
    @JvmStatic
    fun onApplyFamilyBattle(code: Int, json: String) {
        runQuietly {
            val peerFamilyId = JSONObject(json).optInt("_peerFamilyID", 0)
            // Runs on the calling thread, unlike onApplyFamily, so the receiver must not assume it
            // is on the UI thread.
            responseImpl.onFamilyRequestResult(code, peerFamilyId)
        }
    }


    /**
     * 申请入族通知
     */
    @JvmStatic
    fun onApplyFamilyNotify(code: Int, json: String) {
        // The JSON is ignored; a successful notify only triggers a list refresh, and any other
        // code does nothing.
        if (code == 0) {
            Dispatcher.runOnUiThread {
                responseImpl.refreshFamilyList()
            }
        }
    }

    /**
     * 查询家族等级
     */
    @JvmStatic
    fun onCheckFamilyLevel(code: Int, json: String) {
        runQuietly {
            // The code is forwarded even when nonzero, together with whatever Gson parsed from the
            // body.
            val level = GsonUtils.getGson().fromJson<NotifyFamilyLevel>(json, NotifyFamilyLevel::class.java)
            Dispatcher.runOnUiThread {
                responseImpl.onFamilyLevelCheck(code, level)
            }
        }
    }

    /**
     * 变更族长
     */
    @JvmStatic
    fun onChgFamilyMaster(code: Int, json: String) {
        // The JSON is not read; the master-change result reaches the UI only as a code through
        // onFamilyExit.
        Dispatcher.runOnUiThread {
            responseImpl.onFamilyExit(code)
        }
    }

    /**
     * 创建家族
     */
    @JvmStatic
    fun onCreateFamily(code: Int, json: String) {
        // The body is parsed only on success, so on failure the receiver gets Extras with a null
        // payload and the failing code.
        val obj = if (code == 0) {
            Gson().fromJson(json, FamilyUpdateInfo::class.java)
        } else {
            null
        }
        val data = Extras(obj, -1, code)
        // Called on the calling thread with no parse guard, so a Gson exception here reaches the
        // caller.
        responseImpl.onFamilyJoinResult(data)
    }

    /**
     * 处理家族申请通知
     */
    @JvmStatic
    fun onDealApplyFamilyNotify(code: Int, json: String) {
        try {
            // The try also covers the system tip, so a parse or formatting failure skips both the
            // tip and the forward, and only prints the stack trace.
            if (code == 0) {
                val notify = Gson().fromJson(json, DealFamilyApplyNotify::class.java)
                // Only opType 0 posts the refusal tip with the family name; other opType values
                // are forwarded without a tip.
                if (notify.opType == 0) {
                    ChatMessageManager.sendSystemTip(
                        AppContext.getApplication().getString(R.string.vst_string_family_apply_del_refuse, notify.familyName)
                    )
                }
                responseImpl.onApplyDealNotify(code, notify)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 处理加入家族申请
     */
    @JvmStatic
    fun onDealFamilyApply(code: Int, json: String) {
        val obj = if (code == 0) {
            Gson().fromJson(json, ApplyResult::class.java)
        } else {
            null
        }
        // Same shape as onCreateFamily but with a Long -1, and delivered through notifyFamilyOp11.
        val data = Extras(obj, -1L, code)
        responseImpl.notifyFamilyOp11(data)
    }

    /**
     * 处理家族战申请
     */
    @JvmStatic
    fun onDealFamilyBattleApply(code: Int, json: String) {
        runQuietly {
            // Forwarded with the raw code even on failure, on the calling thread.
            val response = GsonUtils.getGson().fromJson(json, BattleApplyDealResponse::class.java)
            responseImpl.onBattleApplyDeal(code, response)
        }
    }

    /**
     * 处理家族邀请
     */
    @JvmStatic
    fun onDealFamilyInvite(code: Int, json: String) {
        val obj = if (code == 0) {
            Gson().fromJson(json, ApplyResult::class.java)
        } else {
            null
        }
        val data = Extras(obj, -1, code)
        // The invite-deal result is delivered through onFamilyQuitResult.
        responseImpl.onFamilyQuitResult(data)
    }

    /**
     * 处理家族邀请通知
     */
    @JvmStatic
    fun onDealInviteFamilyNotify(code: Int, json: String) {
        try {
            if (code == 0) {
                val msg = Gson().fromJson(json, FamilyMsg::class.java)
                // Messages that are null or have userID 0 are dropped completely, including the
                // onFamilyMsg forward. userID is narrowed with toInt, which keeps only the low 32
                // bits of the Long.
                if (msg != null && msg.userID != 0L) {
                    UserDisplayUtils.queryUserCardByType(msg.userID.toInt(), { user, _ ->
                        if (msg.opType == 1) {
                            ChatMessageManager.sendSystemTip(
                                AppContext.getApplication().getString(
                                    R.string.vst_string_family_alert_invite_accept,
                                    user?.userName
                                )
                            )
                        } else {
                            ChatMessageManager.sendSystemTip(
                                AppContext.getApplication().getString(R.string.vst_string_family_alert_invite_refuse, user?.userName)
                            )
                        }
                    }, 2)
                    // Runs as soon as queryUserCardByType returns, without waiting for its
                    // callback, so the receiver may see the message before the tip is sent.
                    responseImpl.onFamilyMsg(code, msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解散家族
     */
    @JvmStatic
    fun onDismissFamily(code: Int, json: String) {
        Dispatcher.runOnUiThread {
            // The dismiss result is reported as a code only, through onFamilyRefresh.
            responseImpl.onFamilyRefresh(code)
        }
    }

    /**
     * 结束打地鼠
     */
    @JvmStatic
    fun onEndFamilyBattleSolneRo(code: Int, json: String) {
        runQuietly {
            val response = GsonUtils.getGson().fromJson(json, SolneRoEndResponse::class.java)
            // Forwarded on the calling thread with the raw code.
            responseImpl.onSolneRoEnd(code, response)
        }
    }

    /**
     * 退出家族
     */
    @JvmStatic
    fun onExitFamily(code: Int, json: String) {
        Dispatcher.runOnUiThread {
            // The exit result is reported as a code only, through onFamilyRefreshResult.
            responseImpl.onFamilyRefreshResult(code)
        }
    }

    /**
     * 家族战阶段变化推送
     */
    @JvmStatic
    fun onFamilyBattlePhaseChanged(code: Int, json: String) {
        runQuietly {
            val response = GsonUtils.getGson().fromJson(json, FamilyBattlePhaseResponse::class.java)
            // Pushed phase changes go to onBattlePhaseSync, while queried phases go to
            // onBattlePhase in onQueryFamilyBattlePhase, so both paths carry the same response
            // type.
            responseImpl.onBattlePhaseSync(code, response)
        }
    }

    /**
     * 家族战力更新通知
     */
    @JvmStatic
    fun onFamilyCombatPointNotify(code: Int, json: String) {
        // Nonzero codes are dropped, so onCombatPointNotify only ever receives code 0.
        if (code == 0) {
            runQuietly {
                val notify = GsonUtils.getGson().fromJson(json, FamilyCombatPointNotify::class.java)
                Dispatcher.runOnUiThread {
                    responseImpl.onCombatPointNotify(code, notify)
                }
            }
        }
    }

    /**
     * 家族任务通知
     */
    @JvmStatic
    fun onFamilyTaskNotify(code: Int, json: String) {
        // As with the combat-point notify, onTaskStateNotify only ever receives code 0.
        if (code == 0) {
            runQuietly {
                val task = GsonUtils.getGson().fromJson(json, FamilyTask::class.java)
                Dispatcher.runOnUiThread {
                    responseImpl.onTaskStateNotify(code, task)
                }
            }
        }
    }

    /**
     * 获取等待审批的入族申请列表
     */
    @JvmStatic
    fun onGetFamilyApplyList(code: Int, json: String) {
        val extras: Extras<List<FamilyMember>?> = if (code == 0) {
            // The whole body is an Extras, and the TypeToken keeps the List<FamilyMember> element
            // type that erasure would otherwise lose. The code is not written into the parsed
            // object here, unlike in onGetFamilyCombatPointRank.
            Gson().fromJson(json, object : TypeToken<Extras<List<FamilyMember>?>>() {}.type)
        } else {
            // On failure the list is null and the Extras carries the failing code.
            Extras<List<FamilyMember>?>(null, -1L, code)
        }
        responseImpl.notifyFamilyOp10(extras)
    }

    /**
     * 获取宝箱开启记录
     */
    @JvmStatic
    fun onGetFamilyBoxOpenRecord(code: Int, json: String) {
        // Failures are dropped without any callback. The parse is not guarded, so a malformed body
        // throws to the caller.
        if (code == 0) {
            val obj = Gson().fromJson(json, FamilyBoxOpenRecord::class.java)
            responseImpl.onBoxOpenRecord(code, obj)
        }
    }

    /**
     * 获取家族战力排行榜
     */
    @JvmStatic
    fun onGetFamilyCombatPointRank(code: Int, json: String) {
        val obj: Extras<List<FamilySimple>?> = if (code == 0) {
            val parsed: Extras<List<FamilySimple>?> =
                Gson().fromJson(json, object : TypeToken<Extras<List<FamilySimple>?>>() {}.type)
            // Overwrites whatever the JSON held in ppcpResultCode with the handler's code, so
            // listeners can check one field in both branches.
            parsed.ppcpResultCode = code
            parsed
        } else {
            // The failure branch builds the same Extras shape, so listeners of 40780013 always get
            // an Extras object and never null.
            Extras<List<FamilySimple>?>(null, -1L, code)
        }
        // The rank list (FamilyRankChildListViewModel) listens for 40780013.
        MessageProxy.sendMessage(40780013, obj)
    }

    /**
     * 获取家族详情
     */
    @JvmStatic
    fun onGetFamilyDetailInfo(code: Int, json: String) {
        runQuietly {
            val family = GsonUtils.getGson().fromJson(json, Family::class.java).apply {
                // Stamped with the local clock at parse time, before the UI post, so it records
                // arrival and not display.
                receiveTime = System.currentTimeMillis()
            }
            Dispatcher.runOnUiThread {
                responseImpl.onFamilyDetail(code, family)
            }
        }
    }

    /**
     * 查询家族成员房间信息
     */
    @JvmStatic
    fun onGetFamilyMemberRoom(code: Int, json: String) {
        runQuietly {
            val obj = JSONObject(json)
            // Both ids default to 0 when absent. Because the transaction key comes from familyId,
            // a body without "_familyID" ends the wait under the key for 0 instead of the
            // requester's key.
            val familyId = obj.optInt("_familyID")
            val roomId = obj.optInt("_roomID")
            // Ends FamilyRequests.fetchFamilyMemberRoom's wait with Pair(familyId, roomId).
            val result = HttpResult(code == 0)
            result.setObject(Pair(familyId, roomId))
            TransactionManager.endTransaction(FamilyRequests.familyMemberRoomKey(familyId), result)
        }
    }

    /**
     * 获取家族任务奖励
     */
    @JvmStatic
    fun onGetFamilyTaskReward(code: Int, json: String) {
        runQuietly {
            val task = GsonUtils.getGson().fromJson(json, FamilyTask::class.java)
            Dispatcher.runOnUiThread {
                // The reward result is delivered through onFamilyTaskDetail as a FamilyTask.
                responseImpl.onFamilyTaskDetail(code, task)
            }
        }
    }

    /**
     * 获取宝箱开启列表
     */
    @JvmStatic
    fun onGetMyFamilyBoxOpenList(code: Int, json: String) {
        if (code == 0) {
            val obj = Gson().fromJson(json, BoxOpenList::class.java)
            responseImpl.onBoxOpenList(code, obj)
        }
    }

    /**
     * 获取家族成员列表
     */
    @JvmStatic
    fun onGetMyFamilyMemberList(code: Int, json: String) {
        runQuietly {
            // Forwarded with the raw code whether or not the request succeeded.
            val response = GsonUtils.getGson().fromJson(json, FamilyMembersResponse::class.java)
            Dispatcher.runOnUiThread {
                responseImpl.onFamilyMembers(code, response)
            }
        }
    }

    /**
     * 获取家族任务列表
     */
    @JvmStatic
    fun onGetMyFamilyTaskList(code: Int, json: String) {
        runQuietly {
            // Same as the member list: parsed off the UI thread, then posted with the raw code.
            val response = GsonUtils.getGson().fromJson(json, FamilyTasksResponse::class.java)
            Dispatcher.runOnUiThread {
                responseImpl.onFamilyTasks(code, response)
            }
        }
    }

    /**
     * 获取用户家族信息
     */
    @JvmStatic
    fun onGetUserFamilyInfo(code: Int, json: String) {
        runQuietly {
            // The same body is read twice, once for "_peerID" and once as a FamilySimple.
            val peerId = JSONObject(json).optInt("_peerID")
            val family = GsonUtils.getGson().fromJson(json, FamilySimple::class.java)
            // onFamilySimple gets the parsed family whatever the code is.
            Dispatcher.runOnUiThread {
                responseImpl.onFamilySimple(code, peerId, family)
            }
            // notifyUserFamilyInfo gets the family only on success. It runs right away on this
            // thread, so it may run before the posted onFamilySimple.
            val familySimple = if (code == 0) {
                family
            } else {
                null
            }
            val extras = Extras(familySimple, -1, code)
            responseImpl.notifyUserFamilyInfo(extras)
        }
    }

    /**
     * 邀请家族成员
     */
    @JvmStatic
    fun onInviteFamily(code: Int, json: String) {
        runQuietly {
            // peerId is 0 when "_peerID" is absent; the code is forwarded either way.
            val peerId = JSONObject(json).optInt("_peerID")
            Dispatcher.runOnUiThread {
                responseImpl.onInviteResult(code, peerId)
            }
        }
    }

    /**
     * 邀请家族通知
     */
    @JvmStatic
    fun onInviteFamilyNotify(code: Int, json: String) {
        try {
            if (code == 0) {
                val msg = Gson().fromJson(json, FamilyMsg::class.java)
                // Only messages with a nonzero inviteID become chat messages. The type is set to
                // 500 before handing off, so the chat layer sees that value whatever the JSON
                // held.
                if (msg != null && msg.inviteID != 0L) {
                    msg.familyMessageType = 500
                    ChatMessageManager.sendFamilyMessage(msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 踢人
     */
    @JvmStatic
    fun onKickOutFamilyMember(code: Int, json: String) {
        runQuietly {
            val obj = JSONObject(json)
            // Both ids fall back to 0 when missing; the kick result goes to onApplyResult with
            // family and member ids.
            val familyId = obj.optInt("_familyID")
            val memberId = obj.optInt("_memberID")
            Dispatcher.runOnUiThread {
                responseImpl.onApplyResult(code, familyId, memberId)
            }
        }
    }

    /**
     * 修改家族信息
     */
    @JvmStatic
    fun onModifyFamilyInfo(code: Int, json: String) {
        val obj = if (code == 0) {
            Gson().fromJson(json, FamilyUpdateInfo::class.java)
        } else {
            null
        }
        val data = Extras(obj, -1, code)
        // The modify result is delivered through notifyFamilyJoined, with a null payload on
        // failure.
        responseImpl.notifyFamilyJoined(data)
    }

    /**
     * Takes a group id, not a server code and JSON. It does nothing when there is no current
     * family or the id differs, and posts the reset to the UI thread.
     */
    @JvmStatic
    fun onNotifyGroupDismiss(familyId: Int) {
        FamilyDataRepository.currentFamily?.apply {
            if (familyId == familyID) {
                Dispatcher.runOnUiThread {
                    responseImpl.resetFamilyState(false)
                }
            }
        }
    }

    /**
     * Same check as onNotifyGroupDismiss, but the reset runs on the calling thread. Only groupId
     * is compared; the kicked-member details are not read here.
     */
    @JvmStatic
    fun onNotifyGroupKickOut(kickOutGroupMembers: KickOutGroupMembers) {
        FamilyDataRepository.currentFamily?.let {
            if (kickOutGroupMembers.groupId == it.familyID) {
                responseImpl.resetFamilyState(false)
            }
        }
    }

    /**
     * 打开宝箱
     */
    @JvmStatic
    fun onOpenFamilyBox(code: Int, json: String) {
        // Code 0 parses and forwards the opened box; the named code only broadcasts 40780023 with
        // no payload; any other code produces no callback.
        when (code) {
            0 -> {
                val obj = Gson().fromJson(json, BoxOpenResult::class.java)
                responseImpl.onBoxOpenResult(code, obj)
            }
            CLAIM_MUST_BE_MADE_WITHIN_7DAYS -> {
                MessageProxy.sendMessage(40780023)
            }
        }
    }

    /**
     * 领取家族荣誉宝箱奖励
     */
    @JvmStatic
    fun onOpenFamilyHonorBox(code: Int, json: String) {
        runQuietly {
            // Only code 0 reaches onOpenHonorBox. The three listed codes show toasts, and any
            // other code is ignored without feedback.
            when (code) {
                0 -> {
                    val bean = GsonUtils.getGson().fromJson(json, OpenFamilyHonorBoxBean::class.java)
                    responseImpl.onOpenHonorBox(code, bean)
                }
                1051003 -> {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_no_family_member))
                }
                1020063 -> {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_no_satisfy_receive_condition))
                }

                1020055 -> { // 已经领过
                    ToastUtils.showResourceDefault(R.string.vst_string_family_box_open_finish)
                }
            }
        }
    }

    /**
     * 查询申请入族的状态
     */
    @JvmStatic
    fun onQueryApplyFamilyState(code: Int, json: String) {
        runQuietly {
            // The apply state comes back as a FamilySimple parsed from the full body and is
            // forwarded with the raw code.
            val state = GsonUtils.getGson().fromJson(json, FamilySimple::class.java)
            Dispatcher.runOnUiThread {
                responseImpl.onApplyFamilyState(code, state)
            }
        }
    }

    /**
     * 查询可请战家族列表
     */
    @JvmStatic
    fun onQueryBattleableFamilyList(code: Int, json: String) {
        // Failures are dropped, so onBattleableFamilies only sees code 0.
        if (code == 0) {
            runQuietly {
                val response = GsonUtils.getGson().fromJson(json, BattleApplyResponse::class.java)
                responseImpl.onBattleableFamilies(code, response)
            }
        }
    }

    /**
     * 查询家族战阶段
     */
    @JvmStatic
    fun onQueryFamilyBattlePhase(code: Int, json: String) {
        runQuietly {
            // The queried phase goes to onBattlePhase on the calling thread; pushes use
            // onBattlePhaseSync.
            val response = GsonUtils.getGson().fromJson(json, FamilyBattlePhaseResponse::class.java)
            responseImpl.onBattlePhase(code, response)
        }
    }

    /**
     * 获取家族战记录列表
     */
    @JvmStatic
    fun onQueryFamilyBattleRecordList(code: Int, json: String) {
        // Failures are dropped, so onBattleRecords only sees code 0.
        if (code == 0) {
            runQuietly {
                val response = GsonUtils.getGson().fromJson(json, BattleRecordResponse::class.java)
                responseImpl.onBattleRecords(code, response)
            }
        }
    }

    /**
     * 查询家族战房间
     */
    @JvmStatic
    fun onQueryFamilyBattleRoom(code: Int, json: String) {
        runQuietly {
            // Forwarded with the raw code even on failure, on the calling thread.
            val room = GsonUtils.getGson().fromJson(json, FamilyBattleRoom::class.java)
            responseImpl.onBattleRoom(code, room)
        }
    }

    /**
     * 查询家族荣誉宝箱
     */
    @JvmStatic
    fun onQueryFamilyHonorBox(code: Int, json: String) {
        runQuietly {
            // The code check sits inside runQuietly here, unlike the battle-list handlers, but
            // failures are still dropped the same way.
            if (code == 0) {
                val bean = GsonUtils.getGson().fromJson(json, FamilyHonorBoxBean::class.java)
                responseImpl.onHonorBox(code, bean)
            }
        }
    }

    /**
     * 查询家族荣誉墙
     */
    @JvmStatic
    fun onQueryFamilyHonorWall(code: Int, json: String) {
        runQuietly {
            // Failures are dropped, so onHonorWall only sees code 0.
            if (code == 0) {
                val bean = GsonUtils.getGson().fromJson(json, FamilyHonorWallBean::class.java)
                responseImpl.onHonorWall(code, bean)
            }
        }
    }

    /**
     * 查询收到的请战家族列表
     */
    @JvmStatic
    fun onQueryRecvApplyFamilyBattleList(code: Int, json: String) {
        // Same handling as onQueryBattleableFamilyList, but results go to onReceivedBattleApply.
        if (code == 0) {
            runQuietly {
                val response = GsonUtils.getGson().fromJson(json, BattleApplyResponse::class.java)
                responseImpl.onReceivedBattleApply(code, response)
            }
        }
    }

    /**
     * 萌新任务推送
     */
    @JvmStatic
    fun onRookieTaskNotify(code: Int, json: String) {
        // Only successful pushes are parsed; the TaskListSub is posted to the UI thread.
        if (code == 0) {
            runQuietly {
                val sub = GsonUtils.getGson().fromJson(json, TaskListSub::class.java)
                Dispatcher.runOnUiThread {
                    responseImpl.onTaskListSub(code, sub)
                }
            }
        }
    }

    /**
     * 搜索可请战的家族列表
     */
    @JvmStatic
    fun onSearchBattleableFamilyList(code: Int, json: String) {
        // Same response type as the other battle lists, delivered through
        // onSearchBattleableFamilies.
        if (code == 0) {
            runQuietly {
                val response = GsonUtils.getGson().fromJson(json, BattleApplyResponse::class.java)
                responseImpl.onSearchBattleableFamilies(code, response)
            }
        }
    }

    /**
     * 设置家族成员角色
     */
    @JvmStatic
    fun onSetFamilyMemberRole(code: Int, json: String) {
        runQuietly {
            // familyId is read separately from the FamilyMember parse of the same body, and it is
            // 0 when "_familyID" is absent.
            val familyId = JSONObject(json).optInt("_familyID")
            val member = GsonUtils.getGson().fromJson(json, FamilyMember::class.java)
            Dispatcher.runOnUiThread {
                responseImpl.onFamilyMemberChanged(code, familyId, member)
            }
        }
    }

    /**
     * 启动打地鼠
     */
    @JvmStatic
    fun onStartFamilyBattleSolneRo(code: Int, json: String) {
        runQuietly {
            // Forwarded on the calling thread with the raw code, matching
            // onEndFamilyBattleSolneRo.
            val response = GsonUtils.getGson().fromJson(json, SolneRoStartResponse::class.java)
            responseImpl.onSolneRoStart(code, response)
        }
    }
}
