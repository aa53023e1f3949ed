/*
 * Themes a send user card through the holder's inviteView.applyTheme, passing a right bubble
 * drawable with true for group types 1 to 3 and with false for 0; other values make no call.
 */
package chat.bubble.style

import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatSendUserCardViewHolder

class SendUserCardMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        // The cast throws ClassCastException for any other holder type, so this binder must only
        // receive YWChatSendUserCardViewHolder instances.
        applySendUserCardTheme(groupType, holder as YWChatSendUserCardViewHolder)
    }
    // 发送用户名片
    fun applySendUserCardTheme(groupType: Int, viewHolder: YWChatSendUserCardViewHolder) {
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.inviteView?.applyTheme(
                    R.drawable.message_ornament_right_normal_for_day,
                    true
                )
            }

            0 -> {
                viewHolder.inviteView?.applyTheme(
                    R.drawable.message_ornament_right_normal,
                    false
                )
            }
        }
    }
}
