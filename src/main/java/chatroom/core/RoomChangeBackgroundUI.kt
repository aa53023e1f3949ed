/*
 * Shows a grid of room backgrounds, marks which ones are unlocked and highlights the current one,
 * all driven by two LiveData values in the view model. onStart asks the view model to refresh, and
 * the observers set up in onViewCreated push the list and the selection into the adapter. A tap on
 * the custom entry opens a level-gated photo picker. A tap on an available background sends a set
 * request and posts a message, and a tap on a locked one explains how to unlock it through a
 * dialog or a toast. The view binding is only valid between onCreateView and onDestroyView.
 */
package chatroom.core

import app.analytics.UserCardManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import chatroom.core.adapter.RoomBgRecyclerAdapter
import chatroom.core.model.RoomBgInfo
import chatroom.core.viewmodels.RoomChangeBackgroundViewModel
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.recyclerview.feature.OnItemClickListener
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiChatRoomChangeThemeFragmentBinding
import common.gallery.PhotoPicker
import common.ui.BaseFragment
import common.ui.BrowserUI
import config.ConfigManager2
import fileprovider.FileProviderHelper
import gift2.GiftCache
import gift.model.GiftProduct
import app.gift.notify.GiftNamingUtils
import app.common.util.HelpPages
import java.io.File
import java.util.Locale
import app.privilege.CoupleRoomManager
import app.request.ChatRoomRequest
import app.analytics.CachePaths
import toast.ToastUtils
import vip.GridSpaceItemDecoration
import app.vita.LifecycleOwnerScope
import app.vita.vita

/**
 * 房间背景更改UI
 */
class RoomChangeBackgroundUI : BaseFragment(), OnItemClickListener<RoomBgInfo> {
    /**
     * The view model comes from an activity owner scope rather than from this fragment's own
     * scope.
     */
    private val viewModel: RoomChangeBackgroundViewModel by lazy { vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<RoomChangeBackgroundViewModel>() }

    private var _binding: UiChatRoomChangeThemeFragmentBinding? = null
    /**
     * The getter throws IllegalArgumentException if it is read while no view exists.
     */
    private val binding: UiChatRoomChangeThemeFragmentBinding
        get() {
            val current = _binding
            require(current != null)
            return current
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = UiChatRoomChangeThemeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // The list is refreshed on every start, including when the user returns from the photo
        // picker or from the help browser.
        viewModel.refreshBackgrounds()
    }

    // 观察数据变化
    private fun initDataObserve() {
        // A new list replaces the adapter items, so the selection is matched again against the new
        // items. If no id is known yet, 0 is used.
        viewModel.backgroundsLiveData.observe(viewLifecycleOwner) {
            combinationDataAndNotify()
            notifySelectedItem(viewModel.roomBgIdLiveData.value ?: 0)
        }
        viewModel.roomBgIdLiveData.observe(viewLifecycleOwner) {
            notifySelectedItem(it)
        }
    }

    // 合并解锁状态并刷新列表
    private fun combinationDataAndNotify() {
        val data = viewModel.backgroundsLiveData.value ?: listOf()
        // The unlock flag is written into the items in place before they reach the adapter.
        data.forEach { it.unlocked = viewModel.isAvailable(it) }

        // 向Adapter设置数据
        adapter.setItems(data, true)
    }

    // 设置选中状态
    private fun notifySelectedItem(roomBgId: Int) {
        val selectedItem = adapter.getItems().firstOrNull { it.roomBgId == roomBgId }
        adapter.setSelectItem(selectedItem, true)
    }

    /**
     * Because the adapter is lazy and cached on the fragment, the same instance is attached again
     * if the view is recreated.
     */
    private val adapter : RoomBgRecyclerAdapter by lazy {
        val roomBgAdapter = RoomBgRecyclerAdapter(requireContext())
        roomBgAdapter.onItemClickListener = this
        roomBgAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.themeRv.adapter = adapter
        initDataObserve()

        // addItemDecoration stacks decorations, so this guard keeps the spacing from being added
        // twice to the same RecyclerView.
        if (binding.themeRv.itemDecorationCount <= 0) {
            binding.themeRv.addItemDecoration(GridSpaceItemDecoration(horizontalSpacing = 16, verticalSpacing = 14))
        }
    }

    //-------------------------------------------------------
    // region 点击事件响应
    override fun onClickItem(view: View, info: RoomBgInfo?, position: Int) {
        if (info == null)
            return

        // 点击自定义背景
        if (info.bgTypeId == -1) {
            onSetCustomRoomBackground()
            return
        }

        // 判断是否重复设置 直接return
        if (viewModel.roomBgIdLiveData.value == info.roomBgId)
            return

        // 判断是否可用, 可用则直接设置
        if (viewModel.isAvailable(info)) {
            onSetLockedRoomBackground(info)
            return
        }

        // 如果走到这里则提示相关的提示文案
        when (info.getTypeEnum) {
            RoomBgInfo.GetType.Praise -> onSetLockedPraiseRoomBackground(info)
            RoomBgInfo.GetType.Gift -> onSetLockedGiftRoomBackground(info)
            RoomBgInfo.GetType.GIFT_COLLECT -> onSetLockedGiftCollectRoomBackground(info)
            else -> {}
        }
    }

    // 点击自定义房间背景
    private fun onSetCustomRoomBackground() {
        // The level threshold comes from config and defaults to 5. With a limit of 5, the picker
        // opens only if the master meets online level 5; otherwise a toast names the required
        // level.
        val limit: Int = ConfigManager2.getInt(ConfigManager2.ROOM_BG_LIMIT, 5)
        // The master's online level must reach the configured level to pick a picture.
        if (UserCardManager.meetsOnlineLevel(MasterManager.getMasterId(), limit)) {
            startPhotoPicker()
            return
        }

        val text = AppContext.getApplication().getString(R.string.vst_string_custom_background_limit_lv_tips)
        // Locale.ENGLISH keeps the number from being formatted with the device locale's digits.
        val msg = String.format(Locale.ENGLISH, text, limit)
        ToastUtils.showTextDefault(msg)
    }

    // 设置礼物收集背景
    private fun onSetLockedGiftCollectRoomBackground(info: RoomBgInfo) {
        AlertDialogEx.Builder(activity ?: return)
            .setNegativeButton(R.string.common_cancel) { di, _ -> di.dismiss() }
            .setMessage(AppContext.getFormattedString(R.string.vst_string_gift_wall_room_bg_msg, info.backgroundName))
            .setPositiveButton(R.string.vst_string_room_likes_view_help) { di, _ ->
                di.dismiss()
                BrowserUI.startActivity(context, GiftNamingUtils.getNamingExplainUrl(), BrowserUI.BrowserLaunchOptions())
            }
            .show()
    }

    // 设置礼物背景
    private fun onSetLockedGiftRoomBackground(info: RoomBgInfo) {
        // For gift-type backgrounds, getValue holds the product id.
        val productId = info.getValue
        val productName = GiftCache.getProductName(productId)
        if (!productName.isNullOrEmpty()) {
            showGiftUnlockToast(productName)
        }
        else {
            // If the name is not cached, the product is loaded asynchronously. The toast uses the
            // loaded name only when the load succeeded and the product id matches; otherwise it
            // falls back to the raw id as text.
            GiftCache.loadProduct(productId) { result, product ->
                if (result && product != null && productId == (product as GiftProduct).productId) {
                    showGiftUnlockToast((product as GiftProduct).productName)
                }
                else {
                    showGiftUnlockToast(productId.toString())
                }
            }
        }
    }

    // 设置点赞背景
    private fun onSetLockedPraiseRoomBackground(info: RoomBgInfo) {
        // The background's getValue is formatted into the unmet-condition message.
        AlertDialogEx.Builder(activity ?: return)
            .setNegativeButton(R.string.common_cancel) { di, _ -> di.dismiss() }
            .setMessage(getString(R.string.vst_string_room_unlock_not_met_background, info.getValue))
            .setPositiveButton(R.string.vst_string_room_likes_view_help) { di, _ ->
                di.dismiss()
                HelpPages.openRoomCommendHelp()
            }
            .show()
    }

    private fun onSetLockedRoomBackground(info: RoomBgInfo) {
        // Both the request and the posted message carry the chosen roomBgId.
        ChatRoomRequest.setBackground(info.roomBgId)
        MessageProxy.sendMessage(40120310, 0, info.roomBgId)
    }


    //---------------------------------------------------------
    private fun showGiftUnlockToast(text: String) {
        // The code falls back to the application context so that a toast triggered by the
        // asynchronous gift load still shows after the fragment has detached.
        val context = context ?: AppContext.getApplication() ?: return
        val message = context.getString(R.string.vst_string_room_bg_gift_unlock_condition, text)
        ToastUtils.showTextDefault(message)
    }

    //启动照片选择器
    private fun startPhotoPicker() {
        val activity = this.activity ?: return
        CoupleRoomManager.setRoomType(3)
        val uri =
            FileProviderHelper.getUri(activity.applicationContext, File(CachePaths.accompanyBgDir()))
        val rect = Rect()
        activity.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        // Multiplying by 1.0 leaves the size unchanged, so the crop output matches the visible
        // window frame. For example, a 1080x2200 frame gives an output rect of 0,0,1080,2200.
        val outputX: Int = (rect.width() * 1.0).toInt()
        val outputY: Int = (rect.height() * 1.0).toInt()
        val outputRect = Rect(0, 0, outputX, outputY)
        // The picker allows one picture, starts with an empty path list and has the camera turned
        // off.
        PhotoPicker.newBuilder()
            .setPathList(ArrayList())
            .setMaxSelectionCount(1)
            .cropWithAspectSize(uri, outputRect, rect).setEnableCamera(false)
            .startPicker(activity)
    }

    companion object {
        const val FROM_SYSTEM = 0 //系统背景图
        const val FROM_CUSTOM = 1 //自定义背景图
        const val FROM_ALREADY_CUSTOM = 2 //已上传的自定义背景图

        fun create() = RoomChangeBackgroundUI()
    }

    /**
     * Returning false means this fragment handles no messages.
     */
    override fun handleMessage(message: Message): Boolean {
        return false
    }
}
