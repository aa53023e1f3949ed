/*
 * Styles a left phone message's text view: applyTextColor casts the holder to LeftChatPhoneHolder,
 * then applyLeftPhoneTheme sets the bubble drawable and the title color, resolved from the text
 * view's own context.
 */
package chat.bubble.style

import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import app.context.AppContext
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.LeftChatPhoneHolder

class LeftPhoneMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applyLeftPhoneTheme(groupType, holder as LeftChatPhoneHolder)
    }
    // 收到电话
    fun applyLeftPhoneTheme(groupType: Int, viewHolder: LeftChatPhoneHolder) {
        // Types 1, 2 and 3 pick the _for_day bubble and color, 0 the plain ones, and other values
        // leave the view as it was.
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.textView?.setBackgroundResource(R.drawable.message_left_bubble_for_day)
                viewHolder.textView?.let { it.setTextColor(AppContext.getColor(it.context, R.color.title_for_day)) }
            }

            0 -> {
                viewHolder.textView?.setBackgroundResource(R.drawable.message_left_bubble)
                viewHolder.textView?.let { it.setTextColor(AppContext.getColor(it.context, R.color.vst_title)) }
            }
        }
    }
}
