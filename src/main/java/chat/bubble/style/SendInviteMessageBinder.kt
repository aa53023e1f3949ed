/*
 * Themes a send invite through the holder's invite view: applyTextColor casts to
 * YWChatSendInviteViewHolder, and applySendInviteTheme passes a root background, title and detail
 * text colors and a divider color as resource IDs.
 */
package chat.bubble.style

import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatSendInviteViewHolder

class SendInviteMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applySendInviteTheme(groupType, holder as YWChatSendInviteViewHolder)
    }

    // 发送邀请
    fun applySendInviteTheme(groupType: Int, viewHolder: YWChatSendInviteViewHolder) {
        // The setters and color IDs match RecvInviteMessageBinder; only the root background
        // differs, using the message_ornament_right_normal drawables, and a group type outside 0
        // to 3 changes nothing.
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.getInviteView()?.apply {
                    setRootBackground(R.drawable.message_ornament_right_normal_for_day)
                    setTitleTextColor(R.color.title_for_day)
                    setDetailTextColor(R.color.content_for_day)
                    setDividerLineColor(R.color.divide_line_for_day)
                }
            }

            0 -> {
                viewHolder.getInviteView()?.apply {
                    setRootBackground(R.drawable.message_ornament_right_normal)
                    setTitleTextColor(R.color.vst_title)
                    setDetailTextColor(R.color.vst_content)
                    setDividerLineColor(R.color.vst_divide_line)
                }
            }
        }
    }
}
