/*
 * Styles a left text message: applyTextColor casts the holder to LeftChatTextHolder, and
 * applyLeftTextTheme puts the bubble drawable and the title color on the same message text view.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.LeftChatTextHolder

class LeftTextMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applyLeftTextTheme(groupType, holder as LeftChatTextHolder)
    }

    // 收到文本
    fun applyLeftTextTheme(groupType: Int, viewHolder: LeftChatTextHolder) {
        // getMessageTextView is called once for the drawable and once for the color, which comes
        // from that view's context; values other than 0 to 3 keep whatever styling the view
        // already had.
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.getMessageTextView()?.setBackgroundResource(R.drawable.message_left_bubble_for_day)
                viewHolder.getMessageTextView()?.let { it.setTextColor(AppContext.getColor(it.context, R.color.title_for_day)) }
            }

            0 -> {
                viewHolder.getMessageTextView()?.setBackgroundResource(R.drawable.message_left_bubble)
                viewHolder.getMessageTextView()?.let { it.setTextColor(AppContext.getColor(it.context, R.color.vst_title)) }
            }
        }
    }
}
