/*
 * Holds the client-side state of family battles and runs the steps that find, create and join a
 * battle room, open battle boxes and turn system notices into local chat messages. The three state
 * flows are exposed as mutable so that ObvaNorCallbacks can write push updates straight into them.
 * Network steps run on GlobalScope IO coroutines through requestTransactionWithDefaults, and their
 * results switch back to the UI thread before they touch contexts or callbacks. Room entry goes
 * from createRoom to onPhaseLoaded, then to openRoom or to the create dialog.
 */
package app.obvanor

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import api.web.HttpResult
import app.context.AppContext
import app.battle.RoleType
import app.chat.message.ChatStoreRegistry
import app.chat.message.OfficialMessageHelper
import chatroom.core.model.JoinRoom
import chatroom.obvanor.model.FamilyBattleSituationChangeModel
import chatroom.obvanor.model.ObvaNorBoxOpenModel
import chatroom.obvanor.model.ObvaNorStateModel
import chatroom.obvanor.model.ObvaNorSysNotifyModel
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.extend.colorX
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import com.torvedor.smallest_width.R as SmallestWidthR
import common.widget.dialog.YWAlertDialog
import family.FamilyRequests
import family.model.FamilyBattlePhaseResponse
import family.model.FamilyBattleRoom
import family.model.FamilySimple
import app.family.FamilyDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import message.model.ObvaNorSysNotifyData
import message.model.Message
import message.model.TextData
import message.sender.MessageManager
import app.apiurl.requestTransactionWithDefaults
import app.request.FamilyBattleRequest
import app.request.FamilyRequest
import app.chatroom.room.RoomEntryManager
import toast.ToastUtils
import transaction.TransactionKeys

object ObvaNorManager {

    /**
     * Holds the latest pushed war state; it is null until the first successful push and again
     * after clearState.
     */
    private val warState = MutableStateFlow<ObvaNorStateModel?>(null)
    private val situation = MutableStateFlow<FamilyBattleSituationChangeModel?>(null)
    /**
     * Starts at NONE, and isPhaseActive treats any other role's value as active.
     */
    private var phase = MutableStateFlow(RoleType.NONE)

    fun getWarState(): MutableStateFlow<ObvaNorStateModel?> = warState
    fun getSituation(): MutableStateFlow<FamilyBattleSituationChangeModel?> = situation
    fun getPhase(): MutableStateFlow<RoleType> = phase
    fun isPhaseActive(): Boolean = phase.value.value != RoleType.NONE.value

    @JvmStatic
    fun clearState() {
        warState.value = null
        situation.value = null
    }

    fun createRoom(familyId: Int, ctx: Context, allowCreate: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            // Waits for the phase query to complete under this fixed key. A null result counts as
            // failure, and on failure nothing is shown to the user.
            val result = requestTransactionWithDefaults<HttpResult?>(
                key = "transaction_key_query_family_battle_phase_for_create_room",
                retryAction = { FamilyRequest.queryFamilyBattlePhase(familyId) }
            ) ?: HttpResult(false)
            if (result.isSuccess) {
                // If obj is null, nothing happens even on success. The switch to the UI thread
                // comes before onPhaseLoaded, which may show a dialog or enter a room.
                val phaseResponse = result.obj as FamilyBattlePhaseResponse?
                Dispatcher.runOnUiThread { phaseResponse?.let { onPhaseLoaded(familyId, ctx, it, allowCreate) } }
            }
        }
    }

    fun sendSysNotifyMessage(obvaNorSysNotifyModel: ObvaNorSysNotifyModel) {
        val family: FamilySimple? = FamilyDataRepository.currentFamily
        // Without a current family the id is 0, and that 0 is used in every own-family comparison
        // below.
        val familyId = family?.familyID ?: 0
        val message = Message()
        val seqId = OfficialMessageHelper.generateSeqId()
        // Unix time in seconds, truncated to Int.
        val now = (System.currentTimeMillis() / 1000).toInt()
        message.smsId = OfficialMessageHelper.generateSmsId()
        message.seqId = seqId
        message.userId = 10000
        message.ioType = 1
        message.leaveDT = now
        message.msgType = 102
        // Types 1 and 2 carry structured data under media types 1305 and 1306, and types 3 to 5
        // become plain text with mediaType 0. Any other type still sends the message, but with no
        // data added.
        val type = obvaNorSysNotifyModel.notifyType
        if (type == 1) {
            message.mediaType = 1305
            // A notice about our own family's application is not echoed back; the method returns
            // before anything is sent.
            if (obvaNorSysNotifyModel.applyFamilyID == familyId) return
            val data = ObvaNorSysNotifyData().apply {
                applyFamilyID = obvaNorSysNotifyModel.applyFamilyID
                applyFamilyName = obvaNorSysNotifyModel.applyFamilyName
                peerFamilyName = obvaNorSysNotifyModel.peerFamilyName
                winFamilyID = obvaNorSysNotifyModel.winFamilyID
                peerFamilyID = obvaNorSysNotifyModel.peerFamilyID
                notifyType = obvaNorSysNotifyModel.notifyType
                myFamilyID = familyId
            }
            message.addData(data)
        } else if (type == 2) {
            message.mediaType = 1306
            val data = ObvaNorSysNotifyData().apply {
                applyFamilyID = obvaNorSysNotifyModel.applyFamilyID
                applyFamilyName = obvaNorSysNotifyModel.applyFamilyName
                peerFamilyName = obvaNorSysNotifyModel.peerFamilyName
                winFamilyID = obvaNorSysNotifyModel.winFamilyID
                peerFamilyID = obvaNorSysNotifyModel.peerFamilyID
                notifyType = obvaNorSysNotifyModel.notifyType
                myFamilyID = familyId
            }
            message.addData(data)
        } else if (type != 3) {
            if (type != 4) {
                if (type == 5) {
                    message.mediaType = 0
                    val text = AppContext.getFormattedString(
                        R.string.vst_string_family_war_sys_notify_refuse_sender,
                        obvaNorSysNotifyModel.peerFamilyName
                    )
                    message.addData(TextData(text))
                }
            } else {
                message.mediaType = 0
                // Picks the opponent's name: the peer if we applied, otherwise the applicant.
                // Example: familyId 7, applyFamilyID 7 and winFamilyID 9 put the peer family's
                // name into the fail string.
                val peerFamily = if (obvaNorSysNotifyModel.applyFamilyID == familyId) {
                    obvaNorSysNotifyModel.peerFamilyName
                } else {
                    obvaNorSysNotifyModel.applyFamilyName
                }
                val text = if (obvaNorSysNotifyModel.winFamilyID == familyId) {
                    TextData(
                        AppContext.getFormattedString(
                            R.string.vst_string_family_war_sys_notify_win,
                            peerFamily
                        )
                    )
                } else {
                    TextData(
                        AppContext.getFormattedString(
                            R.string.vst_string_family_war_sys_notify_fail,
                            peerFamily
                        )
                    )
                }
                message.addData(text)
            }
        } else {
            message.mediaType = 0
            // Chooses the opponent the same way as type 4 and uses the start string in both cases.
            val text = if (obvaNorSysNotifyModel.applyFamilyID == familyId) {
                TextData(
                    AppContext.getFormattedString(
                        R.string.vst_string_family_war_sys_notify_start,
                        obvaNorSysNotifyModel.peerFamilyName
                    )
                )
            } else {
                TextData(
                    AppContext.getFormattedString(
                        R.string.vst_string_family_war_sys_notify_start,
                        obvaNorSysNotifyModel.applyFamilyName
                    )
                )
            }
            message.addData(text)
        }
        // The state is set only when a chat store exists for the sender id; otherwise the message
        // keeps its default state.
        if (ChatStoreRegistry.hasStore(message.userId)) {
            message.state = if (message.mediaType == 1 || message.mediaType == 31) 6 else 4
        }
        // Sends the message, then posts event 40070001 with the sender id through MessageProxy.
        MessageManager.getInstance().sendMessage(message)
        MessageProxy.sendMessage(40070001, message.userId)
    }

    fun onPhaseLoaded(
        familyId: Int,
        ctx: Context,
        data: FamilyBattlePhaseResponse,
        allowCreate: Boolean,
    ) {
        // An existing room needs both a positive id and a nonzero phase. For example, roomID 0
        // with phase 2 and allowCreate false ends in the toast.
        if (data.roomID > 0 && data.phase != 0) {
            openRoom(data.roomID, ctx, familyId, false)
        } else if (allowCreate) {
            showCreateRoomDialog(ctx, familyId)
        } else {
            ToastUtils.showResourceDefault(R.string.vst_string_family_battle_none_room)
        }
    }

    fun openRoom(roomId: Int, context: Context, familyId: Int, isCreate: Boolean) {
        // Contexts that are not an Activity return without entering a room.
        if (context !is Activity) return
        val joinRoom = JoinRoom(roomId, 59, familyId)
        joinRoom.roomType = 0
        // The create flag is true only when this is reached from the create dialog.
        joinRoom.setmCreateObvaNorRoom(isCreate)
        RoomEntryManager.enterRoomDirectly(context, joinRoom)
    }

    private fun showCreateRoomDialog(context: Context, familyId: Int) {
        // The dialog is shown only from a FragmentActivity; any other context returns with nothing
        // shown.
        if (context !is FragmentActivity) return
        // The cancel handler is empty, so only the confirm button queries the battle room.
        val dialog = YWAlertDialog.Builder()
            .setMessageRes(R.string.vst_string_family_battle_create_room_msg)
            .setPaddingHorizontal(context.dimensPo(SmallestWidthR.dimen.m))
            .setMessageTextColor(context.colorX(R.color.v5_font_level_1_color))
            .setPositiveButton(R.string.vst_string_common_ok) { _: View?, _: Boolean ->
                FamilyRequests.queryBattleRoom(familyId) { result ->
                    val room = result.obj as FamilyBattleRoom?
                    if (room != null && room.isValidRoom) {
                        // The room is opened as newly created only when the queried room is
                        // non-null and valid; otherwise confirming does nothing more.
                        openRoom(room.roomID, context, familyId, true)
                    }
                }
            }
            .setNegativeButton(R.string.common_cancel) { _: View?, _: Boolean -> }
            .create(true)
        dialog.show(context, "onCreateRoom")
    }

    fun openBox(
        userName: String,
        boxType: Int,
        battleId: Long,
        callback: ((ObvaNorBoxOpenModel?) -> Unit)?,
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // This key must equal the one ObvaNorCallbacks.onBoxOpened builds from the model's
            // battle id, or the waiting request is never completed.
            val key = TransactionKeys.getOpenBox(battleId)
            // ObvaNorCallbacks.onBoxOpened completes this request. Only a success delivers the
            // model to the caller on the UI thread, and a failure never invokes the callback.
            val result = requestTransactionWithDefaults<HttpResult?>(
                key = key,
                retryAction = { FamilyBattleRequest.openBattleBox(userName, boxType, battleId) }
            ) ?: HttpResult(false)
            if (result.isSuccess) {
                val boxOpenModel = result.obj as ObvaNorBoxOpenModel?
                Dispatcher.runOnUiThread { callback?.invoke(boxOpenModel) }
            }
        }
    }
}
