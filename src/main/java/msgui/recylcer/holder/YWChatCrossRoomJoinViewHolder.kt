/*
 * Binds a cross-room join notice in a game room: the game logo, a badge showing whether the
 * message came from the current room, a level label and a sentence naming the user with the name
 * highlighted. Only DaoDaoMessage instances are bound; other messages leave the views untouched.
 * The logo and user lookups complete through callbacks, and the user callback checks a view tag
 * before writing. Click and long-click on the content root are wired separately in
 * bindContentClicks and forwarded to the action listener.
 */
package msgui.recylcer.holder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chatroom.room.ChatRoomManager
import app.context.AppContext
import app.game.GameRoomConfigCache
import app.game.GameRoomManager
import app.gift.ImageLoader2
import chatroom.core.model.CrossRoomJoinData
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import game.web.GameRoomWebApi
import image.view.WebImageProxyView
import message.model.DaoDaoMessage
import message.model.Message

class YWChatCrossRoomJoinViewHolder(parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_game_cross_room_start_enter, parent, false)
) {

    private var contentText: TextView? = null
    private var gameLogo: WebImageProxyView? = null
    private var levelText: TextView? = null
    private var roomBadge: ImageView? = null
    private var contentRoot2: LinearLayout? = null


    override fun onInitView() {
        contentText = itemView.findViewById(R.id.contentTv);
        gameLogo = itemView.findViewById(R.id.game_logo)
        levelText = itemView.findViewById(R.id.levelTv)
        roomBadge = itemView.findViewById(R.id.room_badge)
        contentRoot2 = itemView.findViewById(R.id.cross_room_content_root)
    }

    override fun onBindContent(info: Message) {
        if (info !is DaoDaoMessage) {
            return
        }
        loadGameIcon()
        bindRoomBadge(info)
        loadUserInfo(info)
    }

    /**
     * A plain click forwards to onMessageDeleted. A long click forwards to onMessageSent and
     * consumes the event only for ioType 1; for other types it is cleared, so a recycled holder
     * drops a listener left over from an earlier message.
     */
    override fun bindContentClicks(data: Message) {
        contentRoot2?.setOnClickListener { v -> actionListener?.onMessageDeleted(data, itemPosition) }
        if (data.ioType == 1) {
            contentRoot2?.setOnLongClickListener{ v -> actionListener?.onMessageSent(data, itemPosition); true }
        } else {
            contentRoot2?.setOnLongClickListener(null)
        }
    }

    private fun loadUserInfo(info: DaoDaoMessage) {
        val targetId = info.userId
        // The user id stored as the tag is what the callback compares against before it writes
        // anything.
        contentText.let { it?.tag = targetId }
        UserDisplayUtils.queryUserAndHonor(targetId) { userCard, userHonor ->
            // 回调返回时该条目可能已被复用给其他用户
            if (contentText?.tag != targetId) {
                return@queryUserAndHonor
            }
            // The name falls back from the queried card, to the name carried in the message, to
            // the numeric id as text.
            val nickname = userCard?.userName ?: info.userName ?: targetId.toString()
            val level = getLevel(info)
            levelText.let {
                it?.text = "LV.$level"
                val text = AppContext.getFormattedString(R.string.vst_string_game_user_start_playing, nickname)
                val spannableString = SpannableStringBuilder(text)
                // The first nickname.length characters get the highlight color and the rest is
                // white. For example, nickname "Ann" in a 20-character sentence colors 0..3 and
                // whitens 3..20.
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFC21C")),
                    0, nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    nickname.length, text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                contentText.let { it?.text = spannableString }
            }
        }
    }

    private fun getLevel(info: DaoDaoMessage): Int {
        val joinData = info.getData(CrossRoomJoinData::class.java)
        // Missing data or a missing level yields -1, and any non-positive value is shown as 0:
        // level 5 gives LV.5, missing gives LV.0.
        val level = joinData?.level ?: -1
        if (level > 0) {
            return level
        } else {
            return 0
        }
    }

    private fun loadGameIcon() {
        // The game id comes from GameRoomManager's current game, not from the message; a
        // non-positive id or a null config hides the logo.
        val gameId = GameRoomManager.getCurrentGameId()
        if (gameId <= 0) {
            gameLogo?.visibility = View.GONE
            return
        }
        GameRoomConfigCache.getConfigAsync(gameId) { detail ->
            if (detail == null) {
                gameLogo?.visibility = View.GONE
            } else {
                gameLogo?.visibility = View.VISIBLE
                gameLogo?.let { view ->
                    ImageLoader2.commonLoader().displayUrl(GameRoomWebApi.getRoomGameUrl2(detail.gameIcon), view)
                }
            }
        }
    }

    private fun bindRoomBadge(info: DaoDaoMessage) {
        // The badge is always made visible; the own-room icon is used only when the message's
        // roomId equals the current room id narrowed to Int.
        val currentRoomId = ChatRoomManager.getRoom().id.toInt()
        roomBadge?.visibility = View.VISIBLE
        roomBadge?.setImageResource(
            if (info.roomId == currentRoomId) {
                R.drawable.danmaku_room_me_icon
            } else {
                R.drawable.danmaku_room_other_icon
            }
        )
    }
}
