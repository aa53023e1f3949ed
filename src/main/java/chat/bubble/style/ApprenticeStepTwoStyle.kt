/*
 * Restyles an apprentice step-two chat bubble through YWChatApprenticeStepTwoHolder's getters,
 * setting its background and five texts. Content, shared content and title take the title color;
 * footer and shared footer take the content color. Type 0 resolves vst_ colors from the background
 * view's context, types 1 to 3 call AppContext.getColorOfTop with _for_day colors, and any other
 * type changes nothing. The base binder's own applyTextColor is never invoked here.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatApprenticeStepTwoHolder

class ApprenticeStepTwoStyle:MessageTextColorBinder() {

    override fun applyTextColor(type: Int, holder: BaseMessageViewHolder<*>) {
        // Passing any holder that is not a YWChatApprenticeStepTwoHolder throws ClassCastException
        // here.
        bindStepTwo(type,holder as YWChatApprenticeStepTwoHolder)
    }

    fun bindStepTwo(type: Int, viewHolder: YWChatApprenticeStepTwoHolder){
        when(type){
            0->{
                viewHolder.getBackgroundView()?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg)
                // Without a background view or its context, type 0 applies no text color at all.
                viewHolder.getBackgroundView()?.context?.let {
                    viewHolder.getContentText()?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                    viewHolder.getFooterText()?.setTextColor(AppContext.getColor(it,R.color.vst_content))
                    viewHolder.getShardContentText()?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                    viewHolder.getShardFooterText()?.setTextColor(AppContext.getColor(it,R.color.vst_content))
                    viewHolder.getTitleText()?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                }
            }
            1,
            2,
            3->{
                viewHolder.getBackgroundView()?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg_for_day)
                viewHolder.getContentText()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.getFooterText()?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
                viewHolder.getShardContentText()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.getShardFooterText()?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
                viewHolder.getTitleText()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
            }
        }
    }

}
