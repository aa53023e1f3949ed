/*
 * Restyles an apprentice step-one chat bubble. The holder is cast to
 * YWChatApprenticeStepOneHolder, then the type picks a background drawable and the colors of five
 * texts: titles and shared content take the title color, footers the content color. Type 0 reads
 * vst_ colors through the background view's context, types 1 to 3 read _for_day colors through
 * AppContext.getColorOfTop with no context, and any other type is ignored.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatApprenticeStepOneHolder

class ApprenticeStepOneStyle:MessageTextColorBinder() {

    override fun applyTextColor(type: Int, holder: BaseMessageViewHolder<*>) {
        // Direct callers must pass a YWChatApprenticeStepOneHolder; any other holder fails this
        // cast.
        bindStepOne(type,holder as YWChatApprenticeStepOneHolder)
    }

    fun bindStepOne(type: Int, viewHolder: YWChatApprenticeStepOneHolder){
        when(type){
            0->{
                viewHolder.bgView?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg)
                // When the background view or its context is null, none of the five type 0 text
                // colors is applied.
                viewHolder.bgView?.context?.let {
                    viewHolder.footersView?.setTextColor(AppContext.getColor(it,R.color.vst_content))
                    viewHolder.nameView6?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                    viewHolder.shardContentView?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                    viewHolder.shardFooterView?.setTextColor(AppContext.getColor(it,R.color.vst_content))
                    viewHolder.titleView?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                }
            }
            1,
            2,
            3->{
                viewHolder.bgView?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg_for_day)
                viewHolder.footersView?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
                viewHolder.nameView6?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.shardContentView?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.shardFooterView?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
                viewHolder.titleView?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
            }
        }
    }
}
