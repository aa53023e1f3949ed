/*
 * Restyles an apprentice rookie chat bubble. The holder is cast to YWChatApprenticeRookieHolder
 * and the base binder's styling runs first. A branch on type then sets the bubble background and
 * the colors of the message, name, content and footer texts. Type 0 uses the plain resources,
 * types 1 to 3 share the _for_day ones, and any other type leaves the views as the base left them.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatApprenticeRookieHolder

class ApprenticeRookieStyle:MessageTextColorBinder() {

    override fun applyTextColor(type: Int, holder: BaseMessageViewHolder<*>) {
        // Throws ClassCastException if this style is paired with any other holder type.
        bindRookie(type,holder as YWChatApprenticeRookieHolder)
    }

    fun bindRookie(type: Int, viewHolder: YWChatApprenticeRookieHolder){
        // Runs before the branch, so the colors written below are the last applied to any view the
        // base also sets.
        super.applyTextColor(type, viewHolder)
        when(type){
            0->{
                viewHolder.getBgView()?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg)
                // Type 0 text colors are resolved through the background view's context, so a null
                // background view or context skips them all.
                viewHolder.getBgView()?.context?.let {
                    viewHolder.getMessageView()?.setTextColor(AppContext.getColor(it,R.color.title))
                    viewHolder.getNameText()?.setTextColor(AppContext.getColor(it,R.color.title))
                    viewHolder.getContentView()?.setTextColor(AppContext.getColor(it,R.color.title))
                    viewHolder.getFootersView()?.setTextColor(AppContext.getColor(it,R.color.content))
                }
            }
            1,
            2,
            3->{
                viewHolder.getBgView()?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg_for_day)
                viewHolder.getMessageView()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.getNameText()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.getContentView()?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.getFootersView()?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
            }
        }
    }
}
