/*
 * Shows a bottom-anchored dialog that lists a pet's flirt actions in a four-column grid and sends
 * the chosen action either to one room user or to users picked from a horizontal list. onCreate
 * reads the arguments that showPopup puts in the Bundle, and onCreateView binds the layout.
 * onViewCreated then registers two message ids and calls initView, which sets up the target area
 * according to the from value and fetches the pet info. Once that info arrives, initData builds
 * the action adapter, picks its target user and loads flirt entries from the local cache first and
 * then from the server. Before sending, a click checks the action's level lock, the remaining
 * count held by PetFlirtManager, whether a target is selected and whether it is on a seat.
 */
package chatroom.core.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import chatroom.core.adapter.ProvokeAdapter
import chatroom.core.adapter.SendAllUserProvokeAdapter
import chatroom.core.model.PetFlirtInfo
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.base.model.UserInfoCallback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ProvokePopupWindowDialogBinding
import common.ui.UserDisplayUtils
import common.widget.SpaceItemDecoration
import common.widget.dialog.YWDialogFragment
import gift.model.SendAllUserModel
import app.handler.MessageListener
import app.handler.WeakHandler
import app.gift.ImageLoader2
import java.lang.ref.WeakReference
import app.pet.PetInfoCache
import app.pet.PetResManager
import pet.model.PetInfo
import app.chatroom.room.PetFlirtManager
import app.chatroom.room.RoomManagerHub
import toast.ToastUtils

/**
 * 快捷操作窗口
 */
class ProvokePopupWindow : YWDialogFragment(), MessageListener {

    /**
     * Built around this MessageListener and handed to MessageProxy as the receiver for every
     * registered id; handleMessage is where those messages arrive.
     */
    private val mHandler = WeakHandler(this)
    /**
     * Ids currently registered through mHandler; registerMessages checks it so that an id already
     * present is not registered a second time.
     */
    private val mMessageSet: MutableSet<Int> = mutableSetOf()

    private lateinit var binding: ProvokePopupWindowDialogBinding

    /**
     * mPetId, mUserId and mFrom are filled from the arguments in onCreate and stay zero when a key
     * is absent.
     */
    private var mPetId: Int = 0
    private var mUserId: Int = 0
    /**
     * A value of 0 selects the function-bar path with the multi-user list. Any other value selects
     * the single-user path built from mUserId.
     */
    private var mFrom: Int = 0
    /**
     * Set only inside the PetInfoCache callback in initView, so initData does nothing while this
     * is still null.
     */
    private var mPetInfo: PetInfo? = null
    /**
     * Created inside initData, so safe calls on it in handleMessage and
     * loadLocalAndRemoteFlirtData do nothing until pet info has arrived.
     */
    private var mAdapter: ProvokeAdapter? = null
    /**
     * Non-null only after handleFromRoomFunctionBar runs, that is when mFrom is 0. The click
     * handler and handleMessage use a non-null value to recognise the multi-user path.
     */
    private var sendAllUserGiftAdapter: SendAllUserProvokeAdapter? = null
    /**
     * The ids registered in onViewCreated and unregistered in onDestroyView; handleMessage reacts
     * to these two ids.
     */
    private val mReconnectMessages: IntArray = intArrayOf(// 重连
            40120388,
            40120389
    )

    /**
     * Keeps input order and returns only the models whose member id is not found among the current
     * seat members. For example, if A and B are selected and only A is seated, the result is [B].
     */
    private fun checkIsNotInSeat(list: List<SendAllUserModel>): List<SendAllUserModel> {
        val resultList = mutableListOf<SendAllUserModel>()
        list.forEach {
            // 未上位
            if (checkIsNotInSeat(it.memberInfo.userId))
                resultList.add(it)
        }
        return resultList
    }

    /**
     * Does a linear search of the seat members and returns true for any id when the seat list is
     * empty.
     */
    private fun checkIsNotInSeat(id: Int): Boolean {
        val speakers = RoomManagerHub.getZenlaRioManager().seatMembers
        return speakers.find { it.userId == id } == null
    }

    /**
     * Multi-user path: hides the single-user header and shows the room's sendAllUsers in a
     * horizontal list with zero spacing. Users selected there become the send targets.
     */
    private fun handleFromRoomFunctionBar() {
        binding.giftSendSingleUserLayout.visibility = View.GONE
        binding.provokeSendUserLayout.visibility = View.VISIBLE
        binding.provokeSendUserRecyclerview.visibility = View.VISIBLE
        val sendAllUserModelList = RoomManagerHub.getZenlaRioManager().sendAllUsers
        sendAllUserGiftAdapter = SendAllUserProvokeAdapter(context, sendAllUserModelList)
        binding.provokeSendUserRecyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.provokeSendUserRecyclerview.adapter = sendAllUserGiftAdapter
        binding.provokeSendUserRecyclerview.addItemDecoration(SpaceItemDecoration(ViewHelper.dp2px(context, 0f), 0))
        sendAllUserGiftAdapter?.setMode(2)
    }

    /**
     * Single-user path; does nothing when mUserId is zero or negative. Otherwise it shows the
     * user's avatar with a 1dp yellow round border and fills in the name asynchronously.
     */
    private fun handleFromRoomUser() = if (mUserId <= 0) {
    } else {
        binding.giftSendSingleUserLayout.visibility = View.VISIBLE
        binding.provokeSendUserLayout.visibility = View.VISIBLE
        binding.provokeSendUserRecyclerview.visibility = View.GONE
        val roundingParams: RoundParams = RoundParams(true)
        roundingParams.borderWidth = ViewHelper.dp2px(1f).toFloat()
        roundingParams.borderColor = AppContext.getColorOfTop(R.color.common_text_yellow)
        binding.singleUserAvatar.setRoundParams(roundingParams)
        val imageManagerHolder = ImageLoader2.INSTANCE
        imageManagerHolder.avatarLoader.displayAvatarWithOptions(mUserId, binding.singleUserAvatar, imageManagerHolder.avatarLoader.getAvatarOptions())
        // The callback holds the name TextView only through a WeakReference and skips the update
        // once that reference has been cleared.
        val userNameCallback = UserNameCallback(WeakReference(binding.singleUserName))
        UserDisplayUtils.queryUserCardByType(mUserId, userNameCallback, 2)
    }

    companion object {

        const val PARAM_PET_ID = "petId"
        const val PARAM_FROM = "from"
        const val PARAM_USER_ID = "userId"

        /**
         * Does nothing unless the activity is running. The Bundle keys match the PARAM_ constants
         * read back in onCreate, and the default from value of 0 picks the multi-user bar path.
         */
        fun showPopup(activity: FragmentActivity, petId: Int, from: Int = 0, userId: Int = 0) {
            if (ActivityHelper.isActivityRunning(activity)) {
                ProvokePopupWindow().apply {
                    arguments = Bundle().also {
                        it.putInt("petId", petId)
                        it.putInt("from", from)
                        it.putInt("userId", userId)
                    }
                }.show(activity, "ProvokePopupWindow")
            }
        }

        /**
         * Same as showPopup with from and userId left at 0.
         */
        fun start(act: FragmentActivity, petId: Int) = showPopup(act, petId)
    }

    /**
     * The body runs on the UI thread. It stores the pet's flirtCnt as the flirt level, shows it as
     * the free count and clears any list selection when that level is below 1.
     */
    private fun initData() {
        mPetInfo?.apply {
            Dispatcher.runOnUiThread {
                PetFlirtManager.setFlirtLevel(flirtCnt)
                binding.detailFreeCount.text = "$flirtCnt"
                if (PetFlirtManager.getFlirtLevel() < 1) {
                    sendAllUserGiftAdapter?.clearSelection()
                }
                val gridLayoutManager: GridLayoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
                binding.provokeRecyclerview.layoutManager = gridLayoutManager
                val provokeAdapter = ProvokeAdapter(mutableListOf())
                mAdapter = provokeAdapter
                mAdapter?.setPetInfo(mPetInfo)

                // Target priority is the explicit mUserId first, then the first selected user in
                // the bar list, then the pet owner. For example, with mUserId 0 and selections [C,
                // D], C's id is used.
                if (mUserId != 0) {
                    mAdapter?.setUserId(mUserId)
                } else {
                    when {
                        sendAllUserGiftAdapter == null -> mAdapter?.setUserId(ownerId)
                        sendAllUserGiftAdapter!!.selectedUsers.isNotEmpty() -> {
                            val sendAllUserModel = sendAllUserGiftAdapter!!.selectedUsers.firstOrNull()
                            if (sendAllUserModel == null || sendAllUserModel.memberInfo == null) {
                                mAdapter?.setUserId(ownerId)
                            } else
                                mAdapter?.setUserId(sendAllUserModel.memberInfo.userId)
                        }
                        else -> mAdapter?.setUserId(ownerId)
                    }
                }

                // Bar path checks run in this order: level lock, then count, then empty selection.
                // The count check fails when the level is below the number of selected users, so a
                // level of 2 with 3 users selected shows the count toast, and with nothing
                // selected a level below 1 shows the count toast rather than the no-selection
                // toast.
                mAdapter?.setOnItemClickListener { _, _, position ->
                    provokeAdapter.getItem(position)?.apply {
                        when (mFrom) {
                            0 -> { // 底事bar点击
                                if (sendAllUserGiftAdapter != null) {
                                    when {
                                        gradeLevel < petLevel ->//等级不足
                                            ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_pet_flirt_lock_tip, petLevel))
                                        else -> {
                                            val selects = sendAllUserGiftAdapter!!.selectedUsers
                                            when {
                                                PetFlirtManager.getFlirtLevel() < selects.size || PetFlirtManager.getFlirtLevel() < 1 -> ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_pet_magic_count_tip)) // 次数不足
                                                selects.isEmpty() -> ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_pet_magic_select_none)) // 未选中用户
                                                else -> {// 选则某几个用户
                                                    // Off-seat users trigger a toast, but the request
                                                    // still goes out for the seated ones. If none of the
                                                    // selected users is seated, the dialog closes
                                                    // without sending anything.
                                                    val notInSeatList = checkIsNotInSeat(selects)
                                                    if (notInSeatList.isNotEmpty()) {
                                                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_pet_magic_seat_out))
                                                    }
                                                    val inSeatList = mutableListOf<SendAllUserModel>()
                                                    selects.forEach {
                                                        if (!notInSeatList.contains(it)) {
                                                            inSeatList.add(it)
                                                        }
                                                    }
                                                    if (inSeatList.isEmpty()) {
                                                        dismiss()
                                                    } else {
                                                        // The request covers only the seated users, and the
                                                        // dialog closes in the response callback.
                                                        PetFlirtManager.sendFlirtToSelected(petId, petLevel, inSeatList) { response ->
                                                            dismiss()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Single-user path checks run in this order: level lock, count
                                // below 1, no user, target off seat (toast, then close). Only when
                                // all of these pass is one request sent, and the dialog closes in
                                // its callback.
                                when {
                                    gradeLevel < petLevel -> ToastUtils.showTextDefault(AppContext.getFormattedString(R.string.vst_string_pet_flirt_lock_tip, petLevel))
                                    PetFlirtManager.getFlirtLevel() < 1 -> {
                                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_pet_magic_count_tip))
                                    }
                                    mUserId == 0 -> ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_pet_magic_select_none))
                                    checkIsNotInSeat(mUserId) -> {
                                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_pet_magic_seat_out))
                                        dismiss()
                                    }
                                    else -> PetFlirtManager.sendFlirtRequest(petId, petLevel, mUserId) {
                                        dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
                binding.provokeRecyclerview.adapter = mAdapter

                // Runs last, after mAdapter is attached, so the list is filled on an adapter that
                // is already showing.
                loadLocalAndRemoteFlirtData(this)
            }
        }
    }

    /**
     * Shows cached entries for the pet's type right away, or an empty list when there is no cache.
     * The remote request then replaces them with the server list filtered the same way. On failure
     * or a null result it shows a network error toast and leaves the cached entries in place.
     */
    private fun loadLocalAndRemoteFlirtData(petInfo: PetInfo) {
        mAdapter?.setNewData(PetResManager.getFlirtInfos()?.filter { it.petType == petInfo.type }
                ?: mutableListOf())
        PetResManager.requestFlirtList {
            Dispatcher.runOnUiThread {
                if (it.isSuccess && it.`object` != null) {
                    mAdapter?.setNewData((it.`object` as Iterable<PetFlirtInfo>).filter { flirt -> flirt.petType == petInfo.type })
                } else {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.common_network_error))
                }
            }
        }
    }

    /**
     * Registers each id at most once across calls by checking mMessageSet first.
     */
    private fun registerMessages(messages: IntArray) {
        messages.forEach {
            if (!mMessageSet.contains(it)) {
                mMessageSet.add(it)
                MessageProxy.register(it, mHandler)
            }
        }
    }

    /**
     * Removes and unregisters every id given, without checking whether it was registered.
     */
    private fun unregisterMessages(messages: IntArray) {
        messages.forEach {
            mMessageSet.remove(it)
            MessageProxy.unregister(it, mHandler)
        }
    }

    /**
     * For 40120389, arg1 is written into the free-count text. For 40120388, the target is chosen
     * again on the multi-user path: the first selected user, or the owner when nothing is
     * selected. If the first selection has no memberInfo, the target is left unchanged.
     */
    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            40120389 -> binding.detailFreeCount.text = "${msg!!.arg1}" //勾引改变
            40120388 ->
                if (sendAllUserGiftAdapter != null) {
                    if (sendAllUserGiftAdapter!!.selectedUsers.isNotEmpty()) {
                        val sendAllUserModel = sendAllUserGiftAdapter!!.selectedUsers.firstOrNull()
                        if (sendAllUserModel == null || sendAllUserModel.memberInfo == null) {
                            return
                        }
                        mAdapter?.setUserId(sendAllUserModel.memberInfo.userId)
                    } else {
                        mPetInfo?.let { mAdapter?.setUserId(it.ownerId) }
                    }
                }
        }
    }

    /**
     * The target area is set up before the pet info fetch is started, so the bar adapter already
     * exists when initData reads it. A null pet info leaves the grid empty.
     */
    fun initView() {
        when (mFrom) {
            0 -> handleFromRoomFunctionBar()
            else -> handleFromRoomUser()
        }
        PetInfoCache.fetchPetInfo(mPetId, true) { petInfo ->
            petInfo?.apply {
                mPetInfo = petInfo
                initData()
            }
        }
        // The help tip is shown by the help button and hidden by a tap on the tip itself or on the
        // root layout.
        binding.provokeHelpTips.setOnClickListener {
            binding.provokeTips.visibility = View.VISIBLE
        }

        binding.provokeTips.setOnClickListener {
            binding.provokeTips.visibility = View.GONE
        }
        binding.rootLayout.setOnClickListener {
            binding.provokeTips.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because it must be in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
        arguments?.let {
            mPetId = it.getInt(PARAM_PET_ID)
            mFrom = it.getInt(PARAM_FROM)
            mUserId = it.getInt(PARAM_USER_ID)
        }
    }

    /**
     * Assumes the fragment is shown as a dialog, since dialog is dereferenced with !!. The layout
     * is inflated with the dialog's context and no parent, then bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window?.apply {
            this.setWindowAnimations(R.style.DialogAnimNew)
        }
        val layoutElement = View.inflate(dialog!!.context, R.layout.provoke_popup_window_dialog, null)
        binding = ProvokePopupWindowDialogBinding.bind(layoutElement)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so every time a view is created and
        // destroyed the ids are registered and released again.
        unregisterMessages(mReconnectMessages)
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start: a transparent background, full width, bottom gravity and a 50%
        // dim behind the dialog.
        dialog!!.window?.apply {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = this.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.dimAmount = 0.5f
            layoutParams.gravity = Gravity.BOTTOM
            this.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens before initView. Until initData creates mAdapter, the target-change
        // message updates nothing.
        registerMessages(mReconnectMessages)

        initView()
    }


    /**
     * Leaves the text untouched when the card or its user name is null.
     */
    class UserNameCallback(private val reference: WeakReference<TextView>) : UserInfoCallback {
        override fun onQueryUserInfo(userCard: UserCard?, userHonor: UserHonor?) {
            val userName = userCard?.userName ?: return
            reference.get()?.text = userName
        }
    }
}
