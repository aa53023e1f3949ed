/*
 * Bridges family state owned by FamilyManager and FamilyDataRepository to the UI, and turns
 * message-based invite replies into per-request LiveData. A Handler registered with MessageProxy
 * at construction receives three message codes: invite replies complete the oldest queued LiveData
 * from getExtrasLiveData, and the other codes go to FamilyManager. fetchBattleData and
 * onBattlePhaseMessage both feed a local battle-phase flow, the latter only for members. onCleared
 * drops queued requests and unregisters the handler.
 */
package family.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import api.web.HttpResult
import app.apiurl.requestTransaction
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import app.coroutine.launchOrNull
import family.model.Extras
import family.model.FamilyBattlePhaseResponse
import family.model.isMemberBoolean
import app.family.FamilyDataRepository
import app.family.FamilyManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2
import app.request.FamilyRequest

class MasterFamilyViewModel(application: Application) : AndroidViewModel(application) {
    private val familyLiveData = FamilyDataRepository.battlePhaseState.asLiveData()
    private val memberLiveData = familyFlow.map { it.isMemberBoolean() }.distinctUntilChanged()
    /**
     * Starts from a default response so observers have a value before the first fetch.
     */
    private val battlePhaseFlow =
        MutableStateFlow(FamilyBattlePhaseResponse())
    val battlePhaseLiveData = battlePhaseFlow.asLiveData()

    // Pending invite results, in the order their requests were sent
    private var pendingRequests = ArrayDeque<MutableLiveData<Extras<*>>>()
    private var messageHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Each reply is delivered to the oldest pending request. A reply with no
            // pending entry is dropped.
            if (msg.what == 40780016) {
                pendingRequests.removeFirstOrNull()?.postValue(msg.obj as Extras<*>)
            } else {
                // The other two registered codes are passed through to FamilyManager unchanged.
                FamilyManager.handleFamilyMessage(msg)
            }
        }
    }

    /**
     * Read on every access, so each use sees FamilyManager's current LiveData.
     */
    val familyFlow
        get() = FamilyManager.getFamilyLiveData()

    init {
        // The code list here must match the one in onCleared, or the handler stays registered
        // after the ViewModel is gone.
        MessageProxy.register(
            intArrayOf(
                40780009,
                40780008,
                40780016
            ), messageHandler
        )
    }


    fun getExtrasLiveData(
        familyId: Int,
        userName: String,
        fromUid: Int,
        peerName: String,
        inviterUid: Int
    ): LiveData<Extras<*>> {
        // Each call gets its own LiveData, queued before the request is sent and answered by
        // replies in the order requests were sent.
        val liveData = MutableLiveData<Extras<*>>().also { pendingRequests.addLast(it) }
        // Sent only after the LiveData is queued, so a reply cannot arrive before its queue entry
        // exists; e.g. calls A then B get the first reply on A and the second on B.
        FamilyRequest.dealFamilyInvite(familyId, userName, fromUid, peerName, inviterUid)
        return liveData
    }

    fun fetchBattleData(familyId: Int? = null) {
        val familyIdValue = familyId ?: familyFlow.value?.familyID
        if (familyIdValue == null) {
            Logger2.log("fetchBattleData familyID is null")
            return
        }
        // GlobalScope keeps the request running after the ViewModel is cleared, and a late result
        // is still written to battlePhaseFlow and the repository.
        GlobalScope.launchOrNull(context = Dispatchers.IO) {
            (requestTransaction(
                "transaction_key_query_family_battle_phase",
                retryAction = { FamilyRequest.queryFamilyBattlePhase(familyIdValue) }) ?: HttpResult(false)).run {
                if (isSuccess()) {
                    val response = getObject() as FamilyBattlePhaseResponse?
                    Dispatcher.runOnUiThread {
                        // A successful but empty payload resets the flow to a default response.
                        battlePhaseFlow.value = response
                            ?: FamilyBattlePhaseResponse()
                        response?.let {
                            FamilyDataRepository.updateBattlePhase(it, familyIdValue)
                        }
                    }
                }
            }
        }
    }


    fun onBattlePhaseMessage(message: Message?) {
        val data = message?.obj
        // Ignored for non-members or when the payload has a different type.
        if (isMember() && data is FamilyBattlePhaseResponse) {
            battlePhaseFlow.value = data
        }
    }

    fun isMember(): Boolean {
        // True only when isMember is exactly 1; a missing family or any other value is false.
        return familyFlow.value?.isMember == 1
    }

    fun setEnabled(getInMasterCont: Boolean) {
        // True loads the master family; false reloads the current one.
        if (getInMasterCont) {
            FamilyManager.loadMasterFamily()
        } else {
            FamilyManager.reloadCurrentFamily()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Queued LiveData are dropped before unregistering, so their callers never receive a
        // reply.
        pendingRequests.clear()
        MessageProxy.unregister(
            intArrayOf(
                40780009,
                40780008,
                40780016
            ), messageHandler
        )
    }
}
