/*
 * Colors a message holder's date text by viewType, and subclasses may override this per message
 * kind. applyTextColorChecked drops a null holder before delegating.
 */
package chat.bind

import app.context.AppContext
import cn.velmeria.pengpeng.R
import logging.Logger2
import msgui.recylcer.holder.BaseMessageViewHolder

/**
 * 消息文本颜色通用绑定器基类.
 * 
 * 提供消息时间文本颜色的统一设置逻辑，各消息类型绑定器可继承此类实现个性化颜色策略.
 */
abstract class MessageTextColorBinder {

    /**
     * 设置文本颜色.
     * 
     * 根据消息类型设置相应的文本颜色主题.
     * 
     * @param viewType 消息类型.
     * @param viewHolder 消息视图持有者.
     */
    open fun applyTextColor(viewType: Int, viewHolder: BaseMessageViewHolder<*>) {
        when (viewType) {
            0 -> {
                // The context comes from dateText, so a null dateText leaves nothing to color.
                val ctx = viewHolder.dateText?.context
                if (ctx != null) {
                    viewHolder.dateText?.setTextColor(AppContext.getColor(ctx,R.color.vst_content))
                }
            }
            // Types 1 to 3 use a top-level color lookup that needs no view context.
            1, 2, 3 -> {
                viewHolder.dateText?.setTextColor(AppContext.getColorOfTop(R.color.sub_content_for_day))
            }
        }
    }

    /**
     * 类型安全的颜色绑定方法.
     * 
     * @param viewType 消息类型.
     * @param viewHolder 消息视图持有者（确保是预期类型）.
     */
    open fun applyTextColorChecked(viewType: Int, viewHolder: BaseMessageViewHolder<*>?) {
        viewHolder?.let {
            applyTextColor(viewType, it)
        } ?: Logger2.log("ViewHolder is not the expected type!")
    }
}
