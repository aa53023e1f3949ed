/*
 * Runs the pet-house area of a profile screen for one owner id by reacting to bound messages that
 * carry pet state, pet info, feed results and notices. A state message is stored in petStateInfo
 * and, when it names a pet, asks PetInfoCache to refresh that pet; a pet-info message is kept only
 * once a state is stored, then may check resources before updatePetView binds both objects to the
 * layout. The click handlers on the layout read the same two fields and return early while the
 * ones they need are still null. Animations play only for the owner and only while the view
 * lifecycle is at least CREATED.
 */
package petprofile

import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import chatroom.core.model.JoinRoom
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import common.ui.MessageHandlerList
import common.ui.Presenter
import logging.Logger2
import pet.model.PetBackNotify
import pet.model.PetFeed
import pet.model.PetInfo
import pet.model.PetSateInfo
import pet.widget.PetHouseLayout
import pet.widget.PetProfileAnimationView
import app.pet.PetActions
import app.pet.PetInfoCache
import app.pet.PetResManager
import profile.ProfileUI
import app.request.PetRequest
import app.chatroom.room.RoomEntryManager
import toast.ToastUtils

class PetHousePresenter(ui: ProfileUI, private val ownerId: Int) : Presenter<ProfileUI>(ui) {
    /**
     * Presenter.findViewById gives a plain View; this casts it to the type the caller declares.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findView(id: Int): T = findViewById(id) as T

    /**
     * These initializers run before the init block below, so the listener can use petHouseLayout
     * as soon as it is registered.
     */
    private val petHouseLayout = findView<PetHouseLayout>(R.id.pet_layout)
    private val labelContainer = findView<FrameLayout>(R.id.labelContainer)
    private val petAnimationView =
        findView<PetProfileAnimationView>(R.id.petProfileAnimationView)
    /**
     * Set by the 40320001 handler; petInfo is set by the 40320003 handler only when a state is
     * already stored.
     */
    private var petStateInfo: PetSateInfo? = null
    private var petInfo: PetInfo? = null

    init {
        petHouseLayout.setOnPetClickListener(object : PetHouseLayout.PetHouseClickListener {
            override fun onFoodClick() {
                val petInfo = petInfo ?: return
                if (profileUI.activity == null) return
                // At full vitality no feed request is sent, and the layout gets result 2, the same
                // value the 1020055 feed reply uses.
                if (petInfo.vitality >= petInfo.maxVitality) {
                    petHouseLayout.onFeedResult(2, ownerId)
                    return
                }
                PetActions.feedPet(profileUI.activity, petInfo, ownerId)
            }

            override fun onRoomClick() {
                val stateInfo = petStateInfo ?: return
                val petInfo = petInfo ?: return
                // A room id of zero or less makes this click do nothing.
                if (stateInfo.roomId > 0) {
                    val joinRoom = JoinRoom(
                        stateInfo.roomId,
                        42,
                        petInfo.petId,
                        petInfo.petName
                    )
                    RoomEntryManager.checkAndJoinRoom(
                        profileUI.activity, joinRoom
                    )
                }
            }

            override fun onPetClick() {
                val stateInfo = petStateInfo ?: return
                // Only when the current user owns the pet does the click open the diary and
                // refresh unread count and tips; other users see the info dialog instead.
                if (MasterManager.isMaster(stateInfo.ownerId.toInt())) {
                    PetActions.openPetDiaryNoCp(stateInfo.petId, stateInfo.ownerId.toInt())
                    petHouseLayout.refreshUnreadMsg()
                    petHouseLayout.showTips(stateInfo, petInfo)
                } else {
                    if (profileUI.activity == null) return
                    PetActions.showPetInfoDialog(
                        profileUI.activity, stateInfo.petId, stateInfo.ownerId.toInt(),
                        1002
                    )
                }
            }

            override fun onInteractiveClick() {
                val petinfo = petInfo ?: return
                // The config is looked up by pet type and grade; with no config nothing plays,
                // otherwise beckonWebp plays with autoRestart false.
                val root = PetResManager.getServiceConfig(petinfo.type, petinfo.gradeLevel)
                if (root != null) {
                    startPetAnimation(root.beckonWebp, ownerId, false)
                }
            }
        })
    }

    private val profileUI: ProfileUI
        get() = (container as ProfileUI)

    /**
     * A feed for a pet id other than the current pet is ignored; a match updates both vitality
     * values, shows them, and reports result 1 to the layout.
     */
    private fun updatePetFeed(petFeed: PetFeed?) {
        if (petFeed == null) return
        val petInfo = petInfo ?: return
        if (petInfo.petId == petFeed.petId) {
            petInfo.vitality = petFeed.vitalityCur
            petInfo.maxVitality = petFeed.vitalityMax
            petHouseLayout.showFoodInfo(petInfo)
            petHouseLayout.onFeedResult(1, ownerId)
        }
    }

    private fun refreshAnimation(userId: Int) {
        // A detached container, a zero id or another user's id leaves the animation alone.
        if (container == null || userId == 0 || userId != ownerId) return
        petAnimationView.postRestart()
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshAnimation(ownerId)
    }

    private fun startPetAnimation(path: String?, userId: Int, autoRestart: Boolean) {
        // The same guards as refreshAnimation, plus an empty path, stop playback before any
        // lifecycle access.
        if (container == null || TextUtils.isEmpty(path) || userId == 0 || userId != ownerId) return
        try {
            val profile = profileUI
            val lifecycleOwner = profile.viewLifecycleOwner
            // Playing below CREATED would attach to a lifecycle that is not ready, so playback is
            // skipped; any exception is logged and swallowed.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                petAnimationView.play(lifecycleOwner, path!!, autoRestart)
            }
        } catch (e: Exception) {
            Logger2.log("Failed to start pet animation")
        }
    }

    private fun updatePetView() {
        val stateInfo = petStateInfo
        val petinfo = petInfo
        if (stateInfo == null || petinfo == null) return
        // A pet belonging to someone else never makes the layout visible.
        if (petinfo.ownerId != ownerId) return
        Logger2.log("user card fragment show pet view")
        petHouseLayout.visibility = View.VISIBLE
        petHouseLayout.bindPetInfo(stateInfo, petinfo)
        if (MasterManager.isMaster(ownerId)) {
            petHouseLayout.refreshUnreadMsg()
        } else {
            petHouseLayout.hideUnreadMsg()
        }
        // The interactive button needs both grade 7 or higher and petState 0; grade 8 with
        // petState 1, for example, hides it.
        if (petinfo.gradeLevel >= 7 && stateInfo.petState == 0) {
            petHouseLayout.showInteractiveButton()
        } else {
            petHouseLayout.hideInteractiveButton()
        }
    }

    override fun collectSubPresenters(builder: MessageHandlerList): List<*> {
        return builder.bind(40320001) { msg ->
            val message = msg as Message
            // A null state ends the handler; ownerId is widened to Long to match the state's owner
            // field.
            val state = message.obj as PetSateInfo? ?: return@bind
            if (state.ownerId != ownerId.toLong()) return@bind
            // arg1 0 stores the state; any other value hides the layout and keeps the previous
            // state.
            if (message.arg1 == 0) {
                petStateInfo = state
                if (state.petId > 0) {
                    PetInfoCache.refreshPetInfo(state.petId, true)
                } else {
                    // A state with no pet clears petInfo so click handlers that need it stop
                    // working, and hides the layout.
                    petInfo = null
                    petHouseLayout.visibility = View.GONE
                }
            } else {
                petHouseLayout.visibility = View.GONE
            }
        }.bind(40320003) { msg ->
            val message = msg as Message
            val petinfo = message.obj as? PetInfo
            val stateInfo = petStateInfo
            if (petinfo == null || stateInfo == null) return@bind
            if (petinfo.ownerId == ownerId) {
                petInfo = petinfo
                // petState 2 skips the resource check and binds the view at once.
                if (stateInfo.petState != 2) {
                    PetResManager.checkResUpdate(
                        stateInfo.petType,
                        petinfo.gradeLevel
                    ) { aBoolean ->
                        if (aBoolean == true) {
                            PetResManager.downloadPetRes(petStateInfo!!.petType, petinfo.gradeLevel)
                        } else {
                            updatePetView()
                        }
                    }
                } else {
                    updatePetView()
                }
            }
        }.bind(40320002) { msg ->
            val message = msg as Message
            // Only the owner re-queries state, and only for a non-null notice.
            if (MasterManager.isMaster(ownerId) && (message.obj as PetBackNotify?) != null) {
                PetRequest.queryPetState(ownerId.toLong())
            }
        }.bind(40320011) { msg ->
            val message = msg as Message
            // arg1 0 applies the feed; 1020055 is handled like full vitality, 1020056 shows a
            // toast, and other values do nothing.
            if (message.arg1 == 0) {
                updatePetFeed(message.obj as PetFeed)
            } else if (message.arg1 == 1020055) {
                petHouseLayout.onFeedResult(2, ownerId)
            } else if (message.arg1 == 1020056) {
                ToastUtils.showResourceDefault(R.string.vst_string_pet_feed_traveling)
            }
        }.bind(40320010) {
            // Rebinds from the stored fields; updatePetView returns if either is still null.
            updatePetView()
        }.bind(40320012) { _ ->
            PetRequest.queryPetState(ownerId.toLong())
        }.bind(40320018) { msg ->
            val message = msg as Message
            // Re-queries state only when the message names this owner, as do the two handlers
            // below.
            if (ownerId == message.arg1) {
                PetRequest.queryPetState(ownerId.toLong())
            }
        }.bind(40320020) { msg ->
            val message = msg as Message
            if (message.arg1 == ownerId) {
                petHouseLayout.showTips(petStateInfo, petInfo)
            }
        }.bind(40030086) { msg ->
            val message = msg as Message
            if (message.arg1 == ownerId) {
                refreshAnimation(ownerId)
            }
        }.bindings
    }
}
