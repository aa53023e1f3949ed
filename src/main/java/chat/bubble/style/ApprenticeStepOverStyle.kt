/*
 * Restyles an apprentice step-over chat bubble, touching only its background and title text. After
 * the holder is cast to YWChatApprenticeStepOverHolder, type 0 applies the gift background and
 * vst_title, types 1 to 3 the _for_day pair, and other types nothing.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatApprenticeStepOverHolder

class ApprenticeStepOverStyle:MessageTextColorBinder() {

    override fun applyTextColor(type: Int, holder: BaseMessageViewHolder<*>) {
        bindStepOver(type,holder as YWChatApprenticeStepOverHolder)
    }

    fun bindStepOver(type: Int, viewHolder: YWChatApprenticeStepOverHolder){
        when(type){
            0->{
                viewHolder.bgView?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg)
                // The type 0 title color needs the background view's context, so it is skipped
                // when that view is null.
                viewHolder.bgView?.context?.let {
                    viewHolder.titleView?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                }
            }
            1,
            2,
            3->{
                viewHolder.bgView?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg_for_day)
                viewHolder.titleView?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
            }
        }
    }
}
