/*
 * Keeps an in-memory catalogue of chat room flickers and a list of the user's flicker rewards,
 * both filled from server calls. requestFlickerList and loadRewardFlickers replace the catalogue
 * wholesale, fetchFlicker updates one entry, and queryFlicker reads the catalogue before falling
 * back to the network. collectRewards keeps only rewards whose flicker is already in the
 * catalogue, so the catalogue must be loaded first, and loadRewardFlickers fetches it before
 * collecting. Also builds flicker download urls and formats durations.
 */
package flicker

import api.web.ChatRoomFlickerApi
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.context.AppContext
import app.coroutine.launchOrNull
import app.events2.ApiUrls
import app.request.ChatRoomRequest
import chatroom.universe.model.ChatRoomFlicker
import chatroom.universe.model.FlickerRewardData
import chatroom.universe.model.MyRewardFlickerList
import cn.velmeria.pengpeng.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import toast.ToastUtils

/**
 * 闪屏奖励管理
 */
object FlickerRewardManager {

    /**
     * Shared catalogue, changed in place by each loader, so every caller holds the same list
     * instance.
     */
    @JvmStatic
    val chatRoomFlickers: MutableList<ChatRoomFlicker> = ArrayList()
    /**
     * Appended to by collectRewards; callers of loadRewardFlickers receive this same list, not a
     * copy.
     */
    var rewardList: MutableList<FlickerRewardData> = ArrayList()
        private set

    /**
     * 根据奖励列表生成闪屏奖励数据
     */
    @JvmStatic
    fun collectRewards(myRewardFlickerList: MyRewardFlickerList) {
        // Rewards with no matching flicker in the catalogue, or with a flickerCnt of 0, are
        // dropped silently.
        if (!myRewardFlickerList.flickerList.isNullOrEmpty()) {
            myRewardFlickerList.flickerList.forEach { rewardFlicker ->
                chatRoomFlickers
                    .find { flicker -> flicker.flickerId == rewardFlicker.flickerID }
                    .let {
                        if (it != null && rewardFlicker.flickerCnt != 0) {
                            val peer1: Int = rewardFlicker.peerID1
                            val peer2: Int = rewardFlicker.peerID2
                            val leftDur: Int = rewardFlicker.leftDur
                            val flickerCnt: Int = rewardFlicker.flickerCnt
                            // Current epoch seconds plus the remaining seconds: with now at T
                            // seconds and leftDur 120, currentTime becomes T + 120.
                            val endTime: Long = (System.currentTimeMillis() / 1000) + rewardFlicker.leftDur
                            // Entries from flickerList get view type 0 and keep both peers; the end
                            // time goes into currentTime.
                            rewardList.add(element = FlickerRewardData(flickerSeqID = rewardFlicker.flickerSeqID,
                                       flickerID = rewardFlicker.flickerID,
                                       peerID1 = peer1,
                                       peerID2 = peer2,
                                       leftDur = leftDur,
                                       flickerCnt = flickerCnt,
                                       viewType = 0,
                                       currentTime = endTime))
                        }
                    }
            }
        }
        if (!myRewardFlickerList.authorizedFlickerList.isNullOrEmpty()) {
            // Authorized rewards get view type 1 and carry userID in place of the two peers; the
            // same catalogue and non-zero count filters apply.
            myRewardFlickerList.authorizedFlickerList.forEach { rewardFlicker ->  chatRoomFlickers.find { flicker -> flicker.flickerId == rewardFlicker.flickerID }.let {
                        if (it != null && rewardFlicker.flickerCnt!= 0) {
                            rewardList.add(element = FlickerRewardData(flickerSeqID = rewardFlicker.flickerSeqID,
                                    flickerID = rewardFlicker.flickerID,
                                    leftDur = rewardFlicker.leftDur,
                                    userID = rewardFlicker.userID,
                                    flickerCnt = rewardFlicker.flickerCnt,
                                    viewType = 1,
                                    currentTime = rewardFlicker.leftDur + (System.currentTimeMillis() / 1000)))
                        }
                    }
            }
        }
    }

    /**
     * 获取闪屏Url
     *
     * @param flickerKey 闪屏key标记
     */
    @JvmStatic
    fun buildFlickerUrl(flickerKey: String): String {
        // For key abc this yields the upload base url followed by /chatroom_flicker/zip/2/abc.
        val path = listOf("zip", 2, flickerKey).joinToString("/") { it.toString() }
        return  ApiUrls.getUploadUrl() + "/chatroom_flicker/" + path
    }

    /**
     * Fixed transaction keys; loadRewardFlickers passes queryFlickerKey to requestTransaction for
     * its query.
     */
    @JvmStatic
    val queryFlickerKey: String
        get() = "transaction_key_queryFlickerList"
    @JvmStatic
    val shareFlickerKey: String
        get() = "transaction_key_shareFlicker"
    @JvmStatic
    val useFlickerKey: String
        get() = "transaction_key_useFlicker"

    /**
     * 时长格式化
     */
    @JvmStatic
    fun formatDuration(time: Int): String {
        // Picks the largest unit that stays below its next threshold and truncates by integer
        // division: 59 gives seconds, 125 gives 2 minutes, 7200 gives 2 hours and 90000 gives 1
        // day. Negative input lands in the seconds branch.
        return when {
            time < 60 ->  AppContext.getFormattedString(R.string.vst_string_common_second_unit, time)
            time < 3600 ->  AppContext.getFormattedString(R.string.vst_string_common_min_unit,  time / 60)
            time < 86400 ->  AppContext.getFormattedString(R.string.vst_string_common_hour_unit,  time / 3600)
            else ->  AppContext.getFormattedString(R.string.vst_string_common_day_unit,  time / 86400)
        }
    }

    /**
     * 获取闪屏列表
     */
    @JvmStatic
    fun requestFlickerList() {
        // Refreshes the catalogue without reporting back; a failed call leaves it unchanged.
        ChatRoomFlickerApi.getFlickerList { result -> onFlickerListResult(result) }
    }

    private fun onFlickerListResult(result: HttpResult) {
        if (result.isSuccess) {
            result.`object`
                ?.let { it as List<ChatRoomFlicker> }
                .let { list ->
                    if (list != null) {
                        // Only a successful, non-null list replaces the catalogue; otherwise the
                        // old contents stay.
                        chatRoomFlickers.clear()
                        chatRoomFlickers.addAll(list)
                    }
                }
        }
    }

    @JvmStatic
    fun queryFlicker(flickerId: Int, isLocal: Boolean, callback: FlickerCallback) {
        // With isLocal, a cached flicker is returned at once and the return skips the network; a
        // cache miss, or isLocal false, always fetches.
        if (isLocal) {
            chatRoomFlickers
                .find { flickerInfo -> flickerInfo.flickerId == flickerId
                }
                .let {
                    if (it != null) {
                        callback.onFlicker(it)
                        return
                    }
                }
        }
        fetchFlicker(flickerId, callback)
    }

    /**
     * 获取闪屏列表
     * @param isRefresh 是否强制获取数据
     * @param callback 回调
     */
    @JvmStatic
    fun loadRewardFlickers(isRefresh: Boolean = false, callback: ((List<FlickerRewardData>) -> Unit)? = null) {
        // With cached rewards and no refresh, the callback fires at once with the old list and
        // then again after the request below succeeds, so it can run twice.
        if (rewardList.isNotEmpty() && !isRefresh && callback != null) {
            callback.invoke(rewardList)
        }
        GlobalScope.launchOrNull(context = Dispatchers.Main) {
            //在这里请求数据
            val httpResult: HttpResult? = requestTransaction<HttpResult>(queryFlickerKey) { ChatRoomRequest.queryFlickerList() }
            // A null transaction result is treated as a failed request and ends in the network
            // toast.
            val myRewardFlickerList = if (httpResult != null) httpResult else HttpResult(false)
            if (myRewardFlickerList.isSuccess) {
                // The catalogue is reloaded before collecting because collectRewards matches
                // rewards against it; if this call fails, neither the toast nor the callback runs.
                ChatRoomFlickerApi.getFlickerList { result ->
                    if (result.isSuccess) {
                        result.`object`
                            ?.let { it as List<ChatRoomFlicker> }
                            .let { chatRoomFlickerX ->
                                if (chatRoomFlickerX != null) {
                                    chatRoomFlickers.clear()
                                    chatRoomFlickers.addAll(chatRoomFlickerX)
                                    val flickerRewards = myRewardFlickerList.`object` as MyRewardFlickerList
                                    // Cleared first because collectRewards only appends; without
                                    // this a refresh would duplicate entries.
                                    rewardList.clear()
                                    collectRewards(flickerRewards)
                                    callback?.invoke(rewardList)
                                }
                            }
                    }
                }
            } else {
                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_common_network_unavailable))
            }
        }
    }

    private fun fetchFlicker(flickerId: Int, callback: FlickerCallback) {
        ChatRoomFlickerApi.getFlickerItemInfo(flickerId) { result ->
            onFetchedFlicker(
                callback,
                result
            )
        }
    }

    private fun onFetchedFlicker(callback: FlickerCallback, result: HttpResult) {
        // The cast to a nullable type lets a null object reach the callback instead of throwing.
        val flicker = result.`object` as ChatRoomFlicker?
        if (result.isSuccess && flicker != null) {
            val index =
                chatRoomFlickers.indexOfFirst { it.flickerId == flicker.flickerId }
            // Replaces the first entry with the same flickerId, or appends when none exists.
            if (index != -1) {
                chatRoomFlickers[index] = flicker
            } else {
                chatRoomFlickers.add(flicker)
            }
        }
        // Called on both success and failure; on failure the callback still gets the cast object,
        // which may be null.
        callback.onFlicker(flicker)
    }

    interface FlickerCallback {
        fun onFlicker(flicker: ChatRoomFlicker?)
    }
}
