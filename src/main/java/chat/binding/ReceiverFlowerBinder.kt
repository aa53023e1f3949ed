/*
 * Themes a gift message cell. The base hook casts the generic holder to the flower holder and
 * passes it to applyTheme, which sets the background, divider and text colours by theme number.
 */
package chat.binding

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatGiftViewHolderReceiverFlower

//收到鲜花
class ReceiverFlowerBinder: MessageTextColorBinder(){
    override fun applyTextColor(theme: Int, viewHolder: BaseMessageViewHolder<*>) {
        // The cast throws ClassCastException if this binder is given any other holder type.
        applyTheme(theme,viewHolder as YWChatGiftViewHolderReceiverFlower)
    }

    fun applyTheme(theme: Int, viewHolder: YWChatGiftViewHolderReceiverFlower){
        when(theme){
            0 ->{
                viewHolder.getBackgroundView()?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg)
                viewHolder.divider?.setBackgroundResource(R.color.vst_divide_line)
                // Theme 0 reads text colours through the background view's context, so they are
                // skipped when that view or its context is null.
                viewHolder.getBackgroundView()?.context?.let {
                    viewHolder.contentView?.setTextColor(AppContext.getColor(it, R.color.vst_title))
                    viewHolder.nameView3?.setTextColor(AppContext.getColor(it, R.color.vst_content))
                }
            }
            // Themes 1 to 3 share one set of day resources; any other value leaves the cell
            // untouched.
            1, 2, 3 ->{
                viewHolder.getBackgroundView()?.setBackgroundResource(R.drawable.shape_item_chat_message_gift_bg_for_day)
                viewHolder.contentView?.setTextColor(AppContext.getColorOfTop(R.color.title_for_day))
                viewHolder.nameView3?.setTextColor(AppContext.getColorOfTop(R.color.content_for_day))
                viewHolder.divider?.setBackgroundResource(R.color.divide_line_for_day)
            }
          else -> {}
        }
    }
}
