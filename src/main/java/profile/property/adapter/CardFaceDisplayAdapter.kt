package profile.property.adapter

import android.graphics.Color
import app.gift.ImageLoader2
import bestfriend.web.BestFriendWebApi
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemCardFaceDisplayBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import profile.model.BestFriendBondCardConfig

/**
 * The bond card faces of the card face page (CardFaceDisplayFragment, bond card tab): one row per
 * card with its horizontal card picture and its theme name. The default card (cfgId 0) shows the
 * app's default card picture.
 */
class CardFaceDisplayAdapter(data: MutableList<BestFriendBondCardConfig>) :
    BaseQuickAdapter<BestFriendBondCardConfig, BaseViewHolder>(R.layout.item_card_face_display, data) {

    override fun convert(helper: BaseViewHolder, item: BestFriendBondCardConfig) {
        val binding = ItemCardFaceDisplayBinding.bind(helper.itemView)
        binding.cardFaceBg.setRoundParams(RoundParams(radius = ViewHelper.dp2pxf(12f)))
        if (item.cfgId == 0 || item.horizontalCardFilename.isEmpty()) {
            ImageLoader2.getImageLoader().displayResource(R.drawable.icon_best_friend_card_default, binding.cardFaceBg)
        } else {
            ImageLoader2.getImageLoader().displayUrl(
                BestFriendWebApi.getBondCardUrl(item.horizontalCardFilename), binding.cardFaceBg
            )
        }
        binding.cardFaceLabel.text = item.themeName
        // A malformed colour leaves the label's layout colour.
        runCatching { Color.parseColor(item.bgColor) }.getOrNull()?.let {
            binding.cardFaceLabel.helper.setBackgroundColorNormal(it)
        }
    }
}
