package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatCPInviteHolder

/**
 * Same layout as the step-six style, but this holder names its divider divideLine.
 */
class CPInviteStyle:MessageTextColorBinder() {

    override fun applyTextColor(type: Int, holder: BaseMessageViewHolder) {
        bindCPInvite(type,holder as YWChatCPInviteHolder)
    }

    fun bindCPInvite(type: Int, viewHolder: YWChatCPInviteHolder){
        when(type){
            0->{
                viewHolder.bgView?.setBackgroundResource(R.drawable.message_left_bubble)
                // Both lines get color resources as backgrounds, and they are set even without a
                // context.
                viewHolder.lineView?.setBackgroundResource(R.color.vst_divide_line)
                viewHolder.divideLine?.setBackgroundResource(R.color.vst_divide_line)
                viewHolder.bgView?.context?.let {
                    viewHolder.messageText?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                    viewHolder.viewText?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                }
            }
            1,
            2,
            3->{
                viewHolder.bgView?.setBackgroundResource(R.drawable.message_left_bubble_for_day)
                viewHolder.messageText?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.lineView?.setBackgroundResource(R.color.divide_line_for_day)
                viewHolder.divideLine?.setBackgroundResource(R.color.divide_line_for_day)
                viewHolder.viewText?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
            }
        }
    }
}
