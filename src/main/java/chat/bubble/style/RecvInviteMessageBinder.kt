/*
 * Themes a received invite through the holder's invite view: applyTextColor casts to
 * YWChatRecvInviteViewHolder, and applyRecvInviteTheme gives that view a root background, title
 * and detail text colors and a divider color.
 */
package chat.bubble.style

import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatRecvInviteViewHolder

class RecvInviteMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applyRecvInviteTheme(groupType, holder as YWChatRecvInviteViewHolder)
    }

    // 收到邀请
    fun applyRecvInviteTheme(groupType: Int, viewHolder: YWChatRecvInviteViewHolder) {
        // Both branches call the same four setters with resource IDs rather than resolved colors;
        // a null invite view or a group type outside 0 to 3 changes nothing.
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.getInviteView()?.apply {
                    setRootBackground(R.drawable.message_left_bubble_for_day)
                    setTitleTextColor(R.color.title_for_day)
                    setDetailTextColor(R.color.content_for_day)
                    setDividerLineColor(R.color.divide_line_for_day)
                }
            }

            0 -> {
                viewHolder.getInviteView()?.apply {
                    setRootBackground(R.drawable.message_left_bubble)
                    setTitleTextColor(R.color.vst_title)
                    setDetailTextColor(R.color.vst_content)
                    setDividerLineColor(R.color.vst_divide_line)
                }
            }
        }
    }
}
