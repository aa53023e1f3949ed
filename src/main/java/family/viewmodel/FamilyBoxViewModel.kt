/*
 * Fetches a family's box progress, open records, honor box state and box-opening results on the IO
 * dispatcher. Each successful result is written into a shared repository flow or the local
 * selectedBoxState, and the screen reads it back as LiveData. The box, progress, reward and honor
 * LiveData wrap repository flows, so every holder of those repositories sees the same values. A
 * failed or null request writes nothing, and the previous value stays.
 */
package family.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.family.FamilyBoxRepository
import app.family.FamilyHonorBoxRepository
import app.request.FamilyRequest
import family.FamilyRequests
import family.model.BoxOpenList
import family.model.BoxOpenResult
import family.model.FamilyBoxProgressBean
import family.model.FamilyHonorBoxBean
import family.model.FamilyBoxOpenRecord
import family.model.FamilyBoxResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class FamilyBoxViewModel : ViewModel() {

    /**
     * boxResultLive reads FamilyBoxRepository.boxes, which no method here writes. loadBox feeds
     * boxOpenListLive and loadOpenRecord feeds openRecordLive.
     */
    val boxResultLive = FamilyBoxRepository.boxes.asLiveData()
    val boxOpenListLive = FamilyBoxRepository.progress.asLiveData()
    val openRecordLive = FamilyBoxRepository.rewards.asLiveData()

    val selectedBoxState = MutableStateFlow<BoxOpenResult?>(null)
    val selectedBoxLive = selectedBoxState.asLiveData()

    val openResultLive = MutableLiveData<List<FamilyBoxProgressBean>?>()

    val extraLive = FamilyHonorBoxRepository.honorBoxState.asLiveData()
    val boxResult: FamilyBoxResult? get() = boxResultLive.value
    /**
     * Gives one entry per box, with null where the box or its points are null. The whole value is
     * null while there is no box result.
     */
    val weekCombatPoints: List<Int?>? get() = boxResult?.box_list?.map { it?.weekCombatPoints }
    /**
     * These getters read LiveData.value. A LiveData built with asLiveData gets that value only
     * while it has an active observer collecting the flow, so the getters return null until
     * something observes it.
     */
    val boxOpenList: BoxOpenList? get() = boxOpenListLive.value as BoxOpenList?
    val openRecord: FamilyBoxOpenRecord? get() = openRecordLive.value as FamilyBoxOpenRecord?
    fun loadBox(familyID: Int) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val result = requestTransaction(FamilyRequests.getMyFamilyBoxOpenListKey()) {
                FamilyRequest.getMyFamilyBoxOpenList(familyID)
            } ?: HttpResult(false)
            if (result.isSuccess) {
                FamilyBoxRepository.progress.value = result.`object` as BoxOpenList?
            }
        }

        // The open-record request starts as soon as the list request is launched, not after it
        // finishes, so the two can complete in either order.
        loadOpenRecord(familyID);
    }

    fun loadOpenRecord(familyID: Int) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val result = requestTransaction(FamilyRequests.getMyFamilyBoxOpenRecordKey()) {
                FamilyRequest.getFamilyBoxOpenRecord(familyID)
            } ?: HttpResult(false)
            if (result.isSuccess) {
                FamilyBoxRepository.rewards.value = result.`object` as FamilyBoxOpenRecord?
            }
        }

    }

    fun loadOpenList(familyID: Int) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            val result =
                requestTransaction(FamilyRequests.getQueryFamilyHonorBoxKey()) {
                    FamilyRequest.queryFamilyHonorBox(familyID)
                } ?: HttpResult(false)
            if (result.isSuccess) {
                FamilyHonorBoxRepository.honorBoxState.value =
                    result.`object` as FamilyHonorBoxBean?
            }
        }
    }

    fun openBox(familyID: Int, userName: String, boxID: Int) {
        launchOrNull(viewModelScope, Dispatchers.IO) {
            // Unlike the other requests here, this transaction key is built from familyID.
            val result = requestTransaction(key = FamilyRequests.openFamilyBoxKey(familyID)) {
                FamilyRequest.openFamilyBox(familyID, userName, boxID)
            } ?: HttpResult(false)
            if (result.isSuccess) {
                selectedBoxState.value = result.`object` as BoxOpenResult?
            }
        }

    }

    fun observeState(familyID: Int, listener: Function1<Any?, Unit>) {
        FamilyHonorBoxRepository.openHonorBox(familyID, listener)
    }
}
