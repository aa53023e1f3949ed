/*
 * Themes a received user card by calling the card view's setCardStyle with a bubble drawable and a
 * flag: true with the _for_day drawable for group types 1 to 3, false with
 * message_normal_bubble_left_normal for 0.
 */
package chat.bubble.style

import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatRecvUserCardViewHolder

class RecvUserCardMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applyRecvUserCardTheme(groupType, holder as YWChatRecvUserCardViewHolder)
    }
    // 收到用户名片
    fun applyRecvUserCardTheme(groupType: Int, viewHolder: YWChatRecvUserCardViewHolder) {
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.getCardView()?.setCardStyle(R.drawable.message_left_bubble_for_day, true)
            }

            0 -> {
                viewHolder.getCardView()?.setCardStyle(R.drawable.message_normal_bubble_left_normal, false)
            }
        }
    }
}
