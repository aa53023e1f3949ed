/*
 * Builds the chat line announcing that a user won coins in a room game. The payload's gameType
 * selects one of four localized game titles. The name, title and reward amount are formatted into
 * one template, then the name and amount are tinted gold. An empty name shows the formatted text
 * without styling, and a payload that yields no data leaves the row unchanged.
 */
package msgui.recylcer.holder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import chatroom.core.model.GameWinGoldData
import cn.velmeria.pengpeng.R
import message.model.Message

/**
 * 房间游戏中奖消息
 */
class YWChatGameWinRewardViewHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context)
        .inflate(R.layout.item_chat_room_win_gold, parent, false)) {
    private var contentView: TextView? = null
    override fun onInitView() {
        contentView = itemView.findViewById(R.id.contentTv)
    }

    override fun onBindContent(message: Message) {
        message.getData(GameWinGoldData::class.java)?.let {
            // 名字，游戏名，奖励金币

            val userName = it.userName
            val gameType = it.gameType

            // Types 3, 6, 2 and 5 map to game titles; any other value puts an empty string into
            // the template rather than failing.
            val typeName: String = when (gameType) {
                3 -> AppContext.getString2(R.string.vst_string_wheel_game_title)
                6 -> AppContext.getString2(R.string.vst_string_tiger_slot_game_name)
                2 -> AppContext.getString2(R.string.vst_string_room_game_dice_title_an)
                5 -> {
                    AppContext.getString2(R.string.vst_string_room_game_fruit_slot)
                }
                else -> ""

            }
            // The amount is kept as a string so its length can size the tint span below; for
            // example, 1500 spans four characters.
            val rewardGoldStr = it.rewardGold.toString()
            val msg = AppContext.getFormattedString(
                R.string.vst_string_room_game_win_coin_reward, userName, typeName, rewardGoldStr)

            if (TextUtils.isEmpty(userName)) {
                contentView?.text = msg
            } else {
                val span = SpannableStringBuilder(msg)
                var beginIndex =
                    msg.indexOf(userName)
                // indexOf takes the first match of the name, and a name not found in the text
                // stays uncolored.
                if (beginIndex != -1) {
                    span.setSpan(ForegroundColorSpan(
                        Color.parseColor("#FFC21C")),
                        beginIndex,
                        beginIndex + userName.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                // The reward's own position is found by formatting with a marker in its place.
                beginIndex = AppContext.getFormattedString(
                    R.string.vst_string_room_game_win_coin_reward, userName, typeName, "\uFFFC").indexOf("\uFFFC")
                // Only the amount was swapped for the marker, so the text before it is identical
                // to msg. The marker's index therefore equals where the real amount starts, even
                // if the same digits also appear in the name.
                if (beginIndex != -1) {
                    span.setSpan(ForegroundColorSpan(
                        Color.parseColor("#FFC21C")),
                        beginIndex,
                        beginIndex + rewardGoldStr.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }

                contentView?.text = span
            }

        }
    }
}
