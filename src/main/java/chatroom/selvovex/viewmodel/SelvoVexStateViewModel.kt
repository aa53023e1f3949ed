package chatroom.selvovex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.ui.SelvoVexDataStore
import app.ui.SelvoVexStateHolder
import app.chatroom.room.ChatRoomManager
import chatroom.selvovex.model.MemberSelvoVexState
import chatroom.selvovex.model.MemberHorseChg
import app.events2.OnceHolder
import cn.velmeria.common.torvedor.base.manager.MasterManager

/**
 * 赛马游戏状态ViewModel
 * 负责管理赛马游戏的全局状态和事件
 */
class SelvoVexStateViewModel : ViewModel() {

    // 马匹选择事件
    private val selectionState = MutableLiveData<OnceHolder<Unit>>()

    // 当前用户是否为房主
    private val masterOnline = MutableLiveData<Boolean>(
        ChatRoomManager.isOwnerId(MasterManager.getMasterId())
    )

    // 游戏状态Flow转LiveData
    private val roomState = SelvoVexStateHolder.stateFlow.asLiveData()

    // 成员状态变更Flow转LiveData
    private val gameState = SelvoVexDataStore.memberChgFlow.asLiveData()

    /**
     * Reads the member-change flow, which SelvoVexViewModel.getMemberState also exposes.
     */
    fun getGameState(): LiveData<MemberHorseChg?> {
        return gameState
    }

    /**
     * Built on the same state flow as SelvoVexViewModel.getHorseOdds, so both report the same
     * room state.
     */
    fun getRoomState(): LiveData<MemberSelvoVexState> {
        return roomState
    }

    /**
     * Returned as mutable so the picking view and its observers share one selection value.
     */
    fun getSelectionState(): MutableLiveData<OnceHolder<Unit>> {
        return selectionState
    }

}
