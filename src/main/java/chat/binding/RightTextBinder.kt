/*
 * Casts the generic holder to the right-side text holder and forwards it to applyTheme.
 */
package chat.binding

import chat.bind.MessageTextColorBinder
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.RightChatTextHolder

//右边文本
class RightTextBinder: MessageTextColorBinder(){
    override fun applyTextColor(theme: Int, viewHolder: BaseMessageViewHolder<*>) {
        // Any other holder type throws ClassCastException here.
        applyTheme(theme, viewHolder as RightChatTextHolder)
    }
    fun applyTheme(theme: Int, viewHolder: RightChatTextHolder){

    }
}
