/*
 * Shows the rewards of a multi-draw result, one row per LuckyDrawRewardBean, with a win count, an
 * image and an optional label. Each bind first hides the date and shard-count labels. The reward's
 * ewardType then picks the image loader and decides which label appears and what it says.
 * submitData replaces the list and redraws all rows.
 */
package chatroom.luckdraw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.gift.ImageLoader2
import app.zalvonor.ZalvonorConfigManager
import chatroom.core.model.LuckyDrawRewardBean
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemLuckDrawMoreResultBinding

class LuckDrawMoreResultAdapter : RecyclerView.Adapter<LuckDrawMoreResultAdapter.ViewHolder>() {

    /**
     * Backing list that submitData fills and onBindViewHolder reads by position.
     */
    private val items: MutableList<LuckyDrawRewardBean> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val binding = ItemLuckDrawMoreResultBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Both labels start hidden because holders are reused, and each branch turns on only what
        // it needs. An ewardType with no branch leaves both hidden and sets no image.
        holder.binding.dateTv.visibility = View.GONE
        holder.binding.giftShardCntTv.visibility = View.GONE

        holder.binding.numTv.text = item.numberOfWins.toString()
        when (item.ewardType) {
            // 礼物
            1 -> {
                ImageLoader2.ImageManagerHolder.giftLoader()
                    .displayGift(item.rewardID, "m", holder.binding.awardImage)
                // Gift rewards whose id is in the Zalvonor config read permanent. Every other gift
                // gets the day string filled with a fixed 15.
                if (ZalvonorConfigManager.containsProductId(item.rewardID)) {
                    holder.binding.dateTv.text = AppContext.getString2(R.string.ornament_permanent)
                    holder.binding.dateTv.visibility = View.VISIBLE
                } else {
                    holder.binding.dateTv.text =
                        AppContext.getApplication().getString(R.string.vst_string_number_day, "15")
                    holder.binding.dateTv.visibility = View.VISIBLE
                }
            }
            2 -> {
                ImageLoader2.ImageManagerHolder.bubbleLoader()
                    .displayBubble(item.rewardID, holder.binding.awardImage)
                // For bubble and ornament icon rewards, rewardCnt is the number of days. A value
                // of 7 shows the day string with 7, while 0 or less hides the label.
                if (item.rewardCnt > 0) {
                    holder.binding.dateTv.text =
                        AppContext.getApplication().getString(
                            R.string.vst_string_number_day,
                            item.rewardCnt
                        )
                    holder.binding.dateTv.visibility = View.VISIBLE
                } else {
                    holder.binding.dateTv.visibility = View.GONE
                }
            }
            3 -> {
                ImageLoader2.ImageManagerHolder.ornamentLoader()
                    .displayOrnamentIcon(item.rewardID, holder.binding.awardImage)
                if (item.rewardCnt > 0) {
                    holder.binding.dateTv.text = AppContext.getApplication().getString(
                        R.string.vst_string_number_day,
                        item.rewardCnt
                    )
                    holder.binding.dateTv.visibility = View.VISIBLE
                } else {
                    holder.binding.dateTv.visibility = View.GONE
                }
            }
            // 挂件
            6 -> {
                ImageLoader2.ImageManagerHolder.ornamentLoader()
                    .displayOrnament(item.rewardID, holder.binding.awardImage)
                // The 30-day label is built by joining 30 to the common day word, not through the
                // day format string the other branches use.
                holder.binding.dateTv.text =
                    30.toString() + AppContext.getApplication().getString(R.string.common_day)
                holder.binding.dateTv.visibility = View.VISIBLE
            }
            // 礼物碎片
            4 -> {
                // A shard reward shows its count as x plus rewardCnt, for example x5, over a fixed
                // drawable, and the date label stays hidden.
                holder.binding.giftShardCntTv.text = "x${item.rewardCnt}"
                holder.binding.giftShardCntTv.visibility = View.VISIBLE
                ImageLoader2.ImageManagerHolder.commonLoader()
                    .displayResource(R.drawable.luck_draw_gift_shard_show_img, holder.binding.awardImage)
            }
        }
    }

    fun submitData(newData: List<LuckyDrawRewardBean>) {
        items.clear()
        items.addAll(newData)
        // Every row is rebound, and no diffing is done.
        notifyDataSetChanged()
    }


    /**
     * The binding is exposed so onBindViewHolder can write to the row's views directly.
     */
    class ViewHolder(
        val binding: ItemLuckDrawMoreResultBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
