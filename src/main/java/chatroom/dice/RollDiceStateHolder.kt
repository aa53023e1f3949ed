package chatroom.dice

import chatroom.rolldice.model.RollDiceStateResult
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The room's dice state as the server last sent it: the full state and its step (0 no game,
 * 1 betting opens, 2 betting, 3 rolling), and whether the dice dialog is open.
 */
class RollDiceStateHolder {

    val stateLiveData = MutableStateFlow(emptyState())

    val stepLiveData = MutableStateFlow(0)

    val dialogOpen = MutableStateFlow(false)

    fun clear() {
        stateLiveData.value = emptyState()
        stepLiveData.value = 0
        dialogOpen.value = false
    }

    companion object {
        @JvmStatic
        fun emptyState() = RollDiceStateResult(0, 0, 0, 0, ArrayList(), 0L)
    }
}
