/*
 * Styles a right share-link bubble: applyTextColor casts to RightShareLinkHolder, then
 * applyRightShareLinkTheme sets the content root background and the share content's title color,
 * resolved from that text view's own context.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.RightShareLinkHolder

class RightShareLinkMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applyRightShareLinkTheme(groupType, holder as RightShareLinkHolder)
    }

    // 分享连接
    fun applyRightShareLinkTheme(groupType: Int, viewHolder: RightShareLinkHolder) {
        // Unlike the left share-link binder, the backgrounds here are the
        // message_ornament_right_normal drawables; other group types leave both views as they
        // were.
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.contentRoot?.setBackgroundResource(R.drawable.message_ornament_right_normal_for_day)
                viewHolder.shareContent?.let { it.setTextColor(AppContext.getColor(it.context, R.color.title_for_day)) }
            }

            0 -> {
                viewHolder.contentRoot?.setBackgroundResource(R.drawable.message_ornament_right_normal)
                viewHolder.shareContent?.let { it.setTextColor(AppContext.getColor(it.context, R.color.vst_title)) }
            }
        }
    }
}
