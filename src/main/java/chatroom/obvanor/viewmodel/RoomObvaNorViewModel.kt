/*
 * Exposes the current war state and situation as LiveData and maps the latest state to a war
 * status and to the current user's role. Both mappings use the family id read once from
 * FamilyDataRepository when the model is created.
 */
package chatroom.obvanor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.battle.FireState
import app.battle.RoleType
import app.family.FamilyDataRepository
import app.obvanor.ObvaNorManager

class RoomObvaNorViewModel : ViewModel() {
    val familyId = FamilyDataRepository.currentFamily?.familyID
    val stateFlow = ObvaNorManager.getWarState()
    val stateLiveData = stateFlow.asLiveData()
    private val phaseFlow = ObvaNorManager.getSituation()
    val phaseLiveData = phaseFlow.asLiveData()
    /**
     * Reads the flow's current value, so each call reflects the latest state; a null state maps to
     * NONE in both getters.
     */
    private val state get() = stateFlow.value
    var selectedFamilyId = 0

    fun getWarStatus(): FireState {
        return state?.let {
            if (it.phase == 0) {
                FireState.NONE
            } else if (it.phase == 1) {
                FireState.READY
            } else {
                FireState.FIRE
            }
        } ?: FireState.NONE
    }

    fun getUserState(): RoleType {
        return state?.let { state ->
            if (state.phase == 0) {
                RoleType.NONE
            } else {
                // Example: own family 7, attacker 7 and peer 9 gives ATTACK, while own family 5
                // gives VIEWER; with no family or id 0 the user is a VIEWER whenever the phase is
                // not 0.
                if (familyId == null || familyId == 0 || (state.familyID != familyId && state.peerFamilyID != familyId)) {
                    RoleType.VIEWER
                } else if (state.familyID == familyId) {
                    RoleType.ATTACK
                } else {
                    RoleType.DEFENSE
                }
            }
        } ?: RoleType.NONE

    }

    fun isSelfFamily(): Boolean {
        return familyId?.let { selectedFamilyId == it } ?: false
    }
}
