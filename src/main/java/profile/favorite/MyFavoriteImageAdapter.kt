/*
 * Binds each favorite image row: it loads a thumbnail into favoriteImage, sets the source and date
 * text, and registers imageContainer so that taps reach the adapter's item-child click listener
 * rather than being handled here.
 */
package profile.favorite

import app.chat.message.MessageCollector
import app.gift.ImageLoader2

import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView
import cn.velmeria.pengpeng.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import message.model.MessageCollectInfo

class MyFavoriteImageAdapter(
    items: MutableList<MessageCollectInfo>,
) : BaseQuickAdapter<MessageCollectInfo, BaseViewHolder>(R.layout.item_my_favorite_image, items) {

    override fun convert(helper: BaseViewHolder, item: MessageCollectInfo) {
        // The container tap is reported through BaseQuickAdapter's child click callback.
        helper.addOnClickListener(R.id.imageContainer)
        ImageLoader2.getImageLoader().display(
            MessageCollector.getCollectImageThumbnailUrl(item.getFilePath(), item.getFileName()),
            helper.getView<FrescoImageView>(R.id.favoriteImage),
        )
        helper.setText(R.id.sourceText, item.getSourceDisplayName())
        helper.setText(R.id.dateText, item.getDisplayDate())
    }

}
