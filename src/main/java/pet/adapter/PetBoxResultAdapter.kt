/*
 * Lists the rewards from opening a pet box, one row per Reward. Each row has an optional day
 * count, an optional quantity, and the reward's title and image. The title and image file come
 * from PetBoxManager's reward metadata, looked up by reward type and ID. When that metadata is
 * missing, the row is cleared and then filled after PetBoxManager.requestRewardData calls back.
 * submitData replaces the whole list and rebinds every row.
 */
package pet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.web.PetApi
import app.context.AppContext
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.pet.PetBoxManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemPetOpenBoxResultBinding
import pet.model.PetRewardData
import pet.model.Reward

class PetBoxResultAdapter : RecyclerView.Adapter<PetBoxResultAdapter.ViewHolder>() {
    class ViewHolder(val binding: ItemPetOpenBoxResultBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Changed only by submitData; the async callback in onBindViewHolder reads it to check that a
     * row is still current.
     */
    private val list: MutableList<Reward> = mutableListOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = list[position]
        /**
         * A duration of 0 or less hides the date label. For example, 7 shows the day string with
         * "7" filled in.
         */
        if (result.rewardDuration > 0) {
            holder.binding.dateTv.visibility = View.VISIBLE
            holder.binding.dateTv.text = AppContext.getApplication().getString(R.string.vst_string_number_day, result.rewardDuration.toString())
        } else {
            holder.binding.dateTv.visibility = View.GONE
        }
        if (result.rewardCnt > 0) {
            holder.binding.cntTv.visibility = View.VISIBLE
            // For example, a count of 3 shows "x3".
            holder.binding.cntTv.text = "x${result.rewardCnt}"
        } else {
            holder.binding.cntTv.visibility = View.GONE
        }

        val baseRewardData = PetBoxManager.findRewardListData(result.rewardType, result.rewardID)
        if (baseRewardData != null) {
            holder.binding.awardName.text = baseRewardData.rewardTitle
            ImageLoader2.configProvider.imageDisplayHelper().displayProxyUrl(PetApi.getPetRewardUrl(baseRewardData.rewardFilename), holder.binding.awardImage)
        } else {
            // On a cache miss, clear the row, request the reward data and bind this row once it
            // arrives, provided the row still shows the same reward.
            holder.binding.awardName.text = ""
            WebImageManager.presenter.reset(holder.binding.awardImage)
            // The === check compares references, so the late reply is dropped after the holder is
            // rebound or after submitData brings new Reward objects. getOrNull turns a NO_POSITION
            // of -1 into null.
            PetBoxManager.requestRewardData { petRewardData ->
                if (list.getOrNull(holder.adapterPosition) === result) {
                    bindAwardInfo(result, holder, petRewardData)
                }
            }
        }
    }

    /**
     * Repeats the lookup from onBindViewHolder rather than reading petRewardData, so it relies on
     * requestRewardData having filled PetBoxManager's lookup. On another miss the row keeps the
     * empty title and reset image.
     */
    private fun bindAwardInfo(result: Reward, holder: ViewHolder, petRewardData: PetRewardData?) {
        val baseRewardData = PetBoxManager.findRewardListData(result.rewardType, result.rewardID)
        if (baseRewardData != null) {
            holder.binding.awardName.text = baseRewardData.rewardTitle
            ImageLoader2.configProvider.imageDisplayHelper().displayProxyUrl(PetApi.getPetRewardUrl(baseRewardData.rewardFilename), holder.binding.awardImage)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPetOpenBoxResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * The items are copied into the adapter's own list, so later changes to newData do not reach
     * the adapter until it is submitted again.
     */
    fun submitData(newData: List<Reward>) {
        this.list.clear()
        this.list.addAll(newData)
        notifyDataSetChanged()
    }

}
