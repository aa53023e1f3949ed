/*
 * Turns the pet messages bound in createItems into one-shot LiveData events for the couple house
 * pet view. A state message is checked against coupleBean and stored in petSateInfo. If it has a
 * positive pet id, an asynchronous PetInfoCache lookup follows; its result fills petInfo and then
 * starts a PetResManager resource check. Other messages re-query the pet state for the current
 * couple, forward feed data or raise the gone signal. petPairData is published only when both
 * petSateInfo and petInfo are present.
 */
package couple.cphouse.house.pet

import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.ui.MessageHandlerList
import couple.cphouse.base.CpHouseBaseViewModel
import couple.model.QueryCoupleBean
import app.events2.OnceHolder
import pet.model.PetBackNotify
import pet.model.PetFeed
import pet.model.PetInfo
import pet.model.PetSateInfo
import app.pet.PetInfoCache
import app.pet.PetResManager
import app.request.PetRequest

class CpHousePetViewModel : CpHouseBaseViewModel() {

    /**
     * Each emission wraps its payload in a new OnceHolder, so a repeated value still reaches
     * observers as a separate event.
     */
    private val _petPairData = MutableLiveData<OnceHolder<Pair<PetSateInfo, PetInfo>>>()
    private val _feedData = MutableLiveData<OnceHolder<Pair<Int, PetFeed>>>()
    private val _emptyData = MutableLiveData<OnceHolder<Boolean>>()
    private val _coupleErrorData = MutableLiveData<OnceHolder<Boolean>>()
    private val _petGoneData = MutableLiveData<OnceHolder<Boolean>>()

    val petPairData: LiveData<OnceHolder<Pair<PetSateInfo, PetInfo>>> get() = _petPairData
    val feedData: LiveData<OnceHolder<Pair<Int, PetFeed>>> get() = _feedData
    val emptyData: LiveData<OnceHolder<Boolean>> get() = _emptyData
    val coupleErrorData: LiveData<OnceHolder<Boolean>> get() = _coupleErrorData
    val petGoneData: LiveData<OnceHolder<Boolean>> get() = _petGoneData

    /** Must be set before state messages arrive, or handlePetState reports a couple error. */
    var coupleBean: QueryCoupleBean? = null
    /**
     * Written only by handlePetState, after the couple, owner and arg1 checks pass; publishPetInfo
     * reads it.
     */
    var petSateInfo: PetSateInfo? = null
        private set
    /**
     * Set only in onPetInfoLoaded, when the cache lookup yields a non-null value.
     */
    var petInfo: PetInfo? = null
        private set

    /**
     * Maps each message id to a handler; the handlers that cast their argument to Message throw
     * ClassCastException if they are given anything else.
     */
    override fun createItems(builder: MessageHandlerList) = builder
        .bind(40320020) { handleStateChange(it as Message) }
        .bind(40320011) { handleFeed(it as Message) }
        .bind(40320001) { handlePetState(it as Message) }
        .bind(40320010) { onGoneMessageHandled() }
        .bind(40320012) { requestCoupleRefresh() }
        .bind(40320018) { handleEnergy(it as Message) }
        .bind(40320002) { handleBackNotify(it as Message) }
        .bindings

    /**
     * Sends a pet state query for the given id and changes no local state.
     */
    fun sendCoupleRequest(requestId: Long) {
        PetRequest.queryPetState(requestId)
    }

    /**
     * Re-queries only when a couple is known, houseConfig.jumpType equals 1 and the notification's
     * reason type is 0; every other case is ignored.
     */
    private fun handleBackNotify(msg: Message) {
        val couple = coupleBean ?: return
        if (houseConfig.jumpType != 1) return
        val notify = msg.obj as PetBackNotify
        if (notify.mReasonType == 0) {
            PetRequest.queryPetState(couple.coupleID)
        }
    }

    /**
     * Public, so feed results can also be pushed directly; it emits a pair of pet id and feed.
     */
    fun publishFeed(petId: Int, feed: PetFeed) {
        _feedData.value = OnceHolder(Pair(petId, feed))
    }

    /**
     * arg1 carries the pet id and obj the PetFeed.
     */
    private fun handleFeed(msg: Message) {
        val petId = msg.arg1
        val feed = msg.obj as PetFeed
        publishFeed(petId, feed)
    }

    /**
     * The checks run in order: missing couple, owner mismatch, then non-zero arg1. A rejected
     * message leaves petSateInfo unchanged; for example, arg1 = 3 shows the empty state and keeps
     * the previous petSateInfo.
     */
    private fun handlePetState(msg: Message) {
        val stateInfo = msg.obj as PetSateInfo
        val couple = coupleBean
        if (couple == null) {
            showCoupleError()
            return
        }

        if (stateInfo.ownerId != couple.coupleID) {
            showCoupleError()
            return
        }

        if (msg.arg1 != 0) {
            showEmpty()
            return
        }

        petSateInfo = stateInfo
        // A petId of 0 or below shows the empty state, and no lookup starts.
        if (stateInfo.petId > 0) {
            showCoupleError()
            PetInfoCache.fetchPetInfo(stateInfo.petId, true) { info ->
                onPetInfoLoaded(stateInfo, info)
            }
        } else {
            showEmpty()
        }
    }

    /**
     * Re-queries the couple's pet state when arg1 equals houseConfig.userId; nothing happens if
     * coupleBean is unset.
     */
    private fun handleEnergy(msg: Message) {
        val coupleId = msg.arg1
        val couple = coupleBean ?: return
        if (houseConfig.userId == coupleId) {
            PetRequest.queryPetState(couple.coupleID)
        }
    }

    /**
     * Republishes the stored state and info pair when arg1 matches houseConfig.userId, without
     * sending a new request.
     */
    private fun handleStateChange(msg: Message) {
        val coupleId = msg.arg1
        if (houseConfig.userId == coupleId) {
            publishPetInfo()
        }
    }

    /**
     * Called back from PetInfoCache; a null result is dropped and petInfo keeps its old value. A
     * petState of 2 raises the gone signal and skips the resource check.
     */
    private fun onPetInfoLoaded(stateInfo: PetSateInfo, info: PetInfo?) {
        val resolved = info ?: return
        petInfo = resolved

        if (stateInfo.petState == 2) {
            showPetGone()
            return
        }

        // The callback value is cast to Boolean, so the checker must report a Boolean.
        PetResManager.checkResUpdate(stateInfo.petType, resolved.gradeLevel) { needsUpdate ->
            onGradeChecked(stateInfo, resolved, needsUpdate as Boolean)
        }
    }

    /**
     * If resources need updating, they are downloaded for the pet type and grade level; otherwise
     * the gone signal is raised.
     */
    private fun onGradeChecked(stateInfo: PetSateInfo, info: PetInfo, needsUpdate: Boolean) {
        if (needsUpdate) {
            PetResManager.downloadPetRes(stateInfo.petType, info.gradeLevel)
        } else {
            showPetGone()
        }
    }

    private fun onGoneMessageHandled() {
        showPetGone()
    }

    private fun requestCoupleRefresh() {
        val couple = coupleBean ?: return
        PetRequest.queryPetState(couple.coupleID)
    }

    private fun showEmpty() {
        _emptyData.value = OnceHolder(true)
    }

    private fun showPetGone() {
        _petGoneData.value = OnceHolder(true)
    }

    private fun showCoupleError() {
        _coupleErrorData.value = OnceHolder(true)
    }

    /**
     * Emits nothing unless both petSateInfo and petInfo are set.
     */
    private fun publishPetInfo() {
        val state = petSateInfo
        val info = petInfo
        if (state != null && info != null) {
            _petPairData.value = OnceHolder(Pair(state, info))
        }
    }


}
