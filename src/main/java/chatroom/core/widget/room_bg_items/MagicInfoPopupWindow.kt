/*
 * Shows a bottom dialog that lists magic effects for a target user, lets the viewer claim, check
 * or use each one, and keeps the list and coin balance current. The lifecycle sets the order:
 * onCreate sets the frameless style, onCreateView registers for bus messages and inflates the
 * binding, onViewCreated runs initView before initData, onStart sizes the window, and
 * onDestroyView unregisters. List data comes from two sources, the view model's live list and bus
 * messages, and both end in setAdapter, which rebuilds the items from RoomMagicManager.
 */
package chatroom.core.widget.room_bg_items

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import chatroom.core.adapter.MagicInfoRecycleViewAdapter
import chatroom.core.model.MagicInfo
import chatroom.magic.viewmodel.MagicViewModel
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiRoomMagicInfoDialogBinding
import com.torvedor.smallest_width.R as SmallestWidthR
import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment
import app.config.WealthLevelTable
import app.configtable.ConfigTableManager
import app.gift.ImageManagerHolder
import app.handler.MessageListener
import app.handler.WeakHandler
import magic.MagicAdapter
import numberformat.CoinShop
import app.request.ChatRoomRequest
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomMagicManager
import shop.BuyCoinActUI
import toast.ToastUtils

class MagicInfoPopupWindow : YWDialogFragment(), MessageListener {

    private var binding: UiRoomMagicInfoDialogBinding? = null

    private val viewModel by lazy { ViewModelProvider(this)[MagicViewModel::class.java] }

    var userID: Int = 0

    /**
     * Built while userID still holds its default 0, because properties initialize in order;
     * initData later passes the real id through setUserId.
     */
    private val mAdapter = MagicInfoRecycleViewAdapter(userID)

    /**
     * Registered with MessageProxy for the ids in mMessages from onCreateView until onDestroyView;
     * handleMessage decides what each id does.
     */
    private val mHandler: Handler = WeakHandler(this)

    // Message ids handled in handleMessage
    private val mMessages = intArrayOf(
        40120262,
        40120016,
        40120265,
        40090003
    )

    companion object {
        // The dialog opens only if the activity is still running, and the user id travels in the
        // arguments bundle under "userID" so initData can read it back, including after the
        // fragment is recreated.
        fun show(activity: FragmentActivity, userId: Int) {
            if (ActivityHelper.isActivityRunning(activity)) {
                val dialogFr = MagicInfoPopupWindow()
                val args = Bundle().apply {
                    putInt("userID", userId)
                }
                dialogFr.arguments = args
                dialogFr.show(activity, "MagicInfoPopupWindow")
            }
        }
    }

    fun initView() {
        val binding = binding ?: return

        binding.rvPpwMagicExpression.layoutManager =
            GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        binding.rvPpwMagicExpression.adapter = mAdapter

        // Each item view carries its MagicInfo as its tag, and the click result depends on the
        // item's lock state; states not matched below do nothing.
        mAdapter.setOnItemClickListener { view ->
            val tag = view.tag as MagicInfo

            // Whether an item can be claimed, is locked or can be used depends on
            // viewModel.currentWealth.
            val lockState = tag.getLockState(viewModel.currentWealth)
            when (lockState) {

                MagicAdapter.LockState.UNLOCK_ABLE -> {

                    // Claims the item by config id, then adds the returned entry's configID to the
                    // list through the view model.
                    viewModel.claimMelriTo(tag.configId) {
                        viewModel.addMagicByConfigId(it!!.configID)
                    }

                }

                MagicAdapter.LockState.LOCKED -> {

                    // If the wealth table is not loaded, the click shows nothing; otherwise the
                    // toast names the level title looked up from the item's getValue.
                    val wealthTable = ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
                    if (wealthTable != null) {
                        val wealth = wealthTable.getTitle8(tag.getValue)
                        ToastUtils.showTextDefault(
                            AppContext.getFormattedString(
                                R.string.vst_string_unlock_wealth_level_able,
                                wealth
                            )
                        )
                    }
                }

                MagicAdapter.LockState.UNLOCKED -> {

                    // With no network the click is ignored without feedback.
                    if (NetworkHelper.isConnected(context)) {

                        val magicCost = tag.magicCost
                        // A true result ends the click here and no use request is sent; only a
                        // false result goes on to use the magic and close the dialog.
                        if (CoinShop.checkTotalCoinsOrShowDialog(context, magicCost)) {
                            return@setOnItemClickListener
                        }
                        ChatRoomRequest.useMagic(userID, tag.magicId)
                        dismissAllowingStateLoss()
                    }
                }

                else -> {}
            }
        }
        // 跳转到商城获取更多
        binding.tvGotoBuy.setOnSingleClickListener({
            BuyCoinActUI.startActivity(requireActivity())
        }, 500)

    }

    private fun initData() {
        val binding = binding ?: return
        val userId = arguments?.getInt("userID") ?: 0
        userID = userId

        // 2. 刷新特效列表 （从后台拉取）
        val roomBgId =
            if (ChatRoomManager.getRoomBgId() == 999) 0 else ChatRoomManager.getRoomBgId()
        // A background id of 999 is sent as 0, and any other id passes through unchanged.
        RoomMagicManager.loadUserMagicList(roomBgId)
        // 3. 请求背包特效列表
        ChatRoomRequest.getUserMagicList()

        // 1. 加载本地特效列表（直接显示已加载到内存的数据）
        mAdapter.setUserId(userID)
        // Each emission rebuilds the items from RoomMagicManager rather than from the emitted
        // value, and the observer is tied to this fragment's lifecycle.
        viewModel.getMagicListLiveData().observe(this) {
            setAdapter()
        }


        // The name callback reads this.binding when it fires, not the local binding captured
        // above.
        UserDisplayUtils.queryUserAndHonorByFlag(
            userID,
            { sCard, honor ->
                this.binding?.tvPpwActionEpressionName?.text = sCard?.userName
            },
            false
        )

        // Circular avatar with a semi-transparent white border whose width comes from a dimension
        // resource.
        val params = RoundParams(true).apply {
            borderColor = Color.parseColor("#32FFFFFF")
            borderWidth = AppContext.getContext().dimensPo(SmallestWidthR.dimen.avatar_border_width).toFloat()
        }
        binding.ivAvatar.setRoundParams(params)

        ImageManagerHolder.avatarImageLoader.displayAvatarForUser(
            userID, binding.ivAvatar
        )

        // 聊币
        binding.tvMasterCoin.text =
            MasterManager.getMaster().getShowTotalCoinCount().toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // This runs before the dialog content is set, which is when the title feature can still be
        // removed.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog!!.window != null) {
            dialog!!.window!!.setWindowAnimations(R.style.DialogAnimNew)
        }

        MessageProxy.register(mMessages, mHandler)

        // Inflates with the dialog's context and no parent, then binds; initView and initData
        // return early while this binding is still null.
        binding = UiRoomMagicInfoDialogBinding.bind(
            View.inflate(
                dialog!!.context, R.layout.ui_room_magic_info_dialog, null
            )
        )
        return binding?.root
    }

    override fun onDestroyView() {
        MessageProxy.unregister(mMessages, mHandler)
        super.onDestroyView()
    }


    override fun onStart() {
        super.onStart()
        // Window attributes are set here, once the dialog window exists: a transparent background,
        // full width, anchored to the bottom, with the screen behind dimmed to half.
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wlp = window.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.dimAmount = 0.5f
            wlp.gravity = Gravity.BOTTOM
            window.attributes = wlp
        }
    }

    private fun setAdapter() {
        // The adapter gets one list, with the user magic list first and the room owner's list
        // after it.
        val configProduct =
            RoomMagicManager.copyMagicList() + RoomMagicManager.copyRoomOwnerMagicList()

        mAdapter.setItems(configProduct)
    }


    override fun handleMessage(msg: Message?) {

        // A list update rebuilds the items, a reload request fetches again with the same 999-to-0
        // mapping as initData, a coin update refreshes the balance and a use confirmation closes
        // the dialog.
        when (msg!!.what) {
            40120262 -> {
                setAdapter()
            }

            40120265 -> {
                val roomBgId =
                    if (ChatRoomManager.getRoomBgId() == 999) 0 else ChatRoomManager.getRoomBgId()
                RoomMagicManager.loadUserMagicList(roomBgId)
            }

            40090003 -> {
                binding?.tvMasterCoin?.text =
                    MasterManager.getMaster().getShowTotalCoinCount().toString()
            }

            40120016 -> {
                // 使用了特效的关闭对话框
                dismissAllowingStateLoss()
            }
        }

    }

}
