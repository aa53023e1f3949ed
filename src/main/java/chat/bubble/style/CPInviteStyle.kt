/*
 * Restyles a CP invite chat bubble held by YWChatCPInviteHolder in the same pattern as the
 * step-six style. Type 0 sets the left bubble, vst_divide_line on both line views and vst_title on
 * the message and view texts. Types 1 to 3 use the _for_day resources, and other types change
 * nothing.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatCPInviteHolder

class CPInviteStyle:MessageTextColorBinder() {

    override fun applyTextColor(type: Int, holder: BaseMessageViewHolder<*>) {
        // The cast throws ClassCastException for any other holder type.
        bindCPInvite(type,holder as YWChatCPInviteHolder)
    }

    fun bindCPInvite(type: Int, viewHolder: YWChatCPInviteHolder){
        when(type){
            0->{
                viewHolder.getBgView()?.setBackgroundResource(R.drawable.message_left_bubble)
                viewHolder.getLineView()?.setBackgroundResource(R.color.vst_divide_line)
                viewHolder.getDivideLine()?.setBackgroundResource(R.color.vst_divide_line)
                // Only the two text colors wait on the bubble view's context; the two line
                // backgrounds above are applied even when it is null.
                viewHolder.getBgView()?.context?.let {
                    viewHolder.getMessageText()?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                    viewHolder.getViewText()?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                }
            }
            1,
            2,
            3->{
                viewHolder.getBgView()?.setBackgroundResource(R.drawable.message_left_bubble_for_day)
                viewHolder.getMessageText()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.getLineView()?.setBackgroundResource(R.color.divide_line_for_day)
                viewHolder.getDivideLine()?.setBackgroundResource(R.color.divide_line_for_day)
                viewHolder.getViewText()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
            }
        }
    }
}
