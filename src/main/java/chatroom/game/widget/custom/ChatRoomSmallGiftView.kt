/*
 * Shows one chat-room gift notify: a line built from the giver and receiver names, a count icon,
 * and a gift picture. The picture source depends on productType. Type 1 takes a box image from
 * DollCache by itemSubId. Type 3 takes the product from GiftProductCache by itemId. Any other type
 * uses productId. Gift products missing from the caches are loaded asynchronously through
 * GiftCache. Every image URL ends in setImage, which tags the image view and prefetches through
 * Fresco into an ImageViewCallback. giftRequest is bumped on each shown notify, so a gift load
 * that finishes after a newer notify is ignored.
 */
package chatroom.game.widget.custom

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import api.web.GiftWebApi
import app.context.AppContext
import chatroom.core.adapter.ImageViewCallback
import chatroom.core.model.Doll
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.utils.CallbackCache
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemChatRoomDanmakuSmallGiftBinding
import gift.model.GiftProduct
import gift2.GiftCache
import gift2.GiftProductCache
import gift2.GiveGiftCountHelper
import message.model.GiftNotifyData
import message.model.Message
import app.chatroom.room.DollCache

class ChatRoomSmallGiftView : FrameLayout {

    /**
     * Inflated with this view's context when the view is created. The constructor adds its root at
     * wrap-content size.
     */
    private val binding = ItemChatRoomDanmakuSmallGiftBinding.inflate(context.layoutInflater)

    // Counts the notifies shown, so an image loaded for an earlier one is not applied.
    private var giftRequest = 0

    constructor(context: Context) : super(context) {
        addView(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * A message with no GiftNotifyData leaves the view and giftRequest untouched.
     */
    fun showGiftNotify(data: Message) {
        val giftData: GiftNotifyData? = data.getData(GiftNotifyData::class.java)
        if (giftData == null) return
        // Bumped before any load starts, so a pending gift callback from an earlier notify sees a
        // different value.
        giftRequest++
        val content: String = String.format(AppContext.getString2(R.string.chat_room_daodao_gift_notify_prefix_format2), giftData.giverName, giftData.receiveName)
        val spannableString = SpannableStringBuilder(content)
        binding.itemSmallGiftContent.text = spannableString
        // For example, productCnt 5 shows the icon from getSmallCountIconRes(5). A count of 1 or
        // less hides the icon.
        if (giftData.productCnt > 1) {
            binding.itemSmallGiftCount.setImageResource(GiveGiftCountHelper.getSmallCountIconRes(giftData.productCnt))
            binding.itemSmallGiftCount.visibility = View.VISIBLE
        } else {
            binding.itemSmallGiftCount.visibility = View.GONE
        }
        // productType selects the image source: 1 means a box image, 3 means a product looked up
        // by itemId, and anything else means a gift by productId.
        when (giftData.productType) {
            1 -> {
                val itemSmallGiftFlower: AppCompatImageView = binding.itemSmallGiftFlower
                setBoxImage(giftData.itemSubId)
            }
            3 -> {
                val giftProduct = GiftProductCache.getGiftProduct(giftData.itemId)
                setGiftImage(giftData.itemId, giftProduct)
            }
            else -> {
                setGiftImage(giftData.productId, null)
            }
        }
    }

    private fun setBoxImage(boxId: Int) {
        DollCache.loadDollWithCallback(boxId, false) { doll: Doll? ->
            if (doll != null && doll.dollId == boxId) {
                val url = GiftWebApi.dollImageUrl(doll.dollIconFilename)
                Dispatcher.runOnUiThread { setImage(url!!) }
            }
        }
    }

    private fun setGiftImage(giftId: Int, product: GiftProduct?) {
        var giftProduct = product
        // A product passed in by the caller wins. Otherwise the synchronous GiftCache lookup is
        // tried before any async load.
        if (giftProduct == null) {
            giftProduct = GiftCache.getProduct(giftId)
        }
        if (giftProduct == null) {
            // Snapshot of the counter for this request. The callback applies the image only if no
            // newer notify has been shown since.
            val request = giftRequest
            GiftCache.loadProduct(giftId, CallbackCache.Callback<GiftProduct> { _, loadedProduct ->
                if (loadedProduct != null && request == giftRequest) {
                    // The URL is built for the "m" size, using the loaded product's medium static
                    // image timestamp.
                    val url = GiftWebApi.staticGiftUrl(giftId.toString(), "m", loadedProduct.imageStaticMediumTimestamp)
                    setImage(url!!)
                }
            })
            return
        }
        val url = GiftWebApi.staticGiftUrl(giftId.toString(), "m", giftProduct.imageStaticMediumTimestamp)
        setImage(url!!)
    }

    private fun setImage(url: String) {
        runQuietly {
            val disOptions = DisplayOptions()
            disOptions.scaleType = DisplayScaleType.CENTER_CROP
            // The URL is stored as the image view's tag before the prefetch starts.
            binding.itemSmallGiftFlower.tag = url
            FrescoHelper.prefetchImageToDisk(url, disOptions, ImageViewCallback(binding.itemSmallGiftFlower))
        }
    }


}
