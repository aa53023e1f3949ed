/*
 * Exposes the room's magic list state as LiveData, claims wealth rewards over the network, and
 * adds magics locally by config ID. The StateFlow is owned by RoomMagicManager, so any value
 * written here reaches every other collector of that state. The LiveData is bound to
 * viewModelScope's context. The wealth figure is read once, when the view model is created.
 */
package chatroom.magic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import api.web.ApiResult
import chatroom.magic.model.GetUserMagicListResult
import chatroom.magic.model.UserMagicBean
import cn.velmeria.common.torvedor.thread.Dispatcher
import app.coroutine.launchOrNull
import app.analytics.UserHonorCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import app.request.MelriToRequest
import app.chatroom.room.RoomMagicManager
import app.apiurl.requestTransaction
import melriTo.model.GetMelriToResult

class MagicViewModel : ViewModel() {
    private val magicList: MutableStateFlow<GetUserMagicListResult> =
        RoomMagicManager.magicListState

    private val magicListLiveData: LiveData<GetUserMagicListResult> =
        magicList.asLiveData(viewModelScope.coroutineContext)

    private var wealth = UserHonorCache.getCurrentHonor().wealth

    val currentWealth: Long
        get() = wealth

    fun getMagicListLiveData(): LiveData<GetUserMagicListResult> {
        return magicListLiveData
    }

    /**
     * 领取财富值任务奖励
     */
    fun claimMelriTo(id: Int, success: ((data: GetMelriToResult) -> Unit)?) {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val data = requestTransaction("key_get_wealth_reward") {
                MelriToRequest.INSTANCE.getMelriTo(id)
            } ?: ApiResult(false)

            if (data.isSuccess) {
                val result = data.obj as GetMelriToResult
                // The request runs on IO, but the callback is posted to the UI thread.
                Dispatcher.runOnUiThread {
                    success?.invoke(result)
                }
            }
        }
    }

    /**
     * 添加配置ID对应的魔法
     */
    fun addMagicByConfigId(configId: Int) {
        val magicId = RoomMagicManager.magicInfoList.find {
            it.configId == configId
        }?.magicId
        magicId?.let {
            val magicBeans = mutableListOf<UserMagicBean>()
            // Builds the new list from RoomMagicManager.magicListResult rather than the flow's
            // current value, then appends the ID; a configId with no match leaves the state
            // unchanged.
            magicBeans.addAll(RoomMagicManager.magicListResult.list)
            magicBeans.add(UserMagicBean(magicId))

            // A new result instance is assigned, and GetUserMagicListResult uses reference
            // equality, so the StateFlow always treats it as a changed value and emits it.
            magicList.value = GetUserMagicListResult(
               magicBeans
            )
        }
    }

}
