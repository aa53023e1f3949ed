/*
 * Shows a ranking list sorted by ascending order. Each row shows the order, a coin amount prefixed
 * with a minus sign when result is 0, and the user's avatar with a white round border. The row
 * whose userId matches MasterManager.getMasterId is marked and not clickable, while other rows
 * forward clicks to an optional listener.
 */
package chatroom.americanroulette.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.gift.ImageLoader2
import chatroom.americanroulette.model.AmericanRouletteRanking
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemRouletteRankingBinding
import java.util.Comparator

class AmericanRouletteRankingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<AmericanRouletteRanking>()
    /**
     * The listener is captured into each row's click lambda at bind time. Setting a new one
     * affects only rows bound afterwards, for example after the next setItems.
     */
    private var listener: OnItemClickListener? = null

    fun setItems(list: List<AmericanRouletteRanking>) {
        this.items.clear()
        this.items.addAll(list)
        if (this.items.size > 1) {
            // Ties in order keep their incoming relative order, because sortWith is a stable sort.
            this.items.sortWith(OrderComparator())
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is RankingViewHolder) {
            // The position passed here is captured by the click lambda. It stays correct because
            // setItems rebinds every row via notifyDataSetChanged.
            holder.bind(item, position, itemCount, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_roulette_ranking, parent, false)
        return RankingViewHolder(view)
    }

    private class RankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemRouletteRankingBinding = ItemRouletteRankingBinding.bind(itemView)

        fun bind(
            item: AmericanRouletteRanking,
            position: Int,
            itemCount: Int,
            listener: OnItemClickListener?
        ) {
            // The current user's row shows the marker and has its click listener cleared here.
            if (item.userId == MasterManager.getMasterId()) {
                binding.tvItemRouletteRankingIsMe.visibility = View.VISIBLE
                // Holders are recycled. Without this reset, a holder last bound to another user's
                // row would keep that row's click lambda.
                binding.root.setOnClickListener(null)
            } else {
                binding.tvItemRouletteRankingIsMe.visibility = View.GONE
                binding.root.setOnClickListener {
                    // Rows of other users still get a click handler when no listener is set; it
                    // simply returns.
                    if (listener == null) return@setOnClickListener
                    listener.onItemClick(binding.root, item, position)
                }
            }

            binding.tvItemRouletteRankingOrder.text = item.order.toString()
            // A result of 0 prefixes the amount with a minus sign, so coin 300 shows "-300"; any
            // other result shows "300".
            if (item.result == 0) {
                binding.tvItemRollDiceNote.text = "-${item.coin}"
            } else {
                binding.tvItemRollDiceNote.text = item.coin.toString()
            }

            // Round params are rebuilt on every bind, with the border width read from a dimension
            // resource via the application context.
            val roundParams = RoundParams(true).apply {
                borderColor = Color.WHITE
                borderWidth =
                    AppContext.getContext().dimensPo(
                        com.torvedor.smallest_width.R.dimen.avatar_border_width
                    ).toFloat()
            }
            binding.ivItemRollDiceRankingAvatar.setRoundParams(roundParams)
            // The avatar is requested by userId on each bind, so a recycled view is given the new
            // user's image.
            ImageLoader2.getAvatarLoader()
                .displayAvatarForUser(item.userId, binding.ivItemRollDiceRankingAvatar)
        }
    }

    private class OrderComparator : Comparator<AmericanRouletteRanking> {
        override fun compare(
            o1: AmericanRouletteRanking,
            o2: AmericanRouletteRanking
        ): Int {
            // Sorts ascending by order, so order 1 comes before order 2.
            return compareValues(o1.order, o2.order)
        }
    }

    /**
     * Receives the clicked root view, the ranking item and its adapter position, and only for rows
     * that are not the current user's.
     */
    interface OnItemClickListener {
        fun onItemClick(v: View, item: AmericanRouletteRanking, position: Int)
    }
}
