/*
 * Opens the destination screens for deep-link routes. Most methods build an Intent or call a
 * screen's static starter with the caller's Context. Methods that take UrlParams validate one
 * parameter first; they return false without navigating when it is missing or invalid, and
 * handleUrl passes that result back. openRoom uses AppContext's top activity instead of a passed
 * Context. openMomentList is the only method that writes the shared firstScreen field.
 */
package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.context.AppContext
import app.chatroom.room.RoomEntryManager
import call.singlematch.ui.SingleMatchNewUI
import chatroom.core.model.JoinRoom
import discovery.ui.AbtestMomentUI
import friend.FriendHomeUI
import home.FrameworkUI
import home.manager.AbTestConfig
import invitation.ui.InvitationUI
import moment.topic.ui.TopicDetailUI
import task.TaskUI
import melriTo.ui.activity.WealthRewardsActivity

/**
 * DeepLink 目标页面跳转
 */
object RouteNavigator {

    /**
     * Set to -1 when the moment list opens in AbtestMomentUI, and to 2 when it opens in
     * FrameworkUI.
     */
    var firstScreen = -1

    /**
     * 跳转到房间
     */
    @JvmStatic
    fun openRoom(urlParse: UrlParams): Boolean {
        // The key is case-sensitive. getIntParam gives 0 for missing or non-digit values, so
        // roomid=abc ends in false.
        val roomId = urlParse.getIntParam("roomid")
        if (roomId > 0) {
            RoomEntryManager.enterRoomDirectly(
                AppContext.getTopActivity(), JoinRoom(roomId, 7)
            )
            return true
        }
        return false
    }

    /**
     * 跳转到邀请页面
     */
    @JvmStatic
    fun openInvitation(context: Context) {
        val intent = Intent(context, InvitationUI::class.java)
        context.startActivity(intent)
    }

    /**
     * 跳转到动态列表
     */
    @JvmStatic
    fun openMomentList(context: Context) {
        // Reset before branching so the AbtestMomentUI path leaves it at -1. Inside the apply
        // blocks below, firstScreen resolves to this object's field, because Intent has no member
        // with that name.
        firstScreen = -1

        // isOtherRegion is checked first, so if both region checks are true the AbtestMomentUI
        // branch wins.
        val intent = if (AbTestConfig.helper.isOtherRegion()) {
            Intent(context, AbtestMomentUI::class.java)
                .apply {
                    // CLEAR_TOP finishes any activities above an existing FrameworkUI instance in
                    // the task, and that instance receives the intent.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("first_screen", 4)
                }

        } else if (AbTestConfig.helper.isSpecialRegion()) {
            Intent(context, FrameworkUI::class.java)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    firstScreen = 2
                    // Only the special-region branch sends first_screen 6. The other two branches
                    // send 4.
                    putExtra("first_screen", 6)
                }
        } else {
            Intent(context, FrameworkUI::class.java)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    firstScreen = 2
                    putExtra("first_screen", 4)
                }
        }

        context.startActivity(intent)
    }

    /**
     * 跳转到用户详情页
     */
    @JvmStatic
    fun openUserProfile(context: Context, urlParse: UrlParams): Boolean {
        // Reads the case-sensitive key userID. A missing, non-numeric or zero value fails the
        // positive check.
        val userId = urlParse.getIntParam("userID")
        if (userId > 0) {
            val roomData = Intent(context, FriendHomeUI::class.java)
                .apply {
                    putExtra("userId", userId)
                    putExtra("extra_call_moudle", 19)
                }
            context.startActivity(roomData)
            return true
        }
        return false
    }

    /**
     * 跳转到随机匹配
     */
    @JvmStatic
    fun openRandomMatch(context: Context) {
        SingleMatchNewUI.startActivity(context, 1)
    }

    /**
     * 跳转到房间列表
     */
    @JvmStatic
    fun openRoomList(context: Context, roomLoader: Int = -1) {
        // Always targets FrameworkUI with first_screen 3. roomLoader is -1 unless a deep-link case
        // supplies 10, 15 or 17.
        val intent = Intent(context, FrameworkUI::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("first_screen", 3)
            putExtra("room_loader", roomLoader)
        }

        context.startActivity(intent)
    }

    /**
     * 跳转到任务页面
     */
    @JvmStatic
    fun openTask(context: Context) {
        TaskUI.startActivity(context)
    }

    /**
     * 跳转到话题
     */
    @JvmStatic
    fun openTopic(context: Context, urlParse: UrlParams): Boolean {
        val topic = urlParse.getParam("title")
        // UrlParams drops empty values while parsing, so this check covers both a missing and an
        // empty title.
        if(topic.isNotEmpty()) {
            TopicDetailUI.startByTopicTitleFromModule(context, topic)
            return true
        }
        return false
    }

    /**
     *  跳转到财富等级奖励页面
     */
    @JvmStatic
    fun openWealthLevelReward(context: Context): Boolean {
        // startWithTargetPage is only called with an Activity. Any other Context returns false
        // without navigating.
        return if(context is Activity) {
            WealthRewardsActivity.startWithTargetPage(context, 1)
            true
        } else {
            false
        }
    }
}
