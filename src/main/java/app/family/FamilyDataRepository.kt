/*
 * Holds the current user's family, a pending family and the battle phase in state flows. load
 * requests the master's family info off the main thread. On success it switches to the UI thread,
 * where applyFamilySimple stores the family, or null if it is not valid. familyLiveData and
 * familyFlow are derived from familySimpleState. clear resets every flow and also empties
 * FamilyFriendRepository.
 */
package app.family

import kotlinx.coroutines.flow.distinctUntilChanged

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.coroutine.launchOrNull
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.request.FamilyRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import family.FamilyRequests
import family.model.FamilyBattlePhaseResponse
import family.model.FamilySimple
import family.model.isValid
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import logging.Logger2
import toast.ToastUtils

object FamilyDataRepository {

    val familySimpleState: MutableStateFlow<FamilySimple?> = MutableStateFlow(null)
    val familyLiveData: LiveData<FamilySimple?> = familySimpleState.asLiveData()
    /**
     * Emits only when validity flips, so replacing one valid family with another valid one
     * produces no new value.
     */
    val familyFlow : Flow<Boolean> = familySimpleState.map { item -> item?.isValid() == true }.distinctUntilChanged()
    /**
     * This is never null, because battlePhaseState starts with a default response and clear resets
     * it to one.
     */
    val battlePhase : FamilyBattlePhaseResponse
        get() = battlePhaseState.value
    val pendingFamily: MutableStateFlow<FamilySimple?> = MutableStateFlow(null)
    val battlePhaseState : MutableStateFlow<FamilyBattlePhaseResponse> = MutableStateFlow(FamilyBattlePhaseResponse())

    fun clear(){
        Logger2.info("FamilyDataRepository","clear data")
        familySimpleState.value = null
        pendingFamily.value = null
        battlePhaseState.value = FamilyBattlePhaseResponse()
        FamilyFriendRepository.clearAll()
    }

    val currentFamily: FamilySimple?
        get() = familySimpleState.value

    fun load(callback: ((FamilySimple?) -> Unit)? = null) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            // The id is captured once, so the key and every retry target the same user even if the
            // master changes mid-request.
            val masterIdSnapshot = MasterManager.getMasterId()
            val k = requestTransaction(
                FamilyRequests.getUserFamilyInfoKey(masterIdSnapshot),
                retryAction = { FamilyRequest.getUserFamilyInfo(masterIdSnapshot) })
                ?: HttpResult(false)
            if (k.isSuccess) {
                val simple = k.`object` as FamilySimple?
                Dispatcher.runOnUiThread { applyFamilySimple(simple, callback) }
            }
        }
    }

    private fun applyFamilySimple(simple: FamilySimple?, callback: ((FamilySimple?) -> Unit)?) {
        // An invalid family is stored as null, so familyFlow reports false and currentFamily
        // returns null.
        if (simple?.isValid() == true) {
            familySimpleState.value = simple
        } else {
            familySimpleState.value = null
        }
        // The callback receives the stored value rather than the raw response, so an invalid
        // family arrives as null.
        callback?.invoke(currentFamily)
    }

    fun updateBattlePhase(data : FamilyBattlePhaseResponse, familyId: Int?){
        // A null familyId skips the check and always applies. A non-null id applies only when it
        // matches the current family, and is dropped when there is no current family.
        if (familyId != null && !isCurrentFamily(familyId)) return
        battlePhaseState.value = data
    }

    fun requestBattlePhase(){
        FamilyRequest.queryApplyFamilyState()
    }

    fun checkBattleOperable() : Boolean{
        // An isPhaseNone phase permits operations; any other phase shows the toast and returns
        // false.
        val operable = battlePhase.isPhaseNone
        if(!operable){
            ToastUtils.showResourceDefault(R.string.vst_string_family_battle_cannot_operation)
        }
        return operable
    }

    fun isCurrentFamily(familyId : Int) : Boolean{
        // Returns false for every id while no family is loaded.
        return currentFamily?.familyID == familyId
    }
}
