/*
 * Builds and shows a per-user action dialog for a chat room user list, then carries out whichever
 * item is tapped. showChatRoomMenu and showChatRoomMenuNew are the entry points. They check
 * whether the current user is the room owner, a room manager or neither, and call the matching
 * show* builder. Each builder resolves a list of label strings that depends on room type, favorite
 * and mask state, a config flag and the target's role. It stores the dialog in the single dialog
 * field and shows it. A tap reaches a companion handler that matches the label text, acts through
 * managers, RoomHelper or posted messages, and then refreshes whichever adapters were passed; the
 * New variants differ only in refreshing DaoDaoAdapterNew.
 */
package chatroom.core

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import chatroom.core.adapter.ChatRoomUserListAdapter
import chatroom.core.model.Room
import chatroom.daodao.adapter.DaoDaoAdapter
import chatroom.daodao.adapter.DaoDaoAdapterNew
import chatroom.magic.MagicInfoUI

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.extend.string
import cn.velmeria.lmkit.widget.AlertDialogEx
import cn.velmeria.pengpeng.R

import common.ui.BaseActivity
import common.ui.BaseFragment

import config.ConfigManager2

import app.friend.manager.FriendManager

import chatroom.daodao2.DaoDaoManager

import friend.FriendHomeUI

import gift.SendGiftDialog
import gift.model.GiftConstants

import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomHelper
import app.chatroom.room.RoomManagerHub

import app.analytics.UserCardManager

/**
 * Holds only the fragment; every context is fetched through a getter at each use, so the class
 * needs the fragment to be attached whenever a menu is built or an item is tapped.
 */
class ChatRoomUserMenu(private val fragment: BaseFragment) {

    /**
     * Most recently created menu dialog. Each show* method overwrites it, and dismissDialog closes
     * and clears it.
     */
    private var dialog: AlertDialog? = null

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached to an
     * activity. The user and member menus build their dialogs on this context, and every handler
     * launches screens and dialogs with it.
     */
    private val activityContext: Context
        get() = fragment.requireActivity()

    /**
     * Every label is resolved through this context, both when a list is built and when a handler
     * matches the tapped text. Using the same context on both sides keeps the compared strings
     * identical.
     */
    private val fragmentContext: Context
        get() = fragment.requireContext()

    /**
     * Unchecked cast: the host activity must be a BaseActivity, or this throws ClassCastException.
     * It is read only by the kick and blacklist branches of the admin and member handlers.
     */
    private val baseActivity: BaseActivity
        get() = fragment.requireActivity() as BaseActivity

    /**
     * May be called repeatedly or with no menu open: it dismisses only a dialog that is still
     * showing, and it clears the reference in every case.
     */
    fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }

        // Clearing the field even when the dialog was already closed by the user releases the last
        // reference to it.
        dialog = null
    }

    /**
     * Used when the viewer is neither owner nor manager. Example: in a room that is not type two,
     * with the target not a favorite, masked and the magic flag off, the items are view info,
     * attention_ta, mask_cancel, give_flower, alt_ta, which is five entries. The room is passed
     * through so the gift branch can hand room.id to the gift dialog.
     */
    private fun showUserMenu(room: Room, userId: Int, chatRoomUserListAdapter: ChatRoomUserListAdapter?, adapter: DaoDaoAdapter?) {
        val menuList = mutableListOf<String>()
        // In a type-two room only view info and the gift item are offered; the favorite, mask,
        // flower, magic and alt items are all left out.
        if (ChatRoomManager.isRoomTypeTwo()) {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            menuList.add(fragmentContext.string(R.string.vst_string_single_match_send_gift_new))
        } else {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            // The label shows the current state, but the handler re-reads isFavorite at tap time,
            // so the action follows the state at the moment of the tap rather than the label.
            if (DaoDaoManager.isFavorite(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta))
            }
            if (DaoDaoManager.isMasked(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask))
            }
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_give_flower))
            // The magic item is added only when the config value is true; a missing value counts
            // as false.
            if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_magic_send_button))
            }

            menuList.add(fragmentContext.string(R.string.chat_room_daodao_alt_ta))
        }

        // run makes the builder the receiver and returns the result of create(), which becomes the
        // stored dialog.
        dialog = AlertDialogEx.Builder(activityContext).run {
            // The title is the userName on the target's card from UserCardManager.
            setTitle(UserCardManager.getCard(userId).userName)
            // menuItems is captured by the click lambda, so the handler indexes the exact labels
            // that were shown even if favorite or mask state changes before the tap.
            val menuItems = menuList.toTypedArray()
            // Inside run, this means the builder, so the lambda names the menu instance with
            // this@ChatRoomUserMenu. The value which is the tapped position in the array passed
            // here, and it has the same order as menuItems.
            setItems(menuList.toTypedArray()) { dialog, which ->
                onMenuClick(menuItems, this@ChatRoomUserMenu, userId, room, chatRoomUserListAdapter, adapter, dialog, which)
            }
            // The dialog closes on a touch outside it and on back; neither path runs a handler, so
            // no adapter refresh happens.
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            create()
        }
        // The dialog is shown only after it is stored, so dismissDialog can reach it as soon as it
        // is visible.
        dialog!!.show()
    }

    /**
     * Builds the same list as showUserMenu, item for item. Taps go to onMenuClickNew, which
     * refreshes a DaoDaoAdapterNew instead of a DaoDaoAdapter.
     */
    private fun showUserMenuNew(room: Room, userId: Int, chatRoomUserListAdapter: ChatRoomUserListAdapter?, daoDaoAdapterNew: DaoDaoAdapterNew?) {
        val menuList = mutableListOf<String>()
        if (ChatRoomManager.isRoomTypeTwo()) {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            menuList.add(fragmentContext.string(R.string.vst_string_single_match_send_gift_new))
        } else {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            if (DaoDaoManager.isFavorite(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta))
            }
            if (DaoDaoManager.isMasked(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask))
            }
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_give_flower))
            if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_magic_send_button))
            }

            menuList.add(fragmentContext.string(R.string.chat_room_daodao_alt_ta))
        }

        dialog = AlertDialogEx.Builder(activityContext).run {
            setTitle(UserCardManager.getCard(userId).userName)
            val menuItems = menuList.toTypedArray()
            setItems(menuList.toTypedArray()) { dialog, which ->
                onMenuClickNew(menuItems, this@ChatRoomUserMenu, userId, room, chatRoomUserListAdapter, daoDaoAdapterNew, dialog, which)
            }
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            create()
        }
        dialog!!.show()
    }

    /**
     * Used when the viewer owns the room. Unlike the user and member menus, it builds its dialog
     * on fragmentContext. Example: in room type 0, not a scene room, the target is not a favorite
     * or masked, magic is on, the target is a manager and its member status is 1. The items are
     * then view info, attention_ta, mask, give_flower, magic, alt_ta, cancel_admin, owner_switch,
     * kick_out, blacklist, which is ten entries.
     */
    private fun showAdminMenu(userId: Int, chatRoomUserListAdapter: ChatRoomUserListAdapter?, adapter: DaoDaoAdapter?) {
        val builder = AlertDialogEx.Builder(fragmentContext)

        builder.setTitle(UserCardManager.getCard(userId).userName)
        val menuList = mutableListOf<String>()
        // A type-two room gets a short list of three: view info, gift and kick.
        if (ChatRoomManager.isRoomTypeTwo()) {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            menuList.add(fragmentContext.string(R.string.vst_string_single_match_send_gift_new))
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_kick_out))
        } else {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            if (DaoDaoManager.isFavorite(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta))
            }
            if (DaoDaoManager.isMasked(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask))
            }
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_give_flower))
            // The room comes from ChatRoomManager here instead of from a parameter; its roomType
            // decides whether the owner-switch item can appear.
            val room: Room = ChatRoomManager.getRoom()
            if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_magic_send_button))
            }

            menuList.add(fragmentContext.string(R.string.chat_room_daodao_alt_ta))
            // Whether the target is already a manager chooses the label. Both labels go to the
            // same message in onAdminMenuClickAdmin handling, so only the text differs.
            if (ChatRoomManager.isRoomManager(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_cancel_admin))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_group_add_manager))
            }
            // Owner switch needs three things: roomType 0 or 4, a room that is not a scene room,
            // and member info found with status 1. A null lookup or any other status leaves the
            // item out.
            if ((room.roomType == 0 || room.roomType == 4) && !ChatRoomManager.isSceneRoom()) {
                val memberInfo = ChatRoomManager.findMemberInfo(userId)
                if (memberInfo != null && memberInfo.status == 1) {
                    menuList.add(fragmentContext.string(R.string.vst_string_chat_room_owner_switch))
                }
            }
            // Kick and blacklist always close the list in this menu; they have no check on the
            // target's role.
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_kick_out))
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_blacklist))
        }
        val menuItems = menuList.toTypedArray()
        // Outside a run block, this already refers to the ChatRoomUserMenu instance, so no label
        // is needed.
        builder.setItems(menuList.toTypedArray()) { dialog, which ->
            onAdminMenuClick(menuItems, this, userId, chatRoomUserListAdapter, adapter, dialog, which)
        }
        // The dialog can be cancelled by an outside touch or by back, with no handler call.
        builder.setCanceledOnTouchOutside(true)
        builder.setCancelable(true)
        // The stored dialog replaces any earlier one.
        dialog = builder.create()
        dialog!!.show()
    }

    /**
     * Builds the same list as showAdminMenu under the same conditions. Taps go to
     * onAdminMenuClickNew, which refreshes a DaoDaoAdapterNew.
     */
    private fun showAdminMenuNew(userId: Int, chatRoomUserListAdapter: ChatRoomUserListAdapter?, daoDaoAdapterNew: DaoDaoAdapterNew?) {
        val builder = AlertDialogEx.Builder(fragmentContext)

        builder.setTitle(UserCardManager.getCard(userId).userName)
        val menuList = mutableListOf<String>()
        if (ChatRoomManager.isRoomTypeTwo()) {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            menuList.add(fragmentContext.string(R.string.vst_string_single_match_send_gift_new))
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_kick_out))
        } else {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            if (DaoDaoManager.isFavorite(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta))
            }
            if (DaoDaoManager.isMasked(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask))
            }
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_give_flower))
            val room: Room = ChatRoomManager.getRoom()
            if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_magic_send_button))
            }

            menuList.add(fragmentContext.string(R.string.chat_room_daodao_alt_ta))
            if (ChatRoomManager.isRoomManager(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_cancel_admin))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_group_add_manager))
            }
            if ((room.roomType == 0 || room.roomType == 4) && !ChatRoomManager.isSceneRoom()) {
                val memberInfo = ChatRoomManager.findMemberInfo(userId)
                if (memberInfo != null && memberInfo.status == 1) {
                    menuList.add(fragmentContext.string(R.string.vst_string_chat_room_owner_switch))
                }
            }
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_kick_out))
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_blacklist))
        }
        val menuItems = menuList.toTypedArray()
        builder.setItems(menuList.toTypedArray()) { dialog, which ->
            onAdminMenuClickNew(menuItems, this, userId, chatRoomUserListAdapter, daoDaoAdapterNew, dialog, which)
        }
        builder.setCanceledOnTouchOutside(true)
        builder.setCancelable(true)
        dialog = builder.create()
        dialog!!.show()
    }

    /**
     * Used when the viewer is a room manager but not the owner. The list matches the user menu,
     * plus kick and blacklist for any target that is not the room owner.
     */
    private fun showMemberMenu(userId: Int, chatRoomUserListAdapter: ChatRoomUserListAdapter?, adapter: DaoDaoAdapter?) {
        // Tapping oneself shows nothing; the method returns before any builder is made, and the
        // dialog field keeps its old value.
        if (userId == MasterManager.getMasterId()) {
            return
        }
        val builder = AlertDialogEx.Builder(activityContext)

        builder.setTitle(UserCardManager.getCard(userId).userName)
        val menuList = mutableListOf<String>()
        if (ChatRoomManager.isRoomTypeTwo()) {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            menuList.add(fragmentContext.string(R.string.vst_string_single_match_send_gift_new))
            // In a type-two room a manager gets kick only when the target is not the owner.
            // Example: with the owner as target, the list is just view info and gift.
            if (!ChatRoomManager.isOwnerId(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_kick_out))
            }
        } else {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            if (DaoDaoManager.isFavorite(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta))
            }
            if (DaoDaoManager.isMasked(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask))
            }
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_give_flower))
            val room: Room = ChatRoomManager.getRoom()
            if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_magic_send_button))
            }

            menuList.add(fragmentContext.string(R.string.chat_room_daodao_alt_ta))
            // Kick and blacklist are each gated on the same owner check. For an owner target in an
            // ordinary room, the list therefore ends at alt_ta.
            if (!ChatRoomManager.isOwnerId(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_kick_out))
            }
            if (!ChatRoomManager.isOwnerId(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_blacklist))
            }
        }
        val menuItems = menuList.toTypedArray()
        // The lambda captures menuItems and forwards them with this to onMemberMenuClick, which
        // has no admin or owner-switch branches.
        builder.setItems(menuList.toTypedArray()) { dialog, which ->
            onMemberMenuClick(menuItems, this, userId, chatRoomUserListAdapter, adapter, dialog, which)
        }
        builder.setCanceledOnTouchOutside(true)
        builder.setCancelable(true)
        dialog = builder.create()
        dialog!!.show()
    }

    /**
     * Same self check and list as showMemberMenu. Taps go to onMemberMenuClickNew, which refreshes
     * a DaoDaoAdapterNew.
     */
    private fun showMemberMenuNew(userId: Int, chatRoomUserListAdapter: ChatRoomUserListAdapter?, daoDaoAdapterNew: DaoDaoAdapterNew?) {
        if (userId == MasterManager.getMasterId()) {
            return
        }
        val builder = AlertDialogEx.Builder(activityContext)

        builder.setTitle(UserCardManager.getCard(userId).userName)
        val menuList = mutableListOf<String>()
        if (ChatRoomManager.isRoomTypeTwo()) {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            menuList.add(fragmentContext.string(R.string.vst_string_single_match_send_gift_new))
            if (!ChatRoomManager.isOwnerId(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_kick_out))
            }
        } else {
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_view_info))
            if (DaoDaoManager.isFavorite(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta))
            }
            if (DaoDaoManager.isMasked(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask_cancel))
            } else {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_mask))
            }
            menuList.add(fragmentContext.string(R.string.vst_string_chat_room_give_flower))
            val room: Room = ChatRoomManager.getRoom()
            if (ConfigManager2.getBoolean(ConfigManager2.MAGIC_OPEN, false)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_magic_send_button))
            }

            menuList.add(fragmentContext.string(R.string.chat_room_daodao_alt_ta))
            if (!ChatRoomManager.isOwnerId(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_kick_out))
            }
            if (!ChatRoomManager.isOwnerId(userId)) {
                menuList.add(fragmentContext.string(R.string.vst_string_chat_room_blacklist))
            }
        }
        val menuItems = menuList.toTypedArray()
        builder.setItems(menuList.toTypedArray()) { dialog, which ->
            onMemberMenuClickNew(menuItems, this@ChatRoomUserMenu, userId, chatRoomUserListAdapter, daoDaoAdapterNew, dialog, which)
        }
        builder.setCanceledOnTouchOutside(true)
        builder.setCancelable(true)
        dialog = builder.create()
        dialog!!.show()
    }

    /**
     * The role checks run in order, so a viewer who is both owner and manager gets the admin menu.
     * Only the last branch skips the viewer's own id and ids for which UserCardManager.isLargeId
     * is true. In those cases nothing is shown. The manager branch has its own self check inside
     * showMemberMenu, and the owner branch does not check for self at all.
     */
    fun showChatRoomMenu(room: Room, userId: Int, chatRoomUserListAdapter: ChatRoomUserListAdapter?, adapter: DaoDaoAdapter?) {
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            showAdminMenu(userId, chatRoomUserListAdapter, adapter)
        } else if (ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
            showMemberMenu(userId, chatRoomUserListAdapter, adapter)
        } else if (userId != MasterManager.getMasterId() && !UserCardManager.isLargeId(userId)) {
            showUserMenu(room, userId, chatRoomUserListAdapter, adapter)
        }
    }

    /**
     * Same role order and skip conditions as showChatRoomMenu, routed to the New builders with a
     * DaoDaoAdapterNew.
     */
    fun showChatRoomMenuNew(room: Room, userId: Int, chatRoomUserListAdapter: ChatRoomUserListAdapter?, daoDaoAdapterNew: DaoDaoAdapterNew?) {
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            showAdminMenuNew(userId, chatRoomUserListAdapter, daoDaoAdapterNew)
        } else if (ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
            showMemberMenuNew(userId, chatRoomUserListAdapter, daoDaoAdapterNew)
        } else if (userId != MasterManager.getMasterId() && !UserCardManager.isLargeId(userId)) {
            showUserMenuNew(room, userId, chatRoomUserListAdapter, daoDaoAdapterNew)
        }
    }

    /**
     * The handlers take the menu instance as a parameter; being inside the class, they can read
     * its private context getters.
     */
    companion object {
        /**
         * Dispatches on label text, not position, because item order shifts with favorite, mask,
         * the magic flag and the viewer's role. Every label resource must therefore resolve to
         * distinct text, or the first matching branch in this chain wins. Labels are re-resolved
         * from fragmentContext at click time, the same way they were built. The gift branch here
         * passes room.id to newInstanceWithRoom, whereas the admin and member handlers call
         * newInstance without a room.
         */
        private fun onMenuClick(menus: Array<String>, menu: ChatRoomUserMenu, userId: Int, room: Room, chatRoomUserListAdapter: ChatRoomUserListAdapter?, adapter: DaoDaoAdapter?,
                                di: DialogInterface, which: Int) {
            // View info opens FriendHomeUI for the target. The last argument is the simple class
            // name of the host activity.
            if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_view_info)) {
                FriendHomeUI.startActivity(menu.activityContext, userId, 0, 4, menu.activityContext::class.java.simpleName)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta)) {
                // The toggle follows the current favorite state, not the label. Example: a menu
                // showing attention_ta for a user who was favorited elsewhere before the tap ends
                // in removeFavorite.
                if (DaoDaoManager.isFavorite(userId)) {
                    DaoDaoManager.removeFavorite(userId)
                } else {
                    DaoDaoManager.addFavorite(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask)) {
                // The mask toggle likewise re-reads isMasked at tap time, so both mask labels go
                // to one branch.
                if (DaoDaoManager.isMasked(userId)) {
                    DaoDaoManager.removeMask(userId)
                } else {
                    DaoDaoManager.addMask(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_give_flower) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_single_match_send_gift_new)) {
                //礼物
                SendGiftDialog.newInstanceWithRoom(GiftConstants.GiveModule.FROM_ROOM_USER_LIST, userId, room.id).show(menu.activityContext)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_send_button)) {
                //魔法快递
                MagicInfoUI.startActivity(menu.activityContext, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_finger_send_button)) {
                // this item has no action
            } else if (menus[which] == menu.fragmentContext.string(R.string.chat_room_daodao_alt_ta)) {
                // The alt action posts two messages in order. The first carries the target id and
                // its display name from FriendManager; the second carries only 0.
                val fans = FriendManager.getDisplayName(userId)
                MessageProxy.sendMessage(40120234, userId, fans)
                MessageProxy.sendMessage(40120235, 0)
            }
            // The refresh runs after every tap, including launch branches and labels that match no
            // branch, so favorite or mask changes show in the list at once. Either adapter may be
            // null and is then skipped.
            chatRoomUserListAdapter?.notifyDataSetChanged()
            adapter?.notifyDataSetChanged()
        }

        /**
         * Same branch chain and order as onMenuClick, including the gift dialog built with
         * room.id. It differs only in refreshing a DaoDaoAdapterNew.
         */
        private fun onMenuClickNew(menus: Array<String>, menu: ChatRoomUserMenu, userId: Int, room: Room, chatRoomUserListAdapter: ChatRoomUserListAdapter?, daoDaoAdapterNew: DaoDaoAdapterNew?,
                                   di: DialogInterface, which: Int) {
            if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_view_info)) {
                FriendHomeUI.startActivity(menu.activityContext, userId, 0, 4, menu.activityContext::class.java.simpleName)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta)) {
                // Favorite state is read again here at tap time, as in the other handlers.
                if (DaoDaoManager.isFavorite(userId)) {
                    DaoDaoManager.removeFavorite(userId)
                } else {
                    DaoDaoManager.addFavorite(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask)) {
                if (DaoDaoManager.isMasked(userId)) {
                    DaoDaoManager.removeMask(userId)
                } else {
                    DaoDaoManager.addMask(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_give_flower) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_single_match_send_gift_new)) {
                //礼物
                SendGiftDialog.newInstanceWithRoom(GiftConstants.GiveModule.FROM_ROOM_USER_LIST, userId, room.id).show(menu.activityContext)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_send_button)) {
                //魔法快递
                MagicInfoUI.startActivity(menu.activityContext, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_finger_send_button)) {
                // this item has no action
            } else if (menus[which] == menu.fragmentContext.string(R.string.chat_room_daodao_alt_ta)) {
                // Same pair of posts as the other alt branches: the id and display name first,
                // then 0.
                val fans = FriendManager.getDisplayName(userId)
                MessageProxy.sendMessage(40120234, userId, fans)
                MessageProxy.sendMessage(40120235, 0)
            }
            // Both refreshes run after every branch, matched or not.
            chatRoomUserListAdapter?.notifyDataSetChanged()
            daoDaoAdapterNew?.notifyDataSetChanged()
        }

        /**
         * Handles taps from the owner's menu. It has every branch of onMenuClick plus the admin
         * toggle, owner switch, kick and blacklist. The shared branches sit earlier in the chain,
         * so they are tested first.
         */
        private fun onAdminMenuClick(menus: Array<String>, menu: ChatRoomUserMenu, userId: Int,
                                     chatRoomUserListAdapter: ChatRoomUserListAdapter?, adapter: DaoDaoAdapter?, di: DialogInterface, which: Int) {
            if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_view_info)) {
                FriendHomeUI.startActivity(menu.activityContext, userId, 0, 4, menu.activityContext::class.java.simpleName)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta)) {
                // The follow toggle re-reads favorite state at tap time.
                if (DaoDaoManager.isFavorite(userId)) {
                    DaoDaoManager.removeFavorite(userId)
                } else {
                    DaoDaoManager.addFavorite(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask)) {
                if (DaoDaoManager.isMasked(userId)) {
                    DaoDaoManager.removeMask(userId)
                } else {
                    DaoDaoManager.addMask(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_give_flower) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_single_match_send_gift_new)) {
                //礼物
                SendGiftDialog.newInstance(GiftConstants.GiveModule.FROM_ROOM_USER_LIST, userId).show(menu.activityContext)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_send_button)) {
                //魔法快递
                MagicInfoUI.startActivity(menu.activityContext, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_finger_send_button)) {
                // this item has no action
            } else if (menus[which] == menu.fragmentContext.string(R.string.chat_room_daodao_alt_ta)) {
                // The alt branch posts the display-name message before the follow-up message
                // carrying 0.
                val fans = FriendManager.getDisplayName(userId)
                MessageProxy.sendMessage(40120234, userId, fans)
                MessageProxy.sendMessage(40120235, 0)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_group_add_manager) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_cancel_admin)) {
                // Adding and removing a manager both post this one message with the target id. The
                // direction is not chosen in this method.
                MessageProxy.sendMessage(40120308, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_owner_switch)) {
                // sendInvite throttles repeated invites, then posts the confirmation for this user.
                RoomManagerHub.getStoreManager().sendInvite(userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_kick_out)) {
                // Kick goes through RoomHelper.kickMemberChecked on the host BaseActivity.
                RoomHelper.kickMemberChecked(menu.baseActivity, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_blacklist)) {
                // Blacklist does not use the checked kick path. It opens RoomHelper's kick
                // confirmation with 1 as its third argument.
                RoomHelper.showKickConfirmDialog(menu.baseActivity, userId, 1)
            }
            // After an admin action the lists are redrawn right away, before any result of the
            // posted messages or dialogs comes back.
            chatRoomUserListAdapter?.notifyDataSetChanged()
            adapter?.notifyDataSetChanged()
        }

        /**
         * Same branch chain as onAdminMenuClick, refreshing a DaoDaoAdapterNew instead of a
         * DaoDaoAdapter.
         */
        private fun onAdminMenuClickNew(menus: Array<String>, menu: ChatRoomUserMenu, userId: Int,
                                        chatRoomUserListAdapter: ChatRoomUserListAdapter?, daoDaoAdapterNew: DaoDaoAdapterNew?, di: DialogInterface, which: Int) {
            if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_view_info)) {
                FriendHomeUI.startActivity(menu.activityContext, userId, 0, 4, menu.activityContext::class.java.simpleName)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta)) {
                // The follow state is checked at tap time, not taken from the label.
                if (DaoDaoManager.isFavorite(userId)) {
                    DaoDaoManager.removeFavorite(userId)
                } else {
                    DaoDaoManager.addFavorite(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask)) {
                if (DaoDaoManager.isMasked(userId)) {
                    DaoDaoManager.removeMask(userId)
                } else {
                    DaoDaoManager.addMask(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_give_flower) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_single_match_send_gift_new)) {
                //礼物
                SendGiftDialog.newInstance(GiftConstants.GiveModule.FROM_ROOM_USER_LIST, userId).show(menu.activityContext)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_send_button)) {
                //魔法快递
                MagicInfoUI.startActivity(menu.activityContext, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_finger_send_button)) {
                // this item has no action
            } else if (menus[which] == menu.fragmentContext.string(R.string.chat_room_daodao_alt_ta)) {
                val fans = FriendManager.getDisplayName(userId)
                MessageProxy.sendMessage(40120234, userId, fans)
                MessageProxy.sendMessage(40120235, 0)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_group_add_manager) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_cancel_admin)) {
                // Both admin labels post the same message with the target id.
                MessageProxy.sendMessage(40120308, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_owner_switch)) {
                // The owner-switch invite goes through the same store manager call as in
                // onAdminMenuClick.
                RoomManagerHub.getStoreManager().sendInvite(userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_kick_out)) {
                // Kicking needs the host to be a BaseActivity, via the baseActivity getter.
                RoomHelper.kickMemberChecked(menu.baseActivity, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_blacklist)) {
                RoomHelper.showKickConfirmDialog(menu.baseActivity, userId, 1)
            }
            // The refresh runs after every tap, whether or not a branch matched.
            chatRoomUserListAdapter?.notifyDataSetChanged()
            daoDaoAdapterNew?.notifyDataSetChanged()
        }


        /**
         * Handles taps from a manager's menu. It is the admin handler without the admin toggle and
         * owner-switch branches; those labels are never put in member menus.
         */
        private fun onMemberMenuClick(menus: Array<String>, menu: ChatRoomUserMenu, userId: Int,
                                      chatRoomUserListAdapter: ChatRoomUserListAdapter?, adapter: DaoDaoAdapter?, di: DialogInterface, which: Int) {
            if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_view_info)) {
                FriendHomeUI.startActivity(menu.activityContext, userId, 0, 4, menu.activityContext::class.java.simpleName)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta)) {
                // The follow toggle decides its direction from the favorite state at tap time.
                if (DaoDaoManager.isFavorite(userId)) {
                    DaoDaoManager.removeFavorite(userId)
                } else {
                    DaoDaoManager.addFavorite(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask)) {
                if (DaoDaoManager.isMasked(userId)) {
                    DaoDaoManager.removeMask(userId)
                } else {
                    DaoDaoManager.addMask(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_give_flower) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_single_match_send_gift_new)) {
                //礼物
                SendGiftDialog.newInstance(GiftConstants.GiveModule.FROM_ROOM_USER_LIST, userId).show(menu.activityContext)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_send_button)) {
                //魔法快递
                MagicInfoUI.startActivity(menu.activityContext, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_finger_send_button)) {
                // this item has no action
            } else if (menus[which] == menu.fragmentContext.string(R.string.chat_room_daodao_alt_ta)) {
                // The alt posts go out in the same order as in the other handlers.
                val fans = FriendManager.getDisplayName(userId)
                MessageProxy.sendMessage(40120234, userId, fans)
                MessageProxy.sendMessage(40120235, 0)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_kick_out)) {
                // This branch is reached only for targets that are not the room owner, because
                // showMemberMenu leaves out the kick label for the owner.
                RoomHelper.kickMemberChecked(menu.baseActivity, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_blacklist)) {
                // Blacklist likewise appears only for targets that are not the owner, and it opens
                // the confirmation dialog with 1.
                RoomHelper.showKickConfirmDialog(menu.baseActivity, userId, 1)
            }
            // Redraws both lists after every tap; a null adapter is skipped.
            chatRoomUserListAdapter?.notifyDataSetChanged()
            adapter?.notifyDataSetChanged()
        }

        /**
         * Same branch chain as onMemberMenuClick, refreshing a DaoDaoAdapterNew.
         */
        private fun onMemberMenuClickNew(menus: Array<String>, menu: ChatRoomUserMenu, userId: Int,
                                         chatRoomUserListAdapter: ChatRoomUserListAdapter?, daoDaoAdapterNew: DaoDaoAdapterNew?, di: DialogInterface, which: Int) {
            if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_view_info)) {
                FriendHomeUI.startActivity(menu.activityContext, userId, 0, 4, menu.activityContext::class.java.simpleName)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_daodao_attention_ta)) {
                // Favorite state is read fresh here as well.
                if (DaoDaoManager.isFavorite(userId)) {
                    DaoDaoManager.removeFavorite(userId)
                } else {
                    DaoDaoManager.addFavorite(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask_cancel) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_mask)) {
                if (DaoDaoManager.isMasked(userId)) {
                    DaoDaoManager.removeMask(userId)
                } else {
                    DaoDaoManager.addMask(userId)
                }
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_give_flower) ||
                    menus[which] == menu.fragmentContext.string(R.string.vst_string_single_match_send_gift_new)) {
                //礼物
                SendGiftDialog.newInstance(GiftConstants.GiveModule.FROM_ROOM_USER_LIST, userId).show(menu.activityContext)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_send_button)) {
                //魔法快递
                MagicInfoUI.startActivity(menu.activityContext, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_magic_finger_send_button)) {
                // this item has no action
            } else if (menus[which] == menu.fragmentContext.string(R.string.chat_room_daodao_alt_ta)) {
                // The id and display-name message is posted before the message carrying 0.
                val fans = FriendManager.getDisplayName(userId)
                MessageProxy.sendMessage(40120234, userId, fans)
                MessageProxy.sendMessage(40120235, 0)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_kick_out)) {
                // The kick label exists only for targets that are not the room owner, as built in
                // showMemberMenuNew.
                RoomHelper.kickMemberChecked(menu.baseActivity, userId)
            } else if (menus[which] == menu.fragmentContext.string(R.string.vst_string_chat_room_blacklist)) {
                RoomHelper.showKickConfirmDialog(menu.baseActivity, userId, 1)
            }
            // Runs after every branch, whether or not it matched, so the list shows any change in
            // favorite or mask state.
            chatRoomUserListAdapter?.notifyDataSetChanged()
            daoDaoAdapterNew?.notifyDataSetChanged()
        }
    }
}
