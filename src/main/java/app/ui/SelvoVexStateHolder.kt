/*
 * Holds the latest horse-race member state in a StateFlow, and stepFlow emits its step only when
 * the step changes. updateState stores a copy whose configData is sorted by horseId, and it sets
 * SelvoVexDataStore.runningFlow to false whenever the new step is not 4.
 */
package app.ui

import kotlinx.coroutines.flow.distinctUntilChanged

import chatroom.selvovex.model.HorseConfigData
import chatroom.selvovex.model.MemberSelvoVexState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * 赛马 状态 Holder
 */
object SelvoVexStateHolder {

    val stateFlow = MutableStateFlow(MemberSelvoVexState())

    val stepFlow = stateFlow.map { it.step }.distinctUntilChanged()

    fun updateState(result: MemberSelvoVexState?) {
        // A null state is ignored, keeping the previous state.
        if (result == null) return
        val sortedList = result.configData.sortedWith(HorseIdComparator())
        val newState = result.copy(configData = sortedList)
        stateFlow.value = newState
        // 阶段不为 4 -> 关闭跑赛状态
        if (newState.step != 4) {
            SelvoVexDataStore.runningFlow.value = false
        }
    }

    private class HorseIdComparator : Comparator<HorseConfigData> {
        override fun compare(a: HorseConfigData, b: HorseConfigData): Int {
            return compareValues(a.horseId, b.horseId)
        }
    }
}
