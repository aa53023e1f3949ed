/*
 * Binds a grid of gift products, each showing name, price, an optional tag, an icon and a selected
 * state that matches the id given at construction. When an item arrives with a price of zero, the
 * adapter first tries the GiftCache copy of that product and otherwise asks GiftCache to load it.
 * It rebinds only if the loaded price is positive and the row still shows that product. Clicks go
 * to the listener set through setOnGiftClickListener, which receives the product that was actually
 * bound.
 */
package chatroom.core.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gift.ImageLoader2
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemSendGiftGridLikeGiftBinding
import gift.model.GiftProduct
import gift2.GiftCache

class LikeGiveGiftAdapter(inflater: LayoutInflater, selectedId: Int) : SingleTypeRVAdapter<GiftProduct, ItemSendGiftGridLikeGiftBinding>(inflater) {

    private val layoutInflater = inflater
    private val sixDpInPx = ViewHelper.dp2px(6f)
    private val selectedId = selectedId

    private var onGiftClickListener: ((GiftProduct) -> Unit)? = null

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun bindItem(viewBinding: ItemSendGiftGridLikeGiftBinding, item: GiftProduct) {
        // Tagging the row with the product id lets the asynchronous load below tell whether the
        // view was recycled for another product before the result came back.
        viewBinding.root.tag = item.productId
        // A zero price is treated as incomplete data, so the row is only bound once a cached or
        // loaded copy with a positive price is found.
        if (item.productPrice == 0) {
            val cacheProduct = GiftCache.getProduct(item.productId)
            if (cacheProduct != null && cacheProduct.productPrice > 0) {
                bindProduct(viewBinding, cacheProduct)
            } else {
                GiftCache.loadProduct(item.productId) { success, giftProduct ->
                    if (success && giftProduct != null && (giftProduct as GiftProduct).productPrice > 0
                        && viewBinding.root.tag == item.productId) {
                        bindProduct(viewBinding, giftProduct)
                    }
                }
            }
        } else {
            bindProduct(viewBinding, item)
        }
    }

    private fun bindProduct(viewBinding: ItemSendGiftGridLikeGiftBinding, gift: GiftProduct) {
        viewBinding.sendGiftName.text = gift.productName
        viewBinding.sendGiftPrice.text = gift.productPrice.toString()
        // Hidden first so a recycled row does not keep the previous product's tag when this
        // product has none.
        viewBinding.tvProductTag.visibility = View.GONE
        if (!TextUtils.isEmpty(gift.productTag)) {
            viewBinding.tvProductTag.text = gift.productTag
            viewBinding.tvProductTag.visibility = View.VISIBLE
        }
        ImageLoader2.provider.giftLoader().displayGift(
            gift.productId,
            "m",
            gift,
            viewBinding.sendGiftIcon,
            ImageLoader2.provider.giftLoader().defaultOptions()
        )

        viewBinding.tvProductTag.setBackgroundResource(R.drawable.gift_product_tag_bg);

        // The listener is read at click time, so a listener set after binding still receives
        // clicks.
        viewBinding.root.setOnClickListener {
            onGiftClickListener?.invoke(gift)
        }
        // selectedId is fixed at construction; for example, with selectedId 5 only a product whose
        // id is 5 gets the selected background.
        viewBinding.sendGiftBg.isSelected = gift.productId == selectedId
    }

    override fun createBinding(
        layoutInflater: LayoutInflater?, parent: ViewGroup?, viewType: Int
    ): ItemSendGiftGridLikeGiftBinding {
        return ItemSendGiftGridLikeGiftBinding.inflate(layoutInflater!!, parent, false)
    }


    fun setOnGiftClickListener(listener: ((GiftProduct) -> Unit)?) {
        this.onGiftClickListener = listener
    }
}
