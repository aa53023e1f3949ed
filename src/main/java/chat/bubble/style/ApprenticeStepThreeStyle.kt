/*
 * Restyles an apprentice step-three chat bubble through YWChatApprenticeStepThreeHolder's getters.
 * Type 0 sets the gift background and vst_ colors on the title, shared content and shared footer
 * texts, types 1 to 3 set the _for_day equivalents, and other types leave the bubble untouched.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatApprenticeStepThreeHolder

class ApprenticeStepThreeStyle:MessageTextColorBinder() {

    override fun applyTextColor(type: Int, holder: BaseMessageViewHolder<*>) {
        // The cast fails with ClassCastException if another holder class reaches this style.
        bindStepThree(type,holder as YWChatApprenticeStepThreeHolder)
    }

    fun bindStepThree(type: Int, viewHolder: YWChatApprenticeStepThreeHolder){
        when(type){
            0->{
                viewHolder.getBackgroundView()?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg)
                // getBackgroundView() is read twice; if it returns null, type 0 sets neither the
                // background nor any text color.
                viewHolder.getBackgroundView()?.context?.let {
                    viewHolder.getTitleText()?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                    viewHolder.getShardContentText()?.setTextColor(AppContext.getColor(it,R.color.vst_title))
                    viewHolder.getShardFooterText()?.setTextColor(AppContext.getColor(it,R.color.vst_content))
                }
            }
            1,
            2,
            3->{
                viewHolder.getBackgroundView()?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg_for_day)
                viewHolder.getTitleText()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.getShardContentText()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.getShardFooterText()?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
            }
        }
    }
}
