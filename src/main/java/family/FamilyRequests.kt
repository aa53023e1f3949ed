/*
 * Runs family-related server requests off the main thread and hands their results back on the UI
 * thread. Each request method launches a coroutine on the IO dispatcher in GlobalScope, builds a
 * transaction key, and passes that key with a request lambda to requestTransaction. Most methods
 * replace a null result with a default HttpResult, then post the callback through
 * Dispatcher.runOnUiThread. The key builders at the bottom embed ids into fixed prefixes, so calls
 * for different families, users or battles get distinct keys. The request methods use these
 * builders, and the builders are public for callers outside this object.
 */
package family

import api.web.HttpResult
import cn.velmeria.common.torvedor.thread.Dispatcher
import family.model.FamilyRole
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.request.FamilyRequest
import app.apiurl.requestTransaction
object FamilyRequests {

    /**
     * 向家族申请加入
     */
    @JvmStatic
    fun applyFamily(familyId: Int, callback: (HttpResult) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val key = applyFamilyKey(familyId)
            val result: HttpResult = requestTransaction(key) {
                FamilyRequest.applyFamily(familyId)
            } ?: HttpResult(false)
            Dispatcher.runOnUiThread {
                callback(result)
            }
        }
    }

    /**
     * 向家族申请发起团战
     */
    @JvmStatic
    fun applyFamilyBattle(familyId: Int, targetFamilyId: Int, callback: (HttpResult) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // The key uses only targetFamilyId, so applications from different source families to
            // the same target share one key.
            val key = applyFamilyBattleKey(targetFamilyId)
            val result: HttpResult = requestTransaction(key) {
                FamilyRequest.applyFamilyBattle(familyId, targetFamilyId)
            } ?: HttpResult()
            Dispatcher.runOnUiThread {
                callback(result)
            }
        }
    }

    /**
     * 检查家族等级
     */
    @JvmStatic
    fun checkFamilyLevel(familyId: Int, callback: (HttpResult) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // The key is a fixed string, so checks for different familyId values share one key.
            val key = "transaction_key_check_family_level"
            val result: HttpResult = requestTransaction(key) {
                FamilyRequest.checkFamilyLevel(familyId)
            } ?: HttpResult(false)
            Dispatcher.runOnUiThread {
                callback(result)
            }
        }
    }

    /**
     * 处理家族团战申请
     */
    @JvmStatic
    fun dealFamilyBattleApply(
        dealType: Int, battleId: Int, applyId: Int,
        callback: (HttpResult) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // dealType is not part of the key, so different decisions on the same battleId and
            // applyId pair share one key.
            val key = dealFamilyBattleApplyKey(battleId, applyId)
            val result: HttpResult = requestTransaction(key) {
                FamilyRequest.dealFamilyBattleApply(dealType, battleId, applyId)
            } ?: HttpResult()
            Dispatcher.runOnUiThread {
                callback(result)
            }
        }
    }

    /**
     * 获取家族房间
     */
    @JvmStatic
    fun fetchFamilyMemberRoom(familyId: Int, callback: (HttpResult) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val key = familyMemberRoomKey(familyId)
            val result: HttpResult = requestTransaction(key) {
                FamilyRequest.getFamilyMemberRoom(familyId)
            } ?: HttpResult(false)
            Dispatcher.runOnUiThread {
                callback(result)
            }
        }
    }

    /**
     * 踢出家族成员
     */
    @JvmStatic
    fun kickOutMember(familyId: Int, userId: Int, memberName: String, callback: (HttpResult) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // memberName is sent to the server but left out of the key; only familyId and userId
            // distinguish it.
            val key = kickOutMemberKey(familyId, userId)
            val result: HttpResult = requestTransaction(key) {
                FamilyRequest.kickOutFamilyMember(familyId, memberName, userId)
            } ?: HttpResult(false)
            Dispatcher.runOnUiThread {
                callback(result)
            }
        }
    }

    /**
     * 设置成员角色
     */
    @JvmStatic
    fun setFamilyRole(familyId: Int, userId: Int, role: FamilyRole, callback: (Pair<*, *>?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val key = setFamilyRoleKey(familyId, userId)
            // No default is substituted here, so the callback must handle a null Pair.
            val result: Pair<*, *>? = requestTransaction(key) {
                FamilyRequest.setFamilyMemberRole(familyId, userId, role.field)
            }
            Dispatcher.runOnUiThread {
                callback(result)
            }
        }
    }

    /**
     * 查询家族团战房间, 弱引用回调
     */
    fun queryBattleRoom(familyId: Int, callback: (HttpResult) -> Unit) {
        // The coroutine holds the callback only weakly, so a lambda with no other strong reference
        // may be collected before the request finishes, and then no callback runs.
        val weakRef = WeakReference(callback)
        GlobalScope.launch(Dispatchers.IO) {
            val key = "transaction_key_query_family_battle_room"
            val result: HttpResult = requestTransaction(key) {
                FamilyRequest.queryFamilyBattleRoom(familyId)
            } ?: HttpResult(false)
            // The weak reference is read once, after the request completes. The let block captures
            // the strong reference, so the callback cannot be collected between this check and the
            // UI-thread run.
            weakRef.get()?.let { runnable ->
                Dispatcher.runOnUiThread {
                    runnable(result)
                }
            }
        }
    }

    //<editor-fold desc="key">
    fun getMyFamilyBoxOpenRecordKey(): String {
        // This key and the other no-argument keys are constants, so every call to the same
        // operation shares one key.
        return "transaction_key_get_my_family_box_open_record"
    }

    fun getQueryFamilyHonorBoxKey(): String {
        return "transaction_key_queryFamilyHonorBox"
    }

    @JvmStatic
    fun applyFamilyKey(familyId: Int): String {
        return "transaction_key_apply_family_$familyId"
    }

    @JvmStatic
    fun getFamilyDetailInfoKey(familyId: Int): String {
        return "transaction_key_get_family_detail_info_$familyId"
    }

    @JvmStatic
    fun familyMemberRoomKey(familyId: Int): String {
        return "transaction_key_family_member_room_$familyId"
    }

    @JvmStatic
    fun familyMembersKey(familyId: Int, userId: Int): String {
        // The braces around familyId are needed because an underscore is a valid identifier
        // character. For example, familyId 12 and userId 345 give
        // transaction_key_family_members_12_345.
        return "transaction_key_family_members_${familyId}_$userId"
    }

    @JvmStatic
    fun familyTaskRewardKey(familyId: Int, taskId: Int): String {
        return "transaction_key_family_task_reward_${familyId}_$taskId"
    }

    @JvmStatic
    fun familyTasksKey(familyId: Int): String {
        return "transaction_key_family_tasks_$familyId"
    }

    @JvmStatic
    fun kickOutMemberKey(familyId: Int, userId: Int): String {
        return "transaction_key_kick_out_member_${familyId}_$userId"
    }

    @JvmStatic
    fun setFamilyRoleKey(familyId: Int, userId: Int): String {
        return "transaction_key_set_family_role_${familyId}_$userId"
    }

    @JvmStatic
    fun getUserFamilyInfoKey(userId: Int): String {
        return "transaction_key_get_user_family_info_$userId"
    }

    fun applyFamilyBattleKey(targetFamilyId: Int): String {
        return "transaction_key_apply_family_battle_$targetFamilyId"
    }

    fun dealFamilyBattleApplyKey(battleId: Int, applyId: Int): String {
        // The battleId and applyId values are joined by an underscore, so battleId 7 and applyId
        // 30 give transaction_key_deal_family_battle_apply_7_30.
        return "transaction_key_deal_family_battle_apply_${battleId}_$applyId"
    }

    fun getMyFamilyBoxOpenListKey(): String {
        return "transaction_key_get_my_family_box_open_list"
    }

    fun openFamilyBoxKey(boxId: Int): String {
        return "transaction_key_open_family_box_$boxId"
    }

    fun queryOpenFamilyHonorBoxKey(): String {
        return "transaction_key_queryOpenFamilyHonorBox"
    }

    fun queryFamilyHonorWallKey(): String {
        return "transaction_key_QueryFamilyHonorWall"
    }
    //</editor-fold>
}
