package chatroom.roulette.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import chatroom.roulette.RouletteStateViewModel
import app.chatroom.room.ChatRoomManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import common.architecture.viewmanager.ViewModelManager
import kotlinx.coroutines.flow.map

/**
 * ViewModelManager for roulette use-case visibility.
 * Exposes:
 *  - filteredLiveData: true only when the underlying state is false and the current user passes the room check
 *  - stateLiveData: the underlying roulette state
 */
class RouletteUseCaseVisibleViewModelManager internal constructor(viewModelProvider: ViewModelProvider) :
    ViewModelManager(viewModelProvider) {

    private val stateViewModel: RouletteStateViewModel by lazy {
        viewModelProvider.get(RouletteStateViewModel::class.java)
    }

    /**
     * This initializer reads stateViewModel, so the lazy provider lookup runs during construction.
     */
    private val visibleFlow = stateViewModel.mappedState

    private val filteredFlow = visibleFlow.map {
        // Ownership is checked only when the state emits. A change of owner alone does not emit
        // again.
        val isRoomOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId())
        // This is true only while the state is false and the current user owns the room.
        !it && isRoomOwner
    }

    val filteredLiveData: LiveData<Boolean> = filteredFlow.asLiveData()

    // Underlying visible flow (no owner filtering)
    private val stateFlow = visibleFlow

    val stateLiveData: LiveData<Boolean> = stateFlow.asLiveData()
}
