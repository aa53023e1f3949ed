/*
 * Binds lucky-draw reward beans into banner pages, each showing an image, a name and optional
 * count, duration, price and tip labels. bindData tags the page root with its bean and picks a
 * binder by ewardType: 1 is a gift, 2 a bubble prop, 3 and 6 an ornament, and 4 a gift shard.
 * Gift, bubble and ornament data may come from async cache loads. Those callbacks switch to the UI
 * thread and compare the root tag with the bean captured before loading, so a reused page that now
 * shows another reward is not overwritten. Each small set helper hides its label for empty input,
 * so a single call both fills the label and clears state left by an earlier reward.
 */
package chatroom.luckdraw.adapter

import android.view.View
import app.context.AppContext
import bubble.BubbleCache
import chatroom.core.model.LuckyDrawRewardBean
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemViewLuckPanelBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import gift.model.GiftProduct
import gift2.GiftCache
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.zalvonor.ZalvonorConfigManager
import ornament.cache.OrnamentCache2

class AutoScrollGiftBannerAdapter : BaseBannerAdapter<LuckyDrawRewardBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_view_luck_panel
    }

    override fun bindData(
        holder: BaseViewHolder<LuckyDrawRewardBean>,
        data: LuckyDrawRewardBean,
        position: Int,
        pageSize: Int
    ) {
        val view = ItemViewLuckPanelBinding.bind(holder.itemView)
        // Must be set before the binders run, because they capture this tag as the identity for
        // their async results.
        view.root.tag = data
        when (data.ewardType) {
            1 -> {
                bindGiftReward(data.rewardID, view)
            }

            2 -> {
                bindPropReward(view, data.rewardID, data.rewardCnt.toInt())
            }

            3 -> {
                bindOrnamentReward(view, data.rewardID, data.rewardCnt.toInt(), 3)
            }

            4 -> {
                bindShardReward(view, data.rewardCnt.toInt())
            }

            6 -> {
                bindOrnamentReward(view, data.rewardID, data.rewardCnt.toInt(), 6)
            }
        }
    }

    /**
     * Shard rewards show a fixed drawable and title, and only the count varies: rewardCnt 3 shows
     * "x3".
     */
    private fun bindShardReward(
        view: ItemViewLuckPanelBinding,
        rewardCnt: Int
    ) {
        setLuckNumber(view, rewardCnt)
        setLuckTime(view, 0)
        setRechargeText(view, "")
        view.tvLuckNameTip.visibility = View.GONE
        setLuckName(
            view,
            AppContext.getString(R.string.vst_string_luck_draw_gift_shared_title)
        )
        WebImageManager.getPresenter().displayResource(
            R.drawable.luck_draw_gift_shard_show_img,
            view.ivLuck
        )
    }


    private fun setLuckNumber(view: ItemViewLuckPanelBinding, reward: Int) {
        // Zero hides the label. Any other value, negative included, shows "x" followed by the
        // number.
        if (reward == 0) {
            view.tvLuckNumber.visibility = View.GONE
        } else {
            if (view.tvLuckNumber.visibility == View.GONE) {
                view.tvLuckNumber.visibility = View.VISIBLE
            }
            view.tvLuckNumber.text = "x" + (reward)
        }
    }


    private fun setRechargeText(view: ItemViewLuckPanelBinding, text: String) {
        if (text.isEmpty()) {
            view.tvLuckRecharge.visibility = View.GONE
        } else {
            view.tvLuckRecharge.visibility = View.VISIBLE
            view.tvLuckRecharge.text = text
        }
    }

    private fun setLuckTime(view: ItemViewLuckPanelBinding, day: Int) {
        // Zero or negative days hide the label; otherwise the day count is formatted through the
        // vst_string_number_day resource.
        if (day <= 0) {
            view.tvLuckTime.visibility = View.GONE
        } else {
            view.tvLuckTime.visibility = View.VISIBLE
            view.tvLuckTime.text = AppContext.getFormattedString(R.string.vst_string_number_day, day)
        }
    }

    private fun setLuckName(view: ItemViewLuckPanelBinding, name: String?) {
        // A null name clears the text instead of leaving the previous reward's name.
        if (name == null) {
            view.tvLuckName.text = ""
        } else {
            view.tvLuckName.text = name
        }
    }


    private fun bindOrnamentReward(
        view: ItemViewLuckPanelBinding,
        rewardID: Int,
        rewardCnt: Int,
        type: Int
    ) {
        // Captured here and compared by identity in the callback. A rebind replaces the tag with a
        // different bean, so a stale result is dropped.
        val boundData = view.root.tag
        OrnamentCache2.loadOrnamentWithCallback(rewardID) { success, ornamentId, ornamentItem ->
            if (success && ornamentItem != null) {
                Dispatcher.runOnUiThread {
                    if (view.root.tag !== boundData) {
                        return@runOnUiThread
                    }
                    view.tvLuckNameTip.visibility = View.GONE
                    setLuckNumber(view, 0)
                    // Type 6 shows a fixed 30-day duration and the ornament's goldValue as the
                    // price. Type 3 uses rewardCnt as the day count and hides the price.
                    if (type == 6) {
                        //只有type=6的特殊处理
                        setLuckTime(view, 30)
                        setRechargeText(view, ornamentItem.goldValue.toString())
                    } else {
                        setLuckTime(view, rewardCnt)
                        setRechargeText(view, "")
                    }
                    ImageLoader2.ornamentImageLoader()
                        .display(ornamentId, view.ivLuck)
                    setLuckName(view, ornamentItem.name)
                }
            }
        }
    }

    private fun bindPropReward(
        view: ItemViewLuckPanelBinding,
        rewardID: Int,
        rewardCnt: Int
    ) {
        val boundData = view.root.tag
        BubbleCache.load(
            rewardID
        ) { success, errCode, bubbleItem ->
            if (bubbleItem != null) {
                Dispatcher.runOnUiThread {
                    if (view.root.tag !== boundData) {
                        return@runOnUiThread
                    }
                    setLuckNumber(view, 0)
                    setRechargeText(view, "")
                    view.tvLuckNameTip.visibility = View.GONE
                    setLuckName(view, bubbleItem.name)
                    // Here rewardCnt is shown as a number of days, not as an "x" count; the count
                    // label is cleared above.
                    setLuckTime(view, rewardCnt)
                    val imageManager = ImageLoader2.bubbleImageManager()
                    imageManager.displayBubble(rewardID, view.ivLuck)
                }
            }
        }
    }

    private fun bindGiftReward(
        productId: Int,
        view: ItemViewLuckPanelBinding
    ) {
        // A cache hit binds synchronously with no tag check, since no other bind can happen in
        // between.
        val giftItem = GiftCache.getProduct(productId)
        if (giftItem != null) {
            bindProduct(view, giftItem)
            return
        }
        val boundData = view.root.tag
        // The status is not checked. A null product reaches bindProduct, which then changes
        // nothing.
        GiftCache.loadProduct(productId) { status, product ->
            Dispatcher.runOnUiThread {
                if (view.root.tag === boundData) {
                    bindProduct(view, product)
                }
            }
        }

    }

    private fun bindProduct(
        view: ItemViewLuckPanelBinding,
        giftItem: GiftProduct?
    ) {
        if (giftItem != null) {
            setLuckName(view, giftItem.productName)
            setLuckNumber(view, 0)
            setLuckTime(
                view,
                0
            )

            // Products in the zalvonor config get the special-gift tip. Otherwise it is hidden
            // explicitly so reused views do not keep it.
            if (ZalvonorConfigManager.containsProductId(giftItem.productId)) {
                view.tvLuckNameTip.text = AppContext.getString(R.string.vst_string_cp_special_gifts)
                view.tvLuckNameTip.visibility = View.VISIBLE
            } else {
                view.tvLuckNameTip.visibility = View.GONE
            }
            // The price is shown through the recharge label, while gifts always have their count
            // and duration hidden above.
            setRechargeText(view, giftItem.productPrice.toString())
            ImageLoader2.productImageLoader()
                .display(
                    giftItem.productId,
                    "m",
                    view.ivLuck
                )
        }
    }

}
