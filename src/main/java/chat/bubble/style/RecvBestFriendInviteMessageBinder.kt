/*
 * Themes a best-friend invitation holder: applyTextColor casts to YWChatRecvBestFriendInviteHolder
 * and applyRecvBestFriendInviteTheme sets the bubble drawable, three text colors and the divide
 * line. Types 1 to 3 resolve the _for_day colors with AppContext.getColorOfTop, 0 resolves the
 * vst_ colors through the background view's context, and other values leave everything unchanged.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatRecvBestFriendInviteHolder

class RecvBestFriendInviteMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applyRecvBestFriendInviteTheme(groupType, holder as YWChatRecvBestFriendInviteHolder)
    }

    //  申请闺蜜
    fun applyRecvBestFriendInviteTheme(groupType: Int, viewHolder: YWChatRecvBestFriendInviteHolder) {
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.getBgView()?.setBackgroundResource(R.drawable.message_left_bubble_for_day)
                viewHolder.getMessageText()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                // The type-2 text and the message text both take the title color; only the count
                // view takes the content color.
                viewHolder.getType2Text()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.getCountView()?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
                viewHolder.getDivideLine()?.setBackgroundResource(R.color.divide_line_for_day)
            }

            0 -> {
                viewHolder.getBgView()?.setBackgroundResource(R.drawable.message_left_bubble)
                viewHolder.getDivideLine()?.setBackgroundResource(R.color.vst_divide_line)
                // If getBgView returns null, these three text colors are skipped even when the
                // text views exist.
                viewHolder.getBgView()?.context?.let { context ->
                    viewHolder.getType2Text()?.setTextColor(AppContext.getColor(context, R.color.vst_title))
                    viewHolder.getCountView()?.setTextColor(AppContext.getColor(context, R.color.vst_content))
                    viewHolder.getMessageText()?.setTextColor(AppContext.getColor(context, R.color.vst_title))
                }
            }
        }
    }
}
