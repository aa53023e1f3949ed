/*
 * Drives the ObvaNor icon in a room screen. On construction it finds the icon view, wires its
 * click handler, and observes two LiveData streams from a RoomObvaNorViewModel scoped to the room
 * UI's view lifecycle. A state update writes the user state into ObvaNorManager's phase, keeps a
 * positive family id on the view model, and restarts the icon's countdown. A battle update moves
 * the icon's guideline. A click opens at most one ObvaNorDialog, which the dialog field tracks
 * until it is dismissed.
 */
package app.room.ui

import android.content.DialogInterface
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import chatroom.core.BaseRoomUI
import chatroom.core.RoomUI
import chatroom.obvanor.dialog.ObvaNorDialog
import chatroom.obvanor.model.FamilyBattleSituationChangeModel
import chatroom.obvanor.model.ObvaNorStateModel
import chatroom.obvanor.viewmodel.RoomObvaNorViewModel
import chatroom.obvanor.widget.ObvaNorRoomIconView
import cn.velmeria.pengpeng.R
import common.ui.Presenter
import app.obvanor.ObvaNorManager
import app.chatroom.room.GiftQueue
import app.ui.util2.DensityUtils

class ObvaNorIconPresenter(pc: BaseRoomUI<*, *>) : Presenter<BaseRoomUI<*, *>>(pc) {
    private val roomUi: BaseRoomUI<*, *> = pc
    private var iconView: ObvaNorRoomIconView? = null
    private var dialog: ObvaNorDialog? = null

    /**
     * The view model is created lazily on first access, which happens inside init through
     * observeViewModel.
     */
    private val viewModelLazy by lazy { createViewModel() }

    /**
     * bindIconView runs first, so observer callbacks find iconView already resolved.
     */
    init {
        bindIconView()
        observeViewModel()
    }

    private fun createViewModel() = roomUi.getViewModel(RoomObvaNorViewModel::class.java)

    fun getViewModel(): RoomObvaNorViewModel {
        return viewModelLazy
    }

    private fun observeViewModel() {
        // Tying both observers to viewLifecycleOwner stops delivery once the room's view is
        // destroyed.
        getViewModel().stateLiveData.observe(roomUi.viewLifecycleOwner) { obvaNorModel: ObvaNorStateModel? ->
            onObvaNorStateChanged(obvaNorModel)
        }
        getViewModel().phaseLiveData.observe(roomUi.viewLifecycleOwner) { battleModel: FamilyBattleSituationChangeModel? ->
            onBattleSituationChanged(battleModel)
        }
    }

    private fun onObvaNorStateChanged(obvaNorModel: ObvaNorStateModel?) {
        // The phase is written on every state update, including a null model.
        ObvaNorManager.getPhase().value = getViewModel().getUserState()
        // Only a positive family id replaces selectedFamilyId. A null model or an id of 0 keeps
        // the previous selection.
        if (obvaNorModel != null && obvaNorModel.currentFamilyID > 0) {
            getViewModel().selectedFamilyId = obvaNorModel.currentFamilyID
        }
        updateIconState(obvaNorModel)
    }

    private fun onBattleSituationChanged(battleModel: FamilyBattleSituationChangeModel?) {
        // A null battle model is ignored. Both scores are passed to the view as floats.
        battleModel?.let { iconView?.setGuidelinePosition(battleModel.battleScore.toFloat(), battleModel.peerBattleScore.toFloat()) }
    }

    fun bindIconView() {
        // The nullable cast lets a layout without this view leave iconView null, so every later
        // icon update is skipped.
        iconView = findViewById(R.id.room_family_war_iv) as ObvaNorRoomIconView?
        iconView?.setOnClickListener(::onIconClicked)
    }

    private fun onIconClicked(view: View) {
        showObvaNorDialog()
    }

    private fun showObvaNorDialog() {
        // Returns when no icon is bound or the activity is finishing or destroyed.
        val activity = iconView?.context as FragmentActivity? ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // This guard stops repeated taps from stacking dialogs. The dismiss listener resets it so
        // the next click can open a new one.
        if (dialog == null) {
            dialog = ObvaNorDialog().apply {
                uiFragment = roomUi as RoomUI
                show((iconView?.context as FragmentActivity), "obvaNorDialog")
                this.setOnDismissListener(::clearDialogOnDismiss)
            }
        }

    }

    private fun clearDialogOnDismiss(di: DialogInterface) {
        dialog = null
    }

    private fun updateIconState(obvaNorStateModel: ObvaNorStateModel?) {
        if (obvaNorStateModel != null) {
            iconView?.setWarStatus(obvaNorStateModel.phase)
            // Subtracts the whole seconds elapsed since the state was received. For example,
            // leftSeconds 60 received 5.8 s ago gives 60 - 5 = 55.
            val leftSeconds = obvaNorStateModel.leftSeconds - ((System.currentTimeMillis() - obvaNorStateModel.recvTime) / 1000).toInt()
            iconView?.startCountdown(leftSeconds)
        }
    }

    /**
     * With a gift the bottom margin is 0 dp, otherwise it is -20 dp. The icon must sit inside a
     * RelativeLayout for the cast to hold.
     */
    fun setIconBottomMargin(hasGift: Boolean) {
        iconView?.let {
            val params = it.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = if (hasGift) {
                DensityUtils.dpToPx(iconView!!.context, 0.0)
            } else {
                DensityUtils.dpToPx(iconView!!.context, -20.0)
            }
            it.layoutParams = params
        }
    }

    /**
     * Queued gifts are discarded whenever this presenter stops.
     */
    override fun onStop() {
        super.onStop()
        GiftQueue.clearGifts()
    }
}
