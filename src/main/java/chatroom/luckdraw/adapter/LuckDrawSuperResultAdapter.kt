/*
 * Shows a pick-one reward list in which each row carries a reward's image, name and label, and
 * tapping a row makes its reward the selectedReward and tells the listener. The selection lives in
 * the adapter, not in the views. A click stores the reward, calls the listener, then rebinds every
 * row, and each bind marks its row by comparing rewardID and position with selectedReward. Names
 * for gift, bubble and ornament rewards may come from asynchronous cache loads. Each bind tags the
 * row root with its item, and a callback applies its result on the UI thread only while that tag
 * is still the same item.
 */
package chatroom.luckdraw.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.gift.ImageLoader2
import app.zalvonor.ZalvonorConfigManager
import bubble.BubbleCache
import chatroom.core.model.LuckyDrawRewardBean
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemLuckDrawSuperResultBinding
import gift.model.GiftProduct
import gift2.GiftCache
import ornament.cache.OrnamentCache2

class LuckDrawSuperResultAdapter : RecyclerView.Adapter<LuckDrawSuperResultAdapter.ViewHolder>() {
    /**
     * Readable from outside but set only by row clicks. submitData does not clear it, so a
     * selection carries over into new data whose rewardID and position match.
     */
    var selectedReward: LuckyDrawRewardBean? = null
        private set

    private val items: MutableList<LuckyDrawRewardBean> = mutableListOf()
    /**
     * May be null, in which case clicks still update the selection without notifying anyone.
     */
    private var listener: OnRewardSelectedListener? = null

    fun setOnRewardSelectedListener(listener: OnRewardSelectedListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val binding = ItemLuckDrawSuperResultBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = items[position]
        // The item itself becomes the row's identity token, which the load callbacks below compare
        // by reference.
        holder.binding.root.tag = item
        // Views are reset to defaults because holders are reused. The null name shows the generic
        // tip until a real name arrives.
        holder.binding.dateTv.visibility = View.GONE
        holder.binding.giftShardCntTv.visibility = View.GONE
        holder.binding.numTv.visibility = View.GONE
        holder.binding.tvLuckNameTip.visibility = View.GONE
        bindName(holder.binding, null)

        holder.binding.root.setOnClickListener {
            // Tapping a row that is already selected does nothing. Otherwise isSelected is set at
            // once, and the full refresh then rederives every row's mark from selectedReward.
            if (!holder.binding.selectedIv.isSelected) {
                holder.binding.selectedIv.isSelected = true
                selectedReward = item
                listener?.onRewardSelected(item)
                notifyDataSetChanged()
            }
        }

        when (item.ewardType) {
            1 -> {
                ImageLoader2.ImageManagerHolder.giftLoader()
                    .displayGift(item.rewardID, "m", holder.binding.awardImage)
                // A cached product is bound at once. The load callback ignores its success flag
                // and passes on whatever product it got, so a null product falls back to the
                // generic tip and the 15-day label.
                val product = GiftCache.getProduct(item.rewardID)
                if (product != null) {
                    bindProduct(holder.binding, product)
                } else {
                    GiftCache.loadProduct(item.rewardID) { _, product ->
                        Dispatcher.runOnUiThread {
                            if (holder.binding.root.tag === item) {
                                bindProduct(holder.binding, product)
                            }
                        }
                    }
                }
            }

            2 -> {
                ImageLoader2.ImageManagerHolder.bubbleLoader()
                    .displayBubble(item.rewardID, holder.binding.awardImage)
                if (item.rewardCnt > 0) {
                    // rewardCnt is passed as text into the day string, so 7 becomes the day string
                    // with 7. Zero or less hides the label.
                    holder.binding.dateTv.text =
                        AppContext.getApplication().getString(
                            R.string.vst_string_number_day,
                            item.rewardCnt.toString()
                        )
                    holder.binding.dateTv.visibility = View.VISIBLE
                } else {
                    holder.binding.dateTv.visibility = View.GONE
                }
                // Every bubble result reaches bindName, so a missing bubble or an empty name shows
                // the generic tip.
                BubbleCache.load(item.rewardID) { _, _, bubble ->
                    Dispatcher.runOnUiThread {
                        if (holder.binding.root.tag === item) {
                            bindName(holder.binding, bubble?.name)
                        }
                    }
                }
            }

            3 -> {
                ImageLoader2.ImageManagerHolder.ornamentLoader()
                    .displayOrnamentIcon(item.rewardID, holder.binding.awardImage)
                if (item.rewardCnt > 0) {
                    holder.binding.dateTv.text = AppContext.getApplication().getString(
                        R.string.vst_string_number_day,
                        item.rewardCnt.toString()
                    )
                    holder.binding.dateTv.visibility = View.VISIBLE
                } else {
                    holder.binding.dateTv.visibility = View.GONE
                }
                // The name is applied only when the load succeeded and the returned id is this
                // item's rewardID, and the row still shows this item. Otherwise the name keeps the
                // generic tip set at bind.
                OrnamentCache2.loadOrnamentWithCallback(item.rewardID) { success, receiveRewardId, ornament ->
                    if (success && ornament != null && receiveRewardId == item.rewardID) {
                        Dispatcher.runOnUiThread {
                            if (holder.binding.root.tag === item) {
                                bindName(holder.binding, ornament.name)
                            }
                        }
                    }
                }
            }

            6 -> {
                ImageLoader2.ImageManagerHolder.ornamentLoader()
                    .displayOrnament(item.rewardID, holder.binding.awardImage)
                // The type 6 label always shows 30 days.
                holder.binding.dateTv.text = AppContext.getApplication().getString(
                    R.string.vst_string_number_day,
                    "30"
                )
                holder.binding.dateTv.visibility = View.VISIBLE

                // Uses the same guarded load as the type 3 branch, so only a matching successful
                // result renames the row.
                OrnamentCache2.loadOrnamentWithCallback(item.rewardID) { success, receiveRewardId, ornament ->
                    if (success && ornament != null && receiveRewardId == item.rewardID) {
                        Dispatcher.runOnUiThread {
                            if (holder.binding.root.tag === item) {
                                bindName(holder.binding, ornament.name)
                            }
                        }
                    }
                }

            }

            4 -> {
                holder.binding.giftShardCntTv.text = "x${item.rewardCnt}"
                holder.binding.giftShardCntTv.visibility = View.VISIBLE
                ImageLoader2.ImageManagerHolder.commonLoader()
                    .displayResource(R.drawable.luck_draw_gift_shard_show_img, holder.binding.awardImage)
                // Shard rewards get a fixed title instead of a loaded name.
                bindName(holder.binding, AppContext.getString2(R.string.vst_string_luck_draw_gift_shared_title))
            }
        }
        // Both rewardID and position must match. If rewardID 12 at position 3 is selected, a row
        // for rewardID 12 at position 5 stays unmarked.
        if (selectedReward != null && selectedReward?.rewardID == item.rewardID && selectedReward?.position == item.position) {
            holder.binding.selectedIv.isSelected = true
        } else {
            holder.binding.selectedIv.isSelected = false
        }
    }

    /**
     * A null product gives an empty name, which bindName turns into the generic tip. Zalvonor
     * products read permanent and all others 15 days, and the label is always shown.
     */
    private fun bindProduct(binding: ItemLuckDrawSuperResultBinding, product: GiftProduct?) {

        // A null product becomes an empty name, which bindName then replaces with the generic tip.
        val productName = product?.productName ?: ""
        bindName(binding, productName)

        // 是否需要显示天数
        if (product != null && ZalvonorConfigManager.containsProductId(product.productId)) {
            binding.dateTv.text = AppContext.getApplication().getString(R.string.ornament_permanent)
        } else {
            binding.dateTv.text = AppContext.getApplication().getString(
                R.string.vst_string_number_day,
                "15"
            )
        }
        binding.dateTv.visibility = View.VISIBLE
    }

    private fun bindName(binding: ItemLuckDrawSuperResultBinding, name: String?) {
        // isEmpty is true for both null and an empty string, so either one shows the generic tip.
        if (TextUtils.isEmpty(name)) {
            binding.resultName.text = AppContext.getString2(R.string.message_chat_gift_tips)
        } else {
            binding.resultName.text = name
        }
    }

    /**
     * Replaces the rows and rebinds them all, leaving selectedReward untouched.
     */
    fun submitData(newData: List<LuckyDrawRewardBean>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }


    /**
     * Called once for each click that changes the selection, before the list is refreshed.
     */
    interface OnRewardSelectedListener {
        fun onRewardSelected(reward: LuckyDrawRewardBean)
    }

    class ViewHolder(
        val binding: ItemLuckDrawSuperResultBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
