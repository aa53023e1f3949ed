/*
 * Shows slot ranking entries in a RecyclerView, one row per SlotFruitRanking. setItems replaces
 * the whole backing list and redraws it. onCreateViewHolder inflates a row, and onBindViewHolder
 * hands each entry, its position and the current click listener to the holder's bindData. The
 * current user's own row gets a highlight background and no click handler, while every other row
 * forwards clicks to the listener. The listener is read at bind time, so one set later only
 * reaches rows bound after that.
 */
package chatroom.slots.rank.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.gift.ImageLoader2
import chatroom.slots.model.SlotFruitRanking
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemSlotsRankingBinding

class SlotRankingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied from the caller's list in setItems, so later changes to that list do not reach the
     * adapter until setItems is called again.
     */
    private val items: MutableList<SlotFruitRanking> = mutableListOf()
    private var onItemClickListener: OnItemClickListener2? = null

    fun setItems(newItems: List<SlotFruitRanking>) {
        items.clear()
        items.addAll(newItems)
        // A full refresh is used because the new list may differ from the old one in size and
        // order.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener2?) {
        onItemClickListener = listener
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemSlotsRankingBinding.bind(itemView)

        fun bindData(result: SlotFruitRanking, position: Int, listener2: OnItemClickListener2?) {
            if (result.userId == MasterManager.getMasterId()) {
                binding.ivItemRollDiceRankingMeBg.visibility = View.VISIBLE
                // Holders are recycled, so the handler a holder got while showing another user
                // must be cleared here.
                binding.root.setOnClickListener(null)
            } else {
                // Reset is needed for recycled holders that last showed the current user's row.
                binding.ivItemRollDiceRankingMeBg.visibility = View.GONE
                binding.root.setOnClickListener {
                    listener2?.let { it.onItemClick(binding.root, result, position) }
                }
            }
            binding.tvItemRollDiceNote.text = result.coin.toString()
            // The avatar is drawn round with a white border whose width comes from a dimension
            // resource.
            val avatarParams = RoundParams(true).apply {
                borderColor = Color.WHITE
                borderWidth =
                    AppContext.getContext().dimensPo(com.torvedor.smallest_width.R.dimen.dimenResLowerA).toFloat()
            }
            binding.ivItemRollDiceRankingAvatar.setRoundParams(avatarParams)
            ImageLoader2.avatarLoader().displayAvatarForUser(
                result.userId,
                binding.ivItemRollDiceRankingAvatar
            )
        }
    }

    interface OnItemClickListener2 {
        fun onItemClick(view: View, ranking: SlotFruitRanking, position: Int)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = items[position]
        if (holder is ItemViewHolder) {
            holder.bindData(result, position, onItemClickListener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_slots_ranking, parent, false)
        return ItemViewHolder(view)
    }
}
