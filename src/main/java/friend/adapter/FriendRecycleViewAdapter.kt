/*
 * Drives a friends list with sticky section headers. createItemViewHolder turns each view type
 * into one of five holders, and onBindItemViewHolder casts the holder and hands it to a bind
 * method for that type. Friend rows are first reset, then filled from the cached UserCard and
 * UserHonor; async loads check the holder's bound user id again before they write, so a recycled
 * row never shows another friend's data. Each friend row subscribes to a LiveData of that friend's
 * active status, tied to the hosting FragmentActivity, and onViewRecycled drops it. The menu row's
 * badge views are kept in fields so updateMenuCounts can refresh them later.
 */
package friend.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import chatroom.core.model.JoinRoom
import chatroom.core.model.Room

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.Friend
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R
import cn.velmeria.withu.ui.WithuUI

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

import common.ui.BaseActivity
import common.ui.UserDisplayUtils

import com.opensource.svgaplayer.SVGAVideoEntity

import friend.FriendHomeUI
import friend.FriendSearchUI
import friend.NewFriendUI
import friend.manager.StatefulSubscribeSource
import friend.model.ActiveStatus
import friend.model.FriendListStickyHeadEntity

import group.GroupListActivity

import home.CircleUI
import home.manager.OfficialUserConfig

import image.view.WebImageProxyView

import message.OfficialChatUI

import noble.widget.NobleIconNameView

import profile.SetupEditTextUI2

import search.SearchUI

import ui.sticky.StickRecyclerViewAdapter

import analytics2.StatisticsReporter
import theme.ThemeHelper
import toast.ToastUtils
import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.config.NobleLevelManager
import app.configtable.ConfigTableManager
import app.friend.manager.FriendManager
import app.friend.manager.UserHonorCache
import app.chatroom.room.RoomEntryManager
import app.request.FriendApi
import app.analytics.UserCardManager
import app.prefs.NotifySettings
import app.prefs.UserSettings
import app.chat.util.CoupleState
import app.chat.ChatMessageDispatcher

/**
 * Each list entry is a FriendListStickyHeadEntity; for friend rows its data payload is the Friend
 * that bindFriendData unwraps and casts.
 */
class FriendRecycleViewAdapter(context: Context, handler: Handler) : StickRecyclerViewAdapter<Friend, FriendListStickyHeadEntity>(
    context){
    /**
     * Stored as given. openEditor casts it to Activity and applyOnlineNotice casts it to
     * BaseActivity, so those paths need the adapter to be built with such an activity.
     */
    private val context: Context = context
    /**
     * One shared instance used for every row background: 12dp corners, bitmap-only rounding.
     * resetItem, loadBackground and bindHonor all pass it.
     */
    private val roundParams = RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(12f))
    /**
     * Background images are stretched to fill the row view (FIT_XY).
     */
    private val displayOptions =
        DisplayOptions().apply {
            scaleType = DisplayScaleType.FIT_XY
        }

    /**
     * The menu row's new-friend badge, captured in bindMenu. updateMenuCounts does nothing while
     * this is still null, which is the case before the menu row is first bound.
     */
    private var newFriendCount: TextView? = null
    /**
     * The menu row's accompany red dot, captured together with newFriendCount in bindMenu;
     * applyVipVisibility updates it.
     */
    private var accompanyRedDot: TextView? = null

    /**
     * View type mapping: 2 is the sticky header, 4 is the search row, 5 is the menu row and 6 is
     * the footer. Every other type, including the friend type 1, gets a DataViewHolder.
     */
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                StickHeaderViewHolder(parent)
            }
            4 -> {
                SearchViewHolder(parent)
            }
            5 -> {
                MenuViewHolder(parent)
            }
            6 -> {
                FooterViewHolder(parent)
            }
            else -> {
                DataViewHolder(parent)
            }
        }
    }

    /**
     * A recycled friend row removes its LiveData observer, stops its SVGA tag and clears its bound
     * id to 0. A late callback then fails the bound-id check and does not paint a row that now
     * belongs to another friend.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is DataViewHolder) {
            holder.recycle()
        }
    }

    /**
     * The casts here assume the type-to-holder mapping in createItemViewHolder; if the two
     * mappings disagree, the cast throws ClassCastException.
     */
    override fun onBindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        itemType: Int,
        position: Int,
        item: FriendListStickyHeadEntity
    ) {
        when (itemType) {
            2 -> {
                val stickHeaderViewHolder = holder as StickHeaderViewHolder
                bindStickHeader(stickHeaderViewHolder,item)
            }
            1 -> {
                val dataViewHolder = holder as DataViewHolder
                bindFriendData(dataViewHolder,item)
            }
            4 -> {
                val searchViewHolder = holder as SearchViewHolder
                bindSearch(searchViewHolder)
            }
            5 -> {
                val menuViewHolder = holder as MenuViewHolder
                bindMenu(menuViewHolder)
            }
            6 -> {
                val footerViewHolder = holder as FooterViewHolder
                bindFooter(footerViewHolder,item)
            }
        }
    }

    /**
     * A new listener is attached on each bind and replaces the previous one.
     */
    private fun bindSearch(holder: SearchViewHolder){
        holder.itemView.setOnClickListener(View.OnClickListener {
            SearchUI.startActivity(context, 2)
        })
    }

    /**
     * The header title is whatever name the entity gives; no formatting is applied.
     */
    private fun bindStickHeader(holder: StickHeaderViewHolder,entity: FriendListStickyHeadEntity){
        holder.titleView.text = entity.getStickyHeadName()
    }

    /**
     * Order matters. The bound id is set before resetItem and before any async query, so callbacks
     * can compare against it. resetItem then clears every indicator a previous friend may have
     * left on this recycled view.
     */
    private fun bindFriendData(holder: DataViewHolder, entity: FriendListStickyHeadEntity) {
        // An entity without a Friend payload is skipped entirely.
        val friend = entity.getData() as Friend?
        if (friend == null) {
            return
        }
        val friendUid: Int = friend.getUserId()
        holder.setBoundUserId(friend.getUserId())

        resetItem(holder)

        // The user with id 10002 gets fixed content: the official name string, yellow text, a
        // bundled avatar and a hidden info layout. No user card or honor lookup runs for it.
        if (holder.getBoundUserId() == 10002) {
            //有约官方
            holder.getNobleNameView().setEllipsizedUserName(AppContext.getString(R.string.vst_string_friends_torvedor_official))
            holder.getNobleNameView().updateHonor(null)
            holder.getNobleNameView().setTextColor(context.resources.getColor(R.color.common_text_yellow))
            holder.getAvatarView()
                .setTag(R.id.avatar_tag_key, holder.getBoundUserId())
            // This drops any active-status observer from the friend this view held before, so it
            // cannot show the in-room tag on this fixed row.
            holder.unsubscribe()
            WebImageManager.getPresenter()
                .displayResource(R.drawable.torvedor_official_avatar, holder.getAvatarView())
            holder.getUserInfoLayout().visibility = View.GONE
        } else {
            // The couple check picks the icon. For example, if the couple's peerID is 500 and this
            // friend is 500, the cp icon shows and the star is hidden. Any other friend, or no
            // couple at all, hides the group icon and lets bindXingFriend decide the star.
            val officialUserIds = OfficialUserConfig.getOfficialUserIds()
            val coupleBean = CoupleState.getCouple()
            var lastCoupleId: Int? = null
            if (coupleBean != null) {
                lastCoupleId = coupleBean.peerID
            }
            // The title color is reset here because the fixed-row branch paints it yellow, and
            // this view may have been that row before.
            holder.getNobleNameView().setTextColor(context.resources.getColor(R.color.vst_title))
            holder.getOfficialIcon().visibility =
                if (officialUserIds.contains(friendUid)) View.VISIBLE else View.GONE
            holder.getUserInfoLayout().visibility = View.VISIBLE
            if (lastCoupleId == null || friendUid != lastCoupleId) {
                holder.getGroupIcon().visibility = View.GONE
                bindXingFriend(holder, friend)
            } else {
                //cp
                holder.getGroupIcon().setImageResource(R.drawable.icon_friend_cp)
                holder.getGroupIcon().visibility = View.VISIBLE
                holder.getStarIcon().visibility = View.GONE
            }
            // Both the card and the honor are read from caches first, so the row can fill at once.
            // The async loads below only update it later.
            val userCard = UserCardManager.getUserCard(holder.getBoundUserId())
            val userHonor = UserHonorCache.getCachedHonor(holder.getBoundUserId())

            ImageLoader2.getAvatarLoader().displayAvatar(holder.getBoundUserId(), holder.getAvatarView())

            // Called before the card-type branch. It stores the card in the holder so later
            // active-status events can redraw the last-login text with it.
            holder.bindActiveStatus(context, userCard)

            // With card type 0, the cached card is bound right away and the honor is fetched only
            // when it is not cached. Any other type shows the display name, or the numeric id when
            // that name is empty, hides gender/age and location, and waits for loadUserCard to
            // bind the fresh card.
            if (userCard.getCardType() == 0) {
                bindUserCard(holder, userCard = userCard)
                if (userHonor == null) {
                    loadHonorThenBind(friend,holder)
                }
            } else {
                var displayName = FriendManager.getDisplayName(userCard.getUserId())
                if (TextUtils.isEmpty(displayName)) {
                    displayName = friend.getUserId().toString()
                }
                // 180f is the ellipsize width used for the name. bindUserCard narrows it to 120f
                // when extra icons share the line.
                holder.getNobleNameView().setEllipsizedUserName(displayName!!, 180f)
                holder.getGenderAgeView().visibility = View.GONE
                holder.getLocationView().visibility = View.GONE
                loadUserCard(friend,holder)
            }
            // Shows the online-notice bell for this friend, or hides it (see
            // bindOnlineNoticeIcon).
            bindOnlineNoticeIcon(holder, holder.getBoundUserId())
        }
        // showFriendOptions always returns true, so the long press is consumed and no click
        // follows it.
        holder.itemView.setOnLongClickListener { v: View? -> showFriendOptions(friend) }

        // A click on the fixed id 10002 opens OfficialChatUI; any other friend opens FriendHomeUI
        // with fixed source arguments.
        holder.itemView.setOnClickListener() { v: View? ->
            if (friend.getUserId() == 10002) {
                //有约官方
                OfficialChatUI.startActivity(context)
                return@setOnClickListener
            }
            FriendHomeUI.startActivity(context,friend.getUserId(),6,2,CircleUI::class.java.simpleName);
        }
    }

    /**
     * 设置底栏文字
     */
    private fun bindFooter(holder: FooterViewHolder,entity: FriendListStickyHeadEntity) {
        // A null name leaves the footer's previous text in place.
        val titleName = entity.getStickyHeadName()
        if (titleName != null) {
            holder.titleView.text = titleName
        }
    }

    /**
     * 设置友栏的几个item
     */
    private fun bindMenu(menuViewHolder: MenuViewHolder) {
        // These fields are overwritten on every menu bind, so they always point at the most
        // recently bound menu row. updateMenuCounts uses them outside binding.
        this.accompanyRedDot = menuViewHolder.getAccompanyRedDot()
        this.newFriendCount = menuViewHolder.getNewFriendCount()
        // The badge is zeroed and hidden locally as the screen opens, without waiting for the
        // unread count to be read again.
        menuViewHolder.getNewFriendItem().setOnClickListener(View.OnClickListener {
            StatisticsReporter.report(57)
            context.startActivity(Intent(context, NewFriendUI::class.java))
            menuViewHolder.getNewFriendCount().text = "0"
            menuViewHolder.getNewFriendCount().visibility = View.GONE
        })
        menuViewHolder.getAccompanyItem().setOnClickListener(View.OnClickListener {
            StatisticsReporter.report(59)
            WithuUI.startActivity(context)
            // The flag is cleared first. applyVipVisibility then reads it back as false and hides
            // the red dot.
            NotifySettings.setCircleAccompany(false)
            applyVipVisibility(menuViewHolder.getAccompanyRedDot())
        })

        // Opens the friend search screen with single selection (count = 1), the search box shown
        // and the top button and master entry hidden.
        menuViewHolder.getFriendSearchEdit().setOnClickListener(View.OnClickListener {
            val options =
                FriendSearchUI.FriendSelectorOptions().apply {
                    topTitle = AppContext.getString(R.string.vst_string_message_forward_title)
                    showSearch = true
                    count = 1
                    showTopButton = false
                    showMaster = false
                }
            FriendSearchUI.startActivity(context, options, 8)
        })
        menuViewHolder.getGroupItem().setOnClickListener(View.OnClickListener {
            StatisticsReporter.report(58)
            GroupListActivity.startActivity(context)
        })
        // false here skips refreshOnlineItem. That method calls notifyItemChanged on this same
        // menu row, which would rebind it and call this method again in a loop.
        updateMenuCounts(false)
    }

    /**
     * 显示好友操作
     */
    fun showFriendOptions(friend: Friend?): Boolean {
        // Always returns true so the long press counts as handled. A null friend, the logged-in
        // user and the fixed id 10002 get no dialog.
        if (friend == null) {
            return true
        }
        if (friend.getUserId() == MasterManager.getMasterId() || friend.getUserId() == 10002) {
            return true
        }
        // VIP users see [online-notice toggle, modify remarks]; everyone else sees only [modify
        // remarks]. That is why index 0 checks vip below: for a non-VIP user, index 0 is the
        // remarks entry.
        val vip = MasterManager.getMaster().isVip
        val onlineNotice = getOnlineNoticeText(friend.getUserId(), vip)
        var names: Array<CharSequence?>
        // An empty or null notice text (always the case for non-VIP, see getOnlineNoticeText)
        // leaves out the toggle entry.
        if (!TextUtils.isEmpty(onlineNotice)) {
            names =
                arrayOf<CharSequence?>(onlineNotice, context.getString(R.string.vst_string_modify_remarks))
        } else {
            names = arrayOf<CharSequence?>(context.getString(R.string.vst_string_modify_remarks))
        }
        val dialog = cn.velmeria.lmkit.widget.AlertDialogEx.Builder(context)
            .setTitle(cn.velmeria.pengpeng.R.string.common_please_select)
            .setItems(
                names
            ) { dialog, which ->
                if (!NetworkHelper.isAvailable(context)) {
                    ToastUtils.showResourceDefault(cn.velmeria.pengpeng.R.string.vst_string_common_network_unavailable)
                }
                // Index 1 can only be chosen when two entries are shown, so it always means
                // remarks.
                when (which) {
                    0 -> if (vip) {
                        toggleOnlineNotice(friend.getUserId())
                    } else {
                        openEditor(context, friend.getUserId())
                    }
                    1 -> openEditor(context, friend.getUserId())
                    2 -> if (friend.getIsXingFriend() == 1) {
                        friend.setIsXingFriend(0)
                        FriendApi.updFriendGroup(friend.getUserId(), friend.getIsXingFriend())
                        ToastUtils.showResourceDefault(cn.velmeria.pengpeng.R.string.vst_string_profile_sign_friend_cancel_success)
                    } else {
                        friend.setIsXingFriend(1)
                        FriendApi.updFriendGroup(friend.getUserId(), friend.getIsXingFriend())
                        ToastUtils.showResourceDefault(cn.velmeria.pengpeng.R.string.profile_sign_friend_success)
                    }
                }
            }.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        return true
    }

    /**
     * 切换上线提醒，首次开启时先弹出提示
     */
    private fun toggleOnlineNotice(uid: Int) {
        // The explanation prompt shows only while the settings flag is unset and this friend is
        // not yet notified, so it never shows when turning notice off. Either button sets the
        // flag, so the prompt appears once in total; only the positive button goes on to apply the
        // change.
        val hasSetting = UserSettings.getBooleanByKey("have_setting_notice_friend_online", false)
        val notified = isOnlineNotified(uid)
        if (!hasSetting && !notified) {
            val dialog = AlertDialogEx.Builder(context).setTitle(R.string.common_prompt)
                .setMessage(R.string.vst_string_friend_notify_remind)
                .setNegativeButton(R.string.common_cancel) { _, _ ->
                    UserSettings.setBooleanByKey("have_setting_notice_friend_online", true)
                }
                .setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                    UserSettings.setBooleanByKey("have_setting_notice_friend_online", true)
                    applyOnlineNotice(uid)
                }.create()
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
            return
        }
        applyOnlineNotice(uid)
    }

    /**
     * Sends 1 to turn notice on when the friend is not in the extra-friends list, and 0 to turn it
     * off when they are. The request goes out only with a network and a VIP master. Without a
     * network a toast shows through the BaseActivity cast.
     */
    private fun applyOnlineNotice(uid: Int) {
        if (NetworkHelper.isAvailable(context)) {
            if (MasterManager.getMaster().isVip) {
                FriendApi.setLoginNotify(uid, if (!isOnlineNotified(uid)) 1 else 0)
            }
            return
        }
        (context as BaseActivity).showToast(R.string.vst_string_common_network_unavailable)
    }

    /**
     * Holds the remark-editor launch so it can run without an adapter instance; showFriendOptions
     * calls it directly.
     */
    companion object RemarkLauncher {
        /**
         * All three launches use editor mode 2 and this friend id. An unknown friend, or one with
         * both name and memo empty, opens the editor with two empty strings.
         */
        private fun openEditor(context: Context, friendId: Int) {
            val friend = FriendManager.getFriend(friendId)
            if (friend == null) {
                SetupEditTextUI2.startActivityForActivity(
                    context as Activity,
                    2,
                    "",
                    "",
                    friendId
                )
                return
            }
            if (TextUtils.isEmpty(friend.getUserName()) && TextUtils.isEmpty(friend.getFriendMemo())) {
                SetupEditTextUI2.startActivityForActivity(
                    context as Activity,
                    2,
                    "",
                    "",
                    friendId
                )
                return
            }
            // Name and memo are turned into emoji-bearing text before launch. The memo goes in as
            // the first text argument and the name as the second.
            val userName = ParseIOSEmoji.getContainFaceString(
                context,
                friend.getUserName(),
                ParseIOSEmoji.EmojiType.SMALL
            )
            val userMemo = ParseIOSEmoji.getContainFaceString(
                context,
                friend.getFriendMemo(),
                ParseIOSEmoji.EmojiType.SMALL
            )
            SetupEditTextUI2.startActivityForActivity(
                context as Activity,
                2,
                userMemo.toString(),
                userName.toString(),
                friendId
            )
        }
    }

    /**
     * Same as updateMenuCounts, but it also rebinds the menu row so the whole row reflects the new
     * state.
     */
    fun refreshCounts() {
        updateMenuCounts(true)
    }

    /**
     * 更新item的文字
     */
    fun updateMenuCounts(needRefreshOnline: Boolean) {
        // Does nothing until bindMenu has captured the menu views.
        if (newFriendCount != null) {
            val chatMessage =
                ChatMessageDispatcher.Companion.create(AppContext.getContext())
                    .getMessageItem(3, -10000)
            // When no message item is found, the badge keeps its current text. A count of 0 hides
            // it; for example, 3 shows "3".
            if (chatMessage != null) {
                val count: Int = chatMessage.getUnreadCount()
                newFriendCount!!.text = count.toString()
                newFriendCount!!.visibility = if (count == 0) View.GONE else View.VISIBLE
            }
            // Refreshes the red dot from the stored accompany flag each time the counts update.
            applyVipVisibility(accompanyRedDot)
            if (needRefreshOnline) {
                refreshOnlineItem()
            }
        }
    }

    /**
     * 刷新菜单item
     */
    private fun refreshOnlineItem() {
        // Finds the first item of type 5 (the menu row) by a linear scan. For example, with items
        // [search, menu, header, ...] the index is 1. No such item means no refresh.
        var index = -1
        var i = 0
        val itemsLi = getItems()
        for (item in itemsLi) {
            if (item.getItemType() == 5) {
                index = i
                break
            }
            i++
        }
        if (index >= 0) {
            notifyItemChanged(index)
        }
    }

    /**
     * Visibility follows NotifySettings.isCircleAccompany(), not the VIP status. A null view is
     * ignored, as happens before the menu is bound.
     */
    private fun applyVipVisibility(view: TextView?) {
        if (view == null) {
            return
        }
        val master = NotifySettings.isCircleAccompany()
        val visibility = if (master) View.VISIBLE else View.GONE
        view.visibility = visibility
    }

    /**
     * An empty area hides the location view; otherwise the area text is shown.
     */
    private fun bindArea(holder: DataViewHolder, userCard: UserCard) {
        if (TextUtils.isEmpty(userCard.getArea())) {
            holder.getLocationView().visibility = View.GONE
            return
        }
        holder.getLocationView().visibility = View.VISIBLE
        holder.getLocationView().text = userCard.getArea()
    }

    /**
     * 在线的btn
     */
    private fun bindOnlineNoticeIcon(holder: DataViewHolder?, uid: Int) {
        // The bell shows only when the logged-in user is VIP and this uid is in FriendManager's
        // extra-friends list. Non-VIP users never see it.
        if (holder == null) {
            return
        }
        val master = MasterManager.getMaster()
        val masterVip = master.isVip
        if (masterVip) {
            val online = isOnlineNotified(uid)
            holder.getLoginRemindIcon().visibility = if (online) View.VISIBLE else View.GONE
        } else {
            holder.getLoginRemindIcon().visibility = View.GONE
        }
    }

    /**
     * Each of the three honor icons stays visible only if UserDisplayUtils gave it a drawable.
     * This works because resetItem cleared those drawables before the bind.
     */
    private fun bindHonor(
        holder: DataViewHolder,
        userCard: UserCard,
        userHonor: UserHonor
    ) {
        UserDisplayUtils.bindNobleIcon(
            holder.getLastOnlineIcon(),
            userHonor.getOnlineMinutes()
        )

        UserDisplayUtils.bindLevelIcon(holder.getLastWealthIcon(), userHonor.getWealth())

        UserDisplayUtils.bindAvatar(holder.getLastCharmIcon(), userHonor.getCharm(), userCard.getGenderType())

        holder.getLastOnlineIcon().visibility =
            if (holder.getLastOnlineIcon().drawable != null) View.VISIBLE else View.GONE
        holder.getLastWealthIcon().visibility =
            if (holder.getLastWealthIcon().drawable != null) View.VISIBLE else View.GONE
        holder.getLastCharmIcon().visibility =
            if (holder.getLastCharmIcon().drawable != null) View.VISIBLE else View.GONE
        holder.getNobleNameView().updateHonor(userHonor, true)
        // The noble background URL depends on the noble level and on dark mode. A missing
        // NobleLevelManager table or a null URL counts as empty.
        val isDarkModeActive = ThemeHelper.isDarkModeActive()
        var bgUrl = ""
        val manager =
            ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?
        if (manager != null) {
            bgUrl = manager.getItemBgUrl(userHonor.getNoble(), isDarkModeActive) ?: ""
        }
        // With a noble background, the text switches to the honor colors. Otherwise the default
        // background is loaded and the normal theme colors are restored.
        if (!TextUtils.isEmpty(bgUrl)) {
            holder.getBackgroundView().visibility = View.VISIBLE
            setHonorTextColor(holder, true)
            ImageLoader2.getInstance().displayUrl(
                bgUrl,
                holder.getBackgroundView(), displayOptions, roundParams
            )
        } else {
            holder.getBackgroundView().visibility = View.VISIBLE
            loadBackground(holder.getBackgroundView(), isDarkModeActive)
            setHonorTextColor(holder, false)
        }
        // After any honor bind, the super-account icon is always invisible (INVISIBLE, so it keeps
        // its space).
        holder.getSuperAccountIcon().visibility = View.INVISIBLE
    }

    /**
     * Returns null for non-VIP users, which removes the toggle entry in showFriendOptions. For VIP
     * users it returns the cancel text when notice is on and the enable text when it is off.
     */
    private fun getOnlineNoticeText(uid: Int, vipAccount: Boolean): String? {
        val cancel = AppContext.getContext()
            .getString(cn.velmeria.pengpeng.R.string.vst_string_friends_online_notice_cancel)
        val notice = AppContext.getContext()
            .getString(cn.velmeria.pengpeng.R.string.vst_string_friends_online_notice)
        return if (vipAccount) {
            if (isOnlineNotified(uid)) cancel else notice
        } else {
            null
        }
    }

    /**
     * Online-notice state is only membership of the uid in FriendManager.getExtraFriends().
     */
    private fun isOnlineNotified(uid: Int): Boolean {
        return FriendManager.getExtraFriends().contains(uid)
    }

    /**
     * Rows are reused, so every per-friend indicator is cleared or hidden here before the new data
     * is bound. The default background and normal text colors are also restored.
     */
    private fun resetItem(holder: DataViewHolder) {
        holder.getLastLoginView().visibility = View.GONE
        holder.getGroupIcon().visibility = View.GONE
        holder.getOnlineIcon().visibility = View.GONE
        holder.getBackgroundView().visibility = View.VISIBLE
        // The rounding is set on the view itself and is also passed with each image load.
        holder.getBackgroundView().setRoundParams(roundParams)
        loadBackground(
            holder.getBackgroundView(),
            ThemeHelper.isDarkModeActive()
        )
        holder.getLocationView().visibility = View.GONE
        holder.getGenderAgeView().visibility = View.GONE
        holder.getOfficialIcon().visibility = View.GONE
        holder.getNewMomentMark().visibility = View.GONE
        holder.getSuperAccountIcon().visibility = View.INVISIBLE
        holder.getLoginRemindIcon().visibility = View.GONE
        holder.getLastWealthIcon().setImageDrawable(null)
        holder.getLastOnlineIcon().setImageDrawable(null)
        holder.getLastCharmIcon().setImageDrawable(null)
        holder.getLastWealthIcon().visibility = View.GONE
        holder.getLastOnlineIcon().visibility = View.GONE
        holder.getLastCharmIcon().visibility = View.GONE
        setHonorTextColor(holder, false)
        holder.getNobleNameView().updateHonor(null)
        holder.getStarIcon().visibility = View.GONE
    }

    /**
     * Picks the night or day default background drawable and loads it with the shared options and
     * rounding.
     */
    private fun loadBackground(imageProxyView: WebImageProxyView?, isDarkMode: Boolean) {
        ImageLoader2.getInstance().displayResource(
            if (isDarkMode) R.drawable.chat_item_bg_default_night else R.drawable.chat_item_bg_default, imageProxyView,
            displayOptions, roundParams
        )
    }

    /**
     * show = true uses the honor text and date colors for a noble background; false goes back to
     * the theme title and sub-content colors.
     */
    private fun setHonorTextColor(holder: DataViewHolder, show: Boolean) {
        if (show) {
            val textColor = context.resources.getColor(R.color.pending_msg_honor_text_color)
            val dateColor = context.resources.getColor(R.color.pending_msg_honor_date_color)
            holder.getNobleNameView().setTextColor(textColor)
            holder.getLastLoginView().setTextColor(dateColor)
        } else {
            holder.getNobleNameView().setTextColor(context.resources.getColor(R.color.vst_title))
            holder.getLastLoginView().setTextColor(context.resources.getColor(R.color.vst_sub_content))
        }
    }

    /**
     * 设置星标好友图标
     */
    private fun bindXingFriend(holder: DataViewHolder, friend: Friend?) {
        // The star shows only when isXingFriend is exactly 1. A null friend hides it.
        val visibility =
            if (friend != null && friend.getIsXingFriend() == 1) View.VISIBLE else View.GONE
        holder.getStarIcon().visibility = visibility
    }

    /**
     * Sticky section header row; its title is set from the entity's head name.
     */
    class StickHeaderViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(R.layout.ui_friend_recycle_view_item_stick, viewGroup, false)
    ) {
        val titleView: TextView

        init {
            titleView = itemView.findViewById(R.id.stick_view_tv)
        }
    }

    class SearchViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(R.layout.view_circle_friend_search_item, viewGroup, false)
    )

    /**
     * Menu row with the new-friend, accompany and group entries and the search field. The adapter
     * keeps references to its badge views.
     */
    class MenuViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(R.layout.friends_title, viewGroup, false)
    ) {
        private val newFriendItem: View
        private val accompanyItem: View
        private val groupItem: View
        private val newFriendCount: TextView
        private val accompanyRedDot: TextView
        private val groupRedDot: TextView
        private val friendSearchEdit: TextView

        init {
            newFriendItem = itemView.findViewById(R.id.view_circle_new_friend_item)
            accompanyItem = itemView.findViewById(R.id.view_circle_accompany_item)
            groupItem = itemView.findViewById(R.id.view_circle_group_item)
            newFriendCount = newFriendItem.findViewById(R.id.new_friend_count)
            accompanyRedDot = accompanyItem.findViewById(R.id.accompany_red_dot)
            groupRedDot = groupItem.findViewById(R.id.group_red_dot)
            friendSearchEdit = itemView.findViewById(R.id.friendSearchEdit);
        }

        fun getFriendSearchEdit():TextView{
            return friendSearchEdit;
        }

        fun getNewFriendItem(): View {
            return newFriendItem
        }

        fun getAccompanyItem(): View {
            return accompanyItem
        }

        fun getGroupItem(): View {
            return groupItem
        }

        fun getNewFriendCount(): TextView {
            return newFriendCount
        }

        fun getAccompanyRedDot(): TextView {
            return accompanyRedDot
        }
    }

    /**
     * The footer layout's root view is itself the TextView. If the layout root were anything else,
     * this cast would throw.
     */
    class FooterViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(R.layout.ui_friend_recycle_view_item_footer, viewGroup, false)
    ) {
        val titleView: TextView

        init {
            titleView = itemView as TextView
        }
    }

    /**
     * A friend row that also owns the active-status LiveData subscription. boundUserId is the id
     * that async callbacks compare against; 0 means unbound.
     */
    class DataViewHolder(viewGroup: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(R.layout.item_friend, viewGroup, false)
    ) {
        private val layoutItem: View
        /**
         * The latest card passed to bindActiveStatus. The observer reads it so that room-state
         * redraws use this card; recycle clears it.
         */
        private var card: UserCard? = null
        private val background: WebImageProxyView
        private val userInfoLayout: View
        fun getAvatarView(): WebImageProxyView {
            return avatar
        }

        private val avatar: WebImageProxyView
        private val inRoomTag: SVGAImageView
        private val nobleNameView: NobleIconNameView
        fun getLastCharmIcon(): ImageView {
            return lastCharmIcon
        }

        fun getGenderAgeView(): TextView {
            return genderAgeView
        }

        fun getBackgroundView(): WebImageProxyView {
            return background
        }

        fun getGroupIcon(): ImageView {
            return groupIcon
        }

        fun getOnlineIcon(): ImageView {
            return onlineIcon
        }

        fun getStarIcon(): ImageView {
            return starIcon
        }

        fun getLastLoginView(): TextView {
            return lastLoginView
        }

        fun getUserInfoLayout(): View {
            return userInfoLayout
        }

        fun getLocationView(): TextView {
            return locationView
        }

        fun getLoginRemindIcon(): ImageView {
            return loginRemindIcon
        }

        fun getNobleNameView(): NobleIconNameView {
            return nobleNameView
        }

        fun getNewMomentMark(): ImageView {
            return newMomentMark
        }

        fun getOfficialIcon(): TextView {
            return officialIcon
        }

        fun getLastOnlineIcon(): ImageView {
            return lastOnlineIcon
        }

        fun getSuperAccountIcon(): ImageView {
            return superAccountIcon
        }

        fun getInRoomTag(): SVGAImageView {
            return inRoomTag
        }

        private val genderAgeView: TextView
        private val locationView: TextView
        private val officialIcon: TextView
        private val lastLoginView: TextView
        private val loginRemindIcon: ImageView
        private val newMomentMark: ImageView
        private val lastWealthIcon: ImageView
        private val lastOnlineIcon: ImageView
        private val lastCharmIcon: ImageView
        private val superAccountIcon: ImageView
        private val onlineIcon: ImageView
        private val groupIcon: ImageView
        private val starIcon: ImageView
        /**
         * Blocks a second SVGA decode while one is running. Completion, error and hideInRoomTag
         * all reset it.
         */
        private var svgaPlaying = false
        fun getLastWealthIcon(): ImageView {
            return lastWealthIcon
        }

        private var boundUserId = 0
        /**
         * The LiveData, its observer and the id they were created for live together.
         * bindActiveStatus compares observedUserId with boundUserId to decide whether to subscribe
         * again.
         */
        private var activeStatusLiveData: LiveData<ActiveStatus?>? = null
        private var activeStatusObserver: Observer<ActiveStatus?>? = null
        private var observedUserId = 0
        /**
         * Called from onViewRecycled. It drops the subscription, the card and the bound id, so
         * later callbacks see id 0.
         */
        fun recycle() {
            unsubscribe()
            card = null
            boundUserId = 0
        }

        fun setSvgaPlaying(svgaPlaying: Boolean) {
            this.svgaPlaying = svgaPlaying
        }

        fun getBoundUserId(): Int {
            return boundUserId
        }

        fun setBoundUserId(boundUserId: Int) {
            this.boundUserId = boundUserId
        }

        /**
         * Returns at once while a decode is running. Otherwise it shows the tag, stops any earlier
         * animation but keeps its frame, and decodes the asset asynchronously; loops 0 makes the
         * player repeat the animation without end.
         */
        fun playInRoomAnimation() {
            if (svgaPlaying) {
                return
            }
            svgaPlaying = true
            inRoomTag.visibility = View.VISIBLE
            inRoomTag.stopAnimation(false)
            SVGAParser(inRoomTag.context).decodeFromAssets(
                "svga/in_room.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                        getInRoomTag().setVideoItem(svgaVideoEntity)
                        getInRoomTag().setLoops(0)
                        getInRoomTag().setClearsAfterStop(false)
                        getInRoomTag().startAnimation()
                        setSvgaPlaying(false)
                    }

                    override fun onError() {
                        setSvgaPlaying(false)
                        getInRoomTag().stopAnimation(true)
                    }
                }, null
            )
            // The click reads the current active status for the bound id. It joins only when
            // roomID > 0 and the card query returns a card, and the card's user name becomes the
            // related name.
            inRoomTag.setOnClickListener {
                val event = FriendManager.getActiveStatus(boundUserId)
                if (event != null && event.roomID > 0) {
                    UserDisplayUtils.queryUserCardByType(
                        boundUserId,
                        { userCard, userHonor ->
                            if (userCard != null) {
                                val room = Room(event.roomID.toLong())
                                val joinRoom =
                                    JoinRoom(
                                        room,
                                        58
                                    )
                                joinRoom.setRelatedId(event.peerID)
                                joinRoom.setRelatedName(userCard.getUserName())
                                RoomEntryManager.checkAndJoinRoom(AppContext.getTopActivity(), joinRoom)
                            }
                        },
                        2
                    )
                }
            }
        }

        fun bindActiveStatus(context: Context, card: UserCard?) {
            this.card = card
            // Subscribing needs a FragmentActivity as the LifecycleOwner and a nonzero bound id.
            // The first updateRoomState call, with room 0, draws the online icon or last-login
            // time from cached state before any event arrives.
            if (context is FragmentActivity && boundUserId != 0) {
                updateRoomState(boundUserId, 0, card)
                // The subscription is created again only if none exists or it was made for another
                // user. For example, a holder observing 42 and rebound to 42 keeps its observer;
                // rebound to 77, it unsubscribes and observes 77.
                if (activeStatusLiveData == null || activeStatusObserver == null || observedUserId != boundUserId) {
                    unsubscribe()
                    Log.i("FriendsAdapter", "$boundUserId create subscriber")
                    observedUserId = boundUserId
                    activeStatusLiveData = StatefulSubscribeSource.Companion.getInstance(context).observeStatus(
                            boundUserId
                        )
                    // An event for this user with roomID > 0 plays the tag. roomID 0, a null event
                    // or an event for another peer hides it. The room state is then redrawn with
                    // that roomID, or 0 when the event is null.
                    activeStatusObserver = Observer<ActiveStatus?> { friendEvent: ActiveStatus? ->
                        Log.i("FriendsAdapter", "$boundUserId onChange:" + friendEvent?.roomID)
                        if (friendEvent != null && friendEvent.peerID == boundUserId) {
                            if (friendEvent.roomID > 0) {
                                playInRoomAnimation()
                            } else {
                                hideInRoomTag()
                            }
                        } else {
                            hideInRoomTag()
                        }
                        updateRoomState(
                            boundUserId,
                            if (friendEvent != null) friendEvent.roomID else 0,
                            this.card
                        )
                    }
                    // Observing with the activity as owner delivers events only while it is
                    // started and drops the observer when the activity is destroyed. A LiveData
                    // that already holds a value delivers it right away.
                    if (activeStatusLiveData != null) {
                        activeStatusLiveData!!.observe(
                            context,
                            activeStatusObserver!!
                        )
                    }
                }
            }
        }

        /**
         * Clears observedUserId so the next bindActiveStatus always subscribes again, and hides
         * the tag so no in-room state from the old user stays on screen.
         */
        fun unsubscribe() {
            if (activeStatusLiveData != null) {
                if (activeStatusObserver != null) {
                    activeStatusLiveData!!.removeObserver(activeStatusObserver!!)
                    activeStatusObserver = null
                }
                activeStatusLiveData = null
            }
            observedUserId = 0
            hideInRoomTag()
            Log.i("FriendsAdapter", "$boundUserId" + "cancelRoomActiveStatus")
        }

        /**
         * Clears the click, hides the tag, stops the animation and clears its frame, and resets
         * svgaPlaying so the next play can start.
         */
        fun hideInRoomTag() {
            inRoomTag.setOnClickListener(null)
            inRoomTag.visibility = View.GONE
            inRoomTag.stopAnimation(true)
            svgaPlaying = false
        }

        /**
         * Same rule as the adapter's bindLastLogin, used from updateRoomState. It shows the
         * last-login time only for someone other than the logged-in user who has no state or a
         * network type of 0 or below; otherwise the view is left as it is.
         */
        private fun bindLastLogin(holder: DataViewHolder, userCard: UserCard) {
            if (userCard.getUserId() != MasterManager.getMasterId()) {
                val pcOnline = FriendManager.getUserState(userCard.getUserId())
                if (pcOnline == null || pcOnline.getNetworkType() <= 0) {
                    holder.lastLoginView.visibility = View.VISIBLE
                    UserCardManager.showRemainTimeHours(
                        holder.lastLoginView,
                        userCard.getLastLoginDT(),
                        true
                    )
                    return
                }
            }
        }

        /**
         * The online icon shows only when roomId is 0 and UserCardManager reports a network for
         * the user. For example, roomId 12345 hides the icon and binds the last-login time from
         * the card, if there is one.
         */
        private fun updateRoomState(userId: Int, roomId: Int, card: UserCard?) {
            if (roomId == 0) {
                if (UserCardManager.hasNetwork(userId)) {
                    onlineIcon.visibility = View.VISIBLE
                    lastLoginView.visibility = View.GONE
                    return
                }
            }
            onlineIcon.visibility = View.GONE
            if (card != null) {
                bindLastLogin(this, card)
            }
        }

        /**
         * All child views are looked up once here; the in-room tag is looked up inside layoutItem
         * rather than the root.
         */
        init {
            layoutItem = itemView.findViewById(R.id.layout_item)
            userInfoLayout = itemView.findViewById(R.id.ly_user_info)
            background = itemView.findViewById(R.id.iv_friend_item_bg)
            avatar = itemView.findViewById(R.id.friend_avatar)
            inRoomTag = layoutItem.findViewById<SVGAImageView>(R.id.in_room_tag)
            nobleNameView = itemView.findViewById(R.id.friend_noble_name)
            genderAgeView = itemView.findViewById(R.id.friend_gender_and_age)
            locationView = itemView.findViewById(R.id.friend_location)
            officialIcon = itemView.findViewById(R.id.torvedor_official_icon)
            lastLoginView = itemView.findViewById(R.id.friend_last_login_time)
            loginRemindIcon = itemView.findViewById(R.id.login_remind)
            newMomentMark = itemView.findViewById(R.id.new_moment_mark)
            lastWealthIcon = itemView.findViewById(R.id.friend_last_wealth)
            lastOnlineIcon = itemView.findViewById(R.id.friend_last_online)
            lastCharmIcon = itemView.findViewById(R.id.friend_last_charm)
            superAccountIcon = itemView.findViewById(R.id.friend_user_super_account_icon)
            onlineIcon = itemView.findViewById(R.id.iv_online)
            groupIcon = itemView.findViewById(R.id.iv_group)
            starIcon = itemView.findViewById(R.id.iv_star)

        }
    }

    /**
     * Queries with type 0 and records the update time before binding. bindUserCard drops the
     * result when the card is null or the holder now shows another user.
     */
    private fun loadUserCard(friend: Friend,holder: DataViewHolder) {
        UserDisplayUtils.queryUserCardByType(
            friend.getUserId(),
            { userCard: UserCard?, userHonor: UserHonor? ->
                FriendManager.setLastUpdateUserCardTime(friend.getUserId(), System.currentTimeMillis())
                bindUserCard(holder, userCard)
            },
            0
        )
    }

    /**
     * The callback runs later, so it binds only if the holder is still bound to this friend, the
     * honor is non-null and the cached card still has type 0.
     */
    private fun loadHonorThenBind(friend: Friend,holder: DataViewHolder) {
        UserHonorCache.queryHonor(friend.getUserId(), object : UserHonorCache.HonorCallback {
            override fun onResult(userHonor: UserHonor?) {
                if (holder.getBoundUserId() == friend.getUserId() && userHonor != null) {
                    val userCard = UserCardManager.getUserCard(friend.getUserId())
                    if (userCard.getCardType() == 0) {
                        bindHonor(holder, userCard, userHonor)
                    }
                }
            }
        }, false)
    }

    /**
     * A null card, or a card for another user than the one bound now, is ignored. This protects
     * recycled rows from late query results.
     */
    private fun bindUserCard(holder: DataViewHolder, userCard: UserCard?) {
        if (userCard == null || holder.getBoundUserId() != userCard.getUserId()) {
            return
        }
        var displayName = FriendManager.getDisplayName(userCard.getUserId())
        if (TextUtils.isEmpty(displayName)) {
            displayName = userCard.getUserId().toString()
        }
        holder.getNobleNameView().setEllipsizedUserName(
            displayName!!,
            180f
        )
        bindGenderAge(holder, userCard.getGenderType(), userCard.getBirthday())
        bindArea(holder, userCard)
        val userHonor = UserHonorCache.getCachedHonor(userCard.getUserId())
        userHonor?.let { bindHonor(holder, userCard, it) }
        // Runs after bindHonor so the icons' visibility reflects this card. If any two of the
        // online icon, wealth icon and official icon are visible, the name is ellipsized at 120f
        // instead of 180f. For example, wealth plus official gives 120f.
        if (holder.getLastOnlineIcon().getVisibility() == View.VISIBLE && holder.getLastWealthIcon()
                .getVisibility() == View.VISIBLE ||
            holder.getLastOnlineIcon()
                .getVisibility() == View.VISIBLE && holder.getOfficialIcon().getVisibility() == View.VISIBLE ||
            holder.getLastWealthIcon()
                .getVisibility() == View.VISIBLE && holder.getOfficialIcon().getVisibility() == View.VISIBLE
        ) {
            holder.getNobleNameView().setEllipsizedUserName(displayName!!, 120f)
        }

        // The new-moment mark shows only for users in FriendManager's updating set.
        val updatingUserIds = FriendManager.getUpdatingUserIds()
        val isUpdating = updatingUserIds.contains(userCard.getUserId())
        holder.getNewMomentMark().setVisibility(if (isUpdating) View.VISIBLE else View.GONE)
        bindLastLogin(holder, userCard)
    }

    /**
     * Shows the last-login time only for someone other than the logged-in user who has no state or
     * a network type of 0 or below. Otherwise the view keeps the state resetItem or
     * updateRoomState gave it.
     */
    private fun bindLastLogin(holder: DataViewHolder, userCard: UserCard) {
        if (userCard.getUserId() != MasterManager.getMasterId()) {
            val pcOnline = FriendManager.getUserState(userCard.getUserId())
            if (pcOnline == null || pcOnline.getNetworkType() <= 0) {
                holder.getLastLoginView().setVisibility(View.VISIBLE)
                UserCardManager.showRemainTimeHours(
                    holder.getLastLoginView(),
                    userCard.getLastLoginDT(),
                    true
                )
                return
            }
        }
    }

    /**
     * Gender and birth time are passed unchanged to UserDisplayUtils, which draws the label.
     */
    private fun bindGenderAge(holder: DataViewHolder, gender: Int, birthTime: Int) {
        UserDisplayUtils.setGenderLabel(holder.getGenderAgeView(), gender, birthTime)
    }
}
