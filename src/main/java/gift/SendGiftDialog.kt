/*
 * Builds a bottom-sheet style dialog for sending gifts. The factory methods pack the give module,
 * recipient id, room id and origin into arguments, and onCreateView reads them before the layout
 * is inflated. onViewCreated then fits the insets, shows either one recipient's avatar and name or
 * a selectable list of room members, builds the shop tabs over a ViewPager of gift pages, and
 * registers for message codes. Tab titles and tabShopIdList are filled in step, so one pager
 * position indexes both, and every view refresh reads the current page's gift through
 * fragmentFactory. The public selection methods set productId and may reset a multi-user selection
 * or show a series strip; on dismissal in a room, the current tab is saved per user so the next
 * opening restores it.
 */
package gift

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import app.analytics.UserCardManager
import app.analytics.VersionUtils
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomManagerHub
import app.chatroom.room.RoomUIManager
import app.context.AppContext
import app.gift.ImageLoader2
import app.prefs.AppCache
import app.prefs.UserSettings
import app.request.GiftRequests
import chatroom.elbelia.ElbeLiaFrameworkUI
import chatroom.core.RoomFrameworkUI
import chatroom.core.model.MemberInfo
import chatroom.funroom.FunRoomFrameworkUI
import chatroom.funroom.music.FunZenlaRioFrameworkUI
import chatroom.zenlario.ZenlaRioFrameworkUI

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.base.model.UserInfoCallback
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.device.ScreenHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiSendGiftBinding

import common.ui.AbsMessageDialog
import common.adapters.YWFragmentPagerAdapter
import common.ui.BrowserUI
import common.ui.UserDisplayUtils
import common.widget.SpaceItemDecoration

import gift2.GiftCache
import gift2.GiftManager

import gift.adapter.SendAllUserGiftAdapter
import gift.model.GiftConstants
import gift.model.GiftProduct
import gift.model.SendAllUserModel

import java.lang.ref.WeakReference

import message.c2c.ChatUINew

import toast.ToastUtils

/**
 * Create instances through the companion factories so the arguments carry the give module, user id
 * and room id; initExtra reads them back and falls back to defaults for anything missing.
 */
class SendGiftDialog : AbsMessageDialog() {
    companion object {
        /**
         * These argument keys are written only by newInstanceWithFromType and read only by
         * initExtra, so renaming one side silently breaks the other.
         */
        private const val PARAMS_FROM_TYPE = "params_from_type"
        private const val PARAMS_GIVE_MODULE = "params_give_module"
        private const val PARAMS_ROOM_ID = "params_room_id"
        private const val PARAMS_USER_ID = "params_user_id"
        /**
         * Marker passed as the second SendAllUserModel argument when handleFromRoomFunctionBar
         * appends the current user to the member list.
         */
        const val PARAMS_ME = 10001

        /**
         * Uses room id 0 and no from type, so initExtra derives the origin from the hosting
         * context through getTypeByFromPage.
         */
        fun newInstance(giveModule: GiftConstants.GiveModule, userId:Int) = newInstanceWithRoom(giveModule,userId, 0L)

        fun newInstanceWithRoom(giveModule: GiftConstants.GiveModule, userId:Int, roomId:Long) = newInstanceWithFromType(giveModule, userId, roomId, null)

        /**
         * fromType is stored only when it is non-null; leaving the key out is what lets initExtra
         * fall back to getTypeByFromPage instead of a fixed default.
         */
        fun newInstanceWithFromType(giveModule: GiftConstants.GiveModule,userId: Int, roomId:Long, fromType: FromType?): SendGiftDialog {
            val arguments = Bundle().apply {
                putSerializable(PARAMS_GIVE_MODULE, giveModule)
                putInt(PARAMS_USER_ID, userId)
                putLong(PARAMS_ROOM_ID, roomId)
                if (fromType != null) putSerializable(PARAMS_FROM_TYPE, fromType)
            }
            return SendGiftDialog().apply {
                setArguments(arguments)
            }
        }
    }

    /**
     * Assigned in onCreateView. Every method that touches views assumes this has already happened,
     * so calling any of them before the view exists throws.
     */
    private lateinit var binding: UiSendGiftBinding
    override val TAG = "SendGiftDialog"

    /**
     * Index of the selected tab, set in onPageSelected. It indexes tabShopIdList in updateRedDot
     * and is sent along with series selections.
     */
    var curTabPage: Int = 0
    private var giveModule: GiftConstants.GiveModule = GiftConstants.GiveModule.DEFAULT
    private var userId = 0
    /**
     * Created only on the function-bar path. It stays null for single-user and other modules, so
     * every use goes through a safe call.
     */
    var sendAllUserGiftAdapter: SendAllUserGiftAdapter? = null
        private set
    private var roomId = 0L
    private var fromType: FromType = FromType.Room
    /**
     * Becomes true only when the select-all switch is pressed on while the list has more than one
     * entry.
     */
    var isSendAllUser = false
        private set
    private var fragmentFactory: GiftSendPagerAdapter? = null
    /**
     * Shop ids in the same order as the tab titles built in initTabs, so a tab index doubles as an
     * index into this list.
     */
    private val tabShopIdList: ArrayList<Int> = ArrayList()
    /**
     * Position reported by the last showSeriesGiftSelectView call, forwarded in the series
     * selection bundle.
     */
    private var seriesGiftPosition = 0
    /**
     * Id of the currently chosen gift; 0 means none. It is read by the select-all guard,
     * updateBarView and both series views.
     */
    var productId = 0

    /**
     * Starts at Int.MIN_VALUE so the first inset pass always applies padding, even when the real
     * inset is 0.
     */
    private var lastAppliedBottomInset: Int = Int.MIN_VALUE

    /**
     * Captures the padding once, before the listener is installed, and adds the inset to that base
     * on every pass, so repeated passes never stack padding. The larger of the navigation-bar and
     * keyboard bottom insets wins: nav 48 with IME 0 adds 48, while nav 48 with IME 300 adds 300.
     */
    private fun applyBottomInsets() {
        val initialPaddingLeft = binding.root.paddingLeft
        val initialPaddingTop = binding.root.paddingTop
        val initialPaddingRight = binding.root.paddingRight
        val initialPaddingBottom = binding.root.paddingBottom

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val bottomInset = maxOf(navInset, imeInset)
            // Skips setPadding when the inset is unchanged, avoiding a relayout on every dispatch.
            if (lastAppliedBottomInset != bottomInset) {
                lastAppliedBottomInset = bottomInset
                v.setPadding(
                    initialPaddingLeft,
                    initialPaddingTop,
                    initialPaddingRight,
                    initialPaddingBottom + bottomInset
                )
            }
            // Returns the insets unconsumed so child views still receive them.
            insets
        }
        // Requests a dispatch right away, so padding is set without waiting for the next system
        // change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Only ChatUINew maps to SingleChat; every other host, including unknown ones, counts as Room.
     * This is used only when the arguments carry no from type.
     */
    private fun getTypeByFromPage(): FromType {
        return when (ctx) {
            is RoomFrameworkUI -> {
                FromType.Room
            }
            is ZenlaRioFrameworkUI -> {
                FromType.Room
            }
            is ElbeLiaFrameworkUI -> {
                FromType.Room
            }
            is FunRoomFrameworkUI -> {
                FromType.Room
            }
            is FunZenlaRioFrameworkUI -> {
                FromType.Room
            }
            is ChatUINew -> {
                FromType.SingleChat
            }
            else -> {
                FromType.Room
            }
        }
    }
    //房间送礼
    private fun handleFromRoomFunctionBar() {
        // Shows the member list and hides the single avatar. In an active room of type three, the
        // current user is appended when missing, flagged with PARAMS_ME and forbidSpeak 1.
        binding.giftSendAllUserLayout.visibility = View.VISIBLE
        binding.giftSendSingleUserLayout.visibility = View.GONE
        val members = RoomManagerHub.getZenlaRioManager().getSendAllUsers()
        if (ChatRoomManager.isInRoomActive() && ChatRoomManager.isRoomTypeThree()) {
            // The self entry is added only to a non-empty list; a null or empty list is passed to
            // the adapter unchanged.
            if (members != null && members.size > 0) {
                var isHaveInThree = false
                for (i in members.indices) {
                    //判断玩转是否有自己
                    if (members[i].memberInfo?.userId == MasterManager.getMasterId()) {
                        isHaveInThree = true
                    }
                }
                if (!isHaveInThree) {
                    val m = MemberInfo()
                    m.userId = MasterManager.getMasterId()
                    m.forbidSpeak = 1
                    members.add(SendAllUserModel(m, PARAMS_ME, false))
                }
            }
        }
        sendAllUserGiftAdapter = SendAllUserGiftAdapter(ctx, members)
        binding.giftSendAllUserRecyclerview.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.giftSendAllUserRecyclerview.adapter = sendAllUserGiftAdapter
        // The decoration converts 0 dp, so items sit edge to edge.
        binding.giftSendAllUserRecyclerview.addItemDecoration(
            SpaceItemDecoration(
                ViewHelper.dp2px(
                    context,
                    0f
                ), LinearLayoutManager.HORIZONTAL
            )
        )

        binding.giftSendAllUser.visibility = View.VISIBLE
        // Acts only on presses, so the setChecked calls below, which flip the switch back, don't
        // re-run this logic.
        binding.giftSendAllUser.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView != null && buttonView.isPressed) {
                val giftProduct = GiftCache.getProduct(productId)
                // Gifts that may go to only one user (best friend, answer book, combo monster hit)
                // revert the switch and explain why. The first matching type picks the message.
                if (giftProduct != null && giftProduct.isBestFriendType) {//如果是知己礼物，不能选择全体
                    binding.giftSendAllUser.setChecked(!isChecked)
                    ToastUtils.showTextDefault(getString(R.string.vst_string_best_friend_gift_only_send_one_user))
                } else if (giftProduct != null && giftProduct.isAnswerBookType) {
                    binding.giftSendAllUser.setChecked(!isChecked)
                    ToastUtils.showTextDefault(getString(R.string.vst_string_answer_book_only_one_user))
                } else if (giftProduct != null && giftProduct.isHitMonsterTypeCombo) {
                    binding.giftSendAllUser.setChecked(!isChecked)
                    ToastUtils.showTextDefault(getString(R.string.chat_room_gift_send_all_user_monster_hit_tips))
                } else if (sendAllUserGiftAdapter != null && sendAllUserGiftAdapter!!.items.size > 1) {
                    sendAllUserGiftAdapter?.setSelectAll(isChecked)
                    isSendAllUser = isChecked
                    MessageProxy.sendMessage(40150029, isChecked)
                } else {
                    binding.giftSendAllUser.setChecked(!isChecked)
                    ToastUtils.showTextDefault(getString(R.string.vst_string_chat_room_gift_send_all_user_tips))
                }
            }
        }
    }

    //单人送礼
    private fun handleFromRoomUser() {
        // Returns before touching either recipient layout, so their visibility stays as inflated.
        if (userId <= 0) {
            return
        }
        binding.giftSendAllUserLayout.visibility = View.GONE
        binding.giftSendSingleUserLayout.visibility = View.VISIBLE
        val roundParams = RoundParams(true)
        roundParams.borderWidth = ViewHelper.dp2pxf(1f)
        roundParams.borderColor = AppContext.getColorOfTop(R.color.common_text_yellow)
        // Gives the avatar a round frame with a 1 dp border in the theme's yellow text colour.
        binding.singleUserAvatar.setRoundParams(roundParams)
        ImageLoader2.getImageManager().displayAvatarWithOptions(userId, binding.singleUserAvatar, ImageLoader2.getImageManager().getAvatarOptions())
        // The callback holds the name view weakly, so a lookup that completes after the dialog is
        // gone doesn't keep the view alive; a cleared reference just skips the update.
        val callback: UserInfoCallback = UserNameCallback(WeakReference(binding.singleUserName))
        UserDisplayUtils.queryUserCardByType(userId, callback, 2)
    }

    /**
     * Sets the name only when both the card and its user name are present; otherwise the view
     * keeps its current text.
     */
    private class UserNameCallback(private val nick: WeakReference<TextView>) : UserInfoCallback {
        override fun onQueryUserInfo(userCard: UserCard?, userHonor: UserHonor?) {
            if (userCard != null) {
                val userName = userCard.userName
                if (userName != null) {
                    nick.get()?.text = userName
                }
            }
        }
    }

    private fun hideSendGiftLayout() {
        binding.giftSendAllUserLayout.visibility = View.GONE
        binding.giftSendSingleUserLayout.visibility = View.GONE
    }

    /**
     * A missing bundle keeps the field defaults (DEFAULT module, user 0, room 0, Room). This must
     * run before showUserGiftLayout and initTabs, which read these fields; onCreateView calls it
     * first.
     */
    private fun initExtra() {
        val arguments = arguments ?: return
        this.giveModule =
            arguments.getSerializable(PARAMS_GIVE_MODULE) as? GiftConstants.GiveModule ?: GiftConstants.GiveModule.DEFAULT
        this.userId = arguments.getInt(PARAMS_USER_ID)
        this.roomId = arguments.getLong(PARAMS_ROOM_ID)
        // An absent or wrong-typed value falls back to the hosting context.
        this.fromType = arguments.getSerializable(PARAMS_FROM_TYPE) as? FromType ?: getTypeByFromPage()
    }

    /**
     * The tab with shop id 10086 follows GiftManager's feature flag. Every other tab shows its dot
     * when the stored red-dot time is later than the time the tab was last opened: red-dot time
     * 200 against local time 150 shows the dot, while equal times hide it.
     */
    private fun initRedDot() {
        for (i in tabShopIdList.indices) {
            if (tabShopIdList[i] == 10086) {
                val showRedDot = GiftManager.isGiftFeatureEnabled()
                binding.giftSendTab.setRedDotVisible(i,showRedDot)
                continue
            }
            val shopId = tabShopIdList[i]
            val sendGiftTabRedDotTime = AppCache.getSendGiftTabRedDot(shopId)
            val sendGiftTabTime = AppCache.getSendGiftTabLocalTime(shopId)
            val showRedDot = sendGiftTabRedDotTime > sendGiftTabTime
            binding.giftSendTab.setRedDotVisible(i,showRedDot)
        }
    }

    /**
     * Builds the titles and tabShopIdList in step. With the fun tab, shop 8 comes first and there
     * are seven tabs; without it there are six, starting at shop 3. Any change to one list must be
     * matched in the other, because they share indexes.
     */
    private fun initTabs() {
        val tags = ArrayList<String>()
        if (showFunTab()) {
            tags.add(AppContext.getString(R.string.vst_string_fun_room_gift_scene))
            tabShopIdList.add(8)
        }
        tags.add(AppContext.getString(R.string.vst_string_single_match_send_gift_new))
        tags.add(AppContext.getString(R.string.vst_string_gift_tabbar_interest))
        tags.add(AppContext.getString(R.string.vst_string_chat_room_give_flower))
        tags.add(AppContext.getString(R.string.vst_string_gift_tabbar_reapond))
        tags.add(AppContext.getString(R.string.vst_string_new_noble_gift))
        tags.add(AppContext.getString(R.string.vst_string_gift_package))

        tabShopIdList.add(3)
        tabShopIdList.add(7)
        tabShopIdList.add(1)
        tabShopIdList.add(6)
        tabShopIdList.add(5)
        tabShopIdList.add(10086)
        // The pager adapter gets the same two lists plus the user id and give module before it is
        // wrapped for the pager.
        fragmentFactory = GiftSendPagerAdapter(tags, tabShopIdList)
        fragmentFactory!!.setUserId(userId)
        fragmentFactory!!.setGiveModule(giveModule)

        val viewPagerAdapter = YWFragmentPagerAdapter(childFragmentManager, fragmentFactory!!)
        // All pages are kept alive, so getGiftAt can read any tab without it being
        // recreated.
        binding.giftSendViewPager.offscreenPageLimit = tags.size // 缓存所有预加载的页面
        binding.giftSendViewPager.adapter = viewPagerAdapter
        binding.giftSendTab.setSmoothScroll(false)
        binding.giftSendTab.setup(binding.giftSendViewPager, tags, null)
        initRedDot()
        // On each page switch, the dependent views are rebuilt for the new tab's gift, the series
        // picker is hidden and the tab's red dot is cleared.
        binding.giftSendViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                curTabPage = position
                binding.giftSendViewPager.currentItem = position
                // updateGiftInfo runs after updateHuaYu so that its slogan branch can hide the
                // phrase strip updateHuaYu may have just shown.
                updateHuaYu()
                updateGiftInfo()
                onUpdateGiftDesc()
                this@SendGiftDialog.updateForInteractGift()
                hideSeriesGiftSelectView()
                updateRedDot()
            }
        })
        //切换tab
        if (fromType == FromType.Room) {
            // Stored positions count as if shop 8 came first, so without the fun tab 1 is
            // subtracted: stored 1 (shop 3) becomes page 0. The result is clamped, so stored 0 in
            // such a room gives -1, clamped to 0, and a value past the end opens the last tab.
            val userType = UserSettings.getSendGiftType(MasterManager.getMasterId(), 0) - storedTabOffset()
            //本地缓存tab 页面切换时会缓存index，下次使用时再根据index获得对应对象
            binding.giftSendViewPager.setCurrentItem(userType.coerceIn(0, tags.size - 1), false)
            // Refreshes the views for the restored page explicitly; in other hosts they wait for a
            // page change or message 40150017.
            updateHuaYu()
            updateGiftInfo()
            onUpdateGiftDesc()
            this.updateForInteractGift()
        }

        // Packs the current tab, series position, product and selection state into message
        // 40150027.
        binding.seriesGiftSelectView.setSeriesGiftSelectListener { product, isSelect ->
            val bundle = Bundle().apply {
                putInt("curTabPage", curTabPage)
                putInt("position", seriesGiftPosition)
                putInt("productId", product.productId)
                putBoolean("status", isSelect)
            }
            MessageProxy.sendMessage(40150027, bundle)
        }

        // Dismisses on a touch that reaches the root while the series picker is INVISIBLE.
        // Returning false leaves the event to the root's own click handling.
        binding.root.setOnTouchListener { _, _ ->
            if (binding.seriesGiftSelectView.getVisibility() == View.INVISIBLE) {
                dismissAllowingStateLoss()
            }
            false
        }
        // Sends message 40150028 on each finger-down in the recipient list; returning false lets
        // scrolling and item clicks proceed.
        binding.giftSendAllUserRecyclerview.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    MessageProxy.sendMessage(40150028, 1)
                }
            }
            false
        }

        GiftCache.refreshShopList(true)
    }

    /**
     * 礼物详情头部数据
     * @param giftList list
     */
    private fun initTopGiftData(giftList: List<Int>) {
        // Builds a read-only strip from product ids, skipping ids the cache can't resolve, and
        // forces each shown product to progress 1 of 1. An empty id list leaves the picker as it
        // is, but a non-empty list shows it even when no id resolves.
        if (giftList.isNotEmpty()) {
            val list = ArrayList<GiftProduct>()
            for(productId in giftList) {
                val product = GiftCache.getProduct(productId)
                if (product != null) {
                    product.totalProgress = 1
                    product.curProgress = 1
                    list.add(product)
                }
            }
            binding.seriesGiftSelectView.showReadOnlySeries(list,GiftCache.getProduct(productId))
            binding.seriesGiftSelectView.visibility = View.VISIBLE
        }
    }

    /**
     * 设置礼物说明
     */
    private fun onUpdateGiftDesc() {
        // The description row appears only when the current tab's gift has text; the help icon
        // also needs a URL, which it opens in the in-app browser. Each call replaces the click
        // listener, so a tap opens the latest URL.
        fragmentFactory ?: return
        val giftFragment = fragmentFactory?.getGiftAt(binding.giftSendViewPager.currentItem)
        val desc = giftFragment?.productDesc
        val url = giftFragment?.productUrl
        if (!desc.isNullOrEmpty()) {
            binding.giftDescLayout.visibility = View.VISIBLE
            binding.tvGiftDesc.text = desc
            if (!url.isNullOrEmpty()) {
                binding.ivGiftHelp.visibility = View.VISIBLE
                binding.ivGiftHelp.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        BrowserUI.startActivity(requireContext(), url, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), false)
                    }
                })
            } else {
                binding.ivGiftHelp.visibility = View.GONE
            }
        } else {
            binding.giftDescLayout.visibility = View.GONE
        }
    }

    private fun runOnDismiss() {
        // Only rooms save the tab. It is stored per current user as a position counted as if the
        // shop 8 tab came first, so 0 stays the first tab in every room, and restored in initTabs.
        if (fromType === FromType.Room) {
            //房间需要记录当前的tab
            val selectGiftTabId = MasterManager.getMasterId()
            // Without the fun tab, page 0 (shop 3) is saved as 1; with it, page 1 (shop 3) is also
            // saved as 1, so the same shop is restored in both kinds of room.
            val index: Int = binding.giftSendViewPager.currentItem + storedTabOffset()
            UserSettings.setSendGiftType(selectGiftTabId, index)
        }
        // Runs for every origin, after the optional save.
        RoomUIManager.setBackgroundAndFlush(false)
    }

    /**
     * Called from both onCreate and onStart. The null checks skip the window settings when no
     * dialog exists yet, and the onStart pass applies them. The window is full width and 90% of
     * screen height, for example 1800 px on a 2000 px screen, bottom-aligned with no dimming.
     */
    private fun setDialogStyle() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, (ScreenHelper.getHeight(ctx) * 0.9).toInt())
            //设置无透明度
            setDimAmount(0.0f)
            setGravity(Gravity.BOTTOM)
        }

    }

    /**
     * The scene tab appears only in rooms that ChatRoomManager reports as scene rooms, and this
     * decides whether shop 8 leads tabShopIdList.
     */
    private fun showFunTab(): Boolean {
        return fromType === FromType.Room && ChatRoomManager.isSceneRoom()
    }

    /**
     * Returns 0 when shop 8 is the first tab and 1 otherwise. Save and restore both apply it, so
     * stored positions are always counted with shop 8 first.
     */
    private fun storedTabOffset(): Int {
        return if (tabShopIdList.firstOrNull() == 8) 0 else 1
    }

    //显示用户礼物
    private fun showUserGiftLayout() {
        // Avatar and user-list entries show a single recipient and the function bar shows the
        // member list. Every other module hides both areas and leaves sendAllUserGiftAdapter null.
        when (giveModule) {
            GiftConstants.GiveModule.FROM_ROOM_USER_AVATAR -> {
                //房间号用户头像点击
                handleFromRoomUser()
            }
            GiftConstants.GiveModule.FROM_ROOM_USER_LIST -> {
                handleFromRoomUser()
            }
            GiftConstants.GiveModule.FROM_ROOM_FUNCTION_BAR -> {
                //房间底部功能栏的送礼全局物按钮
                handleFromRoomFunctionBar()
            }
            else -> {
                //其他情况隐藏所有布局
                hideSendGiftLayout()
            }
        }
    }

    /**
     * Applies only to single-send gifts that are not cards. With at most one user chosen nothing
     * changes. If the whole list or more than one user is selected, the selection is cleared and a
     * reason toast is shown for best-friend, answer-book or combo monster-hit gifts; for example,
     * two users plus an answer-book gift clears both and shows the answer-book toast.
     */
    private fun updateBarView() {
        val product = GiftCache.getProduct(productId)?: return
        if (product!!.isSignleSend && !product.isCardType) {
            var hide = true
            //全体用户高亮，不隐藏
            if (sendAllUserGiftAdapter != null && sendAllUserGiftAdapter!!.isAllSelected) {
                hide = false
            } else {
                val userList =sendAllUserGiftAdapter?.selectedItems
                val selectNum = userList?.size ?: 0 //已经选中的用户列表
                if (selectNum > 1) {
                    hide = false
                }
            }
            if (!hide) {
                // This programmatic uncheck is ignored by the pressed-only switch listener, which
                // is why the adapter is cleared directly on the next line.
                binding.giftSendAllUser.setChecked(false)
                sendAllUserGiftAdapter?.setSelectAll(false)
            }
            if (hide) {
                return
            }
            if (product.isBestFriendType) {
                ToastUtils.showTextDefault(getString(R.string.vst_string_best_friend_gift_only_send_one_user))
            } else if (product.isAnswerBookType) {
                ToastUtils.showTextDefault(getString(R.string.vst_string_answer_book_only_one_user))
            } else if (product.isHitMonsterTypeCombo) {
                ToastUtils.showTextDefault(getString(R.string.chat_room_gift_send_all_user_monster_hit_tips))
            }
        }
    }

    /**
     * When the current gift has product type 5, the select-all switch is hidden and the adapter
     * switches to mode 1; any other gift shows the switch with mode 2. Nothing happens until
     * initTabs has created fragmentFactory.
     */
    private fun updateForInteractGift() {
        fragmentFactory?.let {
            val giftFragment = it.getGiftAt(binding.giftSendViewPager.currentItem)
            if (giftFragment != null && giftFragment.productType == 5
            ) {
                //选择全员按钮隐藏
                binding.giftSendAllUser.visibility = View.GONE
                sendAllUserGiftAdapter?.setMode(1)
            } else {
                binding.giftSendAllUser.visibility = View.VISIBLE
                sendAllUserGiftAdapter?.setMode(2)
            }
        }
    }

    /**
     * 更新礼物slogan与礼物话语
     */
    private fun updateGiftInfo() {
        // Chooses between two areas for the current tab's gift. The slogan area needs showSlogan
        // equal to 1 and none of the excluded types (best friend, card, monster hit, sticker, or
        // beckon when several beckon products exist), and it hides the phrase strip. Otherwise the
        // older info row may show instead.
        fragmentFactory ?: return
        val fragment = fragmentFactory?.getGiftAt(binding.giftSendViewPager.currentItem)
        if (fragment != null && fragment!!.showSlogan == 1
            && !fragment!!.isBestFriendType && !fragment!!.isCardType
            && !fragment!!.isHitMonsterType && !fragment!!.isStickerShowType
            && !(fragment.isCallMonsterType && GiftCache.hasMultipleBeckonProducts())) {
            //显示新的礼物详情
            binding.giftInfoLl.setVisibility(View.GONE)
            binding.layoutHuaYu.visibility = View.GONE
            binding.giftSloganCl.visibility = View.VISIBLE
            // A tap on the slogan opens the banner URL only when that URL is non-empty.
            binding.giftSloganIcon.setOnClickListener {
                if (!TextUtils.isEmpty(fragment!!.productBannerSloganUrl)) {
                    BrowserUI.startActivity(activity, fragment.productBannerSloganUrl, BrowserUI.BrowserLaunchOptions().setYwFrom(12))
                }
            }
            //显示动效Slogan
            ImageLoader2.getGiftImageManager().displaySlogan(fragment, binding.giftSloganIcon)
        } else {
            //显示老的礼物话语
            binding.giftSloganCl.setVisibility(View.GONE)
            val sloganBtnTxt = fragment?.huaYu
            // && binds tighter than ||, so this reads: no gift, or no phrase, or a tab that is
            // neither shop 3 nor shop 6.
            if (fragment == null || sloganBtnTxt == null || sloganBtnTxt.isEmpty()
                || tabShopIdList[binding.giftSendViewPager.currentItem] != 3
                && tabShopIdList[binding.giftSendViewPager.currentItem] != 6) {
                binding.giftInfoLl.setVisibility(View.GONE)
                binding.giftInfoTv.setText("")
                binding.giftInfoBtnLl.setVisibility(View.GONE)
                return
            }
            binding.giftInfoLl.setVisibility(View.VISIBLE)
            binding.giftInfoTv.setText(if (fragment.huaYu != null && !fragment.huaYu.isEmpty()) fragment.huaYu else "")
            val sloganBtnUrl = fragment.productSloganUrl
            if (sloganBtnUrl != null && !sloganBtnUrl.isEmpty()) {
                binding.giftInfoBtnLl.setVisibility(View.VISIBLE)
                binding.giftInfoBtnLl.setOnClickListener { BrowserUI.startActivity(context, sloganBtnUrl, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId())) }
            } else {
                binding.giftInfoBtnLl.setVisibility(View.GONE)
            }
            ImageLoader2.getGiftImageManager().displayGiftDefault(fragment.productId, "m", binding.giftInfoIv)
        }
    }

    /**
     * The phrase strip never shows on shop 3, 6 or 10086 tabs; shops 3 and 6 show their phrase in
     * the info row built by updateGiftInfo. Elsewhere the strip needs a non-empty phrase on a
     * non-sticker gift, and the broadcast icon follows the gift's broadcast flag.
     */
    private fun updateHuaYu() {
        if (tabShopIdList[binding.giftSendViewPager.currentItem] == 3
            || tabShopIdList[binding.giftSendViewPager.currentItem] == 6
            || tabShopIdList[binding.giftSendViewPager.currentItem] == 10086
        ) {
            binding.layoutHuaYu.visibility = View.GONE
            return
        }

        fragmentFactory ?: return
        val fragment = fragmentFactory?.getGiftAt(binding.giftSendViewPager.currentItem)
        if (fragment == null || fragment!!.huaYu == null || fragment!!.huaYu.isEmpty() || fragment!!.isStickerShowType) {
            binding.layoutHuaYu.visibility = View.GONE
        } else {
            binding.layoutHuaYu.visibility = View.VISIBLE
            ImageLoader2.getGiftImageManager().displayGiftDefault(fragment!!.productId, "m", binding.huaYuGiftImage)
            binding.huaYuBroadcastIcon.visibility = if (fragment.isBroadcast) View.VISIBLE else View.GONE
            binding.huaYuText.text = fragment!!.huaYu
        }
    }

    private fun updateProductId() {
        // Passes the product id to the adapter; this has no effect when no member list exists.
        sendAllUserGiftAdapter?.setMaxCount(productId)
    }

    /**
     * Clears the dot for curTabPage. On the 10086 tab it also turns off GiftManager's panel flag,
     * but only while the feature is enabled. Other tabs record the open time, so initRedDot keeps
     * the dot hidden until the stored red-dot time moves past it.
     */
    private fun updateRedDot() {
        val shopId = tabShopIdList[curTabPage]
        if (shopId == 10086) {
            if (GiftManager.isGiftFeatureEnabled()) {
                GiftManager.setGiftPanelVisible(false)
                binding.giftSendTab.setRedDotVisible(curTabPage,false)
            }
        } else {
            AppCache.setSendGiftTabLocalTime(tabShopIdList[curTabPage])
            binding.giftSendTab.setRedDotVisible(curTabPage,false)
        }
    }

    /**
     * Returns false, with a toast, only for an answer-book gift opened from a module outside the
     * seven listed; every other gift returns true whatever the module.
     */
    fun canSendAnswerBook(product:GiftProduct): Boolean {
        var can = false
        when (giveModule) {
            GiftConstants.GiveModule.FROM_QUICK_MENU -> {
                can = true
            }
            GiftConstants.GiveModule.FROM_ROOM_USER_AVATAR -> {
                can = true
            }
            GiftConstants.GiveModule.FROM_ROOM_USER_LIST -> {
                can = true
            }
            GiftConstants.GiveModule.FROM_MUSIC_ROOM -> {
                can = true
            }
            GiftConstants.GiveModule.FROM_THUMB_UP_FLOWER -> {
                can = true
            }
            GiftConstants.GiveModule.FROM_ROOM_FUNCTION_BAR -> {
                can = true
            }
            GiftConstants.GiveModule.GAME_ROOM_FAST_GIVE_GIFT -> can = true
            else -> {}
        }
        //赠送答案书礼物的入口不对了
        if (product.isAnswerBookType && !can) {
            ToastUtils.showResourceDefault(R.string.vst_string_answer_book_send_invalid)
            return false
        }
        return true
    }

    /**
     * 40150017 refreshes the same views as a tab switch but leaves the red dots and the series
     * picker alone. 40150030 unchecks the switch programmatically, which the pressed-only listener
     * ignores, so the adapter selection stays. 40000049 closes the dialog.
     */
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        when (msg?.what) {
            40150017 -> {
                updateHuaYu()
                updateGiftInfo()
                onUpdateGiftDesc()
                this@SendGiftDialog.updateForInteractGift()
            }
            40150030 -> {
                binding.giftSendAllUser.setChecked(false)
            }
            40000049 -> {
                dismissAllowingStateLoss()
            }
        }
    }

    fun hideSeriesGiftSelectView() {
        // Uses INVISIBLE rather than GONE because the root touch listener treats INVISIBLE as the
        // state in which a touch may dismiss.
        binding.seriesGiftSelectView.visibility = View.INVISIBLE
    }

    /**
     * 获取系列礼物信息
     * @param seriesId id
     */
    fun initSeriesGiftData(seriesId: Int) {
        // Unlike initTopGiftData, this copies the progress values from the grouped entries and
        // shows an editable picker. A null or empty group leaves the picker unchanged.
        val list = GiftCache.getGroupedProducts(seriesId)
        if (list != null && list.size > 0) {
            val nList = ArrayList<GiftProduct>()
            for (product in list) {
                val giftProduct = GiftCache.getProduct(product.productId)
                if (giftProduct != null) {
                    giftProduct.totalProgress = product.totalProgress
                    giftProduct.curProgress = product.curProgress
                    nList.add(giftProduct)
                }
            }
            binding.seriesGiftSelectView.showEditableSeries(nList,GiftCache.getProduct(productId))
            binding.seriesGiftSelectView.visibility = View.VISIBLE
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the tabs built in initTabs, or for
     * any position before initTabs has run.
     */
    fun getShopIdByTabPosition(position:Int): Int {
        return tabShopIdList[position]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be called here, before the dialog is created, for the style to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.SendGiftDialogStyle)
        setDialogStyle()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window gets a transparent background and takes its animations from the same style
        // resource.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.SendGiftDialogStyle)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before inflation so the argument fields are ready by onViewCreated.
        initExtra()
        binding = UiSendGiftBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Saves the tab through runOnDismiss after the base class has handled the dismissal.
        runOnDismiss()
    }

    override fun onResume() {
        super.onResume()
        mHandler.postDelayed({ setWindowAnimations(true) }, 100)
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the window size, gravity and dim now that the dialog exists.
        setDialogStyle()
    }

    override fun onStop() {
        super.onStop()
        setWindowAnimations(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the empty root area closes the dialog.
        binding.root.setOnClickListener{
            dismissAllowingStateLoss()
        }
        // These empty listeners make the areas clickable, so taps on them are consumed there
        // instead of closing the dialog through the root.
        binding.layoutHuaYu.setOnClickListener{

        }
        binding.giftListLayout.setOnClickListener{

        }
        val layoutParams = binding.giftSendViewPager.layoutParams as ViewGroup.LayoutParams
        // Fixes the pager at 45% of screen height, for example 900 px on a 2000 px screen, inside
        // the 90% window.
        layoutParams.height = (ScreenHelper.getHeight(ctx) * 0.45).toInt()
        binding.giftSendViewPager.layoutParams = layoutParams
        // Order matters here: the recipient area comes before initTabs, so sendAllUserGiftAdapter
        // already exists when the restored-tab refresh calls updateForInteractGift, and messages
        // are registered last, after every view they touch is set up.
        applyBottomInsets()
        showUserGiftLayout()
        initTabs()
        updateRedDot()
        registerMessages(40000049, 40150017, 40150030)

    }

    private fun setWindowAnimations(enter: Boolean) {
    }

    //这里可能传送Series和非Series礼物，如果是Series系列要弹出进度框
    fun showSeriesGiftSelectView(isShop:Boolean,product: GiftProduct?,sPosition:Int) {
        // Branches are tested in order, so a product matching several types takes the first.
        // Series gifts (type 4) only store the id and request progress. Best-friend (type 6),
        // monster-hit, beckon (when several exist) and sticker gifts show read-only strips, and
        // cards hide the picker. Only the best-friend, card and monster-hit branches run
        // updateBarView. Anything else, including calls that are not from the shop, stores the id
        // (0 for null) and hides the picker.
        seriesGiftPosition = sPosition
        if (isShop && product != null && product.productType == 4) {
            productId = product.productId
            GiftRequests.querySeriesGiftProgress(product.seriesId)
        }
        //是否为知己礼物
        else if (isShop && product != null && product.productType == 6) {
            productId = product.productId
            updateProductId()
            updateBarView()
            val list = GiftCache.getBestFriendProductIds()
            initTopGiftData(list)
        } else if (isShop && product != null && product.isCardType) {
            productId = product.productId
            updateProductId()
            updateBarView()
            hideSeriesGiftSelectView()
        } else if (isShop && product != null && product.isHitMonsterType) {
            productId = product.productId
            updateProductId()
            updateBarView()
            val list: List<Int> = GiftCache.getWeaponProductIds()
            initTopGiftData(list)
        } else if (isShop && product != null && product.isCallMonsterType
            && GiftCache.hasMultipleBeckonProducts()
        ) {
            productId = product.productId
            updateProductId()
            val list: List<Int> = GiftCache.getBeckonProductIds()
            initTopGiftData(list)
        } else if (isShop && product != null && product.isStickerShowType) {
            productId = product.productId
            updateProductId()
            val list: List<Int> = GiftCache.getStickerGifts()
            initTopGiftData(list)
        } else {
            productId = product?.productId ?: 0
            hideSeriesGiftSelectView()
        }
    }

    fun upDateProductID(id: Int) {
        // Sets the id without updating the adapter or the recipient selection, unlike
        // updateSelectedGiftProduct.
        productId = id
    }

    fun updateSelectedGiftProduct(product:GiftProduct?) {
        // A null product clears the id to 0. updateBarView runs only for single-send gifts, where
        // it may drop a multi-user selection.
        productId = product?.productId ?: 0
        updateProductId()
        if (product != null && product.isSignleSend) { //单独赠送时可能会将全体按钮取消这里要检测
            updateBarView()
        }
    }

    /**
     * Room enables the scene tab and saving and restoring the tab; SingleChat turns all three off.
     */
    enum class FromType {
        Room,
        SingleChat
    }
}
