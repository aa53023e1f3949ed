/*
 * Restyles an apprentice step-four chat bubble by casting the holder to
 * YWChatApprenticeStepFourHolder and then, by type, setting its background and the colors of its
 * title, footer, shared content and shared footer texts. Type 0 uses the vst_ resources and types
 * 1 to 3 the _for_day ones; other types change nothing. Unlike the rookie style, the base binder's
 * applyTextColor is not called.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatApprenticeStepFourHolder

class ApprenticeStepFourStyle:MessageTextColorBinder() {

    override fun applyTextColor(type: Int, holder: BaseMessageViewHolder<*>) {
        // A holder of another class makes this cast throw ClassCastException.
        bindStepFour(type,holder as YWChatApprenticeStepFourHolder)
    }

    fun bindStepFour(type: Int, viewHolder: YWChatApprenticeStepFourHolder){
        when(type){
            0 ->{
                viewHolder.bgView?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg)
                // If the background view or its context is null, no text color is set for type 0.
                viewHolder.bgView?.context?.let {
                    viewHolder.titleView?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                    viewHolder.footersView?.setTextColor(AppContext.getColor(it,R.color.vst_content))
                    viewHolder.shardContentView?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                    viewHolder.shardFooterView?.setTextColor(AppContext.getColor(it,R.color.vst_content))
                }
            }
            1,
            2,
            3->{
                viewHolder.bgView?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg_for_day)
                viewHolder.titleView?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.footersView?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
                viewHolder.shardContentView?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.shardFooterView?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
            }
        }
    }
}
