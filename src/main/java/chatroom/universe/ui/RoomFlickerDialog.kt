/*
 * A bottom-anchored dialog lists the reward items held in FlickerRewardManager.rewardList in two
 * lists: items with viewType 0 go to HighFlickerAdapter and items with viewType 1 go to
 * LowFlickerAdapter. Both adapters receive this dialog, which implements the UniverseListener
 * callbacks. Using an item goes through one or two confirmation dialogs and then runs
 * UseBubbleCoroutine on an IO coroutine. Sharing an item first records flickerSeqID, order and
 * type in onClickOrder, then opens the friend picker, and the picker's result in onActivityResult
 * leads to submitShare or submitShareToBoth. Each successful share patches rewardList in place,
 * splits it again, and hands both lists to the adapters on the UI thread.
 */
package chatroom.universe.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppContext
import chatroom.universe.adapter.HighFlickerAdapter
import chatroom.universe.adapter.LowFlickerAdapter
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.utils.Combo4
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.RoomFlickerViewBinding
import common.widget.YWAnimationDialogFragment
import common.widget.dialog.YWAlertDialog
import flicker.FlickerRewardManager
import friend.FriendSelectorUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.request.ChatRoomRequest
import toast.ToastUtils
import app.apiurl.requestTransactionWithDefaults
import universe.UniverseListener

/**
 * 面板
 */
class RoomFlickerDialog : YWAnimationDialogFragment(), UniverseListener {

    companion object {
        /**
         * onActivityResult matches this value to recognise the friend picker's result.
         */
        const val REQUEST_CODE = 2002

        fun show(activity: FragmentActivity) {
            RoomFlickerDialog().show(activity, "RoomFlickerDialog")
        }
    }

    /**
     * Holds a value only between onCreateView and onDestroyView. The async callbacks reach views
     * only through binding?., so results that arrive after the view is gone change nothing.
     */
    private var binding: RoomFlickerViewBinding? = null
    private var highAdapter: HighFlickerAdapter? = null
    private var lowAdapter: LowFlickerAdapter? = null
    /**
     * flickerSeqID, order and type are set by onClickOrder before the picker opens, and the submit
     * methods read them once the picker returns.
     */
    private var flickerSeqID: Long = 0L
    private var order: Int = 0
    private var selectUserId: Int = 0
    /**
     * Set only when order is 1 or 2, as the other of the two places. For any other order it keeps
     * its earlier value, which starts at 0.
     */
    private var order2: Int = 0
    private var selectUserId2: Int = 0
    /**
     * Set to 0 by onClickOrder for a two-friend share. Any other value means a one-friend share.
     */
    private var type = 0

    /**
     * Called from onStart, when the dialog window exists. The window is then stretched to full
     * width and pinned to the bottom with a half dim.
     */
    private fun setDialogStyle() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.dimAmount = 0.5f
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    override val windowAnimationStyle: Int get() {
        return R.style.BottomDialogAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, so the frameless style takes effect.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestWindowFeature only works before content is set, so the title bar is removed here
        // before the view is inflated. The !! assumes the fragment is shown as a dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = RoomFlickerViewBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.highRecycler?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        highAdapter = HighFlickerAdapter(this)
        binding?.highRecycler?.adapter = highAdapter
        binding?.highRecycler?.isNestedScrollingEnabled = false
        binding?.lowRecycler?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        lowAdapter = LowFlickerAdapter(this)
        binding?.lowRecycler?.adapter = lowAdapter
        binding?.lowRecycler?.isNestedScrollingEnabled = false
        binding?.let { binding ->
            // 整个背景点击关闭
            binding.container.setOnClickListener {
                // dismissAllowingStateLoss lets the tap close the dialog even after the host's
                // state has been saved.
                dismissAllowingStateLoss()
            }
            binding.helpBtn.setOnClickListener {
                onClickHelp()
            }
            binding.helpBack.setOnClickListener {
                onClickHelpBack()
            }
        }
        // Loads the lists once the views and both adapters exist, because the callback writes to
        // them.
        updateSelectData()
    }

    private fun updateSelectData() {
        binding?.run {
            // The loader's callback is moved to the UI thread before it touches views. Items whose
            // viewType is neither 0 nor 1 show in neither list. For example, viewTypes [0, 1, 0]
            // give two high items, one low item and a visible low title.
            FlickerRewardManager.loadRewardFlickers { flickerList ->
                Dispatcher.runOnUiThread {
                    if (!flickerList.isNullOrEmpty()) {
                        val highFlickers = flickerList.filter {
                            it.viewType == 0
                        }
                        val lowFlickers = flickerList.filter {
                            it.viewType == 1
                        }
                        //低保动画不显示标题
                        if (lowFlickers.isEmpty()) {
                            // Reads the field again rather than the run receiver, because the view
                            // may have been destroyed before the callback arrives.
                            binding?.lowTitle?.visibility = View.GONE
                        } else {
                            binding?.lowTitle?.visibility = View.VISIBLE
                        }
                        highAdapter?.setNewData(highFlickers)
                        lowAdapter?.setNewData(lowFlickers)
                    } else {
                        // A null or empty result counts as having no usable items: a message is
                        // sent, a toast is shown and the dialog closes.
                        MessageProxy.sendMessage(40125001)
                        ToastUtils.showResourceDefault(R.string.vst_string_cosmic_blinking_invalid)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * count limits how many friends can be picked. A non-zero filterId is passed as the only entry
     * of filterIds, while 0 passes an empty list. The result comes back to onActivityResult under
     * REQUEST_CODE.
     */
    private fun selectFriend(count: Int, filterId : Int = 0) {
        val options = FriendSelectorUI.SelectorOptions().apply {
            topTitle = getString(R.string.vst_string_friends_mine)
            buttonTitle = getString(R.string.vst_string_limit_confirmation)
            online = false
            this.count = count
            filterIds = if (filterId != 0) {
                arrayListOf<Any>(filterId)
            } else {
                arrayListOf<Any>()
            }
            isUniverse = 1
        }
        FriendSelectorUI.startActivityForResult(this, options, REQUEST_CODE)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val idList = data?.getIntArrayExtra("friend_selector_userid_list")
            // A cancelled or empty selection leaves everything unchanged.
            if (idList == null || idList.isEmpty()) return
            if (type == 0) {
                // With two friends, the second gets the other place. For example, order 1 gives
                // order2 2, so idList[0] is shared at place 1 and idList[1] at place 2. Ids after
                // the second are ignored.
                if (idList.size > 1) {
                    when (order) {
                        2 -> order2 = 1
                        1 -> order2 = 2
                    }
                    selectUserId = idList[0]
                    selectUserId2 = idList[1]
                    submitShareToBoth()
                } else {
                    selectUserId = idList[0]
                    submitShare()
                }
            } else {
                // For a one-friend share, only the first returned id is used.
                selectUserId = idList[0]
                submitShare()
            }
        }
    }

    /**
     * If bind is true or bindUserID is above 1, the use confirmation opens directly. Otherwise,
     * for example when bindUserID is 0 or 1, a warning dialog comes first and its OK button opens
     * the use confirmation.
     */
    override fun onConfirm(flickerSeqID: Long, bind: Boolean, bindUserID: Int) {
        if (bind) {
            showConfirmBindUseDialog(flickerSeqID)
        } else {
            if (bindUserID > 1) {
                showConfirmBindUseDialog(flickerSeqID)
            } else {
                showConfirmNoBindUseDialog(flickerSeqID)
            }
        }
    }

    /**
     * Skips the warning step and goes straight to the use confirmation.
     */
    override fun onConfirmOther(flickerSeqID: Long) {
        showConfirmBindUseDialog(flickerSeqID)
    }

    /**
     * Saves the item and place for the coming picker result. Type 0 allows up to two friends with
     * nothing filtered out. Any other type allows one friend and passes used as the filter, so
     * type 1 with used 55 gives count 1 and filterIds [55].
     */
    override fun onClickOrder(flickerSeqID: Long, order: Int, type: Int, used: Int) {
        this.flickerSeqID = flickerSeqID
        this.order = order
        this.type = type
        if (type == 0) {
            selectFriend(2)
        } else {
            selectFriend(1, used)
        }
    }

    /**
     * Shown only from onConfirm. Cancel closes it without doing anything, and OK leads on to
     * showConfirmBindUseDialog.
     */
    private fun showConfirmNoBindUseDialog(flickerSeqID: Long) {
        YWAlertDialog.Builder().apply {
            setTitleRes(R.string.vst_string_give_up_authorization_other_user)
            setExitBtnShow2(false)
            setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                showConfirmBindUseDialog(flickerSeqID)
            }
            setNegativeButton(R.string.common_cancel, null)
        }.create(false).show(activity, "showConfirmNoBindUseDialog")
    }

    /**
     * Cancel does nothing. Only OK reaches goUse.
     */
    private fun showConfirmBindUseDialog(flickerSeqID: Long) {
        YWAlertDialog.Builder().apply {
            setTitleRes(R.string.vst_string_use_cosmic_scintillation)
            setExitBtnShow2(false)
            setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                goUse(flickerSeqID)
            }
            setNegativeButton(R.string.common_cancel, null)
        }.create(false).show(activity, "showConfirmBindUseDialog")
    }

    /**
     * The network check runs on the calling thread and shows its own notice when offline. The
     * request then runs in GlobalScope, which is not tied to this fragment, and UseBubbleCoroutine
     * closes the dialog itself.
     */
    private fun goUse(flickerSeqID: Long) {
        // 无网情况
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            UseBubbleCoroutine(flickerSeqID, this@RoomFlickerDialog).run()
        }
    }

    ///点击帮助
    fun onClickHelp() {
        // INVISIBLE keeps the lists' space in the layout while the help layout is shown.
        // onClickHelpBack reverses both visibilities.
        binding?.scrollView?.visibility = View.INVISIBLE
        binding?.helpLayout?.visibility = View.VISIBLE
    }

    ///点击帮助返回
    fun onClickHelpBack() {
        binding?.scrollView?.visibility = View.VISIBLE
        binding?.helpLayout?.visibility = View.GONE
    }

    //赠送
    private fun submitShare() {
        // 无网情况
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            // The offline notice is shown before any coroutine starts, so no request is sent.
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // A selectUserId of 0 means no friend was picked, so nothing is sent.
            if (selectUserId == 0) {
                return@launch
            }
            // A null result from the transaction ends the coroutine silently. v1 is the status
            // code and 0 means success.
            val result: Combo4<Int, Long, Int, Int> = requestTransactionWithDefaults(FlickerRewardManager.shareFlickerKey) {
                ChatRoomRequest.shareFlicker(flickerSeqID, selectUserId, order)
            } ?: return@launch
            // On success, v2 locates the item by flickerSeqID and v4 selects which field receives
            // v3. A v4 of 1 sets peerID1 (the first place), 2 sets peerID2, and any other value changes
            // nothing. The lists are then split again and pushed on the UI thread.
            if (result.v1 == 0) {
                val rewardIndex = FlickerRewardManager.rewardList.indexOfFirst { it.flickerSeqID == result.v2 }
                if (rewardIndex != -1) {
                    if (result.v4 == 1) {
                        FlickerRewardManager.rewardList[rewardIndex] = FlickerRewardManager.rewardList[rewardIndex].copy(peerID1 = result.v3)
                    } else if (result.v4 == 2) {
                        FlickerRewardManager.rewardList[rewardIndex] = FlickerRewardManager.rewardList[rewardIndex].copy(peerID2 = result.v3)
                    }
                }
                // The lists are rebuilt from the shared rewardList on the IO thread. Only the view
                // updates are posted to the UI thread.
                val highFlickers = FlickerRewardManager.rewardList.filter {
                    it.viewType == 0
                }
                val lowFlickers = FlickerRewardManager.rewardList.filter {
                    it.viewType == 1
                }
                Dispatcher.runOnUiThread {
                    if (lowFlickers.isNotEmpty()) {
                        binding?.lowTitle?.visibility = View.VISIBLE
                    } else {
                        binding?.lowTitle?.visibility = View.GONE
                    }
                    highAdapter?.setNewData(highFlickers)
                    lowAdapter?.setNewData(lowFlickers)
                }
            } else if (result.v1 == 1020014) {
                // Status 1020014 has its own toast. Every other non-zero status shows the generic
                // error toast.
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_cosmic_blinking_auto_failed))
            } else {
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_chat_room_status_error_tip))
            }
        }
    }

    //同时赠送两个人
    private fun submitShareToBoth() {
        // 无网情况
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            // Both friends must be set. If either id is 0, neither request is sent.
            if (selectUserId == 0 || selectUserId2 == 0) {
                return@launch
            }
            // The two requests run one after the other in the same coroutine for the same
            // flickerSeqID: the first with order and the second with order2. The second is sent
            // whatever the first returns.
            val result: Combo4<Int, Long, Int, Int>? = requestTransactionWithDefaults(FlickerRewardManager.shareFlickerKey) {
                ChatRoomRequest.shareFlicker(flickerSeqID, selectUserId, order)
            }
            val result2: Combo4<Int, Long, Int, Int>? = requestTransactionWithDefaults(FlickerRewardManager.shareFlickerKey) {
                ChatRoomRequest.shareFlicker(flickerSeqID, selectUserId2, order2)
            }
            // Each result is handled on its own, so one share can succeed while the other shows an
            // error toast. Two successes push the lists to the adapters twice.
            if (result != null) {
                if (result.v1 == 0) {
                    val rewardIndex = FlickerRewardManager.rewardList.indexOfFirst { it.flickerSeqID == result.v2 }
                    if (rewardIndex != -1) {
                        if (result.v4 == 1) {
                            FlickerRewardManager.rewardList[rewardIndex] = FlickerRewardManager.rewardList[rewardIndex].copy(peerID1 = result.v3)
                        } else if (result.v4 == 2) {
                            FlickerRewardManager.rewardList[rewardIndex] = FlickerRewardManager.rewardList[rewardIndex].copy(peerID2 = result.v3)
                        }
                    }
                    val highFlickers = FlickerRewardManager.rewardList.filter {
                        it.viewType == 0
                    }
                    val lowFlickers = FlickerRewardManager.rewardList.filter {
                        it.viewType == 1
                    }
                    Dispatcher.runOnUiThread {
                        if (lowFlickers.isNotEmpty()) {
                            binding?.lowTitle?.visibility = View.VISIBLE
                        } else {
                            binding?.lowTitle?.visibility = View.GONE
                        }
                        highAdapter?.setNewData(highFlickers)
                        lowAdapter?.setNewData(lowFlickers)
                    }
                } else if (result.v1 == 1020014) {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_cosmic_blinking_auto_failed))
                } else {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_chat_room_status_error_tip))
                }
            }
            // Repeats the first result's handling. Because the first update has already been
            // written to rewardList, this copy carries both changes.
            if (result2 != null) {
                if (result2.v1 == 0) {
                    val rewardIndex = FlickerRewardManager.rewardList.indexOfFirst { it.flickerSeqID == result2.v2 }
                    if (rewardIndex != -1) {
                        if (result2.v4 == 1) {
                            FlickerRewardManager.rewardList[rewardIndex] = FlickerRewardManager.rewardList[rewardIndex].copy(peerID1 = result2.v3)
                        } else if (result2.v4 == 2) {
                            FlickerRewardManager.rewardList[rewardIndex] = FlickerRewardManager.rewardList[rewardIndex].copy(peerID2 = result2.v3)
                        }
                    }
                    val highFlickers = FlickerRewardManager.rewardList.filter {
                        it.viewType == 0
                    }
                    val lowFlickers = FlickerRewardManager.rewardList.filter {
                        it.viewType == 1
                    }
                    Dispatcher.runOnUiThread {
                        if (lowFlickers.isNotEmpty()) {
                            binding?.lowTitle?.visibility = View.VISIBLE
                        } else {
                            binding?.lowTitle?.visibility = View.GONE
                        }
                        highAdapter?.setNewData(highFlickers)
                        lowAdapter?.setNewData(lowFlickers)
                    }
                } else if (result2.v1 == 1020014) {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_cosmic_blinking_auto_failed))
                } else {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_chat_room_status_error_tip))
                }
            }
        }
    }
}
