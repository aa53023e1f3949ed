/*
 * Themes the tips cell by casting the generic holder and passing it to applyTheme, which sets a
 * per-theme tips colour after the base colouring.
 */
package chat.binding

import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.YWTipsViewHolder

//提示
class TipsBinder:MessageTextColorBinder() {
    override fun applyTextColor(theme: Int, viewHolder: BaseMessageViewHolder<*>) {
        applyTheme(theme,viewHolder as YWTipsViewHolder)
    }

    fun applyTheme(theme: Int, viewHolder: YWTipsViewHolder){
        super.applyTextColor(theme, viewHolder)
        // Themes 1 and 2 share one colour; any other value changes nothing after the base call.
        when(theme){
            0 -> viewHolder.tipsView?.setTextColor(R.color.vst_content)
            1, 2 -> viewHolder.tipsView?.setTextColor(R.color.white)
            3 -> viewHolder.tipsView?.setTextColor(R.color.content_for_day)
            else -> {}
        }
    }
}
