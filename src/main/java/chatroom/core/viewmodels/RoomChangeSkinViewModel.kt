/*
 * Holds room-skin screen state from several sources: the skin catalog, levels and equipped id from
 * the room theme repository; owned skins from SkinCache's shared StateFlow; and the user's wealth.
 * buildSkinAdapterModel reconciles each skin's unlocked flag with the owned list before handing
 * one snapshot to the adapter. unlockSkin writes a new owned list into the shared flow, so other
 * SkinCache readers see it too.
 */
package chatroom.core.viewmodels

import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import chatroom.core.adapter.RoomChangeSkinAdapter
import chatroom.skin.model.GetRoomSkinBean
import chatroom.skin.model.GetRoomSkinListResult
import chatroom.skin.model.Skin
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.clone
import app.coroutine.launchOrNull
import app.analytics.UserHonorCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.request.MelriToRequest
import app.chatroom.room.RoomUIManager
import app.chatroom.skin.SkinCache
import melriTo.model.GetMelriToResult

//房间管理-切换房间皮肤
class RoomChangeSkinViewModel : ViewModel() {

    //拥有皮肤信息流
    private val skinFlow: MutableStateFlow<GetRoomSkinListResult> = SkinCache.roomSkinListState

    //已拥有皮肤列表
    val skinFlowLiveData = skinFlow.asLiveData()

    /**
     * May be null; then skinsLiveData, equippedLiveData and skinLevelsLiveData are null, and
     * syncSkins and equipSkin do nothing.
     */
    private val skinRepository = RoomUIManager.getRoomTheme()

    //皮肤列表
    val skinsLiveData = skinRepository?.skinListLiveData

    //装备的皮肤
    val equippedLiveData = skinRepository?.skinIdLiveData

    //皮肤等级
    val skinLevelsLiveData = skinRepository?.progressLiveData

    //富豪值
    val wealthLiveData = MutableLiveData(UserHonorCache.getCurrentHonor().wealth)

    //已解锁皮肤列表
    private val ownedSkinList get() = skinFlow.value

    //判断是否拥有该皮肤
    private fun isOwned(skinId: Int): Boolean = ownedSkinList.contains(skinId)

    //同步皮肤数据
    fun syncSkins() {
        skinRepository?.loadSkinList()
    }

    //刷新财富值
    fun refreshWealth() {
        viewModelScope.launch {
            val honor = withContext(Dispatchers.IO) {
                UserHonorCache.fetchHonor(MasterManager.getMasterId(), 0)
            }
            val value = wealthLiveData.value
            val wealth = honor.wealth
            // Assigns only on change, so observers are not notified when wealth is unchanged.
            if (value == null || value != wealth) wealthLiveData.value = wealth
        }
    }

    //领取财富奖励
    fun claimMelriTo(configId: Int, action: ((GetMelriToResult)->Unit)?) {
        // Claims a wealth reward; action receives the result on the UI thread only when the
        // request succeeds.
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val result = requestTransaction(
                "key_get_wealth_reward"
            ) {
                MelriToRequest.INSTANCE.getMelriTo(
                    configId
                )
            } ?: HttpResult(false)
            if (result.isSuccess) {
                val data = result.`object`
                Dispatcher.runOnUiThread {
                    action?.invoke(data as GetMelriToResult)
                }
            }
        }
    }

    //封装皮肤Adapter所需的数据模型
    fun buildSkinAdapterModel() : RoomChangeSkinAdapter.SkinUpdateData {
        val list = ArrayList<Skin>()
        skinsLiveData?.value?.let {
            for (skin in it) {
                // The owned list wins: for example, a skin marked locked whose skinId is owned is
                // copied with isUnlocked flipped to true. The original object stays untouched, and
                // if clone returns null a default Skin is used instead.
                if (skin.isUnlocked != isOwned(skin.skinId)) {
                    list.add((clone(skin) ?: Skin()).apply {
                        isUnlocked = !skin.isUnlocked
                    })
                } else {
                    list.add(skin)
                }
            }
        }
        // Missing values fall back to empty levels, equipped id 0 and wealth 0.
        return RoomChangeSkinAdapter.SkinUpdateData(
            list,
            skinLevelsLiveData?.value ?: SparseIntArray(),
            equippedLiveData?.value ?: 0,
            wealthLiveData.value ?: 0L
        )
    }

    //装备皮肤
    fun equipSkin(skin: Skin) {
        skinRepository?.selectSkin(skin)
    }

    //解锁皮肤
    fun unlockSkin(configId: Int?) {
        // Unlocks locally: it finds the first catalog skin with this configId and does nothing if
        // none matches.
        skinsLiveData?.value?.let { list ->
            list.firstOrNull { it.configId == configId }?.let { skin ->
                val skinId = skin.skinId
                // Copies into a new list rather than mutating the current one; an already-owned
                // skin would be added a second time.
                val newList = ArrayList<GetRoomSkinBean>().apply {
                    addAll(ownedSkinList.list)
                    add(GetRoomSkinBean(skinId))
                }
                // A new result object is assigned to SkinCache's shared flow, which also updates
                // skinFlowLiveData.
                skinFlow.value = GetRoomSkinListResult(newList)
            }
        }
    }

}
