/*
 * Singleton that checks the user's wealth rewards and drives the settings badge.
 * checkAndNotifyRewards fetches the reward list on an IO coroutine and takes the latest unreceived
 * give time per wealth type. It compares each with a last-watched time in UserSettings, and either
 * one being newer turns the badge on. saveRewardShown and clearRewardShown store those times. The
 * pending type list refreshes the badge when it empties.
 */
package wealth.reward

import android.text.TextUtils
import api.web.HttpRequestBuilder
import api.web.HttpResult
import app.analytics.BadgeManager
import app.apiurl.GsonUtils
import app.apiurl.requestTransaction
import app.events2.ApiUrls
import logging.Logger2
import app.prefs.UserSettings
import app.request.MelriToRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import melriTo.model.MelriToDynamicInfo
import melriTo.model.MelriToDynamicResult
import melriTo.model.MelriToDynamicResultWrapper
import melriTo.model.MelriToInfoResult
import melriTo.model.MelriToInfoResultWrapper

class MelriToManager private constructor() {

    companion object {
        val instance: MelriToManager by lazy { MelriToManager() }
    }

    private val showRewardList = ArrayList<Int>()

    fun checkAndNotifyRewards() {
        MainScope().launch(Dispatchers.IO) {
            val mResult = queryDynamicRewardList()
            val receiveLevelReward = isRewardDue(mResult.data.list, 0)
            // Type 1 counts only while leftTime is positive.
            val receiveTempReward = if (mResult.data.leftTime > 0) {
                isRewardDue(mResult.data.list, 1)
            } else {
                false
            }

            if (receiveLevelReward || receiveTempReward) {
                BadgeManager.setSettingBadgeOn()
            }
        }
    }

    suspend fun queryDynamicRewardList(): MelriToDynamicResultWrapper {
        // A null from requestTransaction counts as failure. Failure returns a wrapper flagged
        // false around an empty MelriToDynamicResult.
        val k = requestTransaction("key_query_user_wealth_rewardList") {
            MelriToRequest.INSTANCE.queryMelriToList()
        } ?: HttpResult(false)
        val mResult = k.`object` as MelriToDynamicResult?

        if (k.isSuccess && mResult != null) {
            return MelriToDynamicResultWrapper(true, mResult)
        }

        Logger2.log(
            MelriToManager::class.java.name,
            "queryDynamicMelriToList failed"
        )
        return MelriToDynamicResultWrapper(false, MelriToDynamicResult())
    }

    fun addPending(type: Int) {
        if (!showRewardList.contains(type)) {
            showRewardList.add(type)
        }
    }

    /**
     * Stores the time read by isDailyRewardDue, which is used for type 0.
     */
    fun saveRewardShown(serverRewardGiveTime: Int) {
        UserSettings.setLastWatchedCanReceiveRewardTime(serverRewardGiveTime)
    }

    /**
     * Stores the time read by isLevelRewardDue, which is used for every type other than 0.
     */
    fun clearRewardShown(serverRewardGiveTime: Int) {
        UserSettings.setLastWatchedNewUserCanReceiveRewardTime(serverRewardGiveTime)
    }

    fun removePending(type: Int) {
        // Captured before removal, so the refresh fires only when the list goes from non-empty to
        // empty.
        val oldNumber = showRewardList.size > 0
        showRewardList.remove(type)
        if (showRewardList.size == 0 && oldNumber)
            BadgeManager.refreshWithuBadge()
    }

    /**
     * Calls getSync with wealth_type set. An empty response, a nonzero code, an empty
     * rewardConfigList or any exception returns a null result.
     */
    fun fetchRewardConfig(type: Int): MelriToInfoResultWrapper {
        val url = ApiUrls.getCommentUrl() + "/wealth/level_reward_config"
        val request = HttpRequestBuilder(url)
        request.addParam("wealth_type", type)
        try {
            val response = request.getSync()
            if (TextUtils.isEmpty(response)) {
                return MelriToInfoResultWrapper(type, null)
            }
            val result = GsonUtils.getGson().fromJson(response, MelriToInfoResult::class.java)

            if (result.code == 0 && result.rewardConfigList.isNotEmpty()) {
                return MelriToInfoResultWrapper(type, result)
            } else {
                Logger2.log(
                    MelriToManager::class.java.getName(),
                    "data error: " + response
                )
            }
        } catch (e: Exception) {
            Logger2.log(
                MelriToManager::class.java.getName(),
                e.stackTraceToString()
            )
        }
        return MelriToInfoResultWrapper(type, null)
    }

    // Latest positive give time among unreceived rewards of the given type
    private fun isRewardDue(list: List<MelriToDynamicInfo>, wealthType: Int): Boolean {
        if (list.isEmpty()) return false
        // Type 0 entries given at 100 and 250 and unreceived, plus one at 300 already received,
        // yield 250. With a stored 200, that is due. No match yields 0.
        val lastRewardTime = list.filter { it.wealthType == wealthType && it.rewardGiveDT > 0 && it.rewardRecvDT == 0 }
            .maxByOrNull { it.rewardGiveDT }?.rewardGiveDT ?: 0
        return if (wealthType == 0) isDailyRewardDue(lastRewardTime) else isLevelRewardDue(lastRewardTime)
    }

    fun isLevelRewardDue(serverRewardGiveTime: Int): Boolean {
        return UserSettings.getLastWatchedNewUserCanReceiveRewardTime() < serverRewardGiveTime
    }

    fun isDailyRewardDue(serverRewardGiveTime: Int): Boolean {
        return UserSettings.getLastWatchedCanReceiveRewardTime() < serverRewardGiveTime
    }
}
