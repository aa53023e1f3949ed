/*
 * Shows the rewards obtained from opening an honor box. submitData copies the given rewards into
 * an owned list and rebinds every row. bindReward fills coin rewards (rewardType 1) from local
 * resources and hides the value, coin and duration views. Other rewards show their count, duration
 * and an image keyed by rewardID at once, then request the gift product and fill in name, price
 * and image when it arrives. The row root's tag holds the reward being shown, so a late product
 * reply for a recycled row is ignored.
 */
package family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyOpenHonorBoxResultBinding
import family.model.FamilyHonorBoxReward
import gift.model.GiftProduct
import gift2.GiftCache
import image.view.WebImageProxyView
import app.gift.ImageManagerHolder

class FamilyHonorBoxResultAdapter :
    RecyclerView.Adapter<FamilyHonorBoxResultAdapter.ViewHolder>() {

    /**
     * Owned by the adapter: it is only cleared and refilled by submitData.
     */
    private val rewards = ArrayList<FamilyHonorBoxReward>()

    class ViewHolder(val binding: ItemFamilyOpenHonorBoxResultBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return rewards.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reward = rewards[position]
        bindReward(reward, holder.binding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemFamilyOpenHonorBoxResultBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Copies the elements, so later changes to newData's list do not reach the adapter until
     * submitData is called again.
     */
    fun submitData(newData: List<FamilyHonorBoxReward>) {
        rewards.clear()
        rewards.addAll(newData)
        notifyDataSetChanged()
    }

    private fun bindReward(reward: FamilyHonorBoxReward, binding: ItemFamilyOpenHonorBoxResultBinding) {
        // Compared by identity (===) in the product callback to tell whether this row still shows
        // the same reward.
        binding.root.tag = reward
        if (reward.rewardType == 1) {
            ImageManagerHolder.imageLoader().displayResource(R.drawable.ic_family_coin_big, binding.badgeIv)
            binding.tvName.text = AppContext.getString2(R.string.vst_string_vip_coin)
            binding.count.text = reward.rewardCnt.toString()
            binding.tvValue.visibility = View.GONE
            binding.ivCoin.visibility = View.GONE
            binding.valueTime.visibility = View.GONE
        } else {
            // These views are re-shown here because the coin branch hides them on holders that may
            // be reused for product rewards.
            binding.tvValue.visibility = View.VISIBLE
            binding.ivCoin.visibility = View.VISIBLE
            binding.count.text = reward.rewardCnt.toString()
            // 道具
            GiftCache.loadProduct(
                reward.rewardID
            ) { isSuccess: Boolean, giftProduct: GiftProduct? ->
                if (binding.root.tag === reward) onProductLoaded(binding, isSuccess, giftProduct)
            }
            // The image is shown by rewardID right away. bindProduct loads it again by productId
            // once the product arrives.
            loadBadgeImage(reward.rewardID, binding.badgeIv)

            // rewardDuration is treated as seconds and cut to whole days by integer division. For
            // example, 172800 shows 2 days, while 86399 passes the > 0 check yet shows 0 days.
            if (reward.rewardDuration > 0) {
                binding.valueTime.visibility = View.VISIBLE
                binding.valueTime.text =
                        AppContext.getFormattedString(
                            R.string.vst_string_number_day,
                            reward.rewardDuration / 60 / 60 / 24
                        )
            } else {
                binding.valueTime.visibility = View.GONE
            }
        }
        // Applies to both reward types: tvInfo is visible only for valueType 2.
        if (reward.valueType  == 2)
        {
            binding.tvInfo.visibility = View.VISIBLE
        } else {
            binding.tvInfo.visibility = View.GONE
        }
    }

    private fun loadBadgeImage(productId:Int, imageView: WebImageProxyView) {
        ImageManagerHolder.productImageLoader().displayProductImage(productId, "m", imageView)
    }

    private fun onProductLoaded(
        binding: ItemFamilyOpenHonorBoxResultBinding,
        isSuccess: Boolean,
        giftProduct: GiftProduct?
    ) {
        // A failed or null load leaves the fields that were set at bind time.
        if (!isSuccess || giftProduct == null) return
        bindProduct(giftProduct, binding)
    }

    private fun bindProduct(giftProduct: GiftProduct, binding: ItemFamilyOpenHonorBoxResultBinding) {
        loadBadgeImage(giftProduct.productId, binding.badgeIv)
        binding.tvName.text = giftProduct.productName
        binding.tvValue.text = giftProduct.productPrice.toString()
    }
}
