/*
 * Themes a send best-friend invitation: applyTextColor casts to YWChatSendBestFriendInviteHolder,
 * and applySendBestFriendInviteTheme sets only the bubble drawable and the message text color.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatSendBestFriendInviteHolder

class SendBestFriendMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applySendBestFriendInviteTheme(groupType, holder as YWChatSendBestFriendInviteHolder)
    }
    // 发送 我成为我闺蜜的申请
    fun applySendBestFriendInviteTheme(groupType: Int, viewHolder: YWChatSendBestFriendInviteHolder) {
        when (groupType) {
            1, 2, 3 -> {
                // This sending holder uses the same left bubble drawables as
                // RecvBestFriendInviteMessageBinder.
                viewHolder.getBgView()?.setBackgroundResource(R.drawable.message_left_bubble_for_day)
                viewHolder.getMessageText()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
            }

            0 -> {
                viewHolder.getBgView()?.setBackgroundResource(R.drawable.message_left_bubble)
                // For 0 the text color is resolved via the background view's context, so a null
                // background view skips it.
                viewHolder.getBgView()?.context?.let { context ->
                    viewHolder.getMessageText()?.setTextColor(AppContext.getColor(context, R.color.vst_title))

                }
            }
        }
    }
}
