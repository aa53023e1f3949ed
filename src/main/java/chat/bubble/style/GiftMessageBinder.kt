/*
 * Applies a gift message's look: applyTextColor casts the holder and calls applyGiftTheme, which
 * sets the background, the content and name text colors and the divider for the group type. Types
 * 1, 2 and 3 get the _for_day resources, 0 gets the vst_ ones, and any other value changes
 * nothing.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatGiftV37Holder

class GiftMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applyGiftTheme(groupType, holder as YWChatGiftV37Holder)
    }
    // 礼物消息
    fun applyGiftTheme(groupType: Int, viewHolder: YWChatGiftV37Holder) {
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.getBackgroundView()?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg_for_day)
                viewHolder.contentView?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.nameView2?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
                viewHolder.divider?.setBackgroundResource(R.color.divide_line_for_day)
            }

            0 -> {
                viewHolder.getBackgroundView()?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg)
                viewHolder.divider?.setBackgroundResource(R.color.vst_divide_line)

                // Both text colors here depend on the background view's context, so a null
                // background view also skips them.
                viewHolder.getBackgroundView()?.context?.let { context ->
                    viewHolder.contentView?.setTextColor(AppContext.getColor(context, R.color.vst_title))
                    viewHolder.nameView2?.setTextColor(AppContext.getColor(context, R.color.vst_content))
                }
            }
        }
    }
}
