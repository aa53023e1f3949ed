/*
 * Shows one family barrage entry. bind stores the bean and asks UserDisplayUtils for the sender's
 * card, and the UserCardHolder callback onGetUserCard then fills in the avatar and the text. For
 * type 1 the text names the gift and its count, and the gift image comes from GiftCache or is
 * loaded first and bound on the UI thread. Any other type shows the last-week rank-one text with a
 * fixed icon. Remote images are prefetched to disk through Fresco, and each image view's tag is
 * set to its URL.
 */
package family.barrage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import api.web.AvatarApi
import api.web.GiftWebApi
import app.context.AppContext
import chatroom.core.adapter.ImageViewCallback
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutFamilyBarrageBinding
import common.model.UserCardHolder
import common.model.UserInfoHolderRef
import common.ui.UserDisplayUtils
import gift.model.GiftProduct
import gift2.GiftCache
import barrage.BarrageBean

/**
 * 家族弹幕：礼物打赏或上周排行第一
 *
 */
class FamilyBarrageLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), UserCardHolder {

    private val binding: LayoutFamilyBarrageBinding = LayoutFamilyBarrageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The bean from the latest bind call. bindRankText reads it when the card arrives, not when
     * the card was requested.
     */
    private var leaveMsg: BarrageBean? = null

    private fun bindProduct(card: UserCard, product: GiftProduct, count: Int) {
        val url: String = GiftWebApi.staticGiftUrl(product.productId.toString(), "m", product.imageStaticMediumTimestamp)
        binding.barrageProductView.setTag(url)
        FrescoHelper.prefetchImageToDisk(url, null, ImageViewCallback(binding.barrageProductView))

        binding.tvBarrageFamilyContent.setText(AppContext.getFormattedString(
            R.string.vst_string_family_reward_one, ParseIOSEmoji.getContainFaceString(context, card.userName, ParseIOSEmoji.EmojiType.SMALL), product.productName, count
        ))
    }

    private fun bindAvatar(card: UserCard) {
        val url: String = AvatarApi.getUserAvatarUrlByCard(card.userId, card, "xxs")
        binding.barrageAvatarView.setTag(url)
        FrescoHelper.prefetchImageToDisk(url, null, ImageViewCallback(binding.barrageAvatarView))
    }

    private fun queryProduct(card: UserCard, type: Int, count: Int) {
        val product = GiftCache.getProduct(type)
        if (product == null) {
            // On a cache miss the product is loaded asynchronously. A failure or null data leaves
            // the product image and text unchanged, and a success is bound on the UI thread.
            GiftCache.loadProduct(type) { success, data ->
                if (success && data != null) {
                    Dispatcher.runOnUiThread {
                        bindProduct(card, data as GiftProduct, count)
                    }
                }
            }
        }else{
            bindProduct(card, product, count)
        }
    }

    private fun bindRankText(card: UserCard) {
        val bean = leaveMsg ?: return

        if (bean.type == 1) {
            queryProduct(card, bean.productId, bean.count)
        }else{
            binding.tvBarrageFamilyContent.setText(
                AppContext.getFormattedString(
                    R.string.vst_string_last_week_rank_one, ParseIOSEmoji.getContainFaceString( context, card.userName, ParseIOSEmoji.EmojiType.SMALL)
                )
            )
            binding.barrageProductView.setImageResource(R.drawable.icon_family_barrage_rank1)
        }
    }

    fun bind(leaveMsg: BarrageBean) {
        this.leaveMsg = leaveMsg
        // The trailing 2 is passed to queryUserCardByType as it is. The holder reference wraps
        // this view, whose getUserID and onGetUserCard complete the request.
        UserDisplayUtils.queryUserCardByType(leaveMsg.userId, UserInfoHolderRef(this), 2)
    }

    // region UserCardHolder

    override fun getUserID(): Int {
        // Returns 0 before any bean has been bound.
        return leaveMsg?.userId ?: 0
    }

    override fun onGetUserCard(card: UserCard?) {
        if (card == null) {
            return
        }
        bindAvatar(card)
        bindRankText(card)
    }

    // endregion
}
