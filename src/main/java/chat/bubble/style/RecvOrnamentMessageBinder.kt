/*
 * Themes a received ornament message: applyTextColor casts to YWChatRecvOrnamentHolder, and
 * applyRecvOrnamentTheme sets the bubble drawable, the message text and view button colors and two
 * dividers. Types 1 to 3 use the _for_day resources via AppContext.getColorOfTop, 0 uses the vst_
 * resources via the background view's context, and other values do nothing.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatRecvOrnamentHolder

class RecvOrnamentMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applyRecvOrnamentTheme(groupType, holder as YWChatRecvOrnamentHolder)
    }

    // 收到饰品
    fun applyRecvOrnamentTheme(groupType: Int, viewHolder: YWChatRecvOrnamentHolder) {
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.getBackgroundView()?.setBackgroundResource(R.drawable.message_left_bubble_for_day)
                viewHolder.getMessageTextView()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.getViewButton()?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
                viewHolder.getDividerView()?.setBackgroundResource(R.color.divide_line_for_day)
                // The vertical divider gets the same color as the horizontal one in both branches.
                viewHolder.getVerticalDividerView()?.setBackgroundResource(R.color.divide_line_for_day)
            }

            0 -> {
                viewHolder.getBackgroundView()?.setBackgroundResource(R.drawable.message_left_bubble)
                viewHolder.getDividerView()?.setBackgroundResource(R.color.vst_divide_line)
                viewHolder.getVerticalDividerView()?.setBackgroundResource(R.color.vst_divide_line)
                // The message text and button colors come from the background view's context, so
                // they are skipped when that view is null; the dividers above do not depend on it.
                viewHolder.getBackgroundView()?.context?.let { context ->
                    viewHolder.getMessageTextView()?.setTextColor(AppContext.getColor(context, R.color.vst_title))
                    viewHolder.getViewButton()?.setTextColor(AppContext.getColor(context, R.color.vst_content))
                }
            }
        }
    }
}
