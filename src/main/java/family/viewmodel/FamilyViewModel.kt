/*
 * Holds one screen's view of the current family as a StateFlow and derives LiveData from it: a
 * membership flag, a triple combined with two repository flows, and battle-phase and generic
 * request results. fetchFamilyData and fetchBattleData run their requests on the IO dispatcher and
 * write results back on the UI thread, so observers only see state changes there. onMessage is the
 * entry point for pushed messages: some codes trigger a refetch, one replaces the battle phase
 * directly, and one goes through a combat-point comparison first. Both fetches fall back to the
 * cached family's ID, so until a family is loaded or an ID is passed they only log and return.
 */
package family.viewmodel

import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import cn.velmeria.common.torvedor.thread.Dispatcher
import app.coroutine.launchOrNull
import family.FamilyRequests
import family.model.Family
import family.model.FamilyBattlePhaseResponse
import family.model.FamilyCombatPointNotify
import family.model.isMemberBoolean
import app.family.FamilyDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.Logger2
import app.request.FamilyRequest

class FamilyViewModel : ViewModel() {
    val familyState = MutableStateFlow<Family?>(null)
    val familyLiveData: LiveData<Family?> = familyState.asLiveData()
    /**
     * A null family counts as not a member; Eagerly starts collection at construction, and
     * distinctUntilChanged means only real flips reach the collector in init.
     */
    private val memberState =
        familyState.map { it != null && it.isMemberBoolean() }.distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Seeded at construction, when familyState is still null, so it starts false and is then kept
     * in step by the collector in init.
     */
    val memberLiveData = MutableLiveData(memberState.value)
    /**
     * combine emits only after each of the three sources has emitted once, then emits a new Triple
     * whenever any of them changes.
     */
    val applyStateLiveData = combine(
        FamilyDataRepository.familyFlow,
        FamilyDataRepository.pendingFamily,
        familyState
    ) { isMember, applyState, family ->
        Triple(isMember, applyState, family)
    }.asLiveData()
    /**
     * Starts from a default response so observers get a value before any fetch completes.
     */
    private val battlePhaseFlow =
        MutableStateFlow(FamilyBattlePhaseResponse())
    val battlePhaseLiveData = battlePhaseFlow.asLiveData()
    /**
     * Holds the raw payload of the last successful submitAction; it stays null until then.
     */
    val resultLiveData = MutableLiveData<Any?>(null)

    init {
        viewModelScope.launchOrNull {
            memberState.collect {
                // postValue may coalesce quick successive flips, so observers are only guaranteed
                // the latest value.
                memberLiveData.postValue(it)
            }
        }
    }


    fun getFamily() = familyState.value

    fun isMember() = familyState.value?.isMemberBoolean() ?: false

    // Reloads the family only when the notified combat points differ from the cached ones
    private fun onCombatPointNotify(notify: FamilyCombatPointNotify) {
        // Ignored when nothing is cached or the IDs differ; e.g. cached combatPoints 100 and
        // notified 120 triggers a refetch, while equal totals and weekly points do nothing.
        familyState.value?.let {
            if (notify.familyID == getFamily()?.familyID) {
                if (it.combatPoints != notify.familyCombatPoint || it.weekCombatPoints != notify.weekCombatPoints) {
                    fetchFamilyData()
                }
            }
        }
    }

    fun fetchBattleData(familyId: Int? = null) {
        // An explicit ID takes priority over the cached family's ID.
        val familyIdValue = familyId ?: getFamily()?.familyID
        if (familyIdValue == null) {
            Logger2.log("fetchBattleData familyID is null")
            return
        }
        viewModelScope.launchOrNull(context = Dispatchers.IO) {
            (requestTransaction(
                "transaction_key_query_family_battle_phase",
                retryAction = { FamilyRequest.queryFamilyBattlePhase(familyIdValue) }) ?: HttpResult(false)).run {
                if (isSuccess()) {
                    val response = getObject() as FamilyBattlePhaseResponse?
                    Dispatcher.runOnUiThread {
                        // A successful but empty payload resets the flow to a default response.
                        battlePhaseFlow.value = response ?: FamilyBattlePhaseResponse()
                        response?.let {
                            FamilyDataRepository.updateBattlePhase(it, familyIdValue)
                        }
                    }
                }
            }
        }
    }

    fun fetchFamilyData(familyId: Int? = null, onResult: ((Family?) -> Unit)? = null) {
        val familyIdValue = familyId ?: getFamily()?.familyID
        if (familyIdValue == null) {
            Logger2.log("fetchFamilyData familyID is null")
            return
        }
        viewModelScope.launchOrNull(context = Dispatchers.IO) {
            (requestTransaction(
                FamilyRequests.getFamilyDetailInfoKey(familyIdValue),
                retryAction = { FamilyRequest.getFamilyDetailInfo(familyIdValue) }) ?: HttpResult(false)).run {
                if (isSuccess()) {
                    val family = getObject() as Family?
                    Dispatcher.runOnUiThread {
                        // A successful null payload clears the family, which also flips the
                        // membership flag to false.
                        familyState.value = family
                        // Called only on success and after the state is updated; never called on
                        // failure or when no ID is available.
                        onResult?.invoke(family)
                    }
                }
            }
        }
    }

    fun submitAction(value: Int) {
        // The transaction key does not depend on value; only the retried request receives it.
        viewModelScope.launchOrNull(context = Dispatchers.Main) {
            (requestTransaction(FamilyRequests.queryFamilyHonorWallKey(),
                retryAction = { FamilyRequest.queryFamilyHonorWall(value) }) ?: HttpResult(false)).run {
                if (isSuccess()) {
                    resultLiveData.postValue(getObject())
                }
            }
        }
    }

    fun onMessage(message: Message?) {
        when (message?.what) {
            // These codes carry no payload used here; each simply reloads the cached family, which
            // is a no-op if none is loaded.
            40780002, 40090008, 40780015, 40780018, 40780004 -> {
                fetchFamilyData()
            }

            40820002 -> {
                // Applied only while the cached family reports membership and the payload has the
                // expected type.
                if (isMember() && message.obj is FamilyBattlePhaseResponse) {
                    battlePhaseFlow.value = message.obj as FamilyBattlePhaseResponse
                }
            }

            40780014 -> {
                if (message.obj is FamilyCombatPointNotify) {
                    onCombatPointNotify(message.obj as FamilyCombatPointNotify)
                }
            }
        }
    }

}
