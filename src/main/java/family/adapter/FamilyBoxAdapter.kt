/*
 * Shows the rewards of a family box, using the larger layout for rows whose value_type equals
 * superType and the normal layout for every other value. setRewards replaces the whole list and
 * the level used for locking, then redraws everything. Each bind records the reward in boundReward
 * and shows either the family gold coin (reward_type 1) or a gift product from GiftCache. It dims
 * and labels rows whose unlock level is above the family level, and fills count and duration
 * through BaseRewardHolder.bindRewardInfo. A product missing from the cache is fetched and drawn
 * only if the holder still shows the same reward.
 */
package family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemDialogFamilyBoxNormalLayoutBinding
import cn.velmeria.pengpeng.databinding.ItemDialogFamilyBoxSupperLayoutBinding
import cn.velmeria.pengpeng.databinding.LayoutFamilyBoxImageBinding
import family.model.FamilyBoxRewardBean
import gift.model.GiftProduct
import gift2.GiftCache
import image.view.WebImageProxyView

class FamilyBoxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Family level passed to every bind; rows whose unlock_family_level is above it are shown
     * locked.
     */
    private var familyLevel = 0
    /**
     * getItemViewType returns value_type unchanged, so any value other than this one, not only
     * normalType, gets the normal layout.
     */
    val superType = 2
    private val normalType = 1
    private val mItems: ArrayList<FamilyBoxRewardBean> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == superType) {
            val view =  LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_family_box_supper_layout, parent, false)
            SuperRewardHolder(view)
        } else {
            val root =  LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_family_box_normal_layout, parent, false)
            NormalRewardHolder(root)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return mItems[position].value_type
    }

    /**
     * Copies the given elements into mItems, so later additions or removals in rewardBeans do not
     * reach the adapter until setRewards is called again; notifyDataSetChanged rebinds all rows
     * with the new level.
     */
    fun setRewards(rewardBeans: List<FamilyBoxRewardBean>, openLevel: Int) {
        familyLevel = openLevel
        mItems.clear()
        mItems.addAll(rewardBeans)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rewardsBean: FamilyBoxRewardBean = mItems[position]
        if (holder is SuperRewardHolder) {
            holder.bindReward(rewardsBean, familyLevel)
        } else if (holder is NormalRewardHolder) {
            holder.bindReward(rewardsBean, familyLevel)
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    private class NormalRewardHolder(itemView: View) : BaseRewardHolder(itemView) {
        private val binding = ItemDialogFamilyBoxNormalLayoutBinding.bind(itemView)
        private fun bindProduct(product: GiftProduct) {
            bindProductImage(product.productId, binding.layoutImage.image)
            binding.tvName.text = product.productName
            binding.tvValue.text = product.productPrice.toString()
        }

        /**
         * Recycled holders keep whatever an earlier reward left, so each branch sets its own
         * padding and gValue visibility.
         */
        fun bindReward(result: FamilyBoxRewardBean, level: Int) {
            boundReward = result
            if (result.reward_type == 1) {
                ImageLoader2.getImageDisplayHelper().displayProxyResourceWithOptions(R.drawable.icon_family_gold, binding.layoutImage.image)
                binding.layoutImage.image.setPadding(padding, padding, padding, padding)
                binding.tvName.text = AppContext.getString2(R.string.vst_string_vip_coin)
                // Coins show no price, so the value text is blanked and its group hidden.
                binding.tvValue.text = ""
                binding.gValue.visibility = View.GONE
            } else {
                // Clears the coin padding a recycled holder may still carry from an earlier coin
                // reward.
                binding.layoutImage.image.setPadding(0, 0, 0, 0)
                binding.gValue.visibility = View.VISIBLE
                val product = GiftCache.getProduct(result.reward_id)
                // Cache miss: the product loads asynchronously, and the result is posted to the UI
                // thread and drawn only if boundReward is still this same instance. This identity
                // check keeps a holder that was recycled for another reward from being
                // overwritten. Until the load finishes, the name and value keep whatever this
                // holder showed last.
                if (product == null) {
                    GiftCache.loadProduct(result.reward_id) { success, response ->
                        if (success && response != null) Dispatcher.runOnUiThread { if (boundReward === result) bindProduct(response) }
                    }
                } else {
                    bindProduct(product)
                }
            }
            // Example: family level 3 with unlock_family_level 5 shows the lock with a level-5
            // label and dims the image, name, coin and value to 0.2 alpha; level 5 or above
            // restores full alpha.
            if (level >= result.unlock_family_level) {
                binding.rlLock.visibility = View.GONE
                binding.layoutImage.root.alpha =  1.0f
                binding.tvName.alpha =  1.0f
                binding.ivCoin.alpha =  1.0f
                binding.tvValue.alpha =  1.0f
            } else {
                binding.rlLock.visibility = View.VISIBLE
                binding.layoutImage.root.alpha = 0.2f
                binding.tvName.alpha = 0.2f
                binding.ivCoin.alpha = 0.2f
                binding.tvValue.alpha = 0.2f
                binding.tvLock.text =  AppContext.getFormattedString(R.string.vst_string_family_level, result.unlock_family_level)
            }
            bindRewardInfo(binding.layoutImage,result,level)
        }
    }

    private class SuperRewardHolder(itemView: View) : BaseRewardHolder(itemView) {
        private val binding = ItemDialogFamilyBoxSupperLayoutBinding.bind(itemView)
        private fun bindProduct(product: GiftProduct) {
            bindProductImage(product.productId, binding.layoutImage.image)
            binding.tvName.text = product.productName
            binding.tvValue.text = product.productPrice.toString()
        }

        /**
         * Same flow as NormalRewardHolder.bindReward, except that tvInfo is also dimmed or
         * restored with the lock state.
         */
        fun bindReward(result: FamilyBoxRewardBean, level: Int) {
            boundReward = result
            if (result.reward_type == 1) {
                ImageLoader2.getImageDisplayHelper().displayProxyResourceWithOptions(R.drawable.icon_family_gold, binding.layoutImage.image)
                binding.layoutImage.image.setPadding(padding, padding, padding, padding)
                binding.tvName.text = AppContext.getString2(R.string.vst_string_vip_coin)
                binding.tvValue.text = ""
                binding.gValue.visibility = View.GONE
            } else {
                binding.layoutImage.image.setPadding(0, 0, 0, 0)
                binding.gValue.visibility = View.VISIBLE
                val product = GiftCache.getProduct(result.reward_id)
                if (product == null) {
                    GiftCache.loadProduct(
                        result.reward_id
                    ) { success, response ->
                        if (success && response != null) Dispatcher.runOnUiThread { if (boundReward === result) bindProduct(response) }
                    }
                } else {
                    bindProduct(product)
                }
            }
            if (level >= result.unlock_family_level) {
                binding.rlLock.visibility = View.GONE
                binding.layoutImage.root.alpha =  1.0f
                binding.tvName.alpha =  1.0f
                binding.ivCoin.alpha =  1.0f
                binding.tvValue.alpha =  1.0f
                binding.tvInfo.alpha =  1.0f
            } else {
                binding.rlLock.visibility = View.VISIBLE
                binding.layoutImage.root.alpha = 0.2f
                binding.tvName.alpha = 0.2f
                binding.ivCoin.alpha = 0.2f
                binding.tvValue.alpha = 0.2f
                binding.tvInfo.alpha = 0.2f
                binding.tvLock.text =  AppContext.getFormattedString(R.string.vst_string_family_level, result.unlock_family_level)
            }
            bindRewardInfo(binding.layoutImage,result,level)
        }
    }

    private abstract class BaseRewardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Coin-icon padding, 4dp converted to pixels once per holder.
         */
        val padding = ViewHelper.dp2px(4f)

        /** The reward this holder currently shows; product loads that finish later only bind if it matches. */
        protected var boundReward: FamilyBoxRewardBean? = null

        protected fun bindRewardInfo(image:LayoutFamilyBoxImageBinding,result: FamilyBoxRewardBean,level: Int){
            image.count.text =  result.reward_cnt.toString()
            // Example: 172800 gives 172800/60/60/24 = 2 days; 90000 gives 1 because integer
            // division drops the remainder. Zero or a negative value hides the label.
            if (result.duration > 0) {
                image.valueTime.visibility = View.VISIBLE
                // duration is in seconds, shown as whole days
                val duration = result.duration / 60 / 60 / 24
                image.valueTime.text =  AppContext.getFormattedString(R.string.vst_string_number_day, duration.toString())
            } else {
                image.valueTime.visibility = View.GONE
            }
        }

        protected fun bindProductImage(productId: Int, image: WebImageProxyView) {
            ImageLoader2.getWebImageManager().display(productId, "m", image)
        }
    }
}
