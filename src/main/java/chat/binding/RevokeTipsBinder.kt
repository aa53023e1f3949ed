/*
 * Themes the revoke notice cell: the generic hook casts to the revoke holder, then applyTheme runs
 * the base colouring before picking a tips colour per theme.
 */
package chat.binding

import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWChatRevokeTipsViewHolder

//撤回提示
class RevokeTipsBinder: MessageTextColorBinder(){
    override fun applyTextColor(theme: Int, viewHolder: BaseMessageViewHolder<*>) {
        applyTheme(theme, viewHolder as YWChatRevokeTipsViewHolder)
    }

    fun applyTheme(theme: Int, viewHolder: YWChatRevokeTipsViewHolder){
        // Base colouring runs first, and the per-theme tips colour is set after it.
        super.applyTextColor(theme,viewHolder)
        when(theme){
            0 -> viewHolder.getTipsView()?.setTextColor(R.color.vst_content)
            // Themes 1 and 2 share white; unknown themes keep only the base result.
            1, 2 -> viewHolder.getTipsView()?.setTextColor(R.color.white)
            3 -> viewHolder.getTipsView()?.setTextColor(R.color.content_for_day)
            else -> {}
        }

    }
}
