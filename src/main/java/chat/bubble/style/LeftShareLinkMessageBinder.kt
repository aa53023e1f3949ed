/*
 * Styles a left share-link bubble: applyTextColor casts the holder to LeftShareLinkHolder, and
 * applyLeftShareLinkTheme sets the content root's bubble drawable and the content text's title
 * color.
 */
package chat.bubble.style

import app.context.AppContext
import chat.bind.MessageTextColorBinder
import cn.velmeria.pengpeng.R
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.LeftShareLinkHolder

class LeftShareLinkMessageBinder : MessageTextColorBinder() {
    override fun applyTextColor(groupType: Int, holder: BaseMessageViewHolder<*>) {
        applyLeftShareLinkTheme(groupType, holder as LeftShareLinkHolder)
    }
    // 分享连接
    fun applyLeftShareLinkTheme(groupType: Int, viewHolder: LeftShareLinkHolder) {
        // The background and the text color are set independently, so a null content root still
        // lets the text color apply, and the reverse; group types outside 0 to 3 change neither.
        when (groupType) {
            1, 2, 3 -> {
                viewHolder.contentRoot?.setBackgroundResource(R.drawable.share_link_bubble_left_for_day)
                viewHolder.getContentText()?.let { it.setTextColor(AppContext.getColor(it.context, R.color.title_for_day)) }
            }

            0 -> {
                viewHolder.contentRoot?.setBackgroundResource(R.drawable.share_link_bubble_left)
                viewHolder.getContentText()?.let { it.setTextColor(AppContext.getColor(it.context, R.color.vst_title)) }
            }
        }
    }
}
