/*
 * Steps through pending reward batches one at a time. setRemainRewardLists installs the batches
 * and rewinds to the first; getCurHarvestList returns the current batch's rewards and records its
 * trade id; harvestReward sends the chosen position for that trade id and then moves to the next
 * batch. queryHasRemainReward asks the server whether any rewards remain. Callbacks are invoked
 * from the launched IO coroutine.
 */
package app.chatroom.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.ChatRoomRequest
import chatroom.core.model.LuckyDrawRewardBean
import chatroom.core.model.LuckyDrawSuperReward
import logging.Logger2

object LuckyDrawSuperManager {
    private var remainRewardLists = mutableListOf<LuckyDrawSuperReward>()
    private var currentIndex    = 0
    private var currentTradeId  = 0L

    fun getCurHarvestList(): List<LuckyDrawRewardBean> {
        remainRewardLists.apply {
            // When the index is past the end, this returns an empty list and leaves currentTradeId
            // holding the last batch's id.
            return if (currentIndex < size) {
                this[currentIndex].run {
                    currentTradeId = tradeID
                    Logger2.log("LuckDrawSuperManager:getCurHarvestList: index:$currentIndex size:${remainRewardLists.size} ")
                    return@getCurHarvestList rewardList
                }
            } else {
                emptyList()
            }
        }
    }

    /**
     * The key varies with currentTradeId, so getCurHarvestList must run first to set it.
     */
    fun getHarvestKey(): String {
        return "harvestRemainReward$currentTradeId"
    }

    fun getQueryKey(): String {
        return "queryRemainReward"
    }

    fun harvestReward(selectBean: LuckyDrawRewardBean, callBack: (Success: Boolean) -> Unit) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val result = (requestTransaction<HttpResult>(
                key = getHarvestKey(),
                retryAction = { ChatRoomRequest.harvestRemainReward(currentTradeId, selectBean.position) }
            ) ?: HttpResult(false)).apply {
                // Advances even when the request fails or returns null, so a failed batch is
                // skipped rather than retried.
                currentIndex += 1
                callBack.invoke(isSuccess)
            }.isSuccess
        }
    }

    fun queryHasRemainReward(callBack: (Success: Boolean) -> Unit) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            (requestTransaction<HttpResult>(
                key = getQueryKey(),
                retryAction = { ChatRoomRequest.queryRemainReward() }
            ) ?: HttpResult(false)).apply {
                // Reports true only when the request succeeded and its payload is a non-empty
                // collection; any other payload counts as false.
                callBack.invoke(isSuccess && ((`object` as? Collection<*>)?.isNotEmpty() == true))
            }
        }
    }

    fun setRemainRewardLists(luckyDrawRemainRewardListList: List<LuckyDrawSuperReward>) {
        remainRewardLists = luckyDrawRemainRewardListList.toMutableList()
        currentIndex = 0
    }
}
