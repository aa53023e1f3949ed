/*
 * Lets the signed-in user choose which relationship effect is shown on the seat they share with
 * another user. The choices are limited relations, bond cards, couple items and a best friend. The
 * payload arrives through a static companion field that launch sets before the activity starts.
 * onInitData reads it, works out the left and right user IDs and, only when the signed-in user is
 * one of them, asks RoomBestFriendManager.checkSeatEffect for the current seat state. The callback
 * builds the item list with an initial selection and posts it to a three-column grid on the UI
 * thread. Tapping an item moves the selection and sends setBestFriendSeatEffect, while the
 * dress-related views stay hidden throughout.
 */
package profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.context.AppContext
import app.zalvonor.ZalvonorRoomManager
import app.request.BestFriendRequest
import app.chat.util.CoupleState
import app.profile.config.IntimateFriendManager
import logging.Logger2
import flicker.RoomBestFriendManager
import toast.ToastUtils as ToastHelperUtils

import chatroom.core.model.CouplePrivilegeState
import chatroom.zalvonor.dialog.ZalvonorEditDialog

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityBestFriendContentEditBinding

import common.ui.BaseActivity
import common.ui.HeaderViewMode

import couple.model.QueryCoupleBean

import profile.adapter.BestFriendSpaceSelectAdapter
import profile.intimate.IntimateModelCache
import profile.model.BestFriendBondCardBean
import profile.model.BestFriendModel
import profile.model.BestFriendSeatEffectBean
import profile.model.BestFriendSpaceSelectBean
import profile.model.IntimateFriendData
import profile.model.IntimateViewType
import profile.model.LimitRelationModel
import profile.model.RelativeType

import callback.SeatEffectCallback

class BestFriendContentEditActivity : BaseActivity() {
    /**
     * Set from the inflated view and nulled in onDestroy, so every access uses safe calls and a
     * late callback after destroy changes no views.
     */
    var binding: ActivityBestFriendContentEditBinding? = null

    /**
     * 0 for a couple payload, otherwise the type carried by the BestFriendModel payload.
     */
    private var mType = 0
    /**
     * The two sides of the pair; whichever side is not the master ID is the friend whose seat
     * effect is listed and edited.
     */
    private var mLeftUserId = 0
    private var mRightUserId = 0

    /**
     * Gates refreshSelectIvVisibility and selectZalvonorSeatCp; while it is false, the first hides
     * both selected marks and the second returns without a request.
     */
    private var hasTwoSeat: Boolean = false
    /**
     * Starts empty; showSpaceSelectList fills it and the click handler redraws it with the same
     * list after changing the select flags.
     */
    val mAdapter = BestFriendSpaceSelectAdapter(mutableListOf())
    private var bestFriendModel: BestFriendModel? = null
    /**
     * Read by refreshSelectIvVisibility: seatTipsType 0 shows the Zalvonor seat mark, and any
     * other value shows the album seat mark.
     */
    private var bestFriendSeatEffectBean: BestFriendSeatEffectBean? = null
    val displayOptions =
        DisplayOptions().apply {
            scaleType = DisplayScaleType.CENTER_CROP
            autoPlayAnimation = true
        }

    companion object {
        /**
         * Static, so it outlives any single instance and holds whatever the latest launch passed;
         * onInitData reads it, so it must be set before the activity is created.
         */
        private var contentData: IntimateFriendData<Any>? = null

        fun setContentData(contentData: IntimateFriendData<Any>?) {
            BestFriendContentEditActivity.contentData = contentData
        }

        /**
         * The intent carries no extras; the new instance finds its payload only through the static
         * field set on the line below.
         */
        fun launch(context: Context, data: IntimateFriendData<Any>) {
            setContentData(data)
            val intent = Intent(context, BestFriendContentEditActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, contentData: IntimateFriendData<Any>) {
            launch(context, contentData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is made from this inflated view in onInflateContentView, not here.
        setContentView(R.layout.activity_best_friend_content_edit)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        // Clears the shared data for every instance, including one launched after this one but not
        // yet initialised; a configuration change keeps it for the recreated screen.
        if (!isChangingConfigurations) {
            contentData = null
        }
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityBestFriendContentEditBinding.bind(contentView)
    }

    /**
     * A missing payload, an unknown view type or a payload of the wrong class finishes the
     * activity and returns before initListener runs.
     */
    override fun onInitData() {
        super.onInitData()
        contentData?.let {
            when (it.type) {
                IntimateViewType.INTIMATE_CP -> {
                    // For a couple, beQueryID becomes the left user and peerID the right user; a
                    // failed cast ends the screen.
                    val queryCoupleBean = it.data as? QueryCoupleBean
                    if (queryCoupleBean == null) {
                        finish()
                        return
                    }
                    mType = 0
                    setUserData(queryCoupleBean.beQueryID, queryCoupleBean.peerID)
                }

                IntimateViewType.INTIMATE_FRIEND -> {
                    // For a best friend, userID and peerID become left and right, and the model's
                    // own type replaces mType.
                    val data = it.data as? BestFriendModel
                    if (data == null) {
                        finish()
                        return
                    }
                    bestFriendModel = data
                    mType = data.type
                    setUserData(data.userID, data.peerID)
                }

                else -> {
                    finish();return
                }
            }
        } ?: let {
            finish();return
        }
        initListener()
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        getHeader().getTitleText().setText(AppContext.getString2(R.string.vst_string_best_friend_dress_manage))
        // Three columns matches the placeholder padding in onResult, which fills the last row of
        // available items to a multiple of 3.
        binding?.recyclerView?.layoutManager = GridLayoutManager(getContext(), 3)
        binding?.recyclerView?.adapter = mAdapter
        hideZalvonorDressViews()
    }

    private fun editCpSeatTips() {
        editCpMsgTips()
    }

    private fun editCpMsgTips() {
        // The result is posted to the UI thread before touching views; the message is shortened
        // with cutUserName and a limit of 6.
        ZalvonorEditDialog.showDialog(this) { msg, seatTips ->
            Dispatcher.runOnUiThread {
                binding?.tvMsgRight?.text = ParseIOSEmoji.cutUserName(msg, 6)
                binding?.cpSeatMarkView?.setTips(seatTips)
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returning false leaves every message unhandled by this screen.
        return false
    }

    private fun isMyBestFriendSpace(): Boolean {
        // True when the master ID equals either side; setUserData uses it to decide whether the
        // selection list is loaded at all.
        return mLeftUserId == MasterManager.getMasterId() || mRightUserId == MasterManager.getMasterId()
    }

    /**
     * 隐藏装扮相关布局。
     */
    private fun hideZalvonorDressViews() {
        binding?.llZalvonorSeatParent?.visibility = View.GONE
        binding?.llZalvonorSeatCp?.visibility = View.GONE
        binding?.llZalvonorMsgParent?.visibility = View.GONE
    }

    private fun initListener() {
        hideZalvonorDressViews()
    }

    private fun showZalvonorSeat(selectLeft: Int) {
        hideZalvonorDressViews()
    }

    private fun showZalvonorMsg(selectRight: Int) {
        hideZalvonorDressViews()
    }

    private fun refreshSelectIvVisibility() {
        // Without two seats both marks are hidden; with them the mark follows seatTipsType, and
        // nothing changes while bestFriendSeatEffectBean is null.
        if (!hasTwoSeat) {
            Logger2.log("refreshSelectIvVisibility !hasTwoSeat")
            binding?.ivZalvonorSeatSelected?.visibility = View.GONE
            binding?.ivAlbumSeatSelected?.visibility = View.GONE
        } else {
            bestFriendSeatEffectBean?.let { bestFriendSeatEffectBean ->
                if (bestFriendSeatEffectBean.seatTipsType == 0) {
                    binding?.ivZalvonorSeatSelected?.visibility = View.VISIBLE
                    binding?.ivAlbumSeatSelected?.visibility = View.GONE
                } else {
                    binding?.ivZalvonorSeatSelected?.visibility = View.GONE
                    binding?.ivAlbumSeatSelected?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun selectZalvonorSeatCp() {
        if (!hasTwoSeat) {
            Logger2.log("selectZalvonorSeatCp !hasTwoSeat")
            return
        }
        // Picks the side that is not the master; if neither side is the master, the left ID is
        // used.
        val friendId =
            if (mLeftUserId == MasterManager.getMasterId()) mRightUserId else mLeftUserId
        // Error code 0 marks the Zalvonor seat as selected, 1110005 shows the seat-mark hint
        // toast, and any other code shows the generic status error toast.
        ZalvonorRoomManager.updateFriendTips(0, friendId) { errorCode ->
            when (errorCode) {
                1110005 -> {
                    ToastHelperUtils.showResourceDefault(R.string.vst_string_best_friend_cp_seat_mark_hint)
                }

                0 -> {
                    binding?.ivZalvonorSeatSelected?.visibility = View.VISIBLE
                    binding?.ivAlbumSeatSelected?.visibility = View.GONE
                }

                else -> {
                    ToastHelperUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip)
                }
            }
        }
    }

    private fun setUserData(leftUserId: Int, rightUserId: Int) {
        mLeftUserId = leftUserId
        mRightUserId = rightUserId
        // For someone else's pair the selection section is hidden and no seat-effect request is
        // made.
        if (!isMyBestFriendSpace()) {
            binding?.llSpaceSelectParent?.visibility = View.GONE
            hideZalvonorDressViews()
            return
        }
        // Example: left 100, right 200, master 200 gives userId 100, the friend whose effects are
        // listed.
        val userId =
            if (mLeftUserId == MasterManager.getMasterId()) mRightUserId else mLeftUserId
        hideZalvonorDressViews()
        initSpaceRecyclerData(userId)
    }

    private fun initSpaceRecyclerData(userId: Int) {
        // Registered before the data arrives; taps on placeholders or on the already selected item
        // do nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val dataList = mAdapter.data
            val selectedData = dataList[position]
            if (selectedData.type != RelativeType.Placeholder.type && !selectedData.select) {
                when (selectedData.type) {
                    // Type 0 is a couple item: it returns silently when there is no current couple
                    // and shows a hint when the couple is not shown (cpIsShow != 1).
                    0 -> {
                        val queryCoupleBean = CoupleState.getCouple()
                        if (queryCoupleBean == null) return@setOnItemClickListener
                        if (queryCoupleBean.cpIsShow != 1) {
                            ToastHelperUtils.showResourceDefault(R.string.vst_string_best_friend_cp_hint)
                            return@setOnItemClickListener
                        }
                    }

                    // A best friend item marked publicly hidden cannot be chosen and shows the
                    // unavailable toast.
                    RelativeType.BestFriend.type -> {
                        val bestFriendModel =
                            selectedData.dataBean as? BestFriendModel
                        if (bestFriendModel?.isPublicHidden == 1) {
                            ToastHelperUtils.showResourceDefault(R.string.vst_string_best_friend_hidden_seat_effect_unavailable)
                            return@setOnItemClickListener
                        }
                    }

                    // A bond card is checked through the cached best friend for userId, not
                    // through the card: a hidden friend shows the toast, and a missing friend
                    // returns silently.
                    RelativeType.BONDCARD.type -> {
                        val bestFriendModel =
                            IntimateModelCache.findBestFriendAnyState(
                                userId
                            )
                        if (bestFriendModel?.isPublicHidden == 1) {
                            ToastHelperUtils.showResourceDefault(R.string.vst_string_best_friend_hidden_seat_effect_unavailable)
                            return@setOnItemClickListener
                        }
                        if (bestFriendModel == null) return@setOnItemClickListener
                    }
                }
                // Exactly one item, the tapped one, ends up selected; the flags are changed in
                // place and setNewData redraws the same list.
                for (i in dataList.indices) {
                    val bmod = dataList[i]
                    bmod.select = i == position
                }
                mAdapter.setNewData(dataList)
                // selectId is the limit relation ID for type 1, the limitRelation value for couple
                // items (1 for the couple-message item), the bondCardID for bond cards, and 0 for
                // a best friend.
                var selectId = 0
                if (selectedData.type == 1) {
                    selectId =
                        (selectedData.dataBean as LimitRelationModel).limitRelationID
                } else if (selectedData.type == 0) {
                    selectId = selectedData.limitRelation
                } else if (selectedData.type == RelativeType.BONDCARD.type) {
                    selectId =
                        (selectedData.dataBean as BestFriendBondCardBean).bondCardID
                }
                // No result is handled here, so the grid already shows the new choice whatever the
                // request returns.
                BestFriendRequest.setBestFriendSeatEffect(
                    userId, selectedData.type, selectId
                )
            }
        }
        // The callback below builds the whole item list, its order and its initial selection from
        // the returned seat state.
        RoomBestFriendManager.checkSeatEffect(
            userId,
        object : SeatEffectCallback {
                private fun showSpaceSelectList(
                    dataList: List<BestFriendSpaceSelectBean>,
                    activity: BestFriendContentEditActivity
                ) {
                    // An empty list hides the whole selection section instead of showing an empty
                    // grid.
                    if (dataList.size > 0) {
                        activity.binding?.llSpaceSelectParent?.visibility = View.VISIBLE
                        activity.mAdapter.setNewData(dataList)
                    } else {
                        activity.binding?.llSpaceSelectParent?.visibility = View.GONE
                    }
                }

                // Used only for the fallback default selection: placeholders, best friends and
                // bond cards are never chosen this way, and a couple only when cpIsShow is 1.
                private fun isAvailableSeatEffect(bestFriendSpaceSelectBean: BestFriendSpaceSelectBean): Boolean {
                    return when (bestFriendSpaceSelectBean.type) {
                        RelativeType.Placeholder.type, RelativeType.BestFriend.type, RelativeType.BONDCARD.type -> false

                        RelativeType.CP.type -> {
                            val queryCoupleBean =
                                bestFriendSpaceSelectBean.dataBean as? QueryCoupleBean
                            return queryCoupleBean != null && queryCoupleBean.cpIsShow == 1
                        }

                        else -> true
                    }
                }

                override fun onResult(
                    seatActive: Boolean,
                    cardState: BestFriendSeatEffectBean?,
                    bondCardData: List<*>?
                ) {
                    // Entries of any other class in bondCardData are dropped.
                    val bondCards = bondCardData?.filterIsInstance<BestFriendBondCardBean>()
                    Logger2.log(
                        "BestFriendContentEditActivity",
                        "===========" + seatActive + "    " + cardState
                    )
                    val spaceSelectBeans: MutableList<BestFriendSpaceSelectBean> =
                        ArrayList()
                    val limitRelations = IntimateModelCache.findLimitRelations(userId)
                    var bondSelect = false

                    var selectLimit = false
                    if (limitRelations.isNotEmpty()) {
                        val availableSelects =
                            java.util.ArrayList<BestFriendSpaceSelectBean>()
                        val unavailableSelects =
                            java.util.ArrayList<BestFriendSpaceSelectBean>()
                        for (i in limitRelations.indices) {
                            val limitRelationModel = limitRelations[i]
                            val isAvailable =
                                IntimateFriendManager.isSeatFileEnabled(
                                    limitRelationModel.limitRelationID
                                )
                            // With an active seat, a relation is selected only when the state is
                            // type 1 with a matching limitRelationID; otherwise the first relation
                            // (index 0) is preselected, even if it is unavailable.
                            val bean = BestFriendSpaceSelectBean(
                                1, limitRelationModel,
                                if (seatActive) cardState != null && cardState.type == 1 && cardState.limitRelationID == limitRelationModel.limitRelationID
                                else i == 0,
                                isAvailable
                            )
                            // Latches to true once any limit relation is selected, which later
                            // blocks the couple and best friend defaults.
                            if (!selectLimit) {
                                selectLimit = bean.select
                            }
                            if (isAvailable) {
                                availableSelects.add(bean)
                            } else {
                                unavailableSelects.add(bean)
                            }
                        }
                        if (availableSelects.size > 0) {
                            // 用占位项把可用项补齐到每行 3 个
                            val i = 3 - availableSelects.size % 3
                            if (i in 1..2) {
                                for (index in 0 until i) {
                                    availableSelects.add(
                                        BestFriendSpaceSelectBean(
                                            RelativeType.Placeholder.type, null, false
                                        )
                                    )
                                }
                            }
                        }
                        // Resulting order: available relations with padding, then bond cards, then
                        // unavailable relations, with couple and best friend items appended after.
                        spaceSelectBeans.addAll(availableSelects)
                        // The card state is passed only when the seat is active, so no bond card
                        // is selected otherwise.
                        addBondCardItems(spaceSelectBeans, bondCards, cardState.takeIf { seatActive }) { isSelect ->
                            bondSelect = bondSelect || isSelect
                        }
                        spaceSelectBeans.addAll(unavailableSelects)
                    } else {
                        // Without limit relations, only bond cards come before the couple and best
                        // friend items.
                        addBondCardItems(spaceSelectBeans, bondCards, cardState.takeIf { seatActive }) { isSelect ->
                            bondSelect = bondSelect || isSelect
                        }
                    }

                    var selectCP = false
                    var seletCPMsg = false
                    val couple = CoupleState.getCouple()
                    // Couple items appear only when the current couple's peer is this friend and
                    // the level from currentExp is above 1.
                    if (couple != null && couple.peerID == userId) {
                        if (IntimateFriendManager.getLevelByExp(couple.currentExp) > 1) {
                            val isSelect: Boolean =
                                    couple.cpIsShow == 1 && !selectLimit && (!seatActive || cardState != null && cardState.type == 0 && cardState.limitRelationID == 0)
                            val spaceSelectBean =
                                    BestFriendSpaceSelectBean(
                                        0, couple, isSelect
                                    )
                            spaceSelectBeans.add(spaceSelectBean)
                            selectCP = spaceSelectBean.select
                            // The extra couple-message item needs mutual rings and a level above
                            // 6; it is selected only for an active seat whose state is type 0 with
                            // limitRelationID 1.
                            if (couple.getCPState() == CouplePrivilegeState.RING_MUTUAL && IntimateFriendManager.getLevelByExp(
                                    couple.currentExp
                                ) > 6
                            ) {
                                val cpMsgSpaceSelectBean =
                                    BestFriendSpaceSelectBean(
                                        0, couple, couple.cpIsShow == 1 && !selectLimit && seatActive && cardState != null && cardState.type == 0 && cardState.limitRelationID == 1, limitRelation = 1
                                    )
                                spaceSelectBeans.add(cpMsgSpaceSelectBean)
                                seletCPMsg = cpMsgSpaceSelectBean.select
                            }
                        }
                    }
                    val bestFriendModel =
                        IntimateModelCache.findBestFriend(userId)
                    // With no cached best friend, if nothing is selected yet the first item
                    // passing isAvailableSeatEffect is selected; the list may still end with no
                    // selection.
                    if (bestFriendModel == null) {
                        if (!spaceSelectBeans.any { it.select }) {
                            spaceSelectBeans.firstOrNull { isAvailableSeatEffect(it) }?.select =
                                true
                        }
                    } else {
                        val oldHiddenBf = bestFriendModel.isPublicHidden == 1
                        val bestFriendSpaceSelectBean =
                            BestFriendSpaceSelectBean(
                                2,
                                bestFriendModel,
                                !oldHiddenBf && !selectLimit && !selectCP && !seletCPMsg && !bondSelect && (cardState == null || cardState.type != 2) || !oldHiddenBf && cardState != null && cardState.type == 2 && seatActive,
                            )
                        spaceSelectBeans.add(bestFriendSpaceSelectBean)
                        // A hidden best friend stays unselected, so the same fallback picks the
                        // first available item when nothing else is selected.
                        if (oldHiddenBf) {
                            if (!spaceSelectBeans.any { it.select }) {
                                spaceSelectBeans.firstOrNull { isAvailableSeatEffect(it) }?.select =
                                            true
                            }
                        }
                    }
                    // The list is built in the callback and then posted, so views are only touched
                    // on the UI thread.
                    Dispatcher.runOnUiThread {
                        showSpaceSelectList(spaceSelectBeans, this@BestFriendContentEditActivity)
                    }
                }
            }, cache = false
        )
    }

    private fun addBondCardItems(
        spaceSelectBeans: MutableList<BestFriendSpaceSelectBean>,
        bondCard: List<BestFriendBondCardBean>?,
        cardState: BestFriendSeatEffectBean?,
        onItemSelect: (Boolean) -> Unit
    ) {
        val bondCards = bondCard ?: emptyList()
        // Only cards with bondCardLevel 2 are listed; the rest are skipped.
        val bondCards2 = ArrayList<BestFriendBondCardBean>()
        for (bondCardBean in bondCards) {
            if (bondCardBean.bondCardLevel == 2) {
                bondCards2.add(bondCardBean)
            }
        }
        for (bondCardBean in bondCards2) {
            // A card is selected when the state is the bond card type and its limitRelationID
            // equals the card's bondCardID.
            val isSelect = cardState != null && cardState.type == RelativeType.BONDCARD.type && cardState.limitRelationID == bondCardBean.bondCardID
            // Each card is added with false as the fourth argument, the position where limit
            // relations pass their availability.
            spaceSelectBeans.add(BestFriendSpaceSelectBean(RelativeType.BONDCARD.type, bondCardBean, isSelect, false))
            // Reports every card's flag so the caller can tell whether any bond card was selected.
            onItemSelect(isSelect)
        }
    }
}
