/*
 * Binds rows of a list for choosing a relationship space; each row shows an image, a title and
 * sometimes a days-left label. convert sizes the image, sets the shared visibility, then
 * dispatches on the item type to one bind method for couple, limited relation, best friend, bond
 * card or placeholder rows. Each bind method casts dataBean to its model and returns early on a
 * mismatch, then fills the text and calls loadImage. Bond card rows may fetch their config
 * asynchronously. They use the item tagged on tvContent to drop results that arrive for a recycled
 * row.
 */
package profile.adapter

import android.text.TextUtils
import android.widget.TextView
import bestfriend.web.BestFriendWebApi
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import couple.model.QueryCoupleBean
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import logging.Logger2
import profile.model.BestFriendBondCardBean
import profile.model.BestFriendBondCardConfig
import profile.model.BestFriendModel
import profile.model.BestFriendSpaceSelectBean
import profile.model.LimitRelationModel
import profile.model.RelativeType
import app.profile.config.BestFriendBondCardManager
import app.profile.config.IntimateFriendManager
import app.context.AppContext

class BestFriendSpaceSelectAdapter(list: List<BestFriendSpaceSelectBean>) : BaseQuickAdapter<BestFriendSpaceSelectBean, BaseViewHolder>(R.layout.item_best_friend_space_select, list) {
    /**
     * Shared by every row: images are center-cropped, and animated images play on their own.
     */
    private val displayOptions = DisplayOptions().apply {
        scaleType = DisplayScaleType.CENTER_CROP
        autoPlayAnimation = true
    }

    override fun convert(helper: BaseViewHolder, item: BestFriendSpaceSelectBean) {
        Logger2.log("BestFriendSpaceSelectAdapter", "convert: $item")
        // Tags tvContent with the bound item so the async bond card callback can tell whether this
        // holder still shows the same item.
        helper.getView<TextView>(R.id.tvContent).tag = item

        // tvDuration shows only for type 1 rows and ivSelect only for selected items; bond card
        // binding can show tvDuration again.
        helper.setGone(R.id.tvDuration, item.type == 1)
        helper.setGone(R.id.ivSelect, item.select)

        val image = helper.getView<WebImageProxyView>(R.id.webImage)
        val layoutParams = image.layoutParams
        layoutParams.width = ViewHelper.dp2px(80f)

        // Large items get an 80x80dp image, and all others get 80x42dp.
        if (item.isLarge) {
            layoutParams.height = ViewHelper.dp2px(80f)
        } else {
            layoutParams.height = ViewHelper.dp2px(42f)
        }
        image.layoutParams = layoutParams
        when (item.type) {
            0 -> bindCoupleItem(helper, item)
            1 -> bindLimitRelationItem(helper, item)
            2 -> bindBestFriendItem(helper, item)
            RelativeType.BONDCARD.type -> bindBondCardItem(helper, item)
            RelativeType.Placeholder.type -> bindPlaceholderItem(helper, item)
        }
    }

    private fun bindPlaceholderItem(
        helper: BaseViewHolder,
        item: BestFriendSpaceSelectBean
    ) {
        // Placeholders carry no data, so no image is loaded and no text is set.
        helper.setGone(R.id.webImage,false)
        helper.setGone(R.id.tvContent,false)
    }

    private fun bindBondCardItem(helper: BaseViewHolder, item: BestFriendSpaceSelectBean) {
        // Binds at once from the cached config when one exists; otherwise it requests the config
        // by id and binds on the UI thread once the config arrives.
        val data = item.dataBean as? BestFriendBondCardBean ?: return
        val cacheConfig = BestFriendBondCardManager.getConfigByCfgId(data.bondCardID)
        if (cacheConfig != null) {
            bindBondCardConfig(helper, cacheConfig, data)
            return
        }

        // A failed request or a null config ends the callback without binding.
        BestFriendBondCardManager.requestConfigByCfgId(data.bondCardID) { result ->
            if (!result.isSuccess) {
                return@requestConfigByCfgId
            }
            val config = result.getObject() as BestFriendBondCardConfig? ?: return@requestConfigByCfgId
            Dispatcher.runOnUiThread {
                // The holder may have been recycled for another item while the request ran; this
                // identity check on the tag skips binding in that case.
                if (helper.getView<TextView>(R.id.tvContent).tag !== item) {
                    return@runOnUiThread
                }
                bindBondCardConfig(helper, config, data)
            }
        }
    }

    private fun bindBondCardConfig(
        helper: BaseViewHolder,
        config: BestFriendBondCardConfig,
        data: BestFriendBondCardBean
    ) {
        helper.setGone(R.id.webImage, true)
        helper.setGone(R.id.tvContent, true)
        // The days label appears only for level 2 cards with a positive seatLinkDuration,
        // overriding the visibility set in convert.
        helper.setGone(R.id.tvDuration, data.bondCardLevel == 2 && data.seatLinkDuration > 0)
        helper.getView<TextView>(R.id.tvDuration).text = AppContext.getFormattedString(R.string.vst_string_number_day, DateUtil.leftDay(data.seatLinkDuration.toLong()))
        helper.setText(R.id.tvContent, config.themeName)
        loadImage(BestFriendWebApi.getBondCardUrl(config.seatLinkFilename), helper)
    }

    private fun bindLimitRelationItem(
        helper: BaseViewHolder,
        item: BestFriendSpaceSelectBean
    ) {
        val data = item.dataBean as? LimitRelationModel ?: return
        helper.setGone(R.id.webImage, true)
        helper.setGone(R.id.tvContent, true)

        // The label shows the days left, computed from the relation's duration; convert already
        // made it visible for this type.
        helper.getView<TextView>(R.id.tvDuration).text = AppContext.getFormattedString(R.string.vst_string_number_day, DateUtil.leftDay(data.duration))
        helper.setText(R.id.tvContent, IntimateFriendManager.getLimitRelationTitle(data.limitRelationID))
        loadImage(IntimateFriendManager.getSeatFileByType(1, data.limitRelationID, 0), helper)
    }

    private fun bindBestFriendItem(
        helper: BaseViewHolder,
        item: BestFriendSpaceSelectBean
    ) {
        val data = item.dataBean as? BestFriendModel ?: return
        helper.setGone(R.id.webImage, true)
        helper.setGone(R.id.tvContent, true)

        val language = AppContext.getString(R.string.vst_string_app_language_to_share)
        // For Indonesian and Vietnamese, the relation type name comes first and a space separates
        // it from the title; other languages put the title first with no space.
        val showText = if (language == "id" || language == "vi") {
            //印尼
            String.format(
                AppContext.getString(R.string.vst_string_best_friend_detail_select_title),
                IntimateFriendManager.getRelationTypeName(mContext, data.type) + " " +
                    IntimateFriendManager.getTitle(data.titleID),
                IntimateFriendManager.getLevelByExp(data.currentExp).toString()
            )
        } else {
            String.format(
                AppContext.getString(R.string.vst_string_best_friend_detail_select_title),
                IntimateFriendManager.getTitle(data.titleID) +
                    IntimateFriendManager.getRelationTypeName(mContext, data.type),
                IntimateFriendManager.getLevelByExp(data.currentExp).toString()
            )
        }
        helper.setText(R.id.tvContent, showText)
        loadImage(IntimateFriendManager.getSeatFileByType(2, data.type, data.currentExp), helper)
    }

    private fun bindCoupleItem(helper: BaseViewHolder, item: BestFriendSpaceSelectBean) {
        val data = item.dataBean as? QueryCoupleBean ?: return
        helper.setGone(R.id.webImage, true)
        helper.setGone(R.id.tvContent, true)
        val level = IntimateFriendManager.getLevelByExp(data.currentExp)

        // With limitRelation 1, the shown level is offset by 6, so level 8 appears as 2, and the
        // image comes from the second seat file path.
        if (item.limitRelation == 1) {
            helper.setText(R.id.tvContent, String.format(AppContext.getString(R.string.vst_string_cp_shanhai_level), (level - 6).toString()))
            loadImage(IntimateFriendManager.getSeatSecondFilePath(level), helper)
        } else {
            // Other couples use the shared title format, with "CP" as the relation name.
            helper.setText(R.id.tvContent, String.format(AppContext.getString(R.string.vst_string_best_friend_detail_select_title), "CP", level.toString()))
            loadImage(IntimateFriendManager.getSeatFileByType(0, 0, data.currentExp), helper)
        }
    }

    private fun loadImage(data: String?, helper: BaseViewHolder) {
        // A null URL returns before touching the view, so the view keeps whatever image it already
        // held.
        if(data == null) return
        val image = helper.getView<WebImageProxyView>(R.id.webImage)
        
        // 使用 tag 缓存，避免重复加载
        val tag = image.tag
        // Skips loading when the view's tag already holds the same URL, which avoids reloading
        // each time a row rebinds.
        if (tag is String && TextUtils.equals(tag, data)) {
            return
        }
        
        image.tag = data
        
        val displayHelper = ImageLoader2.getDisplayHelper()
        displayHelper
            .displayUrlWithOptions(
                data,
                image,
                displayOptions
            )
    }
}
