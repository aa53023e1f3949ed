/*
 * Binds the first four reward entries of a game box config into list rows. Rewards with rewardType
 * 1 get a fixed coin icon and label. Every other reward is looked up in GiftCache, either right
 * away or through an async load, and written to the row by bindProduct. A weak map records which
 * reward id each recycled binding shows, so an async load only binds a row that still shows that
 * reward. The count label is set on every row whatever its type.
 */
package chatroom.rolldice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContext
import chatroom.core.adapter.SingleTypeRVAdapter
import chatroom.rolldice.model.ItemGameBoxCfg
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.GameBoxListItemLayoutBinding
import cn.velmeria.lmkit.ui.ViewHelper
import gift.model.GiftProduct
import gift2.GiftCache
import image.view.WebImageProxyView
import app.gift.ImageLoader2

class GameBoxAdapter(private val inflater: LayoutInflater) : SingleTypeRVAdapter<ItemGameBoxCfg, GameBoxListItemLayoutBinding>(inflater) {
    /**
     * Converted from dp to pixels once per adapter and used only as the coin icon's inset.
     */
    private val padding = ViewHelper.dp2px(6f)
    // Reward id each recycled row currently shows, so late loads skip rows that moved on.
    private val boundRewardIds = java.util.WeakHashMap<GameBoxListItemLayoutBinding, Int>()

    // Shows at most four rewards
    override fun getItemCount(): Int {
        if (super.getItemCount() > 4) {
            return 4
        }
        return super.getItemCount()
    }

    override fun bindItem(binding: GameBoxListItemLayoutBinding, item: ItemGameBoxCfg) {
        if (item.rewardType == 1) {
            ImageLoader2.resourceLoader().displayProxyResourceWithRound(R.drawable.ic_family_coin_big, binding.layoutImage.image)
            binding.layoutImage.image.setPadding(padding, padding, padding, padding)
            binding.tvName.text = AppContext.getString(R.string.vst_string_my_wallet_coin_gold_num)
            binding.tvNum.text = ""
            binding.gValue.visibility = View.GONE
            // Dropping the entry makes any pending product load for this binding fail its id
            // check, so it cannot overwrite the coin row.
            boundRewardIds.remove(binding)
        } else {
            // The inset is reset because a recycled row may have shown the padded coin icon
            // before.
            binding.layoutImage.image.setPadding(0, 0, 0, 0)
            binding.gValue.visibility = View.VISIBLE
            // Recorded before the cache lookup so that a load started below checks against this id
            // once it finishes.
            boundRewardIds[binding] = item.rewardId

            val product = GiftCache.getProduct(item.rewardId)
            if (product == null) {
                // On a cache miss the old text is cleared and the product is fetched and bound on
                // the UI thread if the row still shows this reward. Nothing is bound if the load
                // fails or returns null.
                binding.tvName.text = ""
                binding.tvNum.text = ""
                GiftCache.loadProduct(item.rewardId) { success, result ->
                    if (success && result != null) {
                        Dispatcher.runOnUiThread {
                            if (boundRewardIds[binding] == item.rewardId) {
                                bindProduct(binding = binding, product = result)
                            }
                        }
                    }
                }
            } else {
                bindProduct(binding = binding, product = product)
            }
        }
        // Set in both branches, so an rewardCnt of 3 shows "x3" whether the row shows coins or a
        // product.
        binding.layoutImage.tvCount.text = "x${item.rewardCnt}"
    }

    private fun bindProduct(binding: GameBoxListItemLayoutBinding, product: GiftProduct) {
        // The image is loaded by productId, and the name and price labels are written from the
        // same product.
        loadProductImage(id = product.productId, image = binding.layoutImage.image)
        binding.tvName.text = product.productName
        binding.tvNum.text = product.productPrice.toString()
    }

    override fun createBinding(inflater: LayoutInflater?, parent: ViewGroup?, viewType: Int): GameBoxListItemLayoutBinding {
        // The non-null assertion throws if no inflater is passed; attachToRoot is false because
        // RecyclerView adds the row itself.
        return GameBoxListItemLayoutBinding.inflate(inflater!!, parent, false)
    }

    fun loadProductImage(id: Int, image: WebImageProxyView) {
        // The image is loaded through the gift image loader by product id into the given view.
        ImageLoader2.giftImageLoader().displayNamedAvatar(id, "m", image)
    }
}
