/*
 * Binds each collected video item to a list row. It loads a cover thumbnail from a URL built from
 * the stored cover path and file name, and shows the source and date. Taps on the video container
 * are not handled here; the base adapter forwards them to its child-click listener.
 */
package profile.favorite

import android.view.View
import app.chat.message.MessageCollector
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.gift.ImageLoader2
import message.model.MessageCollectInfo

class MyFavoriteVideoAdapter(items: List<MessageCollectInfo>) :
    BaseQuickAdapter<MessageCollectInfo, BaseViewHolder>(R.layout.item_my_favorite_video, items) {
    override fun convert(helper: BaseViewHolder, item: MessageCollectInfo) {
        helper.addOnClickListener(R.id.videoContainer)
        // The cover view in the row layout must be a FrescoImageView, or the cast in this call
        // throws.
        ImageLoader2.getDisplayer().displayFile(
            MessageCollector.getCollectImageThumbnailUrl(
                item.coverFilePath,
                item.coverFileName
            ),
            helper.getView<View>(R.id.videoCover) as FrescoImageView
        )
        helper.setText(R.id.sourceText, item.sourceDisplayName)
        helper.setText(R.id.dateText, item.displayDate)
    }
}
