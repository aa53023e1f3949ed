package cn.velmeria.signin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.velmeria.pengpeng.R
import cn.velmeria.signin.model.DailySignInRewardInfo

import kotlin.math.min

import logging.Logger2

/**
 * Shows daily sign-in rewards; the item at position 3 invokes onSmallGiftClick.
 */
class DailySignInPromptAdapter(private val onSmallGiftClick: () -> Unit) :
    RecyclerView.Adapter<DailySignInPromptAdapter.ViewHolder>() {

    private val diffCallback = object : DiffUtil.ItemCallback<DailySignInRewardInfo>() {
        override fun areItemsTheSame(
            oldItem: DailySignInRewardInfo,
            newItem: DailySignInRewardInfo
        ): Boolean {
            // Any two items count as the same entry, so a differing item is updated in place
            // through a change payload.
            return true
        }

        override fun areContentsTheSame(
            oldItem: DailySignInRewardInfo,
            newItem: DailySignInRewardInfo
        ): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: DailySignInRewardInfo,
            newItem: DailySignInRewardInfo
        ): Any? {
            return obtainDiffPayload(oldItem, newItem)
        }

        private fun obtainDiffPayload(
            oldItem: DailySignInRewardInfo,
            newItem: DailySignInRewardInfo
        ): List<DailySignInUpdatePayload> {
            // Lists only the fields that differ; an empty list means nothing to update.
            return ArrayList<DailySignInUpdatePayload>().apply {
                if (oldItem.signInDays != newItem.signInDays) {
                    add(DailySignInUpdatePayload.SignInDays(newItem.signInDays))
                }
                if (oldItem.signStatus != newItem.signStatus) {
                    add(DailySignInUpdatePayload.SignStatus(newItem.signStatus))
                }
                if (oldItem.rewardType != newItem.rewardType) {
                    add(DailySignInUpdatePayload.RewardType(newItem.rewardType))
                }
                if (oldItem.rewardAmount != newItem.rewardAmount) {
                    add(DailySignInUpdatePayload.RewardAmount(newItem.rewardAmount))
                }
            }
        }
    }

    private val asyncListDiffer = AsyncListDiffer(this, diffCallback).apply {
        addListListener { previousList, currentList ->
            Logger2.log("DailySignInPromptAdapter", "previousList=$previousList, currentList=$currentList")
        }
    }

    override fun getItemCount(): Int {
        // Shows at most six items however long the submitted list is.
        return min(6, asyncListDiffer.currentList.size)
    }

    fun submitData(newData: List<DailySignInRewardInfo>) {
        asyncListDiffer.submitList(newData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_daily_sign_in_reward, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val signInRewardInfo = asyncListDiffer.currentList[position]
        toUpdatePayloads(signInRewardInfo).forEach { updateByPayloads(holder.itemView, it) }

        // Clears the listener otherwise, since a recycled holder may still carry the position-3
        // click.
        if (position == 3) holder.itemView.setOnClickListener { onSmallGiftClick() }
        else holder.itemView.setOnClickListener(null)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Each payload from the diff is a list, so lists are flattened and unknown entries
        // dropped.
        val updatePayloads = payloads.filterIsInstance<List<*>>().flatten()
            .filterIsInstance<DailySignInUpdatePayload>()
        if (updatePayloads.isEmpty()) {
            // No recognised payload means a full rebind.
            onBindViewHolder(holder, position)
        } else {
            updatePayloads.forEach { updateByPayloads(holder.itemView, it) }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    sealed class DailySignInUpdatePayload {

        class SignInDays(val signInDays: Int) : DailySignInUpdatePayload()

        class SignStatus(val signStatus: DailySignInRewardInfo.SignStatus) : DailySignInUpdatePayload()

        class RewardType(val rewardType: DailySignInRewardInfo.RewardType) : DailySignInUpdatePayload()

        class RewardAmount(val rewardAmount: Int) : DailySignInUpdatePayload()

        class PlayCoinAnim(val goldAmount:Int) : DailySignInUpdatePayload()
        
    }

}
