/*
 * Shows the system line posted when a user joins a game room. Binding reads CampEnterRoomData and
 * takes one of two paths. With a positive gameId, it starts two independent async lookups: the
 * game config for the logo and the user card for the join sentence. Each checks that the row still
 * holds the same message before writing, and they may finish in either order because they update
 * separate views. Otherwise, it hides the logo and synchronously builds a camp sentence with the
 * user name and camp tinted.
 */
package msgui.recylcer.holder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import app.friend.manager.FriendManager
import app.game.GameRoomConfigCache
import app.gift.ImageLoader2
import chatroom.game.model.GameRoomConfigDetail
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import game.web.GameRoomWebApi
import image.view.WebImageProxyView
import message.model.CampEnterRoomData
import message.model.Message

/**
 * 游戏房间-参与房间客户端文案
 */
class YWChatGameEnterRoomViewHolder(parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_game_room_camp_enter_msg, parent,
        false)) {

    private var contentView: TextView? = null
    private var gameLogoView: WebImageProxyView? = null
    override fun onInitView() {
        contentView = itemView.findViewById(R.id.contentTv)
        gameLogoView = itemView.findViewById(R.id.game_logo)
    }

    override fun onBindContent(message: Message) {
        // A payload that does not yield CampEnterRoomData returns without touching the views, so
        // the row keeps whatever it showed before.
        val msgData = message.getData(CampEnterRoomData::class.java) ?: return
        // Any exception during binding, such as Color.parseColor rejecting a bad campColor, clears
        // the text.
        try {
            // A gameId of zero or below takes the camp branch, which needs no config or card
            // lookup.
            if (msgData.gameId > 0) {
                GameRoomConfigCache.getConfigAsync(msgData.gameId) { detail ->
                    handleRoomConfig(message, detail)
                }
                UserDisplayUtils.queryUserCardByType(
                    msgData.userID, { userCard, userHonor ->
                        // A row rebound to another message ignores the late card.
                        if (this.message === message) {
                            showEnterRoomText(msgData, userCard, userHonor)
                        }
                    }, 2)
            } else {
                gameLogoView?.visibility = View.GONE
                // 阵营聊天文案
                val userName =
                    FriendManager.getDisplayNameOr(msgData.userID, "")
                val camp = msgData.camp
                val msg =
                    AppContext.getFormattedString(
                        R.string.vst_string_room_enter_room_tips, userName, camp)
                if (TextUtils.isEmpty(userName)) {
                    contentView?.text = msg
                } else {
                    val span =
                        SpannableStringBuilder(msg)
                    // The tint covers the first userName.length characters, so it matches the name
                    // only when the formatted template starts with it; for example, the name "Amy"
                    // tints characters 0 to 3.
                    span.setSpan(ForegroundColorSpan(Color.parseColor("#FFC21C")),
                        0,
                        userName.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    // The camp is located by its first occurrence in the message. A campColor
                    // without a leading '#', or a camp not found in the text, leaves the camp in
                    // the default color.
                    var beginIndex = msg.indexOf(camp)
                    if (msgData.campColor.startsWith("#") && beginIndex != -1) {
                        span.setSpan(ForegroundColorSpan(Color.parseColor(msgData.campColor)),
                            beginIndex,
                            beginIndex + camp.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    contentView?.text = span
                }
            }
        } catch (e: Exception) {
            contentView?.text = ""
        }

    }

    /**
     * Called from the config callback. The view change is posted to the UI thread and applied only
     * if the row still shows the message that requested it.
     */
    private fun handleRoomConfig(bound: Message, detail: GameRoomConfigDetail?) {
        // Without a logo view there is nothing to update. Without a config, the icon is hidden.
        if (gameLogoView == null) return
        Dispatcher.runOnUiThread {
            if (message === bound) {
                if (detail == null) gameLogoView!!.visibility = View.GONE else showGameIcon(detail)
            }
        }
    }

    /**
     * Callers reach this only after handleRoomConfig has confirmed gameLogoView is non-null. The
     * config's icon value passes through GameRoomWebApi.getRoomGameUrl2 before loading.
     */
    private fun showGameIcon(detail: GameRoomConfigDetail) {
        gameLogoView!!.visibility = View.VISIBLE
        ImageLoader2.getImageManager().displayImage(
            GameRoomWebApi.getRoomGameUrl2(detail.gameIcon), gameLogoView!!)
    }

    private fun showEnterRoomText(data: CampEnterRoomData, userCard: UserCard?, userHonor: UserHonor?) {

        userCard?.let {
            // A negative level gives the plain join sentence. Zero or above uses the match
            // template, which also carries the level, for example level 3 for user Bo.
            val text: String = if (data.level < 0) {
                AppContext.getFormattedString(R.string.vst_string_game_join_msg, it.userName)
            } else {
                AppContext.getFormattedString(R.string.vst_string_game_match_join_game_msg,
                    data.level, it.userName)
            }
            val span = SpannableStringBuilder(text)

            // Three spans cover the whole text: white before the name, gold on the name and white
            // after it. Exclusive bounds keep the adjacent ranges from growing into each other.
            var beginIndex = text.indexOf(it.userName)
            val endIndex = it.userName.length + beginIndex
            span.setSpan(ForegroundColorSpan(Color.parseColor("#FFC21C")),
                beginIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(Color.WHITE),
                0,
                beginIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ForegroundColorSpan(Color.WHITE),
                endIndex,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentView?.text = span
        }
    }


}
