/*
 * Themes a send ornament message: applyTextColor casts to YWChatSendOrnamentHolder, and
 * applySendOrnamentTheme sets the right bubble drawable and the message text's title color for the
 * group type.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatSendOrnamentHolder

class SendOrnamentMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applySendOrnamentTheme(groupType, holder as YWChatSendOrnamentHolder)
    }
    // 发送饰品
    fun applySendOrnamentTheme(groupType: Int, viewHolder: YWChatSendOrnamentHolder) {
        when (groupType) {
            1, 2, 3 -> {
                // Only the background and message text are themed here, unlike the receiving
                // ornament binder, which also colors a button and two dividers.
                viewHolder.backgroundView?.setBackgroundResource(R.drawable.message_ornament_right_normal_for_day)
                viewHolder.messageTextView?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
            }

            0 -> {
                viewHolder.backgroundView?.setBackgroundResource(R.drawable.message_ornament_right_normal)
                // A null background view skips the text color in this branch.
                viewHolder.backgroundView?.context?.let { context ->
                    viewHolder.messageTextView?.setTextColor(AppContext.getColor(context, R.color.vst_title))
                }
            }
        }
    }
}
