/*
 * Holds the current honor box in honorBoxState and derives view data from it: one progress entry,
 * an open-count label and reward beans. openHonorBox sends the open request and passes the raw
 * response object to the caller's callback.
 */
package app.family

import kotlinx.coroutines.Dispatchers
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.FamilyRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import family.FamilyRequests
import family.model.FamilyBoxProgressBean
import family.model.FamilyBoxRewardBean
import family.model.FamilyHonorBoxBean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow

object FamilyHonorBoxRepository {

    val honorBoxState = MutableStateFlow<FamilyHonorBoxBean?>(null)

    @JvmStatic
    fun openHonorBox(id: Int, callback: ((Any?) -> Unit)?) {
        // Runs on the main dispatcher, so the callback is invoked on the main thread.
        GlobalScope.launchOrNull(Dispatchers.Main) {
            val session = FamilyRequests.queryOpenFamilyHonorBoxKey()
            val k = requestTransaction(
                session,
                retryAction = {
                    val name = MasterManager.getMasterName()
                    FamilyRequest.openFamilyHonorBox(id, name)
                }) ?: HttpResult(false)
            // Invoked on success and failure alike; a null transaction is first replaced by
            // HttpResult(false).
            callback?.invoke(k.`object`)
        }
    }

    fun getBoxProgress(): List<FamilyBoxProgressBean> {
        val list = arrayListOf<FamilyBoxProgressBean>()
        val bean = honorBoxState.value
        if (bean != null) {
            // Status 0 maps to 2 when the master already has a reward record and to 0 otherwise.
            // Status 1 maps to 1, and any other status maps to 0.
            val status = if (bean.status == 0) {
                if (bean.rewardRecordList.any { record -> record.userId == MasterManager.getMasterId() }) 2 else 0
            } else if (bean.status == 1) {
                1
            } else 0
            // The list holds at most one entry and is empty when no box is loaded.
            list.add(FamilyBoxProgressBean(status, bean.weekCombatPoints, true))
        }
        return list
    }

    fun getOpenCountText(): String {
        val bean = honorBoxState.value
        if (bean != null) {
            // For example, 3 opened of 5 gives "3/5"; without a box the result is "".
            return StringBuilder().append(bean.curOpenCnt).append("/").append(bean.totalOpenCnt)
                .toString()
        }
        return ""
    }

    fun getBoxRewards(): List<FamilyBoxRewardBean> {
        val list = arrayListOf<FamilyBoxRewardBean>()
        val bean = honorBoxState.value
        if (bean != null) {
            bean.rewardList.forEach { item ->
                list.add(
                    FamilyBoxRewardBean(
                        cfg_id = 0,
                        reward_type = item.rewardType,
                        reward_id = item.rewardID,
                        reward_cnt = item.rewardCnt,
                        duration = item.rewardDuration,
                        value_type = item.valueType,
                        unlock_family_level = item.familyLevel
                    )
                )
            }
        }
        return list
    }
}
