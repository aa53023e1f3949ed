/*
 * Fills a best-friend bond card view: the label gets the theme name and a background color parsed
 * from the config, and the image view gets 12 dp rounded corners and a center-cropped picture.
 */
package app.profile.bond

import android.graphics.Color
import app.gift.ImageLoader2
import bestfriend.web.BestFriendWebApi
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import com.ruffian.library.widget.RTextView
import image.view.WebImageProxyView
import profile.model.BestFriendBondCardConfig

object BestFriendCardBinder {
    fun bindCard(
        cardFaceBg: WebImageProxyView,
        cardFaceLabel: RTextView,
        item: BestFriendBondCardConfig,
        cardFilename: String = item.horizontalCardFilename,
    ) {
        cardFaceLabel.text = item.themeName
        // A bgColor that parseColor rejects falls back to a transparent background instead of
        // throwing out of the binder.
        cardFaceLabel.helper.setBackgroundColorNormal(runCatching { Color.parseColor(item.bgColor) }.getOrNull() ?: Color.TRANSPARENT)
        cardFaceBg.setRoundParams(
            RoundParams(
                radius = ViewHelper.dp2pxf(12f),
            )
        )
        val options = DisplayOptions(disableMemoryCache = false, scaleType = DisplayScaleType.CENTER_CROP)
        // A cfgId of 0 always shows the bundled default card and ignores cardFilename.
        if (item.cfgId == 0) {
            ImageLoader2.getLoader().displayResource(R.drawable.icon_best_friend_card_default, cardFaceBg, options)
        } else {
            // cardFilename defaults to the config's horizontal file; an empty name shows a
            // transparent drawable rather than requesting a URL.
            if (cardFilename.isNotEmpty()) {
                ImageLoader2.getLoader().displayUrl(BestFriendWebApi.getBondCardUrl(cardFilename), cardFaceBg, options)
            } else {
                ImageLoader2.getLoader().displayResource(R.drawable.transparent, cardFaceBg, options)
            }
        }
    }
}
