/*
 * Binds each collected text item to a list row. The content passes through the emoji parser before
 * display, while the source name and date are shown as given.
 */
package profile.favorite

import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import message.model.MessageCollectInfo

class MyFavoriteTextAdapter(items: List<MessageCollectInfo>) :
    BaseQuickAdapter<MessageCollectInfo, BaseViewHolder>(R.layout.item_my_favorite_text, items) {
    override fun convert(helper: BaseViewHolder, item: MessageCollectInfo) {
        // The small emoji size is used. mContext is the adapter's context, supplied by the base
        // adapter.
        helper.setText(
            R.id.contentText,
            ParseIOSEmoji.getContainFaceString(mContext, item.content, ParseIOSEmoji.EmojiType.SMALL)
        )
        helper.setText(R.id.groupNameText, item.sourceDisplayName)
        helper.setText(R.id.dateText, item.displayDate)
    }
}
