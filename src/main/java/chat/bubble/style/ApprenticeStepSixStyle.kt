/*
 * Restyles an apprentice step-six chat bubble, cast to YWChatApprenticeStepSixHolder. The type
 * picks the left bubble drawable, the color filling two divider views and the color of the message
 * and view texts. Type 0 uses the vst_ resources, types 1 to 3 the _for_day ones, and other types
 * change nothing.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatApprenticeStepSixHolder

class ApprenticeStepSixStyle:MessageTextColorBinder() {

    override fun applyTextColor(type: Int, holder: BaseMessageViewHolder<*>) {
        bindStepSix(type,holder as YWChatApprenticeStepSixHolder)
    }

    fun bindStepSix(type: Int, viewHolder: YWChatApprenticeStepSixHolder){
        when(type){
            0->{
                viewHolder.bgView?.setBackgroundResource(R.drawable.message_left_bubble)
                // Both divider views get a color resource as their background, and for type 0 they
                // are set before, and independently of, the context check below.
                viewHolder.lineView?.setBackgroundResource(R.color.vst_divide_line)
                viewHolder.dividerView?.setBackgroundResource(R.color.vst_divide_line)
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
                viewHolder.dividerView?.setBackgroundResource(R.color.divide_line_for_day)
                viewHolder.viewText?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
            }
        }
    }
}
