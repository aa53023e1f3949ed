/*
 * Routes deep-link URLs that contain one of two accepted scheme and host markers to app screens or
 * actions. handleUrl first checks for a marker, then takes the first matching case. A guard_invite
 * action goes to handleGuardInvite, which stores invite data in InfoHolder. Otherwise, keywords
 * found in the URL select a RouteNavigator method, the trade record screen or BrowserUI. The
 * result tells the caller whether the URL was consumed. Cases that forward a navigator's Boolean
 * can report false when their parameter is invalid. handleGuardInvite repeats the marker and
 * action checks, so it is also safe to call on its own.
 */
package app.deeplink

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import common.ui.BrowserUI
import home.manager.InfoHolder
import rank2.NewUserInviteInfo
import shop.WalletTradeRecordActUI

/**
 * 1. 接收 DeepLink URL，解析 URL
 * 2. 分发 DeepLink 动作
 */
object DeepLinkRouter {

    /**
     * 解析 URL 并路由
     * @return 是否成功跳转
     */
    @JvmStatic
    fun handleUrl(context: Context, url: String): Boolean {
        // contains matches the marker anywhere in the string, not only at the start.
        if (url.contains("linkapp://www.linkapp.example/")
            || url.contains("chatlink://www.chatlink.example/")
        ) {
            // Cases are tested top to bottom and the first match wins. For example, a URL
            // containing both goto_room and goto_topic opens the room.
            when {
                "guard_invite" == Uri.parse(url).getQueryParameter("action") -> {
                    return handleGuardInvite(url)
                }
                url.contains("goto_room") -> {
                    // Returns false when roomid is missing, non-numeric or not positive, because
                    // getIntParam yields 0 in those cases.
                    return RouteNavigator.openRoom(UrlParams(url))
                }
                url.contains("goto_moment_list") -> {
                    RouteNavigator.openMomentList(context)
                }
                url.contains("goto_home_room_list") -> {
                    RouteNavigator.openRoomList(context)
                }
                url.contains("goto_music_room_list") -> {
                    // The second argument is sent as the room_loader extra. The
                    // goto_home_room_list case leaves it at its default of -1.
                    RouteNavigator.openRoomList(context, 10)
                }
                url.contains("goto_accompany_room_list") -> {
                    RouteNavigator.openRoomList(context, 15)
                }
                url.contains("goto_video_room_list") -> {
                    RouteNavigator.openRoomList(context, 17)
                }
                url.contains("goto_random_match") -> {
                    RouteNavigator.openRandomMatch(context)
                }
                url.contains("goto_task") -> {
                    RouteNavigator.openTask(context)
                }
                url.contains("goto_topic") -> {
                    return RouteNavigator.openTopic(context, UrlParams(url))
                }
                url.contains("goto_tutor") -> {
                    RouteNavigator.openInvitation(context)
                }
                url.contains("goto_userData") -> {
                    return RouteNavigator.openUserProfile(context, UrlParams(url))
                }
                url.contains("goto_coin_trade_record") -> {
                    WalletTradeRecordActUI.startActivity(context)
                }
                url.contains("goto_wealth_level_reward") -> {
                    return RouteNavigator.openWealthLevelReward(context)
                }
                // This case reports true whether or not a url parameter is present.
                url.contains("goto_url") -> {
                    BrowserUI.startActivity(
                        context,
                        UrlParams(url).getParam("url"),
                        BrowserUI.BrowserLaunchOptions()
                    )
                }
                else -> return false
            }
            // Reached only by the cases that do not return a result of their own, so they always
            // count as handled.
            return true
        }
        // URLs without either marker are left to the caller.
        return false
    }

    /**
     * 处理守护邀请的解析
     */
    fun handleGuardInvite(url: String): Boolean {
        // Any exception is swallowed and ends in false, such as a NumberFormatException from toInt
        // on a non-numeric user_id or channel.
        try {
            if (url.contains("linkapp://www.linkapp.example/")
                || url.contains("chatlink://www.chatlink.example/")
            ) {
                val uri = Uri.parse(url)
                val action = uri.getQueryParameter("action")
                if ("guard_invite" == action) {
                    val userId = uri.getQueryParameter("user_id")
                    var channel = uri.getQueryParameter("channel")
                    // A missing, empty or literal "null" channel falls back to 0. For example,
                    // ?action=guard_invite&user_id=42 gives NewUserInviteInfo(42, 0).
                    if (TextUtils.isEmpty(channel) || "null" == channel) {
                        channel = "0"
                    }
                    // Without a user_id nothing is stored and the method returns false.
                    if (!TextUtils.isEmpty(userId)) {
                        // The parsed invite is stored in the InfoHolder singleton. No screen is
                        // opened here.
                        InfoHolder.getInstance().setInfo(
                            NewUserInviteInfo(
                                userId!!.toInt(),
                                channel!!.toInt()
                            )
                        )
                        return true
                    }
                }
            }
        } catch (ex: Exception) {
        }
        return false
    }
}
