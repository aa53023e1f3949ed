/*
 * Shows the rewards from opening a monster box as a list of rows, each with an image, an optional
 * day count and an optional quantity. submitData replaces the whole list and redraws every row.
 * onBindViewHolder fills the labels from the row's reward. When MonsterConfigManager does not yet
 * know that reward, it loads the configs and draws the image only once they return.
 */
package chatroom.monster.adapter

import app.context.AppContext
import app.gift.ImageLoader2
import app.monster.MonsterConfigManager
import chatroom.monster.model.MonsterBoxReward
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemMonsterOpenBoxResultBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MonsterBoxResultAdapter : RecyclerView.Adapter<MonsterBoxResultAdapter.ViewHolder>() {

    /**
     * Only submitData changes this list, so the positions RecyclerView passes in index straight
     * into it.
     */
    private val rewards = mutableListOf<MonsterBoxReward>()

    override fun getItemCount(): Int {
        return rewards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMonsterOpenBoxResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reward = rewards[position]

        // Both branches set the visibility, so a recycled row never keeps a label left from its
        // earlier reward. A duration of 7 is passed as the number for the day string.
        if (reward.rewardDuration > 0) {
            holder.binding.dateTv.visibility = View.VISIBLE
            holder.binding.dateTv.text = AppContext.getFormattedString(R.string.vst_string_number_day, reward.rewardDuration)
        } else {
            holder.binding.dateTv.visibility = View.GONE
        }
        // A count of 1 or less hides the label, and a count of 3 shows "x3".
        if (reward.rewardCnt > 1) {
            holder.binding.cntTv.visibility = View.VISIBLE
            holder.binding.cntTv.text = "x${reward.rewardCnt}"
        } else {
            holder.binding.cntTv.visibility = View.GONE
        }

        if (MonsterConfigManager.findMonsterReward(reward.rewardID, reward.rewardType) != null) {
            // 直接展示
            ImageLoader2.getImageDisplayHelper().displayUrl(
                MonsterConfigManager.getRewardFilePath(reward.rewardID, reward.rewardType),
                holder.binding.awardImage
            )
        } else {
            // 需要加载配置，在展示
            MonsterConfigManager.loadMonsterConfigs {
                // The callback may run after the row was rebound or detached. An adapterPosition
                // of -1 makes getOrNull return null. The identity check skips the image unless the
                // same reward object still sits at this row.
                if (rewards.getOrNull(holder.adapterPosition) === reward &&
                    MonsterConfigManager.findMonsterReward(reward.rewardID, reward.rewardType) != null) {
                    ImageLoader2.getImageDisplayHelper().displayUrl(
                        MonsterConfigManager.getRewardFilePath(reward.rewardID, reward.rewardType),
                        holder.binding.awardImage
                    )
                }
            }
        }
    }

    fun submitData(newData: List<MonsterBoxReward>) {
        rewards.clear()
        rewards.addAll(newData)
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ItemMonsterOpenBoxResultBinding) :
        RecyclerView.ViewHolder(binding.root)
}
