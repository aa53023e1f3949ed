package profile.property.adapter

import android.graphics.Color
import app.gift.ImageLoader2
import bestfriend.web.BestFriendWebApi
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemCardFaceCollectionDisplayBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import profile.model.BestFriendBondCardConfig

/**
 * The collected (level 2) bond card faces of the card face page, two to a row: the collection
 * picture of each card (its horizontal card when it has none) and its theme name.
 */
class CardFaceCollectionDisplayAdapter(data: MutableList<BestFriendBondCardConfig>) :
    BaseQuickAdapter<BestFriendBondCardConfig, BaseViewHolder>(R.layout.item_card_face_collection_display, data) {

    override fun convert(helper: BaseViewHolder, item: BestFriendBondCardConfig) {
        val binding = ItemCardFaceCollectionDisplayBinding.bind(helper.itemView)
        binding.cardFaceBg.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(8f)))
        val filename = item.collectionHorizontalFilename.ifEmpty { item.horizontalCardFilename }
        ImageLoader2.getImageLoader().displayUrl(BestFriendWebApi.getBondCardUrl(filename), binding.cardFaceBg)
        binding.cardFaceLabel.text = item.themeName
        runCatching { Color.parseColor(item.bgColor) }.getOrNull()?.let {
            binding.cardFaceLabel.helper.setBackgroundColorNormal(it)
        }
    }
}
