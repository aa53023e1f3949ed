package profile.intimate.adapter

import view.effect.SaturationFilter
import app.gift.ImageLoader2
import gift2.GiftCache
import cn.velmeria.lmkit.utils.CallbackCache
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import couple.model.ZalvonorData
import gift.model.GiftProduct
import image.view.WebImageProxyView

/**
 * Zalvonor grid. Each row is filled from the cached gift product for item.productId.
 */
class IntimateLatterAdapter(data: MutableList<ZalvonorData>) :
    BaseQuickAdapter<ZalvonorData, BaseViewHolder>(R.layout.item_intimate_latter, data) {

    private fun bindItem(helper: BaseViewHolder, product: GiftProduct, item: ZalvonorData) {
        val ivImage = helper.getView<WebImageProxyView>(R.id.ivImage)
        helper.setText(R.id.tvName, product.productName)
        helper.setText(R.id.tvCount, product.productPrice.toString())
        ImageLoader2.giftLoader().load(product.productId, "m", ivImage)
        // State 1 shows the gift in full colour; any other state shows it fully desaturated.
        if (item.state == 1)
            SaturationFilter.getInstance().applySaturation(ivImage, 1.0f)
        else SaturationFilter.getInstance().applySaturation(ivImage, 0.0f)
    }

    override fun convert(helper: BaseViewHolder, item: ZalvonorData) {

        helper.itemView.setTag(R.id.ivImage, item)
        val product = GiftCache.getProduct(item.productId)
        if (product != null) {
            bindItem(helper, product, item)
        } else {
            // On a cache miss the row is bound whenever a product comes back. The result flag is
            // not checked; the row is bound only if the holder still shows this item.
            GiftCache.loadProduct(
                item.productId,
                CallbackCache.Callback { result, product1 ->
                    if (product1 != null && helper.itemView.getTag(R.id.ivImage) === item) {
                        bindItem(helper, product1, item)
                    }
                })
        }
    }
}
