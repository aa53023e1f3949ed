/*
 * Styles a left voice message by swapping only the background drawable of the holder's dateView,
 * after applyTextColor casts the holder to LeftChatVoiceHolder.
 */
package chat.bubble.style

import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.LeftChatVoiceHolder

class LeftVoiceMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applyLeftVoiceTheme(groupType, holder as LeftChatVoiceHolder)
    }
    // 语音消息
    fun applyLeftVoiceTheme(groupType: Int, viewHolder: LeftChatVoiceHolder) {
        // No text color is set in either branch; 0 uses message_normal_bubble_left_normal rather
        // than the message_left_bubble used by the text binders.
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.dateView?.setBackgroundResource(R.drawable.message_left_bubble_for_day)
            }

            0 -> {
                viewHolder.dateView?.setBackgroundResource(R.drawable.message_normal_bubble_left_normal)
            }
        }
    }
}
