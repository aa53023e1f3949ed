/*
 * Backs a wealth-level reward screen: it loads reward configs per type (0 for normal, any other
 * value for advanced) and the user's dynamic reward state, groups rewards by level into UI items,
 * and publishes them through shared flows exposed as main-thread LiveData. observeDynamicResult
 * should finish before bindCardCallback builds items, because received flags and give times are
 * read from the stored dynamicResult; without it, every reward reads as unclaimed and the give
 * time is 0. The countdown decrements the leftTime set by the dynamic query and emits each value,
 * and fetchMelriTo claims a reward through a callback.
 */
package melriTo.viewModel

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import common.ui.UserDisplayUtils
import app.configtable.ConfigTableManager
import app.events2.OnceHolder
import app.coroutine.launchOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.config.WealthLevelTable
import mask.helper.SecondTimer
import app.request.MelriToRequest
import app.apiurl.requestTransaction
import melriTo.model.GetMelriToResult
import melriTo.model.RewardInfoUiData
import melriTo.model.MelriToDynamicResult
import melriTo.model.MelriToDynamicResultWrapper
import melriTo.model.MelriToHeaderInfo
import melriTo.model.MelriToInfo
import melriTo.model.MelriToInfoResult
import melriTo.model.MelriToInfoResultWrapper
import melriTo.model.MelriToItemUIData
import melriTo.model.MelriToTypeInfo
import wealth.reward.MelriToManager

class MelriToViewModel : ViewModel() {
    val resultLiveData = MutableLiveData<OnceHolder<RewardInfoUiData>>()

    /**
     * These flows have no replay, so a value emitted while no LiveData observer is active is
     * dropped rather than delivered later.
     */
    private val _nrLiveData = MutableSharedFlow<MelriToTypeInfo?>()
    private val _arLiveData = MutableSharedFlow<MelriToTypeInfo?>()
    private val _headerLiveData = MutableSharedFlow<MelriToHeaderInfo>()
    private val _timeLiveData = MutableSharedFlow<Int>()
    private val _dynamicLiveData = MutableSharedFlow<MelriToDynamicResultWrapper>()

    val normalRewardLiveData = _nrLiveData.asLiveData(Dispatchers.Main)
    val advancedRewardLiveData = _arLiveData.asLiveData(Dispatchers.Main)
    val headerLiveData = _headerLiveData.asLiveData(Dispatchers.Main)
    val dynamicLiveData = _dynamicLiveData.asLiveData(Dispatchers.Main)
    val timeLiveData = _timeLiveData.asLiveData(Dispatchers.Main)

    /**
     * 剩余时间，单位秒
     */
    private var leftTime: Int = 0

    /**
     * Null until observeDynamicResult collects its first result; read by hasReceivedReward and
     * getLatestGiveTime.
     */
    private var dynamicResult: MelriToDynamicResult? = null
    /**
     * Created on first use by startCountdown or stopCountdown.
     */
    private val countdownTimer by lazy { createTimer() }

    private fun createTimer() = SecondTimer()

    /**
     * A null payload emits null to the matching type's flow so the UI can show an empty state
     * instead of waiting.
     */
    private suspend fun handleTypeRequest(
        wrapper: MelriToInfoResultWrapper, honor: UserHonor, type: Int
    ) {
        val result = wrapper.data
        if (result == null) {
            if (type == 0) {
                _nrLiveData.emit(null)
            } else {
                _arLiveData.emit(null)
            }
            return
        }
        val info = buildTypeInfo(result, honor, type)

        if (type == 0) {
            _nrLiveData.emit(info)
        } else {
            _arLiveData.emit(info)
        }
    }

    /**
     * Matches on both configId and wealthType, and counts a reward as received only when its
     * receive time is positive; missing dynamic data or an unmatched entry gives false.
     */
    private fun hasReceivedReward(configId: Int, wealthType: Int): Boolean {
        val result = dynamicResult ?: return false
        val list = result.list ?: return false
        val item =
            list.firstOrNull { it.configId == configId && it.wealthType == wealthType } ?: return false
        return item.rewardRecvDT > 0
    }

    /**
     * Groups configs by wealth level: the first config seen for a level creates the group, and
     * later ones only add rewards. With maxLevel 3, configs at levels 3 and 5 give an unlocked
     * group at 3 and a locked group at 5.
     */
    private fun addRewardItem(
        result: MelriToInfoResult,
        info: MelriToInfo,
        array: SparseArray<MelriToItemUIData>,
        maxLevel: Int,
        type: Int
    ): Boolean {
        val level = info.wealthLevel
        var item = array[level]
        val hasReceived = hasReceivedReward(info.configId, type)
        if (item == null) {
            // 此等级的奖励还不存在，需要新建奖励集合
            item = MelriToItemUIData(
                info.wealthLevel,
                level <= maxLevel,
                findLevelDesc(result, type, level) ?: "",
                mutableListOf()
            )
            array.put(level, item)
        }
        item.addUiData(
            RewardInfoUiData(
                hasReceived,
                level <= maxLevel,
                type,
                info
            )
        )
        return false
    }

    /**
     * 如果有顶级奖励，那么需要提供给界面进行其他展示
     */
    private suspend fun emitItemHeader(
        data: MelriToItemUIData, level: Int
    ): Boolean {
        // Stops at the first reward flagged isTop and returns true so the caller stops searching;
        // the header carries the level passed in, which the caller sets to the user's current
        // level, not the item's level.
        val rewardList = data.obtainRewardList()
        for (itemHeader in rewardList) {
            if (itemHeader.isTop) {
                _headerLiveData.emit(MelriToHeaderInfo(level, itemHeader.imageFileUrl))
                return true
            }
        }
        return false
    }

    /**
     * Sorts each group's rewards with sortData, then sorts the groups by their own comparison
     * order.
     */
    private fun sortItems(array: SparseArray<MelriToItemUIData>): MutableList<MelriToItemUIData> {
        val list = ArrayList<MelriToItemUIData>(array.size())
        for (index in 0 until array.size()) {
            array.keyAt(index)
            val item = array.valueAt(index)
            list.add(item)
            item.sortData()
        }
        list.sort()
        return list
    }

    /**
     * 把配置转换为界面需要的逻辑
     */
    private suspend fun buildTypeInfo(
        result: MelriToInfoResult,
        honor: UserHonor,
        type: Int
    ): MelriToTypeInfo {
        val array = SparseArray<MelriToItemUIData>()
        // If the table or a matching level is missing, maxLevel falls back to 0, so every group
        // with a positive level is treated as locked.
        val table =
            ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
        val honorLevel = table?.getLevelFor(honor.wealth)
        // 获取当前的财富等级
        val maxLevel = honorLevel?.level ?: 0
        var topItem: MelriToItemUIData? = null
        result.rewardConfigList.forEach {
            addRewardItem(result, it, array, maxLevel, type)
        }
        // Selects the first group holding any unclaimed reward. For groups [L1 all claimed, L2
        // with one unclaimed, L3], index is 1 when L2 is reached, so selectedIndex becomes 1.
        var selectedIndex: Int = -1
        var index = 0
        val list = sortItems(array)
        list.forEach {
            if (selectedIndex == -1) {
                // 找出符合要求的展示(第一个未领取的)
                val itemList = it.obtainRewardList()
                for (i in itemList) {
                    if (!i.hasRecv && selectedIndex == -1) {
                        selectedIndex = index
                    }
                }
            }
            // Only the normal type searches for a header, and only among groups above the user's
            // level.
            if (type == 0 && topItem == null && it.level > maxLevel) {
                // 找出高于当前等级且带有顶级奖励的第一项
                if (emitItemHeader(it, maxLevel)) {
                    topItem = it
                }
            }
            if (selectedIndex == -1 || topItem == null) {
                index++
            }
        }
        // An empty image URL is still emitted so the header is cleared when no top reward lies
        // ahead.
        if (topItem == null && type == 0) {
            // 如果没有找到，向界面发送空的header数据
            _headerLiveData.emit(MelriToHeaderInfo(maxLevel, ""))
        }
        if (selectedIndex == -1) {
            selectedIndex = 0 // 未找到，则选中全部都是已领取的
        }
        return MelriToTypeInfo(
            true, 0, getLatestGiveTime(type), list, selectedIndex
        )
    }

    /**
     * Returns the description of the first entry whose level matches, or an empty string when none
     * does.
     */
    private fun findLevelDesc(result: MelriToInfoResult, type: Int, level: Int): String? {
        result.descConfigList.forEach {
            if (it.wealthLevel == level) {
                return it.desc
            }
        }
        return ""
    }

    /**
     * 获取给予奖励的时间，按照最新的未领取奖励的给予时间返回
     */
    fun getLatestGiveTime(type: Int): Int {
        // Keeps the largest give time among unclaimed entries of this type. Give times 100
        // (unclaimed), 200 (claimed) and 150 (unclaimed) return 150. Without dynamic data it
        // returns 0.
        var timeStamp = 0
        val result = dynamicResult ?: return timeStamp
        val list = result.list
        list.forEach {
            if (it.wealthType == type && it.rewardGiveDT > timeStamp && it.rewardRecvDT == 0) {
                timeStamp = it.rewardGiveDT
            }
        }
        return timeStamp
    }

    /**
     * 领取奖励
     */
    fun fetchMelriTo(
        type: Int, callback: ((GetMelriToResult) -> Unit)?
    ) {
        // A null transaction result is treated as a failed HttpResult, so the callback runs only
        // on success; failures produce no callback.
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val apiResult = requestTransaction<HttpResult>(
                "key_get_wealth_reward"
            ) { MelriToRequest.INSTANCE.getMelriTo(type) } ?: HttpResult(false)

            if (apiResult.isSuccess) {
                val result = apiResult.obj as GetMelriToResult
                Dispatcher.runOnUiThread {
                    callback?.invoke(result)
                }
            }
        }
    }

    /**
     * 查询是否有剩余时间的奖励
     */
    fun hasLeftTime(): Boolean {
        // leftTime is set from the dynamic query and lowered only by the countdown.
        return leftTime > 0
    }

    fun startCountdown() {
        countdownTimer.destroy()
        countdownTimer.addCallback(object : SecondTimer.Callback2 {
            override fun run() {
                // Each tick hops to the main thread before changing leftTime and emitting it.
                // Reaching zero clamps the value, stops the timer and still emits 0; for example,
                // 1 becomes 0, the timer stops, and 0 is sent.
                MainScope().launch(Dispatchers.Main) {
                    leftTime--
                    if (leftTime <= 0) {
                        leftTime = 0
                        stopCountdown()
                    }
                    _timeLiveData.emit(leftTime)
                }
            }
        })
        countdownTimer.start()
    }

    fun stopCountdown() {
        countdownTimer.destroy()
    }

    /**
     * 查询动态奖励数据
     */
    fun observeDynamicResult() {
        // The query runs on IO while collection stays in viewModelScope. dynamicResult and
        // leftTime are stored before emitting, so observers reacting to the emission already see
        // the new state.
        viewModelScope.launch {
            flow {
                emit(MelriToManager.instance.queryDynamicRewardList())
            }.flowOn(Dispatchers.IO).collect {
                dynamicResult = it.data
                leftTime = it.data.leftTime
                _dynamicLiveData.emit(it)
            }
        }
    }

    /**
     * Looks up the user's honor first because the wealth level from it decides which groups are
     * unlocked; a null honor emits null for the requested type instead of loading configs.
     */
    fun bindCardCallback(userId: Int, type: Int) {
        UserDisplayUtils.queryUserAndHonor(
            userId
        ) { _, userHonor ->
            viewModelScope.launch(Dispatchers.IO) {
                if (userHonor != null) {
                    flow {
                        emit(MelriToManager.instance.fetchRewardConfig(type))
                    }.flowOn(Dispatchers.IO).collect {
                        handleTypeRequest(it, userHonor, type)
                    }
                } else {
                    if (type == 0) {
                        _nrLiveData.emit(null)
                    } else {
                        _arLiveData.emit(null)
                    }
                }
            }
        }
    }
}
